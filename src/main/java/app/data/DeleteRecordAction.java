package app.data;

import a.t.k_2;

import data.room.heartrate.dao.HeartRateDaoImpl;

import e.a.l.a_2;

/**
 * Deletes the record with the given id inside one transaction. An id with no row deletes nothing
 * and raises no error.
 */
public class DeleteRecordAction implements a_2 {
    public final HeartRateRepository repository;
    public final int id;

    public DeleteRecordAction(HeartRateRepository repository, int id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public void run() {
        HeartRateDaoImpl dao = (HeartRateDaoImpl) repository.database.getDao();
        dao.db.b();
        a.v.a.f.f_2 statement = dao.deleteStatement.a();
        // Binds the id to the statement's first parameter.
        statement.c.bindLong(1, id);
        a.t.g_2 db = dao.db;
        db.a();
        a.v.a.b_2 writable = db.c.b();
        db.d.g(writable);
        ((a.v.a.f.a_2) writable).c.beginTransaction();
        try {
            // If the delete throws, the transaction is never marked successful.
            statement.d.executeUpdateDelete();
            ((a.v.a.f.a_2) dao.db.c.b()).c.setTransactionSuccessful();
        } finally {
            dao.db.d();
            // release the shared statement for reuse
            k_2 deleteStatement = dao.deleteStatement;
            // Only the shared cached statement is released. Any other statement is left alone.
            if (statement == deleteStatement.c) {
                deleteStatement.a.set(false);
            }
        }
    }
}
