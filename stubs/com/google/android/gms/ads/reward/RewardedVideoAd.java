// Stand-in for Google Mobile Ads' RewardedVideoAd: it works as an interstitial (a load fills it at
// once, a() says it is loaded, b() shows it and uses it up) whose close gives its listener the reward.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class RewardedVideoAd {
    private final InterstitialAd video = new InterstitialAd(null);

    public void setRewardedVideoAdListener(final c listener) {
        video.setAdListener(new AdListener() {
            public void c() {
                listener.a(new RewardItem());
            }
        });
    }

    public void loadAd(String adUnitId, AdRequest request) {
        video.loadAd(request);
    }

    public boolean a() {
        return video.a();
    }

    public void b() {
        video.b();
    }
}
