package com.example.ali.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The steps the tests share: a finger's touch, the SMS that went out, a dialog's answer. */
final class Ui {
    static final String PHONE = "09121234567";

    /** No SmsManager to be had: a send throws, as one without the SEND_SMS permission does. */
    @Implements(SmsManager.class)
    public static class RefusingSmsManager {
        /**
         * Takes effect only in a test that lists it in its shadows. While it does, sms() throws
         * too, since it calls getDefault().
         */
        @Implementation
        protected static SmsManager getDefault() {
            throw new SecurityException("no SEND_SMS");
        }
    }

    static SharedPreferences prefs() {
        // Reaches the screens' settings only while this name matches theirs. Any other name opens
        // a separate, empty file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /** Saves the SIM number and device password as the settings screen does. */
    static void device(String phone, String password) {
        // commit() writes before returning, so no write is still pending when the next step opens
        // a screen.
        prefs().edit().putString("phone1", phone).putString("Password1", password).commit();
    }

    static <T extends Activity> T open(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    static void idle() {
        // Runs the work posted to the main thread. Without it, the effects of clicks and touches
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ACTION_DOWN then ACTION_UP, as a finger does; the screens act on their touch listeners. */
    static void touch(View view) {
        // Both events share one down time, and UP follows 50 ms later. The point (1,1) lies inside
        // any view at least 2 px wide.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** "number text" of the last SMS sent since the previous call, or null when none went out. */
    static String sms() {
        ShadowSmsManager smsManager = shadowOf(SmsManager.getDefault());
        ShadowSmsManager.TextSmsParams sent = smsManager.getLastSentTextMessageParams();
        // The shadow keeps only the last message, so of two sends between calls only the second
        // shows.
        smsManager.clearLastSentTextMessageParams();
        return sent == null ? null : sent.getDestinationAddress() + " " + sent.getText();
    }

    /** The latest toast since the previous call, or null. */
    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE or _NEGATIVE) of the latest dialog. */
    static void answer(int which) {
        // Fails with a NullPointerException when no dialog was shown or it has no such button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    /** The permissions that the activity's latest request asked for. */
    static List<String> requested(Activity activity) {
        return Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Consumes the intent, so the next call gives the activity started after it.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }
}
