package app.data;

import a.t.i_2;

import android.database.Cursor;

import app.model.HeartRateStats;

import data.room.heartrate.dao.HeartRateDaoImpl;

import e.a.e_2;
import e.a.f_2;

/**
 * Emits the minimum, average and maximum rate over all records, using three separate queries.
 */
public class StatsLoader implements f_2<HeartRateStats> {
    public final HeartRateRepository repository;

    public StatsLoader(HeartRateRepository repository) {
        this.repository = repository;
    }

    @Override
    public void a(e_2<HeartRateStats> emitter) {
        HeartRateDaoImpl minDao = (HeartRateDaoImpl) repository.database.getDao();
        i_2 minQuery = i_2.r("select min(rate) from HEARTRATE", 0);
        minDao.db.b();
        Cursor minCursor = a.t.m.b_2.a(minDao.db, minQuery, false, null);
        int minRate;
        try {
            // An aggregate returns one row even on an empty table, so the 0 fallback applies only
            // when no row comes back.
            minRate = minCursor.moveToFirst() ? minCursor.getInt(0) : 0;
        } finally {
            // Closed in finally so a failed read still releases the cursor.
            minCursor.close();
            minQuery.O();
        }
        HeartRateDaoImpl avgDao = (HeartRateDaoImpl) repository.database.getDao();
        i_2 avgQuery = i_2.r("select avg(rate) from HEARTRATE", 0);
        avgDao.db.b();
        Cursor avgCursor = a.t.m.b_2.a(avgDao.db, avgQuery, false, null);
        int avgRate;
        try {
            // avg returns a real and getInt drops the fraction, so 72.6 becomes 72.
            avgRate = avgCursor.moveToFirst() ? avgCursor.getInt(0) : 0;
        } finally {
            avgCursor.close();
            avgQuery.O();
        }
        HeartRateDaoImpl maxDao = (HeartRateDaoImpl) repository.database.getDao();
        i_2 maxQuery = i_2.r("select max(rate) from HEARTRATE", 0);
        maxDao.db.b();
        Cursor maxCursor = a.t.m.b_2.a(maxDao.db, maxQuery, false, null);
        int maxRate;
        try {
            maxRate = maxCursor.moveToFirst() ? maxCursor.getInt(0) : 0;
        } finally {
            maxCursor.close();
            maxQuery.O();
        }
        HeartRateStats stats = new HeartRateStats(minRate, avgRate, maxRate);
        ((e.a.m.e.b.b_2.a_2) emitter).c(stats);
    }
}
