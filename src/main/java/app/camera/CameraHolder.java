package app.camera;

/**
 * Holds the device camera that PulseCamera opened.
 */
public interface CameraHolder {
}
