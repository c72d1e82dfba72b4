/*
 * Receives fingerprint authentication callbacks for LoginActivity: failure, error and help all
 * show the same retry toast, while success calls openMainScreen on the activity and then shows a
 * success toast.
 */
package com.example.ali.myapplication;

import android.hardware.fingerprint.FingerprintManager;
import android.widget.Toast;

/**
 * Shows a toast for each fingerprint callback and reports success through openMainScreen().
 */
public class AuthenticationHandler extends FingerprintManager.AuthenticationCallback {

    /**
     * Used both as the Context for every toast and as the target of openMainScreen on success.
     */
    private LoginActivity loginActivity;
    /**
     * The activity is the Context for the toasts, and its openMainScreen() runs on success.
     */
    public AuthenticationHandler(LoginActivity _loginActivity) {
        loginActivity = _loginActivity;
    }


    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        Toast.makeText(loginActivity,"دوباره سعی نمایید!" , Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        // The error code and text are ignored, so every kind of error looks the same to the user.
        Toast.makeText(loginActivity,"دوباره سعی نمایید!" , Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        super.onAuthenticationHelp(helpCode, helpString);
        Toast.makeText(loginActivity,"دوباره سعی نمایید!" , Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        // openMainScreen is called before the success toast is made.
        loginActivity.openMainScreen();
        Toast.makeText(loginActivity,"ورود با موفقیت انجام شد" , Toast.LENGTH_LONG).show();
    }
}
