/*
 * Lets the user type a new device password twice and sends it to the device by SMS as the old
 * password followed by CP and the new one. Text watchers turn each field red while it is too short
 * or, for the confirmation, differs from the first field; the button's touch listener does the
 * real checks, writes the new password to MyPrefs and then calls sendSMSMessage. If sending
 * throws, or the user declines in the confirmation dialog, the old password held in pass is
 * written back.
 */
package com.example.ali.myapplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class ChangepassActivity extends Activity {

    /**
     * etxtPassword and pass both start as the stored password; etxtPassword becomes the SMS prefix
     * and pass is what gets written back when the change is undone. message is a field so the
     * dialog's yes handler can read it later.
     */
    String message,etxtPhoneNumber,etxtPassword,pass;
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * When true, each send asks for confirmation in a dialog first; false if the key was never
     * stored.
     */
    Boolean Pishnamaiesh_SMS;
    SharedPreferences sharedpreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepass);
        //set layout orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        TextView taghirRamz_TXT=(TextView) findViewById(R.id.taghirRamz_TXT);
        TextView nokteh4_TXT=(TextView) findViewById(R.id.nokteh4_TXT);
        final EditText afterPaa_EDT=(EditText) findViewById(R.id.afterPaa_EDT);
        final EditText confirmAfterPaa_EDT=(EditText) findViewById(R.id.confirmAfterPaa_EDT);
        final Button changePass_BTN=(Button) findViewById(R.id.changePass_BTN);


        Typeface levelYekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        taghirRamz_TXT.setTypeface(levelYekan);
        afterPaa_EDT.setTypeface(levelYekan);
        confirmAfterPaa_EDT.setTypeface(levelYekan);
        changePass_BTN.setTypeface(levelYekan);
        nokteh4_TXT.setTypeface(levelYekan);

        // These are the same keys AboutActivity reads, so a password saved here is the prefix that
        // screen sends once it is created again.
        etxtPhoneNumber = sharedpreferences.getString("phone1", "");
        etxtPassword = sharedpreferences.getString("Password1", "");
        pass = sharedpreferences.getString("Password1", "");
        Pishnamaiesh_SMS = sharedpreferences.getBoolean("Pishnamaiesh_1_SMS", false);

        afterPaa_EDT.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a visual hint: fewer than four characters turns the text red, four or more
                // back to black, and nothing is blocked here.
                if(afterPaa_EDT.length()<4) {
                    afterPaa_EDT.setTextColor(Color.RED);
                }else{
                    afterPaa_EDT.setTextColor(Color.BLACK);
                }
            }
        });

        confirmAfterPaa_EDT.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Red while the confirmation is shorter than four characters or differs from the
                // first field; for example 1234 against 1235 stays red even though both are long
                // enough.
                if(confirmAfterPaa_EDT.length()<4||!(afterPaa_EDT.getText().toString().equals(confirmAfterPaa_EDT.getText().toString()))) {
                    confirmAfterPaa_EDT.setTextColor(Color.RED);
                }else{
                    confirmAfterPaa_EDT.setTextColor(Color.BLACK);
                }
            }
        });

        changePass_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    changePass_BTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    changePass_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                    // Checks run in order and only the first failing one shows a toast: both
                    // fields filled, SIM number stored, fields equal, then length and sameness
                    // with the current password.
                    if(afterPaa_EDT.getText().toString().equals("")||confirmAfterPaa_EDT.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً رمز جدید را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }

                    else if(etxtPhoneNumber.toString().equals("")){

                        Toast.makeText(getApplicationContext(), "لطفاً  شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();

                    }

                    else if(!(afterPaa_EDT.getText().toString().equals(confirmAfterPaa_EDT.getText().toString()))) {
                        Toast.makeText(getApplicationContext(), "رمز جدید با تکرار آن متفاوت است!", Toast.LENGTH_LONG).show();
                    }

                    else{

                        // This branch is reached only when both fields are equal, so their lengths
                        // match; 123 in both gives the length toast, while 12345 passes because
                        // only a lower bound is checked.
                        if(afterPaa_EDT.length()<4 && confirmAfterPaa_EDT.length()<4) {
                            Toast.makeText(getApplicationContext(), "رمز جدید باید 4 رقمی باشد!", Toast.LENGTH_LONG).show();
                        }
                        else if (etxtPassword.equals(confirmAfterPaa_EDT.getText().toString())) {
                            Toast.makeText(getApplicationContext(), "رمز جدید با رمز قبلی یکسان است!", Toast.LENGTH_LONG).show();
                        }

                        else{

                            //ذخیره sharedPreferences ها

                            SharedPreferences.Editor editor=sharedpreferences.edit();

                            // The new password is stored before the SMS is sent; sendSMSMessage
                            // writes pass back if sending throws or is declined.
                            editor.putString("Password1", confirmAfterPaa_EDT.getText().toString());//ذخیره مقدار رمز عبور

                            // commit() writes synchronously, so the stored value is already the
                            // new one when sendSMSMessage runs.
                            editor.commit();//ذخیره مقادیر

                            // With old password 1234 and new 5678 the body becomes 1234CP5678.
                            sendSMSMessage("CP"+ confirmAfterPaa_EDT.getText().toString());

                        }

                    }

                    // Consuming ACTION_DOWN and ACTION_UP keeps the gesture in this listener, so
                    // the empty click listener below never runs; a cancel only restores the
                    // background.
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    changePass_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                }
                return false;
            }

        });
        changePass_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
    }
    /**
     * The body is the old password followed by command. On success it says the new password is
     * saved and the screen closes; on failure it stays open and the old password is saved again.
     */
    public void sendSMSMessage(String command) {

        // etxtPassword still holds the value read in onCreate, not the one just saved, so the
        // device receives the old password as the prefix.
        message= etxtPassword +command;

        if(Pishnamaiesh_SMS){

            // show() returns at once; until yes or no is chosen the stored password is already the
            // new one.
            new AlertDialog.Builder(this)

                    .setTitle("Are you sure you want to send SMS?")

                    .setMessage("Send Message : " + message + "\n" + "To : " + etxtPhoneNumber.toString())

                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            try {

                                SmsManager smsManager = SmsManager.getDefault();

                                smsManager.sendTextMessage(etxtPhoneNumber.toString(), null, message, null, null);

                                Toast.makeText(getApplicationContext(), "پیام ارسال شد!",
                                        Toast.LENGTH_SHORT).show();
                                Toast.makeText(getApplicationContext(),"رمز جدید با موفقیت ذخیره گردید!",
                                        Toast.LENGTH_LONG).show();

                                // The screen closes only after a send call that did not throw.
                                finish();

                            }catch (Exception e) {

                                Toast.makeText(getApplicationContext(),
                                        "لطفاً دسترسی های برنامه را بررسی نمایید!",
                                        Toast.LENGTH_LONG).show();

                                e.printStackTrace();

                                // The device did not get the new password, so the old one is put back.
                                sharedpreferences.edit().putString("Password1", pass).commit();

                                //بازکردن مجوزهای برنامه

                                startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS), 0);

                            }

                        }

                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                // Declining restores the old password and closes the screen without sending
                // anything.
                public void onClick(DialogInterface dialog, int which) {

                    SharedPreferences.Editor editor=sharedpreferences.edit();

                    editor.putString("Password1", pass.toString());//ذخیره مقدار رمز عبور

                    editor.commit();//ذخیره مقادیر

                    finish();
                }

            }).setIcon(android.R.drawable.ic_dialog_alert).show();

        }

        else{

            try {

                SmsManager smsManager = SmsManager.getDefault();

                // No sent or delivery intents are passed, so success here only means the call did
                // not throw.
                smsManager.sendTextMessage(etxtPhoneNumber, null, message, null, null);

                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();
                Toast.makeText(getApplicationContext(),"رمز جدید با موفقیت ذخیره گردید!",
                        Toast.LENGTH_LONG).show();

                finish();

            }
            catch (Exception e) {

                Toast.makeText(getApplicationContext(),
                        "لطفاً دسترسی های برنامه را بررسی نمایید!",
                        Toast.LENGTH_LONG).show();

                e.printStackTrace();

                // The same rollback as in the dialog path, committed before any settings screen
                // opens.
                sharedpreferences.edit().putString("Password1", pass).commit();

                // Unlike the dialog path, which opens the list of all applications, this opens
                // this app's own details page, addressed by a package URI built from
                // getPackageName() and started with request code 100.
                Intent i = new Intent();

                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                Uri uri = Uri.fromParts("package", getPackageName(), null);

                i.setData(uri);

                startActivityForResult(i, 100);

            }

        }

    }
}
