/*
 * Runs one heart-rate measure. It subscribes to the camera's beat stream, creates a
 * MeasureController for the progress ring and sound, and attaches MeasureStateListener for finger
 * events. firstRun is the shared state flag. While it is true, no measure is active: startMeasure
 * does its setup, and MeasureStateListener ignores finger events. startMeasure sets it to false,
 * and onDestroy sets it back to true. The sound setting is read from and saved to app preferences
 * under "pref_sound_enable".
 */
package app.main.measure;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.camera.CleanUpAction;
import app.camera.DefaultPreviewCallback;
import app.camera.FrameCallback;
import app.camera.OnSubscribeConsumer;
import app.camera.PulseCamera;
import app.camera.SelectedPreviewCallback;
import app.measure.MeasureController;
import app.splash.AppPrefs;
import app.ui.base.BasePresenterImpl;

import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.ui.view.beat.CircularProgressIndicator;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MeasurePresenterImpl extends BasePresenterImpl<MeasureView>
        implements MeasurePresenter, MeasureController.MeasureHandle {
    /**
     * Public because MeasureStateListener checks it before touching pulseTimer.
     */
    public boolean firstRun = true;
    private boolean soundEnabled = true;
    /**
     * Holds only readings from 41 to 119, added in arrival order, and is cleared at each start.
     */
    public ArrayList<Integer> bpmHistory = new ArrayList<>();
    /**
     * A single PulseCamera is reused for every measure. Its callbacks, context and holder are
     * reassigned on each start.
     */
    private PulseCamera monitor = new PulseCamera();
    /**
     * Null until the first startMeasure, and replaced on each later start. While firstRun is false
     * it is always set.
     */
    public MeasureController pulseTimer;
    public Handler handler = new Handler();

    public MeasurePresenterImpl(Context context, MeasureView view) {
        super(context, view);
    }

    @Override
    public void startMeasure(SurfaceView surfaceView, CircularProgressIndicator circularProgress) {
        // The guard prevents a second stream subscription and controller when startMeasure is
        // called again during a measure.
        if (firstRun) {
            // Each measure counts only its own readings.
            bpmHistory.clear();
            Context viewContext = surfaceView.getContext();
            SurfaceHolder holder = surfaceView.getHolder();
            // cameraId -1 selects the default preview callback; any other id uses the callback for
            // a selected camera.
            monitor.previewCallback = monitor.cameraId == -1
                    ? new DefaultPreviewCallback(monitor) : new SelectedPreviewCallback(monitor);
            monitor.frameCallback = new FrameCallback(monitor);
            monitor.contextRef = new WeakReference<>(viewContext);
            monitor.surfaceHolder = holder;
            // Beats from the camera; the camera is cleaned up when the subscription is disposed.
            Observable<PulseCamera.Bpm> beats = monitor.publishSubject
                    .doOnSubscribe(new OnSubscribeConsumer<>(monitor))
                    .doOnDispose(new CleanUpAction(monitor));

            Disposable beatsDisposable = beats
                    .subscribe(new Consumer<PulseCamera.Bpm>() {
                        @Override
                        public void accept(PulseCamera.Bpm bpm) {
                            // A reading is shown and recorded only when it lies strictly between
                            // 40 and 120. For example, 72 is kept, while 40 or 130 only reach
                            // setBpmValid.
                            int pulseValue = bpm.value;
                            if (pulseValue > 40 && pulseValue < 120) {
                                bpmHistory.add(pulseValue);
                                view.setBpmText(String.valueOf(pulseValue));
                            }
                            view.setBpmValid(pulseValue);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {

                        }
                    });
            // The controller gets the sound setting as it is now, so restoreSoundSetting must run
            // before this for the saved value to apply.
            pulseTimer = new MeasureController(circularProgress, this, soundEnabled);
            // firstRun is cleared only after pulseTimer exists, because the listener call below
            // reads pulseTimer as soon as firstRun is false.
            firstRun  = false;
            view.setBpmAndStatus(0, context.getString(R.string.start_measure));
            view.startPulseAnimation();
            view.startGraph();
            MeasureStateListener stateListener = new MeasureStateListener(this);
            monitor.fingerListener = stateListener;
            // Starting with "no finger" shows the start prompt, flattens the graph and schedules
            // the retry task.
            stateListener.onFingerDetected(false);
            disposables.add(beatsDisposable);
        }

    }

    @Override
    public void toggleSound() {
        // The new value is saved at once with apply(), so restoreSoundSetting returns it on the
        // next screen.
        soundEnabled = !soundEnabled;
        // Lưu trạng thái âm thanh vào cài đặt ứng dụng.
        AppPrefs.getInstance(context).preferences.edit().putBoolean("pref_sound_enable", soundEnabled).apply();
        // Kích hoạt hoặc tắt âm thanh đo nhịp tim.
        if (pulseTimer != null) {
            // When a measure is running, the change takes effect immediately: the heart sound
            // starts or the player is released.
            pulseTimer.soundEnabled = soundEnabled;
            if (pulseTimer.measuring) {
                if (pulseTimer.soundEnabled) pulseTimer.startHeartSound();
                else pulseTimer.releasePlayer();
            }
        }
        // Hiển thị trạng thái âm thanh trên giao diện.
        updateSoundIcon();
    }

    /**
     * Defaults to sound on when nothing has been saved yet.
     */
    @Override
    public void restoreSoundSetting() {
        // Khôi phục trạng thái âm thanh đã lưu.
        soundEnabled = AppPrefs.getInstance(context).preferences.getBoolean("pref_sound_enable", true);
        updateSoundIcon();
    }

    private void updateSoundIcon() {
        // Cập nhật hình ảnh hiển thị trạng thái âm thanh trên giao diện.
        view.setSoundIcon(soundEnabled ? R.drawable.ic_speaker : R.drawable.ic_mutespeaker);
    }

    @Override
    public void onDestroy() {
        // Only does work after startMeasure has run, which also guarantees that pulseTimer is
        // non-null.
        if (!firstRun) {
            Log.e( "OnDestroy","RUnnnnn");
            // Setting firstRun first lets a later startMeasure set everything up again, and makes
            // MeasureStateListener ignore any late finger events.
            firstRun=true;
            if (pulseTimer.resetAnimator != null) {
                pulseTimer.resetAnimator.cancel();
            }
            if (pulseTimer.progressAnimator != null) {
                pulseTimer.progressAnimator.cancel();
            }
            pulseTimer.indicator.setProgress(0.0F);
            pulseTimer.indicator.clearAnimation();
            pulseTimer.releasePlayer();
            pulseTimer.measuring = false;
            // Clears every pending controller callback, including a RetryMeasureTask posted when
            // the finger was lost.
            pulseTimer.handler.removeCallbacksAndMessages(null);
            // The base destroy() runs before the view is reset to its idle state.
            destroy();
            view.stopGraph();
            view.stopPulseAnimation();
            view.setBpmAndStatus(0, context.getString(R.string.start));
        }

    }

    /**
     * Ends the camera beats, which releases the camera; the callers set firstRun first and reset
     * the controller and the view themselves.
     */
    public void stopMeasuring() {
        destroy();
    }
}
