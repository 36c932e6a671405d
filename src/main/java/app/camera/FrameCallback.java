/*
 * Turns each NV21 frame into an average colour and then into beats. A change of finger state
 * resets the count, red is tracked against an exponential mean, and crossings of that mean record
 * beat times in a sliding window. The counting state lives in this instance across frames, and the
 * monitor supplies the listener, the window length and the subject.
 */
package app.camera;

import android.os.SystemClock;

import java.util.ArrayDeque;

/**
 * Reads each preview frame (NV21). The frame's average colour tells whether a finger covers the
 * lens: red at least {@link #MIN_RED} and more than green and blue together. While it does, the red
 * level falling below its running mean is a beat (ON) and rising above it the rest (OFF); each
 * change emits the beats per minute counted over the last intervalMs on the publishSubject.
 */
public class FrameCallback {
    /** Least average red of a finger lit by the torch. */
    private static final double MIN_RED = 100;
    /** Shortest time between two beats (200 bpm), so noise around the mean adds no beat. */
    private static final long MIN_BEAT_MS = 300L;
    /** Weight of a new frame in the running mean of the red level. */
    private static final double MEAN_WEIGHT = 0.05;

    private final PulseCamera monitor;
    private boolean fingerOn = false;
    private double mean;
    private PulseCamera.PowerState state = PulseCamera.PowerState.OFF;
    private final ArrayDeque<Long> beats = new ArrayDeque<>();
    /**
     * Last computed rate; it stays 0 until the window holds two beats, and nothing is published
     * while it is 0.
     */
    private int bpm = 0;

    public FrameCallback(PulseCamera monitor) {
        this.monitor = monitor;
    }

    public void onFrame(byte[] data, int width, int height) {
        double[] rgb = averageRgb(data, width, height);
        double red = rgb[0];
        // For example, averages of 180, 40 and 30 count as a finger, but 120, 70 and 60 do not,
        // since 120 is not above 130.
        boolean finger = red >= MIN_RED && red > rgb[1] + rgb[2];
        if (finger != fingerOn) {
            // A new finger starts a new count.
            fingerOn = finger;
            mean = red;
            state = PulseCamera.PowerState.OFF;
            beats.clear();
            bpm = 0;
            if (monitor.fingerListener != null) monitor.fingerListener.onFingerDetected(finger);
        }
        if (!finger) return;
        // For example, a mean of 150 and a red of 140 give a new mean of 149.5, and red below it
        // turns the state ON.
        mean += (red - mean) * MEAN_WEIGHT;
        PulseCamera.PowerState next = red < mean ? PulseCamera.PowerState.ON : PulseCamera.PowerState.OFF;
        if (next == state) return;
        state = next;
        long now = SystemClock.elapsedRealtime();
        // A fall that comes within 300 ms of the last beat flips the state but adds no beat.
        if (next == PulseCamera.PowerState.ON && (beats.isEmpty() || now - beats.peekLast() >= MIN_BEAT_MS)) {
            beats.addLast(now);
            while (now - beats.peekFirst() > monitor.getIntervalMs()) beats.removeFirst();
            // Two beats give the first interval; e.g. 13 beats over 10000 ms give 72 bpm.
            if (beats.size() >= 2) {
                // Beats are always at least 300 ms apart, so the divisor is never 0 here.
                bpm = (int) Math.round(60000.0 * (beats.size() - 1) / (now - beats.peekFirst()));
            }
        }
        // Both ON and OFF changes publish, so the same rate can go out once with each state.
        if (bpm > 0) monitor.publishSubject.onNext(new PulseCamera.Bpm(bpm, state));
    }

    /**
     * Average red, green and blue of an NV21 frame: a Y byte per pixel, then a V and a U byte for
     * each 2x2 block, turned to RGB with the BT.601 integer coefficients.
     */
    private static double[] averageRgb(byte[] yuv, int width, int height) {
        int frameSize = width * height;
        long sumR = 0, sumG = 0, sumB = 0;
        for (int j = 0, yp = 0; j < height; j++) {
            // Each chroma row serves two luma rows; for example, rows 4 and 5 both start at
            // frameSize + 2 * width.
            int uvp = frameSize + (j >> 1) * width;
            int u = 0, v = 0;
            for (int i = 0; i < width; i++, yp++) {
                int y = Math.max((0xff & yuv[yp]) - 16, 0);
                // A V,U pair is read on even columns and reused on the next odd column.
                if ((i & 1) == 0) {
                    v = (0xff & yuv[uvp++]) - 128;
                    u = (0xff & yuv[uvp++]) - 128;
                }
                int y1192 = 1192 * y;
                sumR += clamp(y1192 + 1634 * v);
                sumG += clamp(y1192 - 833 * v - 400 * u);
                sumB += clamp(y1192 + 2066 * u);
            }
        }
        // An empty frame gives NaN averages, and NaN fails the finger test.
        return new double[]{(double) sumR / frameSize, (double) sumG / frameSize, (double) sumB / frameSize};
    }

    private static int clamp(int value) {
        // Values are scaled by 1024, so clamping to 0..262143 and shifting by 10 gives 0..255; for
        // example, -500 gives 0.
        return Math.min(Math.max(value, 0), 262143) >> 10;
    }
}
