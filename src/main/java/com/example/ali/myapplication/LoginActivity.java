/*
 * Gates MainActivity behind either the app password or an enrolled fingerprint. onCreate opens the
 * MyPrefs preferences and sets the asset font on the label, field and button. It then starts a
 * fingerprint authentication when the device can do one. It also attaches a touch listener to the
 * login button that compares the typed text with the stored PasswordApp1 value. A password match
 * ends in openMainScreen, which starts MainActivity and closes this screen.
 */
package com.example.ali.myapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shown by the splash while the login lock ("faallPass_TBB") is on: the app password saved by
 * SettingActivity as "PasswordApp1", or an enrolled fingerprint, opens the main screen.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Name of the private preferences file that PasswordApp1 is read from; a password counts here
     * only if it was written to this same file.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        TextView ramzVorod_TXT = (TextView) findViewById(R.id.ramzVorod_TXT);
        final EditText ramzVorod_ETX = (EditText) findViewById(R.id.ramzVorod_ETX);
        final Button vorod_BTN = (Button) findViewById(R.id.vorod_BTN);

        Typeface yekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        ramzVorod_TXT.setTypeface(yekan);
        ramzVorod_ETX.setTypeface(yekan);
        vorod_BTN.setTypeface(yekan);

        // ورود با اثر انگشت: only on API 23 and up, with fingerprint hardware and an enrolled
        // finger; AuthenticationHandler calls openMainScreen() when the finger is recognised.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            // getSystemService can return null where the fingerprint service is absent, so the
            // null test comes before any call; without hardware or an enrolled finger no
            // authentication starts and only the password path remains.
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()
                    && fingerprintManager.hasEnrolledFingerprints()) {
                // A null crypto object, flags 0 and a null Handler, so the callbacks arrive on the
                // main thread.
                fingerprintManager.authenticate(null, new CancellationSignal(), 0, new AuthenticationHandler(this), null);
            }
        }

        vorod_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on ACTION_DOWN claims the gesture, which is what lets the later
                // ACTION_UP or ACTION_CANCEL reach this listener; the pressed drawable shows
                // meanwhile.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    vorod_BTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    vorod_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                    // The check runs on release wherever the finger is, and the empty field is
                    // caught before any comparison; the match is exact String equality, so "5678 "
                    // does not open a saved "5678".
                    if (ramzVorod_ETX.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفاً رمز ورود برنامه را وارد نمایید!", Toast.LENGTH_LONG).show();
                    } else if (ramzVorod_ETX.getText().toString().equals(sharedpreferences.getString("PasswordApp1", ""))) {
                        openMainScreen();
                    } else {
                        Toast.makeText(getApplicationContext(), "رمز ورود برنامه اشتباه است!", Toast.LENGTH_LONG).show();
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled gesture, for example when a parent view takes over the touch,
                    // only restores the normal drawable and checks nothing; ACTION_MOVE and other
                    // actions fall through to false.
                    vorod_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                }
                return false;
            }
        });
    }

    /**
     * Opens the main screen and finishes the login, so back does not return to it.
     */
    public void openMainScreen() {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
