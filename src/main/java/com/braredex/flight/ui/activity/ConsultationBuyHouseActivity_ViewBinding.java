/*
 * Binds ConsultationBuyHouseActivity's fields to views in a source view and routes clicks back to
 * it. The constructor looks up each required id, assigns the result into the target, and attaches
 * debouncing click listeners to the country code and submit views. unbind reverses this, and a
 * second call throws.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class ConsultationBuyHouseActivity_ViewBinding<T extends ConsultationBuyHouseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners after the target's own fields have been nulled.
   */
  private View viewCountryCode;

  private View viewSubmitApply;

  public ConsultationBuyHouseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the id is missing or the view
    // has the wrong type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    // Looked up once as a plain View because the same view serves both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.country_code, "field 'mCountryCode' and method 'onClick'");
    target.mCountryCode = Utils.castView(view, R.id.country_code, "field 'mCountryCode'", TextView.class);
    viewCountryCode = view;
    // The debouncing listener drops taps that arrive in quick succession before forwarding to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mWechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'mWechat'", EditText.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_apply, "field 'mSubmitApply' and method 'onClick'");
    target.mSubmitApply = Utils.castView(view, R.id.submit_apply, "field 'mSubmitApply'", Button.class);
    viewSubmitApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mName = null;
    target.mCountryCode = null;
    target.mPhone = null;
    target.mWechat = null;
    target.mRemark = null;
    target.mSubmitApply = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // classes.
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewSubmitApply.setOnClickListener(null);
    viewSubmitApply = null;

    this.target = null;
  }
}
