package app.heartrate.history;

import app.model.HeartRateRecord;
import app.ui.base.BaseView;

import java.util.List;

public interface HistoryView extends BaseView {
    void showRecords(List<HeartRateRecord> records);
    void showChart(List<b.b.a.a.e.c_2> entryList);
    void showSummary(String min, String avg, String max);
    /**
     * Shown when the record list is null, empty or fails to load.
     */
    void showEmpty();
}
