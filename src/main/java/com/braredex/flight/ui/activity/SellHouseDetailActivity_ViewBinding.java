/*
 * Wires SellHouseDetailActivity's view fields to the views in an inflated layout, then releases
 * them. The constructor looks up each view by resource id, casts it to the field's declared type
 * and stores it on the activity. Three of those views also get a debounced click listener that
 * forwards to the activity's single onClick method. Those three views are also kept in this object
 * so that unbind can detach their listeners. unbind must run at most once after construction: it
 * nulls every field it set, detaches the listeners and drops the target.
 */
package com.braredex.flight.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.mapbox.mapboxsdk.maps.MapView;
import com.braredex.flight.ui.view.ApartmentViewPager;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.ui.view.scrollpage.PtlmView;
import com.braredex.flight.ui.view.scrollpage.ScrollPageView;
import com.braredex.melbourne.R;

/**
 * Binds views for any SellHouseDetailActivity subtype T, so the fields it assigns must be visible
 * to this class from the same package. It implements Butter Knife's Unbinder, so the owner calls
 * unbind when the views are no longer used.
 */
public class SellHouseDetailActivity_ViewBinding<T extends SellHouseDetailActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled. It is non-null from construction until unbind,
   * which sets it to null and uses that null to reject a second call.
   */
  protected T target;

  /**
   * Holds the view behind mBrokerStatus so unbind can remove its listener after the activity's
   * field has already been cleared.
   */
  private View brokerStatusView;

  /**
   * Holds the view behind mIv for the same reason: unbind detaches its click listener through this
   * reference.
   */
  private View ivView;

  /**
   * Holds the view behind mMmediateConsultation so unbind can detach its listener too.
   */
  private View consultationView;

  /**
   * Binds in declaration order, with source as the root that every lookup searches. Each required
   * lookup throws if its id is absent or the view has the wrong class. Fields set before a failing
   * lookup stay assigned, and no listener after it is attached.
   */
  public SellHouseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType does the find and the cast in one call. The quoted text names the
    // field in the exception message, so a layout missing view_pager fails here rather than later
    // with a NullPointerException.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ApartmentViewPager.class);
    target.mRentPage = Utils.findRequiredViewAsType(source, R.id.rent_page, "field 'mRentPage'", TextView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mFirstPay = Utils.findRequiredViewAsType(source, R.id.first_pay, "field 'mFirstPay'", TextView.class);
    target.mIncome = Utils.findRequiredViewAsType(source, R.id.income, "field 'mIncome'", TextView.class);
    target.mIncrease = Utils.findRequiredViewAsType(source, R.id.increase, "field 'mIncrease'", TextView.class);
    target.mBrokerIcon = Utils.findRequiredViewAsType(source, R.id.broker_icon, "field 'mBrokerIcon'", ImageView.class);
    // Reused as scratch for the three clickable views, whose lookup and cast are split so the same
    // View can also receive a listener.
    View view;
    // The description mentions both the field and the onClick method because a missing
    // broker_status view breaks both bindings, and the exception says so.
    view = Utils.findRequiredView(source, R.id.broker_status, "field 'mBrokerStatus' and method 'onClick'");
    // castView only checks and narrows the class of the view already found above. A view of
    // another class fails here with a message naming mBrokerStatus.
    target.mBrokerStatus = Utils.castView(view, R.id.broker_status, "field 'mBrokerStatus'", TextView.class);
    // The untyped reference is saved before the listener is attached, so unbind can always reach
    // the view even after mBrokerStatus is nulled.
    brokerStatusView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable it posts to the main thread
    // has run. This keeps a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this one handler, so the activity must tell them apart
        // from the View it is passed, for example by its id.
        target.onClick(p0);
      }
    });
    target.mBrokerTitle = Utils.findRequiredViewAsType(source, R.id.broker_title, "field 'mBrokerTitle'", TextView.class);
    target.mBrokerStartTime = Utils.findRequiredViewAsType(source, R.id.broker_start_time, "field 'mBrokerStartTime'", TextView.class);
    target.mBrokerEndTime = Utils.findRequiredViewAsType(source, R.id.broker_end_time, "field 'mBrokerEndTime'", TextView.class);
    target.mBrokerSeekbar = Utils.findRequiredViewAsType(source, R.id.broker_seekbar, "field 'mBrokerSeekbar'", SeekBar.class);
    target.mBrokerLayout = Utils.findRequiredViewAsType(source, R.id.broker_layout, "field 'mBrokerLayout'", RelativeLayout.class);
    target.mBrokerDis = Utils.findRequiredViewAsType(source, R.id.broker_dis, "field 'mBrokerDis'", TextView.class);
    target.mInvestmentAdvantage = Utils.findRequiredViewAsType(source, R.id.investment_advantage, "field 'mInvestmentAdvantage'", TextView.class);
    target.mDeveloper = Utils.findRequiredViewAsType(source, R.id.developer, "field 'mDeveloper'", TextView.class);
    target.mDeveloperLayout = Utils.findRequiredViewAsType(source, R.id.developer_layout, "field 'mDeveloperLayout'", LinearLayout.class);
    target.mDeliveryPeriod = Utils.findRequiredViewAsType(source, R.id.delivery_period, "field 'mDeliveryPeriod'", TextView.class);
    target.mDeliveryPeriodLayout = Utils.findRequiredViewAsType(source, R.id.delivery_period_layout, "field 'mDeliveryPeriodLayout'", LinearLayout.class);
    target.mPropertyRights = Utils.findRequiredViewAsType(source, R.id.property_rights, "field 'mPropertyRights'", TextView.class);
    target.mPropertyRightsLayout = Utils.findRequiredViewAsType(source, R.id.property_rights_layout, "field 'mPropertyRightsLayout'", LinearLayout.class);
    target.mLaveNum = Utils.findRequiredViewAsType(source, R.id.lave_num, "field 'mLaveNum'", TextView.class);
    target.mLaveNumLayout = Utils.findRequiredViewAsType(source, R.id.lave_num_layout, "field 'mLaveNumLayout'", LinearLayout.class);
    target.mPropertyType = Utils.findRequiredViewAsType(source, R.id.property_type, "field 'mPropertyType'", TextView.class);
    target.mPropertyTypeLayout = Utils.findRequiredViewAsType(source, R.id.property_type_layout, "field 'mPropertyTypeLayout'", LinearLayout.class);
    target.mLoan = Utils.findRequiredViewAsType(source, R.id.loan, "field 'mLoan'", TextView.class);
    target.mLoanLayout = Utils.findRequiredViewAsType(source, R.id.loan_layout, "field 'mLoanLayout'", LinearLayout.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    // This lookup uses the support library's R.id.title rather than the app's R, so the layout's
    // title view must carry that id for the binding to succeed.
    target.mTitle = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'mTitle'", TextView.class);
    // Same split lookup as broker_status: the view is found once, then typed for mIv, saved in
    // ivView and given the shared debounced handler.
    view = Utils.findRequiredView(source, R.id.iv, "field 'mIv' and method 'onClick'");
    target.mIv = Utils.castView(view, R.id.iv, "field 'mIv'", ImageView.class);
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIndex1 = Utils.findRequiredViewAsType(source, R.id.index1, "field 'mIndex1'", RadioButton.class);
    target.mIndex2 = Utils.findRequiredViewAsType(source, R.id.index2, "field 'mIndex2'", RadioButton.class);
    target.mRadiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadiogroup'", RadioGroup.class);
    target.mMapAddress = Utils.findRequiredViewAsType(source, R.id.mapAddress, "field 'mMapAddress'", TextView.class);
    // Only the reference is stored here. Nothing in this class calls any MapView lifecycle method,
    // so those calls rest with the activity.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.mTvViewMap = Utils.findRequiredViewAsType(source, R.id.tv_view_map, "field 'mTvViewMap'", TextView.class);
    target.mBankTxt = Utils.findRequiredViewAsType(source, R.id.bank_txt, "field 'mBankTxt'", TextView.class);
    target.mBankDistance = Utils.findRequiredViewAsType(source, R.id.bank_distance, "field 'mBankDistance'", TextView.class);
    target.mBank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'mBank'", TextView.class);
    target.mBankLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout, "field 'mBankLayout'", RelativeLayout.class);
    target.mHospitalTxt = Utils.findRequiredViewAsType(source, R.id.hospital_txt, "field 'mHospitalTxt'", TextView.class);
    target.mHospitalDistance = Utils.findRequiredViewAsType(source, R.id.hospital_distance, "field 'mHospitalDistance'", TextView.class);
    target.mHospital = Utils.findRequiredViewAsType(source, R.id.hospital, "field 'mHospital'", TextView.class);
    target.mHospitalLayout = Utils.findRequiredViewAsType(source, R.id.hospital_layout, "field 'mHospitalLayout'", RelativeLayout.class);
    target.mMarketTxt = Utils.findRequiredViewAsType(source, R.id.market_txt, "field 'mMarketTxt'", TextView.class);
    target.mMarketDistance = Utils.findRequiredViewAsType(source, R.id.market_distance, "field 'mMarketDistance'", TextView.class);
    target.mMarket = Utils.findRequiredViewAsType(source, R.id.market, "field 'mMarket'", TextView.class);
    target.mMarketLayout = Utils.findRequiredViewAsType(source, R.id.market_layout, "field 'mMarketLayout'", RelativeLayout.class);
    target.mSchoolIndex1 = Utils.findRequiredViewAsType(source, R.id.school_index1, "field 'mSchoolIndex1'", RadioButton.class);
    target.mSchoolIndex2 = Utils.findRequiredViewAsType(source, R.id.school_index2, "field 'mSchoolIndex2'", RadioButton.class);
    target.mSchoolIndex3 = Utils.findRequiredViewAsType(source, R.id.school_index3, "field 'mSchoolIndex3'", RadioButton.class);
    target.mSchoolLayout = Utils.findRequiredViewAsType(source, R.id.school_layout, "field 'mSchoolLayout'", RadioGroup.class);
    target.mSchoolList = Utils.findRequiredViewAsType(source, R.id.school_list, "field 'mSchoolList'", RecyclerView.class);
    target.mIvDeveloper = Utils.findRequiredViewAsType(source, R.id.iv_developer, "field 'mIvDeveloper'", ImageView.class);
    target.mDeveloperInfo = Utils.findRequiredViewAsType(source, R.id.developer_info, "field 'mDeveloperInfo'", ExpandableTextView.class);
    target.mPage1 = Utils.findRequiredViewAsType(source, R.id.page1, "field 'mPage1'", ScrollPageView.class);
    target.mPage2 = Utils.findRequiredViewAsType(source, R.id.page2, "field 'mPage2'", ScrollPageView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", StatusFrameLayout.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'mLayout2'", LinearLayout.class);
    // The third clickable view follows the same pattern. Its id and field spell mmediate as given,
    // and the layout id must match that spelling exactly.
    view = Utils.findRequiredView(source, R.id.mmediate_consultation, "field 'mMmediateConsultation' and method 'onClick'");
    target.mMmediateConsultation = Utils.castView(view, R.id.mmediate_consultation, "field 'mMmediateConsultation'", TextView.class);
    consultationView = view;
    // A separate listener instance per view means each view debounces through the shared gate in
    // DebouncingOnClickListener, not through state of its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPtlm = Utils.findRequiredViewAsType(source, R.id.ptlm, "field 'mPtlm'", PtlmView.class);
    target.mScroll1 = Utils.findRequiredViewAsType(source, R.id.scroll1, "field 'mScroll1'", ScrollPageView.class);
    target.mScroll2 = Utils.findRequiredViewAsType(source, R.id.scroll2, "field 'mScroll2'", ScrollPageView.class);
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'mTableLayout'", TableLayout.class);
    target.mTransaction1 = Utils.findRequiredViewAsType(source, R.id.transaction1, "field 'mTransaction1'", TextView.class);
    target.mTransactionTxt1 = Utils.findRequiredViewAsType(source, R.id.transaction_txt1, "field 'mTransactionTxt1'", TextView.class);
    target.mTransaction2 = Utils.findRequiredViewAsType(source, R.id.transaction2, "field 'mTransaction2'", TextView.class);
    target.mTransactionTxt2 = Utils.findRequiredViewAsType(source, R.id.transaction_txt2, "field 'mTransactionTxt2'", TextView.class);
    target.mTableLayout2 = Utils.findRequiredViewAsType(source, R.id.tableLayout2, "field 'mTableLayout2'", TableLayout.class);
    target.mTableLayout3 = Utils.findRequiredViewAsType(source, R.id.tableLayout3, "field 'mTableLayout3'", TableLayout.class);
    target.mHold1 = Utils.findRequiredViewAsType(source, R.id.hold1, "field 'mHold1'", TextView.class);
    target.mHoldTxt1 = Utils.findRequiredViewAsType(source, R.id.hold_txt1, "field 'mHoldTxt1'", TextView.class);
    target.mHold2 = Utils.findRequiredViewAsType(source, R.id.hold2, "field 'mHold2'", TextView.class);
    target.mHoldTxt2 = Utils.findRequiredViewAsType(source, R.id.hold_txt2, "field 'mHoldTxt2'", TextView.class);
    target.mHold3 = Utils.findRequiredViewAsType(source, R.id.hold3, "field 'mHold3'", TextView.class);
    target.mHoldTxt3 = Utils.findRequiredViewAsType(source, R.id.hold_txt3, "field 'mHoldTxt3'", TextView.class);
    target.mPropertyFee = Utils.findRequiredViewAsType(source, R.id.property_fee, "field 'mPropertyFee'", TextView.class);
    target.mPropertyGrowth = Utils.findRequiredViewAsType(source, R.id.property_growth, "field 'mPropertyGrowth'", TextView.class);
    target.mFullAmount = Utils.findRequiredViewAsType(source, R.id.full_amount, "field 'mFullAmount'", RadioButton.class);
    target.mExtendCredit = Utils.findRequiredViewAsType(source, R.id.extend_credit, "field 'mExtendCredit'", RadioButton.class);
    target.mAmountLayout = Utils.findRequiredViewAsType(source, R.id.amount_layout, "field 'mAmountLayout'", RadioGroup.class);
    // This is the last binding. If the constructor returns, every field listed here is non-null,
    // because each lookup is required.
    target.mSchoolTips = Utils.findRequiredViewAsType(source, R.id.school_tips, "field 'mSchoolTips'", TextView.class);
  }

  /**
   * Reverses the constructor. It clears the activity's references first, then the listeners held
   * by this object, then the target itself.
   */
  @Override
  public void unbind() {
    // Copied to a local because this.target is set to null only at the very end, and the checks
    // and clears in between work on the local.
    T target = this.target;
    // A second unbind finds target null and throws. Callers must therefore unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity drop its references to the view hierarchy. This list
    // matches the constructor's assignments one for one, so a new binding needs a matching line
    // here.
    target.mViewPager = null;
    target.mRentPage = null;
    target.mTitle1 = null;
    target.mPrice = null;
    target.mFirstPay = null;
    target.mIncome = null;
    target.mIncrease = null;
    target.mBrokerIcon = null;
    target.mBrokerStatus = null;
    target.mBrokerTitle = null;
    target.mBrokerStartTime = null;
    target.mBrokerEndTime = null;
    target.mBrokerSeekbar = null;
    target.mBrokerLayout = null;
    target.mBrokerDis = null;
    target.mInvestmentAdvantage = null;
    target.mDeveloper = null;
    target.mDeveloperLayout = null;
    target.mDeliveryPeriod = null;
    target.mDeliveryPeriodLayout = null;
    target.mPropertyRights = null;
    target.mPropertyRightsLayout = null;
    target.mLaveNum = null;
    target.mLaveNumLayout = null;
    target.mPropertyType = null;
    target.mPropertyTypeLayout = null;
    target.mLoan = null;
    target.mLoanLayout = null;
    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mIndex1 = null;
    target.mIndex2 = null;
    target.mRadiogroup = null;
    target.mMapAddress = null;
    target.mapView = null;
    target.mTvViewMap = null;
    target.mBankTxt = null;
    target.mBankDistance = null;
    target.mBank = null;
    target.mBankLayout = null;
    target.mHospitalTxt = null;
    target.mHospitalDistance = null;
    target.mHospital = null;
    target.mHospitalLayout = null;
    target.mMarketTxt = null;
    target.mMarketDistance = null;
    target.mMarket = null;
    target.mMarketLayout = null;
    target.mSchoolIndex1 = null;
    target.mSchoolIndex2 = null;
    target.mSchoolIndex3 = null;
    target.mSchoolLayout = null;
    target.mSchoolList = null;
    target.mIvDeveloper = null;
    target.mDeveloperInfo = null;
    target.mPage1 = null;
    target.mPage2 = null;
    target.mZzFrameLayout = null;
    target.mLayout2 = null;
    target.mMmediateConsultation = null;
    target.mPtlm = null;
    target.mScroll1 = null;
    target.mScroll2 = null;
    target.mTableLayout = null;
    target.mTransaction1 = null;
    target.mTransactionTxt1 = null;
    target.mTransaction2 = null;
    target.mTransactionTxt2 = null;
    target.mTableLayout2 = null;
    target.mTableLayout3 = null;
    target.mHold1 = null;
    target.mHoldTxt1 = null;
    target.mHold2 = null;
    target.mHoldTxt2 = null;
    target.mHold3 = null;
    target.mHoldTxt3 = null;
    target.mPropertyFee = null;
    target.mPropertyGrowth = null;
    target.mFullAmount = null;
    target.mExtendCredit = null;
    target.mAmountLayout = null;
    target.mSchoolTips = null;

    // Removing the listeners breaks the path from each view back to the target, since the
    // anonymous listeners capture it. These saved references stay valid here even though the
    // activity fields above are already null.
    brokerStatusView.setOnClickListener(null);
    brokerStatusView = null;
    ivView.setOnClickListener(null);
    ivView = null;
    consultationView.setOnClickListener(null);
    consultationView = null;

    // Cleared last. This marks the binding spent, and the check at the top then rejects any later
    // unbind call.
    this.target = null;
  }
}
