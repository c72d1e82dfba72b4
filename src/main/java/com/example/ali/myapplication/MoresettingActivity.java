/*
 * Turns button presses into short SMS commands for a remote device. Each message is the stored
 * password followed by a command code, sent to the stored phone number. onCreate reads the phone
 * number, password and saved options from the "MyPrefs" preferences once, styles the views, and
 * wires touch listeners whose ACTION_UP branch checks the inputs and then calls sendSMSMessage.
 * The date and time pickers fill the yeare/monthOfYearm/dayOfMonthm and hor/mini fields, which the
 * send-time button later joins together, so both a date and a time must be picked before that
 * command can go out. A preview toggle, saved to preferences and mirrored in Pishnamaiesh_SMS,
 * decides whether sendSMSMessage asks for confirmation first, while the options menu and the back
 * key lead to other screens.
 */
package com.example.ali.myapplication;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout;
import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.util.Calendar;

/**
 * The activity implements the picker's OnTimeSetListener itself, so the time button passes this
 * activity to TimePickerDialog and the chosen time arrives in onTimeSet.
 */
public class MoresettingActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener {

    /**
     * Device password read from preferences in onCreate; sendSMSMessage puts it in front of every
     * command, and most buttons refuse to send while it is empty.
     */
    String etxtPassword;
    SharedPreferences sharedpreferences;
    /**
     * Name of the private preferences file holding phone, password, relay time and toggle states;
     * onCreate opens it once into sharedpreferences.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * In-memory copy of the "Pishnamaiesh_1_SMS" preference, set in onCreate and updated by the
     * preview toggle, so sendSMSMessage does not need to read preferences again.
     */
    Boolean Pishnamaiesh_SMS;
    /**
     * message is a field rather than a local because the confirmation dialog's button listener
     * reads it after sendSMSMessage has returned; each call overwrites it. etxtPhoneNumber is the
     * recipient, read once from "phone1".
     */
    String message, etxtPhoneNumber;
    /**
     * Kept as fields because the picker callbacks change their labels and the send-time button
     * reads those labels back to tell whether a value has been picked.
     */
    Button time, date;
    /**
     * Zero-padded parts of the chosen time and date; they stay null until the pickers report,
     * which is why the send-time button checks the button labels before concatenating them.
     */
    String hor, mini, yeare, monthOfYearm, dayOfMonthm;


