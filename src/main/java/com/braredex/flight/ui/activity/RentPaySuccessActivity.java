/*
 * Shows the payment-complete screen for a rent order passed in the intent and offers three ways
 * out. initView hides the back button, shows a green completion label and fills the service hint
 * with the consultant's name and phone, or with fixed fallback values when the order has no
 * consultant. onClick opens either the main screen, the main screen with the order detail above
 * it, or the transport screen.
 */
package com.braredex.flight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.RentOrder;
import com.braredex.melbourne.R;

public class RentPaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.check_order_detail)
    TextView mCheckOrderDetail;
    @BindView(R.id.service_hint)
    TextView mServiceHint;
    @BindView(R.id.rent_transfer)
    TextView mRentTransfer;
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.activity_rent_pay_succses)
    LinearLayout mActivityRentPaySuccses;

    public static android.content.Intent newIntent(RentOrder rentOrder, BaseActivity activity) {
        Intent intent = new Intent(activity, RentPaySuccessActivity.class);
        intent.putExtra("rentOrderData", rentOrder);
        return intent;
    }

    /**
     * Set from the intent by readIntentExtras; both initView and the order-detail click
     * dereference it.
     */
    public RentOrder rentOrder;

    @Override
    public void loadData(int refreshKey) {

    }

    @Override
    public void readIntentExtras() {
        rentOrder = getIntent().getParcelableExtra("rentOrderData");
    }

    @Override
    public void initView() {
        mBack.setVisibility(View.GONE);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.complete);
        mTvRight.setTextColor(ContextCompat.getColor(context, R.color.green));
        if (rentOrder.consultant != null) {
            // The phone is prefixed by plain string concatenation, so a consultant phone P appears
            // as "+86P" in the formatted hint.
            mServiceHint.setText(getString(R.string.adviser_rent_hint, rentOrder.consultant.name, "+86" + rentOrder.consultant.phone));
        } else {
            // Without a consultant, the hint uses the zheng_xiao_chi string resource and a fixed
            // number instead.
            mServiceHint.setText(getString(R.string.adviser_rent_hint, getString(R.string.zheng_xiao_chi), "+8610000000000"));
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.pay_detail);
    }

    @OnClick({R.id.tv_right, R.id.check_order_detail, R.id.rent_transfer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                startActivity(MainActivity.createIntent(context, 2));
                break;
            case R.id.check_order_detail:
                // startActivities stacks the intents in array order, so the order detail opens on
                // top of the main screen created with 2, and backing out of the detail lands on
                // that main screen.
                startActivities(new Intent[]{MainActivity.createIntent(context, 2), RentOrderDetailActivity.newIntent(context, rentOrder.orderNum)});
                break;
            case R.id.rent_transfer:
                startActivity(new Intent(context, TransportActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_pay_success);
    }
}
