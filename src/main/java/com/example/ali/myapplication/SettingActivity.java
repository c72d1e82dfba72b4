/*
 * Edits and stores the settings used to reach a device by SMS. The SIM number, the device password
 * and an app password are loaded from the shared MyPrefs file in onCreate, and text watchers write
 * them back on every edit. Two touch-driven buttons check those fields and pass a command to
 * sendSMSMessage. That method puts the device password in front of the command and sends the text
 * to the SIM number, either at once or after a preview dialog, depending on the stored
 * Pishnamaiesh_1_SMS flag. Other views open further activities, and back always leads to
 * MainActivity.
 */
package com.example.ali.myapplication;

import android.Manifest;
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
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Holds every piece of UI state in fields or in final locals captured by anonymous listeners, so
 * the listeners work only after onCreate has assigned them.
 */
public class SettingActivity extends AppCompatActivity {
    /**
     * Same file name as the constant in SplashscreenActivity, so both screens read and write one
     * preferences store.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    SharedPreferences sharedpreferences;
    String message;
    /**
     * Kept as fields rather than locals because the watchers, the touch listeners and
     * sendSMSMessage all read these fields after onCreate has returned.
     */
    EditText formolVaRamzSharzh_EXT,etxtPhoneNumber,etxtPassword,etxtPassApp,formolSharzh_EXT;
    /**
     * Assigned only in onCreate, so sendSMSMessage uses the preview setting that was stored when
     * this screen was created.
     */
    Boolean Pishnamaiesh_SMS;

