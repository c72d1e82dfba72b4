/*
 * Robolectric tests for ChangepassActivity: the order of its input checks, the SMS that carries
 * both old and new password, and when Password1 takes the new value or gets the old one back.
 * change fills both fields and touches the button on the same screen, so repeated calls rerun
 * every check.
 */
package com.example.ali.myapplication;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.example.ali.myapplication.Ui.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ChangepassActivityTest {

    /** Types the new password and its repeat, then presses the change button. */
    private void change(ChangepassActivity screen, String password, String repeat) {
        ((EditText) screen.findViewById(R.id.afterPaa_EDT)).setText(password);
        ((EditText) screen.findViewById(R.id.confirmAfterPaa_EDT)).setText(repeat);
        touch(screen.findViewById(R.id.changePass_BTN));
    }

    @Test
    public void newPasswordIsSavedAndSentWithTheOldOne() {
        device(PHONE, "1111");
        ChangepassActivity screen = open(ChangepassActivity.class);
        change(screen, "2222", "2222");
        // The old password 1111 stands where the device password goes, then the code CP and the
        // new password 2222; Password1 is updated and the screen finishes.
        assertEquals(PHONE + " 1111CP2222", sms());
        assertEquals("2222", prefs().getString("Password1", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void badEntriesShowTheirToastAndSendNothing() {
        ChangepassActivity screen = open(ChangepassActivity.class);
        change(screen, "2222", "2222");
        // Without a stored phone, valid entries still give the missing-number toast, so the phone
        // is checked before the fields.
        assertEquals("لطفاً  شماره سیم کارت را وارد نمایید!", toast());

        device(PHONE, "1111");
        screen = open(ChangepassActivity.class);
        change(screen, "", "2222");
        assertEquals("لطفاً رمز جدید را وارد نمایید!", toast());
        change(screen, "2222", "2223");
        assertEquals("رمز جدید با تکرار آن متفاوت است!", toast());
        // Each case fails just one check: "222" is filled and matches its repeat but has three
        // digits, and "1111" has four digits yet equals the stored password.
        change(screen, "222", "222");
        assertEquals("رمز جدید باید 4 رقمی باشد!", toast());
        change(screen, "1111", "1111");
        assertEquals("رمز جدید با رمز قبلی یکسان است!", toast());
        assertNull(sms());
        assertEquals("1111", prefs().getString("Password1", null));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void refusingThePreviewPutsTheOldPasswordBack() {
        device(PHONE, "1111");
        prefs().edit().putBoolean("Pishnamaiesh_1_SMS", true).commit();
        ChangepassActivity screen = open(ChangepassActivity.class);
        change(screen, "2222", "2222");
        // With the preview on, Password1 already holds 2222 while the dialog is open; declining
        // writes 1111 back, sends nothing and still finishes the screen.
        assertEquals("2222", prefs().getString("Password1", null));
        answer(BUTTON_NEGATIVE);
        assertNull(sms());
        assertEquals("1111", prefs().getString("Password1", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(shadows = RefusingSmsManager.class)
    public void aFailedSendKeepsTheOldPassword() {
        // Under the RefusingSmsManager shadow a direct change leaves 1111 and keeps the screen
        // open, and the confirmed preview path leaves 1111 too.
        device(PHONE, "1111");
        ChangepassActivity screen = open(ChangepassActivity.class);
        change(screen, "2222", "2222");
        assertEquals("1111", prefs().getString("Password1", null));
        assertFalse(screen.isFinishing());

        prefs().edit().putBoolean("Pishnamaiesh_1_SMS", true).commit();
        screen = open(ChangepassActivity.class);
        change(screen, "2222", "2222");
        answer(BUTTON_POSITIVE);
        assertEquals("1111", prefs().getString("Password1", null));
    }
}
