/*
 * Connects a FlightSelectCityActivity's view fields to views under source and sends clicks from
 * three of them to its single onClick, and unbind reverses both steps. The constructor fills the
 * fields in a fixed order and throws at the first missing or wrongly typed view, so the fields
 * before it stay assigned. The three clickable views are kept in their own fields because unbind
 * still needs them after target's fields are nulled.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.braredex.flight.ui.view.ClearableEditText;
import com.braredex.flight.ui.view.SideLetterBar;
import com.braredex.flight.ui.view.StatusFrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

/**
 * Binds the city picker's views; cancel, search_hint and search_layout go to onClick.
 */
public class FlightSelectCityActivity_ViewBinding<T extends FlightSelectCityActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind, so a null value here marks the binding
   * as cleared.
   */
  protected T target;

  /**
   * viewCancel, viewSearchHint and viewSearchLayout hold the views that got listeners, so unbind
   * can detach them.
   */
  private View viewCancel;

  private View viewSearchHint;

  private View viewSearchLayout;

  public FlightSelectCityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the description names both
    // the field and the method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    // castView then checks that the found view is a TextView before it is stored.
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    // DebouncingOnClickListener drops a tap that arrives while another debounced click is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same onClick, which has to tell them apart by p0's
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_hint, "field 'searchHint' and method 'onClick'");
    target.searchHint = Utils.castView(view, R.id.search_hint, "field 'searchHint'", TextView.class);
    viewSearchHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call, and no local reference
    // is kept.
    target.searchResultContent = Utils.findRequiredViewAsType(source, R.id.search_result_content, "field 'searchResultContent'", LinearLayout.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.no_data_imageview, "field 'mBg'", ImageView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.no_data_txt, "field 'mDes'", TextView.class);
    target.mAdvisoryTxt = Utils.findRequiredViewAsType(source, R.id.no_data_advisory, "field 'mAdvisoryTxt'", TextView.class);
    target.mAdvisory = Utils.findRequiredViewAsType(source, R.id.advisory, "field 'mAdvisory'", TextView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'mNoDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onClick'");
    target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    viewSearchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", StatusFrameLayout.class);
    target.internal = Utils.findRequiredViewAsType(source, R.id.internal, "field 'internal'", RadioButton.class);
    target.international = Utils.findRequiredViewAsType(source, R.id.international, "field 'international'", RadioButton.class);
    target.internalInternationalLayout = Utils.findRequiredViewAsType(source, R.id.internal_international_layout, "field 'internalInternationalLayout'", RadioGroup.class);
    target.cityList = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'cityList'", ExpandableListView.class);
    target.cityLetterListView = Utils.findRequiredViewAsType(source, R.id.city_letter_listview, "field 'cityLetterListView'", SideLetterBar.class);
    target.flightCitySearch = Utils.findRequiredViewAsType(source, R.id.flight_city_search, "field 'flightCitySearch'", ClearableEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel = null;
    target.searchHint = null;
    target.searchResultContent = null;
    target.mBg = null;
    target.mDes = null;
    target.mAdvisoryTxt = null;
    target.mAdvisory = null;
    target.mNoDataLayout = null;
    target.searchLayout = null;
    target.zzFrameLayout = null;
    target.internal = null;
    target.international = null;
    target.internalInternationalLayout = null;
    target.cityList = null;
    target.cityLetterListView = null;
    target.flightCitySearch = null;

    // Listeners come off through the saved views, so none of these views keeps a listener that
    // refers to target.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSearchHint.setOnClickListener(null);
    viewSearchHint = null;
    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;

    this.target = null;
  }
}
