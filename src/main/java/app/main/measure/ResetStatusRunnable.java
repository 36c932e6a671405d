/*
 * Runnable that puts the measure screen back to a zero reading with the start prompt, for use when
 * posted to a handler.
 */
package app.main.measure;

import com.fenbevio.heartratemonitor.R;

public class ResetStatusRunnable implements Runnable{
    private final MeasurePresenterImpl presenter;

    public ResetStatusRunnable(MeasurePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.setBpmAndStatus(0, presenter.context.getString(R.string.start));
    }


}
