/*
 * Binds a scrollable statistics layout that has no binding expressions: it only maps seven views
 * and exposes them through the base class. The dirty flag exists to report pending work until the
 * first executeBindings clears it, and setVariable accepts id 2 without binding it.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.heartrate.history.HistoryFragment;

import com.github.mikephil.charting.charts.BarChart;
import com.fenbevio.heartratemonitor.R;

public class FragmentStatisticsBinding extends FragmentHistoryBaseBinding {

    /**
     * Slot 0, the NestedScrollView root, is not listed; the constructor reads it from bindings and
     * clears its tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final NestedScrollView rootScroll;

    static {
        sViewsWithIds.put(R.id.barChart, 1);
        sViewsWithIds.put(R.id.tvMin, 2);
        sViewsWithIds.put(R.id.tvMiddle, 3);
        sViewsWithIds.put(R.id.tvMax, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.empty, 6);
    }

    public FragmentStatisticsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus the six ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds
    private FragmentStatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, not the slot numbers: the empty TextView is slot 6,
        // and tvMax, tvMiddle, tvMin come from slots 4, 3, 2.
        super(bindingComponent, root, 0
                , (BarChart) bindings[1]
                , (TextView) bindings[6]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootScroll = (NestedScrollView) bindings[0];
        this.rootScroll.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until the binding runs once.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind; only pending flags are cleared, so hasPendingBindings() returns
        // false after the first executeBindings().
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
        boolean variableSet;
        if (2 == variableId) {
            // the variable is accepted but not bound to any view
            final HistoryFragment controller = (HistoryFragment) variable;
            variableSet = true;
        } else {
            // Any other id returns false, so the caller knows the variable was not set.
            variableSet = false;
        }
        return variableSet;
    }
}
