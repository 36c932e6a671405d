/*
 * When the dialog is cancelled, passes its activity to PermissionRequestActivity's static
 * onDialogDismissed, the same route the retry button takes.
 */
package app.ui.permission;

import android.content.DialogInterface;

import com.fenbevio.heartratemonitor.base.permission.PermissionRequestActivity;

public class PermissionCancelListener implements DialogInterface.OnCancelListener {
    public final PermissionRequestActivity activity;

    public PermissionCancelListener(PermissionRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PermissionRequestActivity.onDialogDismissed(activity);
    }
}
