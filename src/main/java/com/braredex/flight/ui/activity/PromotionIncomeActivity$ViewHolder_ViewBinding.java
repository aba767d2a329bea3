/*
 * Binds and releases the view fields of PromotionIncomeActivity.ViewHolder. The constructor finds
 * each required view in the row's root view and stores it in the holder. unbind sets those fields
 * to null and drops the target, so the holder stops holding the row's views.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

/**
 * ButterKnife binding for ViewHolder. It mirrors the TransactionViewHolder binding, with the same
 * ids and the same field names.
 */
public class PromotionIncomeActivity$ViewHolder_ViewBinding<T extends PromotionIncomeActivity.ViewHolder> implements
    Unbinder {
    /**
     * Holder whose fields are filled in. It becomes null after unbind, so a second unbind call
     * throws.
     */
    protected T target;

    public PromotionIncomeActivity$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view is not of the given
        // class; the description string names the field in that error.
        target.month = Utils.findRequiredViewAsType(source, R.id.house_order_icon, "field 'month'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, android.support.v4.R.id.time, "field 'time'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, android.support.v4.R.id.icon, "field 'icon'", ImageView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.contact = Utils.findRequiredViewAsType(source, R.id.price_item, "field 'contact'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.tv_no_date, "field 'status'", TextView.class);
        target.priceDetail = Utils.findRequiredViewAsType(source, R.id.price_detail, "field 'priceDetail'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.month = null;
        target.time = null;
        target.icon = null;
        target.price = null;
        target.contact = null;
        target.status = null;
        target.priceDetail = null;
        target.line = null;

        // Clearing target marks the bindings as released; another unbind then hits the
        // IllegalStateException above.
        this.target = null;
    }
}
