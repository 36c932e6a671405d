package app.data;

import android.content.Context;

import com.fenbevio.heartratemonitor.data.room.RoomDB;

import e.a.h_2;

public class HeartRateRepository implements Repository {
    public RoomDB database;
    public h_2 subscribeScheduler;
    public h_2 observeScheduler;

    public HeartRateRepository(Context context) {
        subscribeScheduler = e.a.n.a_2.a;
        h_2 mainScheduler = e.a.i.a.a_2.a;
        // Fails at construction if the observe scheduler is missing.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        observeScheduler = mainScheduler;
        // lazily create the shared database instance
        if (RoomDB.instance == null) {
            // Checked again under the class lock so concurrent repositories create only one
            // database, named heartDB.
            synchronized (RoomDB.class) {
                if (RoomDB.instance == null) {
                    RoomDB.instance = new a.t.g_2.a_2<>(context, RoomDB.class, "heartDB").a();
                }
            }
        }
        // Every repository shares this instance, which is built with the first caller's context.
        database = RoomDB.instance;
    }
}
