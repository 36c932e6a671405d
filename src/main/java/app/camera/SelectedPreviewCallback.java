/*
 * Adds nothing to the default frame handling; only the type marks the chosen-camera case.
 */
package app.camera;

/**
 * Hands each preview frame of a camera chosen by its id to the monitor's FrameCallback.
 */
public class SelectedPreviewCallback extends DefaultPreviewCallback {

    public SelectedPreviewCallback(PulseCamera monitor) {
        super(monitor);
    }
}
