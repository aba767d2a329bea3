/*
 * Binds the transport order activity's fields to the views in its layout and routes five clickable
 * views to its onClick. The constructor looks up each view by id, fails fast if one is missing or
 * of the wrong type, and keeps the clickable views so their listeners can be removed later. unbind
 * reverses this: it nulls every field it set on the activity, detaches the listeners and clears
 * its own target, so a second unbind is rejected.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.CounterView;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;

public class TransportOrderActivity_ViewBinding<T extends TransportOrderActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value means the bindings are
   * already gone.
   */
  protected T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners, since the
   * activity's fields are nulled first.
   */
  private View cancelOrderView;

  private View orderAgainView;

  private View payView;

  private View applyRefundView;

  private View priceDetailView;

  /**
   * Lookup failures are reported with the field name in the message string, so a layout missing an
   * id fails when binding happens rather than later on first use.
   */
  public TransportOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, so the same instance gets
    // cast, stored and given a listener.
    View view;
    target.timeAndFlightNum = Utils.findRequiredViewAsType(source, R.id.time_and_flight_num, "field 'timeAndFlightNum'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", CounterView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", CounterView.class);
    target.startPlace = Utils.findRequiredViewAsType(source, R.id.start_place, "field 'startPlace'", TextView.class);
    target.startPlaceDetail = Utils.findRequiredViewAsType(source, R.id.start_place_detail, "field 'startPlaceDetail'", TextView.class);
    target.startPlaceLayout = Utils.findRequiredViewAsType(source, R.id.start_place_layout, "field 'startPlaceLayout'", LinearLayout.class);
    target.arrivePlace = Utils.findRequiredViewAsType(source, R.id.arrive_place, "field 'arrivePlace'", TextView.class);
    target.arrivePlaceDetail = Utils.findRequiredViewAsType(source, R.id.arrive_place_detail, "field 'arrivePlaceDetail'", TextView.class);
    target.arrivePlaceLayout = Utils.findRequiredViewAsType(source, R.id.arrive_place_layout, "field 'arrivePlaceLayout'", LinearLayout.class);
    target.carModel = Utils.findRequiredViewAsType(source, R.id.car_model, "field 'carModel'", TextView.class);
    target.carDetail = Utils.findRequiredViewAsType(source, R.id.car_detail, "field 'carDetail'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.mobileNum = Utils.findRequiredViewAsType(source, R.id.mobile_num, "field 'mobileNum'", TextView.class);
    target.wechatNum = Utils.findRequiredViewAsType(source, R.id.wechat_num, "field 'wechatNum'", TextView.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
    target.driverMobile = Utils.findRequiredViewAsType(source, R.id.driver_mobile, "field 'driverMobile'", TextView.class);
    target.driverLayout = Utils.findRequiredViewAsType(source, R.id.driver_layout, "field 'driverLayout'", LinearLayout.class);
    target.refundLayout = Utils.findRequiredViewAsType(source, R.id.refund_layout, "field 'refundLayout'", LinearLayout.class);
    // Clickable views are found untyped first, then cast, because the same view also needs a click
    // listener and must be kept for unbind.
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'onClick'");
    target.cancelOrder = Utils.castView(view, R.id.cancel_order, "field 'cancelOrder'", Button.class);
    cancelOrderView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, then forwards to the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_again, "field 'orderAgain' and method 'onClick'");
    target.orderAgain = Utils.castView(view, R.id.order_again, "field 'orderAgain'", Button.class);
    orderAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
    // Clicks on pay go to the activity, which opens the payment screen for the loaded order.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", StatusFrameLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    // The title id comes from the support library's R class, not the app's, so the layout must use
    // that id.
    target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.wechatLayout = Utils.findRequiredViewAsType(source, R.id.wechat_layout, "field 'wechatLayout'", LinearLayout.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_refund, "field 'applyRefund' and method 'onClick'");
    target.applyRefund = Utils.castView(view, R.id.apply_refund, "field 'applyRefund'", Button.class);
    applyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The price-detail row is a LinearLayout acting as a button; it is cast to LinearLayout, not
    // Button.
    view = Utils.findRequiredView(source, R.id.price_detail, "field 'mPriceDetail' and method 'onClick'");
    target.mPriceDetail = Utils.castView(view, R.id.price_detail, "field 'mPriceDetail'", LinearLayout.class);
    priceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDriverWechat = Utils.findRequiredViewAsType(source, R.id.driver_wechat, "field 'mDriverWechat'", TextView.class);
    target.mLlDriverWechat = Utils.findRequiredViewAsType(source, R.id.ll_driver_wechat, "field 'mLlDriverWechat'", LinearLayout.class);
  }

  /**
   * Calling unbind a second time throws, because the first call clears target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding views after unbinding; any code that
    // reads them afterwards would see null.
    target.timeAndFlightNum = null;
    target.view1 = null;
    target.view2 = null;
    target.startPlace = null;
    target.startPlaceDetail = null;
    target.startPlaceLayout = null;
    target.arrivePlace = null;
    target.arrivePlaceDetail = null;
    target.arrivePlaceLayout = null;
    target.carModel = null;
    target.carDetail = null;
    target.price = null;
    target.contactName = null;
    target.mobileNum = null;
    target.wechatNum = null;
    target.driverName = null;
    target.driverMobile = null;
    target.driverLayout = null;
    target.refundLayout = null;
    target.cancelOrder = null;
    target.orderAgain = null;
    target.scrollView1 = null;
    target.pay = null;
    target.zzFrameLayout = null;
    target.back = null;
    target.title = null;
    target.iv = null;
    target.tvRight = null;
    target.wechatLayout = null;
    target.orderStatus = null;
    target.applyRefund = null;
    target.mPriceDetail = null;
    target.mDriverWechat = null;
    target.mLlDriverWechat = null;

    // The listeners capture the activity, so they are detached from the kept views before those
    // references are dropped.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    orderAgainView.setOnClickListener(null);
    orderAgainView = null;
    payView.setOnClickListener(null);
    payView = null;
    applyRefundView.setOnClickListener(null);
    applyRefundView = null;
    priceDetailView.setOnClickListener(null);
    priceDetailView = null;

    // Cleared last so the null check at the top catches any later call to unbind.
    this.target = null;
  }
}
