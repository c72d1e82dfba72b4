/*
 * Robolectric tests for the start of the app. They cover the splash's timer and its choice between
 * MainActivity and LoginActivity, and a splash destroyed or recreated before the timer. They also
 * cover login by app password and by fingerprint, and the main screen's settings button.
 */
package com.example.ali.myapplication;

import static com.example.ali.myapplication.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Nothing is started after 3900 ms, but after 100 ms more the splash is finishing and its
     * started screen is returned, so the switch falls after 3.9 s and by 4 s.
     */
    private String afterSplash() {
        SplashscreenActivity splash = open(SplashscreenActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    @Test
    public void splashOpensMainAfterFourSecondsOrLoginWhenLocked() {
        assertEquals(".MainActivity", afterSplash());
        prefs().edit().putBoolean("faallPass_TBB", true).commit();
        assertEquals(".LoginActivity", afterSplash());
    }

    @Test
    public void splashLeftOrRecreatedOpensOneScreenAtMost() {
        ActivityController<SplashscreenActivity> splash =
                Robolectric.buildActivity(SplashscreenActivity.class).setup();
        // A splash destroyed before its timer fires starts nothing, even after the full 4 seconds.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(next(splash.get()));

        splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // A recreated splash starts exactly one MainActivity; the second next(...) expects nothing
        // more.
        assertEquals(".MainActivity", next(splash.get()));
        assertNull(next(splash.get()));
    }

    @Test
    public void loginByAppPassword() {
        prefs().edit().putString("PasswordApp1", "5678").commit();
        LoginActivity login = open(LoginActivity.class);
        EditText password = (EditText) login.findViewById(R.id.ramzVorod_ETX);

        // The empty field and the wrong "1234" each give their toast, start nothing and leave the
        // login open; only "5678", the stored PasswordApp1, opens MainActivity.
        touch(login.findViewById(R.id.vorod_BTN));
        assertEquals("لطفاً رمز ورود برنامه را وارد نمایید!", toast());
        password.setText("1234");
        touch(login.findViewById(R.id.vorod_BTN));
        assertEquals("رمز ورود برنامه اشتباه است!", toast());
        assertNull(next(login));
        assertFalse(login.isFinishing());

        password.setText("5678");
        touch(login.findViewById(R.id.vorod_BTN));
        assertEquals(".MainActivity", next(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginByFingerprint() {
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        // Hardware and one enrolled fingerprint are set before the login opens, since
        // LoginActivity checks both in onCreate before authenticating.
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        LoginActivity login = open(LoginActivity.class);

        // A failed match shows the retry toast and keeps the login; a success opens MainActivity
        // and finishes the login.
        fingerprints.authenticationFails();
        assertEquals("دوباره سعی نمایید!", toast());
        assertNull(next(login));

        fingerprints.authenticationSucceeds();
        assertEquals(".MainActivity", next(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void mainButtonOpensSettings() {
        MainActivity main = open(MainActivity.class);
        touch(main.findViewById(R.id.setting_BTN));
        assertEquals(".SettingActivity", next(main));
    }
}
