/*
 * Handles interstitial ad events for AdManager. A failed load is retried once, and the next shown
 * ad resets that allowance. Closing an ad notifies the stored close listener and preloads the next
 * ad.
 */
package app.splash;

public class AdListener extends com.google.android.gms.ads.AdListener {
    public final AdManager adsManager;

    public AdListener(AdManager adsManager) {
        super();
        this.adsManager = adsManager;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (!this.adsManager.loadAttempted) {
            this.adsManager.loadAttempted = true;
            this.adsManager.loadAd();
        }
    }

    @Override
    public void onAdClosed() {
        if (this.adsManager.closeListener != null) {
            this.adsManager.closeListener.onClosed();
        }
        this.adsManager.loadAd();
    }
}
