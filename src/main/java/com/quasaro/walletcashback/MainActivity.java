/*
 * Main offers screen. It lists five offers with images and prices, keeps earnings and counters in
 * the "rupees" SharedPreferences file, and runs the navigation drawer, the share button and the
 * AdMob banner, interstitial and rewarded ads. onCreate loads the saved counters into fields, and
 * every handler that changes a counter updates the field and then commits it back under the same
 * key: "a" for earnings, "w" and "i" for the one-time claim flags, "s" for shares. Rewarded videos
 * and the offers at positions 1 and 3 each add 3, and the Recharge drawer entry opens only once
 * the stored earnings reach 50. The toolbar balance is rebuilt from storage only in onCreate and
 * in the refresh menu item.
 */
package com.quasaro.walletcashback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.roger.catloadinglibrary.CatLoadingView;

public class MainActivity extends AppCompatActivity
        implements RewardedVideoAdListener, NavigationView.OnNavigationItemSelectedListener {
    AdView bannerAd;
    private Button shareButton;
    public AdRequest interstitialRequest;
    public SharedPreferences prefs;
    Animation buttonAnimation;
    ListView listView;
    public RewardedVideoAd rewardedAd;

    public InterstitialAd interstitialAd;
    CatLoadingView loadingDialog;
    public TextView coinsText;
    /**
     * In-memory earnings, seeded from key "a" in onCreate and written back after every increase.
     * savedEarnings, by contrast, is re-read from storage for the display and the recharge check.
     */
    public int earnings = 0;
    public int savedEarnings = 0;
    final Context activityContext = this;
    /**
     * Counts confirmed share dialogs and is persisted under "s". Recharge reads the same key to
     * unlock its button.
     */
    int shareCount = 0;
    /**
     * One-time flag for the offer at list position 3. It starts at 1, becomes 2 once that reward
     * is granted, and is persisted under "i".
     */
    int offerThreeClaims = 1;
    /**
     * Image for each list row, paired by index with offerPrices. Positions 0 and 4 use the same
     * drawable.
     */
    Integer[] imageIds = {
            R.drawable.a,
            R.drawable.b,
            R.drawable.c,
            R.drawable.d,
            R.drawable.a

    };
    /**
     * Same one-time flag as offerThreeClaims, but for the row at position 1, persisted under "w".
     */
    int offerOneClaims=1;


    /**
     * Row labels for the adapter. The five entries match the five images and the five cases of the
     * item click switch.
     */
    String[] offerPrices = {
            "Rs.30",
            "Rs.40",
            "Rs.50",
            "Rs.60",
            "Rs.70",
    };

    /**
     * Requests one rewarded video; when the SDK grants the reward it calls onRewarded. It is
     * called only from onCreate.
     */
    private void loadRewardedAd() {
        this.rewardedAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    /**
     * Adds 3 to earnings and commits it under "a". commit writes synchronously, so the value is
     * stored before the method returns. The toolbar balance is not touched here; it changes on
     * refresh or on the next onCreate.
     */
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "rewarded", Toast.LENGTH_SHORT).show();
        earnings=earnings+3;
        prefs = getSharedPreferences("rupees", MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        e.putInt("a", earnings);
        e.commit();

    }

    /**
     * Required by RewardedVideoAdListener. A failed load is ignored and no new request is made, so
     * the rewarded rows at positions 2 and 4 then fall back to opening a store page.
     */
    public void onRewardedVideoAdFailedToLoad(int errorCode) {


    }

    public void onRewardedVideoAdLeftApplication() {


    }

    /**
     * Handles drawer entries, then always closes the drawer and returns true so the tapped entry
     * is treated as handled and selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.homepage) {
            interstitialAd.show();
        }

        else if (id == R.id.recharge) {

                prefs = getSharedPreferences("rupees", MODE_PRIVATE);
                // Earnings are re-read from storage rather than taken from the earnings field, so
                // the gate uses the committed value. At 3 per reward, 16 rewards give 48 and are
                // refused, while 17 give 51 and open Recharge.
                savedEarnings = prefs.getInt("a", 0);

            if (savedEarnings>=50){

                Intent openRecharge=new Intent(MainActivity.this,Recharge.class);
                startActivity(openRecharge);
                // Finishing removes this screen from the back stack. Recharge's back handler
                // therefore starts a new MainActivity instead of returning to this one.
                finish();
            }
            else
            {
                Toast.makeText(getApplicationContext(),"Minimum Recharge Rs : 50.",Toast.LENGTH_LONG).show();

                interstitialAd.show();
            }


        }

        else if (id == R.id.rate) {
            // The dialog's OK opens this app's own store page through a market: URI.
            // setCancelable(false) means back and outside taps do not dismiss it.
            interstitialAd.show();
            // build and show the dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);

            builder.setTitle("Congrats!!");
            builder
                    .setMessage("Rate this app with 5 stars.")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                            startActivity(intent);
                        }
                    });


            builder.create().show();
        }
        else if (id == R.id.exit) {

            finish();
        }

        // Runs for every entry, including exit after finish has been called.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }
    @Override
    public void onBackPressed() {
        // The first back press closes an open drawer. The default back behaviour runs only when
        // the drawer is already closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bannerAd = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        // Find the toolbar view inside the activity layout
        Toolbar toolbar = findViewById(R.id.toolbar);

        // Sets the Toolbar to act as the ActionBar for this Activity window.
        // Make sure the toolbar exists in the activity and is not null
        toolbar.setTitle("");
        // The balance view is created in code so onCreateOptionsMenu can attach it as a menu
        // item's action view. It must therefore exist before the menu is built.
        coinsText = new TextView(this);
        prefs = getSharedPreferences("rupees", MODE_PRIVATE);
        savedEarnings = prefs.getInt("a", 0);
        coinsText.setText("Rs:"+savedEarnings+"     ");
        // Seeds the in-memory counters from storage. On first launch no keys exist, so the
        // defaults apply: 0 earnings, claim flags of 1 and 0 shares.
        earnings=savedEarnings;
        offerOneClaims = prefs.getInt("w", 1);
        offerThreeClaims = prefs.getInt("i", 1);
        shareCount = prefs.getInt("s", 0);
        setSupportActionBar(toolbar);


        // Shows a loading dialog for a fixed three seconds, regardless of what has finished
        // loading.
        loadingDialog=new CatLoadingView();
        loadingDialog.show(getSupportFragmentManager(),"");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadingDialog.dismiss();

            }
        }, 3000);


        //rewarded Ad //
           rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
          // The activity itself is the listener, which is why it implements
          // RewardedVideoAdListener and its empty callbacks below.
          this.rewardedAd.setRewardedVideoAdListener(this);
          this.loadRewardedAd();

        // interstitial ad //

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        this.interstitialRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(this.interstitialRequest);
        // Reloads after each close so the next show call has a fresh ad to display.
        this.interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                MainActivity.this.interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });




        // Rows come from offerPrices and imageIds; the click listener below keys on the same
        // positions 0 to 4.
        AppListAdapter adapter = new
                AppListAdapter(this, offerPrices, imageIds);
        listView= findViewById(R.id.list);
        listView.setAdapter(adapter);




        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // Every position opens a confirmation dialog, but OK does something different per
                // row. Position 0 opens a store page. Positions 1 and 3 grant a one-time reward of
                // 3 only while an interstitial is ready. Positions 2 and 4 prefer a rewarded video
                // and otherwise open a store page.
                switch( position ) {
                    case 0 : {
                        // For position 0 the interstitial is shown as soon as the row is tapped,
                        // before the dialog appears.
                        interstitialAd.show();
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialogStyle);

                        builder.setTitle("Important");
                        builder
                                .setMessage("Click OK and Download it.\n"+"Note: Downloading the App is important. Then you will receive Recharge.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("market://details?id=" + AppConfig.app1Package));
                                        startActivity(intent);
                                    }
                                });


                        builder.show();
                        break;

                    }
                    case 1 : {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialogStyle);

                        builder.setTitle("Important");
                        builder
                                .setMessage("Click OK and Download it.\n"+"Note: Downloading the App is important. Then you will receive Recharge.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The reward and the store link are reached only while an
                                        // interstitial is loaded. Otherwise the user is told to
                                        // retry and nothing is counted.
                                        if ( interstitialAd.isLoaded()) {
                                            interstitialAd.show();
                                            // offerOneClaims goes from 1 to 2 and is committed
                                            // under "w", so this branch runs once until the app
                                            // data is cleared. A later OK still shows the ad but
                                            // adds nothing and opens no store page.
                                            if (offerOneClaims == 1) {

                                                earnings = earnings + 3;
                                                offerOneClaims++;
                                                prefs = getSharedPreferences("rupees", MODE_PRIVATE);
                                                SharedPreferences.Editor e = prefs.edit();
                                                e.putInt("a", earnings);
                                                e.putInt("w", offerOneClaims);
                                                e.commit();
                                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                                intent.setData(Uri.parse("market://details?id=" + AppConfig.app2Package));
                                                startActivity(intent);
                                            }
                                        }
                                        else{
                                            Toast.makeText(MainActivity.this,"Click Again in 5 Sec to Get Offer",Toast.LENGTH_SHORT).show();
                                            interstitialAd.show();
                                        }

                                    }
                                });
                        builder.show();
                        break;

                    }

                    case 2 : {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialogStyle);

                        builder.setTitle("Important");
                        builder
                                .setMessage("Click OK and Download it.\n"+"Note: Downloading the App is important. Then you will receive Recharge.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // With a rewarded video ready, the reward arrives through
                                        // onRewarded and adds 3. Without one, the store page for
                                        // AppConfig.app3Package opens and nothing is earned.
                                        if(rewardedAd.isLoaded()){
                                            rewardedAd.show();
                                        }
                                        else{
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("market://details?id=" + AppConfig.app3Package));
                                            startActivity(intent);


                                        }

                                    }

                                });

                        builder.show();

                        break;
                    }
                    case 3 : {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialogStyle);

                        builder.setTitle("Important");
                        builder
                                .setMessage("Click OK and Download it.\n"+"Note: Downloading the App is important. Then you will receive Recharge.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if ( interstitialAd.isLoaded()) {
                                            interstitialAd.show();
                                            // Same once-only pattern as position 1, but using
                                            // offerThreeClaims and key "i".
                                            if (offerThreeClaims == 1) {

                                                earnings = earnings + 3;
                                                offerThreeClaims++;
                                                prefs = getSharedPreferences("rupees", MODE_PRIVATE);
                                                SharedPreferences.Editor e = prefs.edit();
                                                e.putInt("a", earnings);
                                                e.putInt("i", offerThreeClaims);
                                                e.commit();
                                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                                intent.setData(Uri.parse("market://details?id=" + AppConfig.app4Package));
                                                startActivity(intent);
                                            }
                                        }

                                        else{
                                            // Unlike position 1, this branch does not try to show
                                            // the interstitial when none is loaded.
                                            Toast.makeText(MainActivity.this,"Click Again in 5 Sec to Get Offer",Toast.LENGTH_SHORT).show();
                                        }


                                    }
                                });


                        builder.show();
                        break;

                    }
                    case 4 : {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialogStyle);

                        builder.setTitle("Important");
                        builder
                                .setMessage("Click OK and Download it.\n"+"Note: Downloading the App is important. Then you will receive Recharge.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Same as position 2 but for app5Package. Here the retry
                                        // toast is also shown right after the store page opens.
                                        if(rewardedAd.isLoaded()){
                                            rewardedAd.show();
                                        }
                                        else{ Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("market://details?id=" + AppConfig.app5Package));
                                            startActivity(intent);




                                        Toast.makeText(MainActivity.this,"Click Again in 5 Sec to Get Offer",Toast.LENGTH_SHORT).show();}
                                    }
                                });

                        builder.show();
                        break;
                    }


                }
            }

        });
        // Sharing sends a referral text to the WhatsApp package only. If WhatsApp is missing, the
        // launch exception is caught and a toast is shown instead.
        shareButton=findViewById(R.id.share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // handle your button click here
                buttonAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anime);
                view.startAnimation(buttonAnimation);
                // build and show the dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);

                builder.setTitle("Congrats!!");
                builder
                        .setMessage("Refer your friends and Earn more! Earn Rs.25/friend whom you Invites to this app.")
                        .setCancelable(false)
                        .setPositiveButton("Okay..", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.setPackage("com.whatsapp");
                                intent.putExtra(Intent.EXTRA_TEXT, "Check out-'"+ MainActivity.this.getResources().getString(R.string.app_name)+"'app and Use Following to link to download.\n" + "Download and Register we both get Rs.25"+" https://play.google.com/store/apps/details?id=" + activityContext.getPackageName());
                                try {
                                    startActivity(intent);
                                } catch (android.content.ActivityNotFoundException ex) {
                                    Toast.makeText(getApplicationContext(), "WhatsApp not Installed", Toast.LENGTH_LONG).show();
                                }

                                // The count rises and is committed on every OK, whether or not
                                // WhatsApp opened, because this step runs after the try/catch.
                                // Recharge unlocks its button at 5.
                                shareCount++;
                                prefs = getSharedPreferences("rupees", MODE_PRIVATE);
                                SharedPreferences.Editor e = prefs.edit();
                                e.putInt("s", shareCount);
                                e.commit();
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {

                                    }
                                }, 5000);

                            }
                        });
                builder.create().show();

            }
        });


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation icon to the drawer. syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the drawer's menu icons in their own colours instead of a uniform
        // tint.
        navigationView.setItemIconTintList(null);



    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.main, menu);
        // Styles the balance view created in onCreate. This must happen after onCreate, because
        // coinsText is null before then.
        coinsText.setTextColor(getResources().getColor(R.color.white));
        coinsText.setPadding(5, 0, 5, 0);
        coinsText.setTypeface(null, Typeface.BOLD);
        coinsText.setTextSize(14);
        // The item's action view is coinsText, so the stored balance text appears in the toolbar
        // in place of the item title. SHOW_AS_ACTION_ALWAYS keeps it out of the overflow menu.
        menu.add(1, 1, 1, " Rs : 15 ").setActionView(coinsText).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        switch (item.getItemId()) {
            case R.id.refresh: {

                // Refresh re-reads key "a" so the toolbar shows the committed total, including
                // rewards added since onCreate.
                prefs = getSharedPreferences("rupees", MODE_PRIVATE);
                savedEarnings = prefs.getInt("a", 0);
                coinsText.setText("Rs:"+savedEarnings+"     ");
                Toast.makeText(getApplicationContext(),"Earning Refreshed",Toast.LENGTH_SHORT).show();
                interstitialAd.show();


            }

        }

            // Every item, refresh included, ends with the superclass result.
            return super.onOptionsItemSelected(item);

    }



    /**
     * The remaining rewarded-ad callbacks are required by the interface and do nothing. Since
     * loadRewardedAd is not called again after a video closes, at most one rewarded video is
     * loaded per onCreate.
     */
    public void onRewardedVideoAdLoaded() {

    }

    public void onRewardedVideoAdOpened() {

    }

    public void onRewardedVideoStarted() {

    }

    public void onRewardedVideoAdClosed() {

    }
}
