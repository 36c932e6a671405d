/*
 * Any broadcast delivered to this receiver, whatever its action, leads to
 * ReminderActivity.scheduleReminderIfEnabled with the given context; a null context makes it do
 * nothing.
 */
package com.fenbevio.heartratemonitor.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenbevio.heartratemonitor.ui.reminder.ReminderActivity;

public class BootReceiver extends BroadcastReceiver {

    // Called when the BroadcastReceiver is receiving an Intent broadcast.
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            // Schedule notification reminder.
            ReminderActivity.scheduleReminderIfEnabled(context);
        }
    }
}
