package app.ui.base;

import android.content.Context;

import app.data.DataManager;
import app.data.HeartRateRepository;
import app.splash.AppPrefs;

public abstract class BasePresenterImpl<T extends BaseView> implements BasePresenter<T> {

    public Context context;
    public T view;
    public DataManager dataManager;
    public e.a.j.a_2 disposables;
    public AppPrefs preferences;

    /**
     * Each presenter builds its own repository and disposable container.
     */
    public BasePresenterImpl(Context context, T view) {
        this.context = context;
        this.view = view;
        dataManager = new HeartRateRepository(context);
        disposables = new e.a.j.a_2();
        preferences = AppPrefs.getInstance(context);
    }

    @Override
    public void destroy() {
        // Disposes everything held once; later calls do nothing
        e.a.j.a_2 disposables = this.disposables;
        if (!disposables.d) {
            e.a.m.h.b_2<e.a.j.b_2> resources;
            synchronized (disposables) {
                // Re-checking d under the lock lets only one caller take c; d(resources) runs
                // after the lock is released.
                if (disposables.d) {
                    return;
                }
                resources = disposables.c;
                disposables.c = null;
            }
            disposables.d(resources);
        }
    }
}
