/*
 * Binds the views of a submit-success screen onto a SubmitSuccessActivity's fields and sends taps
 * on five of them to that activity's onClick through debounced listeners. The constructor looks up
 * every view by id under the given root, and ButterKnife's Utils throws if a required id is
 * missing or the view has the wrong type. The five clickable views are also kept in private fields
 * of this object. unbind nulls every bound field on the activity, detaches those five listeners
 * and then drops the activity, so it can succeed only once.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;

public class SubmitSuccessActivity_ViewBinding<T extends SubmitSuccessActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null last, and a null value is what
   * marks the bindings as already cleared.
   */
  protected T target;

  /**
   * This and the other four private View fields hold the clickable views separately from the
   * activity's fields, so unbind can still reach them to remove listeners after it has nulled the
   * activity's own references.
   */
  private View viewTvRight;

  private View viewContactService;

  private View viewViewOrderDetail;

  private View viewScanOtherFlight;

  private View viewCopyWechat;

  public SubmitSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This one local is reused for each clickable view: it is found as a plain View, cast into the
    // activity's field, stored privately, and then given its listener.
    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    // The description string names both the field and the handler method, and it is used only in
    // the exception message if the id is absent or the cast fails.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    // The debouncing listener drops taps that arrive while an earlier tap is still being handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same target.onClick, so that method has to tell the views
        // apart by the id of the view passed in.
        target.onClick(v);
      }
    });
    target.mCustomerServiceIcon = Utils.findRequiredViewAsType(source, R.id.customer_service_icon, "field 'mCustomerServiceIcon'", ImageView.class);
    target.mCustomerServiceName = Utils.findRequiredViewAsType(source, R.id.customer_service_name, "field 'mCustomerServiceName'", TextView.class);
    target.mCustomerServiceType = Utils.findRequiredViewAsType(source, R.id.customer_service_type, "field 'mCustomerServiceType'", TextView.class);
    target.mCustomerServiceContent = Utils.findRequiredViewAsType(source, R.id.customer_service_content, "field 'mCustomerServiceContent'", TextView.class);
    // No type is given, so the separator is bound as a plain View and no cast check is done.
    target.mCustomerServiceLine = Utils.findRequiredView(source, R.id.customer_service_line, "field 'mCustomerServiceLine'");
    view = Utils.findRequiredView(source, R.id.contact_service, "field 'mContactService' and method 'onClick'");
    target.mContactService = Utils.castView(view, R.id.contact_service, "field 'mContactService'", LinearLayout.class);
    viewContactService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_order_detail, "field 'mViewOrderDetail' and method 'onClick'");
    target.mViewOrderDetail = Utils.castView(view, R.id.view_order_detail, "field 'mViewOrderDetail'", TextView.class);
    viewViewOrderDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_other_flight, "field 'mScanOtherFlight' and method 'onClick'");
    target.mScanOtherFlight = Utils.castView(view, R.id.scan_other_flight, "field 'mScanOtherFlight'", LinearLayout.class);
    viewScanOtherFlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mScrollViewW = Utils.findRequiredViewAsType(source, R.id.scrollViewW, "field 'mScrollViewW'", ScrollView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", StatusFrameLayout.class);
    target.mActivityFlightRobotService = Utils.findRequiredViewAsType(source, R.id.activity_flight_robot_service, "field 'mActivityFlightRobotService'", LinearLayout.class);
    target.mViewOtherIcon = Utils.findRequiredViewAsType(source, R.id.view_other_icon, "field 'mViewOtherIcon'", ImageView.class);
    target.mViewOther = Utils.findRequiredViewAsType(source, R.id.view_other, "field 'mViewOther'", TextView.class);
    target.mWechatTxt = Utils.findRequiredViewAsType(source, R.id.wechat_txt, "field 'mWechatTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_wechat, "field 'mCopyWechat' and method 'onClick'");
    target.mCopyWechat = Utils.castView(view, R.id.copy_wechat, "field 'mCopyWechat'", TextView.class);
    viewCopyWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWechatNum = Utils.findRequiredViewAsType(source, R.id.wechat_num, "field 'mWechatNum'", TextView.class);
    target.mWechatLayout = Utils.findRequiredViewAsType(source, R.id.wechat_layout, "field 'mWechatLayout'", RelativeLayout.class);
    target.mWechatLine = Utils.findRequiredView(source, R.id.wechat_line, "field 'mWechatLine'");
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhoneTxt'", TextView.class);
    target.mPhoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'mPhoneLine'");
    target.mPhoneBtn = Utils.findRequiredViewAsType(source, R.id.phone_btn, "field 'mPhoneBtn'", ImageView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after a failed clear, stops here instead of throwing a
    // NullPointerException partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the activity stop referring to the view tree once it is unbound.
    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mCustomerServiceIcon = null;
    target.mCustomerServiceName = null;
    target.mCustomerServiceType = null;
    target.mCustomerServiceContent = null;
    target.mCustomerServiceLine = null;
    target.mContactService = null;
    target.mViewOrderDetail = null;
    target.mScanOtherFlight = null;
    target.mScrollViewW = null;
    target.mZzFrameLayout = null;
    target.mActivityFlightRobotService = null;
    target.mViewOtherIcon = null;
    target.mViewOther = null;
    target.mWechatTxt = null;
    target.mCopyWechat = null;
    target.mWechatNum = null;
    target.mWechatLayout = null;
    target.mWechatLine = null;
    target.mPhoneTxt = null;
    target.mPhoneLine = null;
    target.mPhoneBtn = null;
    target.mPhoneNum = null;
    target.mPhoneLayout = null;

    // Removing each listener breaks the link from the view back to the anonymous class, which
    // holds the final target. Each private reference is then cleared too.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewContactService.setOnClickListener(null);
    viewContactService = null;
    viewViewOrderDetail.setOnClickListener(null);
    viewViewOrderDetail = null;
    viewScanOtherFlight.setOnClickListener(null);
    viewScanOtherFlight = null;
    viewCopyWechat.setOnClickListener(null);
    viewCopyWechat = null;

    // This is cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
