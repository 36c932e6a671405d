package app.measure;

import android.animation.ValueAnimator;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.ui.view.beat.CircularProgressIndicator;

/**
 * Controller for measure.
 */
public class MeasureController {

    /**
     * Handle that receives the measure result; the listeners cast it to MeasurePresenterImpl.
     */
    public MeasureHandle measureHandle;

    public interface MeasureHandle {
    }

    public CircularProgressIndicator indicator;
    public Interpolator interpolator;
    public ValueAnimator progressAnimator;
    public ValueAnimator resetAnimator;
    public Handler handler;

    public boolean measuring = false;
    public boolean soundEnabled = true;

    public MediaPlayer heartSound;

    /**
     * Constructor.
     *
     * @param indicator   Instance of {@link CircularProgressIndicator}.
     * @param measureHandle Handle that receives the measure result.
     * @param soundEnable Does the heart rate sound enable.
     */

    public MeasureController(CircularProgressIndicator indicator,
                             MeasureHandle measureHandle, boolean soundEnable) {
        this.indicator = indicator;
        this.measureHandle = measureHandle;
        // The progress runs from 0 to 30000; MeasureAnimationListener ends the measurement only at
        // exactly this value.
        indicator.setMaxValue(30000.0F);
        this.soundEnabled = soundEnable;
        interpolator = new LinearInterpolator();
        // Bound to the looper of the thread that builds the controller, so it must be built on a
        // thread with a looper.
        handler = new Handler();
    }

    /**
     * Resets measure after successful measurement or failed.
     */
    public void reset() {
        // Stops the heart sound first, so it does not play while the indicator rewinds.
        releasePlayer();
        // Rewinds from the current progress to 0 over one second.
        resetAnimator = ValueAnimator.ofFloat(indicator.getProgress(), 0);
        resetAnimator.addUpdateListener(new ResetAnimationListener(MeasureController.this, null));
        resetAnimator.setInterpolator(interpolator);
        resetAnimator.setDuration(1000L);
        resetAnimator.start();
        // Cleared at once, not when the rewind finishes.
        measuring = false;
    }


    /**
     * Starts getting heart beat sound.
     */
    public final void startHeartSound() {
        // Plays only when sound was enabled at construction; the sound loops until releasePlayer.
        if (soundEnabled) {
            heartSound = MediaPlayer.create(indicator.getContext(), R.raw.heart);
            heartSound.setLooping(true);
            heartSound.start();
        }
    }

    /**
     * Stops getting heart beat sound.
     */
    public final void releasePlayer() {
        // Any error while releasing is ignored, so a reset is never stopped by the player.
        try {
            if (heartSound != null) heartSound.release();
        } catch (Exception ignored) {
        }

    }

    /**
     * Measure finish listener.
     */
    public interface OnFinishListener {
        void onFinish();
    }

}