    /**
     * Tests the ids 1, 2 and 3 that onCreateOptionsMenu assigns. Each test is a separate if, and
     * the method always returns the result of super, even when one of its own items was handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        if (item.getItemId() == 1) {
            Intent intent = new Intent(SettingActivity.this,
                    HelpActivity.class);
            startActivity(intent);
        }
        if (item.getItemId() == 2) {
            Intent intent = new Intent(SettingActivity.this,
                    AboutActivity.class);
            startActivity(intent);
        }
        if (item.getItemId() == 3) {
            // Exit asks for confirmation first. Yes closes the app's activities, and no only
            // dismisses the dialog.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            // Setting Dialog Title
            alertDialog.setTitle("خروج از برنامه");
            // Setting Dialog Message
            alertDialog.setMessage("آیا مایل به خروج از برنامه هستید؟");
            alertDialog.setPositiveButton("بلی",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // finish alone would close only this screen. finishAffinity also
                            // closes the activities below it in the task that share its affinity.
                            finish();
                            finishAffinity();

                        }
                    });
            // on pressing cancel button
            alertDialog.setNegativeButton("خیر",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            // Showing Alert Message
            alertDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The menu is built in code. Ids 1 to 3 match the checks in onOptionsItemSelected, and the
     * order values 0, 2 and 3 set the display order.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, "راهنمای استفاده");
        menu.add(0, 2, 2, "درباره ما");
        menu.add(0, 3, 3, "خروج");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Portrait is forced, as on the splash screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Opened before the fields are filled, because the loads further down read from it.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        FrameLayout tellVaRemote = (FrameLayout) findViewById(R.id.tellVaRemote);
        FrameLayout moreSetting_BTN = (FrameLayout) findViewById(R.id.moreSetting_BTN);

        final Button formolVaRamzSharzh_BTN = (Button) findViewById(R.id.formolVaRamzSharzh_BTN);
        final Button formolSharzh_BTN = (Button) findViewById(R.id.formolSharzh_BTN);
        final Button taghirRamz_BTN = (Button) findViewById(R.id.taghirRamz_BTN);

        TextView shomaresimkart_TXT = (TextView) findViewById(R.id.shomaresimkart_TXT);
        TextView ramzVorodBarnameh_TXT = (TextView) findViewById(R.id.ramzVorodBarnameh_TXT);
        TextView ramzOborDastgah_TXT = (TextView) findViewById(R.id.ramzOborDastgah_TXT);
        TextView sharzhMostaghim_TXT = (TextView) findViewById(R.id.sharzhMostaghim_TXT);
        TextView nokteh_TXT = (TextView) findViewById(R.id.nokteh_TXT);
        TextView formol_TXT = (TextView) findViewById(R.id.formol_TXT);
        TextView tellVaRemote_TXT = (TextView) findViewById(R.id.tellVaRemote_TXT);
        TextView setting_TXT = (TextView) findViewById(R.id.setting_TXT);


        etxtPhoneNumber = (EditText) findViewById(R.id.shomaresimkart_ETX);
        etxtPassApp = (EditText) findViewById(R.id.ramzVorodBarnameh_ETX);
        etxtPassword = (EditText) findViewById(R.id.ramzOborDastgah_ETX);
        formolVaRamzSharzh_EXT = (EditText) findViewById(R.id.formolVaRamzSharzh_EXT);
        formolSharzh_EXT = (EditText) findViewById(R.id.formolSharzh_EXT);


        // The font asset is loaded once, and the one Typeface is shared by all the labels, fields
        // and buttons below.
        Typeface yekan = Typeface.createFromAsset(getAssets(),"BYekan+.ttf");
        shomaresimkart_TXT.setTypeface(yekan);
        ramzVorodBarnameh_TXT.setTypeface(yekan);
        ramzOborDastgah_TXT.setTypeface(yekan);
        etxtPassword.setTypeface(yekan);
        etxtPhoneNumber.setTypeface(yekan);
        etxtPassApp.setTypeface(yekan);
        sharzhMostaghim_TXT.setTypeface(yekan);
        formolVaRamzSharzh_EXT.setTypeface(yekan);
        formolVaRamzSharzh_BTN.setTypeface(yekan);
        formolSharzh_BTN.setTypeface(yekan);
        formolSharzh_EXT.setTypeface(yekan);
        setting_TXT.setTypeface(yekan);
        tellVaRemote_TXT.setTypeface(yekan);
        nokteh_TXT.setTypeface(yekan);
        formol_TXT.setTypeface(yekan);
        taghirRamz_BTN.setTypeface(yekan);

        // The stored values are set before the watchers are attached, so filling the fields here
        // triggers no write-back and no recolouring. Missing keys give empty fields.
        etxtPhoneNumber.setText(sharedpreferences.getString("phone1", ""));
        etxtPassword.setText(sharedpreferences.getString("Password1", ""));
        etxtPassApp.setText(sharedpreferences.getString("PasswordApp1", ""));
        Pishnamaiesh_SMS = sharedpreferences.getBoolean("Pishnamaiesh_1_SMS", false);
        // Only formolSharzh_EXT is restored. formolVaRamzSharzh_EXT starts empty every time.
        formolSharzh_EXT.setText(sharedpreferences.getString("formolSharzh1_1", ""));

        // دسترسی نداریم . بنابراین می خواهیم دسترسی را درخواست کنیم
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS}, 100); // کد 100
            // نمایانگر اجازه ما برای گرفتن پاسخ در این مثال است که هیچ استفاده ای ندارد.
        }
        // Only one request may be pending, so SMS alone is asked for only when the call
        // permission is already granted.
        // Both requests share code 100 and no result handler is shown, so a denial only surfaces
        // later when sending fails and the catch block opens the app settings page.
        else if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.SEND_SMS) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.SEND_SMS}, 100); // کد 100
            // نمایانگر اجازه ما برای گرفتن پاسخ در این مثال است که هیچ استفاده ای ندارد.
        }

        // Each edit, including clearing the field, is committed at once, so the stored value
        // always matches the field. Text shorter than 4 characters turns red as a warning but is
        // still saved.
        etxtPassApp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable editable) {
                if (etxtPassApp.length() < 4 )
                    etxtPassApp.setTextColor(Color.RED);
                else
                    etxtPassApp.setTextColor(Color.BLACK);

                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("PasswordApp1", etxtPassApp.getText().toString());
                // FirstRun is set true once the app password has 2 or more characters. Nothing
                // here sets it back, even if the field is cleared later.
                if(etxtPassApp.length()>1)
                    editor.putBoolean("FirstRun", true);
                editor.commit();
            }
        });

        etxtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable editable) {
                // Below 11 characters the number shows red; for example, a 10-character entry is
                // red, and one more character turns it black. The text is stored whatever its
                // length.
                if (etxtPhoneNumber.length() < 11)
                    etxtPhoneNumber.setTextColor(Color.RED);
                else
                    etxtPhoneNumber.setTextColor(Color.BLACK);

                String strPhoneNumber = etxtPhoneNumber.getText().toString();
                // Write data to SharedPreferences
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("phone1", strPhoneNumber);
                editor.commit();
            }
        });

        etxtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the app password: under 4 characters shows red, but every edit is
                // still committed.
                if (etxtPassword.length() < 4 )
                    etxtPassword.setTextColor(Color.RED);
                else
                    etxtPassword.setTextColor(Color.BLACK);

                // Write data to SharedPreferences
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("Password1", etxtPassword.getText().toString());
                editor.commit();
            }
        });

        // Works on raw touch events rather than a click listener. DOWN shows the pressed
        // background. UP restores the background and runs the action. CANCEL only restores it. Any
        // other action returns false, so that event is not consumed.
        formolSharzh_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    formolSharzh_BTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                }
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    formolSharzh_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                    // The checks run in order and stop at the first failure: number present,
                    // password present, password at least 4 characters. Only after all three pass
                    // is the formula field looked at.
                    if (etxtPhoneNumber.getText().toString().equals(""))
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    else if (etxtPassword.getText().toString().equals(""))
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را مشخص نمایید!", Toast.LENGTH_LONG).show();
                    else if (etxtPassword.getText().length() < 4)
                        Toast.makeText(getApplicationContext(), "کلمه عبور دستگاه نباید کمتر از 4 رقم باشد!", Toast.LENGTH_LONG).show();
                    else if (formolSharzh_EXT.getText().toString().equals("")  ) {
                        // Setting the field fires the password watcher, which commits the same
                        // value again. sendSMSMessage then reads the password from this field.
                        etxtPassword.setText(sharedpreferences.getString("Password1", ""));
                        new AlertDialog.Builder(SettingActivity.this)
                                .setTitle("توجه!")
                                .setMessage("در صورت تایید، فرمول کنترل شارژ از روی دستگاه حذف می شود؟")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        try {
                                            // With the preview on, this call only opens a second
                                            // dialog and returns, and the clearing callback waits
                                            // for that dialog's yes.
                                            sendSMSMessage("CF", new Runnable() {
                                                public void run() {
                                                    Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
                                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                                    // The stored formula is cleared only once
                                                    // the message has gone out.
                                                    editor.putString("formolSharzh1_1", "");
                                                    editor.commit();
                                                }});
                                        } catch (Exception e) {
                                            // Recovers the same way as sendSMSMessage: the user is
                                            // sent to this app's page in system settings to review
                                            // its permissions.
                                            Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                            e.printStackTrace();
                                            Intent intent = new Intent(); intent.setAction( Settings. ACTION_APPLICATION_DETAILS_SETTINGS );
                                            Uri uri = Uri. fromParts( "package", getPackageName(), null );
                                            intent.setData( uri ); startActivityForResult( intent , 100 );

                                        }
                                    }})
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {  }})
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    } else {
                        etxtPassword.setText(sharedpreferences.getString("Password1", ""));
                        // For example, password 1234 and formula 50 produce the text 1234CF50,
                        // because sendSMSMessage puts the password first.
                        sendSMSMessage("CF"+formolSharzh_EXT.getText().toString(), new Runnable() {
                            public void run() {
                                SharedPreferences.Editor editor = sharedpreferences.edit();

                                // Saved only once the message has gone out, so with the preview on
                                // it waits for the user's yes, and a failed send saves nothing.
                                editor.putString("formolSharzh1_1", formolSharzh_EXT.getText().toString());
                                editor.commit();
                                Toast.makeText(getApplicationContext(),"اطلاعات با موفقیت ذخیره و ارسال شد!", Toast.LENGTH_SHORT).show();
                            }});
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    formolSharzh_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                }else
                    return false;

                return true;
            }
        });

        // Same touch handling and field checks as the formula button above, except that an empty
        // formula is rejected instead of being treated as a removal.
        formolVaRamzSharzh_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    formolVaRamzSharzh_BTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                }
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    formolVaRamzSharzh_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                    if (etxtPhoneNumber.getText().toString().equals(""))
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    else if (etxtPassword.getText().toString().equals(""))
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را مشخص نمایید!", Toast.LENGTH_LONG).show();
                    else if (etxtPassword.getText().length() < 4)
                        Toast.makeText(getApplicationContext(), "کلمه عبور دستگاه نباید کمتر از 4 رقم باشد!", Toast.LENGTH_LONG).show();
                    else if (formolVaRamzSharzh_EXT.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً فرمول شارژ را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else {
                        etxtPassword.setText(sharedpreferences.getString("Password1", ""));
                        // AC plus the formula is sent with no callback, so nothing is stored after
                        // the send. This formula field is never saved to preferences.
                        sendSMSMessage("AC"+formolVaRamzSharzh_EXT.getText().toString(), null);
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    formolVaRamzSharzh_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                }else
                    return false;

                return true;
            }
        });

//////  ****************************  taghirRamz_BTN
        taghirRamz_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    taghirRamz_BTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                }
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    taghirRamz_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                    Intent intent = new Intent(SettingActivity.this,ChangepassActivity.class);
                    startActivity(intent);

                }
                else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    taghirRamz_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                }
                else
                    return false;
                return true;
            }
        });
///////////////moreSetting_BTN
        moreSetting_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this,MoresettingActivity.class);
                startActivity(intent);
                finish();

            }
        });

        // Unlike the moreSetting_BTN entry, this one does not finish, so this activity stays on
        // the stack.
        tellVaRemote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this,SettingremoteActivity.class);
                startActivity(intent);

            }
        });

    }

    /**
     * Builds the SMS as current password plus command text and keeps it in a field so the dialog
     * callback can read it after this method returns. sent, when given, runs once the message has
     * gone out.
     */
    public void sendSMSMessage(String command, final Runnable sent)   {
        // The number and the password are read from the fields at call time, not from preferences.
        // For example, password 1234 and command AC10 give the text 1234AC10.
        message =etxtPassword.getText().toString()+command;
        // With the preview on, nothing is sent until the dialog's yes; pressing no or dismissing
        // the dialog sends nothing and never runs sent. With the preview off, the text is sent at
        // once.
        if(Pishnamaiesh_SMS){
            new AlertDialog.Builder(this)
                    .setTitle("Are you sure you want to send SMS?")
                    .setMessage("Send Message : "+message+"\nTo : "+etxtPhoneNumber.getText().toString())
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                SmsManager smsManager = SmsManager.getDefault();
                                // No sent or delivery PendingIntents are passed. Success here only
                                // means the call returned without throwing, not that the device
                                // received the text.
                                smsManager.sendTextMessage(etxtPhoneNumber.getText().toString(), null, message, null, null);
                                Toast.makeText(getApplicationContext(),"پیام ارسال شد!", Toast.LENGTH_LONG).show();
                                // sent runs only after the send call has returned normally, so the
                                // callers' preference writes never happen on a send that threw.
                                if (sent != null) sent.run();
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                                Intent intent = new Intent(); intent.setAction( Settings. ACTION_APPLICATION_DETAILS_SETTINGS );
                                Uri uri = Uri. fromParts( "package", getPackageName(), null );
                                intent.setData( uri ); startActivityForResult( intent , 100 );
                            }
                        }})
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {  }})
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }else{
            // Same send, success handling and error handling as the dialog's yes button, run
            // directly without asking.
            try {
                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(etxtPhoneNumber.getText().toString(), null, message, null, null);
                Toast.makeText(getApplicationContext(),"پیام ارسال شد!", Toast.LENGTH_LONG).show();
                if (sent != null) sent.run();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!", Toast.LENGTH_LONG).show();
                e.printStackTrace();
                Intent intent = new Intent(); intent.setAction( Settings. ACTION_APPLICATION_DETAILS_SETTINGS );
                Uri uri = Uri. fromParts( "package", getPackageName(), null );
                intent.setData( uri ); startActivityForResult( intent , 100 );
            }
        }

    }

    /**
     * Back does not simply return to the activity below. It always goes through backButtonHandler.
     */
    @Override
    public void onBackPressed() {
        backButtonHandler();
        return;
    }

    /**
     * Starts MainActivity and then finishes this screen, so settings does not stay on the stack
     * behind it.
     */
    public void backButtonHandler() {
        Intent intent = new Intent(SettingActivity.this,MainActivity.class);
        startActivity(intent);
        finish();
    }
}
