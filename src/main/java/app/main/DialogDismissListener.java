/*
 * Click listener that dismisses the given dialog and then finishes the main activity. A single tap
 * both closes the dialog and leaves the screen, in that order.
 */
package app.main;

import android.app.Dialog;
import android.view.View;

import com.fenbevio.heartratemonitor.ui.main.MainActivity;

public class DialogDismissListener implements View.OnClickListener{
    private final Dialog dialog;
    private final MainActivity activity;

    public DialogDismissListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
