// A stand-in for MPAndroidChart 3.0.x's BarChart, not the real library: it keeps its data and
// settings and draws one plain bar per entry, labelled through the x axis value formatter: like the
// real chart's default of 6 labels, only every few bars, and only labels that fit.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private static final int LABEL_COUNT = 6;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description;
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Kept but never drawn, like the legend and the right axis; the real chart draws all three
     * while they are enabled.
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            // Draws nothing without data; the real chart draws its no-data text instead.
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = axisLeft.getAxisMinimum() + 1;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        // The x labels take one text line on the axis's side; the bars fill the rest, from the
        // left axis minimum up to the largest value.
        float line = paint.getTextSize() * 1.5f;
        boolean labels = xAxis.isDrawLabelsEnabled() && xAxis.getValueFormatter() != null;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = labels && !bottom ? line : 0, base = getHeight() - (labels && bottom ? line : 0);
        float slot = getWidth() / (maxX - minX + 1);
        float scale = (base - top - line) / (maxY - axisLeft.getAxisMinimum());
        int step = (int) Math.ceil((maxX - minX + 1) / LABEL_COUNT);
        for (BarDataSet set : data.getDataSets()) {
            float labelEnd = 0;
            for (BarEntry e : set.getValues()) {
                float center = (e.getX() - minX + 0.5f) * slot;
                float height = Math.max(0, e.getY() - axisLeft.getAxisMinimum()) * scale;
                paint.setColor(set.getColor());
                canvas.drawRect(center - slot * 0.425f, base - height, center + slot * 0.425f, base, paint);
                paint.setColor(0xFF000000);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(String.valueOf(e.getY()), center, base - height - line / 4, paint);
                }
                if (labels && (int) (e.getX() - minX) % step == 0) {
                    String label = xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis);
                    float half = paint.measureText(label) / 2;
                    // Drawn only inside the chart and a space clear of the label before.
                    if (center - half >= labelEnd && center + half <= getWidth()) {
                        canvas.drawText(label, center, bottom ? getHeight() - line / 4 : line * 0.75f, paint);
                        labelEnd = center + half + paint.getTextSize();
                    }
                }
            }
        }
    }
}
