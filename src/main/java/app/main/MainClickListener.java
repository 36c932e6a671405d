/*
 * Click listener that opens the market page for the activity's userLink. The field is read at
 * click time, so any later change to it is used.
 */
package app.main;

import android.view.View;

import com.fenbevio.heartratemonitor.ui.main.MainActivity;

public class MainClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMarketPage(activity, activity.userLink);
    }
}
