/*
 * Binds one status item: an icon and a label taken from a HeartLevel, with the icon scaled up when
 * the view is activated. setVariable stores the status and sets bit 1; the constructor sets bit 2
 * for the first full pass. executeBindings redraws icon, scale and label on either bit, and
 * applies the label's marquee settings only on the full pass.
 */
package app.ui.databinding;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.heart.HeartLevel;

public class ItemStatusBinding extends ItemStatusBaseBinding {

    // bit 1: status changed, bit 2: full rebind
    public long mDirtyFlags = -1L;
    public final TextView tvLabel;

    public ItemStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root at 0, icon at 1, label at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Receives the views found in the layout
    private ItemStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]
                );
        this.ivStatus.setTag(null);
        this.layoutRoot.setTag(null);
        this.tvLabel = (TextView) bindings[2];
        this.tvLabel.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
        final HeartLevel actStatus = this.status;
        int iconRes = 0;
        // 3L covers both bit 1 and bit 2, so the first pass binds the icon and label even before
        // any status is set.
        long statusDirty = 3L & dirtyFlags;
        int titleRes;
        // With no status both resources stay 0, and setImageResource(0) leaves the icon empty.
        if (statusDirty != 0L && actStatus != null) {
            titleRes = actStatus.titleRes;
            iconRes = actStatus.iconRes;
        } else {
            titleRes = 0;
        }
        if (statusDirty != 0L) {
            ImageView ivStatus = this.ivStatus;
            ivStatus.setImageResource(iconRes);
            // The activated state is read only here, so the scale follows it only when the status
            // is rebound: 1.3 when activated, 1.0 otherwise.
            boolean activated = ivStatus.isActivated();
            ViewPropertyAnimator animator = ivStatus.animate();
            // the activated (selected) status is shown enlarged
            float scale;
            if (activated) {
                scale = 1.3F;
            } else {
                scale = 1.0F;
            }
            animator.scaleX(scale).scaleY(scale).start();
            this.tvLabel.setText(titleRes);
        }
        // Marquee setup runs once, on the full pass; setSelected(true) is what lets the
        // single-line label scroll, and the repeat limit of Integer.MAX_VALUE keeps it repeating.
        if ((dirtyFlags & 2L) != 0L) {
            TextView tvLabel = this.tvLabel;
            tvLabel.setSingleLine();
            tvLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvLabel.setSelected(true);
            tvLabel.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false and change nothing.
        if (1 == variableId) {
            this.status = (HeartLevel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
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
}
