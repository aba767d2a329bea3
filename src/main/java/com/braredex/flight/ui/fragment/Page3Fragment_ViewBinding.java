/*
 * Connects a Page3Fragment to the views of an inflated layout: the constructor finds each view by
 * id in source, casts it to the field's type, stores it in the fragment, and for clickable views
 * attaches a debounced listener that forwards the tap to the fragment's onClick. The constructor
 * must run first; unbind then reverses all of it once, by nulling the fragment's view fields,
 * detaching every listener and clearing target. A second unbind is rejected with an exception, so
 * the two calls pair one to one with a view lifetime.
 */
package com.braredex.flight.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

/**
 * The type parameter lets one binding serve Page3Fragment or a subclass; target stays non-null
 * from construction until unbind finishes.
 */
public class Page3Fragment_ViewBinding<T extends Page3Fragment> implements Unbinder {
  /**
   * Set to null as the last step of unbind, which makes it the marker that rejects a second
   * unbind.
   */
  protected T target;

  /**
   * Each of these view fields keeps a clickable view only so unbind can later remove the listener
   * attached in the constructor.
   */
  private View viewNewMessage;

  private View viewEditUser;

  private View viewMyBalance;

  private View viewRecordSingle;

  private View viewCoupon;

  private View viewSetting;

  private View viewFeedback;

  private View viewRecommendedApp;

  private View viewApplyCooperation;

  private View viewShareRent;

  private View viewShareCar;

  public Page3Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description text if source has no view with this id, and
    // castView fails if the view has the wrong class, so a layout mismatch shows up at bind time
    // instead of as a null field later.
    view = Utils.findRequiredView(source, R.id.bg_blue, "field 'mNewMessage' and method 'onClick'");
    target.mNewMessage = Utils.castView(view, R.id.bg_blue, "field 'mNewMessage'", ImageView.class);
    viewNewMessage = view;
    // The debounced listener collapses rapid repeated taps into one call; every listener in this
    // constructor forwards to the same target.onClick with the tapped view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views like this get a field assignment but no listener and no view field, so
    // unbind only has to null them on the target.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pickup, "field 'mEditUser' and method 'onClick'");
    target.mEditUser = Utils.castView(view, R.id.pickup, "field 'mEditUser'", LinearLayout.class);
    viewEditUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id passed here decides which view lands in the field, not the field's name, so when the
    // layout changes, follow the id.
    view = Utils.findRequiredView(source, R.id.share_rent, "field 'mMyBalance' and method 'onClick'");
    target.mMyBalance = Utils.castView(view, R.id.share_rent, "field 'mMyBalance'", TextView.class);
    viewMyBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rent_line, "field 'mRecordSingle' and method 'onClick'");
    target.mRecordSingle = Utils.castView(view, R.id.share_rent_line, "field 'mRecordSingle'", TextView.class);
    viewRecordSingle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taken as a plain View with no cast, so any view class at this id is accepted.
    target.mRecordSingleLine = Utils.findRequiredView(source, R.id.share_car, "field 'mRecordSingleLine'");
    view = Utils.findRequiredView(source, R.id.recommended_app_layout, "field 'mCoupon' and method 'onClick'");
    target.mCoupon = Utils.castView(view, R.id.recommended_app_layout, "field 'mCoupon'", TextView.class);
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommended_app, "field 'mSetting' and method 'onClick'");
    target.mSetting = Utils.castView(view, R.id.recommended_app, "field 'mSetting'", TextView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_cooperation_layout, "field 'mFeedback' and method 'onClick'");
    target.mFeedback = Utils.castView(view, R.id.apply_cooperation_layout, "field 'mFeedback'", TextView.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five are found and cast in one call and are not clickable here.
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.flight, "field 'mLoginLayout'", LinearLayout.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'mUsername'", TextView.class);
    target.mPartnerSuccess = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'mPartnerSuccess'", TextView.class);
    target.myBalanceLayout = Utils.findRequiredViewAsType(source, R.id.username, "field 'myBalanceLayout'", LinearLayout.class);
    target.unReadMessageNum = Utils.findRequiredViewAsType(source, R.id.new_message, "field 'unReadMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_balance, "field 'mRecommendedApp' and method 'onClick'");
    target.mRecommendedApp = Utils.castView(view, R.id.my_balance, "field 'mRecommendedApp'", TextView.class);
    viewRecommendedApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_single_line, "field 'mApplyCooperation' and method 'onClick'");
    target.mApplyCooperation = Utils.castView(view, R.id.record_single_line, "field 'mApplyCooperation'", TextView.class);
    viewApplyCooperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mApplyCooperationLayout = Utils.findRequiredViewAsType(source, R.id.record_single, "field 'mApplyCooperationLayout'", LinearLayout.class);
    target.mRecommendedAppLayout = Utils.findRequiredViewAsType(source, R.id.share_car_line, "field 'mRecommendedAppLayout'", LinearLayout.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", LinearLayout.class);
    // Same pattern as above: one lookup serves both the field assignment and the listener, so the
    // field and viewShareRent refer to the same view.
    view = Utils.findRequiredView(source, R.id.partner_success, "field 'mShareRent' and method 'onClick'");
    target.mShareRent = Utils.castView(view, R.id.partner_success, "field 'mShareRent'", TextView.class);
    viewShareRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_balance_layout, "field 'mShareCar' and method 'onClick'");
    target.mShareCar = Utils.castView(view, R.id.my_balance_layout, "field 'mShareCar'", TextView.class);
    viewShareCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read once into a local so the null check and the nulling below work on one reference.
    T target = this.target;
    // unbind runs at most once per binding: the first call sets target to null at the end, so any
    // later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields drops its references to these views, so they cannot be reached
    // through the fragment after unbinding.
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
    target.mShare = null;
    target.mShareRent = null;
    target.mShareCar = null;

    // Removing the listener detaches the anonymous listener, which captures target, from the view;
    // nulling the field then releases the view from this binding as well.
    viewNewMessage.setOnClickListener(null);
    viewNewMessage = null;
    viewEditUser.setOnClickListener(null);
    viewEditUser = null;
    viewMyBalance.setOnClickListener(null);
    viewMyBalance = null;
    viewRecordSingle.setOnClickListener(null);
    viewRecordSingle = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewRecommendedApp.setOnClickListener(null);
    viewRecommendedApp = null;
    viewApplyCooperation.setOnClickListener(null);
    viewApplyCooperation = null;
    viewShareRent.setOnClickListener(null);
    viewShareRent = null;
    viewShareCar.setOnClickListener(null);
    viewShareCar = null;

    // Done last, after every field and listener is cleared, so a throw above would leave target
    // set.
    this.target = null;
  }
}
