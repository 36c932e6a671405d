/*
 * Maps a bpm to one of three colour resources and a timestamp to display text; both methods are
 * static and keep no state.
 */
package common.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fenbevio.heartratemonitor.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Colour and time text for a stored heart rate.
 */
public class ColorUtils {

    /**
     * Below 60 bpm is a slow rate, above 100 a fast one, and 60 to 100 the normal resting range.
     */
    public static int getHeartRateColor(Context context, int bpm) {
        // Both bounds count as normal: 59 is slow, 60 and 100 are normal, 101 is fast.
        if (bpm < 60) {
            return ContextCompat.getColor(context, R.color.rate_slow);
        } else if (bpm > 100) {
            return ContextCompat.getColor(context, R.color.rate_fast);
        }
        return ContextCompat.getColor(context, R.color.rate_normal);
    }

    /**
     * Time of day and date in the device's time zone, e.g. "14:05 18/09/2020".
     */
    public static String formatTime(long timestamp) {
        // A new formatter on each call, so none is shared between callers.
        return new SimpleDateFormat("HH:mm dd/MM/yyyy").format(new Date(timestamp));
    }
}
