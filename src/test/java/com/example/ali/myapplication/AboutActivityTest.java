/*
 * Robolectric tests for the version request on AboutActivity and the texts of HelpActivity, driven
 * through the Ui helpers that open screens, touch views and read back the last toast and SMS.
 */
package com.example.ali.myapplication;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.example.ali.myapplication.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void versionIsAskedOfTheDevice() {
        AboutActivity about = open(AboutActivity.class);
        touch(about.findViewById(R.id.version_BTN));
        // Before device(...) stores a phone number, the touch gives the missing-number toast and
        // sends nothing.
        assertEquals("لطفاً شماره سیم کارت را وارد نمایید!", toast());
        assertNull(sms());

        device(PHONE, "1234");
        about = open(AboutActivity.class);
        touch(about.findViewById(R.id.version_BTN));
        // The expected SMS is the device phone, a space, the device password "1234", then the
        // command "SV".
        assertEquals(PHONE + " 1234SV", sms());
    }

    @Test
    public void previewShowsTheMessageAndSendsOnlyOnYes() {
        device(PHONE, "1234");
        prefs().edit().putBoolean("Pishnamaiesh_1_SMS", true).commit();
        AboutActivity about = open(AboutActivity.class);
        touch(about.findViewById(R.id.version_BTN));
        // With Pishnamaiesh_1_SMS on, the send waits for a dialog reading "Send Message : <body>",
        // a newline, then "To : <phone>".
        assertEquals("Send Message : 1234SV\nTo : " + PHONE,
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(BUTTON_NEGATIVE);
        assertNull(sms());
        // Declining closed the first dialog, so a second touch is needed to open one for the
        // positive answer.
        touch(about.findViewById(R.id.version_BTN));
        answer(BUTTON_POSITIVE);
        assertEquals(PHONE + " 1234SV", sms());
    }

    @Test
    public void helpShowsItsTexts() {
        HelpActivity help = open(HelpActivity.class);
        assertEquals("راهنمای استفاده", ((TextView) help.findViewById(R.id.txt_1)).getText().toString());
        assertTrue(((TextView) help.findViewById(R.id.txt_23)).getText().length() > 0);
    }
}
