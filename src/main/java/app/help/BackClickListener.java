/*
 * Click listener that hands a click on its view to the help fragment's back handling, so a button
 * behaves like the back action.
 */
package app.help;

import android.view.View;

import com.fenbevio.heartratemonitor.ui.help.HelpFragment;

public class BackClickListener implements View.OnClickListener {
    private final HelpFragment fragment;

    public BackClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBackPressed();
    }
}
