/*
 * Binds the views of Page3Fragment's layout into the fragment's fields, wires twelve clickable
 * views to the fragment's single onClick method, and undoes all of it in unbind. The constructor
 * looks up each view by resource id in the source hierarchy and checks it against the field's
 * declared type. For each clickable view it also keeps that view in a private field of this
 * binding and attaches a debouncing listener that forwards to the fragment. unbind may run only
 * once: it nulls every bound field on the target, detaches the twelve listeners and drops the
 * target reference.
 */
package com.braredex.melbourne.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class Page3Fragment_ViewBinding<T extends Page3Fragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on it becoming null to reject a second
   * call.
   */
  protected T target;

  /**
   * Each private View field below holds one view that received a click listener, so unbind can
   * clear that listener later; views bound only as fields get no entry here.
   */
  private View newMessageView;

  private View avatarView;

  private View editUserView;

  private View myBalanceView;

  private View recordSingleView;

  private View couponView;

  private View settingView;

  private View feedbackView;

  private View recommendedAppView;

  private View applyCooperationView;

  private View shareRentView;

  private View shareCarView;

  public Page3Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from the layout, using
    // this description string to name the field and method that need it, so a layout without
    // new_message fails here instead of leaving mNewMessage null.
    view = Utils.findRequiredView(source, R.id.new_message, "field 'mNewMessage' and method 'onClick'");
    // castView checks the found view against ImageView and throws if it is another type; the same
    // view object is then also kept in newMessageView for unbind.
    target.mNewMessage = Utils.castView(view, R.id.new_message, "field 'mNewMessage'", ImageView.class);
    newMessageView = view;
    // The anonymous listener captures the final target parameter and passes on the clicked view,
    // so the fragment's one onClick method receives all twelve sources and must tell them apart
    // from the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = Utils.castView(view, R.id.avatar, "field 'mAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_user, "field 'mEditUser' and method 'onClick'");
    target.mEditUser = Utils.castView(view, R.id.edit_user, "field 'mEditUser'", LinearLayout.class);
    editUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_balance, "field 'mMyBalance' and method 'onClick'");
    target.mMyBalance = Utils.castView(view, R.id.my_balance, "field 'mMyBalance'", TextView.class);
    myBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_single, "field 'mRecordSingle' and method 'onClick'");
    target.mRecordSingle = Utils.castView(view, R.id.record_single, "field 'mRecordSingle'", TextView.class);
    recordSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mRecordSingleLine is bound as a plain View with no cast and no listener, which is why it has
    // no private field in this binding.
    target.mRecordSingleLine = Utils.findRequiredView(source, R.id.record_single_line, "field 'mRecordSingleLine'");
    view = Utils.findRequiredView(source, R.id.coupon, "field 'mCoupon' and method 'onClick'");
    target.mCoupon = Utils.castView(view, R.id.coupon, "field 'mCoupon'", TextView.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'onClick'");
    target.mSetting = Utils.castView(view, R.id.setting, "field 'mSetting'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'mFeedback' and method 'onClick'");
    target.mFeedback = Utils.castView(view, R.id.feedback, "field 'mFeedback'", TextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views are only assigned, never given listeners; findRequiredViewAsType does in
    // one call the lookup and the type check that the clickable views do in two.
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'mLoginLayout'", LinearLayout.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mPartnerSuccess = Utils.findRequiredViewAsType(source, R.id.partner_success, "field 'mPartnerSuccess'", TextView.class);
    target.myBalanceLayout = Utils.findRequiredViewAsType(source, R.id.my_balance_layout, "field 'myBalanceLayout'", LinearLayout.class);
    target.unReadMessageNum = Utils.findRequiredViewAsType(source, R.id.un_read_message_num, "field 'unReadMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recommended_app, "field 'mRecommendedApp' and method 'onClick'");
    target.mRecommendedApp = Utils.castView(view, R.id.recommended_app, "field 'mRecommendedApp'", TextView.class);
    recommendedAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_cooperation, "field 'mApplyCooperation' and method 'onClick'");
    target.mApplyCooperation = Utils.castView(view, R.id.apply_cooperation, "field 'mApplyCooperation'", TextView.class);
    applyCooperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mApplyCooperationLayout = Utils.findRequiredViewAsType(source, R.id.apply_cooperation_layout, "field 'mApplyCooperationLayout'", LinearLayout.class);
    target.mRecommendedAppLayout = Utils.findRequiredViewAsType(source, R.id.recommended_app_layout, "field 'mRecommendedAppLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share_rent, "field 'mShareRent' and method 'onClick'");
    target.mShareRent = Utils.castView(view, R.id.share_rent, "field 'mShareRent'", TextView.class);
    shareRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_car, "field 'mShareCar' and method 'onClick'");
    target.mShareCar = Utils.castView(view, R.id.share_car, "field 'mShareCar'", TextView.class);
    shareCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two line views are plain Views like mRecordSingleLine, while mLayout1 must be a
    // ScrollView in the layout or the type check throws.
    target.mShareRentLine = Utils.findRequiredView(source, R.id.share_rent_line, "field 'mShareRentLine'");
    target.mShareCarLine = Utils.findRequiredView(source, R.id.share_car_line, "field 'mShareCarLine'");
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and checking it makes a repeated call fail clearly: the first
    // call clears everything and sets this.target to null, so a second call throws "Bindings
    // already cleared." instead of dereferencing the already-nulled view fields below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from keeping these views reachable through its own
    // fields once its view hierarchy is gone.
    target.mNewMessage = null;
    target.mAvatar = null;
    target.mEditUser = null;
    target.mMyBalance = null;
    target.mRecordSingle = null;
    target.mRecordSingleLine = null;
    target.mCoupon = null;
    target.mSetting = null;
    target.mFeedback = null;
    target.mLoginLayout = null;
    target.mUsername = null;
    target.mPartnerSuccess = null;
    target.myBalanceLayout = null;
    target.unReadMessageNum = null;
    target.mRecommendedApp = null;
    target.mApplyCooperation = null;
    target.mApplyCooperationLayout = null;
    target.mRecommendedAppLayout = null;
    target.mShareRent = null;
    target.mShareCar = null;
    target.mShareRentLine = null;
    target.mShareCarLine = null;
    target.mLayout1 = null;

    // Each listener holds the captured target, so clearing it keeps a view that outlives this
    // binding from keeping the fragment reachable; the stored view reference is dropped right
    // after.
    newMessageView.setOnClickListener(null);
    newMessageView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    editUserView.setOnClickListener(null);
    editUserView = null;
    myBalanceView.setOnClickListener(null);
    myBalanceView = null;
    recordSingleView.setOnClickListener(null);
    recordSingleView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    recommendedAppView.setOnClickListener(null);
    recommendedAppView = null;
    applyCooperationView.setOnClickListener(null);
    applyCooperationView = null;
    shareRentView.setOnClickListener(null);
    shareRentView = null;
    shareCarView.setOnClickListener(null);
    shareCarView = null;

    // Cleared last so that the guard at the top rejects any later call.
    this.target = null;
  }
}
