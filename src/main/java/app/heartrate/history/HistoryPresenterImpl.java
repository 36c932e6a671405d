package app.heartrate.history;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import app.data.HeartRateRepository;
import app.data.LastRatesLoader;
import app.data.MonthlyRecordsLoader;
import app.data.StatsLoader;
import app.model.HeartRateRecord;
import app.ui.base.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts three separate background loads: chart, list and summary. Each result reaches the view on
 * its own, in no fixed order.
 */
public class HistoryPresenterImpl extends BasePresenterImpl<HistoryView> implements HistoryPresenter {

    public HistoryPresenterImpl(Context context, HistoryView view) {
        super(context, view);
    }

    /**
     * Set just before showChart, so any label the chart asks for finds this filled.
     */
    public List<String> dates;

    @Override
    public void loadHistory() {
        HeartRateRepository chartRepository = (HeartRateRepository) dataManager;
        final e.a.j.b_2 latestHistoryDisp = e.a.d_2.e(new MonthlyRecordsLoader(chartRepository))
                .j(chartRepository.ioScheduler)
                .f(chartRepository.mainScheduler)
                .g(new e.a.l.b_2() {
                    @Override
                    public void a(Object o) {
                        Pair pair = (Pair) o;
                        // getDateLabel indexes this list with a bar's x, which is its index in
                        // recordList, so the two lists must line up.
                        dates = (List<String>) pair.first;
                        List recordList = (List) pair.second;
                        ArrayList<b.b.a.a.e.c_2> entries = new ArrayList<>();
                        for (int i = 0; i < recordList.size(); i++) {
                            HeartRateRecord record = (HeartRateRecord) recordList.get(i);
                            // A null record keeps its slot as a zero-height bar. For example, [72,
                            // null] gives bars (0, 72) and (1, 0), so positions still match dates.
                            if (record != null)
                                entries.add(new b.b.a.a.e.c_2(i, record.rate));
                            else
                                entries.add(new b.b.a.a.e.c_2(i, 0.0F));
                        }

                        ((HistoryView) view).showChart(entries);
                    }
                }, new e.a.l.b_2() {
                    @Override
                    public void a(Object o) {
                        // Chart errors are only logged. The list and summary loads are not
                        // affected.
                        Log.e("ERROR HISTORY:", ((Throwable) o).toString());
                    }
                });
        disposables.c(latestHistoryDisp);

        HeartRateRepository recordsRepository = (HeartRateRepository) dataManager;
        e.a.j.b_2 recordsDisp = e.a.d_2.e(new LastRatesLoader(recordsRepository))
                .j(recordsRepository.ioScheduler)
                .f(recordsRepository.mainScheduler)
                .g(new HistoryListCallback(this), new HistoryErrorCallback(this));
        disposables.c(recordsDisp);

        HeartRateRepository statsRepository = (HeartRateRepository) dataManager;
        final e.a.j.b_2 statsDisp = e.a.d_2.e(new StatsLoader(statsRepository))
                .j(statsRepository.ioScheduler)
                .f(statsRepository.mainScheduler)
                .g(new HistorySummaryCallback(this), new HistoryIgnoreErrorCallback(this));
        disposables.c(statsDisp);
    }

    @Override
    public String getDateLabel(int position) {
        // Throws if called before the chart data arrives or with an index outside dates.
        return dates.get(position);
    }
}
