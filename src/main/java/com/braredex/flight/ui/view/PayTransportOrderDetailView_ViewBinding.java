/*
 * Binds the views of a PayTransportOrderDetailView to its fields and hooks up its click handler.
 * The constructor looks up each view in source by id and assigns it to the target, and unbind
 * reverses every assignment. The binding holds the target and the clicked view so that unbind can
 * clear both. unbind then sets target to null, so a second unbind throws.
 */
package com.braredex.flight.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class PayTransportOrderDetailView_ViewBinding<T extends PayTransportOrderDetailView> implements Unbinder {
  /**
   * Set from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  public PayTransportOrderDetailView_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.timeAndFlightNum = Utils.findRequiredViewAsType(source, R.id.time_and_flight_num, "field 'timeAndFlightNum'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", CounterView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", CounterView.class);
    target.startPlace = Utils.findRequiredViewAsType(source, R.id.start_place, "field 'startPlace'", TextView.class);
    target.startPlaceDetail = Utils.findRequiredViewAsType(source, R.id.start_place_detail, "field 'startPlaceDetail'", TextView.class);
    target.startPlaceLayout = Utils.findRequiredViewAsType(source, R.id.start_place_layout, "field 'startPlaceLayout'", LinearLayout.class);
    target.arrivePlace = Utils.findRequiredViewAsType(source, R.id.arrive_place, "field 'arrivePlace'", TextView.class);
    target.arrivePlaceDetail = Utils.findRequiredViewAsType(source, R.id.arrive_place_detail, "field 'arrivePlaceDetail'", TextView.class);
    target.arrivePlaceLayout = Utils.findRequiredViewAsType(source, R.id.arrive_place_layout, "field 'arrivePlaceLayout'", LinearLayout.class);
    target.layoutFlightInfo = Utils.findRequiredViewAsType(source, R.id.layout_flight_info, "field 'layoutFlightInfo'", LinearLayout.class);
    // Each field takes the view of the id on its own line, even where the two names differ.
    // tvInfo1 receives the view with id rent_title, and layoutTransportDetail below receives
    // show_detail_hint.
    target.tvInfo1 = Utils.findRequiredViewAsType(source, R.id.rent_title, "field 'tvInfo1'", TextView.class);
    target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.rent_address, "field 'tvInfo2'", TextView.class);
    target.tvInfo3 = Utils.findRequiredViewAsType(source, R.id.textView, "field 'tvInfo3'", TextView.class);
    target.tvInfo4 = Utils.findRequiredViewAsType(source, R.id.layout_transport_detail, "field 'tvInfo4'", TextView.class);
    target.tvInfo5 = Utils.findRequiredViewAsType(source, R.id.tv_info1, "field 'tvInfo5'", TextView.class);
    target.tvInfo6 = Utils.findRequiredViewAsType(source, R.id.tv_info2, "field 'tvInfo6'", TextView.class);
    target.tvInfo7 = Utils.findRequiredViewAsType(source, R.id.tv_info3, "field 'tvInfo7'", TextView.class);
    target.layoutTransportDetail = Utils.findRequiredViewAsType(source, R.id.show_detail_hint, "field 'layoutTransportDetail'", LinearLayout.class);
    View view;
    // One view serves as both the showDetailHint field and the click source, so it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_go_info, "field 'showDetailHint' and method 'onClick'");
    target.showDetailHint = Utils.castView(view, R.id.tv_go_info, "field 'showDetailHint'", TextView.class);
    // Kept so that unbind can remove the listener later.
    clickedView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession before it
    // forwards to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  private View clickedView;

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Every field set in the constructor is cleared, so the target holds no views after unbinding.
    target.timeAndFlightNum = null;
    target.view1 = null;
    target.view2 = null;
    target.startPlace = null;
    target.startPlaceDetail = null;
    target.startPlaceLayout = null;
    target.arrivePlace = null;
    target.arrivePlaceDetail = null;
    target.arrivePlaceLayout = null;
    target.layoutFlightInfo = null;
    target.tvInfo1 = null;
    target.tvInfo2 = null;
    target.tvInfo3 = null;
    target.tvInfo4 = null;
    target.tvInfo5 = null;
    target.tvInfo6 = null;
    target.tvInfo7 = null;
    target.layoutTransportDetail = null;
    target.showDetailHint = null;

    // Removing the listener drops the anonymous listener's reference to the target.
    clickedView.setOnClickListener(null);
    clickedView = null;

    // Cleared last, so the check at the top fails on any later call.
    this.target = null;
  }
}
