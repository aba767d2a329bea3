/*
 * Assigns the three text fields of a CityViewHolder from its row view and clears them again on
 * unbind.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

/**
 * Binds CityViewHolder's fields. Each view must exist in the row with the given type, or
 * findRequiredViewAsType throws and names the field.
 */
public class OrderBusinessListActivity$CityViewHolder_ViewBinding<T extends OrderBusinessListActivity.CityViewHolder> implements Unbinder {
    /**
     * Holds the holder until unbind. A null value afterwards is what the repeat check in unbind
     * tests.
     */
    protected T target;

    public OrderBusinessListActivity$CityViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups run under source, so each holder must be bound to its own row. The
        // find_order_icon view is bound as a TextView, not as an image.
        target.mSearchType = Utils.findRequiredViewAsType(source,R.id.find_order_icon, "field 'mSearchType'", TextView.class);
        target.mSearchCountry = Utils.findRequiredViewAsType(source,R.id.find_name, "field 'mSearchCountry'", TextView.class);
        target.mSearchAddress = Utils.findRequiredViewAsType(source,R.id.find_school, "field 'mSearchAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind can run only once, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchType = null;
        target.mSearchCountry = null;
        target.mSearchAddress = null;

        this.target = null;
    }
}
