/*
 * Shows the splash layout for 4000 ms, then opens LoginActivity if the faallPass_TBB flag in the
 * shared MyPrefs file is true, and MainActivity otherwise, finishing itself in both cases. The
 * delayed task runs through this activity's Handler, and onDestroy removes it if it is still
 * pending.
 */
package com.example.ali.myapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class SplashscreenActivity extends AppCompatActivity {
    public static final String MyPREFERENCES = "MyPrefs" ;
    SharedPreferences sharedpreferences;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // The returned Typeface is not kept, so this line only loads the asset file.
        Typeface.createFromAsset(getAssets(),"BYekan+.ttf");

        handler.postDelayed(new Runnable(){
            @Override
            public void run(){
                // The flag is read when the delay ends. A missing key counts as false, so a fresh
                // install goes to MainActivity.
                if(sharedpreferences.getBoolean("faallPass_TBB",false)){
                    Intent intent = new Intent(SplashscreenActivity.this,LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(SplashscreenActivity.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 4000);
    }

    @Override
    protected void onDestroy() {
        // A splash that is left or recreated opens nothing; a recreated one posts its own delay.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
