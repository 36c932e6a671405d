/*
 * Abstract data-binding base for a status item: it holds the HeartLevel to show plus the icon and
 * root views, which the subclass constructor passes in and which stay fixed.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.heart.HeartLevel;

public abstract class ItemStatusBaseBinding extends ViewDataBinding {

    public HeartLevel status;

    public final ImageView ivStatus;
     
    public final LinearLayout layoutRoot;

    public ItemStatusBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivStatus
        , LinearLayout layoutRoot
    ){
        super(bindingComponent, root, localFieldCount);
        this.ivStatus = ivStatus;
        this.layoutRoot = layoutRoot;
    }
}
