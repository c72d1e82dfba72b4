/*
 * Landing screen with one settings button. onCreate locks portrait, sets the asset font on the
 * button and handles its touches directly: the pressed drawable shows while the button is held,
 * and on release the drawable is restored, SettingActivity starts and this screen finishes.
 */
package com.example.ali.myapplication;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * The screen the app lands on after the splash or the login; its one button opens the settings,
 * which lead to every other screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final Button setting_BTN = (Button) findViewById(R.id.setting_BTN);

        Typeface yekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        setting_BTN.setTypeface(yekan);

        // Settings finishes this screen, as back from settings opens it again.
        setting_BTN.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_DOWN is what lets the ACTION_UP of the same gesture arrive
                // here; settings open on release even if the finger has slid off the button.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setting_BTN.setBackgroundResource(R.drawable.butten_sharzh_to);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    setting_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                    Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                    startActivity(intent);
                    finish();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled gesture resets the drawable without opening settings;
                    // ACTION_MOVE and any other action return false.
                    setting_BTN.setBackgroundResource(R.drawable.butten_sharzh);
                }
                return false;
            }
        });
    }
}
