/*
 * Copies the reset animator's value into the indicator on every frame and calls the optional
 * finish listener on the frame where progress is exactly 0. MeasureController.reset passes null,
 * so that path notifies no one.
 */
package app.measure;

import android.animation.ValueAnimator;

/**
 * Listener for animation that resetting measure state.
 */
public class ResetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final MeasureController controller;
    public final MeasureController.OnFinishListener onFinished;

    public ResetAnimationListener(MeasureController controller,
                                  MeasureController.OnFinishListener onFinished) {
        this.controller = controller;
        this.onFinished = onFinished;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        controller.indicator.setProgress((Float) animation.getAnimatedValue());
        if (controller.indicator.getProgress() == 0) {
            if (onFinished != null) {
                onFinished.onFinish();
            }
        }
    }
}
