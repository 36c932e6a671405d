/*
 * Keeps a daily reminder's on/off flag and time in a private SharedPreferences file and turns them
 * into ReminderJobService calls. The static helpers read that file from any Context, so callers
 * outside this screen can read the time or reschedule. On screen, initViews fills the switch, the
 * time text and a banner ad from the stored values. The switch listener stores the flag and
 * schedules or cancels at once. The presenter's time picker hands its result to setReminderTime,
 * which stores, shows and reschedules.
 */
package com.fenbevio.heartratemonitor.ui.reminder;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import app.heartrate.core.screen.reminder.ReminderActions;
import app.ui.base.BaseBindingActivity;
import app.ui.base.BasePresenter;
import app.ui.base.BaseView;
import app.ui.databinding.ActivityReminderBinding;

import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.service.ReminderJobService;

import java.util.Locale;

/**
 * The daily reminder: the switch turns it on and off, the row sets its time. Both are stored, and
 * the reminder job is scheduled while it is on.
 */
public class ReminderActivity extends BaseBindingActivity<BaseView, ReminderActivity.ReminderPresenter>
        implements BaseView {

    public static final String PREFS_NAME = "reminder";
    public static final String KEY_ENABLED = "reminder_enabled";
    public static final String KEY_HOUR = "reminder_hour";
    public static final String KEY_MINUTE = "reminder_minute";
    // The time offered before the user sets one.
    public static final int DEFAULT_HOUR = 8;
    public static final int DEFAULT_MINUTE = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReminderActivity.class));
    }

    /**
     * Every read and write below goes through here, so all of them share the one file named by
     * PREFS_NAME.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored reminder time: first the hour of the day, second the minute.
     */
    public static Pair<Integer, Integer> getReminderTime(Context context) {
        SharedPreferences prefs = getPreferences(context);
        // Each key falls back on its own, so a fresh install reads 8:00 and the picker opens
        // there.
        return new Pair<>(prefs.getInt(KEY_HOUR, DEFAULT_HOUR), prefs.getInt(KEY_MINUTE, DEFAULT_MINUTE));
    }

    /**
     * Schedules the reminder job when the reminder is on; does nothing when it is off.
     */
    public static void scheduleReminderIfEnabled(Context context) {
        // A missing flag counts as off, so nothing is scheduled until the switch has been turned
        // on once.
        if (getPreferences(context).getBoolean(KEY_ENABLED, false)) {
            ReminderJobService.scheduleReminder(context);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reminder;
    }

    @Override
    public ReminderPresenter createPresenter() {
        return new ReminderPresenter(this);
    }

    @Override
    public void initViews(ViewDataBinding binding) {
        ActivityReminderBinding reminderBinding = (ActivityReminderBinding) binding;
        reminderBinding.swEnable.setChecked(getPreferences(this).getBoolean(KEY_ENABLED, false));
        Pair<Integer, Integer> time = getReminderTime(this);
        showTime(time.first, time.second);
        // As on the measure screen: the unit id, and an anchored size as wide as the screen.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        reminderBinding.mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // Dividing pixels by density gives the width in dp that the adaptive size expects, e.g.
        // 1080 px at density 3 is 360 dp.
        reminderBinding.mAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, (int) (metrics.widthPixels / metrics.density)));
        reminderBinding.mAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void setupListeners(ViewDataBinding binding) {
        ((ActivityReminderBinding) binding).swEnable.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // apply updates the in-memory preferences at once and writes the file
                        // later, so the new flag is already readable when the job is scheduled or
                        // cancelled next.
                        getPreferences(ReminderActivity.this).edit().putBoolean(KEY_ENABLED, isChecked).apply();
                        if (isChecked) {
                            ReminderJobService.scheduleReminder(ReminderActivity.this);
                        } else {
                            ReminderJobService.cancelReminders(ReminderActivity.this);
                        }
                    }
                });
    }

    /**
     * Stores the time chosen, shows it, and reschedules the reminder if it is on.
     */
    public void setReminderTime(int hourOfDay, int minute) {
        // Both fields go in one edit and are stored before scheduleReminderIfEnabled runs, so the
        // new time is in place when the job is scheduled; when the reminder is off, only the time
        // changes.
        getPreferences(this).edit().putInt(KEY_HOUR, hourOfDay).putInt(KEY_MINUTE, minute).apply();
        showTime(hourOfDay, minute);
        scheduleReminderIfEnabled(this);
    }

    /**
     * Always two-digit 24-hour text whatever the device's clock setting, e.g. 8 and 5 give
     * "08:05"; the default locale picks the digits.
     */
    public void showTime(int hourOfDay, int minute) {
        ((ActivityReminderBinding) binding).tvTime.setText(
                String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute));
    }

    /**
     * Takes the reminder row's tap from the binding: opens a time picker at the stored time.
     */
    public static class ReminderPresenter implements BasePresenter<BaseView>, ReminderActions {
        public final ReminderActivity activity;

        public ReminderPresenter(ReminderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReminderClick() {
            // Reads the stored time on each tap, so the picker opens at the last time saved, or at
            // 8:00 before any.
            Pair<Integer, Integer> time = getReminderTime(activity);
            // is24HourFormat sets only the picker's dial; the text shown stays 24-hour, and the
            // chosen time goes straight to setReminderTime.
            new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    activity.setReminderTime(hourOfDay, minute);
                }
            }, time.first, time.second, DateFormat.is24HourFormat(activity)).show();
        }

        @Override
        public void destroy() {
        }
    }
}
