/*
 * Looks up the views of TransportActivity inside a root view, stores them in the activity's
 * fields, and sends clicks on six of those views to the activity's single onClick method. The
 * constructor does all the binding, and unbind reverses it by clearing the fields and removing the
 * listeners. The six clickable views are also kept in this object, because unbind needs them to
 * detach their listeners. Call the constructor once and then unbind once; a second unbind throws.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

/**
 * target stays set from construction until unbind finishes, and its null value is what marks the
 * binding as spent.
 */
public class TransportActivity_ViewBinding<T extends TransportActivity> implements Unbinder {
  protected T target;

  /**
   * Each click-bound view is kept here as well as in the target, so unbind can remove the listener
   * even though it has already cleared the target's field.
   */
  private View myFlightView;

  private View startPlaceView;

  private View arrivePlaceView;

  private View clearHistoryView;

  private View searchView;

  private View selectTimeView;

  /**
   * Each required lookup in Butter Knife's Utils throws if the id is missing from source or the
   * view has the wrong type, and the quoted text names the field or method in that error.
   */
  public TransportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a temporary for every view that gets a listener, which is why each such view is
    // copied into its own field right away.
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.flightNum = Utils.findRequiredViewAsType(source, R.id.flight_num, "field 'flightNum'", EditText.class);
    // The lookup and the cast are done in two steps here, so the same uncast View can be stored in
    // myFlightView and given the listener.
    view = Utils.findRequiredView(source, R.id.my_flight, "field 'myFlight' and method 'onClick'");
    target.myFlight = Utils.castView(view, R.id.my_flight, "field 'myFlight'", Button.class);
    myFlightView = view;
    // Butter Knife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, so the activity must tell the views apart by
        // the View it is passed, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_place, "field 'startPlace' and method 'onClick'");
    target.startPlace = Utils.castView(view, R.id.start_place, "field 'startPlace'", TextView.class);
    startPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrive_place, "field 'arrivePlace' and method 'onClick'");
    target.arrivePlace = Utils.castView(view, R.id.arrive_place, "field 'arrivePlace'", TextView.class);
    arrivePlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.historyTextLayout = Utils.findRequiredViewAsType(source, R.id.history_text_layout, "field 'historyTextLayout'", LinearLayout.class);
    target.historyScrollLayout = Utils.findRequiredViewAsType(source, R.id.history_scroll_layout, "field 'historyScrollLayout'", HorizontalScrollView.class);
    // The two gradient views are bound as plain View with no cast, so any view type in the layout
    // is accepted.
    target.leftGradientLayout = Utils.findRequiredView(source, R.id.left_gradient_layout, "field 'leftGradientLayout'");
    target.rightGradientLayout = Utils.findRequiredView(source, R.id.right_gradient_layout, "field 'rightGradientLayout'");
    view = Utils.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'onClick'");
    target.clearHistory = Utils.castView(view, R.id.clear_history, "field 'clearHistory'", ImageView.class);
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.transportSelectLayout = Utils.findRequiredViewAsType(source, R.id.transport_select_layout, "field 'transportSelectLayout'", RadioGroup.class);
    target.transportType1 = Utils.findRequiredViewAsType(source, R.id.transport_type1, "field 'transportType1'", RadioButton.class);
    target.transportType2 = Utils.findRequiredViewAsType(source, R.id.transport_type2, "field 'transportType2'", RadioButton.class);
    target.timeHint = Utils.findRequiredViewAsType(source, R.id.time_hint, "field 'timeHint'", TextView.class);
    // select_time gets a listener but no field on the target, so onClick is the activity's only
    // contact with this view.
    view = Utils.findRequiredView(source, R.id.select_time, "method 'onClick'");
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the twenty target fields first, then detaches and drops the six listeners, then clears
   * target. Calling it again throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.iv = null;
    target.tvRight = null;
    target.flightNum = null;
    target.myFlight = null;
    target.startPlace = null;
    target.arrivePlace = null;
    target.time = null;
    target.historyTextLayout = null;
    target.historyScrollLayout = null;
    target.leftGradientLayout = null;
    target.rightGradientLayout = null;
    target.clearHistory = null;
    target.historyLayout = null;
    target.search = null;
    target.transportSelectLayout = null;
    target.transportType1 = null;
    target.transportType2 = null;
    target.timeHint = null;

    // Removing each listener stops the view from keeping the anonymous listener alive, and with it
    // the captured target.
    myFlightView.setOnClickListener(null);
    myFlightView = null;
    startPlaceView.setOnClickListener(null);
    startPlaceView = null;
    arrivePlaceView.setOnClickListener(null);
    arrivePlaceView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;

    // Cleared last, so the null check at the top catches any later call.
    this.target = null;
  }
}
