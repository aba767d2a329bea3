/*
 * Connects BrokerActivity's @BindView fields to real views. The constructor finds each view under
 * source by its id, checks its type and stores it into the matching field of target. unbind later
 * sets every one of those fields and the target reference back to null. The two calls form a pair:
 * after unbind the activity's view fields are null, and a second unbind throws. The ids and types
 * here must stay in step with the annotations in BrokerActivity, since each assignment writes
 * straight into those package-visible fields.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

/**
 * Typed on T so the same binding serves BrokerActivity or any subclass of it. Implementing
 * Unbinder gives callers a single hook to release all the views at once.
 */
public class BrokerActivity_ViewBinding<T extends BrokerActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Every lookup is a required one, so a missing id or a view of another class makes construction
   * fail. The description string, such as "field 'mBack'", names the field in that failure
   * message.
   */
  public BrokerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    // Uses the support library's title id so it matches the annotation on mTitle.
    target.mTitle = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mBrokerIcon = Utils.findRequiredViewAsType(source, R.id.broker_icon, "field 'mBrokerIcon'", ImageView.class);
    target.mBrokerName = Utils.findRequiredViewAsType(source, R.id.broker_name, "field 'mBrokerName'", TextView.class);
    target.mBrokerDes = Utils.findRequiredViewAsType(source, R.id.broker_des, "field 'mBrokerDes'", TextView.class);
    // The two divider lines are declared as plain View, so findRequiredView is used with no type
    // check or cast.
    target.mBrokerLine1 = Utils.findRequiredView(source, R.id.broker_line1, "field 'mBrokerLine1'");
    target.mBrokerIntroduction = Utils.findRequiredViewAsType(source, R.id.broker_introduction, "field 'mBrokerIntroduction'", TextView.class);
    target.mGoodAtLanguageLeft = Utils.findRequiredViewAsType(source, R.id.good_at_language_left, "field 'mGoodAtLanguageLeft'", TextView.class);
    target.mGoodAtLanguage = Utils.findRequiredViewAsType(source, R.id.good_at_language, "field 'mGoodAtLanguage'", TextView.class);
    target.mGoodAtLanguageLayout = Utils.findRequiredViewAsType(source, R.id.good_at_language_layout, "field 'mGoodAtLanguageLayout'", RelativeLayout.class);
    target.mCertificateNumberLeft = Utils.findRequiredViewAsType(source, R.id.certificate_number_left, "field 'mCertificateNumberLeft'", TextView.class);
    target.mCertificateNumber = Utils.findRequiredViewAsType(source, R.id.certificate_number, "field 'mCertificateNumber'", TextView.class);
    target.mCertificateNumberLayout = Utils.findRequiredViewAsType(source, R.id.certificate_number_layout, "field 'mCertificateNumberLayout'", RelativeLayout.class);
    target.mOwnedCompanyLeft = Utils.findRequiredViewAsType(source, R.id.owned_company_left, "field 'mOwnedCompanyLeft'", TextView.class);
    target.mOwnedCompany = Utils.findRequiredViewAsType(source, R.id.owned_company, "field 'mOwnedCompany'", TextView.class);
    target.mOwnedCompanyLayout = Utils.findRequiredViewAsType(source, R.id.owned_company_layout, "field 'mOwnedCompanyLayout'", RelativeLayout.class);
    target.mServiceExpertiseLeft = Utils.findRequiredViewAsType(source, R.id.service_expertise_left, "field 'mServiceExpertiseLeft'", TextView.class);
    target.mServiceExpertise = Utils.findRequiredViewAsType(source, R.id.service_expertise, "field 'mServiceExpertise'", TextView.class);
    target.mServiceExpertiseLayout = Utils.findRequiredViewAsType(source, R.id.service_expertise_layout, "field 'mServiceExpertiseLayout'", RelativeLayout.class);
    target.mHistoricalVolumeLeft = Utils.findRequiredViewAsType(source, R.id.historical_volume_left, "field 'mHistoricalVolumeLeft'", TextView.class);
    target.mHistoricalVolume = Utils.findRequiredViewAsType(source, R.id.historical_volume, "field 'mHistoricalVolume'", TextView.class);
    target.mHistoricalVolumeLayout = Utils.findRequiredViewAsType(source, R.id.historical_volume_layout, "field 'mHistoricalVolumeLayout'", RelativeLayout.class);
    target.mBrokerIntroductionDes = Utils.findRequiredViewAsType(source, R.id.broker_introduction_des, "field 'mBrokerIntroductionDes'", TextView.class);
    target.mBrokerLine2 = Utils.findRequiredView(source, R.id.broker_line2, "field 'mBrokerLine2'");
    // This is the contact heading that initView hides when all seven contact rows are gone.
    target.mContactInformation = Utils.findRequiredViewAsType(source, R.id.contact_information, "field 'mContactInformation'", TextView.class);
    target.mBrokerEmailLeft = Utils.findRequiredViewAsType(source, R.id.broker_email_left, "field 'mBrokerEmailLeft'", TextView.class);
    // The email, phone and website views are bound as TextView because initView both sets their
    // text and attaches click listeners to them.
    target.mBrokerEmail = Utils.findRequiredViewAsType(source, R.id.broker_email, "field 'mBrokerEmail'", TextView.class);
    target.mBrokerEmailLayout = Utils.findRequiredViewAsType(source, R.id.broker_email_layout, "field 'mBrokerEmailLayout'", RelativeLayout.class);
    target.mDomesticTelephoneLeft = Utils.findRequiredViewAsType(source, R.id.domestic_telephone_left, "field 'mDomesticTelephoneLeft'", TextView.class);
    target.mDomesticTelephone = Utils.findRequiredViewAsType(source, R.id.domestic_telephone, "field 'mDomesticTelephone'", TextView.class);
    target.mDomesticTelephoneLayout = Utils.findRequiredViewAsType(source, R.id.domestic_telephone_layout, "field 'mDomesticTelephoneLayout'", RelativeLayout.class);
    target.mOverseasCallLeft = Utils.findRequiredViewAsType(source, R.id.overseas_call_left, "field 'mOverseasCallLeft'", TextView.class);
    target.mOverseasCall = Utils.findRequiredViewAsType(source, R.id.overseas_call, "field 'mOverseasCall'", TextView.class);
    target.mOverseasCallLayout = Utils.findRequiredViewAsType(source, R.id.overseas_call_layout, "field 'mOverseasCallLayout'", RelativeLayout.class);
    target.mWechatNumLeft = Utils.findRequiredViewAsType(source, R.id.wechat_num_left, "field 'mWechatNumLeft'", TextView.class);
    // The WeChat and Facebook value views bound here are the ones initView gives long-press copy
    // handlers.
    target.mWechatNum = Utils.findRequiredViewAsType(source, R.id.wechat_num, "field 'mWechatNum'", TextView.class);
    target.mWechatNumLayout = Utils.findRequiredViewAsType(source, R.id.wechat_num_layout, "field 'mWechatNumLayout'", RelativeLayout.class);
    target.mQqNumLeft = Utils.findRequiredViewAsType(source, R.id.qq_num_left, "field 'mQqNumLeft'", TextView.class);
    target.mQqNum = Utils.findRequiredViewAsType(source, R.id.qq_num, "field 'mQqNum'", TextView.class);
    target.mQqNumLayout = Utils.findRequiredViewAsType(source, R.id.qq_num_layout, "field 'mQqNumLayout'", RelativeLayout.class);
    target.mFacebookNumLeft = Utils.findRequiredViewAsType(source, R.id.facebook_num_left, "field 'mFacebookNumLeft'", TextView.class);
    target.mFacebookNum = Utils.findRequiredViewAsType(source, R.id.facebook_num, "field 'mFacebookNum'", TextView.class);
    target.mFacebookNumLayout = Utils.findRequiredViewAsType(source, R.id.facebook_num_layout, "field 'mFacebookNumLayout'", RelativeLayout.class);
    target.mWebsiteLeft = Utils.findRequiredViewAsType(source, R.id.website_left, "field 'mWebsiteLeft'", TextView.class);
    target.mWebsite = Utils.findRequiredViewAsType(source, R.id.website, "field 'mWebsite'", TextView.class);
    target.mWebsiteLayout = Utils.findRequiredViewAsType(source, R.id.website_layout, "field 'mWebsiteLayout'", RelativeLayout.class);
    // The scroll container is the last view bound; the constructor does nothing else after this,
    // so a failure on any earlier lookup leaves later fields unassigned.
    target.mScrollBroker = Utils.findRequiredViewAsType(source, R.id.scroll_broker, "field 'mScrollBroker'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local first so the null check and all the clearing below act on one
    // reference.
    T target = this.target;
    // Unbinding twice is treated as an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is cleared so the activity stops referring to the view hierarchy after
    // unbinding. This list must mirror the assignments in the constructor, or a view reference
    // survives the unbind.
    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mBrokerIcon = null;
    target.mBrokerName = null;
    target.mBrokerDes = null;
    target.mBrokerLine1 = null;
    target.mBrokerIntroduction = null;
    target.mGoodAtLanguageLeft = null;
    target.mGoodAtLanguage = null;
    target.mGoodAtLanguageLayout = null;
    target.mCertificateNumberLeft = null;
    target.mCertificateNumber = null;
    target.mCertificateNumberLayout = null;
    target.mOwnedCompanyLeft = null;
    target.mOwnedCompany = null;
    target.mOwnedCompanyLayout = null;
    target.mServiceExpertiseLeft = null;
    target.mServiceExpertise = null;
    target.mServiceExpertiseLayout = null;
    target.mHistoricalVolumeLeft = null;
    target.mHistoricalVolume = null;
    target.mHistoricalVolumeLayout = null;
    target.mBrokerIntroductionDes = null;
    target.mBrokerLine2 = null;
    target.mContactInformation = null;
    target.mBrokerEmailLeft = null;
    target.mBrokerEmail = null;
    target.mBrokerEmailLayout = null;
    target.mDomesticTelephoneLeft = null;
    target.mDomesticTelephone = null;
    target.mDomesticTelephoneLayout = null;
    target.mOverseasCallLeft = null;
    target.mOverseasCall = null;
    target.mOverseasCallLayout = null;
    target.mWechatNumLeft = null;
    target.mWechatNum = null;
    target.mWechatNumLayout = null;
    target.mQqNumLeft = null;
    target.mQqNum = null;
    target.mQqNumLayout = null;
    target.mFacebookNumLeft = null;
    target.mFacebookNum = null;
    target.mFacebookNumLayout = null;
    target.mWebsiteLeft = null;
    target.mWebsite = null;
    target.mWebsiteLayout = null;
    target.mScrollBroker = null;

    // Dropping target last is what makes the next unbind call hit the exception above.
    this.target = null;
  }
}
