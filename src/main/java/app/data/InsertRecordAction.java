package app.data;

import app.model.HeartRateRecord;

import data.room.heartrate.dao.HeartRateDaoImpl;

import e.a.l.a_2;

/**
 * Inserts one record inside a transaction, marking it successful only after the insert runs.
 */
public class InsertRecordAction implements a_2 {
    public final HeartRateRepository repository;
    public final HeartRateRecord record;

    public InsertRecordAction(HeartRateRepository repository, HeartRateRecord record) {
        this.repository = repository;
        this.record = record;
    }

    @Override
    public void run() {
        HeartRateDaoImpl dao = (HeartRateDaoImpl) repository.database.getDao();
        dao.db.b();
        a.t.g_2 db = dao.db;
        db.a();
        a.v.a.b_2 writable = db.c.b();
        db.d.g(writable);
        ((a.v.a.f.a_2) writable).c.beginTransaction();
        try {
            a.t.b_2 adapter = dao.insertionAdapter;
            a.v.a.f.f_2 statement = adapter.a();
            try {
                adapter.d(statement, record);
                statement.d.executeInsert();
            } catch (Throwable t) {
                adapter.c(statement);
                throw t;
            }
            // release the shared statement for reuse
            if (statement == adapter.c) {
                adapter.a.set(false);
            }
            ((a.v.a.f.a_2) dao.db.c.b()).c.setTransactionSuccessful();
        } finally {
            dao.db.d();
        }
    }

}
