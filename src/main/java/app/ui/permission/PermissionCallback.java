package app.ui.permission;

/**
 * Told by PermissionRequestActivity when the asked permissions are granted.
 */
public interface PermissionCallback {
    void onPermissionGranted();
}
