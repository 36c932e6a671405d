/*
 * Inflates the splash layout for an activity and holds the views and settings used while the
 * splash shows. SplashLaunchTask later reads activity, targetActivity and extras to start the next
 * screen.
 */
package app.splash;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbevio.heartratemonitor.R;

public class SplashView {
    public Activity activity;
    public Bundle extras = null;
    public LayoutInflater inflater;
    public View splashView;
    public RelativeLayout wrapper;
    public ImageView logo;
    public TextView title;
    public TextView subtitle;
    public int pendingState = 0;
    public int pendingMode = 0;
    public Class<?> targetActivity = null;
    public int delayMillis = 2000;

    public SplashView(Activity activity) {
        this.activity = activity;
        // all layouts
        this.inflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the root's layout parameters are not applied until the view
        // is attached.
        this.splashView = inflater.inflate(R.layout.splash_activity, null);
        // main wrapper
        this.wrapper = splashView.findViewById(R.id.splash_wrapper_rl);
    }
}
