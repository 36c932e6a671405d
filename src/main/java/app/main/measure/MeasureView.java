/*
 * Screen contract for the measure. It is implemented by MeasureFragment and called by
 * MeasurePresenterImpl, MeasureStateListener and ResetStatusRunnable.
 */
package app.main.measure;

import app.ui.base.BaseView;

public interface MeasureView extends BaseView {
    void setBpmAndStatus(int bpm, String status);

    void setBpmText(String text);

    void setStatusText(String text);

    void startPulseAnimation();

    void stopPulseAnimation();

    void setSoundIcon(int resId);

    void showResult(int bpm);
    void showDialog();

    void setBpmValid(int value);
    void startGraph();
    void stopGraph();
    void resetGraph();
}
