// Stand-in for Google Mobile Ads' RewardedVideoAd: it works as an interstitial (a load fills it at
// once, isLoaded() says so, show() shows it and uses it up) whose close gives its listener the reward.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class RewardedVideoAd {
    private final InterstitialAd video = new InterstitialAd(null);

    /**
     * Only onRewarded is ever called here; the library also reports load, open, start and close.
     */
    public void setRewardedVideoAdListener(final RewardedVideoAdListener listener) {
        video.setAdListener(new AdListener() {
            public void onAdClosed() {
                listener.onRewarded(new RewardItem());
            }
        });
    }

    public void loadAd(String adUnitId, AdRequest request) {
        video.loadAd(request);
    }

    public boolean isLoaded() {
        return video.isLoaded();
    }

    public void show() {
        video.show();
    }
}
