/*
 * Connects RentBookingActivity's view fields to the views found by id inside a source view, and
 * sends clicks on the country code, start date, other-demand and apply views to the activity's
 * onClick. The constructor looks up each required view, casts it to the field's type and assigns
 * it on the target. The four clickable views are also kept here so unbind can remove their
 * listeners. The description strings name the field and method for the error raised when a view is
 * missing or of the wrong type. unbind clears every field, listener and the target, so a second
 * call throws IllegalStateException.
 */
package com.braredex.melbourne.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

/**
 * T can be RentBookingActivity or any subclass of it, so the same binding fills the inherited
 * fields.
 */
public class RentBookingActivity_ViewBinding<T extends RentBookingActivity> implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listener. The activity's own field for this view is
     * cleared separately.
     */
    private View countryCodeView;

    private View rentStartTimeView;

    private View rentOtherDemandView;

    private View applyView;

    /**
     * Every lookup is required, so a layout without any of these ids fails here rather than
     * leaving a field null.
     */
    public RentBookingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        // One lookup serves both the field and the click listener, so the cast and the listener
        // apply to the same view.
        view = Utils.findRequiredView(source, R.id.country_code, "field 'countryCode' and method 'onClick'");
        target.countryCode = Utils.castView(view, R.id.country_code, "field 'countryCode'", TextView.class);
        countryCodeView = view;
        // DebouncingOnClickListener ignores a rapid repeat click before it reaches doClick, so for
        // example a quick double tap on apply calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same onClick, which switches on the view id.
                target.onClick(v);
            }
        });
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rent_start_time, "field 'rentStartTime' and method 'onClick'");
        target.rentStartTime = Utils.castView(view, R.id.rent_start_time, "field 'rentStartTime'", TextView.class);
        rentStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rentTime = Utils.findRequiredViewAsType(source, R.id.rent_time, "field 'rentTime'", EditText.class);
        target.rentPeriod = Utils.findRequiredViewAsType(source, R.id.rent_period, "field 'rentPeriod'", TextView.class);
        target.rentBudgetPriceType = Utils.findRequiredViewAsType(source, R.id.rent_budget_price_type, "field 'rentBudgetPriceType'", TextView.class);
        target.rentBudget = Utils.findRequiredViewAsType(source, R.id.rent_budget, "field 'rentBudget'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rent_other_demand, "field 'rentOtherDemand' and method 'onClick'");
        target.rentOtherDemand = Utils.castView(view, R.id.rent_other_demand, "field 'rentOtherDemand'", TextView.class);
        rentOtherDemandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onClick'");
        target.apply = Utils.castView(view, R.id.apply, "field 'apply'", Button.class);
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.activityRentBooking = Utils.findRequiredViewAsType(source, R.id.activity_rent_booking, "field 'activityRentBooking'", LinearLayout.class);
        target.extraPicLayout = Utils.findRequiredViewAsType(source, R.id.extra_pic_layout, "field 'extraPicLayout'", LinearLayout.class);
        target.mPeriodUnit = Utils.findRequiredViewAsType(source, R.id.period_unit, "field 'mPeriodUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already-null views
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.title = null;
        target.iv = null;
        target.tvRight = null;
        target.name = null;
        target.countryCode = null;
        target.phone = null;
        target.email = null;
        target.wechat = null;
        target.rentStartTime = null;
        target.rentTime = null;
        target.rentPeriod = null;
        target.rentBudgetPriceType = null;
        target.rentBudget = null;
        target.rentOtherDemand = null;
        target.apply = null;
        target.activityRentBooking = null;
        target.extraPicLayout = null;
        target.mPeriodUnit = null;

        // Removes each listener before dropping the reference so the view no longer calls into the
        // target.
        countryCodeView.setOnClickListener(null);
        countryCodeView = null;
        rentStartTimeView.setOnClickListener(null);
        rentStartTimeView = null;
        rentOtherDemandView.setOnClickListener(null);
        rentOtherDemandView = null;
        applyView.setOnClickListener(null);
        applyView = null;

        // Clearing target last makes any later unbind call hit the guard above.
        this.target = null;
    }
}
