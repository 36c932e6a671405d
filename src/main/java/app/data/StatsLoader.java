/*
 * Computes the minimum, average and maximum heart rate over the whole HEARTRATE table with three
 * separate single-value Room queries, then emits them together as one HeartRateStats. Each query
 * follows the same pattern. It acquires a pooled query with no bind arguments, runs it, reads
 * column 0 of the first row, and releases the cursor and the query in a finally block.
 */
package app.data;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.model.HeartRateStats;

import data.room.heartrate.dao.HeartRateDaoImpl;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class StatsLoader implements ObservableOnSubscribe<HeartRateStats> {
    public final HeartRateRepository repository;

    public StatsLoader(HeartRateRepository repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<HeartRateStats> emitter) {
        HeartRateDaoImpl minDao = (HeartRateDaoImpl) repository.database.getDao();
        RoomSQLiteQuery minQuery = RoomSQLiteQuery.acquire("select min(rate) from HEARTRATE", 0);
        minDao.db.assertNotSuspendingTransaction();
        Cursor minCursor = DBUtil.query(minDao.db, minQuery, false, null);
        int minRate;
        try {
            // An SQL aggregate returns one row even for an empty table, so moveToFirst is normally
            // true. The fallback 0 applies only when no row comes back at all.
            minRate = minCursor.moveToFirst() ? minCursor.getInt(0) : 0;
        } finally {
            minCursor.close();
            minQuery.release();
        }
        HeartRateDaoImpl avgDao = (HeartRateDaoImpl) repository.database.getDao();
        RoomSQLiteQuery avgQuery = RoomSQLiteQuery.acquire("select avg(rate) from HEARTRATE", 0);
        avgDao.db.assertNotSuspendingTransaction();
        Cursor avgCursor = DBUtil.query(avgDao.db, avgQuery, false, null);
        int avgRate;
        try {
            // avg(rate) yields a real number that getInt truncates. For example, rates 70 and 75
            // average to 72.5, which is read as 72.
            avgRate = avgCursor.moveToFirst() ? avgCursor.getInt(0) : 0;
        } finally {
            avgCursor.close();
            avgQuery.release();
        }
        HeartRateDaoImpl maxDao = (HeartRateDaoImpl) repository.database.getDao();
        RoomSQLiteQuery maxQuery = RoomSQLiteQuery.acquire("select max(rate) from HEARTRATE", 0);
        maxDao.db.assertNotSuspendingTransaction();
        Cursor maxCursor = DBUtil.query(maxDao.db, maxQuery, false, null);
        int maxRate;
        try {
            maxRate = maxCursor.moveToFirst() ? maxCursor.getInt(0) : 0;
        } finally {
            maxCursor.close();
            maxQuery.release();
        }
        HeartRateStats stats = new HeartRateStats(minRate, avgRate, maxRate);
        emitter.onNext(stats);
    }
}
