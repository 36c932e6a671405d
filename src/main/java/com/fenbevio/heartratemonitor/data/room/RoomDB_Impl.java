/*
 * Room database that opens its file with schema version 1 through HeartRateOpenHelperDelegate,
 * tracks the HeartRate table for change notifications, and hands out a single HeartRateDaoImpl
 * created on first request. The delegate calls onOpened once a connection is open; that stores the
 * connection and starts the invalidation tracker, so both are ready before queries rely on them.
 * clearAllTables empties HeartRate inside a transaction.
 */
package com.fenbevio.heartratemonitor.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import data.room.heartrate.HeartRateOpenHelperDelegate;
import data.room.heartrate.dao.HeartRateDao;
import data.room.heartrate.dao.HeartRateDaoImpl;

// Implementation of RoomDB that lazily creates the DAO.
public final class RoomDB_Impl extends RoomDB {

    // Instance of the DAO.
    public volatile HeartRateDao daoInstance = null;

    @Override
    public HeartRateDao getDao() {
        // Double-checked locking: the volatile read lets later calls skip the lock once the DAO
        // exists, and the second null check inside the lock stops two threads that both saw null
        // from building two DAOs.
        if (daoInstance != null) {
            return daoInstance;
        } else {
            synchronized (this) {
                if (daoInstance == null) {
                    daoInstance = new HeartRateDaoImpl(this);
                }
                return daoInstance;
            }
        }
    }

    // The open helper creates and checks the schema through HeartRateOpenHelperDelegate, version 1.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The identity hash is passed as it stands to RoomOpenHelper, which compares it with the
        // hash stored in the database file when the file is opened.
        RoomOpenHelper callback = new RoomOpenHelper(configuration,
                new HeartRateOpenHelperDelegate(this, 1), "7f4c6b51bc5cf0d61f33c7ac3062feba");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "HeartRate");
    }

    // Called by the delegate once the database is open.
    public void onOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        // The delete commits only if setTransactionSuccessful is reached; endTransaction in
        // finally runs either way, so an exception from execSQL rolls the delete back.
        beginTransaction();
        try {
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `HeartRate`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
