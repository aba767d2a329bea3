/*
 * Connects FlightActivity's annotated fields and its onClick method to the views of an inflated
 * layout, in the form Butter Knife uses for view binding. The constructor finds each view in
 * source by id and stores it in the matching activity field. On the seven clickable views it also
 * sets a listener that forwards to target.onClick and keeps the view here. unbind reverses this:
 * it nulls every bound field, detaches the seven listeners and drops target, so a second call
 * throws.
 */
package com.braredex.flight.ui.activity;

import android.support.v4.widget.Space;
import android.view.View;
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
 * T may be FlightActivity or a subclass, and the same bindings apply to either.
 */
public class FlightActivity_ViewBinding<T extends FlightActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view. The six view fields below serve
   * the same role for the other clickable views.
   */
  private View startLayoutView;

  private View arriveLayoutView;

  private View singleView;

  private View roundView;

  private View timeLayoutView;

  private View clearHistoryView;

  private View searchView;

  /**
   * Each lookup throws at bind time if the id is missing from source or the view has the wrong
   * type. The quoted description strings only feed those error messages.
   */
  public FlightActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local carries each clickable view through lookup, cast, storage and listener setup.
    View view;
    target.startThreeCode = Utils.findRequiredViewAsType(source, R.id.start_three_code, "field 'startThreeCode'", TextView.class);
    target.startCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'startCity'", TextView.class);
    // Lookup and cast are split so the uncast view can also be stored for listener removal in
    // unbind.
    view = Utils.findRequiredView(source, R.id.start_layout, "field 'startLayout' and method 'onClick'");
    target.startLayout = Utils.castView(view, R.id.start_layout, "field 'startLayout'", LinearLayout.class);
    startLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's posted
    // reset has run. The flag it checks is shared by all its instances, so quick taps on two bound
    // views produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. target.onClick switches on its id, which is why one forwarding
        // body serves all seven views.
        target.onClick(p0);
      }
    });
    target.singleRoundTag = Utils.findRequiredViewAsType(source, R.id.single_round_tag, "field 'singleRoundTag'", ImageView.class);
    target.arriveThreeCode = Utils.findRequiredViewAsType(source, R.id.arrive_three_code, "field 'arriveThreeCode'", TextView.class);
    target.arriveCity = Utils.findRequiredViewAsType(source, R.id.arrive_city, "field 'arriveCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrive_layout, "field 'arriveLayout' and method 'onClick'");
    target.arriveLayout = Utils.castView(view, R.id.arrive_layout, "field 'arriveLayout'", LinearLayout.class);
    arriveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.single, "field 'single' and method 'onClick'");
    target.single = Utils.castView(view, R.id.single, "field 'single'", RadioButton.class);
    singleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.round, "field 'round' and method 'onClick'");
    target.round = Utils.castView(view, R.id.round, "field 'round'", RadioButton.class);
    roundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.startWeek = Utils.findRequiredViewAsType(source, R.id.start_week, "field 'startWeek'", TextView.class);
    target.returnTime = Utils.findRequiredViewAsType(source, R.id.return_time, "field 'returnTime'", TextView.class);
    target.returnWeek = Utils.findRequiredViewAsType(source, R.id.return_week, "field 'returnWeek'", TextView.class);
    target.returnTimeLayout = Utils.findRequiredViewAsType(source, R.id.return_time_layout, "field 'returnTimeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.time_layout, "field 'timeLayout' and method 'onClick'");
    target.timeLayout = Utils.castView(view, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are bound as plain View, so no type cast or check is made.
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
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityFlight = Utils.findRequiredViewAsType(source, R.id.activity_flight, "field 'activityFlight'", RelativeLayout.class);
    target.singleRoundLayout = Utils.findRequiredViewAsType(source, R.id.single_round_layout, "field 'singleRoundLayout'", RadioGroup.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    // The id comes from the support library's R, matching the @BindView on FlightActivity.title.
    target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.historyTextLayout = Utils.findRequiredViewAsType(source, R.id.history_text_layout, "field 'historyTextLayout'", LinearLayout.class);
    target.historyScrollLayout = Utils.findRequiredViewAsType(source, R.id.history_scroll_layout, "field 'historyScrollLayout'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so this check makes a second unbind fail instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the layout's views.
    target.startThreeCode = null;
    target.startCity = null;
    target.startLayout = null;
    target.singleRoundTag = null;
    target.arriveThreeCode = null;
    target.arriveCity = null;
    target.arriveLayout = null;
    target.single = null;
    target.round = null;
    target.startTime = null;
    target.startWeek = null;
    target.returnTime = null;
    target.returnWeek = null;
    target.returnTimeLayout = null;
    target.timeLayout = null;
    target.leftGradientLayout = null;
    target.rightGradientLayout = null;
    target.clearHistory = null;
    target.search = null;
    target.activityFlight = null;
    target.singleRoundLayout = null;
    target.space = null;
    target.historyLayout = null;
    target.back = null;
    target.title = null;
    target.iv = null;
    target.tvRight = null;
    target.historyTextLayout = null;
    target.historyScrollLayout = null;

    // Each listener holds target, so it is removed before the view reference here is released,
    // keeping the views from reaching the activity after unbind.
    startLayoutView.setOnClickListener(null);
    startLayoutView = null;
    arriveLayoutView.setOnClickListener(null);
    arriveLayoutView = null;
    singleView.setOnClickListener(null);
    singleView = null;
    roundView.setOnClickListener(null);
    roundView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    // Cleared last, after every step above that reads target.
    this.target = null;
  }
}
