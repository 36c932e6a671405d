/*
 * Presenter contract for loading history and labelling chart positions.
 */
package app.heartrate.history;

import app.ui.base.BasePresenter;

public interface HistoryPresenter extends BasePresenter<HistoryView> {
    void loadHistory();
    String getDateLabel(int position);
}
