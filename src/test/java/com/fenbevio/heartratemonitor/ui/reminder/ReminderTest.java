/*
 * Tests the reminder feature under Robolectric, with the app's JobScheduler as shared state: every
 * check reads its pending jobs. openReminder launches the screen from a bare host activity,
 * pickTime drives its time picker, runJob plays one system run of the job, and scheduled requires
 * job 1122 to be the only pending job. Each helper idles the main looper before returning, so
 * posted binding and job work has run before assertions. The second test switches the reminder on
 * first, because the job and the boot receiver act only while it is on.
 */
package com.fenbevio.heartratemonitor.ui.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import app.ui.databinding.ActivityReminderBindingImpl;

import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.service.ReminderJobService;
import com.fenbevio.heartratemonitor.ui.main.MainActivity;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The reminder screen as the drawer opens it, and the reminder job as the system
 * runs it (a new service per run, the notification after the 20 s wait), with the boot broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private Context app;
    private JobScheduler scheduler;

    @Before
    public void setUp() {
        // The flag is static, so it could carry a value over from an earlier test in the same
        // class loader; each test starts it at false.
        ReminderJobService.notificationShown = false;
        app = RuntimeEnvironment.getApplication();
        scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /** Opens the screen the way drawer row 4 does. */
    private ReminderActivity openReminder() {
        // A bare activity stands in for the drawer: start only records its intent with
        // Robolectric, and the screen is then built from that recorded intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReminderActivity.start(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the reminder row and sets the time in the picker it opens. */
    private void pickTime(ReminderActivity activity, int hour, int minute) {
        ((ActivityReminderBindingImpl) activity.binding).mboundView2.performClick();
        // ShadowDialog gives the most recently shown dialog, which the row click must have made a
        // TimePickerDialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // The positive button hands the time to the screen's listener; the idle after it lets the
        // resulting rebind reach the views.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 1122 is the one job pending. */
    private boolean scheduled() {
        // Also fails on a second pending job, so a time change that added a job beside the old one
        // would not pass.
        return scheduler.getAllPendingJobs().size() == 1 && scheduler.getPendingJob(1122) != null;
    }

    /** One job run as the system starts it: a new service, onStartJob, then its 20 s wait. */
    private void runJob() {
        // A new instance per run means no service field carries over between runs; setupService
        // also runs onCreate.
        ReminderJobService service = Robolectric.setupService(ReminderJobService.class);
        // JobParameters has no public constructor; the service only hands it back to jobFinished.
        assertTrue(service.onStartJob(null));
        // Moves the paused main looper 21 s ahead, past the 20 s wait; afterwards job 1122 must be
        // pending again for the next run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(scheduled());
    }

    @Test
    public void switchAndTimePickerStoreAndScheduleTheReminder() {
        ReminderActivity activity = openReminder();
        ActivityReminderBindingImpl binding = (ActivityReminderBindingImpl) activity.binding;
        assertFalse(binding.swEnable.isChecked());
        assertEquals("08:00", binding.tvTime.getText().toString());

        // Switching on schedules the job at once, before any time is picked.
        binding.swEnable.performClick();
        assertTrue(scheduled());
        // Example: 21 and 5 show as 21:05 and are stored as the pair (21, 5); scheduled() still
        // holding shows the new time replaced the job rather than adding one.
        pickTime(activity, 21, 5);
        assertEquals("21:05", binding.tvTime.getText().toString());
        assertEquals(Integer.valueOf(21), ReminderActivity.getReminderTime(app).first);
        assertEquals(Integer.valueOf(5), ReminderActivity.getReminderTime(app).second);
        assertTrue(scheduled());

        // Switching off cancels every pending job, while the stored time stays for the next
        // opening.
        binding.swEnable.performClick();
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
        // Opened again, the screen shows what was stored.
        ReminderActivity again = openReminder();
        ActivityReminderBindingImpl againBinding = (ActivityReminderBindingImpl) again.binding;
        assertFalse(againBinding.swEnable.isChecked());
        assertEquals("21:05", againBinding.tvTime.getText().toString());
        againBinding.mboundView1.performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void jobNotifiesOnceAtTheTimeAndBootSchedulesItWhileOn() {
        ReminderActivity activity = openReminder();
        ActivityReminderBindingImpl binding = (ActivityReminderBindingImpl) activity.binding;
        binding.swEnable.performClick();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);

        // The job reads the real clock; if a minute boundary falls inside the runs, try once more.
        for (int attempt = 1; ; attempt++) {
            Calendar now = Calendar.getInstance();
            // The reminder is set to the current minute so the job's clock check matches on the
            // first run.
            pickTime(activity, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
            runJob();
            // Read before cancelAll, which empties the shadow's list.
            List<Notification> posted = notifications.getAllNotifications();
            // The user dismisses it; later runs in the same minute must not post it again.
            manager.cancelAll();
            runJob();
            runJob();
            // Example: picked at 10:59, if the runs end at 11:00 the first attempt starts over at
            // 11:00; a rollover on the second attempt fails the assertion below.
            boolean sameMinute = Calendar.getInstance().get(Calendar.MINUTE) == now.get(Calendar.MINUTE);
            if (!sameMinute && attempt == 1) {
                continue;
            }
            assertTrue(sameMinute);
            assertEquals(1, posted.size());
            Notification notification = posted.get(0);
            assertEquals(app.getString(R.string.reminder_notif_title),
                    notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(app.getString(R.string.reminder_notif_message),
                    notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
            assertNotNull(opened);
            assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
            // Still empty after the two later runs, so runs in the same minute posted nothing
            // more.
            assertTrue(notifications.getAllNotifications().isEmpty());
            break;
        }

        // After a reboot (no jobs left), the boot broadcast schedules it again while it is on.
        scheduler.cancelAll();
        // setPackage limits the broadcast to this app's receivers; the idle runs their onReceive.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scheduled());

        // With the reminder off, a boot broadcast must schedule nothing.
        binding.swEnable.performClick();
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
    }
}
