/*
 * Screen opened from Recharge once enough shares are counted. It offers two buttons: one opens
 * this app's Play Store page in the browser and records a value in the "MyPrefs1" preferences, and
 * the other opens a video page. Both try the interstitial first, which onCreate prepares and
 * reloads after every close. Back always leads to a new MainActivity and finishes this screen.
 */
package com.quasaro.walletcashback;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainRecharge extends Activity {
    public SharedPreferences prefs;
    Animation buttonAnimation;
    Button rateButton;
    Button videoButton;
    public InterstitialAd interstitialAd;
    public AdRequest interstitialRequest;
    int clickCount=1;






    /**
     * Back does not return to Recharge, which finished itself before opening this screen. Instead
     * it shows the interstitial if one is ready, starts a fresh MainActivity and finishes this
     * screen.
     */
    public void onBackPressed() {
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        Intent myIntent=new Intent(MainRecharge.this,MainActivity.class);
        startActivity(myIntent);
        finish();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        this.interstitialRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(this.interstitialRequest);
        // Reloading on close keeps an ad ready for the next button press or back press, since each
        // load can be shown once.
        this.interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                MainRecharge.this.interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Loaded once here and reused by both buttons, so onCreate must run before any click.
        buttonAnimation = AnimationUtils.loadAnimation(MainRecharge.this, R.anim.anime);
        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        rateButton=findViewById(R.id.rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // handle your button click here
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                }
                prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);

                SharedPreferences.Editor ed = prefs.edit();
                // Commits 3 under "z" in "MyPrefs1". This file is separate from the "rupees" file
                // that holds the earnings and share counters.
                ed.putInt("z",3);
                ed.commit();

                view.startAnimation(buttonAnimation);
                 Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                // The store page is opened through an https link rather than a market: URI, so it
                // can also open in a browser.
                startActivity(i);
                clickCount++;
            }
        });
        videoButton=findViewById(R.id.recharge1);
        videoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // handle your button click here
                if ( interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                view.startAnimation(buttonAnimation);
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=VIDEO_ID&t"));
                startActivity(i);
                // The toast is queued after the browser intent starts, so it appears over whatever
                // screen opens.
                Toast.makeText(getApplicationContext(),"Subscribe The Channel",Toast.LENGTH_LONG).show();

            }
        });

    }
}
