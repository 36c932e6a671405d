/*
 * Maps the result layout into fields, tracks pending work in a dirty-flag word, and routes the
 * icon and the save button through ClickListener objects back to onItemClick with a source id. The
 * activity variable arrives through setVariable under id 2. Clicks read it when they happen, so
 * they act only once it is set. Saving reads the note and passes the presenter the "data" extra,
 * the chosen status ordinal and the note.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ClickListener;
import app.splash.AdManager;
import app.heartrate.result.HeartRateResultPresenter;
import app.heartrate.result.ResultHeartRateHandler;
import app.heartrate.result.status.HeartRateStatusAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.ui.main.fragment.heart.result.ResultHeartRateActivity;
import com.fenbevio.heartratemonitor.ui.view.rate.HeartRateContainer;

/**
 * Binds the heart-rate result screen. The icon at index 1 goes back, and the save button stores
 * the measure with its note and chosen status.
 */
public class ActivityResultHeartRateBindingImpl extends ActivityResultHeartRateBinding  implements ClickListener.ClickCallback {

    /**
     * Maps each view with an id to its slot in the array that mapBindings fills; it is static, so
     * all instances share it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 1: activity changed, bit 2: full rebind
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout rootLayout;
    public final ImageView mboundView1;
    public final FloatingActionButton fabSave;
    /**
     * Created once in the constructor; each listener hands its source id back to onItemClick.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    static {
        // Index 0 is the root layout and 1 and 2 are the bound icon and button, so the listed ids
        // take indexes 3 to 6.
        sViewsWithIds.put(R.id.tvBmp, 3);
        sViewsWithIds.put(R.id.heartContainer, 4);
        sViewsWithIds.put(R.id.recyclerViewStatus, 5);
        sViewsWithIds.put(R.id.edtNote, 6);
    }

    public ActivityResultHeartRateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count, indexes 0 to 6, and null means there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds
    private ActivityResultHeartRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the four views with ids in its own parameter order, not in slot
        // order.
        super(bindingComponent, root, 0, (EditText) bindings[6], (HeartRateContainer) bindings[4],
                (RecyclerView) bindings[5], (TextView) bindings[3]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find the bound views.
        this.rootLayout.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.fabSave = (FloatingActionButton) bindings[2];
        this.fabSave.setTag(null);
        // Tags the root with this binding so the library can return it for the same view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        synchronized (this) {
            // Only the full-rebind bit is set, so the first executeBindings() attaches both listeners.
            this.mDirtyFlags = 2L;
        }
        // Schedules the first executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 2 is the activity variable's id; any other id returns false and changes nothing.
        if (2 == variableId) {
            this.resultActivity = (ResultHeartRateActivity) variable;
            synchronized (this) {
                // OR keeps bits that are already pending; for example, a pending full rebind (2)
                // becomes 3.
                this.mDirtyFlags |= 1L;
            }
            // Observers hear of the change, then a rebind is scheduled.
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
            // The flags are taken and cleared under the lock, so a change during binding sets
            // flags for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Listeners are attached only on a full rebind; a later activity change does not reattach
        // them.
        if ((dirtyFlags & 2L) != 0L) {
            this.mboundView1.setOnClickListener(this.mCallback1);
            this.fabSave.setOnClickListener(this.mCallback2);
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

    /**
     * Every ClickListener of this binding ends here; ids other than 1 and 2 do nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Source 1 is the icon (mCallback1) and source 2 the save button (mCallback2). Both do
        // nothing while no activity is set.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // Read once, so the null check and the later uses see the same activity.
                ResultHeartRateActivity activity = this.resultActivity;
                if (activity != null) {
                    EditText noteEdit = this.noteEdit;
                    if (noteEdit != null) {
                        if (this.noteEdit.getText() != null) {
                            String note = this.noteEdit.getText().toString();
                            // The ad is requested before the measure is saved.
                            AdManager.getInstance().showAd(new ResultHeartRateHandler(activity));
                            // The presenter, the status adapter and the intent are all read from
                            // the activity at click time; ResultHeartRateActivity.start fills the
                            // "data" extra with the measured bpm.
                            HeartRateResultPresenter presenter = activity.presenter;
                            // The measure id comes from the "data" extra, or 0 when the extra is
                            // absent.
                            int measureId = activity.getIntent().getIntExtra("data", 0);
                            HeartRateStatusAdapter statusAdapter = activity.statusAdapter;
                            int selected = statusAdapter.selectedPosition;
                            // without a selection the last status is used
                            int position = selected == -1 ? statusAdapter.getItemCount() - 1 : selected;
                            // With 5 statuses and none selected, the ordinal at position 4 is
                            // saved.
                            presenter.saveRecord(measureId, statusAdapter.items.get(position).ordinal(), note);
                        }
                    }
                }
            }
        } else {
            ComponentActivity activity = this.resultActivity;
            if (activity != null) {
                // Goes back the same way the system back key does.
                activity.onBackPressed();
            }
        }
    }
}
