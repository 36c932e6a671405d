/*
 * Dialog button handler that passes its activity to PermissionRequestActivity's static
 * onDialogDismissed, whichever button it is set on, just as cancelling the dialog does.
 */
package app.ui.permission;

import android.content.DialogInterface;

import com.fenbevio.heartratemonitor.base.permission.PermissionRequestActivity;

public class PermissionRetryListener implements DialogInterface.OnClickListener {
    public final PermissionRequestActivity activity;

    public PermissionRetryListener(PermissionRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionRequestActivity.onDialogDismissed(activity);
    }
}
