/*
 * Mirrors each frame of the measurement progress animator into the circular indicator and, on the
 * frame where progress equals the indicator's maximum, ends the measurement through the presenter
 * held as the controller's measure handle. The result is the integer mean of the last three bpm
 * readings, or 0 when fewer than 30 were collected. The view then shows either the dialog or the
 * result, and the controller animates the indicator back to zero.
 */
package app.measure;

import android.animation.ValueAnimator;

import app.main.measure.MeasurePresenterImpl;
import app.main.measure.ResetStatusRunnable;

import com.fenbevio.heartratemonitor.R;

import java.util.ArrayList;

/**
 * Animation responsible for measuring progress.
 */
public class MeasureAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final MeasureController controller;

    public MeasureAnimationListener(MeasureController controller) {
        this.controller = controller;
    }

    /**
     * Updates the measure progress.
     * On measure finish, shows the average of the last three bpm values.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        controller.indicator.setProgress((Float) animation.getAnimatedValue());
        // The comparison is an exact float equality, so the finish path runs only on an update
        // whose value equals the maximum.
        if (controller.indicator.getProgress() == controller.indicator.getMaxValue()) {
            MeasurePresenterImpl presenter = (MeasurePresenterImpl) controller.measureHandle;
            presenter.firstRun = true;
            presenter.stopMeasuring();
            ArrayList<Integer> bpmHistory = presenter.bpmHistory;
            int bpm = 0;
            // Example: readings ending 70, 71, 73 give 214 / 3 = 71 after integer truncation,
            // while a history of only 29 readings leaves bpm at 0.
            if (bpmHistory != null && !bpmHistory.isEmpty() && bpmHistory.size() >= 30) {
                int numberOfSteps = 3;
                int endPositionIndex = bpmHistory.size() - 1;
                for (int i = 0; i < numberOfSteps; i++) {
                    bpm += bpmHistory.get(endPositionIndex - i);
                }
                bpm = bpm / numberOfSteps;
            }
            presenter.view.stopGraph();
            presenter.view.stopPulseAnimation();
            presenter.view.setBpmAndStatus(bpm, presenter.context.getString(R.string.finish_measure));
            if (bpm == 0) {
                presenter.view.showDialog();
            } else {
                presenter.view.showResult(bpm);
                presenter.handler.postDelayed(new ResetStatusRunnable(presenter), 1000);
            }
            controller.reset();
        }
    }

}
