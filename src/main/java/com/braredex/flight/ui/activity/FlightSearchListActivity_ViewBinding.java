/*
 * Assigns FlightSearchListActivity's fields from the views under source and routes taps on nine of
 * them to the activity's onClick. A lookup throws an exception when an id is missing or the view
 * has an unexpected type, so the layout must contain every id used here. Clickable views are also
 * kept in private fields because unbind still needs them to remove the listeners after it has
 * nulled the activity's fields. unbind finishes by clearing target.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.braredex.flight.ui.view.LoadingProgressBar;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.chanven.lib.cptr.PtrClassicFrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

/**
 * Binds the result list's views; the date, filter, sort and hint views go to onClick.
 */
public class FlightSearchListActivity_ViewBinding<T extends FlightSearchListActivity> implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses null as its already-cleared
   * mark.
   */
  protected T target;

  /**
   * One field per view that gets a listener; these nine match the nine setOnClickListener(null)
   * calls in unbind.
   */
  private View viewFilterLayout;

  private View viewSortLayout;

  private View viewFlightSpaceFilterLayout;

  private View viewNormalPassengerLayout;

  private View viewCloseHint;

  private View viewSelectDay1;

  private View viewBefore;

  private View viewAfter;

  private View viewRoundTimeSelectLayout;

  public FlightSearchListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Holds each clickable view as a plain View until it is cast into the target's field.
    View view;
    // The description string ends up in the exception text when this id is not found.
    view = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout' and method 'onClick'");
    target.filterLayout = Utils.castView(view, R.id.filter_layout, "field 'filterLayout'", RelativeLayout.class);
    viewFilterLayout = view;
    // Debouncing keeps a rapid repeat tap from invoking onClick a second time before the first is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tap arrives at the same onClick with the view itself; the activity branches on its
        // id.
        target.onClick(p0);
      }
    });
    // sortLayout, like filterLayout, is a RelativeLayout, so the whole row container is the tap
    // target.
    view = Utils.findRequiredView(source, R.id.sort_layout, "field 'sortLayout' and method 'onClick'");
    target.sortLayout = Utils.castView(view, R.id.sort_layout, "field 'sortLayout'", RelativeLayout.class);
    viewSortLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flight_space_filter_layout, "field 'flightSpaceFilterLayout' and method 'onClick'");
    target.flightSpaceFilterLayout = Utils.castView(view, R.id.flight_space_filter_layout, "field 'flightSpaceFilterLayout'", RelativeLayout.class);
    viewFlightSpaceFilterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_passenger_layout, "field 'normalPassengerLayout' and method 'onClick'");
    target.normalPassengerLayout = Utils.castView(view, R.id.normal_passenger_layout, "field 'normalPassengerLayout'", RelativeLayout.class);
    viewNormalPassengerLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bottomHint is a TextView with no listener; only closeHint takes taps among the hint views.
    target.bottomHint = Utils.findRequiredViewAsType(source, R.id.bottom_hint, "field 'bottomHint'", TextView.class);
    // Only the RecyclerView reference is assigned; this binding sets neither its layout manager
    // nor its adapter.
    target.flightSearchList = Utils.findRequiredViewAsType(source, R.id.flight_search_list, "field 'flightSearchList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close_hint, "field 'closeHint' and method 'onClick'");
    target.closeHint = Utils.castView(view, R.id.close_hint, "field 'closeHint'", ImageView.class);
    viewCloseHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // listViewFrame is typed as the library's PtrClassicFrameLayout, so the layout must use that
    // class at this id.
    target.listViewFrame = Utils.findRequiredViewAsType(source, R.id.listView_frame, "field 'listViewFrame'", PtrClassicFrameLayout.class);
    // progressBar is the custom LoadingProgressBar type, and the cast checks it like the others.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LoadingProgressBar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    // goFlightTime, returnFlightTime and singleTimeSelectLayout are assigned without listeners,
    // while the round-trip layout further down does get one.
    target.goFlightTime = Utils.findRequiredViewAsType(source, R.id.go_flight_time, "field 'goFlightTime'", TextView.class);
    target.returnFlightTime = Utils.findRequiredViewAsType(source, R.id.return_flight_time, "field 'returnFlightTime'", TextView.class);
    target.singleTimeSelectLayout = Utils.findRequiredViewAsType(source, R.id.single_time_select_layout, "field 'singleTimeSelectLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // selectDay1 is a LinearLayout, so the whole container takes the tap.
    view = Utils.findRequiredView(source, R.id.select_day1, "field 'selectDay1' and method 'onClick'");
    target.selectDay1 = Utils.castView(view, R.id.select_day1, "field 'selectDay1'", LinearLayout.class);
    viewSelectDay1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // before and after are separate views, so onClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.before, "field 'before' and method 'onClick'");
    target.before = Utils.castView(view, R.id.before, "field 'before'", TextView.class);
    viewBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.after, "field 'after' and method 'onClick'");
    target.after = Utils.castView(view, R.id.after, "field 'after'", TextView.class);
    viewAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    // roundTimeSelectLayout is a LinearLayout; its listener is the last one attached in the
    // constructor.
    view = Utils.findRequiredView(source, R.id.round_time_select_layout, "field 'roundTimeSelectLayout' and method 'onClick'");
    target.roundTimeSelectLayout = Utils.castView(view, R.id.round_time_select_layout, "field 'roundTimeSelectLayout'", LinearLayout.class);
    viewRoundTimeSelectLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back is an ImageButton here and gets no listener from this binding.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    // tvRight uses the camel-case id tvRight, and mTitle uses the id mTitle; these ids match the
    // field names exactly.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", FrameLayout.class);
    // The four tag views are bound as plain View with no cast, so any widget type at those ids is
    // accepted.
    target.normalPassengerTag = Utils.findRequiredView(source, R.id.normal_passenger_tag, "field 'normalPassengerTag'");
    target.sortTag = Utils.findRequiredView(source, R.id.sort_tag, "field 'sortTag'");
    target.filterTag = Utils.findRequiredView(source, R.id.filter_tag, "field 'filterTag'");
    target.flightSpaceFilterTag = Utils.findRequiredView(source, R.id.flight_space_filter_tag, "field 'flightSpaceFilterTag'");
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // hintIcon and hintLayout are assigned without listeners; closing the hint goes through
    // closeHint.
    target.hintIcon = Utils.findRequiredViewAsType(source, R.id.hintIcon, "field 'hintIcon'", ImageView.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", LinearLayout.class);
    // tv1 to tv4 are text-only; their ids match the field names.
    target.tv1NormalPassenger = Utils.findRequiredViewAsType(source, R.id.tv1NormalPassenger, "field 'tv1NormalPassenger'", TextView.class);
    target.tv2Sort = Utils.findRequiredViewAsType(source, R.id.tv2Sort, "field 'tv2Sort'", TextView.class);
    target.tv3FlightSpaceFilter = Utils.findRequiredViewAsType(source, R.id.tv3FlightSpaceFilter, "field 'tv3FlightSpaceFilter'", TextView.class);
    target.tv4Filter = Utils.findRequiredViewAsType(source, R.id.tv4Filter, "field 'tv4Filter'", TextView.class);
    target.daysCount = Utils.findRequiredViewAsType(source, R.id.days_count, "field 'daysCount'", TextView.class);
    // Here zzFrameLayout's id is zzFrameLayout itself, so no renamed lookup is involved.
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", StatusFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached with null only after an earlier unbind, since unbind ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are nulled first; code that runs later and reads them gets null.
    target.filterLayout = null;
    target.sortLayout = null;
    target.flightSpaceFilterLayout = null;
    target.normalPassengerLayout = null;
    target.bottomHint = null;
    target.flightSearchList = null;
    target.closeHint = null;
    target.listViewFrame = null;
    target.progressBar = null;
    target.loadingLayout = null;
    target.goFlightTime = null;
    target.returnFlightTime = null;
    target.singleTimeSelectLayout = null;
    target.title = null;
    target.selectDay1 = null;
    target.before = null;
    target.after = null;
    target.day = null;
    target.roundTimeSelectLayout = null;
    target.back = null;
    target.tvRight = null;
    target.mTitle = null;
    target.normalPassengerTag = null;
    target.sortTag = null;
    target.filterTag = null;
    target.flightSpaceFilterTag = null;
    target.layout = null;
    target.hintIcon = null;
    target.hintLayout = null;
    target.tv1NormalPassenger = null;
    target.tv2Sort = null;
    target.tv3FlightSpaceFilter = null;
    target.tv4Filter = null;
    target.daysCount = null;
    target.zzFrameLayout = null;

    // The listeners hold target, so removing them stops the views from keeping the activity alive.
    viewFilterLayout.setOnClickListener(null);
    viewFilterLayout = null;
    viewSortLayout.setOnClickListener(null);
    viewSortLayout = null;
    viewFlightSpaceFilterLayout.setOnClickListener(null);
    viewFlightSpaceFilterLayout = null;
    viewNormalPassengerLayout.setOnClickListener(null);
    viewNormalPassengerLayout = null;
    viewCloseHint.setOnClickListener(null);
    viewCloseHint = null;
    viewSelectDay1.setOnClickListener(null);
    viewSelectDay1 = null;
    viewBefore.setOnClickListener(null);
    viewBefore = null;
    viewAfter.setOnClickListener(null);
    viewAfter = null;
    viewRoundTimeSelectLayout.setOnClickListener(null);
    // Nine views got listeners above and all nine are cleared here; a new clickable view needs the
    // same pair of lines.
    viewRoundTimeSelectLayout = null;

    // Clearing target last marks the point after which unbind cannot run again.
    this.target = null;
  }
}
