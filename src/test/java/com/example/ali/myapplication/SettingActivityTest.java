/*
 * Robolectric tests for SettingActivity. They cover runtime permission requests, settings saved
 * while typing, the charge formula and the formula with charge password sent by SMS, navigation
 * through buttons and the options menu, and the exit dialog. Each test opens a fresh screen after
 * setting prefs, so onCreate reads them.
 */
package com.example.ali.myapplication;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.example.ali.myapplication.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Casts the view with that id; an id of a view that is not an EditText throws
     * ClassCastException.
     */
    private EditText field(SettingActivity setting, int id) {
        return (EditText) setting.findViewById(id);
    }

    @Test
    public void typingSavesTheSettings() {
        SettingActivity setting = open(SettingActivity.class);
        // The first open asks for CALL_PHONE and SEND_SMS together in that order; once CALL_PHONE
        // is granted, a new screen asks only for SEND_SMS.
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS), requested(setting));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        setting = open(SettingActivity.class);
        assertEquals(Arrays.asList(Manifest.permission.SEND_SMS), requested(setting));

        EditText phone = field(setting, R.id.shomaresimkart_ETX);
        phone.setText("0912");
        // The phone field turns red for a partial number such as "0912" and black for a full one;
        // the device password field is red at three digits.
        assertEquals(Color.RED, phone.getCurrentTextColor());
        phone.setText(PHONE);
        assertEquals(Color.BLACK, phone.getCurrentTextColor());
        field(setting, R.id.ramzOborDastgah_ETX).setText("123");
        assertEquals(Color.RED, field(setting, R.id.ramzOborDastgah_ETX).getCurrentTextColor());
        field(setting, R.id.ramzOborDastgah_ETX).setText("1234");
        field(setting, R.id.ramzVorodBarnameh_ETX).setText("5");
        // A one-character app password leaves FirstRun unset, while "56" sets it true.
        assertFalse(prefs().contains("FirstRun"));
        field(setting, R.id.ramzVorodBarnameh_ETX).setText("56");

        // No button was pressed: phone1, Password1 and PasswordApp1 were saved from typing alone.
        assertEquals(PHONE, prefs().getString("phone1", null));
        assertEquals("1234", prefs().getString("Password1", null));
        assertEquals("56", prefs().getString("PasswordApp1", null));
        assertTrue(prefs().getBoolean("FirstRun", false));
    }

    @Test
    public void chargeFormulaIsSentAndSaved() {
        device(PHONE, "1234");
        SettingActivity setting = open(SettingActivity.class);
        field(setting, R.id.formolSharzh_EXT).setText("50");
        touch(setting.findViewById(R.id.formolSharzh_BTN));
        // CF is followed by the formula text, and the same text is kept in formolSharzh1_1.
        assertEquals(PHONE + " 1234CF50", sms());
        assertEquals("50", prefs().getString("formolSharzh1_1", null));

        // An empty formula deletes it from the device, once the user agrees.
        field(setting, R.id.formolSharzh_EXT).setText("");
        touch(setting.findViewById(R.id.formolSharzh_BTN));
        // Declining the deletion question sends nothing; accepting sends "CF" with nothing after
        // it and saves an empty formula.
        answer(BUTTON_NEGATIVE);
        assertNull(sms());
        touch(setting.findViewById(R.id.formolSharzh_BTN));
        answer(BUTTON_POSITIVE);
        assertEquals(PHONE + " 1234CF", sms());
        assertEquals("", prefs().getString("formolSharzh1_1", null));

        // With the preview on, the formula is saved once the user sends it.
        prefs().edit().putBoolean("Pishnamaiesh_1_SMS", true).commit();
        setting = open(SettingActivity.class);
        field(setting, R.id.formolSharzh_EXT).setText("60");
        touch(setting.findViewById(R.id.formolSharzh_BTN));
        answer(BUTTON_POSITIVE);
        assertEquals(PHONE + " 1234CF60", sms());
        assertEquals("60", prefs().getString("formolSharzh1_1", null));
    }

    @Test
    @Config(shadows = RefusingSmsManager.class)
    public void formulaIsKeptUntilTheDeviceGetsIt() {
        device(PHONE, "1234");
        // Two dialogs follow this touch: the deletion question, whose positive answer neither
        // toasts nor changes the stored 50, then the preview. Under the RefusingSmsManager shadow
        // the confirmed send shows the permissions toast and keeps 50.
        prefs().edit().putString("formolSharzh1_1", "50").putBoolean("Pishnamaiesh_1_SMS", true).commit();
        SettingActivity setting = open(SettingActivity.class);
        field(setting, R.id.formolSharzh_EXT).setText("");
        touch(setting.findViewById(R.id.formolSharzh_BTN));
        answer(BUTTON_POSITIVE);
        assertNull(toast());
        assertEquals("50", prefs().getString("formolSharzh1_1", null));
        answer(BUTTON_POSITIVE);
        assertEquals("لطفاً دسترسی های برنامه را بررسی نمایید!", toast());
        assertEquals("50", prefs().getString("formolSharzh1_1", null));
    }

    @Test
    public void formulaAndChargePasswordNeedNumberPasswordAndText() {
        device(PHONE, "1234");
        SettingActivity setting = open(SettingActivity.class);
        EditText formula = field(setting, R.id.formolVaRamzSharzh_EXT);

        touch(setting.findViewById(R.id.formolVaRamzSharzh_BTN));
        assertEquals("لطفاً فرمول شارژ را وارد نمایید!", toast());
        formula.setText("5*3");
        field(setting, R.id.ramzOborDastgah_ETX).setText("12");
        touch(setting.findViewById(R.id.formolVaRamzSharzh_BTN));
        // With the formula filled, a two-digit device password gives the too-short toast and an
        // empty one its own toast.
        assertEquals("کلمه عبور دستگاه نباید کمتر از 4 رقم باشد!", toast());
        field(setting, R.id.ramzOborDastgah_ETX).setText("");
        touch(setting.findViewById(R.id.formolVaRamzSharzh_BTN));
        assertEquals("لطفاً کلمه عبور دستگاه را مشخص نمایید!", toast());
        field(setting, R.id.shomaresimkart_ETX).setText("");
        touch(setting.findViewById(R.id.formolVaRamzSharzh_BTN));
        // With both phone and device password empty the phone toast appears, so the phone is
        // checked before the device password.
        assertEquals("لطفاً شماره سیم کارت را وارد نمایید!", toast());
        assertNull(sms());

        field(setting, R.id.shomaresimkart_ETX).setText(PHONE);
        field(setting, R.id.ramzOborDastgah_ETX).setText("1234");
        touch(setting.findViewById(R.id.formolVaRamzSharzh_BTN));
        // AC is followed by the formula exactly as typed, "*" included.
        assertEquals(PHONE + " 1234AC5*3", sms());
    }

    @Test
    public void movesToTheOtherScreens() {
        SettingActivity setting = open(SettingActivity.class);
        touch(setting.findViewById(R.id.taghirRamz_BTN));
        assertEquals(".ChangepassActivity", next(setting));
        setting.findViewById(R.id.tellVaRemote).performClick();
        assertEquals(".SettingremoteActivity", next(setting));
        // Options menu item 1 opens HelpActivity and item 2 AboutActivity; item 3 is the exit
        // question tested below.
        shadowOf(setting).clickMenuItem(1);
        assertEquals(".HelpActivity", next(setting));
        shadowOf(setting).clickMenuItem(2);
        assertEquals(".AboutActivity", next(setting));
        setting.onBackPressed();
        assertEquals(".MainActivity", next(setting));
        assertTrue(setting.isFinishing());

        // A fresh screen is needed because back finished the one above; moreSetting_BTN also
        // finishes the screen it starts from.
        setting = open(SettingActivity.class);
        setting.findViewById(R.id.moreSetting_BTN).performClick();
        assertEquals(".MoresettingActivity", next(setting));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void exitAsksThenClosesTheApp() {
        SettingActivity setting = open(SettingActivity.class);
        shadowOf(setting).clickMenuItem(3);
        assertEquals("آیا مایل به خروج از برنامه هستید؟",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Declining leaves the screen running; accepting the second question finishes it.
        answer(BUTTON_NEGATIVE);
        assertFalse(setting.isFinishing());
        shadowOf(setting).clickMenuItem(3);
        answer(BUTTON_POSITIVE);
        assertTrue(setting.isFinishing());
    }
}
