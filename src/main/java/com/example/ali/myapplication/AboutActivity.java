/*
 * Reads the stored SIM number, device password and a confirm-before-send flag from the MyPrefs
 * preferences, then lets one button send the device password followed by SV as a text message to
 * that number. The touch listener checks that both stored values are non-empty before calling
 * sendSMSMessage, which either asks for confirmation in a dialog or sends at once. The values are
 * read only in onCreate, so changes saved by another screen are not seen until this one is created
 * again.
 */
package com.example.ali.myapplication;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class AboutActivity extends AppCompatActivity {
    /**
     * Same preferences file name as in ChangepassActivity, so both screens read and write the same
     * keys.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * message is a field because the dialog's yes handler reads it after sendSMSMessage has
     * already returned.
     */
    String message, etxtPhoneNumber, etxtPassword;
    /**
     * When true, each send first shows a confirmation dialog; it is false if the key was never
     * saved.
     */
    Boolean Pishnamaiesh_SMS;
    SharedPreferences sharedpreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        //set layout orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        Typeface levelYekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");

        // Declared final so the anonymous touch listener below can swap its background.
        final Button version_BTN=(Button) findViewById(R.id.version_BTN);
        version_BTN.setTypeface(levelYekan);

        // A missing key comes back as an empty string, which the touch handler treats as not set
        // up and refuses to send.
        etxtPhoneNumber = sharedpreferences.getString("phone1", "");
        etxtPassword = sharedpreferences.getString("Password1", "");
        Pishnamaiesh_SMS = sharedpreferences.getBoolean("Pishnamaiesh_1_SMS", false);

        version_BTN.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // Returning true on ACTION_DOWN keeps the gesture here, so the empty click listener never
        // fires and all the work happens on ACTION_UP. A cancel, such as the finger sliding away,
        // puts the normal background back; any other action, such as a move, returns false.
        version_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    version_BTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    version_BTN.setBackgroundResource(R.drawable.butten_sharzh);

                    // The number is checked before the password, so when both are empty only the
                    // number toast shows.
                    if(etxtPhoneNumber.toString().equals("")){
                        Toast.makeText(getApplicationContext(), "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else if(etxtPassword.toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    }
                    else {

                        // With a stored password of 1234 the body sent is 1234SV.
                        sendSMSMessage("SV");
                    }

                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    version_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                }
                return false;
            }

        });

    }
    /**
     * Builds the body as the stored password followed by command and sends it to the stored
     * number, either after yes in a confirmation dialog or straight away. Any exception from
     * sending shows a toast and opens the system list of applications so permissions can be
     * checked; the send is not retried.
     */
    public void sendSMSMessage(String command) {

        message=etxtPassword.toString()+command;

        if(Pishnamaiesh_SMS){

            // show() returns at once, so the send happens later in the yes handler, which reads
            // the message field set above.
            new AlertDialog.Builder(this)

                    .setTitle("Are you sure you want to send SMS?")

                    .setMessage("Send Message : " + message + "\n" + "To : " + etxtPhoneNumber.toString())

                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            try {

                                SmsManager smsManager = SmsManager.getDefault();

                                // No sent or delivery intents are passed, so the toast below only
                                // means the call did not throw, not that the message arrived.
                                smsManager.sendTextMessage(etxtPhoneNumber.toString(), null, message, null, null);

                                Toast.makeText(getApplicationContext(), "پیام ارسال شد!",
                                        Toast.LENGTH_LONG).show();

                            }catch (Exception e) {

                                Toast.makeText(getApplicationContext(),
                                        "لطفاً دسترسی های برنامه را بررسی نمایید!",
                                        Toast.LENGTH_LONG).show();

                                e.printStackTrace();

                                //بازکردن مجوزهای برنامه

                                startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS), 0);

                            }

                        }

                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                }

            }).setIcon(android.R.drawable.ic_dialog_alert).show();

        }

        else{

            try {

                SmsManager smsManager = SmsManager.getDefault();

                smsManager.sendTextMessage(etxtPhoneNumber.toString(), null, message, null, null);

                Toast.makeText(getApplicationContext(), "پیام ارسال شد!", Toast.LENGTH_LONG).show();

            } catch (Exception e) {

                Toast.makeText(getApplicationContext(),
                        "لطفاً دسترسی های برنامه را بررسی نمایید!",
                        Toast.LENGTH_LONG).show();

                e.printStackTrace();

                //بازکردن مجوزهای برنامه

                startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS), 0);

            }

        }

    }
}
