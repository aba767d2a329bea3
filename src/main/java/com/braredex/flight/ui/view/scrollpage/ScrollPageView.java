/*
 * Adds nothing to ScrollView; PtlmView finds the ends of a page through canScrollVertically, which
 * ScrollView answers from its own scroll position.
 */
package com.braredex.flight.ui.view.scrollpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scrolling page of a PtlmView. It scrolls like a ScrollView; PtlmView turns to the next page once
 * it cannot scroll further down, and back once it cannot scroll further up.
 */
public class ScrollPageView extends ScrollView {

    public ScrollPageView(Context context) {
        super(context);
    }

    public ScrollPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
