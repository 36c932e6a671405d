package com.fenbevio.heartratemonitor.data.room;

import androidx.room.RoomDatabase;

import data.room.heartrate.dao.HeartRateDao;

// Extend RoomDatabase.
public abstract class RoomDB extends RoomDatabase {
    // The connector to the Dao, which is created by the implementing class.
    public abstract HeartRateDao getDao();

    // Static instance of the database.
    public static RoomDB instance;

}
