/*
 * A ListView measured with an unbounded AT_MOST height. fitContentHeight can also fix its layout
 * height to the sum of its rows plus the dividers.
 */
package com.braredex.flight.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ExpandedListView extends ListView {
    public void fitContentHeight() {
        ListAdapter adapter = getAdapter();
        if (adapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each row is built fresh from the adapter with no recycled view and measured with
                // 0 specs, which are UNSPECIFIED with size 0, so each height follows the row's own
                // content.
                View listItem = adapter.getView(i, null, this);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = getLayoutParams();
            // Dividers fall only between rows, hence count - 1. For example, three rows of 40 with
            // a divider of 2 give 124.
            params.height = totalHeight + getDividerHeight() * (adapter.getCount() - 1);
            setLayoutParams(params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same spec as ExpandedGridView: the shift keeps the size clear of the mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    protected ExpandedListView() {
        super(null);
    }

    public ExpandedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
