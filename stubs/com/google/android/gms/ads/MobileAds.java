// A stand-in for Google Mobile Ads' MobileAds (play-services-ads), not the real library: there is
// no ads SDK to start, so initialization completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The listener runs before initialize returns. The SDK reports completion later,
        // asynchronously.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
