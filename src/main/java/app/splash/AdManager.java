package app.splash;

import android.os.RemoteException;

import b.c.b.b.a.k_2;
import b.c.b.b.f.a.wn2;

public class AdManager {
    public static AdManager instance;
    public k_2 interstitialAd;
    public AdCloseListener closeListener;
    public boolean loadAttempted = false;

    /**
     * Requests an ad only if one exists and is neither loading nor loaded, so repeated calls do
     * not stack requests.
     */
    public final void loadAd() {
        k_2 ad = interstitialAd;
        if (ad != null) {
            wn2 delegate = ad.a_6;
            boolean loading = false;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                if (delegate.e != null) {
                    loading = delegate.e.B();
                }
            } catch (RemoteException e) {
                // A failed remote check is logged and treated as not loading.
                b.c.b.b.c.p.e_2.r3("#007 Could not call remote method.", e);
            }
            // request a new ad only when none is loading or loaded
            if (!loading && !interstitialAd.a()) {
                b.c.b.b.a.e_2 request = new b.c.b.b.a.e_2.a_2().b();
                interstitialAd.b(request);
            }
        }
    }

    public void showAd(AdCloseListener listener) {
        k_2 ad = interstitialAd;
        if (ad != null && ad.a()) {
            // Clears the retry flag so a later failed load may retry once.
            loadAttempted = false;
            closeListener = listener;
            interstitialAd.f();
        } else {
            // With no ad ready, the caller continues at once instead of waiting for a close.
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
