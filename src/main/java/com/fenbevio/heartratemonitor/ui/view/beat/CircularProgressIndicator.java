/*
 * On each onDraw, draws a faint full ring and over it a round-capped accent arc, both in the
 * largest square centred in the view. The setters only store a value and invalidate, so the arc's
 * sweep is worked out at draw time from progress and maxValue.
 */
package com.fenbevio.heartratemonitor.ui.view.beat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenbevio.heartratemonitor.R;

/**
 * A ring with an arc from the top, clockwise, for its progress against its max value.
 */
public class CircularProgressIndicator extends View {
    private float progress = 0f;
    private float maxValue = 100f;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0x33000000);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the ring's outer edge inside the square; e.g. a 300
        // by 200 view at density 2 has a 16 px stroke, inset 8 and size 200, so bounds run 8 to
        // 192, shifted 50 right to 58 to 242.
        float inset = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        bounds.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        canvas.drawOval(bounds, ringPaint);
        // -90 degrees is twelve o'clock; progress 25 of 100 sweeps 90 degrees clockwise to three
        // o'clock.
        canvas.drawArc(bounds, -90f, 360f * progress / maxValue, false, arcPaint);
    }
}
