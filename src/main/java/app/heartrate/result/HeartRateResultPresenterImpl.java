package app.heartrate.result;

import android.content.Context;

import app.data.HeartRateRepository;
import app.data.InsertRecordAction;
import app.model.HeartRateRecord;
import app.ui.base.BasePresenterImpl;

import e.a.h_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HeartRateResultPresenterImpl extends BasePresenterImpl<HeartRateResultView> implements HeartRateResultPresenter {

    public HeartRateResultPresenterImpl(Context context, HeartRateResultView view) {
        super(context, view);
    }

    @Override
    public void saveRecord(int rate, int status, String note) {
        // One timestamp feeds both the stored millis and the date text, so the two always agree.
        long timestamp = System.currentTimeMillis();
        // Day-first text in the device's default time zone, so a record made near midnight takes
        // the local day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        String date = dateFormat.format(cal.getTime());

        HeartRateRecord record = new HeartRateRecord(0, rate, timestamp, date, status, note);
        HeartRateRepository repository = (HeartRateRepository) dataManager;
        // Insert the record in the background and ignore the result
        InsertRecordAction insertAction = new InsertRecordAction(repository, record);
        e.a.m.b.b_2.a(insertAction, "run is null");
        e.a.m.e.a.a_2 fromAction = new e.a.m.e.a.a_2(insertAction);
        h_2 ioScheduler = repository.ioScheduler;
        e.a.m.b.b_2.a(ioScheduler, "scheduler is null");
        e.a.m.e.a.c_2 subscribedOn = new e.a.m.e.a.c_2(fromAction, ioScheduler);
        h_2 mainScheduler = repository.mainScheduler;
        e.a.m.b.b_2.a(mainScheduler, "scheduler is null");
        new e.a.m.e.a.b_2(subscribedOn, mainScheduler).a(new e.a.m.d.c_2());
        // Runs straight after the insert is handed to the background, without waiting for it to
        // succeed or fail.
        view.onRecordSaved();
    }
}
