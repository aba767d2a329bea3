/*
 * Binds an IndoorAdapter row holder's icon and facility-name fields to views in its inflated row,
 * and clears them on unbind. Because unbind sets the target to null, a second unbind throws
 * IllegalStateException.
 */
package com.braredex.flight.ui.activity;

import android.support.v4.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RentHouseFacilityActivity$IndoorAdapter$ViewHolder_ViewBinding<T extends RentHouseFacilityActivity.IndoorAdapter.ViewHolder> implements Unbinder {

    protected T target;

    public RentHouseFacilityActivity$IndoorAdapter$ViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of the wrong type throws here rather
        // than leaving the field null.
        target.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
        target.facilityName = Utils.findRequiredViewAsType(view, com.braredex.melbourne.R.id.coupon_left, "field 'facilityName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.icon = null;
        target.facilityName = null;

        this.target = null;
    }
}
