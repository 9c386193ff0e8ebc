/*
 * Share-to-unlock screen opened from MainActivity's recharge entry. It shows the stored share
 * count from key "s" in "rupees" and lets the user send a referral text to WhatsApp, where each
 * tap adds one and commits it. Once the count reaches 5, the recharge button opens MainRecharge.
 * An interstitial is prepared in onCreate and reloaded after each close, and every button tries to
 * show it first. Back leads to a new MainActivity rather than a previous screen.
 */
package com.quasaro.walletcashback;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Recharge extends Activity {
    public SharedPreferences prefs;
     Animation buttonAnimation;
    Button rechargeButton;
    Button shareButton;
    TextView countText;
    public InterstitialAd interstitialAd;
    public AdRequest interstitialRequest;

    /**
     * savedShareCount holds the stored value read in onCreate. shareCount is the live counter that
     * clicks increase and persist.
     */
    int savedShareCount=0;

    int shareCount = 0;

    /**
     * MainActivity finished itself before opening this screen, so back starts a new MainActivity
     * and closes this one, after an interstitial if one is ready.
     */
    public void onBackPressed() {
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }

        Intent myIntent=new Intent(Recharge.this,MainActivity.class);
        startActivity(myIntent);
        finish();

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reshare);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        this.interstitialRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(this.interstitialRequest);
        this.interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                Recharge.this.interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }





        buttonAnimation = AnimationUtils.loadAnimation(Recharge.this, R.anim.anime);


        prefs = getSharedPreferences("rupees", MODE_PRIVATE);
        savedShareCount = prefs.getInt("s", 0);
        // This screen and MainActivity's share dialog both write key "s", so shares from either
        // place count toward the same unlock.
        shareCount=savedShareCount;
         countText=findViewById(R.id.count);
        countText.setText("Total Share : "+shareCount);

        shareButton=findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // handle your button click here
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                }
                view.startAnimation(buttonAnimation);
                 Intent intent = new Intent();
                 intent.setAction(Intent.ACTION_SEND);
                 intent.setType("text/plain");
                // Restricting the intent to the WhatsApp package means no chooser appears. Without
                // WhatsApp, startActivity throws and the catch below shows a toast.
                intent.setPackage("com.whatsapp");
                 intent.putExtra(Intent.EXTRA_TEXT, "Check out - '"+ Recharge.this.getResources().getString(R.string.app_name)+"' app and Use Following Refferal 'DGHX4SF' Code to Get Instant Rs.50 .\n"+"Download and Register we both get Rs.50 https://play.google.com/store/apps/details?id=" + Recharge.this.getPackageName());
                try {
                       startActivity(intent);
                   } catch (android.content.ActivityNotFoundException ex) {
                        // whatsapp package not available
                        Toast.makeText(getApplicationContext(), "WhatsApp not Installed", Toast.LENGTH_LONG).show();
                  }

                // The tap counts even when WhatsApp was missing and the catch branch ran.
                shareCount++;
                prefs = getSharedPreferences("rupees", MODE_PRIVATE);
                SharedPreferences.Editor e = prefs.edit();
                e.putInt("s", shareCount);
                e.commit();
                // The stored count is already updated, but the on-screen total changes only five
                // seconds later.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        countText.setText("Total Share : "+shareCount);

                    }
                }, 5000);


            }
        });
        rechargeButton=findViewById(R.id.recharge);
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // handle your button click here
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                }
                view.startAnimation(buttonAnimation);


                // Uses the in-memory count, which matches storage because every increase is
                // committed. For example, 3 shares stored from MainActivity plus 2 taps here makes
                // 5, which opens MainRecharge and finishes this screen; at 4 the toast is shown
                // instead.
                if(shareCount>=5){

                    Intent myIntent=new Intent(Recharge.this,MainRecharge.class);
                    startActivity(myIntent);
                    finish();


                }
                else{
                    Toast.makeText(getApplicationContext(),"Share the app to Unlock This Button",Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
