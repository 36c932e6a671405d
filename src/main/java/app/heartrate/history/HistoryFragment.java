/*
 * Fragment for the heart-rate history screen, showing a bar chart, a list of records and a
 * min/avg/max summary. The presenter it creates fills each of these through HistoryView callbacks.
 * setupListeners registers the fragment with the default EventBus, sets the host activity's title
 * and starts the load. onDestroyView undoes the registration and destroys the presenter. A delete
 * event re-runs the whole load, and tapping a list item opens the detail screen for that record.
 */
package app.heartrate.history;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import app.model.HeartRateRecord;
import app.event.DeleteHeartRateEvent;
import app.heartrate.history.adapter.HistoryRecordAdapter;
import app.ui.adapter.BindingRecyclerAdapter;
import app.ui.adapter.ItemClickCallback;
import app.ui.base.BaseBindingActivity;
import app.ui.base.BaseBindingFragment;
import app.ui.base.BasePresenter;
import app.ui.databinding.ActivityMainBinding;
import app.ui.databinding.FragmentHistoryBaseBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.ui.main.MainActivity;
import com.fenbevio.heartratemonitor.ui.main.fragment.history.detail.DetailActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the adapter's click callback, so item taps come back through onItemClick.
 */
public class HistoryFragment extends BaseBindingFragment
        implements HistoryView, ItemClickCallback {
    // region ---- Members

    public HistoryRecordAdapter adapter;

    // endregion

    // region ---- Methods


    @Override
    public BasePresenter createPresenter() {
        // The fragment passes itself as the view, so the presenter's async callbacks land in
        // showRecords, showChart, showSummary and showEmpty.
        return new HistoryPresenterImpl(requireContext(), this);
    }

    // endregion

    // region ==== View methods

    @Override
    public void setupListeners(ViewDataBinding binding) {
        // Register this fragment with the event bus
        EventBus.getDefault().register(this);
        // Throws ClassCastException if getActivity() returns anything other than a MainActivity.
        BaseBindingActivity activity = (MainActivity) getActivity();
        String title = getString(R.string.history_title);
        ((ActivityMainBinding) activity.binding).tvTitle.setText(title);

        ((HistoryPresenter) presenter).loadHistory();
    }

    /**
     * Left empty because all wiring happens in setupListeners once the binding exists.
     */
    @Override
    public void initViews(ViewDataBinding binding) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void showRecords(List<HeartRateRecord> recordList) {
        ((FragmentHistoryBaseBinding) binding).emptyView.setVisibility(View.GONE);
        // Shown again in case an earlier empty or failed load hid it.
        ((FragmentHistoryBaseBinding) binding).recyclerView.setVisibility(View.VISIBLE);
        // A new adapter is built on every load, so a reload after a delete replaces the whole list
        // instead of patching it.
        adapter = new HistoryRecordAdapter(getContext(), recordList, this);
        ((FragmentHistoryBaseBinding) binding).recyclerView.setAdapter(adapter);
    }

    @Override
    public void showChart(List<BarEntry> entryList) {
        // The label is empty because the legend is disabled further down, so it is never shown.
        BarDataSet dataSet = new BarDataSet(entryList, "");
        int mainColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        // The color list is replaced by a single primary color that every bar uses.
        dataSet.setColor(mainColor);
        // No numbers are drawn above the bars; only the axes carry values.
        dataSet.setDrawValues(false);


        BarChart chart = ((FragmentHistoryBaseBinding) binding).barChart;
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Bar x values are list indexes, so the formatter casts them to int and asks the presenter
        // for the label at that index. For example, the bar at x=3 is labelled dates.get(3). This
        // relies on the presenter storing its dates before calling showChart, which it does.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return ((HistoryPresenter) presenter).getDateLabel((int) value);
            }
        });
        chart.setDescription(null);
        AxisBase yAxis = chart.getAxisLeft();
        // Pinning the axis at zero keeps zero-height bars for empty slots on the baseline instead
        // of letting the chart rescale.
        yAxis.setAxisMinimum(0.0F);
        // The right axis is hidden completely (labels, grid and line), so only the left axis shows
        // values.
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getLegend().setEnabled(false);
        chart.setData(new BarData(dataSet));
        // Forces a redraw so the new data and settings appear immediately.
        chart.invalidate();
    }

    @Override
    public void showSummary(String min, String avg, String max) {
        ((FragmentHistoryBaseBinding) binding).tvMin.setText(min);
        ((FragmentHistoryBaseBinding) binding).tvMiddle.setText(avg);
        ((FragmentHistoryBaseBinding) binding).tvMax.setText(max);
    }

    public void openDetail(HeartRateRecord record) {

        DetailActivity.start(getContext(), record);
    }

    @Override
    public void onDestroyView() {
        // Unregister this fragment from the event bus
        EventBus.getDefault().unregister(this);
        // Unregistering first stops later delete events from calling loadHistory on a presenter
        // that is being destroyed.
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BindingRecyclerAdapter ignore, int position, Object item) {
        // The adapter holds HeartRateRecord items, so the cast matches what showRecords supplied.
        openDetail((HeartRateRecord) item);
    }

    /**
     * Delivered on the main thread, so the reload can touch views. Chart, list and summary are all
     * reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteHeartRateEvent(DeleteHeartRateEvent event) {
        ((HistoryPresenter) presenter).loadHistory();
    }

    /**
     * Only the list is swapped for the empty view; the chart and summary keep whatever they last
     * showed.
     */
    @Override
    public void showEmpty() {
        ((FragmentHistoryBaseBinding) binding).recyclerView.setVisibility(View.GONE);
        ((FragmentHistoryBaseBinding) binding).emptyView.setVisibility(View.VISIBLE);
    }

    // endregion
}