    /**
     * Ids 1 to 3 match those given in onCreateOptionsMenu; each id is tested in its own if, and
     * every path still falls through to the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Handle the case when the use clicked one of the menu items
        if (item.getItemId() == 1) {
            Intent intent1 = new Intent(this, HelpActivity.class);
            startActivity(intent1);
        }
        if (item.getItemId() == 2) {
            Intent intent1 = new Intent(this, AboutActivity.class);
            startActivity(intent1);
        }
        if (item.getItemId() == 3) {
            // Exit asks for confirmation; nothing is closed unless the positive button is pressed.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("خروج از برنامه");
            alertDialog.setMessage("آیا مایل به خروج از برنامه هستید؟");
            alertDialog.setPositiveButton("بلی", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // finish closes this screen and finishAffinity then finishes the activities
                    // below it in the task that share its affinity, so the app's whole stack is
                    // dismissed.
                    MoresettingActivity.this.finish();
                    finishAffinity();
                }
            });

            alertDialog.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // cancel only dismisses the dialog; the activity keeps running.
                    dialog.cancel();
                }
            });
            alertDialog.show();

        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are created in code; the second argument is the id that onOptionsItemSelected
        // compares and the third sets the display order.
        menu.add(0, 1, 0, "راهنمای استفاده");
        menu.add(0, 2, 2, "درباره ما");
        menu.add(0, 3, 3, "خروج");

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moresetting);
        // Fixes this screen to portrait whatever the device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // MODE_PRIVATE keeps the file to this app; every later read and write in this class goes
        // through this one object.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        TextView zamanVaTarikh_TXT = (TextView) findViewById(R.id.zamanVaTarikh_TXT);
        TextView zamaRele2_TXT = (TextView) findViewById(R.id.zamaRele2_TXT);
        TextView saniyeh2_TXT = (TextView) findViewById(R.id.saniyeh2_TXT);
        TextView tanzimatGozareshat_TXT = (TextView) findViewById(R.id.tanzimatGozareshat_TXT);
        final TextView khamoshRele2_TXT = (TextView) findViewById(R.id.khamoshRele2_TXT);
        final TextView khamoshRele1_TXT = (TextView) findViewById(R.id.khamoshRele1_TXT);
        TextView gozareshRele1_TXT = (TextView) findViewById(R.id.gozareshRele1_TXT);
        TextView gozareshRele2_TXT = (TextView) findViewById(R.id.gozareshRele2_TXT);
        final TextView roshanRele2_TXT = (TextView) findViewById(R.id.roshanRele2_TXT);
        final TextView roshanRele1_TXT = (TextView) findViewById(R.id.roshanRele1_TXT);
        TextView gozareshRele3_TXT = (TextView) findViewById(R.id.gozareshRele3_TXT);
        final TextView roshanRele3_TXT = (TextView) findViewById(R.id.roshanRele3_TXT);
        final TextView khamoshRele3_TXT = (TextView) findViewById(R.id.khamoshRele3_TXT);


        TextView PishnamayeshErsaal_TXT = (TextView) findViewById(R.id.PishnamayeshErsaal_TXT);
        TextView GozareshADD_TXT = (TextView) findViewById(R.id.GozareshADD_TXT);
        TextView changelan_TXT = (TextView) findViewById(R.id.changelan_TXT);


        final EditText zamanRele_2_EXT = (EditText) findViewById(R.id.zamanRele_2_EXT);

        final Button sendTime_BTN = (Button) findViewById(R.id.sendTime_BTN);
        final Button ZamanRele_2_BTN = (Button) findViewById(R.id.ZamanRele_2_BTN);
        final Button taghirTaghvim_BTN = (Button) findViewById(R.id.taghirTaghvim_BTN);
        final Button taghirZaban_BTN = (Button) findViewById(R.id.taghirZaban_BTN);
        time = (Button) findViewById(R.id.time_BTN);
        date = (Button) findViewById(R.id.date_BTN);

        ImageButton releh1off_BTN = (ImageButton) findViewById(R.id.releh1off_BTN);
        ImageButton releh2off_BTN = (ImageButton) findViewById(R.id.releh2off_BTN);
        ImageButton releh1ON_BTN = (ImageButton) findViewById(R.id.releh1ON_BTN);
        ImageButton releh2ON_BTN = (ImageButton) findViewById(R.id.releh2ON_BTN);
        ImageButton releh3ON_BTN = (ImageButton) findViewById(R.id.releh3ON_BTN);
        ImageButton releh3off_BTN = (ImageButton) findViewById(R.id.releh3off_BTN);
        final ToggleButton PishnamayeshErsaal_TBB = (ToggleButton) findViewById(R.id.PishnamayeshErsaal_TBB);
        final ToggleButton faalPass_TBB = (ToggleButton) findViewById(R.id.faalPass_TBB);


        // One typeface loaded from the app assets and applied to the text views, buttons and
        // toggles below.
        Typeface yekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");

        zamanVaTarikh_TXT.setTypeface(yekan);
        ZamanRele_2_BTN.setTypeface(yekan);
        sendTime_BTN.setTypeface(yekan);
        taghirTaghvim_BTN.setTypeface(yekan);
        zamaRele2_TXT.setTypeface(yekan);
        saniyeh2_TXT.setTypeface(yekan);
        zamanRele_2_EXT.setTypeface(yekan);
        tanzimatGozareshat_TXT.setTypeface(yekan);
        khamoshRele2_TXT.setTypeface(yekan);
        khamoshRele1_TXT.setTypeface(yekan);
        gozareshRele1_TXT.setTypeface(yekan);
        gozareshRele2_TXT.setTypeface(yekan);
        roshanRele2_TXT.setTypeface(yekan);
        roshanRele1_TXT.setTypeface(yekan);
        GozareshADD_TXT.setTypeface(yekan);
        gozareshRele3_TXT.setTypeface(yekan);
        roshanRele3_TXT.setTypeface(yekan);
        khamoshRele3_TXT.setTypeface(yekan);


        PishnamayeshErsaal_TXT.setTypeface(yekan);
        PishnamayeshErsaal_TBB.setTypeface(yekan);
        faalPass_TBB.setTypeface(yekan);
        taghirZaban_BTN.setTypeface(yekan);
        time.setTypeface(yekan);
        date.setTypeface(yekan);
        changelan_TXT.setTypeface(yekan);


        sendTime_BTN.setFocusableInTouchMode(true);

        // Phone number and password are read only here, so changes saved on another screen show up
        // only when this activity is created again. The empty defaults make the send paths show a
        // toast instead of sending.
        etxtPhoneNumber = sharedpreferences.getString("phone1", "");
        etxtPassword = sharedpreferences.getString("Password1", "");

        // The relay-time field starts from the last value saved by the relay-time button, or "0"
        // if nothing was saved yet.
        zamanRele_2_EXT.setText(sharedpreferences.getString("zamanRele1_1", "0"));
        // The same key feeds both the field and the toggle's checked state, so the two start out
        // in agreement.
        Pishnamaiesh_SMS = sharedpreferences.getBoolean("Pishnamaiesh_1_SMS", false);
        PishnamayeshErsaal_TBB.setChecked(sharedpreferences.getBoolean("Pishnamaiesh_1_SMS", false));
        // The key is spelled "faallPass_TBB" here and in the toggle listener; anything else
        // reading it must use the exact same spelling.
        faalPass_TBB.setChecked(sharedpreferences.getBoolean("faallPass_TBB", false));


        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Today's Persian date becomes the picker's initial selection.
                final PersianCalendar now = new PersianCalendar();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                                yeare = Integer.toString(year);
                                // The +1 turns the month the picker reports into the 1-based
                                // number shown and sent; a reported 6, for example, becomes "7"
                                // here and "07" below.
                                monthOfYearm = Integer.toString(monthOfYear + 1);
                                dayOfMonthm = Integer.toString(dayOfMonth);


                                // Pads single-digit months to two characters so the date part of
                                // the time command has a fixed width; months 10 to 12 already have
                                // two digits and pass through unchanged.
                                if (monthOfYearm.equals("1")) {
                                    monthOfYearm = "01";
                                } else if (monthOfYearm.equals("2")) {
                                    monthOfYearm = "02";
                                } else if (monthOfYearm.equals("3")) {
                                    monthOfYearm = "03";
                                } else if (monthOfYearm.equals("4")) {
                                    monthOfYearm = "04";
                                } else if (monthOfYearm.equals("5")) {
                                    monthOfYearm = "05";
                                } else if (monthOfYearm.equals("6")) {
                                    monthOfYearm = "06";
                                } else if (monthOfYearm.equals("7")) {
                                    monthOfYearm = "07";
                                } else if (monthOfYearm.equals("8")) {
                                    monthOfYearm = "08";
                                } else if (monthOfYearm.equals("9")) {
                                    monthOfYearm = "09";
                                }

                                // Same padding for days: "5" becomes "05", while 10 to 31 are left
                                // as they are.
                                if (dayOfMonthm.equals("1")) {
                                    dayOfMonthm = "01";
                                } else if (dayOfMonthm.equals("2")) {
                                    dayOfMonthm = "02";
                                } else if (dayOfMonthm.equals("3")) {
                                    dayOfMonthm = "03";
                                } else if (dayOfMonthm.equals("4")) {
                                    dayOfMonthm = "04";
                                } else if (dayOfMonthm.equals("5")) {
                                    dayOfMonthm = "05";
                                } else if (dayOfMonthm.equals("6")) {
                                    dayOfMonthm = "06";
                                } else if (dayOfMonthm.equals("7")) {
                                    dayOfMonthm = "07";
                                } else if (dayOfMonthm.equals("8")) {
                                    dayOfMonthm = "08";
                                } else if (dayOfMonthm.equals("9")) {
                                    dayOfMonthm = "09";
                                }


                                // Replacing the label with year/month/day is what lets the
                                // send-time button tell that a date has been chosen.
                                date.setText(yeare + "/" + monthOfYearm + "/" + dayOfMonthm);
                            }
                        },
                        now.getPersianYear(),
                        now.getPersianMonth(),
                        now.getPersianDay()
                );
                datePickerDialog.setThemeDark(true);
                // Both pickers are shown under the same fragment tag "tpd".
                datePickerDialog.show(MoresettingActivity.this.getFragmentManager(), "tpd");
            }
        });

        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersianCalendar now = new PersianCalendar();
                // Passing this activity as the listener sends the chosen time to onTimeSet.
                TimePickerDialog ttpd = TimePickerDialog.newInstance(
                        MoresettingActivity.this,
                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE),
                        false
                );
                ttpd.show(MoresettingActivity.this.getFragmentManager(), "tpd");


                Calendar cal = Calendar.getInstance();
                // After the dialog is shown, its start time is set again from a plain Calendar
                // holding the device's current hour and minute.
                ttpd.setStartTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
            }
        });

        // The pattern is shared by every command button below. ACTION_DOWN swaps in the pressed
        // background and returns true so the rest of the gesture reaches this listener. ACTION_UP
        // restores the background, checks the inputs and sends. ACTION_CANCEL only restores the
        // background. ACTION_UP is acted on without checking where the finger was lifted.
        taghirZaban_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    taghirZaban_BTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    taghirZaban_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                    if (etxtPhoneNumber.toString().equals("")) {
                        Toast.makeText(MoresettingActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else if (etxtPassword.toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else {
                        // Sends the password plus "CL"; with password "pw" the text is "pwCL".
                        sendSMSMessage("CL");
                    }

                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    taghirZaban_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                }
                // Any other action, such as ACTION_MOVE, returns false.
                return false;
            }
        });

        // Same checks as the other buttons, plus a non-empty relay time before anything is saved
        // or sent.
        ZamanRele_2_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    ZamanRele_2_BTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ZamanRele_2_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                    if (etxtPhoneNumber.toString().equals("")) {
                        Toast.makeText(MoresettingActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else if (etxtPassword.toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else {
                        // Only emptiness is checked here; the typed content is sent as it stands.
                        if (zamanRele_2_EXT.getText().toString().equals("")) {
                            Toast.makeText(getApplicationContext(), "لطفاً مان رله دوم را وارد نمایید!", Toast.LENGTH_SHORT).show();
                        } else {
                            // The value is committed before the send, so it stays saved even if
                            // the SMS then fails; commit writes synchronously.
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("zamanRele1_1", zamanRele_2_EXT.getText().toString());
                            editor.commit();
                            // A typed "5" with password "pw" produces "pwR2T5".
                            sendSMSMessage("R2T" + zamanRele_2_EXT.getText().toString());
                        }
                    }


                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ZamanRele_2_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                }
                return false;
            }
        });


        // Sends the picked date and time, and only after phone, password, time and date have all
        // been checked in that order.
        sendTime_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    sendTime_BTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    sendTime_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                    if (etxtPhoneNumber.toString().equals("")) {
                        Toast.makeText(MoresettingActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else if (etxtPassword.toString().equals("")) {
                        Toast.makeText(MoresettingActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else {
                        // onTimeSet always replaces this label with an "hh:mm" string, so if it
                        // still equals this fixed text no time was picked and hor/mini are still
                        // null.
                        if (time.getText().toString().equals("تنظیم زمان")) {
                            Toast.makeText(MoresettingActivity.this, "لطفاً زمان را تنظیم کنید!", Toast.LENGTH_SHORT).show();
                        } else if (date.getText().toString().equals("تنظیم تاریخ")) {
                            Toast.makeText(MoresettingActivity.this, "لطفاً تاریخ را تنظیم کنید!", Toast.LENGTH_SHORT).show();
                        } else {
                            // The command is "TS" followed by the year digits, then two-digit
                            // month, day, hour and minute with no separators; picking month 7, day
                            // 5 and 14:03 appends "0705" and then "1403" after the year.
                            sendSMSMessage("TS" + yeare + monthOfYearm + dayOfMonthm + hor + mini);
                        }
                    }


                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    sendTime_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                }
                return false;
            }
        });

        // This button checks only the phone number, so with an empty password the text sent is
        // just "RP2OFF".
        releh2off_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    releh2off_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    releh2off_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else {
                        sendSMSMessage("RP2OFF");
                    }

                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    releh2off_BTN.setBackgroundResource(R.drawable.buttenoff2);
                }
                return false;
            }
        });

        // The remaining relay buttons check the phone number and then the password, and differ
        // only in the command code they send: "RP1OFF", "RP2ON", "RP1ON", "RPRON" and "RPROFF".
        releh1off_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    releh1off_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    releh1off_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else if (etxtPassword.toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else {

                        // With password "pw" the text sent is "pwRP1OFF".
                        sendSMSMessage("RP1OFF");
                    }
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    releh1off_BTN.setBackgroundResource(R.drawable.buttenoff2);
                }
                return false;
            }
        });

        releh2ON_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    releh2ON_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    releh2ON_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else if (etxtPassword.toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else {

                        sendSMSMessage("RP2ON");
                    }
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    releh2ON_BTN.setBackgroundResource(R.drawable.buttenoff2);
                }
                return false;
            }
        });

        releh1ON_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    releh1ON_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    releh1ON_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else if (etxtPassword.toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else {

                        sendSMSMessage("RP1ON");
                    }
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    releh1ON_BTN.setBackgroundResource(R.drawable.buttenoff2);
                }
                return false;
            }
        });

        releh3ON_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    releh3ON_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    releh3ON_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else if (etxtPassword.toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else {

                        // Relay 3 uses the codes "RPRON" and "RPROFF" rather than a number.
                        sendSMSMessage("RPRON");
                    }
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    releh3ON_BTN.setBackgroundResource(R.drawable.buttenoff2);
                }
                return false;
            }
        });

        releh3off_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    releh3off_BTN.setBackgroundResource(R.drawable.buttenon2);
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    releh3off_BTN.setBackgroundResource(R.drawable.buttenoff2);
                    if (etxtPhoneNumber.toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else if (etxtPassword.toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else {

                        sendSMSMessage("RPROFF");
                    }
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    releh3off_BTN.setBackgroundResource(R.drawable.buttenoff2);
                }
                return false;
            }
        });

        // Same press handling and checks as the relay buttons, with the wider background pair used
        // by the other text buttons; it sends "CD".
        taghirTaghvim_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    taghirTaghvim_BTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    taghirTaghvim_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                    if (etxtPhoneNumber.toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else if (etxtPassword.toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else {

                        sendSMSMessage("CD");
                    }
                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    taghirTaghvim_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                }
                return false;
            }
        });


        // By the time onClick runs the toggle has already flipped, so isChecked gives the new
        // state. The value is committed and copied into Pishnamaiesh_SMS, which takes effect on
        // the next send.
        PishnamayeshErsaal_TBB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                if (PishnamayeshErsaal_TBB.isChecked()) {
                    editor.putBoolean("Pishnamaiesh_1_SMS", true);
                    editor.commit();
                    Pishnamaiesh_SMS = true;

                } else {
                    editor.putBoolean("Pishnamaiesh_1_SMS", false);
                    editor.commit();
                    Pishnamaiesh_SMS = false;

                }
            }
        });

        // Only saves the state; within this class the key is read back just to restore the toggle
        // in onCreate.
        faalPass_TBB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                if (faalPass_TBB.isChecked()) {
                    editor.putBoolean("faallPass_TBB", true);
                    editor.commit();

                } else {
                    editor.putBoolean("faallPass_TBB", false);
                    editor.commit();

                }
            }
        });


    }

    /**
     * Builds password plus command, e.g. "pw" and "RP1ON" give "pwRP1ON", and sends it as one text
     * to etxtPhoneNumber. With the preview flag on, a dialog shows the text and recipient and
     * sends only on the positive button; otherwise it sends at once. Both paths handle errors the
     * same way.
     */
    public void sendSMSMessage(String command) {
        message = etxtPassword.toString() + command;


        // Reads the in-memory flag, not the preference file.
        if (Pishnamaiesh_SMS) {

            new AlertDialog.Builder(this)
                    .setTitle("Are you sure you want to send SMS?")
                    .setMessage("Send Message : " + message + "\n" + "To : " + etxtPhoneNumber.toString())
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {


                            try {
                                SmsManager smsManager = SmsManager.getDefault();
                                // No sent or delivery intents are passed, so the success toast
                                // only means the call did not throw, not that the message arrived.
                                smsManager.sendTextMessage(etxtPhoneNumber.toString(), null, message, null, null);
                                Toast.makeText(getApplicationContext(), "پیام ارسال شد!",
                                        Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                // Any exception, such as a SecurityException when the SMS
                                // permission is missing, shows a toast and opens this app's system
                                // details page with request code 100 so the user can grant
                                // permissions there.
                                Toast.makeText(getApplicationContext(),
                                        "لطفاً دسترسی های برنامه را بررسی نمایید!",
                                        Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 100);
                            }

                        }

                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        // The negative button does nothing beyond the dialog closing itself, so no
                        // message is sent.
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();


        } else {
            // Same send and error handling as the confirmation path, without asking first.
            try {
                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(etxtPhoneNumber.toString(), null, message, null, null);
                Toast.makeText(getApplicationContext(), "پیام ارسال شد!",
                        Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),
                        "لطفاً دسترسی های برنامه را بررسی نمایید!",
                        Toast.LENGTH_LONG).show();
                e.printStackTrace();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 100);
            }


        }


    }


    /**
     * Back opens SettingActivity through backButtonHandler instead of simply popping this screen.
     */
    public void onBackPressed() {
        // do custom back handling here

        backButtonHandler();
    }

    /**
     * Starts SettingActivity and finishes this one, so this instance is removed from the stack
     * rather than left behind it.
     */
    public void backButtonHandler() {
        Intent intent1 = new Intent(this, SettingActivity.class);
        startActivity(intent1);
        finish();
    }


    /**
     * Called by the time picker. It pads hour and minute to two digits so the time command has a
     * fixed width; 9 and 5 become "09" and "05" and the label shows "09:05".
     */
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {


        hor = Integer.toString(hourOfDay);
        mini = Integer.toString(minute);

        // Hours from 10 up already have two digits and are kept as they are.
        if (hor.equals("0")) {
            hor = "00";
        } else if (hor.equals("1")) {
            hor = "01";
        } else if (hor.equals("2")) {
            hor = "02";
        } else if (hor.equals("3")) {
            hor = "03";
        } else if (hor.equals("4")) {
            hor = "04";
        } else if (hor.equals("5")) {
            hor = "05";
        } else if (hor.equals("6")) {
            hor = "06";
        } else if (hor.equals("7")) {
            hor = "07";
        } else if (hor.equals("8")) {
            hor = "08";
        } else if (hor.equals("9")) {
            hor = "09";
        }

        // Same padding for minutes, so minute 0 becomes "00"; values 10 to 59 pass through.
        if (mini.equals("0")) {
            mini = "00";
        } else if (mini.equals("1")) {
            mini = "01";
        } else if (mini.equals("2")) {
            mini = "02";
        } else if (mini.equals("3")) {
            mini = "03";
        } else if (mini.equals("4")) {
            mini = "04";
        } else if (mini.equals("5")) {
            mini = "05";
        } else if (mini.equals("6")) {
            mini = "06";
        } else if (mini.equals("7")) {
            mini = "07";
        } else if (mini.equals("8")) {
            mini = "08";
        } else if (mini.equals("9")) {
            mini = "09";
        }


        // This label change is what the send-time button checks to know that a time exists.
        time.setText(hor + ":" + mini);

    }
}
