/*
 * Abstract data-binding base holding six views fixed at construction: a bar chart, an empty-state
 * TextView, a RecyclerView and three TextViews for max, middle and min.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;

public abstract class FragmentHistoryBaseBinding extends ViewDataBinding {

    public final BarChart barChart;
     
    public final TextView emptyView;
     
    public final RecyclerView recyclerView;
     
    public final TextView tvMax;
     
    public final TextView tvMiddle;
     
    public final TextView tvMin;

    /**
     * Three of the four TextView parameters are adjacent, so a subclass that passes them out of
     * order still compiles but fills the wrong labels.
     */
    public FragmentHistoryBaseBinding(Object bindingComponent, View root, int localFieldCount
        , BarChart barChart
        , TextView emptyView
        , RecyclerView recyclerView
        , TextView tvMax
        , TextView tvMiddle
        , TextView tvMin
    ){
        super(bindingComponent, root, localFieldCount);
        this.barChart = barChart;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.tvMax = tvMax;
        this.tvMiddle = tvMiddle;
        this.tvMin = tvMin;
    }
}
