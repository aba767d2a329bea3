/*
 * Fills a PromotionTransactionDetailActivity's view fields from one inflated hierarchy, and wires
 * a single click target to the activity's onClick. The constructor finds each field by id, checks
 * its type and assigns it. It keeps only two pieces of state of its own: the target, and the iv
 * view that carries the listener. unbind reverses both steps and may run only once. Code elsewhere
 * can safely read the activity's fields only between a successful construction and unbind.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.CounterView;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;

/**
 * Binds the transaction-detail layout into PromotionTransactionDetailActivity. Every lookup is
 * required, so the layout must contain all of these ids, including those of the flight, house, car
 * and rent-time sections. A missing one throws during construction. Only the iv image gets a click
 * handler, and it calls the target's onClick.
 */
public class PromotionTransactionDetailActivity_ViewBinding<T extends PromotionTransactionDetailActivity>
        implements Unbinder {
    /**
     * Set once in the constructor. unbind nulls it, and the null check at the start of unbind
     * relies on this.
     */
    protected T target;

    /**
     * The clickable iv view is kept so that unbind can detach its listener after target.mIv has
     * already been nulled.
     */
    private View ivView;

    /**
     * Lookups run in the order written. When several ids are missing, the exception reports the
     * first one reached, and fields bound before it stay assigned on the target.
     */
    public PromotionTransactionDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the type check in one call. A null result or
        // a wrong class throws an IllegalStateException built from the quoted description.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'",
                ImageButton.class);
        // The title id comes from the support library's R class rather than from the app's own R.
        target.mTitle = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'mTitle'",
                TextView.class);
        View view;
        // The description names both the field and the onClick method. It is the text reported
        // when the view is absent or is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv, "field 'mIv' and method 'onClick'");
        // castView checks the view found above and assigns it as an ImageView. Doing the lookup
        // once lets the same instance serve both the field and the listener.
        target.mIv = Utils.castView(view, R.id.iv, "field 'mIv'",
                ImageView.class);
        ivView = view;
        // Rapid repeated taps are collapsed by ButterKnife's debouncing listener before they reach
        // onClick. The view passed to onClick is the iv view itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The lookups from here on only assign fields. None of them adds a listener, so these
        // views are not clickable through this binding.
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'",
                TextView.class);
        target.mIncome = Utils.findRequiredViewAsType(source, R.id.income, "field 'mIncome'",
                TextView.class);
        target.mPriceProprotion = Utils.findRequiredViewAsType(source, R.id.price_proprotion, "field 'mPriceProprotion'",
                TextView.class);
        target.mOrderInfoType = Utils.findRequiredViewAsType(source, R.id.order_info_type, "field 'mOrderInfoType'",
                TextView.class);
        // The outbound and return flight text views are bound separately from the container that
        // holds them, so each can be filled or hidden on its own.
        target.mGoFlightInfo = Utils.findRequiredViewAsType(source, R.id.go_flight_info, "field 'mGoFlightInfo'",
                TextView.class);
        target.mReturnFlightInfo = Utils.findRequiredViewAsType(source, R.id.return_flight_info, "field 'mReturnFlightInfo'",
                TextView.class);
        target.mFlightInfoLayout = Utils.findRequiredViewAsType(source, R.id.flight_info_layout, "field 'mFlightInfoLayout'",
                LinearLayout.class);
        // The house title and info views follow the same pattern as the flight ones: two TextViews
        // plus a LinearLayout container.
        target.mHouseTitle = Utils.findRequiredViewAsType(source, R.id.house_title, "field 'mHouseTitle'",
                TextView.class);
        target.mHouseInfo = Utils.findRequiredViewAsType(source, R.id.house_info, "field 'mHouseInfo'",
                TextView.class);
        target.mHouseInfoLayout = Utils.findRequiredViewAsType(source, R.id.house_info_layout, "field 'mHouseInfoLayout'",
                LinearLayout.class);
        // view1 and view2 must be CounterView instances in the layout. A plain View under those
        // ids fails the type check.
        target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'",
                CounterView.class);
        target.mView2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'mView2'",
                CounterView.class);
        // The start and arrive groups each bind a name, a detail line and a wrapping layout, six
        // lookups in total.
        target.mStartPlace = Utils.findRequiredViewAsType(source, R.id.start_place, "field 'mStartPlace'",
                TextView.class);
        target.mStartPlaceDetail = Utils.findRequiredViewAsType(source, R.id.start_place_detail, "field 'mStartPlaceDetail'",
                TextView.class);
        target.mStartPlaceLayout = Utils.findRequiredViewAsType(source, R.id.start_place_layout, "field 'mStartPlaceLayout'",
                LinearLayout.class);
        target.mArrivePlace = Utils.findRequiredViewAsType(source, R.id.arrive_place, "field 'mArrivePlace'",
                TextView.class);
        target.mArrivePlaceDetail = Utils.findRequiredViewAsType(source, R.id.arrive_place_detail, "field 'mArrivePlaceDetail'",
                TextView.class);
        target.mArrivePlaceLayout = Utils.findRequiredViewAsType(source, R.id.arrive_place_layout, "field 'mArrivePlaceLayout'",
                LinearLayout.class);
        // The car section container is a RelativeLayout, unlike the LinearLayout containers used
        // for the other sections.
        target.mCarInfoLayout = Utils.findRequiredViewAsType(source, R.id.car_info_layout, "field 'mCarInfoLayout'",
                RelativeLayout.class);
        // Each label/content TextView pair below has a matching first_llN, second_llN or three_llN
        // LinearLayout, bound further down, that wraps it.
        target.mFirstTv1 = Utils.findRequiredViewAsType(source, R.id.first_tv1, "field 'mFirstTv1'",
                TextView.class);
        target.mFirstContent1 = Utils.findRequiredViewAsType(source, R.id.first_content1, "field 'mFirstContent1'",
                TextView.class);
        target.mFirstTv2 = Utils.findRequiredViewAsType(source, R.id.first_tv2, "field 'mFirstTv2'",
                TextView.class);
        target.mFirstContent2 = Utils.findRequiredViewAsType(source, R.id.first_content2, "field 'mFirstContent2'",
                TextView.class);
        target.mSecondTv1 = Utils.findRequiredViewAsType(source, R.id.second_tv1, "field 'mSecondTv1'",
                TextView.class);
        target.mSecondContent1 = Utils.findRequiredViewAsType(source, R.id.second_content1, "field 'mSecondContent1'",
                TextView.class);
        target.mSecondTv2 = Utils.findRequiredViewAsType(source, R.id.second_tv2, "field 'mSecondTv2'",
                TextView.class);
        target.mSecondContent2 = Utils.findRequiredViewAsType(source, R.id.second_content2, "field 'mSecondContent2'",
                TextView.class);
        target.mSecondTv3 = Utils.findRequiredViewAsType(source, R.id.second_tv3, "field 'mSecondTv3'",
                TextView.class);
        target.mSecondContent3 = Utils.findRequiredViewAsType(source, R.id.second_content3, "field 'mSecondContent3'",
                TextView.class);
        target.mThreeTv1 = Utils.findRequiredViewAsType(source, R.id.three_tv1, "field 'mThreeTv1'",
                TextView.class);
        target.mThreeContent1 = Utils.findRequiredViewAsType(source, R.id.three_content1, "field 'mThreeContent1'",
                TextView.class);
        target.mThreeTv2 = Utils.findRequiredViewAsType(source, R.id.three_tv2, "field 'mThreeTv2'",
                TextView.class);
        target.mThreeContent2 = Utils.findRequiredViewAsType(source, R.id.three_content2, "field 'mThreeContent2'",
                TextView.class);
        // The StatusFrameLayout is the project's own type and must be declared in the layout under
        // the id zzFrameLayout.
        target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'",
                StatusFrameLayout.class);
        target.mActivityTransactionDetail = Utils.findRequiredViewAsType(source, R.id.activity_transaction_detail,
                "field 'mActivityTransactionDetail'", LinearLayout.class);
        // These row containers let each label/content pair be shown or hidden as a unit.
        // three_ll_all and second_ll_all are the wrappers around the whole groups.
        target.mFirstLl1 = Utils.findRequiredViewAsType(source, R.id.first_ll1, "field 'mFirstLl1'",
                LinearLayout.class);
        target.mFirstLl2 = Utils.findRequiredViewAsType(source, R.id.first_ll2, "field 'mFirstLl2'",
                LinearLayout.class);
        target.mSecondLl1 = Utils.findRequiredViewAsType(source, R.id.second_ll1, "field 'mSecondLl1'",
                LinearLayout.class);
        target.mSecondLl2 = Utils.findRequiredViewAsType(source, R.id.second_ll2, "field 'mSecondLl2'",
                LinearLayout.class);
        target.mSecondLl3 = Utils.findRequiredViewAsType(source, R.id.second_ll3, "field 'mSecondLl3'",
                LinearLayout.class);
        target.mThreeLl1 = Utils.findRequiredViewAsType(source, R.id.three_ll1, "field 'mThreeLl1'",
                LinearLayout.class);
        target.mThreeLl2 = Utils.findRequiredViewAsType(source, R.id.three_ll2, "field 'mThreeLl2'",
                LinearLayout.class);
        target.mThreeLlAll = Utils.findRequiredViewAsType(source, R.id.three_ll_all, "field 'mThreeLlAll'",
                LinearLayout.class);
        // promotion_detail_money and promotion_detail_person are bound as plain ImageViews with no
        // click handling.
        target.mPromotionDetailMoney = Utils.findRequiredViewAsType(source, R.id.promotion_detail_money, "field 'mPromotionDetailMoney'",
                ImageView.class);
        target.mOrderPriceTxt = Utils.findRequiredViewAsType(source, R.id.order_price_txt, "field 'mOrderPriceTxt'",
                TextView.class);
        // white_line is bound as a FrameLayout, so a plain View under this id would fail the cast.
        target.mWhiteLine = Utils.findRequiredViewAsType(source, R.id.white_line, "field 'mWhiteLine'",
                FrameLayout.class);
        target.mPromotionDetailPerson = Utils.findRequiredViewAsType(source, R.id.promotion_detail_person, "field 'mPromotionDetailPerson'",
                ImageView.class);
        target.mPromotionDetailList = Utils.findRequiredViewAsType(source, R.id.promotion_detail_list, "field 'mPromotionDetailList'",
                LinearLayout.class);
        // The rent-time group binds the rent_time label, the from and end dates, and their
        // RelativeLayout container.
        target.mRentTime = Utils.findRequiredViewAsType(source, R.id.rent_time, "field 'mRentTime'",
                TextView.class);
        target.mFromDate = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'mFromDate'",
                TextView.class);
        target.mEndDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDate'",
                TextView.class);
        target.mRentTimeLayout = Utils.findRequiredViewAsType(source, R.id.rent_time_layout, "field 'mRentTimeLayout'",
                RelativeLayout.class);
        // The first_*3 and first_*4 rows are looked up after the rest, but they are still
        // required. A missing id throws just like any of the earlier lookups.
        target.mFirstTv3 = Utils.findRequiredViewAsType(source, R.id.first_tv3, "field 'mFirstTv3'",
                TextView.class);
        target.mFirstContent3 = Utils.findRequiredViewAsType(source, R.id.first_content3, "field 'mFirstContent3'",
                TextView.class);
        target.mFirstLl3 = Utils.findRequiredViewAsType(source, R.id.first_ll3, "field 'mFirstLl3'",
                LinearLayout.class);
        target.mSecondLlAll = Utils.findRequiredViewAsType(source, R.id.second_ll_all, "field 'mSecondLlAll'",
                LinearLayout.class);
        target.mFirstTv4 = Utils.findRequiredViewAsType(source, R.id.first_tv4, "field 'mFirstTv4'",
                TextView.class);
        target.mFirstContent4 = Utils.findRequiredViewAsType(source, R.id.first_content4, "field 'mFirstContent4'",
                TextView.class);
        target.mFirstLl4 = Utils.findRequiredViewAsType(source, R.id.first_ll4, "field 'mFirstLl4'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Reached with target null when unbind has already run, which signals a double unbind.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Every field assigned in the constructor is nulled here. A field added to the constructor
        // must also be added to this list, or the activity keeps holding that view.
        target.mBack = null;
        target.mTitle = null;
        target.mIv = null;
        target.mTvRight = null;
        target.mIncome = null;
        target.mPriceProprotion = null;
        target.mOrderInfoType = null;
        target.mGoFlightInfo = null;
        target.mReturnFlightInfo = null;
        target.mFlightInfoLayout = null;
        target.mHouseTitle = null;
        target.mHouseInfo = null;
        target.mHouseInfoLayout = null;
        target.mView1 = null;
        target.mView2 = null;
        target.mStartPlace = null;
        target.mStartPlaceDetail = null;
        target.mStartPlaceLayout = null;
        target.mArrivePlace = null;
        target.mArrivePlaceDetail = null;
        target.mArrivePlaceLayout = null;
        target.mCarInfoLayout = null;
        target.mFirstTv1 = null;
        target.mFirstContent1 = null;
        target.mFirstTv2 = null;
        target.mFirstContent2 = null;
        target.mSecondTv1 = null;
        target.mSecondContent1 = null;
        target.mSecondTv2 = null;
        target.mSecondContent2 = null;
        target.mSecondTv3 = null;
        target.mSecondContent3 = null;
        target.mThreeTv1 = null;
        target.mThreeContent1 = null;
        target.mThreeTv2 = null;
        target.mThreeContent2 = null;
        target.mZzFrameLayout = null;
        target.mActivityTransactionDetail = null;
        target.mFirstLl1 = null;
        target.mFirstLl2 = null;
        target.mSecondLl1 = null;
        target.mSecondLl2 = null;
        target.mSecondLl3 = null;
        target.mThreeLl1 = null;
        target.mThreeLl2 = null;
        target.mThreeLlAll = null;
        target.mPromotionDetailMoney = null;
        target.mOrderPriceTxt = null;
        target.mWhiteLine = null;
        target.mPromotionDetailPerson = null;
        target.mPromotionDetailList = null;
        target.mRentTime = null;
        target.mFromDate = null;
        target.mEndDate = null;
        target.mRentTimeLayout = null;
        target.mFirstTv3 = null;
        target.mFirstContent3 = null;
        target.mFirstLl3 = null;
        target.mSecondLlAll = null;
        target.mFirstTv4 = null;
        target.mFirstContent4 = null;
        target.mFirstLl4 = null;

        // The listener is removed through the stored ivView, because target.mIv was nulled above.
        ivView.setOnClickListener(null);
        ivView = null;

        // Cleared last, so the guard at the top only trips once every earlier step has finished.
        this.target = null;
    }
}
