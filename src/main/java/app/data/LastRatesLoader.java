package app.data;

import a.b.k.k_2;
import a.t.i_2;

import android.database.Cursor;

import app.model.HeartRateRecord;

import data.room.heartrate.dao.HeartRateDaoImpl;

import e.a.e_2;
import e.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Emits up to the 15 most recent records, newest first by id. An empty table gives an empty list.
 */
public class LastRatesLoader implements f_2<List<HeartRateRecord>> {
    public final HeartRateRepository repository;

    public LastRatesLoader(HeartRateRepository repository) {
        this.repository = repository;
    }

    @Override
    public void a(e_2<List<HeartRateRecord>> emitter) {
        HeartRateDaoImpl dao = (HeartRateDaoImpl) repository.database.getDao();
        i_2 query = i_2.r("select * from HEARTRATE order by id desc limit ?", 1);
        // Binds 15 as the limit for the single parameter.
        query.A(1, 15);
        dao.db.b();
        Cursor cursor = a.t.m.b_2.a(dao.db, query, false, null);
        List<HeartRateRecord> records;
        try {
            int idIndex = k_2.i_2.X(cursor, "id");
            int rateIndex = k_2.i_2.X(cursor, "rate");
            int timeIndex = k_2.i_2.X(cursor, "time");
            int timeFormatIndex = k_2.i_2.X(cursor, "timeFormat");
            int statusIndex = k_2.i_2.X(cursor, "status");
            int noteIndex = k_2.i_2.X(cursor, "note");
            // Sizes the list to the returned row count, at most 15.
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
            // Runs even if reading a row throws, so the cursor is always closed.
            cursor.close();
            query.O();
        }
        ((e.a.m.e.b.b_2.a_2) emitter).c(records);
    }
}
