/*
 * A FrameLayout with no behaviour of its own; its three constructors pass straight to FrameLayout,
 * so it can be built from code or inflated from layout XML, with or without a style attribute.
 */
package com.fenbevio.heartratemonitor.ui.view.rate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the heart icon and the rate shown over it on the result and detail screens.
 */
public class HeartRateContainer extends FrameLayout {

    public HeartRateContainer(Context context) {
        super(context);
    }

    public HeartRateContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartRateContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
