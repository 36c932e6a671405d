/*
 * Reads and writes HeartRateRecord rows in the HeartRate table of a Room database. The insertion
 * adapter maps the record fields to the six columns in order, and a shared statement deletes a row
 * by id. findByTimeFormat runs a one-argument query and copies the first returned row into a new
 * record. The query statement comes from Room's pool, so the method releases it and closes the
 * cursor when done.
 */
package data.room.heartrate.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.model.HeartRateRecord;

public final class HeartRateDaoImpl implements HeartRateDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<HeartRateRecord> insertionAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public HeartRateDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<HeartRateRecord>(database) {
            @Override
            public String createQuery() {
                // nullif turns id 0 into NULL, so SQLite assigns the next AUTOINCREMENT id; a
                // non-zero id is inserted as given, and one that already exists aborts the insert.
                return "INSERT OR ABORT INTO `HeartRate` (`id`,`rate`,`time`,`timeFormat`,`status`,`note`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HeartRateRecord value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.rate);
                stmt.bindLong(3, value.time);
                String timeFormat = value.timeFormat;
                // Nullable text columns get an explicit NULL bind instead of a string.
                if (timeFormat == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, timeFormat);
                }
                stmt.bindLong(5, value.status);
                String note = value.note;
                if (note == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, note);
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // SQLite compares table names without regard to case, so HEARTRATE names the
                // HeartRate table.
                return "delete from HEARTRATE where id=?";
            }
        };
    }

    public HeartRateRecord findByTimeFormat(String timeFormat) {
        // Ordering by id descending makes the first row the match with the highest id.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from HEARTRATE where timeFormat =? order by id desc", 1);
        if (timeFormat == null) {
            // A null argument binds NULL, and timeFormat = NULL is never true in SQL, so the
            // method then returns null.
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, timeFormat);
        }
        // Room check that this blocking query is not called from within a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        HeartRateRecord _result = null;
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Columns are found by name, so a missing column throws before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int rateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int timeFormatIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFormat");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int noteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            // Only the first row is read; with no match the result stays null.
            if (_cursor.moveToFirst()) {
                HeartRateRecord _heartRate = new HeartRateRecord();
                _heartRate.id = _cursor.getInt(idIndex);
                _heartRate.rate = _cursor.getInt(rateIndex);
                _heartRate.time = _cursor.getLong(timeIndex);
                _heartRate.timeFormat = _cursor.getString(timeFormatIndex);
                _heartRate.status = _cursor.getInt(statusIndex);
                _heartRate.note = _cursor.getString(noteIndex);
                _result = _heartRate;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
