/*
 * Inserts one HeartRateRecord as an RxJava Action, wrapping the DAO's insertion adapter in a Room
 * transaction that is marked successful only after the insert returns.
 */
package app.data;

import app.model.HeartRateRecord;

import data.room.heartrate.dao.HeartRateDaoImpl;

import io.reactivex.functions.Action;

public class InsertRecordAction implements Action {
    public final HeartRateRepository repository;
    public final HeartRateRecord record;

    public InsertRecordAction(HeartRateRepository repository, HeartRateRecord record) {
        this.repository = repository;
        this.record = record;
    }

    @Override
    public void run() {
        HeartRateDaoImpl dao = (HeartRateDaoImpl) repository.database.getDao();
        dao.db.assertNotSuspendingTransaction();
        dao.db.beginTransaction();
        try {
            // Binds, inserts and releases the shared statement for reuse, even when the insert
            // throws.
            dao.insertionAdapter.insert(record);
            // If the insert throws, this line is skipped, so endTransaction in the finally block
            // rolls the row back.
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
        }
    }

}
