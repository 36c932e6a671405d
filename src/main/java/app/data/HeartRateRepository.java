/*
 * Holds the Room database and two RxJava schedulers, one for I/O and one for the main thread. The
 * loaders and record actions in this package reach the DAO through the database field. The
 * database is one process-wide instance named heartDB, built on first use.
 */
package app.data;

import android.content.Context;

import androidx.room.Room;

import com.fenbevio.heartratemonitor.data.room.RoomDB;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HeartRateRepository implements Repository {
    public RoomDB database;
    public Scheduler ioScheduler;
    public Scheduler mainScheduler;

    public HeartRateRepository(Context context) {
        ioScheduler = Schedulers.io();
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        // A null main-thread scheduler stops construction here, before any database is opened.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        this.mainScheduler = mainScheduler;
        // lazily create the shared database instance
        if (RoomDB.instance == null) {
            synchronized (RoomDB.class) {
                if (RoomDB.instance == null) {
                    RoomDB.instance = Room.databaseBuilder(context, RoomDB.class, "heartDB").build();
                }
            }
        }
        database = RoomDB.instance;
    }
}
