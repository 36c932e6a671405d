/*
 * Walks MainActivity and the screens it starts under Robolectric, with a fresh database and
 * AdManager for each test. Activities the code starts are caught with getNextStartedActivity and
 * built by hand from that intent. Saves and deletes are awaited with waitUntil, which polls while
 * running the main looper. records reads the database directly through LastRatesLoader. Views are
 * reached through generated binding fields such as mboundView1, and their roles come only from the
 * clicks made on them.
 */
package app.heartrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.fragment.FragmentUtils;
import app.data.HeartRateRepository;
import app.data.LastRatesLoader;
import app.model.HeartRateRecord;
import app.splash.AdManager;
import app.ui.adapter.BindingViewHolder;
import app.ui.base.BaseBindingFragment;
import app.ui.databinding.ActivityMainBindingImpl;
import app.ui.databinding.ActivityResultHeartRateBindingImpl;
import app.ui.databinding.FragmentHistoryBaseBinding;
import app.ui.databinding.HistoryDetailBindingImpl;
import app.ui.databinding.ItemHeartRateBinding;
import app.ui.databinding.ItemStatusBaseBinding;
import app.ui.databinding.MainMenuBinding;

import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.data.room.RoomDB;
import com.fenbevio.heartratemonitor.ui.main.MainActivity;
import com.fenbevio.heartratemonitor.ui.main.fragment.heart.result.ResultHeartRateActivity;
import com.fenbevio.heartratemonitor.ui.main.fragment.history.detail.DetailActivity;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.gms.ads.InterstitialAd;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Saving results on the result screen, the history that lists, charts and sums them up, and the
 * detail screen that deletes one, as a user goes through them.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultHistoryDetailTest {
    private final TimeZone zone = TimeZone.getDefault();
    private MainActivity main;

    @Before
    public void setUp() {
        RoomDB.instance = null;
        // Deleting the "heartDB" file as well as the held instance makes every test start with no
        // records.
        RuntimeEnvironment.getApplication().deleteDatabase("heartDB");
        // Cleared so that each test starts without the previous test's AdManager.
        AdManager.instance = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        // Restores the zone saved at construction, since one test sets another default.
        TimeZone.setDefault(zone);
    }

    @Test
    public void resultSavesStatusAndNoteAndBackSavesNothing() throws Exception {
        AdManager.getInstance().interstitialAd = new InterstitialAd(main);
        // Sets up the singleton's interstitial the way SplashActivity does, before any result
        // screen opens.
        AdManager.getInstance().loadAd();

        ResultHeartRateActivity back = openResult(90);
        ((ActivityResultHeartRateBindingImpl) back.binding).mboundView1.performClick();
        assertTrue(back.isFinishing());

        ResultHeartRateActivity result = openResult(72);
        ActivityResultHeartRateBindingImpl binding = (ActivityResultHeartRateBindingImpl) result.binding;
        assertEquals("72", binding.titleText.getText().toString());
        // There is one row for each of the five statuses; clicking row 1 enlarges its icon to 1.3
        // times and leaves row 0 at normal size.
        assertEquals(5, binding.recyclerView.getChildCount());
        binding.recyclerView.getChildAt(1).performClick();
        idle();
        assertEquals(1.3f, statusRow(binding.recyclerView, 1).ivStatus.getScaleX(), 0.01f);
        assertEquals(1f, statusRow(binding.recyclerView, 0).ivStatus.getScaleX(), 0.01f);
        binding.noteEdit.setText("after coffee");
        binding.fabSave.performClick();
        assertTrue(result.isFinishing());
        // After saving, the interstitial no longer reports itself loaded.
        assertFalse(AdManager.getInstance().interstitialAd.isLoaded());

        waitUntil(() -> !records().isEmpty());
        // Back came first and saved nothing: the one record is the saved result.
        assertEquals(1, records().size());
        HeartRateRecord saved = records().get(0);
        assertEquals(72, saved.rate);
        assertEquals(1, saved.status);
        assertEquals("after coffee", saved.note);
    }

    @Test
    public void historyListsChartsAndSumsUpTheSavedResults() throws Exception {
        FragmentHistoryBaseBinding history = openHistory();
        // With nothing saved, the history shows its empty view.
        waitUntil(() -> history.emptyView.getVisibility() == View.VISIBLE);

        // Back on the measure screen, two measures end in saved results. The device clock can't
        // be moved here, so the first is saved in a time zone a day behind the second.
        menu().mboundView2.performClick();
        // GMT-12 and GMT+12 are 24 hours apart, so by the calendar the first save lands on the day
        // before the second.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-12:00"));
        save(55, 0, "woke up");
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+12:00"));
        save(110, 4, "after a run");

        FragmentHistoryBaseBinding shown = openHistory();
        waitUntil(() -> shown.recyclerView.getChildCount() == 2 && shown.barChart.getData() != null
                && shown.tvMax.length() > 0);
        long now = System.currentTimeMillis();
        Date today = new Date(now);
        Date yesterday = new Date(now - 24 * 3600 * 1000L);
        // Both were saved moments ago, so both times read today in the zone now set.
        checkRow(row(shown, 0), "110bmp", R.color.rate_fast, "after a run. ", R.drawable.ic_heart_5);
        checkRow(row(shown, 1), "55bmp", R.color.rate_slow, "woke up. ", R.drawable.ic_heart_1);

        XAxis xAxis = shown.barChart.getXAxis();
        SimpleDateFormat day = new SimpleDateFormat("dd/MM");
        List<BarEntry> bars = shown.barChart.getData().getDataSets().get(0).getValues();
        // The last bar is today in the GMT+12 zone now in force.
        assertEquals(day.format(today), xAxis.getValueFormatter().getFormattedValue(bars.size() - 1, xAxis));
        float total = 0;
        for (BarEntry bar : bars) {
            String label = xAxis.getValueFormatter().getFormattedValue(bar.getX(), xAxis);
            // Only today's and yesterday's bars carry a value, and the total of 165 shows that
            // each rate sits on exactly one bar.
            assertEquals(label.equals(day.format(today)) ? 110 : label.equals(day.format(yesterday)) ? 55 : 0,
                    bar.getY(), 0);
            total += bar.getY();
        }
        assertEquals(165, total, 0);

        assertEquals(main.getString(R.string.format_rate, 55), shown.tvMin.getText().toString());
        // The middle value is the truncated average: (55 + 110) / 2 = 82.5 shows as 82.
        assertEquals(main.getString(R.string.format_rate, 82), shown.tvMiddle.getText().toString());
        assertEquals(main.getString(R.string.format_rate, 110), shown.tvMax.getText().toString());
    }

    @Test
    public void detailShowsTheRecordAndDeleteRemovesItFromTheHistory() throws Exception {
        save(55, 0, "woke up");
        save(110, 4, "after a run");
        FragmentHistoryBaseBinding history = openHistory();
        waitUntil(() -> history.recyclerView.getChildCount() == 2);

        // The first row is the newest record, the 110 saved second.
        HistoryDetailBindingImpl detail = openDetail(history);
        assertEquals("110", detail.tvHeartRate.getText().toString());
        assertEquals(main.getColor(R.color.rate_fast), detail.tvHeartRate.getCurrentTextColor());
        assertEquals(main.getString(R.string.title_heart_5), detail.tvStatus.getText().toString());
        assertEquals(R.drawable.ic_heart_5, shadowOf(detail.imStatus.getDrawable()).getCreatedFromResId());
        assertTrue(detail.tvTime.getText().toString().endsWith(new SimpleDateFormat("dd/MM/yyyy").format(new Date())));
        assertEquals("after a run", detail.tvNote.getText().toString());
        detail.mboundView2.performClick();
        // Both this view and mboundView1 finish the detail screen, each tried on a freshly opened
        // one.
        assertTrue(detail.activity.isFinishing());
        detail = openDetail(history);
        detail.mboundView1.performClick();
        assertTrue(detail.activity.isFinishing());

        DetailActivity deleting = openDetail(history).activity;
        ((HistoryDetailBindingImpl) deleting.binding).mboundView3.performClick();
        // Deleting finishes the screen, and the history updates its list and its max without being
        // reopened.
        waitUntil(() -> deleting.isFinishing() && history.recyclerView.getChildCount() == 1
                && history.tvMax.getText().toString().equals(main.getString(R.string.format_rate, 55)));
        assertEquals("55bmp", row(history, 0).tvBmp.getText().toString());
        // Only the 55 remains in the database.
        assertEquals(1, records().size());
    }

    private ResultHeartRateActivity openResult(int bpm) {
        // As MeasureFragment opens it at the end of a measure.
        ResultHeartRateActivity.start(main, bpm);
        // Under Robolectric, start only records the intent; the screen is built from that intent,
        // so it gets whatever start put in it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ResultHeartRateActivity result =
                Robolectric.buildActivity(ResultHeartRateActivity.class, intent).setup().get();
        idle();
        return result;
    }

    private void save(int bpm, int status, String note) throws Exception {
        // Counting before and waiting for one more makes save return only once the record is in
        // the database; records returns at most 15, so this works while there are fewer than 15
        // records.
        int before = records().size();
        ActivityResultHeartRateBindingImpl binding = (ActivityResultHeartRateBindingImpl) openResult(bpm).binding;
        // Status rows are indexed from 0, matching the saved status value checked in the first
        // test.
        binding.recyclerView.getChildAt(status).performClick();
        binding.noteEdit.setText(note);
        binding.fabSave.performClick();
        waitUntil(() -> records().size() == before + 1);
    }

    /** Drawer row 3. */
    private FragmentHistoryBaseBinding openHistory() {
        menu().mboundView3.performClick();
        idle();
        // The binding is taken from whatever fragment is current after the click.
        return (FragmentHistoryBaseBinding) ((BaseBindingFragment) FragmentUtils.getCurrentFragment(main)).binding;
    }

    private HistoryDetailBindingImpl openDetail(FragmentHistoryBaseBinding history) {
        // Opens the first row and builds DetailActivity from the intent the click started, as
        // openResult does.
        history.recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        idle();
        return (HistoryDetailBindingImpl) detail.binding;
    }

    private MainMenuBinding menu() {
        // The drawer's rows are reached through the navigator include in the main binding.
        return (MainMenuBinding) ((ActivityMainBindingImpl) main.binding).navigator;
    }

    private void checkRow(ItemHeartRateBinding row, String rate, int color, String note, int icon) {
        assertEquals(rate, row.tvBmp.getText().toString());
        assertEquals(main.getColor(color), row.tvBmp.getCurrentTextColor());
        String time = row.tvTime.getText().toString();
        // The time text starts with the note and a period and ends with today's date in the
        // current default zone.
        assertTrue(time, time.startsWith(note) && time.endsWith(new SimpleDateFormat("dd/MM/yyyy").format(new Date())));
        assertEquals(icon, shadowOf(row.ivStatus.getDrawable()).getCreatedFromResId());
    }

    private static ItemHeartRateBinding row(FragmentHistoryBaseBinding history, int position) {
        return (ItemHeartRateBinding) holder(history.recyclerView, position).binding;
    }

    private static ItemStatusBaseBinding statusRow(RecyclerView list, int position) {
        return (ItemStatusBaseBinding) holder(list, position).binding;
    }

    private static BindingViewHolder holder(RecyclerView list, int position) {
        return (BindingViewHolder) list.getChildViewHolder(list.getChildAt(position));
    }

    private List<HeartRateRecord> records() {
        // A new repository on each call reads the database directly, and the loader returns at
        // most the 15 newest records.
        HeartRateRepository repository = new HeartRateRepository(RuntimeEnvironment.getApplication());
        return Observable.create(new LastRatesLoader(repository))
                .subscribeOn(repository.ioScheduler).blockingFirst();
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within the next 100 ms of simulated time,
        // including short posted delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of a 10 ms real sleep plus idling, about 3 seconds in all, then fails
        // with a plain assert if the condition still does not hold.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
