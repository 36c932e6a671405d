/*
 * Presenter that starts three independent RxJava loads for chart entries, the record list and
 * summary stats. Each load runs on the repository's IO scheduler and delivers its result on the
 * repository's main scheduler. Every subscription is added to the inherited disposables
 * collection. The chart load also stores the date labels that getDateLabel reads for the chart's X
 * axis, so labels exist only after that load succeeds.
 */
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

import com.github.mikephil.charting.data.BarEntry;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HistoryPresenterImpl extends BasePresenterImpl<HistoryView> implements HistoryPresenter {

    public HistoryPresenterImpl(Context context, HistoryView view) {
        super(context, view);
    }

    /**
     * Holds the labels for the chart, indexed like the bars; it stays null until the first chart
     * load delivers.
     */
    public List<String> dates;

    @Override
    public void loadHistory() {
        HeartRateRepository repository = (HeartRateRepository) dataManager;
        final Disposable latestHistoryDisp = Observable.create(new MonthlyRecordsLoader(repository))
                .subscribeOn(repository.ioScheduler)
                .observeOn(repository.mainScheduler)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // The first element of the pair holds labels and the second holds records,
                        // in matching positions.
                        Pair pair = (Pair) o;
                        dates = (List<String>) pair.first;
                        List recordList = (List) pair.second;
                        ArrayList<BarEntry> entries = new ArrayList<>();
                        for (int i = 0; i < recordList.size(); i++) {
                            HeartRateRecord record = (HeartRateRecord) recordList.get(i);
                            // A null slot becomes a zero-height bar, so bar positions stay aligned
                            // with the labels. For example, records [72, null, 80] give the
                            // entries (0,72), (1,0) and (2,80).
                            if (record != null)
                                entries.add(new BarEntry(i, record.rate));
                            else
                                entries.add(new BarEntry(i, 0.0F));
                        }

                        view.showChart(entries);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // A chart failure is only logged; the chart keeps its previous data and
                        // the dates list stays unchanged.
                        Log.e("ERROR HISTORY:", ((Throwable) o).toString());
                    }
                });
        disposables.add(latestHistoryDisp);

        Disposable recordsDisp = Observable.create(new LastRatesLoader(repository))
                .subscribeOn(repository.ioScheduler)
                .observeOn(repository.mainScheduler)
                .subscribe(new HistoryListCallback(this), new HistoryErrorCallback(this));
        disposables.add(recordsDisp);

        final Disposable statsDisp = Observable.create(new StatsLoader(repository))
                .subscribeOn(repository.ioScheduler)
                .observeOn(repository.mainScheduler)
                .subscribe(new HistorySummaryCallback(this), new HistoryIgnoreErrorCallback(this));
        disposables.add(statsDisp);
    }

    @Override
    public String getDateLabel(int position) {
        // Throws if the chart load has not yet set dates, or if position is outside the list.
        return dates.get(position);
    }
}
