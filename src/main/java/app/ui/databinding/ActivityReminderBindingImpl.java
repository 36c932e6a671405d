/*
 * Binds the reminder layout to a ReminderActivity so that two views forward their clicks to it.
 * The constructor casts six mapped view slots and creates one ClickListener per clickable view,
 * each with its own source id. It then sets bit 2, so the first executeBindings attaches the
 * listeners. Each click looks up the activity at that moment: id 1 navigates back, and id 2 asks
 * the presenter to handle the reminder. No view content is bound here, only listeners.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.ui.reminder.ReminderActivity;

import app.ui.base.BaseBindingActivity;
import app.heartrate.core.screen.reminder.ReminderActions;
import app.ui.listener.ClickListener;

public class ActivityReminderBindingImpl extends ActivityReminderBinding implements ClickListener.ClickCallback {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;
    public final CoordinatorLayout mboundView0;
    public final ImageView mboundView1;
    public final LinearLayout mboundView2;
    public final View.OnClickListener mCallback57;
    public final View.OnClickListener mCallback56;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 hold the root, the image view and the linear layout, which are found
        // without ids; slots 3 to 5 hold the views listed here.
        sViewsWithIds.put(R.id.swEnable, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.mAdView, 5);
    }

    public ActivityReminderBindingImpl(DataBindingComponent bindingComponent, View view) {
        // No included layouts, so null is passed for them; six is the number of view slots.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private ActivityReminderBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AdView) bindings[5], (Switch) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source id 1 belongs to the image view and id 2 to the linear layout; onItemClick
        // branches on these ids.
        this.mCallback57 = new ClickListener(this, 1);
        this.mCallback56 = new ClickListener(this, 2);
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        if (sourceId == 1) {
            ComponentActivity activity = this.reminderActivity;
            // A null activity, as before setVariable is called, makes the click do nothing.
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (sourceId == 2) {
            // The presenter must implement ReminderActions, or the cast throws on click.
            BaseBindingActivity activity = this.reminderActivity;
            if (activity != null) {
                ((ReminderActions) activity.presenter).onReminderClick();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2 is accepted. The bit 1 it sets is not read by executeBindings(), as
        // listeners fetch the activity when clicked.
        if (2 == variableId) {
            this.reminderActivity = (ReminderActivity) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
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
        // Bit 2 is set only by the constructor, so the listeners are attached once and a later
        // setVariable does not attach them again.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback57);
            this.mboundView2.setOnClickListener(this.mCallback56);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also returns true when only bit 1 is set, although executeBindings has no work for
            // that bit.
            return this.mDirtyFlags != 0;
        }
    }
}
