/*
 * main runs this class through JUnitCore, so start executes under the Robolectric runner. It
 * prints each failure's stack trace to standard error and exits with 0 on success and 1 otherwise.
 */
package com.example.ali.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: does Android's part in Robolectric, the app's host here. It starts the launcher
 * activity that the PackageManager names, lets the splash's 4 seconds pass, opens the screen the
 * splash started and prints its class and the texts it shows.
 * Run it with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // Calling start directly would skip the Robolectric runner that provides the Android
        // environment; JUnitCore honours the @RunWith annotation.
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(launch);
        System.out.println("Started " + splash.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // If the splash started nothing, getNextStartedActivity gives null, open throws
        // NullPointerException and main reports a failure.
        Activity screen = open(shadowOf(splash).getNextStartedActivity());
        System.out.println("Opened " + screen.getClass().getName() + (splash.isFinishing() ? " (splash finished)" : ""));
        // android.R.id.content holds the layout set by setContentView, so views outside it are not
        // printed.
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's explicit component, and the same intent is handed to
        // the built activity; setup() takes it through create, start and resume.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text prints the hint in parentheses, or "(null)" when there is no hint;
            // Button and EditText are TextViews, so they print here too.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
