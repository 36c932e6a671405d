/*
 * Loads the newest heart-rate records for an RxJava Observable. It runs a Room query ordered by
 * descending id with a bound limit of 15, maps each cursor row into a HeartRateRecord, and emits
 * the whole list in one onNext call. The cursor and the pooled query are released in the finally
 * block, and the list is emitted only after both are released.
 */
package app.data;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.model.HeartRateRecord;

import data.room.heartrate.dao.HeartRateDaoImpl;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class LastRatesLoader implements ObservableOnSubscribe<List<HeartRateRecord>> {
    public final HeartRateRepository repository;

    public LastRatesLoader(HeartRateRepository repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<List<HeartRateRecord>> emitter) {
        HeartRateDaoImpl dao = (HeartRateDaoImpl) repository.database.getDao();
        // The second argument is the number of bind slots, matching the single placeholder used
        // for the limit.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from HEARTRATE order by id desc limit ?", 1);
        query.bindLong(1, 15);
        dao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.db, query, false, null);
        List<HeartRateRecord> records;
        try {
            // Column indexes are looked up once by name. A missing column throws before any row is
            // read, and the finally block still releases the cursor and the query.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int rateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int timeFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeFormat");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            // Presized to the row count, which the limit caps at 15; an empty table yields an
            // empty list that is still emitted.
            records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                HeartRateRecord record = new HeartRateRecord();
                record.id = cursor.getInt(idIndex);
                record.rate = cursor.getInt(rateIndex);
                record.time = cursor.getLong(timeIndex);
                record.timeFormat = cursor.getString(timeFormatIndex);
                record.status = cursor.getInt(statusIndex);
                record.note = cursor.getString(noteIndex);
                records.add(record);
            }
        } finally {
            cursor.close();
            query.release();
        }
        emitter.onNext(records);
    }
}
