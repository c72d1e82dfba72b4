/*
 * Shows the help screen locked to portrait and sets the BYekan+.ttf asset font on twenty-two text
 * views from activity_help. Nothing else happens here: no listeners are set and no stored values
 * are read.
 */
package com.example.ali.myapplication;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        //set layout orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // findViewById returns null for an id that is not in the inflated layout, and the matching
        // setTypeface call below would then throw a NullPointerException.
        TextView txt_1=(TextView) findViewById(R.id.txt_1);
        TextView txt_2=(TextView) findViewById(R.id.txt_2);
        TextView txt_3=(TextView) findViewById(R.id.txt_3);
        TextView txt_4=(TextView) findViewById(R.id.txt_4);
        TextView txt_5=(TextView) findViewById(R.id.txt_5);
        TextView txt_6=(TextView) findViewById(R.id.txt_6);
        TextView txt_7=(TextView) findViewById(R.id.txt_7);
        TextView txt_8=(TextView) findViewById(R.id.txt_8);
        TextView txt_9=(TextView) findViewById(R.id.txt_9);
        TextView txt_10=(TextView) findViewById(R.id.txt_10);
        // The numbering jumps from txt_10 to txt_12; no txt_11 is looked up or given the font.
        TextView txt_12=(TextView) findViewById(R.id.txt_12);
        TextView txt_13=(TextView) findViewById(R.id.txt_13);
        TextView txt_14=(TextView) findViewById(R.id.txt_14);
        TextView txt_15=(TextView) findViewById(R.id.txt_15);
        TextView txt_16=(TextView) findViewById(R.id.txt_16);
        TextView txt_17=(TextView) findViewById(R.id.txt_17);
        TextView txt_18=(TextView) findViewById(R.id.txt_18);
        TextView txt_19=(TextView) findViewById(R.id.txt_19);
        TextView txt_20=(TextView) findViewById(R.id.txt_20);
        TextView txt_21=(TextView) findViewById(R.id.txt_21);
        TextView txt_22=(TextView) findViewById(R.id.txt_22);
        TextView txt_23=(TextView) findViewById(R.id.txt_23);

        // One Typeface is built from the asset and shared by all twenty-two views; createFromAsset
        // throws if the font file cannot be loaded from assets.
        Typeface levelYekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        txt_1.setTypeface(levelYekan);
        txt_2.setTypeface(levelYekan);
        txt_3.setTypeface(levelYekan);
        txt_4.setTypeface(levelYekan);
        txt_5.setTypeface(levelYekan);
        txt_6.setTypeface(levelYekan);
        txt_7.setTypeface(levelYekan);
        txt_8.setTypeface(levelYekan);
        txt_9.setTypeface(levelYekan);
        txt_10.setTypeface(levelYekan);
        txt_12.setTypeface(levelYekan);
        txt_13.setTypeface(levelYekan);
        txt_14.setTypeface(levelYekan);
        txt_15.setTypeface(levelYekan);
        txt_16.setTypeface(levelYekan);
        txt_17.setTypeface(levelYekan);
        txt_18.setTypeface(levelYekan);
        txt_19.setTypeface(levelYekan);
        txt_20.setTypeface(levelYekan);
        txt_21.setTypeface(levelYekan);
        txt_22.setTypeface(levelYekan);
        txt_23.setTypeface(levelYekan);




    }
}
