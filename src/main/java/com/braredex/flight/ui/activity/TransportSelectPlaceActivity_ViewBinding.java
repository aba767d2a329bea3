/*
 * Ties the view fields of a TransportSelectPlaceActivity to views found under a source view, then
 * clears them on unbind. The constructor looks up each id with Utils.findRequiredViewAsType, which
 * raises an error when a view is absent or has the wrong type. unbind nulls the same five fields
 * and then the target, so a second unbind throws IllegalStateException.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.ClearableEditText;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;

public class TransportSelectPlaceActivity_ViewBinding<T extends TransportSelectPlaceActivity> implements Unbinder {
    protected T target;

    /**
     * The string passed with each lookup names the field, so the error raised for a missing view
     * says which field it was for.
     */
    public TransportSelectPlaceActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mChufadiListview = Utils.findRequiredViewAsType(source, R.id.chufadi_listview, "field 'mChufadiListview'", ListView.class);
        target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", StatusFrameLayout.class);
        target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
        target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", ClearableEditText.class);
        target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mChufadiListview = null;
        target.mZzFrameLayout = null;
        target.mCity = null;
        target.mSearchText = null;
        target.mBar = null;
        this.target = null;
    }
}
