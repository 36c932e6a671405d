// A stand-in for Google Mobile Ads' AdListener, not the real library: the callbacks the app
// overrides or the stand-in InterstitialAd calls, each doing nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
