// Stand-in for Google Mobile Ads' InterstitialAd: a load fills it at once, a() says it is loaded and
// b() shows it, using it up; nothing is drawn, and its listener hears that it closed a second later.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.c();
                }
            }
        }, 1000);
    }
}
