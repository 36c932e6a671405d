package app.heartrate.history;

import app.model.HeartRateRecord;

import java.util.List;

public class HistoryListCallback implements e.a.l.b_2 {
    public final HistoryPresenterImpl presenter;

    @Override
    public void a(Object o) {
        List<HeartRateRecord> heartRateRecords = (List<HeartRateRecord>) o;
        // Null and empty both show the empty view, so showRecords always gets a non-empty list.
        if (heartRateRecords != null && !heartRateRecords.isEmpty()) {
            ((HistoryView) presenter.view).showRecords(heartRateRecords);
        } else {
            presenter.view.showEmpty();
        }
    }

    public HistoryListCallback(HistoryPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
