/*
 * Abstract data-binding base for a heart-rate list row: it holds a bmp reading, a timestamp, a
 * status index and a note, and subclasses implement one setter per value.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemHeartRateBaseBinding extends ViewDataBinding {

    public Integer bmpValue;
     
    public Long timestamp;
     
    public Integer statusIndex;
     
    public String note;

    public ItemHeartRateBaseBinding(Object bindingComponent, View root, int localFieldCount){
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setNote(String note);

    public abstract void setBmp(Integer bmp);

    public abstract void setStatus(Integer status);

    public abstract void setTimestamp(Long timestamp);
}
