/*
 * Connects FLightOrderDetailActivity's fields to the views inside source and sends taps on the
 * action views to the activity's single onClick. The constructor looks up each view by id and
 * casts it to the field's type. For clickable views it also keeps the view in a private field and
 * attaches a debouncing listener. unbind reverses this in a fixed order: target fields are nulled,
 * listeners are removed, and target is cleared last so that a second call fails.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;

/**
 * Binds the order detail's views and routes the action views' clicks to onClick.
 */
public class FLightOrderDetailActivity_ViewBinding<T extends FLightOrderDetailActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;
  /**
   * These ten views carry listeners; they are kept apart from the target's fields so that unbind
   * can still reach them after those fields are nulled.
   */
  private View viewCancelOrder;
  private View viewPay;
  private View viewApplyRefund;
  private View viewApplyRebook;
  private View viewFlightExplain1;
  private View viewFlightExplain2;
  private View viewCheckPriceDetail;
  private View viewApplyRefund2;
  private View viewIvAdviserPhone;
  private View viewAirportTransfer;

  public FLightOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view to hold the uncast lookup result before it is cast and
    // stored.
    View view;
    // findRequiredViewAsType throws if source lacks the id or the view has another type; the
    // quoted text names the field in that error message.
    target.activityFlightOrderDetail = Utils.findRequiredViewAsType(source, R.id.activity_flight_order_detail, "field 'activityFlightOrderDetail'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    // This description mentions both the field and onClick because the view serves both.
    view = Utils.findRequiredView(source, R.id.airport_transfer, "field 'airportTransfer' and method 'onClick'");
    target.airportTransfer = Utils.castView(view, R.id.airport_transfer, "field 'airportTransfer'", TextView.class);
    viewAirportTransfer = view;
    // The debouncing listener drops a second tap that comes before the first has been handled, so
    // a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners forward the tapped view to the same onClick, which must tell the actions
        // apart by the view's id.
        target.onClick(p0);
      }
    });
    // The layouts and text views from here on are only assigned, with no listener.
    target.passengerLayout = Utils.findRequiredViewAsType(source, R.id.passenger_layout, "field 'passengerLayout'", LinearLayout.class);
    target.flightLayout = Utils.findRequiredViewAsType(source, R.id.flight_layout, "field 'flightLayout'", LinearLayout.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field zzFrameLayout is looked up under the id status_frame_layout; the two names differ.
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.status_frame_layout, "field 'zzFrameLayout'", StatusFrameLayout.class);
    // back is an ImageView here and gets no listener from this binding.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'onClick'");
    target.cancelOrder = Utils.castView(view, R.id.cancel_order, "field 'cancelOrder'", TextView.class);
    viewCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    // pay is cast to Button, so the layout must put a Button or a subclass at this id, or the cast
    // check throws.
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", Button.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_refund, "field 'applyRefund' and method 'onClick'");
    target.applyRefund = Utils.castView(view, R.id.apply_refund, "field 'applyRefund'", TextView.class);
    viewApplyRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_rebook, "field 'applyRebook' and method 'onClick'");
    target.applyRebook = Utils.castView(view, R.id.apply_rebook, "field 'applyRebook'", TextView.class);
    viewApplyRebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flight_explain1, "field 'flightExplain1' and method 'onClick'");
    target.flightExplain1 = Utils.castView(view, R.id.flight_explain1, "field 'flightExplain1'", TextView.class);
    viewFlightExplain1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flight_explain2, "field 'flightExplain2' and method 'onClick'");
    target.flightExplain2 = Utils.castView(view, R.id.flight_explain2, "field 'flightExplain2'", TextView.class);
    viewFlightExplain2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_price_detail, "field 'checkPriceDetail' and method 'onClick'");
    // checkPriceDetail is a LinearLayout, so a tap anywhere in that container reaches onClick.
    target.checkPriceDetail = Utils.castView(view, R.id.check_price_detail, "field 'checkPriceDetail'", LinearLayout.class);
    viewCheckPriceDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_refund2, "field 'applyRefund2' and method 'onClick'");
    // applyRefund2 has its own id, so onClick sees it separately from apply_refund.
    target.applyRefund2 = Utils.castView(view, R.id.apply_refund2, "field 'applyRefund2'", TextView.class);
    viewApplyRefund2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // applyRebookRefund is a LinearLayout kept for the activity's use; it takes no tap.
    target.applyRebookRefund = Utils.findRequiredViewAsType(source, R.id.apply_rebook_refund, "field 'applyRebookRefund'", LinearLayout.class);
    target.mAdviserName = Utils.findRequiredViewAsType(source, R.id.adviser_name, "field 'mAdviserName'", TextView.class);
    target.mAdviserPhone = Utils.findRequiredViewAsType(source, R.id.adviser_phone, "field 'mAdviserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_adviser_phone, "field 'mIvAdviserPhone' and method 'onClick'");
    // Of the adviser views only this image is clickable; the name and phone texts are
    // display-only.
    target.mIvAdviserPhone = Utils.castView(view, R.id.iv_adviser_phone, "field 'mIvAdviserPhone'", ImageView.class);
    viewIvAdviserPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLine is bound as a plain View with no cast, so any widget type at this id satisfies it.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind ends by nulling target, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once nulled, any later access to these fields in the activity finds null instead of a view.
    target.activityFlightOrderDetail = null;
    target.iv = null;
    target.tvHint1 = null;
    target.airportTransfer = null;
    target.passengerLayout = null;
    target.flightLayout = null;
    target.orderStatus = null;
    target.title = null;
    target.zzFrameLayout = null;
    target.back = null;
    target.name = null;
    target.email = null;
    target.tvRight = null;
    target.phone = null;
    target.price = null;
    target.cancelOrder = null;
    target.pay = null;
    target.applyRefund = null;
    target.applyRebook = null;
    target.flightExplain1 = null;
    target.flightExplain2 = null;
    target.checkPriceDetail = null;
    target.applyRefund2 = null;
    target.applyRebookRefund = null;
    target.mAdviserName = null;
    target.mAdviserPhone = null;
    target.mIvAdviserPhone = null;
    target.mLine = null;

    // Each removed listener captured target; leaving it on the view would keep the activity
    // reachable through the view.
    viewCancelOrder.setOnClickListener(null);
    viewCancelOrder = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewApplyRefund.setOnClickListener(null);
    viewApplyRefund = null;
    viewApplyRebook.setOnClickListener(null);
    viewApplyRebook = null;
    viewFlightExplain1.setOnClickListener(null);
    viewFlightExplain1 = null;
    viewFlightExplain2.setOnClickListener(null);
    viewFlightExplain2 = null;
    viewCheckPriceDetail.setOnClickListener(null);
    viewCheckPriceDetail = null;
    viewApplyRefund2.setOnClickListener(null);
    viewApplyRefund2 = null;
    viewIvAdviserPhone.setOnClickListener(null);
    viewIvAdviserPhone = null;
    // Any listener view added in the constructor needs a matching pair of lines here, or its
    // listener and target stay attached.
    viewAirportTransfer.setOnClickListener(null);
    viewAirportTransfer = null;

    this.target = null;
  }
}
