package app.splash;

public class AdListener extends b.c.b.b.a.c_2 {
    public final AdManager adsManager;

    public AdListener(AdManager adsManager) {
        super();
        this.adsManager = adsManager;
    }

    @Override
    public void b(int errorCode) {
        // Retries a failed load once. The flag is cleared only when an ad is shown.
        if (!this.adsManager.loadAttempted) {
            this.adsManager.loadAttempted = true;
            this.adsManager.loadAd();
        }
    }

    @Override
    public void a() {
        // After a close, notifies the waiting caller first, then preloads the next ad.
        if (this.adsManager.closeListener != null) {
            this.adsManager.closeListener.onClosed();
        }
        this.adsManager.loadAd();
    }
}
