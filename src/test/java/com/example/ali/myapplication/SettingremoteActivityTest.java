/*
 * Robolectric tests for SettingremoteActivity on a screen opened after device(PHONE, "1234"). They
 * cover the permission request, adding and deleting a phone number with and without the report
 * toggle, the confirmed delete-all commands, the remote number range and the list request.
 */
package com.example.ali.myapplication;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.example.ali.myapplication.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingremoteActivityTest {
    private SettingremoteActivity screen;

    @Before
    public void openWithDevice() {
        device(PHONE, "1234");
        screen = open(SettingremoteActivity.class);
    }

    @Test
    public void asksForCallAndSmsInOneRequest() {
        // CALL_PHONE and SEND_SMS go in one request; after CALL_PHONE is granted, a fresh screen
        // asks only for SEND_SMS.
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS), requested(screen));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen = open(SettingremoteActivity.class);
        assertEquals(Arrays.asList(Manifest.permission.SEND_SMS), requested(screen));
    }

    @Test
    public void addAndDeleteNumberFollowTheReportToggle() {
        touch(screen.findViewById(R.id.add_BTN));
        assertEquals("لطفاً شماره تلفن را وارد نمایید!", toast());
        assertNull(sms());

        ((EditText) screen.findViewById(R.id.shomareTell_ETX)).setText("09351112233");
        touch(screen.findViewById(R.id.add_BTN));
        // Add and delete both read shomareTell_ETX: AD or DN followed by the number.
        assertEquals(PHONE + " 1234AD09351112233", sms());
        touch(screen.findViewById(R.id.dell_BTN));
        assertEquals(PHONE + " 1234DN09351112233", sms());

        screen.findViewById(R.id.gozareshHazfEzafehTell_TGB).performClick();
        // With gozarezhHazfEzafehShomareh_1 true, both codes gain a C before the number, so "AD"
        // becomes "ADC".
        assertTrue(prefs().getBoolean("gozarezhHazfEzafehShomareh_1", false));
        touch(screen.findViewById(R.id.add_BTN));
        assertEquals(PHONE + " 1234ADC09351112233", sms());
        touch(screen.findViewById(R.id.dell_BTN));
        assertEquals(PHONE + " 1234DNC09351112233", sms());
    }

    @Test
    public void deleteAllAsksFirst() {
        // Both delete-all buttons send only after the positive answer: DA for dellAll_BTN and DAR
        // for hazfRemoteALL_BTN.
        touch(screen.findViewById(R.id.dellAll_BTN));
        answer(BUTTON_NEGATIVE);
        assertNull(sms());
        touch(screen.findViewById(R.id.dellAll_BTN));
        answer(BUTTON_POSITIVE);
        assertEquals(PHONE + " 1234DA", sms());
        touch(screen.findViewById(R.id.hazfRemoteALL_BTN));
        answer(BUTTON_POSITIVE);
        assertEquals(PHONE + " 1234DAR", sms());
    }

    @Test
    public void deleteRemoteTakesOneTo250() {
        EditText remote = (EditText) screen.findViewById(R.id.shomareRemote_ETX);
        touch(screen.findViewById(R.id.hazfRemote_BTN));
        assertEquals("لطفاً شماره ریموت را وارد نمایید!", toast());
        // 0 and 251 sit just outside the accepted range and give the range toast; 250, its top, is
        // sent as DR250.
        for (String outside : new String[] {"0", "251"}) {
            remote.setText(outside);
            touch(screen.findViewById(R.id.hazfRemote_BTN));
            assertEquals("شماره ریموت عددی بین 1 تا 250 می باشد!", toast());
        }
        assertNull(sms());
        remote.setText("250");
        touch(screen.findViewById(R.id.hazfRemote_BTN));
        assertEquals(PHONE + " 1234DR250", sms());
    }

    @Test
    public void sendList() {
        touch(screen.findViewById(R.id.sendlist_BTN));
        assertEquals(PHONE + " 1234SL", sms());
    }
}
