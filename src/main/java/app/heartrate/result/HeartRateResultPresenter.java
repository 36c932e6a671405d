/*
 * Presenter contract for saving one measured rate with its status and note.
 */
package app.heartrate.result;

import app.ui.base.BasePresenter;

public interface HeartRateResultPresenter extends BasePresenter<HeartRateResultView> {
    void saveRecord(int rate, int status, String note);
}
