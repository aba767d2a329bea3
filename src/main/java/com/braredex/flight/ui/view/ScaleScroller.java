/*
 * Passes scrolls through to Scroller unchanged except for the duration.
 */
package com.braredex.flight.ui.view;

import android.widget.Scroller;

/**
 * 按系数缩放滑动时长
 */
public class ScaleScroller extends Scroller {
    private double scaleFactor;

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The cast truncates the product: 250 ms at 1.5 gives 375, and at 0.3 gives 75.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }

    protected ScaleScroller() {
        super(null);
    }
}
