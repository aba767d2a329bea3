/*
 * Binds the icon, display text and tag views of one search-result row to the matching ViewHolder
 * fields by id lookup under the row view. unbind nulls them and then the target, so calling unbind
 * twice throws IllegalStateException.
 */
package com.braredex.melbourne.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class FlightSelectCityActivity$ViewHolder_ViewBinding<T extends FlightSelectCityActivity.ViewHolder> implements Unbinder {
    protected T target;

    public FlightSelectCityActivity$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.flag = null;
        target.text = null;
        target.tag = null;

        this.target = null;
    }
}
