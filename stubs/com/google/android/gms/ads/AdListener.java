// Stand-in for Google Mobile Ads' AdListener: c() is told when a shown interstitial is closed.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void c() {
    }
}
