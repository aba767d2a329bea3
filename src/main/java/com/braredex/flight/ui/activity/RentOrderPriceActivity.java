/*
 * Shows the price breakdown of one RentOrder that another screen hands over through an Intent.
 * createIntent packs the order under a string key, readIntentExtras unpacks it into the order
 * field, onCreate inflates the layout and binds the views, and initView fills them from order.
 * Only the first two entries of order.items are shown: entry 0 drives mInsurance1Layout,
 * mTvService, mServicePrice and the mRlWechat row, and entry 1 drives mInsurance2Layout,
 * mTvDeposit, mDepositPrice and the mRlAli row. mServicePriceLayout and the coupon views are
 * shared, so either entry can change them.
 */
package com.braredex.flight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.RentOrder;
import com.braredex.melbourne.R;

public class RentOrderPriceActivity extends BaseActivity {
    @BindView(R.id.tv_total_sign)
    TextView mTvTotalSign;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.other_price_layout)
    LinearLayout mOtherPriceLayout;
    @BindView(R.id.insurance1_layout)
    RelativeLayout mInsurance1Layout;
    @BindView(R.id.insurance2_layout)
    RelativeLayout mInsurance2Layout;
    @BindView(R.id.tv_service)
    TextView mTvService;
    @BindView(R.id.service_price_layout)
    LinearLayout mServicePriceLayout;
    @BindView(R.id.service_price)
    TextView mServicePrice;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.deposit_price)
    TextView mDepositPrice;
    @BindView(R.id.coupon1)
    TextView mCoupon1;
    @BindView(R.id.coupon2)
    TextView mCoupon2;
    @BindView(R.id.coupon3)
    TextView mCoupon3;
    @BindView(R.id.coupon_layout)
    LinearLayout mCouponLayout;
    /**
     * Filled only from order.items.get(0), whichever payment channel that entry names; the channel
     * changes only the label text.
     */
    @BindView(R.id.rl_wechat)
    RelativeLayout mRlWechat;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.wechat_price)
    TextView mWechatPrice;
    /**
     * Filled only from order.items.get(1), again for either channel.
     */
    @BindView(R.id.rl_ali)
    RelativeLayout mRlAli;
    @BindView(R.id.tv_ali)
    TextView mTvAli;
    @BindView(R.id.ali_price)
    TextView mAliPrice;
    @BindView(R.id.flight_price_layout)
    LinearLayout mFlightPriceLayout;

    /**
     * Set only from the intent in readIntentExtras; initView reads it without a null check, so it
     * must be loaded first.
     */
    public RentOrder order;
    @BindView(R.id.activity_flight_order_price)
    LinearLayout mActivityFlightOrderPrice;

    /**
     * The extra key must stay equal to the one read in readIntentExtras, and RentOrder must be
     * Parcelable for putExtra/getParcelableExtra.
     */
    public static Intent createIntent(Activity activity, RentOrder order) {
        Intent intent = new Intent(activity, RentOrderPriceActivity.class);
        intent.putExtra("rentOrderData", order);
        return intent;
    }

    /**
     * setContentView must come before ButterKnife.bind, because bind searches the inflated content
     * view for each id and throws if one is missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_order_price);
        ButterKnife.bind(this);
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void readIntentExtras() {
        order = getIntent().getParcelableExtra("rentOrderData");
    }

    /**
     * Left empty: this screen loads nothing itself and shows only what arrived in the intent.
     */
    @Override
    public void loadData(int what) {

    }

    /**
     * Needs bound views and a non-null order; e.g. one item with type "deposit", status "1",
     * payChannel "2" and a coupon of amount 20 shows mInsurance1Layout, a paid deposit label in
     * mTvService, mServicePriceLayout and mRlWechat with the channel 2 label and that item's
     * price, "(立减20)" in mCoupon2, "-¥20" in mCoupon3 and servicePrice in mServicePrice, while the
     * second-item views are left untouched.
     */
    @Override
    public void initView() {
        // String.valueOf turns totalPrice into text for setText before it is shown beside
        // totalSign.
        mTvTotalSign.setText(order.totalSign);
        mTvTotalPrice.setText(String.valueOf(order.totalPrice));
        // Made visible for every order, even one with an empty items list.
        mOtherPriceLayout.setVisibility(View.VISIBLE);
        // Iterates over the whole list but acts only when i is 0 or 1, so a third or later entry
        // is ignored; an empty list leaves every item row as the layout declares it.
        for (int i = 0; i < order.items.size(); i++) {
            if (i == 0) {//第一项
                // The row is shown as soon as an entry exists, so an entry with an unknown type
                // still shows this row with its layout text and no price.
                mInsurance1Layout.setVisibility(View.VISIBLE);
                if ("service_amount".equals(order.items.get(0).type)) {//第一种数据类型：服务费
                    // Status "0" sets only the unpaid label; a status other than "0" or "1" sets
                    // no label at all, though servicePrice below is still written.
                    if ("0".equals(order.items.get(0).status)) {//0服务费
                        mTvService.setText("服务费");
                    } else if ("1".equals(order.items.get(0).status)) {//1服务费（已支付）
                        mTvService.setText("服务费（已支付）");
                        mServicePriceLayout.setVisibility(View.VISIBLE);
                        // For a paid entry the payment row is shown before the channel check, so a
                        // payChannel other than "1" or "2" leaves the row visible with its layout
                        // label and no price.
                        mRlWechat.setVisibility(View.VISIBLE);
                        if ("1".equals(order.items.get(0).payChannel)) {
                            mTvWechat.setText("服务费-支付宝");
                            mWechatPrice.setText(order.items.get(0).price);
                        } else if ("2".equals(order.items.get(0).payChannel)) {
                            mTvWechat.setText("服务费-微信");
                            mWechatPrice.setText(order.items.get(0).price);
                        }
                        // The coupon belongs to the order, not the entry, so every paid entry
                        // writes the same coupon values and the last paid entry decides the
                        // layout's visibility.
                        if (order.coupon != null) {//优惠券
                            mCouponLayout.setVisibility(View.VISIBLE);
                            mCoupon2.setText("(立减" + order.coupon.amount + ")");
                            // With coupon.amount 15 this yields "-" then the ¥ sign then 15,
                            // giving "-¥15".
                            mCoupon3.setText("-" + "\u00a5" + order.coupon.amount);
                        } else {
                            mCouponLayout.setVisibility(View.GONE);
                        }
                    }
                    // Written once the type matches, whatever the status, so unpaid entries still
                    // show their servicePrice.
                    mServicePrice.setText(order.items.get(0).servicePrice);
                } else if ("all".equals(order.items.get(0).type)) {//第二种数据类型：服务费+订金
                    if ("0".equals(order.items.get(0).status)) {//0服务费+订金
                        mTvService.setText("服务费+订金");
                    } else if ("1".equals(order.items.get(0).status)) {//1服务费+订金（已支付）
                        mTvService.setText("服务费+订金（已支付）");
                        mServicePriceLayout.setVisibility(View.VISIBLE);
                        mRlWechat.setVisibility(View.VISIBLE);
                        if ("1".equals(order.items.get(0).payChannel)) {
                            mTvWechat.setText("服务费+订金-支付宝");
                            mWechatPrice.setText(order.items.get(0).price);
                        } else if ("2".equals(order.items.get(0).payChannel)) {
                            mTvWechat.setText("服务费+订金-微信");
                            mWechatPrice.setText(order.items.get(0).price);
                        }
                        if (order.coupon != null) {//优惠券
                            mCouponLayout.setVisibility(View.VISIBLE);
                            mCoupon2.setText("(立减" + order.coupon.amount + ")");
                            mCoupon3.setText("-" + "\u00a5" + order.coupon.amount);
                        } else {
                            mCouponLayout.setVisibility(View.GONE);
                        }
                    }
                    mServicePrice.setText(order.items.get(0).servicePrice);
                } else if ("deposit".equals(order.items.get(0).type)) {//第三种数据类型：订金
                    if ("0".equals(order.items.get(0).status)) {//0订金
                        mTvService.setText("订金");
                    } else if ("1".equals(order.items.get(0).status)) {//1订金（已支付）
                        mTvService.setText("订金（已支付）");
                        mServicePriceLayout.setVisibility(View.VISIBLE);
                        mRlWechat.setVisibility(View.VISIBLE);
                        if ("1".equals(order.items.get(0).payChannel)) {
                            mTvWechat.setText("订金-支付宝");
                            mWechatPrice.setText(order.items.get(0).price);
                        } else if ("2".equals(order.items.get(0).payChannel)) {
                            mTvWechat.setText("订金-微信");
                            mWechatPrice.setText(order.items.get(0).price);
                        }
                        if (order.coupon != null) {//优惠券
                            mCouponLayout.setVisibility(View.VISIBLE);
                            mCoupon2.setText("(立减" + order.coupon.amount + ")");
                            mCoupon3.setText("-" + "\u00a5" + order.coupon.amount);
                        } else {
                            mCouponLayout.setVisibility(View.GONE);
                        }
                    }
                    mServicePrice.setText(order.items.get(0).servicePrice);
                }
            } else if (i == 1) {//第二项
                // Mirrors the first-entry branch field for field but writes to the second set of
                // views, so a change to one branch usually needs the same change here.
                mInsurance2Layout.setVisibility(View.VISIBLE);
                if ("service_amount".equals(order.items.get(1).type)) {//第一种数据类型：服务费
                    if ("0".equals(order.items.get(1).status)) {//0服务费
                        mTvDeposit.setText("服务费");
                    } else if ("1".equals(order.items.get(1).status)) {//1服务费（已支付）
                        mTvDeposit.setText("服务费（已支付）");
                        // Shared with the first entry: the layout becomes visible if either entry
                        // is paid and is never hidden again here.
                        mServicePriceLayout.setVisibility(View.VISIBLE);
                        mRlAli.setVisibility(View.VISIBLE);
                        if ("1".equals(order.items.get(1).payChannel)) {
                            mTvAli.setText("服务费-支付宝");
                            mAliPrice.setText(order.items.get(1).price);
                        } else if ("2".equals(order.items.get(1).payChannel)) {
                            mTvAli.setText("服务费-微信");
                            mAliPrice.setText(order.items.get(1).price);
                        }
                        if (order.coupon != null) {//优惠券
                            mCouponLayout.setVisibility(View.VISIBLE);
                            mCoupon2.setText("(立减" + order.coupon.amount + ")");
                            mCoupon3.setText("-" + "\u00a5" + order.coupon.amount);
                        } else {
                            mCouponLayout.setVisibility(View.GONE);
                        }
                    }
                    // Like mServicePrice above, set from servicePrice whatever the status, as long
                    // as the type is one of the three known codes.
                    mDepositPrice.setText(order.items.get(1).servicePrice);
                } else if ("all".equals(order.items.get(1).type)) {//第二种数据类型：服务费+订金
                    if ("0".equals(order.items.get(1).status)) {//0服务费+订金
                        mTvDeposit.setText("服务费+订金");
                    } else if ("1".equals(order.items.get(1).status)) {//1服务费+订金（已支付）
                        mTvDeposit.setText("服务费+订金（已支付）");
                        mServicePriceLayout.setVisibility(View.VISIBLE);
                        mRlAli.setVisibility(View.VISIBLE);
                        if ("1".equals(order.items.get(1).payChannel)) {
                            mTvAli.setText("服务费+订金-支付宝");
                            mAliPrice.setText(order.items.get(1).price);
                        } else if ("2".equals(order.items.get(1).payChannel)) {
                            mTvAli.setText("服务费+订金-微信");
                            mAliPrice.setText(order.items.get(1).price);
                        }
                        if (order.coupon != null) {//优惠券
                            mCouponLayout.setVisibility(View.VISIBLE);
                            mCoupon2.setText("(立减" + order.coupon.amount + ")");
                            mCoupon3.setText("-" + "\u00a5" + order.coupon.amount);
                        } else {
                            mCouponLayout.setVisibility(View.GONE);
                        }
                    }
                    mDepositPrice.setText(order.items.get(1).servicePrice);
                } else if ("deposit".equals(order.items.get(1).type)) {//第三种数据类型：订金
                    if ("0".equals(order.items.get(1).status)) {//0订金
                        mTvDeposit.setText("订金");
                    } else if ("1".equals(order.items.get(1).status)) {//1订金（已支付）
                        mTvDeposit.setText("订金（已支付）");
                        mServicePriceLayout.setVisibility(View.VISIBLE);
                        mRlAli.setVisibility(View.VISIBLE);
                        if ("1".equals(order.items.get(1).payChannel)) {
                            mTvAli.setText("订金-支付宝");
                            mAliPrice.setText(order.items.get(1).price);
                        } else if ("2".equals(order.items.get(1).payChannel)) {
                            mTvAli.setText("订金-微信");
                            mAliPrice.setText(order.items.get(1).price);
                        }
                        if (order.coupon != null) {//优惠券
                            mCouponLayout.setVisibility(View.VISIBLE);
                            mCoupon2.setText("(立减" + order.coupon.amount + ")");
                            mCoupon3.setText("-" + "\u00a5" + order.coupon.amount);
                        } else {
                            mCouponLayout.setVisibility(View.GONE);
                        }
                    }
                    mDepositPrice.setText(order.items.get(1).servicePrice);
                }
            }
        }
    }
}
