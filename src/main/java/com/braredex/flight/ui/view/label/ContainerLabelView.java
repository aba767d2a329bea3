/*
 * Fills a LabelHolder from a LabelAdapter. Each setAdapter call clears the old labels and adds the
 * adapter's views in item order, and LabelHolder then wraps them into lines.
 */
package com.braredex.flight.ui.view.label;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wrapping row of labels whose views come from a LabelAdapter.
 */
public class ContainerLabelView extends LabelHolder {

    public ContainerLabelView(Context context) {
        super(context);
    }

    public ContainerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the labels shown with one view per adapter item. */
    public <T> void setAdapter(LabelAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
