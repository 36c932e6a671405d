/*
 * Gives the merged lookup an entry for the camera module that answers every layout id with null,
 * both for a single root view and for an array of views.
 */
package app.camera;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The camera module's mapper. The module has no layouts of its own, so it binds none.
 */
public class CameraDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Null tells the merged mapper that this layout is not bound here.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        return null;
    }
}
