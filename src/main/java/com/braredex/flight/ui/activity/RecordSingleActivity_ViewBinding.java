/*
 * Wires views found by id under a root view into fields of a RecordSingleActivity and sends clicks
 * on two of them to its onClick. The constructor resolves and casts every field, then attaches
 * debounced listeners to the country-code text and the next-action button. unbind reverses this:
 * it nulls the fields, detaches both listeners and clears target, so it must follow construction
 * and may run only once.
 */
package com.braredex.flight.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

/**
 * T lets one binding serve any subclass of RecordSingleActivity, and target stays non-null until
 * unbind, which uses null as its already-unbound marker.
 */
public class RecordSingleActivity_ViewBinding<T extends RecordSingleActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can reach this view again and remove its listener.
   */
  private View viewCountryCode;

  private View viewNextAction;

  public RecordSingleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // The clickable view is fetched untyped first so one reference can be cast into the field,
    // remembered and given a listener; a missing id throws with this field-and-method text in the
    // message.
    view = Utils.findRequiredView(source, R.id.country_code, "field 'mCountryCode' and method 'onClick'");
    target.mCountryCode = Utils.castView(view, R.id.country_code, "field 'mCountryCode'", TextView.class);
    viewCountryCode = view;
    // Debouncing suppresses a repeat click that arrives before clicks are re-enabled on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCustomerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'mCustomerPhone'", EditText.class);
    target.mCustomerWechat = Utils.findRequiredViewAsType(source, R.id.customer_wechat, "field 'mCustomerWechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_action, "field 'mNextAction' and method 'onClick'");
    target.mNextAction = Utils.castView(view, R.id.next_action, "field 'mNextAction'", AppCompatButton.class);
    viewNextAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first one ended by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mCountryCode = null;
    target.mCustomerPhone = null;
    target.mCustomerWechat = null;
    target.mNextAction = null;

    // The listener is an anonymous class capturing target, so removing it stops the view from
    // holding the activity.
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewNextAction.setOnClickListener(null);
    viewNextAction = null;

    this.target = null;
  }
}
