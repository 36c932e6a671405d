package app.main.measure;

import app.ui.permission.PermissionCallback;

/**
 * Holds the measure fragment for permission callbacks; it declares no methods of its own.
 */
public class MeasureViewHolder implements PermissionCallback {
    private final MeasureFragment view;

    public MeasureViewHolder(MeasureFragment view) {
        this.view = view;
    }

}
