/*
 * Deletes one heart-rate row by id as an RxJava Action, running the DAO's shared delete statement
 * inside a Room transaction so the delete commits only if it runs without throwing.
 */
package app.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import data.room.heartrate.dao.HeartRateDaoImpl;

import io.reactivex.functions.Action;

public class DeleteRecordAction implements Action {
    public final HeartRateRepository repository;
    public final int id;

    public DeleteRecordAction(HeartRateRepository repository, int id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public void run() {
        HeartRateDaoImpl dao = (HeartRateDaoImpl) repository.database.getDao();
        // Throws if called while a suspending transaction is active, because this blocking path
        // must run outside one.
        dao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.deleteStatement.acquire();
        // Binds the id to the statement's first placeholder, widening it from int to long.
        statement.bindLong(1, id);
        dao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
            // release the shared statement for reuse
            // Only the shared cached statement is released. Any other statement is left alone.
            dao.deleteStatement.release(statement);
        }
    }
}
