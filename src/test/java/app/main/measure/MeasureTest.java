/*
 * Drives the measure screen end to end under Robolectric. Each test launches MainActivity, taps
 * the progress circle and answers the camera permission through the PermissionRequestActivity that
 * the tap starts. It then feeds made-up preview frames to the shadow camera while moving the main
 * looper's clock. The helpers run in that order: start finds the fragment, startMeasure goes
 * through tapCircle and answer and takes the camera out of the presenter, and show pushes one
 * frame and 33 ms of clock per step. Assertions then read the presenter's pulse timer, the
 * data-binding views and the activity the main screen started next.
 */
package app.main.measure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import app.camera.CameraHolderImpl;
import app.camera.PulseCamera;
import app.common.util.fragment.FragmentUtils;
import app.splash.AppPrefs;
import app.ui.databinding.DialogCardBinding;
import app.ui.databinding.FragmentMeasureBaseBinding;
import app.ui.dialog.ErrorMeasureDialog;

import com.fenbevio.heartratemonitor.R;
import com.fenbevio.heartratemonitor.base.permission.PermissionRequestActivity;
import com.fenbevio.heartratemonitor.ui.main.MainActivity;
import com.fenbevio.heartratemonitor.ui.main.fragment.heart.result.ResultHeartRateActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The measure screen as a user works it: a tap on the progress circle asks for the camera, and
 * the shadow camera is shown made NV21 frames, a lit finger whose red beats at a known rate or a
 * dark lens.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureTest {

    /**
     * The application Robolectric creates for each test; its shared preferences and granted
     * permissions are what the tests read and change.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * start assigns these three again, so after the restart in soundSettingSurvivesARestart they
     * point at the new activity and fragment.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private MeasureFragment fragment;

    @Before
    public void startApp() {
        // Animation frames run as the clock is moved, not on their own.
        ShadowChoreographer.setPaused(true);
        // The shadow media player plays a source only when it knows its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // A new process starts without the preferences holder.
        AppPrefs.instance = null;
        // Called after the settings above so that they are already in force when the activity and
        // its fragment are created.
        start();
    }

    @Test
    public void measureAt72BpmOpensResultNear72() {
        // The torch is on as soon as the measure starts, before any frame arrives.
        Camera camera = startMeasure();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        // 15 s is short of the 30 s a whole measure takes, so the sound, graph, icon animation and
        // status text are checked while it still runs.
        show(camera, 72, 15000);
        MeasurePresenterImpl presenter = (MeasurePresenterImpl) fragment.presenter;
        assertTrue(presenter.pulseTimer.heartSound.isPlaying());
        assertTrue(binding().beatGraphView2.running);
        assertNotNull(binding().ivIcon.getAnimation());
        assertEquals(main.getString(R.string.measuring), binding().tvDvd.getText().toString());

        // 20 s more brings the total to 35 s, past the end; show stops early once the presenter
        // releases the camera.
        show(camera, 72, 20000);
        assertTrue(shadowOf(camera).isReleased());
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultHeartRateActivity.class.getName(), result.getComponent().getClassName());
        // The int expected value and the delta go to assertEquals(double, double, double), so any
        // rate from 70 to 74 passes.
        assertEquals(72, result.getIntExtra("data", 0), 2);
    }

    @Test
    public void aNewMeasureCountsOnlyItsOwnReadings() {
        // Each time back from the result, the circle is tapped again.
        for (int bpm : new int[]{60, 90}) {
            // 35 s covers a whole measure, and each pass starts from a fresh tap, so the 60 and 90
            // bpm results must each come from that measure's frames alone.
            show(startMeasure(), bpm, 35000);
            assertEquals(bpm, shadowOf(main).getNextStartedActivity().getIntExtra("data", 0), 2);
            // Lets the finished measure's hand-off and delayed work run before the next tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // A finger that gives no pulse for the whole 30 s has no rate of its own.
        show(startMeasure(), NO_PULSE, 35000);
        // If readings from the 60 and 90 bpm runs carried over, this measure would report a rate
        // instead of showing the error dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ErrorMeasureDialog);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void fingerLiftedFor10sEndsInTryAgainDialog() {
        Camera camera = startMeasure();
        show(camera, 72, 5000);
        // bpm 0 gives dark frames. 11 s is just over the 10 s without a finger that the test name
        // allows, so the camera must be released by the end.
        show(camera, 0, 11000);
        assertTrue(shadowOf(camera).isReleased());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ErrorMeasureDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main.getString(R.string.try_again), binding().tvDvd.getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
        // A tap on its text closes the dialog.
        ErrorMeasureDialog dialog = (ErrorMeasureDialog) ShadowDialog.getLatestDialog();
        ((DialogCardBinding) dialog.binding).mboundView1.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void leavingTheScreenStopsTheMeasure() {
        Camera camera = startMeasure();
        show(camera, 72, 5000);
        MediaPlayer sound = ((MeasurePresenterImpl) fragment.presenter).pulseTimer.heartSound;
        // pause then stop is the order the platform uses when the screen goes to the background;
        // the measure must be torn down by the time stop returns.
        controller.pause().stop();
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        assertFalse(binding().beatGraphView2.running);
        assertEquals(0f, binding().progressCircle.getProgress(), 0f);
    }

    @Test
    public void refusedPermissionOffersRetryCancelAndSettings() {
        // When refused at the first ask, the request activity shows an AlertDialog with three
        // buttons.
        PermissionRequestActivity request = tapCircle();
        ShadowActivity.PermissionsRequest asked = answer(request, false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.permission_retry), button(dialog, DialogInterface.BUTTON_POSITIVE));
        assertEquals(main.getString(R.string.permission_cancel), button(dialog, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(main.getString(R.string.permission_settings), button(dialog, DialogInterface.BUTTON_NEUTRAL));

        // Retry and cancel ask again; settings opens the app's page, and allowed there, the
        // measure starts on return.
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            dialog.getButton(which).performClick();
            settle();
            // Java evaluates the left operand first, so the old request is compared with the one
            // that answer reads after the assignment. A different object means the button asked
            // again.
            assertNotSame(asked, asked = answer(request, false));
            dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        }
        // Empties the request activity's record of started intents, so the next one read is the
        // one the settings button starts.
        shadowOf(request).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        settle();
        ShadowActivity.IntentForResult settings = shadowOf(request).getNextStartedActivityForResult();
        // The settings page is started for a result under this request code, so its return comes
        // back to the request activity.
        assertEquals(6739, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The camera is granted just before, and the result code is RESULT_CANCELED. Finishing
        // here shows that the request goes by the permission state, not by this code.
        shadowOf(request).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(request.isFinishing());
        // firstRun turning false is what the test takes as the measure having started after the
        // return.
        assertFalse(((MeasurePresenterImpl) fragment.presenter).firstRun);
    }

    @Test
    public void soundSettingSurvivesARestart() {
        assertIcon(R.drawable.ic_speaker);
        binding().btnStart.performClick();
        // The sound flag lives in the preferences file named after the package, and an absent
        // value reads as true, so false here means the tap wrote it.
        assertFalse(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
                .getBoolean("pref_sound_enable", true));
        assertIcon(R.drawable.ic_mutespeaker);

        controller.pause().stop().destroy();
        // Drops the in-memory holder so the next start must read the setting back from the
        // preferences file.
        AppPrefs.instance = null;
        start();
        assertIcon(R.drawable.ic_mutespeaker);
        // A measure then makes no sound.
        show(startMeasure(), 72, 3000);
        // With sound off the pulse timer has no player, and the field stays null until the sound
        // is turned on.
        assertNull(((MeasurePresenterImpl) fragment.presenter).pulseTimer.heartSound);
        binding().btnStart.performClick();
        assertIcon(R.drawable.ic_speaker);
        assertTrue(((MeasurePresenterImpl) fragment.presenter).pulseTimer.heartSound.isPlaying());
    }

    private void start() {
        // setup drives create, start, resume and the first layout.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        settle();
        fragment = (MeasureFragment) FragmentUtils.getCurrentFragment(main);
    }

    /** Runs what is due and the next frame, whose drawing lets the posted messages through. */
    private static void settle() {
        // Because startApp paused the Choreographer, nothing runs until the clock is moved here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private FragmentMeasureBaseBinding binding() {
        return (FragmentMeasureBaseBinding) fragment.binding;
    }

    /** Taps the progress circle, which opens the camera's permission request. */
    private PermissionRequestActivity tapCircle() {
        fragment.progressIndicator.performClick();
        // Robolectric records started intents instead of launching them, so the permission
        // activity is built from the recorded intent.
        return Robolectric.buildActivity(PermissionRequestActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps the progress circle, allows the camera when asked, and gives the opened camera. */
    private Camera startMeasure() {
        PermissionRequestActivity request = tapCircle();
        // Once allowed, the camera is not asked for again.
        if (!request.isFinishing()) answer(request, true);
        assertTrue(request.isFinishing());
        // The request's own screens aside, what main starts next is the measure's.
        shadowOf(main).clearNextStartedActivities();
        // The presenter keeps its camera to itself.
        PulseCamera monitor = ReflectionHelpers.getField(fragment.presenter, "monitor");
        // The shadow of this camera is the one that show feeds frames to and checks for release.
        return ((CameraHolderImpl) monitor.cameraHolder).camera;
    }

    /** Answers the system's camera request as the user would. */
    private ShadowActivity.PermissionsRequest answer(PermissionRequestActivity request, boolean allow) {
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // Granted before the callback so the app's permission state already matches the result the
        // callback receives.
        if (allow) shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{
                allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        settle();
        return asked;
    }

    private static String button(AlertDialog dialog, int which) {
        return dialog.getButton(which).getText().toString();
    }

    private void assertIcon(int drawable) {
        // The drawable's shadow keeps the resource id it was created from, which tells the speaker
        // icon from the muted one.
        assertEquals(drawable, shadowOf(binding().btnStart.getBackground()).getCreatedFromResId());
    }

    /** A finger in the torch's light whose red does not beat. */
    private static final int NO_PULSE = -1;

    /**
     * Shows the camera ms of frames, 30 a second: a finger in the torch's light whose red beats at
     * bpm, or, for bpm 0, a dark lens. Stops when the camera is released.
     */
    private static void show(Camera camera, int bpm, long ms) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        for (long end = SystemClock.uptimeMillis() + ms;
                SystemClock.uptimeMillis() < end && !shadowOf(camera).isReleased(); ) {
            // Red swings between 180 and 220 as a sine of the clock. At 72 bpm that is 1.2 cycles
            // a second, about 25 frames a beat. NO_PULSE holds red at a flat 200, and bpm 0 gives
            // a dark 5.
            double red = bpm == 0 ? 5 : bpm == NO_PULSE ? 200 : 200 + 20 * Math.sin(2 * Math.PI * bpm / 60
                    * SystemClock.elapsedRealtime() / 1000.0);
            // Under a finger, green and blue stay at 30 so red dominates; the dark lens has every
            // channel at 5.
            shadowOf(camera).invokePreviewCallback(nv21(size, red, bpm == 0 ? 5 : 30));
            // 33 ms per frame gives about 30 frames a second and lets the presenter's posted work
            // run between frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
        }
    }

    /** An NV21 frame of one colour (green and blue alike), by the BT.601 coefficients. */
    private static byte[] nv21(Camera.Size size, double red, double greenBlue) {
        int pixels = size.width * size.height;
        // NV21 is a full Y plane followed by one interleaved V,U pair per 2x2 block. So 640x480
        // gives 307200 Y bytes and 460800 in all.
        byte[] frame = new byte[pixels * 3 / 2];
        // For red 200 and green-blue 30: y = 51.4 + 18.06 + 16, rounded to 85; v = 0.439 × 170 +
        // 128, rounded to 203; u = -0.148 × 170 + 128, rounded to 103. The dark lens gives 20,
        // 128, 128. Values over 127 turn negative in the byte cast but keep their unsigned bit
        // pattern.
        byte y = (byte) Math.round(0.257 * red + 0.602 * greenBlue + 16);
        byte v = (byte) Math.round(0.439 * red - 0.439 * greenBlue + 128);
        byte u = (byte) Math.round(-0.148 * red + 0.148 * greenBlue + 128);
        for (int i = 0; i < frame.length; i++) {
            // Even offsets in the chroma part hold V and odd ones hold U, the order NV21 uses.
            frame[i] = i < pixels ? y : (i - pixels) % 2 == 0 ? v : u;
        }
        return frame;
    }
}
