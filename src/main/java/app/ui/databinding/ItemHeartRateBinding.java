/*
 * Binds one heart-rate row: a bmp TextView, a time TextView and a status icon, each driven by
 * values from the base class. Every setter stores its value, sets its own dirty bit, notifies the
 * property id and requests a rebind; executeBindings then snapshots and clears the flags and
 * redraws only the views whose bits, or the full-rebind bit, are set.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.heart.HeartLevel;

import common.util.ColorUtils;

public class ItemHeartRateBinding  extends ItemHeartRateBaseBinding {

    // bits 1: status, 2: bmp, 4: note, 8: timestamp, 16: full rebind
    public long mDirtyFlags = -1L;
    public final LinearLayout layoutRoot;
    
    public final TextView tvBmp;
     
    public final TextView tvTime;
     
    public final ImageView ivStatus;

    public ItemHeartRateBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots and no id map: root at 0, then tvBmp, tvTime and ivStatus.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // Receives the views found in the layout
    private ItemHeartRateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvBmp = (TextView) bindings[1];
        this.tvBmp.setTag(null);
        this.tvTime = (TextView) bindings[2];
        this.tvTime.setTag(null);
        this.ivStatus = (ImageView) bindings[3];
        this.ivStatus.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 16 marks every view dirty for the first executeBindings().
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Values are read after the flags are cleared, so a setter racing with this pass either
        // shows up now or leaves a bit for the next pass.
        final Integer actStatus = this.statusIndex;
        final Integer actBmp = this.bmpValue;
        String note = this.note;
        Long timestamp = this.timestamp;
        // 0x11 is status bit 1 plus full-rebind bit 16; 0x1c is note 4, timestamp 8 and full 16,
        // because the time text combines note and timestamp. Example: setNote alone gives flags 4,
        // so 4 & 0x1c is 4 and tvTime is redrawn, while 4 & 0x12 is 0 and tvBmp is left alone.
        long statusDirty = 0x11L & dirtyFlags;
        long timeDirty = dirtyFlags & 0x1cL;
        if ((0x12L & dirtyFlags) != 0L) {
            TextView tvBmp = this.tvBmp;
            // A null bmp leaves the text and color from the previous bind in place.
            if (actBmp != null) {
                // A value of 72 shows as 72bmp, and the color comes from ColorUtils for that
                // value.
                tvBmp.setText(actBmp + "bmp");
                tvBmp.setTextColor(ColorUtils.getHeartRateColor(tvBmp.getContext(), actBmp));
            }
        }
        if (timeDirty != 0L) {
            TextView tvTime = this.tvTime;
            if (timestamp != null) {
                // Note Rest gives Rest. followed by the formatted time; a null note gives the time
                // alone, while an empty note still adds the period and space.
                tvTime.setText(note != null
                        ? note + ". " + ColorUtils.formatTime(timestamp)
                        : ColorUtils.formatTime(timestamp));
            }
        }
        if (statusDirty != 0L) {
            ImageView ivStatus = this.ivStatus;
            if (actStatus != null) {
                // The status is used as an index into HeartLevel.values(), so it must lie between
                // 0 and the count minus one or the array access throws.
                ivStatus.setImageResource(HeartLevel.values()[actStatus].iconRes);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 3 to 6 go through the public setters, so flags, notification and rebind behave the
        // same as a direct setter call.
        if (5 == variableId) {
            setStatus((Integer) variable);
        } else if (4 == variableId) {
            setBmp((Integer) variable);
        } else if (3 == variableId) {
            setNote((String) variable);
        } else if (6 == variableId) {
            setTimestamp((Long) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNote(String note) {
        this.note = note;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setBmp(Integer bmp) {
        this.bmpValue = bmp;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setStatus(Integer status) {
        this.statusIndex = status;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
}
