/*
 * Builds a heart-rate record stamped with the current time and a day/month/year date string. It
 * then starts an insert through the repository on its IO scheduler and tells the view the record
 * was saved.
 */
package app.heartrate.result;

import android.content.Context;

import app.data.HeartRateRepository;
import app.data.InsertRecordAction;
import app.model.HeartRateRecord;
import app.ui.base.BasePresenterImpl;

import io.reactivex.Completable;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HeartRateResultPresenterImpl extends BasePresenterImpl<HeartRateResultView> implements HeartRateResultPresenter {

    public HeartRateResultPresenterImpl(Context context, HeartRateResultView view) {
        super(context, view);
    }

    @Override
    public void saveRecord(int rate, int status, String note) {
        long timestamp = System.currentTimeMillis();
        // Uses the default locale and time zone; day and month are zero-padded and the year has
        // four digits.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        String date = dateFormat.format(cal.getTime());

        HeartRateRecord record = new HeartRateRecord(0, rate, timestamp, date, status, note);
        HeartRateRepository repository = (HeartRateRepository) dataManager;
        // Insert the record in the background and ignore the result
        Completable.fromAction(new InsertRecordAction(repository, record)).subscribeOn(repository.ioScheduler).observeOn(repository.mainScheduler).subscribe();
        // This runs right after subscribing, not after the insert finishes, so the view cannot
        // assume the record is already stored.
        view.onRecordSaved();
    }
}
