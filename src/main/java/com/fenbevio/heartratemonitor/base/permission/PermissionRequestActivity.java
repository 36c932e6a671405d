/*
 * Gates on permissions without a layout. On creation it grants at once if all permissions are
 * already held, otherwise it asks the system. The system's result, or a return from settings,
 * either calls the listener and finishes or shows the refusal dialog. The dialog's buttons lead
 * back into asking or on to settings. The static listener and list are shared with the caller and
 * must be set before start, since both are read without null checks.
 */
package com.fenbevio.heartratemonitor.base.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenbevio.heartratemonitor.R;

import java.util.ArrayList;

import app.ui.permission.OpenSettingsListener;
import app.ui.permission.PermissionCallback;
import app.ui.permission.PermissionCancelListener;
import app.ui.permission.PermissionRetryListener;

/**
 * Asks for {@link #permissions}, which the caller sets with {@link #listener} before starting it.
 * Granted, it tells the listener and closes; refused, its dialog offers retry, cancel and the app's
 * settings page. It has no layout: only the system's request and the dialog show.
 */
public class PermissionRequestActivity extends AppCompatActivity {
    /**
     * Request code of the system permission request.
     */
    private static final int REQUEST_PERMISSIONS = 6738;
    /** Request code of the settings page, as OpenSettingsListener starts it. */
    public static final int REQUEST_SETTINGS = 6739;

    /**
     * Static, so one caller's values stay in place until the next caller overwrites them.
     */
    public static PermissionCallback listener;
    public static ArrayList<String> permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, so a recreated activity asks again.
        askPermissions();
    }

    /**
     * The retry button and a cancelled dialog both ask again for the permissions.
     */
    public static void onDialogDismissed(PermissionRequestActivity activity) {
        // Public and static so listeners in another package can reach the private askPermissions.
        activity.askPermissions();
    }

    private void askPermissions() {
        if (allGranted()) {
            onGranted();
        } else {
            // The list becomes an array for the request, and the answer arrives in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        super.onRequestPermissionsResult(requestCode, names, results);
        // An interrupted request gives no results and counts as refused.
        boolean granted = results.length > 0;
        for (int result : results) {
            // One refusal fails the whole request; for example, results {0, -1} give false.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            onGranted();
        } else {
            showRefusedDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings page: the permissions may have been granted there.
        if (requestCode == REQUEST_SETTINGS) {
            if (allGranted()) {
                onGranted();
            } else {
                showRefusedDialog();
            }
        }
    }

    /**
     * Checks each permission live; an empty list counts as all granted.
     */
    private boolean allGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void onGranted() {
        // The listener is told before finish, while this activity still exists.
        listener.onPermissionGranted();
        finish();
    }

    private void showRefusedDialog() {
        // Every refusal builds and shows a new dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.permission_message)
                .setPositiveButton(R.string.permission_retry, new PermissionRetryListener(this))
                // The cancel button cancels the dialog, which PermissionCancelListener handles.
                .setNegativeButton(R.string.permission_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The back key also cancels the dialog and reaches the same listener.
                        dialog.cancel();
                    }
                })
                .setNeutralButton(R.string.permission_settings, new OpenSettingsListener(this))
                .setOnCancelListener(new PermissionCancelListener(this))
                .show();
    }
}
