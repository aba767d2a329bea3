/*
 * A GridView whose height is measured with an AT_MOST spec of a very large size, so it can grow to
 * fit every row instead of being capped by the parent.
 */
package com.braredex.flight.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandedGridView extends GridView {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size below the two high bits that a measure spec uses for its mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    protected ExpandedGridView() {
        super(null);
    }

    public ExpandedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
