/*
 * Carries the opened camera from the consumer that opens it to the action that releases it.
 */
package app.camera;

import android.hardware.Camera;

/**
 * Holder of an opened {@link Camera}.
 */
public class CameraHolderImpl implements CameraHolder {
    public Camera camera;

    public CameraHolderImpl(Camera camera) {
        this.camera = camera;
    }
}
