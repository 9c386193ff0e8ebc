/*
 * Sends the user onward after 500 ms, based on the welcomeScreenShown flag in default shared
 * preferences. When the flag is set, the user goes to MainActivity. When it is not, the user goes
 * to Login and the flag is set, so later launches go straight to MainActivity.
 */
package com.quasaro.walletcashback;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

public class Welcome extends Activity {

    /**
     * Static and assigned in onCreate, so it is null until a Welcome instance has been created.
     */
    public static SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        boolean welcomeScreenShown = pref.getBoolean("welcomeScreenShown", false);


        if (welcomeScreenShown) {

            // Handler allows you to schedule some action to run at some point in time

            new Handler().postDelayed(new Runnable() {
                public void run() {

                    Intent openMain = new Intent(Welcome.this, MainActivity.class);
                    startActivity(openMain);
                    finish();
                }


            }, 500);
        } else {

            new Handler().postDelayed(new Runnable() {
                public void run() {

                    Intent openLogin = new Intent(Welcome.this, Login.class);
                    startActivity(openLogin);
                    finish();
                }


            }, 500);
            // The flag is saved right away, before the delayed Login start runs. commit writes
            // synchronously.
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("welcomeScreenShown", true);
            editor.commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();


        // Finishing on pause keeps Welcome off the back stack once the next screen covers it.
        Welcome.this.finish();
    }
}
