/*
 * Connects the views of PromotionAddPriceActivity's layout to its fields and its enter button to
 * its onClick, and undoes this in unbind. The constructor looks up each id under source with
 * Butter Knife's required-view helpers, which throw when a view is missing or has the wrong type.
 * A layout change must therefore keep every id listed here. unbind clears each field, detaches the
 * click listener and clears target, and a second call throws.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;

/**
 * Generic over the activity type, so the same binder can fill the fields a subclass inherits.
 */
public class PromotionAddPriceActivity_ViewBinding<T extends PromotionAddPriceActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on the enter button.
     */
    private View clickView;

    public PromotionAddPriceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.icGo = Utils.findRequiredViewAsType(source, R.id.ic_go, "field 'icGo'", ImageView.class);
        target.goFlightInfo1 = Utils.findRequiredViewAsType(source, R.id.go_flight_info1, "field 'goFlightInfo1'", TextView.class);
        target.goFlightInfo2 = Utils.findRequiredViewAsType(source, R.id.go_flight_info2, "field 'goFlightInfo2'", TextView.class);
        target.goLayout = Utils.findRequiredViewAsType(source, R.id.go_layout, "field 'goLayout'", RelativeLayout.class);
        target.icReturn = Utils.findRequiredViewAsType(source, R.id.ic_return, "field 'icReturn'", ImageView.class);
        target.returnFlightInfo1 = Utils.findRequiredViewAsType(source, R.id.return_flight_info1, "field 'returnFlightInfo1'", TextView.class);
        target.returnFlightInfo2 = Utils.findRequiredViewAsType(source, R.id.return_flight_info2, "field 'returnFlightInfo2'", TextView.class);
        target.returnLayout = Utils.findRequiredViewAsType(source, R.id.return_layout, "field 'returnLayout'", RelativeLayout.class);
        target.withdrawNum = Utils.findRequiredViewAsType(source, R.id.withdraw_num, "field 'withdrawNum'", EditText.class);
        // The enter view is looked up once and used for both the field and the listener, so its
        // error message names both.
        View view = Utils.findRequiredView(source, R.id.enter, "field 'enter' and method 'onClick'");
        target.enter = Utils.castView(view, R.id.enter, "field 'enter'", Button.class);
        clickView = view;
        // Butter Knife's debouncing listener drops clicks that arrive before it re-enables itself
        // on the main thread, so rapid repeat taps on enter do not each call onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", StatusFrameLayout.class);
        target.activityPromotionAddPrice = Utils.findRequiredViewAsType(source, R.id.activity_promotion_add_price, "field 'activityPromotionAddPrice'", LinearLayout.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvAddPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_add_price_hint, "field 'tvAddPriceHint'", TextView.class);
        target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_time_hint, "field 'tvTimeHint'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.avatar = null;
        target.name = null;
        target.icGo = null;
        target.goFlightInfo1 = null;
        target.goFlightInfo2 = null;
        target.goLayout = null;
        target.icReturn = null;
        target.returnFlightInfo1 = null;
        target.returnFlightInfo2 = null;
        target.returnLayout = null;
        target.withdrawNum = null;
        target.enter = null;
        target.zzFrameLayout = null;
        target.activityPromotionAddPrice = null;
        target.tvTotalPrice = null;
        target.tvAddPriceHint = null;
        target.tvTimeHint = null;

        // Removing the listener drops the anonymous class's hold on target, so the button no
        // longer holds a reference to the activity.
        clickView.setOnClickListener(null);
        clickView = null;

        this.target = null;
    }
}
