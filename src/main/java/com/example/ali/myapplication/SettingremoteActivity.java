/*
 * An Android screen that turns user input into short text commands and sends each one by SMS to a
 * phone number saved in the "MyPrefs" preferences, with the saved password placed in front of it.
 * onCreate reads the number, password and two flags into fields once, wires the views, and
 * attaches a touch listener to each button. Each listener checks that the needed values are
 * present and then passes a command string to sendSMSMessage. That method may show a confirmation
 * dialog before it calls SmsManager. A toggle picks between two forms of the add and delete
 * commands and saves its state; the options menu opens help, about or exit.
 */
package com.example.ali.myapplication;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

/**
 * All state lives in fields filled in onCreate and in final locals captured by the listeners.
 * Values saved to preferences elsewhere reach this screen only when the activity is created again.
 */
public class SettingremoteActivity extends AppCompatActivity {


    /**
     * Name of the private SharedPreferences file. It must match the file that holds the "phone1",
     * "Password1" and flag keys read in onCreate.
     */
    public static final String MyPREFERENCES = "MyPrefs";

    /**
     * etxtPhoneNumber is the SMS destination and etxtPassword is the prefix of every command; both
     * come from preferences and are never edited here. message holds the last composed SMS body,
     * written by sendSMSMessage and read again by its confirmation dialog.
     */
    String etxtPhoneNumber, etxtPassword, message;
    SharedPreferences sharedpreferences;
    /**
     * When Pishnamaiesh_SMS is true, sendSMSMessage asks for confirmation before sending.
     * gozareshHazfEzafehTell_B_TGB mirrors the toggle and chooses the "C" variants of the add and
     * delete commands.
     */
    Boolean Pishnamaiesh_SMS , gozareshHazfEzafehTell_B_TGB;

