/*
 * Robolectric tests for MoresettingActivity, each on a screen opened after device(PHONE, "1234").
 * They cover the relay buttons, the relay-2 time kept in zamanRele1_1, the clock command built
 * from a picked time and date, the two toggles and back navigation. find collects views of one
 * type from a dialog's decor view, so the pickers can be set without ids.
 */
package com.example.ali.myapplication;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.example.ali.myapplication.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoresettingActivityTest {
    private MoresettingActivity screen;

    @Before
    public void openWithDevice() {
        device(PHONE, "1234");
        screen = open(MoresettingActivity.class);
    }

    @Test
    public void relayButtonsSendTheirCommands() {
        // buttons[i] pairs with commands[i] and the loop runs over buttons.length, so both arrays
        // must keep the same length and order.
        int[] buttons = {R.id.releh1ON_BTN, R.id.releh1off_BTN, R.id.releh2ON_BTN, R.id.releh2off_BTN,
                R.id.releh3ON_BTN, R.id.releh3off_BTN};
        String[] commands = {"RP1ON", "RP1OFF", "RP2ON", "RP2OFF", "RPRON", "RPROFF"};
        for (int i = 0; i < buttons.length; i++) {
            touch(screen.findViewById(buttons[i]));
            assertEquals(PHONE + " 1234" + commands[i], sms());
        }
    }

    @Test
    public void relay2TimeIsSentAndKept() {
        EditText time = (EditText) screen.findViewById(R.id.zamanRele_2_EXT);
        time.setText("");
        touch(screen.findViewById(R.id.ZamanRele_2_BTN));
        assertEquals("لطفاً مان رله دوم را وارد نمایید!", toast());
        assertNull(sms());

        time.setText("12");
        touch(screen.findViewById(R.id.ZamanRele_2_BTN));
        assertEquals(PHONE + " 1234R2T12", sms());
        // The time is saved under zamanRele1_1, and a fresh screen shows "12" again, so onCreate
        // fills the field from that key.
        assertEquals("12", prefs().getString("zamanRele1_1", null));
        screen = open(MoresettingActivity.class);
        assertEquals("12", ((EditText) screen.findViewById(R.id.zamanRele_2_EXT)).getText().toString());
    }

    @Test
    public void languageAndCalendar() {
        touch(screen.findViewById(R.id.taghirZaban_BTN));
        assertEquals(PHONE + " 1234CL", sms());
        touch(screen.findViewById(R.id.taghirTaghvim_BTN));
        assertEquals(PHONE + " 1234CD", sms());
    }

    /**
     * Depth-first in child order: a matching view is added and not searched further, other groups
     * are walked child by child, and the passed list is filled and returned, so get(0) is the
     * first match in tree order.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    @Test
    public void clockIsSetFromThePickedTimeAndDate() {
        Button sendTime = (Button) screen.findViewById(R.id.sendTime_BTN);
        touch(sendTime);
        // With nothing picked the time toast comes first; with only the time picked the date toast
        // follows and no SMS is sent.
        assertEquals("لطفاً زمان را تنظیم کنید!", toast());

        screen.findViewById(R.id.time_BTN).performClick();
        idle();
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TimePicker clock = find(dialog.getWindow().getDecorView(), TimePicker.class, new ArrayList<TimePicker>()).get(0);
        clock.setHour(7);
        clock.setMinute(30);
        answer(BUTTON_POSITIVE);
        assertEquals("07:30", ((Button) screen.findViewById(R.id.time_BTN)).getText().toString());
        touch(sendTime);
        assertEquals("لطفاً تاریخ را تنظیم کنید!", toast());
        assertNull(sms());

        screen.findViewById(R.id.date_BTN).performClick();
        idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> date = find(dialog.getWindow().getDecorView(), NumberPicker.class, new ArrayList<NumberPicker>());
        date.get(0).setValue(1398);
        date.get(1).setValue(5);
        date.get(2).setValue(9);
        answer(BUTTON_POSITIVE);
        // The three NumberPickers come in year, month, day order, and the button shows the date
        // zero-padded: 1398, 5, 9 becomes "1398/05/09".
        assertEquals("1398/05/09", ((Button) screen.findViewById(R.id.date_BTN)).getText().toString());
        touch(sendTime);
        // After TS come year, month, day, hour and minute with no separators: 1398, 05, 09, 07, 30
        // gives "139805090730".
        assertEquals(PHONE + " 1234TS139805090730", sms());
    }

    @Test
    public void previewToggleAsksBeforeTheNextSend() {
        // The toggle stores Pishnamaiesh_1_SMS true at once, so the next command goes out only on
        // the dialog's positive answer.
        screen.findViewById(R.id.PishnamayeshErsaal_TBB).performClick();
        assertTrue(prefs().getBoolean("Pishnamaiesh_1_SMS", false));
        touch(screen.findViewById(R.id.taghirZaban_BTN));
        assertNull(sms());
        answer(BUTTON_POSITIVE);
        assertEquals(PHONE + " 1234CL", sms());
    }

    @Test
    public void loginLockToggleLocksTheNextStart() {
        screen.findViewById(R.id.faalPass_TBB).performClick();
        assertTrue(prefs().getBoolean("faallPass_TBB", false));
        SplashscreenActivity splash = open(SplashscreenActivity.class);
        // The new splash reads faallPass_TBB; idling 4 seconds lets its timer fire, and it opens
        // LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(".LoginActivity", next(splash));
    }

    @Test
    public void backOpensSettings() {
        screen.onBackPressed();
        assertEquals(".SettingActivity", next(screen));
        assertTrue(screen.isFinishing());
    }
}
