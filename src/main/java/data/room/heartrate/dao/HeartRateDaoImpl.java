package data.room.heartrate.dao;

import a.t.b_2;
import a.t.g_2;
import a.t.i_2;
import a.t.k_2;
import a.v.a.f.f_2;

import android.database.Cursor;

import app.model.HeartRateRecord;

/**
 * DAO over the HeartRate table. It holds an insert adapter, a delete-by-id adapter and a lookup by
 * formatted time.
 */
public final class HeartRateDaoImpl implements HeartRateDao {
    public final g_2 db;
    public final b_2<HeartRateRecord> insertionAdapter;
    public final k_2 deletionAdapter;

    public HeartRateDaoImpl(g_2 database) {
        this.db = database;
        this.insertionAdapter = new b_2<HeartRateRecord>(database) {
            @Override
            public String b() {
                // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns a fresh id. A
                // nonzero id is inserted as given, and ABORT fails the insert on a duplicate.
                return "INSERT OR ABORT INTO `HeartRate` (`id`,`rate`,`time`,`timeFormat`,`status`,`note`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void d(f_2 stmt, HeartRateRecord value) {
                long id = value.id;
                stmt.c.bindLong(1, id);
                long rate = value.rate;
                stmt.c.bindLong(2, rate);
                long time = value.time;
                stmt.c.bindLong(3, time);
                String timeFormat = value.timeFormat;
                // timeFormat and note are the nullable TEXT columns, so a null field binds SQL
                // NULL. The other fields are always bound as numbers.
                if (timeFormat == null) {
                    stmt.c.bindNull(4);
                } else {
                    stmt.c.bindString(4, timeFormat);
                }
                long status = value.status;
                stmt.c.bindLong(5, status);
                String note = value.note;
                if (note == null) {
                    stmt.c.bindNull(6);
                } else {
                    stmt.c.bindString(6, note);
                }
            }
        };
        this.deletionAdapter = new k_2(database) {
            @Override
            public String b() {
                // SQLite table names ignore case, so HEARTRATE names the same table as HeartRate.
                return "delete from HEARTRATE where id=?";
            }
        };
    }

    public HeartRateRecord findByTimeFormat(String timeFormat) {
        // Several rows may share a timeFormat. Ordering by id descending and reading only the
        // first row returns the newest insert, or null when none match.
        i_2 _statement = i_2.r("select * from HEARTRATE where timeFormat =? order by id desc", 1);
        if (timeFormat == null) {
            // "= NULL" never matches in SQL, so a null timeFormat always yields null.
            _statement.B(1);
        } else {
            _statement.F(1, timeFormat);
        }
        this.db.b();
        HeartRateRecord _result = null;
        Cursor _cursor = a.t.m.b_2.a(this.db, _statement, false, null);
        try {
            int id = a.b.k.k_2.i_2.X(_cursor, "id");
            int rate = a.b.k.k_2.i_2.X(_cursor, "rate");
            int time = a.b.k.k_2.i_2.X(_cursor, "time");
            int timeFormatColumn = a.b.k.k_2.i_2.X(_cursor, "timeFormat");
            int status = a.b.k.k_2.i_2.X(_cursor, "status");
            int note = a.b.k.k_2.i_2.X(_cursor, "note");
            if (_cursor.moveToFirst()) {
                HeartRateRecord _heartRate = new HeartRateRecord();
                _heartRate.id = _cursor.getInt(id);
                _heartRate.rate = _cursor.getInt(rate);
                _heartRate.time = _cursor.getLong(time);
                _heartRate.timeFormat = _cursor.getString(timeFormatColumn);
                _heartRate.status = _cursor.getInt(status);
                _heartRate.note = _cursor.getString(note);
                _result = _heartRate;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.O();
        }
    }
}
