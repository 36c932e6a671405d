package app.main.measure;

import app.ui.permission.PermissionCallback;

/**
 * Holds the measure fragment for permission callbacks; a granted permission starts the measure.
 */
public class MeasureViewHolder implements PermissionCallback {
    public final MeasureFragment view;

    public MeasureViewHolder(MeasureFragment view) {
        this.view = view;
    }

    @Override
    public void onPermissionGranted() {
        ((MeasurePresenter) view.presenter).startMeasure(view.surfaceView, view.progressIndicator);
    }
}
