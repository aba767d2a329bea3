/*
 * Connects FlightBookingActivity's view fields to the views in its inflated layout, and routes
 * clicks on nine of those views to the activity's single onClick method. The constructor finds
 * each view by id and casts it to the field's type. For each clickable view it also keeps the view
 * in a private field and attaches a listener. unbind reverses this: it nulls the activity's
 * fields, detaches the nine listeners through the kept views, then drops the target so a second
 * call fails.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * The type parameter lets a subclass of FlightBookingActivity be bound too. Every activity field
 * written here must be reachable from this package, so those fields can't be private.
 */
public class FlightBookingActivity_ViewBinding<T extends FlightBookingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-unbound marker.
   */
  protected T target;

  /**
   * These nine fields each hold a view that got a click listener, so unbind can detach it even
   * after the matching activity field has been set to null.
   */
  private View ivCloseHintView;

  private View layoutFlightInfoView;

  private View tvFlightExplain1View;

  private View tvFlightExplain2View;

  private View layoutInsuranceView;

  private View countryCodeView;

  private View tvAgreeView;

  private View layoutPriceView;

  private View btSubmitOrderView;

  /**
   * source is the root searched for every id. findRequiredViewAsType and findRequiredView throw
   * IllegalStateException when an id is absent, and castView throws when the view is not of the
   * expected class. A layout missing any of these ids therefore fails here instead of leaving a
   * null field. The quoted description strings only feed those error messages.
   */
  public FlightBookingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup, because the raw View is needed three times: for the cast,
    // for storing in a private field, and for wiring the listener.
    View view;
    target.tvOccupySeatHint = Utils.findRequiredViewAsType(source, R.id.tv_occupy_seat_hint, "field 'tvOccupySeatHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_hint, "field 'ivCloseHint' and method 'onClick'");
    target.ivCloseHint = Utils.castView(view, R.id.iv_close_hint, "field 'ivCloseHint'", ImageView.class);
    ivCloseHintView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its pending re-enable has
    // run, so a fast double tap reaches onClick once. All nine listeners forward the clicked view
    // to the same target.onClick, so the view argument is what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", LinearLayout.class);
    target.goFlightInfo = Utils.findRequiredViewAsType(source, R.id.go_flight_info, "field 'goFlightInfo'", TextView.class);
    target.goFlightTime = Utils.findRequiredViewAsType(source, R.id.go_flight_time, "field 'goFlightTime'", TextView.class);
    target.layoutGoInfo = Utils.findRequiredViewAsType(source, R.id.layout_go_info, "field 'layoutGoInfo'", LinearLayout.class);
    target.returnFlightInfo = Utils.findRequiredViewAsType(source, R.id.return_flight_info, "field 'returnFlightInfo'", TextView.class);
    target.returnFlightTime = Utils.findRequiredViewAsType(source, R.id.return_flight_time, "field 'returnFlightTime'", TextView.class);
    target.layoutReturnInfo = Utils.findRequiredViewAsType(source, R.id.layout_return_info, "field 'layoutReturnInfo'", LinearLayout.class);
    // Same four steps as ivCloseHint: find the view, cast it, keep it for unbind, and attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.layout_flight_info, "field 'layoutFlightInfo' and method 'onClick'");
    target.layoutFlightInfo = Utils.castView(view, R.id.layout_flight_info, "field 'layoutFlightInfo'", RelativeLayout.class);
    layoutFlightInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvFlightClass = Utils.findRequiredViewAsType(source, R.id.tv_flight_class, "field 'tvFlightClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_flight_explain1, "field 'tvFlightExplain1' and method 'onClick'");
    target.tvFlightExplain1 = Utils.castView(view, R.id.tv_flight_explain1, "field 'tvFlightExplain1'", TextView.class);
    tvFlightExplain1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flight_explain2, "field 'tvFlightExplain2' and method 'onClick'");
    target.tvFlightExplain2 = Utils.castView(view, R.id.tv_flight_explain2, "field 'tvFlightExplain2'", TextView.class);
    tvFlightExplain2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.layoutPassenger = Utils.findRequiredViewAsType(source, R.id.layout_passenger, "field 'layoutPassenger'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_insurance, "field 'layoutInsurance' and method 'onClick'");
    target.layoutInsurance = Utils.castView(view, R.id.layout_insurance, "field 'layoutInsurance'", RelativeLayout.class);
    layoutInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.layoutInsurance1 = Utils.findRequiredViewAsType(source, R.id.layout_insurance1, "field 'layoutInsurance1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.country_code, "field 'countryCode' and method 'onClick'");
    target.countryCode = Utils.castView(view, R.id.country_code, "field 'countryCode'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // phone, email and name are bound as EditText, so the cast fails if the layout declares
    // another widget type at these ids.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_price, "field 'layoutPrice' and method 'onClick'");
    target.layoutPrice = Utils.castView(view, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
    layoutPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit_order, "field 'btSubmitOrder' and method 'onClick'");
    target.btSubmitOrder = Utils.castView(view, R.id.bt_submit_order, "field 'btSubmitOrder'", Button.class);
    btSubmitOrderView = view;
    // Like the other clickable views, the submit button goes through debouncing, which keeps a
    // quick double tap on submit from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // title is looked up with the id declared in the support library's R class, not the app's R,
    // so the layout must use that same id.
    target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.flightPriceDetail = Utils.findRequiredViewAsType(source, R.id.flight_price_detail, "field 'flightPriceDetail'", TextView.class);
    // Bound as the app's StatusFrameLayout, so the layout must declare that class at this id or
    // castView throws.
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", StatusFrameLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.activityFlightBooking = Utils.findRequiredViewAsType(source, R.id.activity_flight_booking, "field 'activityFlightBooking'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.arrowUp = Utils.findRequiredViewAsType(source, R.id.arrow_up, "field 'arrowUp'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
  }

  /**
   * Callable once per binding: the null-target check throws on a second call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the views be collected even if the activity outlives its
    // layout. Activity code that reads these fields after unbind gets null.
    target.tvOccupySeatHint = null;
    target.ivCloseHint = null;
    target.layoutHint = null;
    target.goFlightInfo = null;
    target.goFlightTime = null;
    target.layoutGoInfo = null;
    target.returnFlightInfo = null;
    target.returnFlightTime = null;
    target.layoutReturnInfo = null;
    target.layoutFlightInfo = null;
    target.tvFlightClass = null;
    target.tvFlightExplain1 = null;
    target.tvFlightExplain2 = null;
    target.layoutPassenger = null;
    target.layoutInsurance = null;
    target.layoutInsurance1 = null;
    target.countryCode = null;
    target.phone = null;
    target.email = null;
    target.tvAgree = null;
    target.price = null;
    target.layoutPrice = null;
    target.btSubmitOrder = null;
    target.back = null;
    target.title = null;
    target.iv1 = null;
    target.flightPriceDetail = null;
    target.zzFrameLayout = null;
    target.tv4 = null;
    target.tv5 = null;
    target.activityFlightBooking = null;
    target.iv = null;
    target.tvRight = null;
    target.iv2 = null;
    target.arrowUp = null;
    target.name = null;

    // Listeners are removed through the kept views, not through target's fields, because those
    // fields were just set to null. If a listener were left attached, its view would keep that
    // anonymous listener, and through it the target, referenced.
    ivCloseHintView.setOnClickListener(null);
    ivCloseHintView = null;
    layoutFlightInfoView.setOnClickListener(null);
    layoutFlightInfoView = null;
    tvFlightExplain1View.setOnClickListener(null);
    tvFlightExplain1View = null;
    tvFlightExplain2View.setOnClickListener(null);
    tvFlightExplain2View = null;
    layoutInsuranceView.setOnClickListener(null);
    layoutInsuranceView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    layoutPriceView.setOnClickListener(null);
    layoutPriceView = null;
    btSubmitOrderView.setOnClickListener(null);
    btSubmitOrderView = null;

    // Clearing target last makes the check above throw on any later unbind call.
    this.target = null;
  }
}
