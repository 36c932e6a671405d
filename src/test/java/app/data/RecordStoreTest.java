/*
 * Drives HeartRateRepository's insert, delete and loader classes against a real Room database
 * under Robolectric and checks what each loader reports. Writes go through run, which blocks until
 * the action has finished on the repository's io scheduler. Each loader is read with blockingFirst
 * on the same scheduler, so every step sees the one before it.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import app.model.HeartRateRecord;
import app.model.HeartRateStats;

import com.fenbevio.heartratemonitor.data.room.RoomDB;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {
    private HeartRateRepository repository;

    @Before
    public void setUp() {
        // Clearing the held instance makes the repository open a new database rather than reuse
        // one from an earlier test.
        RoomDB.instance = null;
        repository = new HeartRateRepository(RuntimeEnvironment.getApplication());
    }

    private void run(Action action) {
        Completable.fromAction(action).subscribeOn(repository.ioScheduler).blockingAwait();
    }

    private void insert(int rate, String day) {
        // Records are inserted with id 0 in call order, and the ids asserted below, 1 to 16,
        // follow that order.
        run(new InsertRecordAction(repository, new HeartRateRecord(0, rate, 0L, day, 1, "note " + rate)));
    }

    @Test
    public void storesListsSumsUpAndDeletesRecords() {
        // The loaders read the real date: today, and the last day of last month.
        SimpleDateFormat stored = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat key = new SimpleDateFormat("dd/MM");
        Calendar today = Calendar.getInstance();
        Calendar lastMonthEnd = Calendar.getInstance();
        lastMonthEnd.set(Calendar.DAY_OF_MONTH, 1);
        // Day 1 of this month minus one day is the last day of last month.
        lastMonthEnd.add(Calendar.DAY_OF_MONTH, -1);
        int day = today.get(Calendar.DAY_OF_MONTH);
        // E.g. on the 15th of a 31-day month that follows a 28-day month, 28 - 15 + 1 = 14 days of
        // last month; on a month's last day, or when last month is shorter than today's number,
        // the count is 0.
        int lastMonthDays = day < today.getActualMaximum(Calendar.DAY_OF_MONTH)
                ? Math.max(0, lastMonthEnd.get(Calendar.DAY_OF_MONTH) - day + 1) : 0;
        insert(75, stored.format(lastMonthEnd.getTime()));
        for (int rate = 61; rate <= 73; rate++) {
            insert(rate, "01/01/2026");
        }
        insert(60, stored.format(today.getTime()));
        insert(74, stored.format(today.getTime()));

        List<HeartRateRecord> last = Observable.create(new LastRatesLoader(repository))
                .subscribeOn(repository.ioScheduler).blockingFirst();
        // There are 16 records in all, and the loader gives the 15 newest by id, 16 down to 2,
        // leaving out the record of last month's end.
        assertEquals(15, last.size());
        assertEquals(16, last.get(0).id);
        assertEquals(74, last.get(0).rate);
        assertEquals(2, last.get(14).id);

        HeartRateStats stats = Observable.create(new StatsLoader(repository))
                .subscribeOn(repository.ioScheduler).blockingFirst();
        assertEquals(60, stats.minRate);
        // The average is truncated, not rounded; the sum is 75 + 871 (61 to 73) + 60 + 74.
        assertEquals(67, stats.avgRate); // 1080 / 16 = 67.5
        assertEquals(75, stats.maxRate);

        Pair<List<String>, List<HeartRateRecord>> month = Observable.create(new MonthlyRecordsLoader(repository))
                .subscribeOn(repository.ioScheduler).blockingFirst();
        // Last month from today's day number to its end (when it has that day), then this month
        // up to today, each with that day's newest record.
        assertEquals(lastMonthDays + day, month.first.size());
        assertEquals(lastMonthDays + day, month.second.size());
        assertEquals(key.format(today.getTime()), month.first.get(lastMonthDays + day - 1));
        assertEquals(74, month.second.get(lastMonthDays + day - 1).rate);
        assertEquals("01" + key.format(today.getTime()).substring(2), month.first.get(lastMonthDays));
        if (lastMonthDays > 0) {
            assertEquals(key.format(lastMonthEnd.getTime()), month.first.get(lastMonthDays - 1));
            assertEquals(75, month.second.get(lastMonthDays - 1).rate);
        }
        if (day > 1) {
            // The slot of a day with no record is null.
            assertNull(month.second.get(lastMonthDays));
        }

        run(new DeleteRecordAction(repository, 16));
        last = Observable.create(new LastRatesLoader(repository))
                .subscribeOn(repository.ioScheduler).blockingFirst();
        assertEquals(15, last.get(0).id);
        month = Observable.create(new MonthlyRecordsLoader(repository))
                .subscribeOn(repository.ioScheduler).blockingFirst();
        // With id 16 gone, today's newest record is id 15, rate 60.
        assertEquals(60, month.second.get(lastMonthDays + day - 1).rate);
    }
}
