package app.heartrate.history;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.HeartRateRecord;
import app.event.DeleteHeartRateEvent;
import app.heartrate.history.adapter.HistoryRecordAdapter;
import app.ui.adapter.BindingRecyclerAdapter;
import app.ui.adapter.ItemClickCallback;
import app.ui.base.BaseBindingActivity;
import app.ui.base.BaseBindingFragment;
import app.ui.base.BasePresenter;
import app.ui.databinding.ActivityMainBinding;
import app.ui.databinding.FragmentHistoryBaseBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.ui.main.MainActivity;
import com.fenbevio.heartratemonitor.ui.main.fragment.history.detail.DetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import k.b.a.m;
import k.b.a.p;
import k.b.a.q;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows saved measurements as a list, a bar chart and a min/avg/max summary, and reloads all three
 * when a DeleteHeartRateEvent arrives.
 */
public class HistoryFragment extends BaseBindingFragment
        implements HistoryView, ItemClickCallback {
    // region ---- Members

    public HistoryRecordAdapter adapter;

    // endregion

    // region ---- Methods


    @Override
    public BasePresenter createPresenter() {
        return new HistoryPresenterImpl(D0(), this);
    }

    // endregion

    // region ==== View methods

    @Override
    public void setupListeners(ViewDataBinding binding) {
        // Register this fragment with the event bus
        k.b.a.c_2 eventBus = k.b.a.c_2.b();
        p methodFinder = eventBus.i;
        // The subscriber methods are looked up once per class and cached in p.d, so later
        // registrations reuse the cached list.
        List<k.b.a.o> subscriberMethods = p.d.get(HistoryFragment.class);
        if (subscriberMethods == null) {
            // Both branches fill findState starting at HistoryFragment.class and keep looping
            // until findState.e is null.
            if (methodFinder.c) {
                p.a_2 findState = methodFinder.c();
                findState.e = HistoryFragment.class;
                findState.f = false;
                findState.g = null;
                while (findState.e != null) {
                    methodFinder.a(findState);
                    findState.c();
                }
                subscriberMethods = methodFinder.b(findState);
            } else {
                p.a_2 findState = methodFinder.c();
                findState.e = HistoryFragment.class;
                findState.f = false;
                findState.g = null;
                // Uses subscriber info already on findState, or from the index list in
                // methodFinder.a. Only when neither gives one does it fall back to
                // methodFinder.a(findState).
                while (findState.e != null) {
                    k.b.a.r.a_2 currentInfo = findState.g;
                    k.b.a.r.a_2 subscriberInfo;
                    resolved: {
                        if (currentInfo != null && currentInfo.c() != null) {
                            subscriberInfo = findState.g.c();
                            // The existing info is reused only if it describes the class being
                            // examined now.
                            if (findState.e == subscriberInfo.b()) {
                                break resolved;
                            }
                        }
                        List<k.b.a.r.b_2> indexes = methodFinder.a;
                        searchIndexes: {
                            if (indexes != null) {
                                Iterator<k.b.a.r.b_2> iterator = indexes.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break searchIndexes;
                                    }
                                    subscriberInfo = iterator.next().a(findState.e);
                                } while (subscriberInfo == null);
                                break resolved;
                            }
                        }
                        subscriberInfo = null;
                    }
                    findState.g = subscriberInfo;
                    if (subscriberInfo != null) {
                        for (k.b.a.o method : subscriberInfo.a()) {
                            // Methods that findState.a rejects are skipped.
                            if (findState.a(method.a, method.c)) {
                                findState.a.add(method);
                            }
                        }
                    } else {
                        methodFinder.a(findState);
                    }
                    findState.c();
                }
                subscriberMethods = methodFinder.b(findState);
            }
            // Throws rather than caching or registering an empty list.
            if (subscriberMethods.isEmpty()) {
                throw new k.b.a.e_2("Subscriber " + String.valueOf(HistoryFragment.class)
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            // Cached only after the non-empty check, so p.d never holds an empty list for this
            // class.
            p.d.put(HistoryFragment.class, subscriberMethods);
        }
        // Locks eventBus, as k0 does while removing subscriptions.
        synchronized (eventBus) {
            for (k.b.a.o method : subscriberMethods) {
                eventBus.j(this, method);
            }
        }
        // Throws ClassCastException if w() returns anything other than a MainActivity.
        BaseBindingActivity activity = (MainActivity) w();
        String title = V(R.string.history_title);
        ((ActivityMainBinding) activity.binding).tvTitle.setText(title);

        ((HistoryPresenter) presenter).loadHistory();
    }

    @Override
    public void initViews(ViewDataBinding binding) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void showRecords(List<HeartRateRecord> recordList) {
        ((FragmentHistoryBaseBinding) binding).emptyView.setVisibility(View.GONE);
        // A new adapter is built on every load, so a reload after a delete replaces the whole
        // list.
        adapter = new HistoryRecordAdapter(K(), recordList, this);
        ((FragmentHistoryBaseBinding) binding).recyclerView.setAdapter(adapter);
    }

    @Override
    public void showChart(List<b.b.a.a.e.c_2> entryList) {
        b.b.a.a.e.b_2 dataSet = new b.b.a.a.e.b_2(entryList, "");
        int mainColor = a.h.e.a_2.c(K(), R.color.colorPrimary);
        // The color list may be null on a new data set. It is replaced by a single primary color
        // that every bar uses.
        if (dataSet.a == null) {
            dataSet.a = new ArrayList<>();
        }
        dataSet.a.clear();
        dataSet.a.add(mainColor);
        dataSet.k = false;


        BarChart chart = ((FragmentHistoryBaseBinding) binding).lineChart;
        b.b.a.a.d.h_2 xAxis = chart.getXAxis();
        xAxis.t = false;
        xAxis.O = b.b.a.a.d.h_2.a_2.BOTTOM;
        // The x value is the bar's index in the record list, cast to int, so labels line up with
        // the presenter's dates list.
        xAxis.g = new b.b.a.a.f.c_2() {
            @Override
            public String a(float value, b.b.a.a.d.a_2 axis) {
                return ((HistoryPresenter) presenter).getDateLabel((int) value);
            }
        };
        chart.setDescription(null);
        b.b.a.a.d.a_2 yAxis = chart.getAxisLeft();
        yAxis.D = true;
        yAxis.G = 0.0F;
        yAxis.H = Math.abs(yAxis.F - 0.0F);
        chart.getAxisRight().v = false;
        chart.getAxisRight().t = false;
        chart.getAxisRight().u = false;
        chart.getLegend().a = false;
        // invalidate asks the chart to redraw with the new data.
        chart.setData(new b.b.a.a.e.a_2(dataSet));
        chart.invalidate();
    }

    @Override
    public void showSummary(String min, String avg, String max) {
        ((FragmentHistoryBaseBinding) binding).tvMin.setText(min);
        ((FragmentHistoryBaseBinding) binding).tvMiddle.setText(avg);
        ((FragmentHistoryBaseBinding) binding).tvMax.setText(max);
    }

    public void openDetail(HeartRateRecord record) {

        DetailActivity.start(K(), record);
    }

    @Override
    public void k0() {
        // Unregister this fragment from the event bus
        k.b.a.c_2 eventBus = k.b.a.c_2.b();
        synchronized (eventBus) {
            // Event types this fragment subscribed to. Null means it was never registered, and
            // that only logs a warning.
            List subscribedTypes = eventBus.b_4.get(this);
            if (subscribedTypes != null) {
                for (Class eventType : (List<Class>) subscribedTypes) {
                    List subscriptions = eventBus.a.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        // Index and size both step back after a removal, so the element that
                        // shifts into slot i is not skipped.
                        for (int i = 0; i < size; i++) {
                            q subscription = (q) subscriptions.get(i);
                            if (subscription.a == this) {
                                subscription.c = false;
                                subscriptions.remove(i);
                                i--;
                                size--;
                            }
                        }
                    }
                }
                eventBus.b_4.remove(this);
            } else {
                eventBus.r.a(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + String.valueOf(getClass()));
            }
        }
        // Detached only after unsubscribing, so no delete event can reach a detached presenter.
        presenter.detachView();
        F = true;
    }

    @Override
    public void onItemClick(BindingRecyclerAdapter ignore, int position, Object item) {
        // This adapter only holds HeartRateRecord items, so the cast holds.
        openDetail((HeartRateRecord) item);
    }

    /**
     * Runs on the main thread, as ThreadMode.MAIN requires, and reloads list, chart and summary
     * after a delete.
     */
    @m(threadMode = ThreadMode.MAIN)
    public void onDeleteHeartRateEvent(DeleteHeartRateEvent event) {
        ((HistoryPresenter) presenter).loadHistory();
    }

    @Override
    public void showEmpty() {
        ((FragmentHistoryBaseBinding) binding).recyclerView.setVisibility(View.GONE);
        ((FragmentHistoryBaseBinding) binding).emptyView.setVisibility(View.VISIBLE);
    }

    // endregion
}
