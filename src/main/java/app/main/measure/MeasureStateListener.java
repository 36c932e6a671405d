/*
 * Reacts to the camera's finger detection while a measure runs, switching the presenter's
 * MeasureController between measuring and waiting. Detection starts the sound, the progress
 * animation and the graph. Loss stops them, flattens the graph and schedules a RetryMeasureTask
 * after 10 seconds.
 */
package app.main.measure;

import android.animation.ValueAnimator;

import app.camera.PulseCamera;
import app.measure.MeasureAnimationListener;
import app.measure.MeasureController;
import app.measure.RetryMeasureTask;

import com.fenbevio.heartratemonitor.R;

public class MeasureStateListener implements PulseCamera.Listener {
    private final MeasurePresenterImpl presenter;

    public MeasureStateListener(MeasurePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFingerDetected(boolean detected) {
        // Events are ignored while no measure is active, when pulseTimer may be null or stale.
        if(presenter.firstRun) return;
        MeasureController pulseTimer = presenter.pulseTimer;
        if(detected) {
            pulseTimer.measuring = true;
            // Removes the retry task posted by an earlier finger loss, so it cannot fire during
            // this measure.
            pulseTimer.handler.removeCallbacksAndMessages(null);
            pulseTimer.startHeartSound();
            // Animate the progress ring to its maximum over the rest of the 30 s measurement.
            pulseTimer.progressAnimator = ValueAnimator.ofFloat(
                    pulseTimer.indicator.getProgress(),
                    pulseTimer.indicator.getMaxValue());
            pulseTimer.progressAnimator.addUpdateListener(new MeasureAnimationListener(pulseTimer));
            // Whatever progress is already shown is subtracted from 30000 ms. For example, a
            // progress of 12.5 gives 30000 - 12 = 29988 ms.
            pulseTimer.progressAnimator.setDuration(30000L - (int) pulseTimer.indicator.getProgress());
            pulseTimer.progressAnimator.setInterpolator(pulseTimer.interpolator);
            pulseTimer.progressAnimator.start();
            presenter.view.setStatusText( presenter.context.getString(R.string.measuring));
            presenter.view.startGraph();
        } else {
            // Both animators are cancelled, so the ring stops at its current progress. The next
            // detection animates on from that point.
            pulseTimer.measuring = false;
            if (pulseTimer.progressAnimator != null) {
                pulseTimer.progressAnimator.cancel();
            }
            if (pulseTimer.resetAnimator != null) {
                pulseTimer.resetAnimator.cancel();
            }
            pulseTimer.indicator.clearAnimation();
            pulseTimer.releasePlayer();
            // Ten seconds after the finger is lost, a RetryMeasureTask runs on the controller's
            // handler unless a detection or onDestroy clears it first.
            pulseTimer.handler.postDelayed(new RetryMeasureTask(pulseTimer), 10000L);
            presenter.view.setStatusText(  presenter.context.getString(R.string.start_measure));
            // Passing 0 turns off the graph's dynamic mode.
            presenter.view.setBpmValid(0);
            presenter.view.resetGraph();
        }
    }

}
