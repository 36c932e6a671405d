/*
 * Click listener that makes any click on its view act like the back key of the held AboutActivity.
 */
package app.ui.about;

import android.view.View;

import com.fenbevio.heartratemonitor.ui.about.AboutActivity;

public class BackClickListener implements View.OnClickListener {

    public final AboutActivity activity;

    public BackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
