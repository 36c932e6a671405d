/*
 * Base presenter holding the context, its view and per-presenter helpers: a HeartRateRepository as
 * data manager, a CompositeDisposable for subscriptions, and the AppPrefs instance from
 * getInstance.
 */
package app.ui.base;

import android.content.Context;

import app.data.DataManager;
import app.data.HeartRateRepository;
import app.splash.AppPrefs;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenterImpl<T extends BaseView> implements BasePresenter<T> {

    public Context context;
    public T view;
    public DataManager dataManager;
    public CompositeDisposable disposables;
    public AppPrefs preferences;

    public BasePresenterImpl(Context context, T view) {
        this.context = context;
        this.view = view;
        // Each presenter builds its own repository, so presenters share no repository object.
        dataManager = new HeartRateRepository(context);
        disposables = new CompositeDisposable();
        preferences = AppPrefs.getInstance(context);
    }

    @Override
    public void destroy() {
        // Disposes everything held; the container stays usable for later additions.
        disposables.clear();
    }
}
