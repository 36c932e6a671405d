package app.main.measure;

import android.view.SurfaceView;

import app.ui.base.BasePresenter;

import com.fenbevio.heartratemonitor.ui.view.beat.CircularProgressIndicator;

/**
 * startMeasure and onDestroy pair up: the implementation starts only once, and tears down only
 * after a start.
 */
public interface MeasurePresenter extends BasePresenter<MeasureView> {
    /**
     * Dừng video stream và đo dữ liệu.
     */
    void onDestroy();

    /**
     * Bắt đầu đo dữ liệu từ camera.
     */
    void startMeasure(SurfaceView surfaceView, CircularProgressIndicator indicator);

    /**
     * Khôi phục trạng thái âm thanh.
     */
    void restoreSoundSetting();

    /**
     * Bật/tắt âm thanh đo nhịp tim.
     */
    void toggleSound();
}
