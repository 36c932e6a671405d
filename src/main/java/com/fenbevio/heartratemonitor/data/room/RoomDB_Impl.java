package com.fenbevio.heartratemonitor.data.room;

import data.room.heartrate.dao.HeartRateDao;
import data.room.heartrate.dao.HeartRateDaoImpl;

// Implementation of RoomDB that lazily creates the DAO.
public final class RoomDB_Impl extends RoomDB {

    // Instance of the DAO.
    public volatile HeartRateDao daoInstance = null;

    @Override
    public HeartRateDao getDao() {
        // Fast path without locking. daoInstance is volatile, so a DAO fully built by another
        // thread is seen here.
        if (daoInstance != null) {
            return daoInstance;
        } else {
            synchronized (this) {
                // Check again under the lock so two threads that both passed the first check
                // create only one DAO.
                if (daoInstance == null) {
                    daoInstance = new HeartRateDaoImpl(this);
                }
                return daoInstance;
            }
        }
    }
}
