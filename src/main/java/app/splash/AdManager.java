/*
 * Keeps one shared interstitial ad and decides whether to show it or skip it. showAd shows the ad
 * only when it is loaded, storing the listener that AdListener calls on close. Otherwise it starts
 * a load and calls the listener at once, so the caller continues either way.
 */
package app.splash;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    public static AdManager instance;
    public InterstitialAd interstitialAd;
    public AdCloseListener closeListener;
    public boolean loadAttempted = false;

    public final void loadAd() {
        if (interstitialAd != null) {
            // request a new ad only when none is loading or loaded
            if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                AdRequest request = new AdRequest.Builder().build();
                interstitialAd.loadAd(request);
            }
        }
    }

    public void showAd(AdCloseListener listener) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // Resets the flag so that the next failed load gets one retry again.
            loadAttempted = false;
            closeListener = listener;
            interstitialAd.show();
        } else {
            loadAd();
            listener.onClosed();
        }
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public interface AdCloseListener {
        void onClosed();
    }
}
