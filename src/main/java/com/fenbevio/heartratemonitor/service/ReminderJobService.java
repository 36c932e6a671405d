/*
 * Polls the clock to raise a daily reminder notification. scheduleReminder queues job 1122 about
 * half a second ahead; onStartJob posts the job parameters to a Handler with a 20 second delay;
 * ReminderCallback then finishes the job, compares the current hour and minute with
 * ReminderActivity.getReminderTime, posts notification 122 on a match and calls scheduleReminder
 * again. The result is a loop that polls roughly every 20 seconds plus scheduling delay. The
 * static notificationShown flag carries state between runs, and cancelReminders ends the loop by
 * cancelling the app's jobs.
 */
package com.fenbevio.heartratemonitor.service;

import androidx.core.app.NavUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.fenbevio.heartratemonitor.ui.reminder.ReminderActivity;

import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class ReminderJobService extends JobService {
    /**
     * Built in the field initializer without a looper, so it uses the looper of the thread that
     * creates the service.
     */
    public Handler handler = new Handler(new ReminderCallback()); // Handler for callback.
    /**
     * Kept for the process, not the instance, since each job run may get a new service instance.
     */
    public static boolean notificationShown = false; // True, if notification shown.

    // Called when service created.
    @Override
    public void onCreate() {
        super.onCreate();

    }

    // Called when the service is started with a command.
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return JobService.START_NOT_STICKY; // Start not sticky.
    }

    // Called by the system, to start the background job.
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Message msg = new Message(); // Initialize the handler message.
        msg.obj = jobParameters; // Set the message object parameters.
        // Returning true tells the scheduler the job is still running; it stays open until the
        // callback calls jobFinished 20 seconds later.
        handler.sendMessageDelayed(msg, 20 * 1000); // 20 seconds.
        return true;
    }

    // Called by the system to stop the job.
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // True asks the scheduler to reschedule a job it stopped early.
        return true;
    }

    // Schedule the notification reminder.
    public static void scheduleReminder(Context context) {
        // Used as both minimum latency and override deadline, so the job becomes due about 500 ms
        // after scheduling whatever the other constraints.
        long interval = 500; // 0.5 seconds.
        JobInfo.Builder builder = new JobInfo.Builder(1122,
                new ComponentName(context.getPackageName(),
                        ReminderJobService.class.getName()));

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // A persisted job is kept across device restarts.
        builder.setPersisted(true);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        builder.setMinimumLatency(interval);
        builder.setOverrideDeadline(interval);
        JobInfo myJobInfo = builder.build();
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        // Removing any pending job 1122 first leaves at most one poll queued.
        jobScheduler.cancel(1122);
        int resultCode = jobScheduler.schedule(myJobInfo);
        // A failed schedule is retried at once by calling this method again.
        if (resultCode != JobScheduler.RESULT_SUCCESS) {
            scheduleReminder(context);
        }
    }

    // Cancel the notification reminder.
    public static void cancelReminders(Context context) {
        // Get instance of the job scheduler.
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        // cancelAll removes every job this app scheduled, not only job 1122.
        jobScheduler.cancelAll(); // Cancel all jobs.
    }

    // Callback handler for the notification reminder.
    public class ReminderCallback implements Handler.Callback {
        // Handle the message.
        @Override
        public boolean handleMessage(Message message) {
            // The job is reported finished before the check runs; true asks for a reschedule, but
            // scheduleReminder at the end cancels and replaces job 1122 anyway.
            jobFinished((JobParameters) message.obj, true); // Job is done.
            boolean shouldNotify = false; // set to true if notification time.
            Calendar cal = Calendar.getInstance();
            Pair<Integer, Integer> alarmTime = ReminderActivity.getReminderTime(ReminderJobService.this);
            // Example with a reminder at 07:30: a poll at 07:30:05 matches and notifies, one at
            // 07:30:25 matches but the flag is set, and one at 07:31:02 misses and clears the
            // flag.
            if (cal.get(Calendar.HOUR_OF_DAY) == alarmTime.first &&
                    cal.get(Calendar.MINUTE) == alarmTime.second) {
                shouldNotify = true;
            }

            // The flag is cleared only by a poll outside the matching minute, so each match
            // notifies once, however many polls fall in that minute.
            if (shouldNotify && !notificationShown) {
                notificationShown = true; // Mark notification as shown.

                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Intent thisIntent = new Intent(ReminderJobService.this, MainActivity.class);
                thisIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Build the back stack: parent activities first, then the main intent.
                ArrayList<Intent> intents = new ArrayList<>();
                // Each parent found in the activity metadata is inserted at index 0, so ancestors
                // end up oldest first; if MainActivity had parent A whose parent is B, the list
                // becomes B, A, thisIntent. With no declared parent the list holds only
                // thisIntent.
                ComponentName parentName = new ComponentName(ReminderJobService.this, MainActivity.class);
                int insertAt = intents.size();
                try {
                    while (true) {
                        Intent parentIntent = NavUtils.getParentActivityIntent(ReminderJobService.this, parentName);
                        if (parentIntent == null) {
                            break;
                        }
                        intents.add(insertAt, parentIntent);
                        parentName = parentIntent.getComponent();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                    throw new IllegalArgumentException(e);
                }
                intents.add(thisIntent);
                if (intents.isEmpty()) {
                    throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
                }
                Intent[] intentArray = intents.toArray(new Intent[intents.size()]);
                // The first intent is copied before flags are added, so tapping the notification
                // starts a fresh task over the home screen and the list element stays untouched.
                intentArray[0] = new Intent(intentArray[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                // Request code 1 with FLAG_UPDATE_CURRENT makes each reminder reuse one
                // PendingIntent and refresh its contents.
                PendingIntent pi = PendingIntent.getActivities(ReminderJobService.this, 1, intentArray,
                        PendingIntent.FLAG_UPDATE_CURRENT, null);

                NotificationCompat.Builder mBuilder;
                // From Android O a notification must name a channel; older versions have no
                // channels, so null is passed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mBuilder = new NotificationCompat.Builder(ReminderJobService.this,
                            "foreground_channel_id");
                } else {
                    mBuilder = new NotificationCompat.Builder(ReminderJobService.this,
                            null);
                }

                mBuilder.setContentTitle(getString(R.string.reminder_notif_title));
                mBuilder.setContentText(getString(R.string.reminder_notif_message));
                mBuilder.setAutoCancel(true);
                mBuilder.setSound(notification);

                mBuilder.setSmallIcon(R.drawable.ic_notifications_none_black_24dp);
                mBuilder.setContentIntent(pi);
                Notification notif = mBuilder.build();

                String CHANNEL_ID = "foreground_channel_id";
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel is created only when absent, so its name, importance and vibration
                // are set once and not reapplied on later reminders.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = notificationManager.getNotificationChannel(CHANNEL_ID);
                    if (channel == null) {
                        channel = new NotificationChannel(CHANNEL_ID,
                                getResources().getString(R.string.app_name),
                                NotificationManager.IMPORTANCE_DEFAULT);
                        channel.enableVibration(true);
                        notificationManager.createNotificationChannel(channel);
                    }
                }

                // A fixed id means a new reminder replaces an earlier one still showing instead of
                // stacking.
                notificationManager.notify(122, notif); // Show notification.
            } else if (!shouldNotify) {
                notificationShown = false; // Reset notification shown.
            }
            // Runs on every poll, matched or not, which keeps the loop going.
            scheduleReminder(ReminderJobService.this); // Schedule again.
            // Returning false lets the Handler fall through to its own handleMessage.
            return false;
        }
    }
}
