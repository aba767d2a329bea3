/*
 * Connects RentRecordSingleActivity's annotated fields to views in an inflated layout and sends
 * clicks on four of them to its onClick. The constructor looks up each view by id in source, casts
 * it to the field's type and stores it on target. The clickable views are also kept in private
 * fields so their listeners can be removed later. unbind reverses this by clearing every bound
 * field and listener and then dropping target, so each binding can be unbound only once.
 */
package com.braredex.flight.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.braredex.melbourne.R;

public class RentRecordSingleActivity_ViewBinding<T extends RentRecordSingleActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind relies on null here to detect a second call.
     */
    protected T target;

    /**
     * The four clickable views, held only so unbind can detach their listeners.
     */
    private View customerSchoolView;
    private View customerStartTimeView;
    private View submitApplyView;
    private View customerRentTypeView;

    public RentRecordSingleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found in source or the view is not of the
        // given class. The quoted description is used in that error message.
        target.mBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
        target.mTitle = butterknife.internal.Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'mTitle'", TextView.class);
        target.mIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        target.mTvRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mCustomerName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerName'", EditText.class);
        // Clickable views are found and cast in two steps because the same View object also
        // receives the click listener below.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.customer_school, "field 'mCustomerSchool' and method 'onClick'");
        target.mCustomerSchool = butterknife.internal.Utils.castView(view, R.id.customer_school, "field 'mCustomerSchool'", TextView.class);
        customerSchoolView = view;
        // Each of the four listeners calls the same onClick, which branches on the view id.
        // DebouncingOnClickListener ignores rapid repeat clicks.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCustomerEmail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.customer_email, "field 'mCustomerEmail'", EditText.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.customer_start_time, "field 'mCustomerStartTime' and method 'onClick'");
        target.mCustomerStartTime = butterknife.internal.Utils.castView(view, R.id.customer_start_time, "field 'mCustomerStartTime'", TextView.class);
        customerStartTimeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCustomerPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.customer_price, "field 'mCustomerPrice'", EditText.class);
        target.mCustomerMonth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.customer_month, "field 'mCustomerMonth'", RadioButton.class);
        target.mCustomerWeek = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.customer_week, "field 'mCustomerWeek'", RadioButton.class);
        target.mCustomerSelectLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.customer_select_layout, "field 'mCustomerSelectLayout'", RadioGroup.class);
        target.mCustomerRemark = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.customer_remark, "field 'mCustomerRemark'", EditText.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.submit_apply, "field 'mSubmitApply' and method 'onClick'");
        target.mSubmitApply = butterknife.internal.Utils.castView(view, R.id.submit_apply, "field 'mSubmitApply'", AppCompatButton.class);
        submitApplyView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.customer_rent_type, "field 'mCustomerRentType' and method 'onClick'");
        target.mCustomerRentType = butterknife.internal.Utils.castView(view, R.id.customer_rent_type, "field 'mCustomerRentType'", TextView.class);
        customerRentTypeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the null check and the clearing below work on one reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulls every view field the constructor set, so the activity no longer holds references
        // to the views.
        target.mBack = null;
        target.mTitle = null;
        target.mIv = null;
        target.mTvRight = null;
        target.mCustomerName = null;
        target.mCustomerSchool = null;
        target.mCustomerEmail = null;
        target.mCustomerStartTime = null;
        target.mCustomerPrice = null;
        target.mCustomerMonth = null;
        target.mCustomerWeek = null;
        target.mCustomerSelectLayout = null;
        target.mCustomerRemark = null;
        target.mSubmitApply = null;
        target.mCustomerRentType = null;

        // Listeners are detached before the view references are dropped, because each anonymous
        // listener holds target.
        customerSchoolView.setOnClickListener(null);
        customerSchoolView = null;
        customerStartTimeView.setOnClickListener(null);
        customerStartTimeView = null;
        submitApplyView.setOnClickListener(null);
        submitApplyView = null;
        customerRentTypeView.setOnClickListener(null);
        customerRentTypeView = null;

        // Clearing target last makes any later unbind call throw IllegalStateException.
        this.target = null;
    }
}
