/*
 * Login screen that checks a ten-character username and a password by length only, then opens
 * MainActivity. onCreate must run first: it binds the two inputs, starts a banner ad and prepares
 * an interstitial that reloads after every close. checkLogin relies on all of these. Nothing is
 * sent anywhere and no account is looked up.
 */
package com.quasaro.walletcashback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Login extends Activity {
    AdView adView;
    public InterstitialAd interstitialAd;
    public AdRequest interstitialRequest;



    private EditText usernameInput, passwordInput;


    /**
     * Accepts any non-null password of four or more characters, so "abc" fails and "abcd" passes.
     */
    private boolean isPasswordValid(String password) {

        return password != null && password.length() >= 4;
    }
    /**
     * Both checks run independently, so both fields can show an error at the same time. Navigation
     * happens only when the username is exactly 10 characters long and the password passes
     * isPasswordValid.
     */
    public void checkLogin(View v) {
        int usernameLength = usernameInput.length();
        if (usernameLength != 10) {
            usernameInput.setError("Invalid Number");
        }
        String password = passwordInput.getText().toString();
        if (!isPasswordValid(password)) {
            passwordInput.setError("Password cannot be empty");
        }
        if (usernameLength == 10  && isPasswordValid(password)) {
            // The interstitial is shown only if it is already loaded. MainActivity starts right
            // after either way, so a missing ad never blocks the login.
            if (interstitialAd.isLoaded()){
                interstitialAd.show();
            }
            Intent openMain=new Intent(this, MainActivity.class);
            startActivity(openMain);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatenew);

         MobileAds.initialize(getApplicationContext(),"YOUR_ADMOB_APP_ID");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        usernameInput = findViewById(R.id.username);
       passwordInput = findViewById(R.id.password);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        this.interstitialRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(this.interstitialRequest);
        // Loading a new ad on close keeps one ready for the next attempt, because an interstitial
        // can be shown once per load.
        this.interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                Login.this.interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });



    }



}
