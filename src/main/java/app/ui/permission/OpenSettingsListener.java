/*
 * Dialog button handler that opens the system's app details settings screen for this app. It
 * launches from PermissionRequestActivity, so the result returns to that activity.
 */
package app.ui.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.fenbevio.heartratemonitor.base.permission.PermissionRequestActivity;

public class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final PermissionRequestActivity activity;

    public OpenSettingsListener(PermissionRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A package: URI made from the app's own package name selects which app's details page
        // opens.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // Together these flags always launch the settings screen into a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The result comes back to the activity under REQUEST_SETTINGS, which its result handler
        // has to match.
        activity.startActivityForResult(intent, PermissionRequestActivity.REQUEST_SETTINGS);
    }
}
