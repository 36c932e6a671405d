// A stand-in for MPAndroidChart 3.0.x's Description, not the real library: the app only passes
// null for it.
package com.github.mikephil.charting.components;

public class Description {
}
