/*
 * Ad close listener that holds a reference to the result activity. Its onClosed callback takes no
 * action.
 */
package app.heartrate.result;

import com.fenbevio.heartratemonitor.ui.main.fragment.heart.result.ResultHeartRateActivity;

import app.splash.AdManager;

public class ResultHeartRateHandler implements AdManager.AdCloseListener {

    public final ResultHeartRateActivity activity;

    public ResultHeartRateHandler(ResultHeartRateActivity activity) {
        this.activity = activity;
    }

    // Nothing happens when the ad is closed.
    @Override
    public void onClosed() {
    }
}
