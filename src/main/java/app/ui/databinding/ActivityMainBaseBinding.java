/*
 * Abstract data-binding base for a layout tied to a MainActivity; the public activity field holds
 * it, and each subclass implements setActivity to supply it.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbevio.heartratemonitor.ui.main.MainActivity;

public abstract class ActivityMainBaseBinding extends ViewDataBinding {

    public MainActivity activity;

    public ActivityMainBaseBinding(Object bindingComponent, View root, int localFieldCount){
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setActivity(MainActivity activity);
}
