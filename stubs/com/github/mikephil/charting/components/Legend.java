// A stand-in for MPAndroidChart 3.0.x's Legend, not the real library: the stand-in chart draws no
// legend, it only keeps whether one is enabled.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
