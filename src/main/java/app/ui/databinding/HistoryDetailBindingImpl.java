/*
 * Binds the history detail layout to a DetailActivity through three clickable image views. The
 * constructor maps thirteen view slots, passes the views found by id to the parent and keeps the
 * root and the three images. It creates ClickListeners with source ids 1, 2 and 3, which the first
 * executeBindings attaches. onItemClick reads the activity at click time and then navigates back
 * or calls save or delete on its presenter.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.ui.main.fragment.history.detail.DetailActivity;
import com.fenbevio.heartratemonitor.ui.view.rate.HeartRateContainer;

import app.ui.base.BaseBindingActivity;
import app.heartrate.core.screen.main.fragment.history.detail.DetailActions;
import app.ui.listener.ClickListener;

public class HistoryDetailBindingImpl extends ActivityDetailBinding implements ClickListener.ClickCallback {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;
    public final CoordinatorLayout mboundView0;
    public final ImageView mboundView1;
    public final ImageView mboundView2;
    public final ImageView mboundView3;
    public final View.OnClickListener mCallback16;
    public final View.OnClickListener mCallback17;
    public final View.OnClickListener mCallback18;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 3 hold the root and the three images found without ids; slots 4 to 12 are
        // mapped from these ids.
        sViewsWithIds.put(R.id.tvNote, 4);
        sViewsWithIds.put(R.id.tvTime, 5);
        sViewsWithIds.put(R.id.imStatus, 6);
        sViewsWithIds.put(R.id.tvStatus, 7);
        sViewsWithIds.put(R.id.imHeartIconStatus, 8);
        sViewsWithIds.put(R.id.tvHeartRate, 9);
        sViewsWithIds.put(R.id.tvHeartRateUnit, 10);
        sViewsWithIds.put(R.id.heartContainer, 11);
        sViewsWithIds.put(R.id.empty, 12);
    }

    public HistoryDetailBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
    }

    private HistoryDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent's argument order differs from the slot order: slot 12 is passed first and
        // slot 5 last.
        super(bindingComponent, view, 0, (TextView) bindings[12], (HeartRateContainer) bindings[11], (ImageView) bindings[8], (ImageView) bindings[6], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[5]);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids 1, 2 and 3 go to images 1, 2 and 3 in that order, meaning back, save and delete in
        // onItemClick.
        this.mCallback16 = new ClickListener(this, 1);
        this.mCallback17 = new ClickListener(this, 2);
        this.mCallback18 = new ClickListener(this, 3);
        synchronized (this) {
            // Bit 2 makes the first executeBindings() pass attach the click listeners.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        if (sourceId == 1) {
            ComponentActivity activity = this.activity;
            // Null before setVariable, so clicks made before then are ignored.
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (sourceId == 2) {
            // Save and delete both need a presenter that implements DetailActions, or the cast
            // throws on click.
            BaseBindingActivity activity = this.activity;
            if (activity != null) {
                ((DetailActions) activity.presenter).onSaveClick();
            }
        } else if (sourceId == 3) {
            BaseBindingActivity activity = this.activity;
            if (activity != null) {
                ((DetailActions) activity.presenter).onDeleteClick();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            // The value must be a DetailActivity, or this cast throws ClassCastException.
            this.activity = (DetailActivity) variable;
            synchronized (this) {
                // Bit 1 marks a new activity. executeBindings() reads only bit 2, as listeners look up
                // the activity at click time.
                this.mDirtyFlags |= 1;
            }
            // Observers of property id 2 are notified, and a rebind is scheduled even though only
            // bit 1 changed.
            notifyPropertyChanged(2);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Once the constructor's bit 2 has been consumed, the listeners stay attached, and a later
        // activity change needs no rebind because clicks read the field directly.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback16);
            this.mboundView2.setOnClickListener(this.mCallback17);
            this.mboundView3.setOnClickListener(this.mCallback18);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including bit 1 alone from setVariable.
            return this.mDirtyFlags != 0;
        }
    }
}
