/*
 * View contract notified after the result presenter submits a record.
 */
package app.heartrate.result;

import app.ui.base.BaseView;

public interface HeartRateResultView extends BaseView {
    void onRecordSaved();
}
