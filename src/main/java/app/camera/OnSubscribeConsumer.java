/*
 * Acquires the camera when the beat stream is subscribed and starts capture; CleanUpAction undoes
 * each step on dispose.
 */
package app.camera;

import android.hardware.Camera;

import io.reactivex.functions.Consumer;

/**
 * Opens the camera when the beats are subscribed to: the default camera for a cameraId of -1,
 * else the camera with that id; then shows its preview on the surface with the torch on.
 */
public class OnSubscribeConsumer<T> implements Consumer<T> {
    private final PulseCamera monitor;

    public OnSubscribeConsumer(PulseCamera monitor) {
        this.monitor = monitor;
    }

    @Override
    public void accept(T disposable) {
        // Camera.open() takes the first back-facing camera, while an id can select any camera,
        // front-facing ones included.
        Camera camera = monitor.cameraId == -1 ? Camera.open() : Camera.open(monitor.cameraId);
        monitor.cameraHolder = new CameraHolderImpl(camera);
        // The surface and the frame callback are set before configureCamera starts the preview.
        monitor.bindPreview();
        monitor.configureCamera();
        monitor.setTorch(true);
    }
}
