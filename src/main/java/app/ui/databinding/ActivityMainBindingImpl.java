/*
 * Binds the main screen layout and its included navigator layout to a MainActivity. The
 * constructor maps the inflated views into a five-slot array, links the included binding and marks
 * both bindings dirty. setVariable stores the activity and sets bit 1. executeBindings then
 * consumes the bits, passes the activity on to the navigator and attaches the image view's click
 * listener. Clicks come back through onItemClick, which opens the drawer through the activity's
 * own binding.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.ui.main.MainActivity;

import app.ui.base.BaseBindingActivity;
import app.ui.listener.ClickListener;

public class ActivityMainBindingImpl extends ActivityMainBinding implements ClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the activity changed and bit 2 means a full first bind; the constructor replaces
     * this start value through markAllDirty.
     */
    public long mDirtyFlags = -1;
    public final ActivityMainBaseBinding navigator;
    public final ImageView mboundView1;
    public final View.OnClickListener mCallback19;

    static {
        // Slot 0 is the root drawer, slot 1 the image view, slot 2 this included layout, and slots
        // 3 and 4 the views looked up by id below.
        String[] includedLayouts = {"navigator"};
        int[] includedIndexes = {2};
        int[] includedLayoutIds = {R.layout.navigator};
        sIncludes.layouts[0] = includedLayouts;
        sIncludes.indexes[0] = includedIndexes;
        sIncludes.layoutIds[0] = includedLayoutIds;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.frReplace, 4);
    }

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each array slot is cast to the view type placed there by the layout order described in
        // the static block.
        super(bindingComponent, view, 0, (DrawerLayout) bindings[0], (FrameLayout) bindings[4], (TextView) bindings[3]);
        this.drawerLayout.setTag(null);
        this.navigator = (ActivityMainBaseBinding) bindings[2];
        if (this.navigator != null) {
            // the included layout's binding points back to this one
            setContainedBinding(this.navigator);
        }
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Registers this instance on the root view under the data binding tag, so the binding can
        // be found from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source id 1 comes back to onItemClick, which ignores it because this is the only
        // listener.
        this.mCallback19 = new ClickListener(this, 1);
        markAllDirty();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Before setVariable the activity is null, and the click does nothing.
        BaseBindingActivity activity = this.mainActivity;
        if (activity != null) {
            // The activity's binding must be an ActivityMainBinding, or the cast throws when the
            // image is clicked.
            DrawerLayout drawer = ((ActivityMainBinding) activity.binding).drawerLayout;
            drawer.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2 is accepted; any other id returns false and changes nothing.
        if (2 == variableId) {
            this.mainActivity = (MainActivity) variable;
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
        MainActivity mainActivity = this.mainActivity;
        // Mask 3 covers both bits. Flags 1 update only the navigator, and flags 2 run both
        // branches, so the navigator receives the activity on the first bind and after each
        // setVariable.
        if ((3L & dirtyFlags) != 0) {
            this.navigator.setActivity(mainActivity);
        }
        // Bit 2 is set only by markAllDirty, so the listener is attached on the first pass and is
        // not attached again when only the activity changes.
        if ((dirtyFlags & 2L) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback19);
        }
        // The included binding runs its own pending bindings after it has received the activity.
        executeBindingsOn(this.navigator);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With no own flags left, work can still be pending in the included layout.
        return this.navigator.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout observes the same lifecycle.
        this.navigator.setLifecycleOwner(lifecycleOwner);
    }

    public void markAllDirty() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending bit 1 is dropped; the navigator still gets
            // the activity, because mask 3 also matches bit 2.
            this.mDirtyFlags = 2L;
        }
        // The included binding must be a MainMenuBinding, or this cast throws.
        MainMenuBinding navigatorImpl = (MainMenuBinding) this.navigator;
        synchronized (navigatorImpl) {
            navigatorImpl.mDirtyFlags = 2L;
        }
        navigatorImpl.requestRebind();
        requestRebind();
    }
}
