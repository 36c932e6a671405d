/*
 * View contract called by the presenter's callbacks to show records, chart bars, the min/avg/max
 * summary or an empty state.
 */
package app.heartrate.history;

import app.model.HeartRateRecord;
import app.ui.base.BaseView;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface HistoryView extends BaseView {
    void showRecords(List<HeartRateRecord> records);
    void showChart(List<BarEntry> entryList);
    void showSummary(String min, String avg, String max);
    void showEmpty();
}
