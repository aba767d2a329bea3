/*
 * Binds the views of an OrderPayActivity layout into the activity's fields, wires their click
 * handling, and undoes both on unbind. The constructor looks up each view by id under the given
 * source view, checks its type and stores it on the target. Eight of these views also get a
 * debouncing click listener that forwards to the target's single onClick(View), so that method has
 * to tell the views apart by id. The binding keeps its own references to those eight views so
 * unbind can detach their listeners after the target's fields are cleared. unbind works once, and
 * a second call throws.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;

/**
 * The type parameter lets a subclass of OrderPayActivity reuse this binding. Every field assigned
 * on target must exist on that type and be visible from this package.
 */
public class OrderPayActivity_ViewBinding<T extends OrderPayActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind. A null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Kept apart from the target's payBalance field so the listener can still be removed in unbind
   * after that field is set to null. The other seven view fields below do the same job for their
   * own views.
   */
  private View viewPayBalance;

  private View viewPayAli;

  private View viewPay;

  private View viewBack;

  private View viewPayWechat;

  private View viewPayUnipay;

  private View viewPriceLayout;

  private View viewCouponLayout;

  /**
   * Each required lookup throws IllegalStateException if its id is absent under source or the view
   * is not of the expected class. The description string names the field in that message. The
   * layout must therefore contain every id used here.
   */
  public OrderPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.balanceHint = Utils.findRequiredViewAsType(source, R.id.balance_hint, "field 'balanceHint'", TextView.class);
    // The lookup and the cast are separate steps because the same view is needed both as a typed
    // field on the target and as the host of a listener.
    view = Utils.findRequiredView(source, R.id.pay_balance, "field 'payBalance' and method 'onClick'");
    target.payBalance = Utils.castView(view, R.id.pay_balance, "field 'payBalance'", RelativeLayout.class);
    viewPayBalance = view;
    // DebouncingOnClickListener drops further clicks until the first one has been passed on
    // through the main thread. A quick double tap on a pay option therefore reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wechatHint = Utils.findRequiredViewAsType(source, R.id.wechat_hint, "field 'wechatHint'", TextView.class);
    target.aliHint = Utils.findRequiredViewAsType(source, R.id.ali_hint, "field 'aliHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_ali, "field 'payAli' and method 'onClick'");
    target.payAli = Utils.castView(view, R.id.pay_ali, "field 'payAli'", RelativeLayout.class);
    viewPayAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
    target.priceHint = Utils.findRequiredViewAsType(source, R.id.price_hint, "field 'priceHint'", TextView.class);
    // The pay view is bound as a TextView and sends its clicks to the same onClick as the payment
    // options, so onClick must switch on the id.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.activityFlightPay = Utils.findRequiredViewAsType(source, R.id.activity_flight_pay, "field 'activityFlightPay'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.payDetail = Utils.findRequiredViewAsType(source, R.id.pay_detail, "field 'payDetail'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_wechat, "field 'payWechat' and method 'onClick'");
    target.payWechat = Utils.castView(view, R.id.pay_wechat, "field 'payWechat'", RelativeLayout.class);
    viewPayWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view under this id must be a StatusFrameLayout or a subclass of it, or the type check
    // throws.
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", StatusFrameLayout.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.tv51 = Utils.findRequiredViewAsType(source, R.id.tv51, "field 'tv51'", TextView.class);
    target.unipayHint = Utils.findRequiredViewAsType(source, R.id.unipay_hint, "field 'unipayHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_unipay, "field 'payUnipay' and method 'onClick'");
    target.payUnipay = Utils.castView(view, R.id.pay_unipay, "field 'payUnipay'", RelativeLayout.class);
    viewPayUnipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.arrowUp = Utils.findRequiredViewAsType(source, R.id.arrow_up, "field 'arrowUp'", ImageView.class);
    // The price and coupon layouts are clickable as a whole, not just their child views, and also
    // route to onClick.
    view = Utils.findRequiredView(source, R.id.price_layout, "field 'priceLayout' and method 'onClick'");
    target.priceLayout = Utils.castView(view, R.id.price_layout, "field 'priceLayout'", RelativeLayout.class);
    viewPriceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPayFlightCoupon = Utils.findRequiredViewAsType(source, R.id.pay_flight_coupon, "field 'mPayFlightCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_layout, "field 'mCouponLayout' and method 'onClick'");
    target.mCouponLayout = Utils.castView(view, R.id.coupon_layout, "field 'mCouponLayout'", LinearLayout.class);
    viewCouponLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The null check makes a second call throw. Without it, the listener removal below would run on
   * view fields that are already null and fail with a NullPointerException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field stops the activity from holding views of a layout it no longer
    // uses. Any activity code that reads these fields after unbind gets null.
    target.balanceHint = null;
    target.payBalance = null;
    target.wechatHint = null;
    target.aliHint = null;
    target.payAli = null;
    target.payPrice = null;
    target.priceHint = null;
    target.pay = null;
    target.back = null;
    target.title = null;
    target.iv1 = null;
    target.tv2 = null;
    target.iv3 = null;
    target.tv3 = null;
    target.iv4 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.activityFlightPay = null;
    target.iv = null;
    target.tvRight = null;
    target.payDetail = null;
    target.payWechat = null;
    target.zzFrameLayout = null;
    target.iv5 = null;
    target.tv51 = null;
    target.unipayHint = null;
    target.payUnipay = null;
    target.arrowUp = null;
    target.priceLayout = null;
    target.mPayFlightCoupon = null;
    target.mCouponLayout = null;

    // Each anonymous listener captures target, so removing the listeners stops a view that
    // outlives the binding from keeping the activity reachable.
    viewPayBalance.setOnClickListener(null);
    viewPayBalance = null;
    viewPayAli.setOnClickListener(null);
    viewPayAli = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPayWechat.setOnClickListener(null);
    viewPayWechat = null;
    viewPayUnipay.setOnClickListener(null);
    viewPayUnipay = null;
    viewPriceLayout.setOnClickListener(null);
    viewPriceLayout = null;
    viewCouponLayout.setOnClickListener(null);
    viewCouponLayout = null;

    // Cleared last so the guard at the top only trips after every step above has run.
    this.target = null;
  }
}
