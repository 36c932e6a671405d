/*
 * Binds the measurement screen and turns two clicks into actions on its MeasureFragment. The
 * constructor maps eleven views, tags the root with this binding, creates two ClickListeners with
 * source ids 1 and 2, then marks a full rebind. On that full rebind executeBindings attaches
 * listener 1 to btnStart and listener 2 to progressCircle. onItemClick dispatches on the source
 * id: 1 toggles sound on the fragment's presenter; 2 requests the camera permission through
 * PermissionRequestActivity on API 23 and up, or starts a measurement directly on older versions.
 * setVariable only stores the fragment, which both handlers read when clicked.
 */
package app.ui.databinding;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.ClickListener;
import app.ui.base.BaseBindingFragment;
import app.main.measure.MeasureFragment;
import app.main.measure.MeasurePresenter;
import app.main.measure.MeasureViewHolder;

import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.base.permission.PermissionRequestActivity;
import com.fenbevio.heartratemonitor.ui.view.beat.BeatGraphView2;
import com.fenbevio.heartratemonitor.ui.view.beat.CircularProgressIndicator;

import java.util.ArrayList;

public class FragmentMeasureBinding extends FragmentMeasureBaseBinding implements ClickListener.ClickCallback {

    /**
     * Maps layout ids to slots in the bindings array; slots 0 to 2 (root layout, start button,
     * progress circle) are not listed, and the constructor clears their tags after reading them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 1: fragment changed, bit 2: full rebind
    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback6;

    static {
        sViewsWithIds.put(R.id.flheart, 3);
        sViewsWithIds.put(R.id.preview, 4);
        sViewsWithIds.put(R.id.imHeart, 5);
        sViewsWithIds.put(R.id.tv_number, 6);
        sViewsWithIds.put(R.id.tv_dvd, 7);
        sViewsWithIds.put(R.id.tv_notifi, 8);
        sViewsWithIds.put(R.id.beatGraphView2, 9);
        sViewsWithIds.put(R.id.adViewContainer, 10);
    }

    public FragmentMeasureBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots, indices 0 to 10, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds
    private FragmentMeasureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not index order; for example
        // bindings[1] becomes btnStart and bindings[2] progressCircle.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[10],
                (BeatGraphView2) bindings[9],
                (Button) bindings[1],
                (FrameLayout) bindings[3],
                (ImageView) bindings[5],
                (SurfaceView) bindings[4],
                (CircularProgressIndicator) bindings[2],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[6]);
        this.btnStart.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressCircle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback5 = new ClickListener(this, 1);
        this.mCallback6 = new ClickListener(this, 2);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Source id 1 comes from the btnStart listener, 2 from the progressCircle listener; any
        // other id is ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                MeasureFragment measureFragment = this.fragment;
                if (measureFragment != null) {
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached.
                    Context context = measureFragment.requireContext();
                    MeasureViewHolder holder = new MeasureViewHolder(measureFragment);
                    ArrayList<String> permissions = new ArrayList<String>();
                    permissions.add("android.permission.CAMERA");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Both static fields are written before startActivity; being static they
                        // hold one pending request at a time, and a later click replaces them.
                        PermissionRequestActivity.listener = holder;
                        PermissionRequestActivity.permissions = permissions;
                        context.startActivity(new Intent(context, PermissionRequestActivity.class));
                    } else {
                        // no runtime permission needed before Android M
                        MeasureFragment fragment = holder.view;
                        ((MeasurePresenter) fragment.presenter).startMeasure(fragment.surfaceView, fragment.progressIndicator);
                    }
                }
            }
        } else {
            // Typed as BaseBindingFragment to reach the presenter field, which is cast to
            // MeasurePresenter; a null fragment makes the click a no-op.
            BaseBindingFragment fragment = this.fragment;
            if (fragment != null) {
                ((MeasurePresenter) fragment.presenter).toggleSound();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.fragment = (MeasureFragment) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Listeners are attached only on the full rebind; a fragment change sets bit 1 alone and
        // needs nothing here because the handlers read the field at click time.
        if ((dirtyFlags & 2L) != 0L) {
            this.btnStart.setOnClickListener(this.mCallback5);
            this.progressCircle.setOnClickListener(this.mCallback6);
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
}
