/*
 * Builds the splash view, points it at MainActivity, and creates the interstitial on the AdManager
 * singleton with its unit id and a listener tied to that manager, then starts loading it. Last, it
 * posts SplashLaunchTask on the main looper to run after the splash view's delayMillis.
 */
package com.fenbevio.heartratemonitor.ui.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import app.splash.AdListener;
import app.splash.AdManager;
import app.splash.SplashLaunchTask;
import app.splash.SplashView;

import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.ui.main.MainActivity;

/**
 * The launcher: shows the splash, sets up the interstitial ad that MainActivity shows later, and
 * after the splash's delay opens MainActivity.
 */
public class SplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashView splashView = new SplashView(this);
        // Set before the task is posted, since SplashLaunchTask is built from this view.
        splashView.targetActivity = MainActivity.class;
        setContentView(splashView.splashView);

        AdManager adManager = AdManager.getInstance();
        adManager.interstitialAd = new InterstitialAd(this);
        adManager.interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        adManager.interstitialAd.setAdListener(new AdListener(adManager));
        adManager.loadAd();

        new Handler(Looper.getMainLooper()).postDelayed(new SplashLaunchTask(splashView),
                splashView.delayMillis);
    }
}
