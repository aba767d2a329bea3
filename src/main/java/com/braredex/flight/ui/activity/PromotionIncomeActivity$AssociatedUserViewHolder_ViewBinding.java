/*
 * Assigns five fields of an AssociatedUserViewHolder from one row view and nulls them in unbind.
 */
package com.braredex.flight.ui.activity;

import android.support.v4.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binding for AssociatedUserViewHolder. Here the short name R is android.support.v4.R, so icon and
 * time use support ids while the other fields name the app's R in full.
 */
public class PromotionIncomeActivity$AssociatedUserViewHolder_ViewBinding<T extends PromotionIncomeActivity.AssociatedUserViewHolder>
    implements Unbinder {
    /**
     * Held until unbind. Once it is nulled, the check in unbind treats the binding as cleared.
     */
    protected T target;

    public PromotionIncomeActivity$AssociatedUserViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        // Field names and ids differ here: mStatus comes from tv_no_date and mCustomerTv from
        // loading2. A layout change must keep these ids, or binding throws with the field name.
        target.mStatus = Utils.findRequiredViewAsType(source, com.braredex.melbourne.R.id.tv_no_date, "field 'mStatus'",
                TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, com.braredex.melbourne.R.id.phone, "field 'mPhone'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mCustomerTv = Utils.findRequiredViewAsType(source, com.braredex.melbourne.R.id.loading2, "field 'mCustomerTv'",
                TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind works only once. Once target is cleared, a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After unbind, every field reads as null, so row code must not use them once the holder
        // is unbound.
        target.mIcon = null;
        target.mStatus = null;
        target.mPhone = null;
        target.mTime = null;
        target.mCustomerTv = null;

        this.target = null;
    }
}