    //منو
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Item ids 1, 2 and 3 are the ids given to menu.add in onCreateOptionsMenu, so changes
        // there must be made here as well. The checks are independent ifs, but each id matches
        // only one of them.
        if (item.getItemId() == 1) {
            Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);
        }
        if (item.getItemId() == 2) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        }

        if (item.getItemId() == 3) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("خروج از برنامه");
            alertDialog.setMessage("آیا مایل به خروج از برنامه هستید؟");
            // The positive button closes the whole app rather than only this screen.
            alertDialog.setPositiveButton("بلی", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // finish ends this activity, and finishAffinity then also finishes the
                    // activities below it in the task that share its affinity.
                    finish();
                    finishAffinity();
                }
            });

            alertDialog.setNegativeButton("خیر", new DialogInterface.OnClickListener() {


                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.cancel();

                }
            });
            // The dialog is modal but does not block; onOptionsItemSelected returns at once and
            // the choice is handled in the listeners.
            alertDialog.show();
        }

        // Every item id, handled or not, is still passed to the superclass, which returns false
        // for ids it does not know.
        return super.onOptionsItemSelected(item);
    }

    //منو
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Arguments are group, item id, order and title. Orders 0, 2 and 3 keep the items in this
        // sequence, and the ids must match those tested in onOptionsItemSelected.
        menu.add(0, 1, 0, "راهنمای استفاده");
        menu.add(0, 2, 2, "درباره ما");
        menu.add(0, 3, 3, "خروج");

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingremote);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before the reads further down and before any listener fires, since they all use
        // this instance.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // The views are final locals so the anonymous listeners below can capture them; none of
        // them are kept in fields.
        final TextView modiratShomareTelephone_TXT = (TextView) findViewById(R.id.modiratShomareTelephone_TXT);
        final TextView gozareshHazfEzafehTell_TXT = (TextView) findViewById(R.id.gozareshHazfEzafehTell_TXT);
        final EditText shomareTell_ETX = (EditText) findViewById(R.id.shomareTell_ETX);
        final EditText shomareRemote_ETX = (EditText) findViewById(R.id.shomareRemote_ETX);
        final Button dell_BTN = (Button) findViewById(R.id.dell_BTN);
        final Button add_BTN = (Button) findViewById(R.id.add_BTN);
        final Button dellAll_BTN = (Button) findViewById(R.id.dellAll_BTN);
        final Button sendlist_BTN = (Button) findViewById(R.id.sendlist_BTN);
        final Button hazfRemote_BTN = (Button) findViewById(R.id.hazfRemote_BTN);
        final Button hazfRemoteALL_BTN = (Button) findViewById(R.id.hazfRemoteALL_BTN);
        final ToggleButton gozareshHazfEzafehTell_TGB = (ToggleButton) findViewById(R.id.gozareshHazfEzafehTell_TGB);
        final TextView modiriatRemot_TXT = (TextView) findViewById(R.id.modiriatRemot_TXT);


        //font

        Typeface yekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");

        // A single Typeface loaded from the app's assets is shared by every text view and button
        // on the screen. createFromAsset throws if the font file is missing from assets.
        modiratShomareTelephone_TXT.setTypeface(yekan);
        shomareTell_ETX.setTypeface(yekan);
        dell_BTN.setTypeface(yekan);
        add_BTN.setTypeface(yekan);
        dellAll_BTN.setTypeface(yekan);
        sendlist_BTN.setTypeface(yekan);
        modiriatRemot_TXT.setTypeface(yekan);
        hazfRemote_BTN.setTypeface(yekan);
        hazfRemoteALL_BTN.setTypeface(yekan);
        gozareshHazfEzafehTell_TXT.setTypeface(yekan);
        gozareshHazfEzafehTell_TGB.setTypeface(yekan);
        shomareRemote_ETX.setTypeface(yekan);

        //درخواست مجوز از کاربر
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions exist only from API 23 (M). Below that level the manifest grants
            // them at install time, so both blocks are skipped.
            String[] PERMISSIONS = {android.Manifest.permission.CALL_PHONE, android.Manifest.permission.SEND_SMS};
            // Only the call permission is checked, but both permissions are requested together.
            // Request code 100 is the same as in the second block and the settings intents below.
            if (checkSelfPermission(PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 100);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {android.Manifest.permission.SEND_SMS};
            // Only one request may be pending: without the call permission, the request above
            // already asks for SMS too.
            if (checkSelfPermission(PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 100);
            }
        }

        // Empty strings are the defaults, so a missing preference shows up as "" in the empty
        // checks each button makes before sending.
        etxtPhoneNumber = sharedpreferences.getString("phone1", "");
        etxtPassword = sharedpreferences.getString("Password1", "");
        Pishnamaiesh_SMS = sharedpreferences.getBoolean("Pishnamaiesh_1_SMS", false);
        // The toggle and the field are set from the same key with the same default, so they agree
        // when the screen opens; the toggle's click listener keeps them in step afterwards.
        gozareshHazfEzafehTell_TGB.setChecked(sharedpreferences.getBoolean("gozarezhHazfEzafehShomareh_1", false));
        gozareshHazfEzafehTell_B_TGB = sharedpreferences.getBoolean("gozarezhHazfEzafehShomareh_1", false);

        shomareTell_ETX.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This only colours the text as a hint and never blocks sending. For example, 7
                // characters show red and 8 or more show black.
                if (shomareTell_ETX.length() < 8) {
                    shomareTell_ETX.setTextColor(Color.RED);
                } else if (shomareTell_ETX.length() > 7) {
                    shomareTell_ETX.setTextColor(Color.BLACK);
                }
            }
        });


        shomareRemote_ETX.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is skipped because Integer.parseInt("") would throw. The layout
                // takes at most 3 digits, so no other text reaches parseInt here.
                if (!shomareRemote_ETX.getText().toString().equals("")) {
                    // The text is parsed twice, once per branch. For example, "251" turns red,
                    // while "250" and "0" turn black even though the send button later rejects 0.
                    if (Integer.parseInt(shomareRemote_ETX.getText().toString()) > 250) {
                        shomareRemote_ETX.setTextColor(Color.RED);
                    } else if (Integer.parseInt(shomareRemote_ETX.getText().toString()) < 251) {
                        shomareRemote_ETX.setTextColor(Color.BLACK);

                    }
                }
            }
        });

        //.............................................................................................حذف ریموت

        hazfRemote_BTN.setOnTouchListener(new View.OnTouchListener() {
            // Returning true on ACTION_DOWN makes this listener receive the later events of the
            // same gesture, including the ACTION_UP that does the work. The background swap stands
            // in for a pressed state because a consumed DOWN skips the button's normal click
            // handling.
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hazfRemote_BTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    // The background goes back to normal on release before any check, so it resets
                    // whether or not a message is sent. An ACTION_CANCEL, for example when the
                    // finger slides off, resets it too and sends nothing.
                    hazfRemote_BTN.setBackgroundResource(R.drawable.butten_sharzh);

                    // The checks run in this order and the first failure shows its toast and sends
                    // nothing: stored phone number, remote field, stored password, and then the
                    // range 1 to 250. The phone number and password come from fields, but the
                    // remote number is read live from the EditText.
                    if (etxtPhoneNumber.toString().equals("")) {
                        Toast.makeText(SettingremoteActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else if (shomareRemote_ETX.getText().toString().equals("")) {
                        Toast.makeText(SettingremoteActivity.this, "لطفاً شماره ریموت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else if (etxtPassword.toString().equals("")) {

                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else if (Integer.parseInt(shomareRemote_ETX.getText().toString()) <= 250 && Integer.parseInt(shomareRemote_ETX.getText().toString()) != 0) {

                        // For example, remote field "12" gives the command "DR12", and
                        // sendSMSMessage adds the password in front of it.
                        sendSMSMessage("DR" + shomareRemote_ETX.getText().toString());
                    } else {
                        // Reached for 0 or any value above 250, for example "300".
                        Toast.makeText(SettingremoteActivity.this, "شماره ریموت عددی بین 1 تا 250 می باشد!", Toast.LENGTH_SHORT).show();
                    }

                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    hazfRemote_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                }

                // MOVE and any other action return false; the gesture is already owned through the
                // true returned on DOWN.
                return false;
            }

        });

        //.............................................................................................حذف همه ریموت ها
        hazfRemoteALL_BTN.setOnTouchListener(new View.OnTouchListener() {
            // Works like the single remote delete but needs no remote number, and it asks for
            // confirmation before sending "DAR".
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    hazfRemoteALL_BTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    hazfRemoteALL_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                    // Only the stored phone number and password are checked, since the command
                    // carries no argument.
                    if (etxtPhoneNumber.toString().equals("")) {

                        Toast.makeText(SettingremoteActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else if (etxtPassword.toString().equals("")) {

                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else {
                        // If the SMS preview flag is on, confirming here leads to a second dialog
                        // from sendSMSMessage, so the user confirms twice.
                        new AlertDialog.Builder(SettingremoteActivity.this)
                                .setTitle("توجه!")
                                .setMessage("آیا از حذف تمامی شماره ها اطمینان دارید؟")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // sendSMSMessage catches its own send failures, so this
                                        // catch only sees exceptions raised while composing or
                                        // building its dialog. It then gives the same toast and
                                        // opens the same app settings page that sendSMSMessage
                                        // uses on failure.
                                        try {

                                            sendSMSMessage("DAR");

                                        } catch (Exception e) {

                                            Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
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
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                    }

                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    hazfRemoteALL_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                }

                return false;
            }

        });


        //.............................................................................................حذف همه شماره ها
        dellAll_BTN.setOnTouchListener(new View.OnTouchListener() {
            // Same flow as the delete-all-remotes button: the two checks, then the confirmation
            // dialog, then the command "DA".
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    dellAll_BTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    dellAll_BTN.setBackgroundResource(R.drawable.butten_sharzh);

                    if (etxtPhoneNumber.toString().equals("")) {

                        Toast.makeText(SettingremoteActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else if (etxtPassword.toString().equals("")) {

                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else {
                        new AlertDialog.Builder(SettingremoteActivity.this)
                                .setTitle("توجه!")
                                .setMessage("آیا از حذف تمامی شماره ها اطمینان دارید؟")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {

                                            sendSMSMessage("DA");

                                        } catch (Exception e) {

                                            Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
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
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                    }

                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    dellAll_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                }

                return false;
            }

        });

        //..................................................................................................ارسال لیست
        sendlist_BTN.setOnTouchListener(new View.OnTouchListener() {
            // Sends the fixed command "SL" after the same two checks, with no confirmation of its
            // own beyond the optional preview in sendSMSMessage.
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    sendlist_BTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    sendlist_BTN.setBackgroundResource(R.drawable.butten_sharzh);

                    if (etxtPhoneNumber.toString().equals("")) {

                        Toast.makeText(SettingremoteActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else if (etxtPassword.toString().equals("")) {

                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else {

                        sendSMSMessage("SL");
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    sendlist_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                }

                return false;
            }

        });
        //..................................................................................................حذف شماره - یا - حذف کد
        dell_BTN.setOnTouchListener(new View.OnTouchListener() {


            // Needs the stored number and password plus a non-empty phone field, in that order.
            // The phone field's length is not checked here; the red colour from its watcher is
            // only a hint.
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dell_BTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    dell_BTN.setBackgroundResource(R.drawable.butten_sharzh);

                    if (etxtPhoneNumber.toString().equals("")) {

                        Toast.makeText(SettingremoteActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else if (etxtPassword.toString().equals("")) {

                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else if (shomareTell_ETX.getText().toString().equals("")) {
                        Toast.makeText(SettingremoteActivity.this, "لطفاً شماره تلفن را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else if (gozareshHazfEzafehTell_B_TGB == false) {

                        // The toggle's mirrored flag picks the form. For example, phone field
                        // "12345678" gives "DN12345678" when the toggle is off and "DNC12345678"
                        // when it is on.
                        sendSMSMessage("DN" + shomareTell_ETX.getText().toString());
                    } else {
                        sendSMSMessage("DNC" + shomareTell_ETX.getText().toString());
                    }


                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    dell_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                }
                return false;
            }
        });
        //..................................................................................................اضافه شماره - یا - اضافه کد
        add_BTN.setOnTouchListener(new View.OnTouchListener() {


            // Same checks and toggle rule as the delete button, but with the "AD" and "ADC"
            // prefixes. For example, "12345678" with the toggle on gives "ADC12345678".
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    add_BTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    add_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                    if (etxtPhoneNumber.toString().equals("")) {

                        Toast.makeText(SettingremoteActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else if (etxtPassword.toString().equals("")) {

                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else if (shomareTell_ETX.getText().toString().equals("")) {
                        Toast.makeText(SettingremoteActivity.this, "لطفاً شماره تلفن را وارد نمایید!", Toast.LENGTH_SHORT).show();
                    } else if (gozareshHazfEzafehTell_B_TGB == false) {


                        sendSMSMessage("AD" + shomareTell_ETX.getText().toString());
                    } else {
                        sendSMSMessage("ADC" + shomareTell_ETX.getText().toString());
                    }

                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    add_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                }
                return false;
            }
        });

        //..........................................................................گزارش حذف و اضافه شماره
        gozareshHazfEzafehTell_TGB.setOnClickListener(new View.OnClickListener() {
            // A ToggleButton has already flipped its checked state when onClick runs, so isChecked
            // gives the new value. The preference, the field and the toggle are then set to that
            // value.
            @Override
            public void onClick(View view) {


                SharedPreferences.Editor editor = sharedpreferences.edit();
                if (gozareshHazfEzafehTell_TGB.isChecked()) {
                    editor.putBoolean("gozarezhHazfEzafehShomareh_1", true);
                    // commit writes synchronously, so the flag is on disk before the next onCreate
                    // reads it.
                    editor.commit();
                    gozareshHazfEzafehTell_TGB.setChecked(true);
                    // The add and delete listeners read this field and not the preference, so it
                    // must be updated together with the stored value.
                    gozareshHazfEzafehTell_B_TGB = true;
                } else {
                    editor.putBoolean("gozarezhHazfEzafehShomareh_1", false);
                    editor.commit();
                    gozareshHazfEzafehTell_TGB.setChecked(false);
                    gozareshHazfEzafehTell_B_TGB = false;
                }
            }
        });


    }

    //ارسال اس ام اس با کلمه عبور
    public void sendSMSMessage(String command) {

        // Every command goes out as the stored password immediately followed by the command text,
        // with no separator. For example, password "1234" and command "DR12" give the SMS body
        // "1234DR12".
        message = etxtPassword + command;

        // Pishnamaiesh_SMS was read once in onCreate. When it is true the SMS is sent only from
        // the dialog's positive button; otherwise it is sent at once.
        if (Pishnamaiesh_SMS) {
            new AlertDialog.Builder(SettingremoteActivity.this)
                    .setTitle("Are you sure you want to send SMS?")
                    .setMessage("Send Message : " + message + "\nTo : " + etxtPhoneNumber)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        // The button reads the message and etxtPhoneNumber fields at the moment it
                        // is pressed, not when the dialog was built.
                        public void onClick(DialogInterface dialog, int which) {
                            try {

                                SmsManager smsManager = SmsManager.getDefault();
                                // Both the sent and delivery PendingIntents are null, so no sent
                                // or delivery report comes back. The toast that follows confirms
                                // only that the call returned without throwing.
                                smsManager.sendTextMessage(etxtPhoneNumber, null, message, null, null);
                                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();

                            } catch (Exception e) {

                                // A failure such as a missing SEND_SMS permission opens this app's
                                // system details page, where permissions can be changed. The
                                // package URI names this app, and the result is requested with
                                // code 100.
                                Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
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
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {

            // Same send and failure path as the dialog's positive button, run at once without
            // asking.
            try {

                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(etxtPhoneNumber, null, message, null, null);
                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();

            } catch (Exception e) {

                Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                e.printStackTrace();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 100);
            }
        }


    }
}
