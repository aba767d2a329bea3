/*
 * Fills eight fields of a TransactionViewHolder from one row view, checking each one's type, and
 * nulls them all in unbind. The constructor throws at the first id missing from the row.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

/**
 * ButterKnife binding for TransactionViewHolder. The constructor assigns each field from source by
 * id, and unbind sets them all back to null.
 */
public class PromotionIncomeActivity$TransactionViewHolder_ViewBinding<T extends PromotionIncomeActivity.TransactionViewHolder> implements
        Unbinder {
    /**
     * Held from the constructor until unbind sets it to null.
     */
    protected T target;

    public PromotionIncomeActivity$TransactionViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // month is read from house_order_icon, and the type check requires that view to be a
        // TextView.
        target.month = Utils.findRequiredViewAsType(source, R.id.house_order_icon, "field 'month'", TextView.class);
        // time and icon take their ids from android.support.v4.R, not the app's R. The row
        // layout's views must carry those ids for the fields to be found.
        target.time = Utils.findRequiredViewAsType(source, android.support.v4.R.id.time, "field 'time'", TextView.class);
        // icon is the only field here bound as an ImageView.
        target.icon = Utils.findRequiredViewAsType(source, android.support.v4.R.id.icon, "field 'icon'", ImageView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        // Names and ids differ here: contact comes from price_item, and status comes from
        // tv_no_date, the same id the associated-user row uses for its status field.
        target.contact = Utils.findRequiredViewAsType(source, R.id.price_item, "field 'contact'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.tv_no_date, "field 'status'", TextView.class);
        target.priceDetail = Utils.findRequiredViewAsType(source, R.id.price_detail, "field 'priceDetail'", TextView.class);
        // line is assigned without a view class, which fits its plain View field type.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind works only once. A second call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, every holder field is null, so row code must not read them once the holder
        // is unbound.
        target.month = null;
        target.time = null;
        target.icon = null;
        target.price = null;
        target.contact = null;
        target.status = null;
        target.priceDetail = null;
        target.line = null;

        // Cleared last, since the null check above depends on this field.
        this.target = null;
    }
}
