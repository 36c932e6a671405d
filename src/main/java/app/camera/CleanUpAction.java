/*
 * Tears the camera down in a fixed order: stop the preview, drop the frame callback, release, then
 * clear the holder and turn the torch flag off.
 */
package app.camera;

import android.hardware.Camera;

import io.reactivex.functions.Action;

/**
 * Releases the camera when the beats' subscription is disposed.
 */
public class CleanUpAction implements Action {
    private final PulseCamera monitor;

    public CleanUpAction(PulseCamera monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        // Nothing to release when the camera failed to open.
        if (monitor.cameraHolder == null) return;
        Camera camera = ((CameraHolderImpl) monitor.cameraHolder).camera;
        camera.stopPreview();
        camera.setPreviewCallback(null);
        camera.release();
        // Clearing the holder makes a repeated run return early.
        monitor.cameraHolder = null;
        monitor.setTorch(false);
    }
}
