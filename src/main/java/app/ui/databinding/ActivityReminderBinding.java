/*
 * Abstract binding for the reminder screen. It holds the bound ReminderActivity, which is set
 * after construction, and final references to the ad view, the enable switch and the time text
 * that the constructor receives.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.fenbevio.heartratemonitor.ui.reminder.ReminderActivity;

public abstract class ActivityReminderBinding extends ViewDataBinding {
    public ReminderActivity reminderActivity;
    public final AdView mAdView;
    public final Switch swEnable;
    public final TextView tvTime;

    public ActivityReminderBinding(Object obj, View view, int i, AdView mAdView, Switch swEnable, TextView tvTime) {
        super(obj, view, i);
        this.mAdView = mAdView;
        this.swEnable = swEnable;
        this.tvTime = tvTime;
    }
}
