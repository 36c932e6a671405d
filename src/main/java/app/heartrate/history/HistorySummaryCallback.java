/*
 * RxJava success consumer that formats the emitted stats' min, average and max rates, each with
 * the format_rate string resource and the presenter's context, then passes the three strings to
 * the view's summary.
 */
package app.heartrate.history;

import app.model.HeartRateStats;

import com.fenbevio.heartratemonitor.R;

public class HistorySummaryCallback implements io.reactivex.functions.Consumer {
    public final HistoryPresenterImpl presenter;

    @Override
    public void accept(Object o) {
        HeartRateStats stats = (HeartRateStats) o;
        presenter.view.showSummary(
                presenter.context.getString(R.string.format_rate, stats.minRate),
                presenter.context.getString(R.string.format_rate, stats.avgRate),
                presenter.context.getString(R.string.format_rate, stats.maxRate)
        );
    }

    public HistorySummaryCallback(HistoryPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
