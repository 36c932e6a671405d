// A stand-in for Google Mobile Ads' InterstitialAd, not the real library: it serves no real ad. A
// load ends at once in onAdLoaded; show() uses the loaded ad up and reports it closed.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * onAdLoaded runs before this call returns. The SDK calls it later, on the main thread.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A load ends within loadAd, so none is ever in progress. */
    public boolean isLoading() {
        return false;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        // Shown and closed at once; the next show needs a new load.
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
