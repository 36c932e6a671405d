// A stand-in for MPAndroidChart 3.0.x's YAxis, not the real library: a value axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
