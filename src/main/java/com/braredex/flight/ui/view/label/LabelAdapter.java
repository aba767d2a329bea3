/*
 * Holds a list of items and leaves creating each label view to a subclass. ContainerLabelView
 * reads getCount, getItem and getView in index order.
 */
package com.braredex.flight.ui.view.label;

import android.view.View;

import java.util.List;

/**
 * Supplies the label views of a ContainerLabelView, one per item of the list.
 */
public abstract class LabelAdapter<T> {
    private final List<T> items;

    public LabelAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        // A null list counts as empty, so no label is created; getItem still needs a real list.
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Creates the view of one label. holder is the container the view will be added to.
     */
    public abstract View getView(LabelHolder holder, int position, T item);
}
