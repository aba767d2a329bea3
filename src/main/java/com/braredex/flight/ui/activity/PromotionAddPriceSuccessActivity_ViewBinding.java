/*
 * Binds PromotionAddPriceSuccessActivity's views into its fields and its complete button to
 * onClick, using Butter Knife helpers that throw on a missing or mistyped view. unbind nulls the
 * fields, detaches the listener and clears target, and a second unbind throws.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class PromotionAddPriceSuccessActivity_ViewBinding<T extends PromotionAddPriceSuccessActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can detach the complete button's listener.
     */
    private View clickView;

    public PromotionAddPriceSuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.goFlightInfo = Utils.findRequiredViewAsType(source, R.id.go_flight_info, "field 'goFlightInfo'", TextView.class);
        target.returnFlightInfo = Utils.findRequiredViewAsType(source, R.id.return_flight_info, "field 'returnFlightInfo'", TextView.class);
        // One lookup serves both the complete field and its click listener.
        View view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onClick'");
        target.complete = Utils.castView(view, R.id.complete, "field 'complete'", Button.class);
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        target.withdrawNum = Utils.findRequiredViewAsType(source, R.id.withdraw_num, "field 'withdrawNum'", TextView.class);
        target.splitRatio = Utils.findRequiredViewAsType(source, R.id.split_ratio, "field 'splitRatio'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name = null;
        target.goFlightInfo = null;
        target.returnFlightInfo = null;
        target.complete = null;
        target.withdrawNum = null;
        target.splitRatio = null;

        // Removing the listener drops the anonymous class's hold on target.
        clickView.setOnClickListener(null);
        clickView = null;

        this.target = null;
    }
}
