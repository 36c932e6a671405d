/*
 * Runnable that abandons a measurement in progress: it resets the controller's indicator and sound
 * first, then stops the presenter's measuring, graph and pulse animation, shows the dialog and
 * displays bpm 0 with the retry status string.
 */
package app.measure;

import app.main.measure.MeasurePresenterImpl;

import com.fenbevio.heartratemonitor.R;

/**
 * Task reset measure progress.
 */
public class RetryMeasureTask implements Runnable {

    public final MeasureController controller;

    public RetryMeasureTask(MeasureController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.reset();
        // measureHandle must be a MeasurePresenterImpl, or this cast throws.
        MeasurePresenterImpl presenter = (MeasurePresenterImpl) controller.measureHandle;
        presenter.firstRun = true;
        presenter.stopMeasuring();
        presenter.view.stopGraph();
        presenter.view.showDialog();
        presenter.view.stopPulseAnimation();
        presenter.view.setBpmAndStatus(0, presenter.context.getString(R.string.try_again));
    }
}
