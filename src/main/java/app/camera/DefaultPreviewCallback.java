/*
 * Bridges the camera's preview stream to FrameCallback. The frame bytes carry no size, so the size
 * is read from the camera's parameters on every frame.
 */
package app.camera;

import android.hardware.Camera;

/**
 * Hands each preview frame (NV21) of the default camera to the monitor's FrameCallback.
 */
public class DefaultPreviewCallback implements Camera.PreviewCallback {
    public final PulseCamera monitor;

    public DefaultPreviewCallback(PulseCamera monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        monitor.frameCallback.onFrame(data, size.width, size.height);
    }
}
