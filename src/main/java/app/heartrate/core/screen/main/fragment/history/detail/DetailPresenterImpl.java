/*
 * Handles DetailActivity's two buttons. Save only closes the screen. Delete removes the row on the
 * repository's io scheduler, then posts the deletion event and closes the screen on the
 * repository's main scheduler.
 */
package app.heartrate.core.screen.main.fragment.history.detail;

import android.content.Context;

import app.data.DeleteRecordAction;
import app.data.HeartRateRepository;
import app.event.DeleteHeartRateEvent;
import app.ui.base.BasePresenterImpl;

import com.fenbevio.heartratemonitor.ui.main.fragment.history.detail.DetailActivity;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the detail screen: save leaves the screen, delete removes the shown record first.
 */
public class DetailPresenterImpl extends BasePresenterImpl<DetailActivity> implements DetailActions {

    public DetailPresenterImpl(Context context, DetailActivity view) {
        super(context, view);
    }

    @Override
    public void onSaveClick() {
        // The record is already stored; nothing on this screen changes it.
        view.finish();
    }

    @Override
    public void onDeleteClick() {
        // The cast requires the base presenter's data manager to be a HeartRateRepository, whose
        // schedulers are used below.
        HeartRateRepository repository = (HeartRateRepository) dataManager;
        // The event goes out once the row is gone, so the history reloads without it.
        Completable.fromAction(new DeleteRecordAction(repository, view.record.id))
                .subscribeOn(repository.ioScheduler)
                .observeOn(repository.mainScheduler)
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        // Runs only on completion; a failed delete neither posts the event nor
                        // closes the screen.
                        EventBus.getDefault().post(new DeleteHeartRateEvent());
                        view.finish();
                    }
                });
    }
}
