/*
 * RxJava success consumer for the record list. It shows the emitted records, or switches the view
 * to its empty state when the list is null or has no items.
 */
package app.heartrate.history;

import app.model.HeartRateRecord;

import java.util.List;

public class HistoryListCallback implements io.reactivex.functions.Consumer {
    public final HistoryPresenterImpl presenter;

    @Override
    public void accept(Object o) {
        List<HeartRateRecord> heartRateRecords = (List<HeartRateRecord>) o;
        if (heartRateRecords != null && !heartRateRecords.isEmpty()) {
            presenter.view.showRecords(heartRateRecords);
        } else {
            presenter.view.showEmpty();
        }
    }

    public HistoryListCallback(HistoryPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
