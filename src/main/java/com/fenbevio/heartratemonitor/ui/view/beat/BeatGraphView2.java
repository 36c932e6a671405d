/*
 * Draws a pulse trace as one Path that grows by one point every 30 ms while running is true.
 * drawRunnable picks the point's height, adds it, invalidates and posts itself again on the
 * main-looper handler; onDraw only strokes the path. onSizeChanged records the height and restarts
 * the path at mid-height. flatLine wins over dynamicMode, and step advances every frame in every
 * mode, so a beat resumes at whatever place the frames have reached.
 */
package com.fenbevio.heartratemonitor.ui.view.beat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenbevio.heartratemonitor.R;

/**
 * A running pulse line. While running, drawRunnable moves the line one step to the right each
 * frame: a beat shape in dynamic mode, else a flat line at mid-height; at the right edge it starts
 * over from startX.
 */
public class BeatGraphView2 extends View {
    /** One beat's heights, as fractions of half the view's height, one a step. */
    private static final float[] BEAT = {0f, 0f, -0.1f, 0f, 0.15f, -0.9f, 0.6f, 0f, -0.2f, 0f,
            0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    private static final long FRAME_MS = 30L;

    public boolean dynamicMode = false;
    public boolean flatLine = false;
    /** Frames drawn flat since resetGraph. */
    public int flatLineCount = 0;
    public boolean running = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public float startX = 0f;
    public float currentX = 0f;
    public float currentY = 0f;
    public int viewHeight;
    /** Place in the beat shape. */
    public int step = 0;
    public final Path path = new Path();
    /** Half the line's width. */
    public float offset;
    private final float stepWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Runnable drawRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop, so setting running to false stops it at
            // the next frame.
            if (!running) return;
            if (currentX >= getWidth()) {
                // The trace is wiped rather than scrolled: the path restarts at startX and the new
                // point is added from there.
                currentX = startX;
                path.reset();
                path.moveTo(currentX - offset, currentY + offset);
            }
            float middle = viewHeight / 2f;
            if (flatLine) {
                currentY = middle;
                flatLineCount++;
            } else if (dynamicMode) {
                // Negative fractions go up the screen; e.g. with a height of 200, middle is 100
                // and -0.9 puts the point at y 10.
                currentY = middle + BEAT[step] * middle;
            } else {
                currentY = middle;
            }
            step = (step + 1) % BEAT.length;
            currentX += stepWidth;
            path.lineTo(currentX, currentY);
            invalidate();
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public BeatGraphView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // E.g. density 2 gives steps of 6 px, a 4 px line and an offset of 2; one 20-step beat
        // spans 120 px and 600 ms.
        stepWidth = 3 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        offset = paint.getStrokeWidth() / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        currentY = h / 2f;
        path.reset();
        path.moveTo(currentX - offset, currentY + offset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
