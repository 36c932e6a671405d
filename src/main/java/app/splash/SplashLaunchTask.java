/*
 * Leaves the splash screen as a Runnable. It starts the target activity set on the SplashView,
 * copies any extras bundle into the Intent, then finishes the splash activity so it does not stay
 * on the back stack.
 */
package app.splash;

import android.content.Intent;
import android.os.Bundle;

public class SplashLaunchTask implements Runnable {
    public final SplashView view;

    public SplashLaunchTask(SplashView splashView) {
        view = splashView;
    }

    @Override
    public void run() {
        Intent i = new Intent(view.activity, view.targetActivity);
        Bundle bundle = view.extras;
        if (bundle != null) {
            i.putExtras(bundle);
        }
        view.activity.startActivity(i);
        view.activity.finish();
    }
}
