/*
 * Exposes the detail layout's views as fields that DetailActivity.initViews fills from a record;
 * the concrete subclass finds the views and hands them in.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbevio.heartratemonitor.ui.main.fragment.history.detail.DetailActivity;
import com.fenbevio.heartratemonitor.ui.view.rate.HeartRateContainer;

/**
 * Base binding for the history detail screen: one record's rate, status, time and note. activity
 * is set by the subclass's variable setter.
 */
public abstract class ActivityDetailBinding extends ViewDataBinding {
    /**
     * Not final, unlike the views, because it follows the bound variable while the views stay
     * fixed.
     */
    public DetailActivity activity;
    public final TextView empty;
    public final HeartRateContainer heartContainer;
    public final ImageView imHeartIconStatus;
    public final ImageView imStatus;
    public final TextView tvHeartRate;
    public final TextView tvHeartRateUnit;
    public final TextView tvNote;
    public final TextView tvStatus;
    public final TextView tvTime;

    public ActivityDetailBinding(Object obj, View view, int i, TextView empty, HeartRateContainer heartContainer, ImageView imHeartIconStatus, ImageView imStatus, TextView tvHeartRate, TextView tvHeartRateUnit, TextView tvNote, TextView tvStatus, TextView tvTime) {
        // The binding component, the root view and the count of observed fields go unchanged to
        // ViewDataBinding.
        super(obj, view, i);
        this.empty = empty;
        this.heartContainer = heartContainer;
        this.imHeartIconStatus = imHeartIconStatus;
        this.imStatus = imStatus;
        this.tvHeartRate = tvHeartRate;
        this.tvHeartRateUnit = tvHeartRateUnit;
        this.tvNote = tvNote;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }
}
