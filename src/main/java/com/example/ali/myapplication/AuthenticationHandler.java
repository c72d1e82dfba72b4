package com.example.ali.myapplication;

import android.hardware.fingerprint.FingerprintManager;
import android.widget.Toast;

/**
 * Shows a toast for each fingerprint callback and reports success through ddd().
 */
public class AuthenticationHandler extends FingerprintManager.AuthenticationCallback {

    private LoginActivity mainActivity;
    /**
     * The activity is the Context for the toasts and the one whose ddd() opens the main screen.
     */
    public AuthenticationHandler(LoginActivity _mainActivity) {
        mainActivity = _mainActivity;
    }


    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        Toast.makeText(mainActivity,"دوباره سعی نمایید!" , Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        Toast.makeText(mainActivity,"دوباره سعی نمایید!" , Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        super.onAuthenticationHelp(helpCode, helpString);
        Toast.makeText(mainActivity,"دوباره سعی نمایید!" , Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        mainActivity.ddd();
        Toast.makeText(mainActivity,"ورود با موفقیت انجام شد" , Toast.LENGTH_LONG).show();
    }
}
