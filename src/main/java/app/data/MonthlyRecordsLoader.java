/*
 * Builds the data for a day-by-day chart covering about one month: a list of dd/MM labels and a
 * parallel list of the record found for each day, emitted together as a Pair. Each record comes
 * from a DAO lookup by its dd/MM/yyyy string. Every iteration adds one label and one record, so
 * both lists have the same length and stay aligned by index.
 */
package app.data;

import android.util.Pair;

import app.model.HeartRateRecord;

import data.room.heartrate.dao.HeartRateDaoImpl;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//KEY: last month date + current month date in short format (18/08, 19/08, ..., 17/09, 18/09)
public class MonthlyRecordsLoader implements ObservableOnSubscribe<Pair<List<String>, List<HeartRateRecord>>> {
    public final HeartRateRepository repository;

    public MonthlyRecordsLoader(HeartRateRepository repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Pair<List<String>, List<HeartRateRecord>>> emitter) {
        Calendar ca1 = Calendar.getInstance();
        Calendar ca2;
        List<HeartRateRecord> records = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        int currentDay = ca1.get(Calendar.DAY_OF_MONTH);
        // On the last day of the month this previous-month pass is skipped, and only days 1
        // through today are listed.
        if (currentDay < ca1.getActualMaximum(Calendar.DAY_OF_MONTH)) {//not last day
            ca2 = Calendar.getInstance();
            ca2.add(Calendar.MONTH, -1);//get last month
            int lastMonthDay = ca2.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Example: on 17 September, August has 31 days, so this pass adds 17/08 through 31/08,
            // which is 15 entries. The next loop then adds 01/09 through 17/09.
            for (int i = currentDay; i <= lastMonthDay; i++) {
                ca2.set(Calendar.DAY_OF_MONTH, i);
                String key = new SimpleDateFormat("dd/MM").format(ca2.getTime());
                keys.add(key);
                HeartRateRecord rec = ((HeartRateDaoImpl) repository.database.getDao()).findByTimeFormat((new SimpleDateFormat("dd/MM/yyyy")).format(ca2.getTime()));
                records.add(rec);
            }
        }
        for (int i = 1; i <= currentDay; i++) {
            // ca1 keeps the current month, so setting only the day walks this month from the 1st
            // up to today.
            ca1.set(Calendar.DAY_OF_MONTH, i);
            String key = new SimpleDateFormat("dd/MM").format(ca1.getTime());
            keys.add(key);
            HeartRateRecord rec = ((HeartRateDaoImpl) repository.database.getDao()).findByTimeFormat((new SimpleDateFormat("dd/MM/yyyy")).format(ca1.getTime()));
            records.add(rec);
        }
        Pair<List<String>, List<HeartRateRecord>> pair = Pair.create(keys, records);
        emitter.onNext(pair);

    }
}
