/*
 * Binds sixteen fields of a PromotionIncomeActivity to views under source and gives one of them a
 * click listener. unbind nulls the fields, detaches that listener through a saved reference and
 * then clears target. A missing or wrongly typed view makes the constructor throw at that field,
 * with the earlier fields already assigned.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.ExpandedListView;
import com.braredex.flight.ui.view.SearchBackground;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;
import com.chanven.lib.cptr.PtrClassicFrameLayout;

/**
 * Binds the fields of a PromotionIncomeActivity to views in its layout, and routes clicks on
 * search_cancel to target.onClick. The list header's views are looked up by the activity itself.
 */
public class PromotionIncomeActivity_ViewBinding<T extends PromotionIncomeActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * The search-cancel view is kept here so unbind can remove its listener after mSearchCancel has
   * been nulled.
   */
  private View viewSearchCancel;

  public PromotionIncomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is used only for the one clickable view, which needs both a field and a listener.
    View view;
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", StatusFrameLayout.class);
    // grayLayout is bound as a plain View, so findRequiredView needs no type check.
    target.grayLayout = Utils.findRequiredView(source, R.id.grayLayout, "field 'grayLayout'");
    target.list = Utils.findRequiredViewAsType(source, R.id.listview, "field 'list'", ListView.class);
    target.listViewFrame = Utils.findRequiredViewAsType(source, R.id.listview_frame, "field 'listViewFrame'", PtrClassicFrameLayout.class);
    target.mSearchBg = Utils.findRequiredViewAsType(source, R.id.search_bg, "field 'mSearchBg'", SearchBackground.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
    // The description names both the field and the method, so a missing search_cancel reports
    // both.
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'mSearchCancel' and method 'onClick'");
    target.mSearchCancel = Utils.castView(view, R.id.search_cancel, "field 'mSearchCancel'", TextView.class);
    viewSearchCancel = view;
    // The listener is debounced, so a tap that lands while another debounced click is still
    // pending is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick receives the clicked view, and this is the only view the binding routes there.
        target.onClick(v);
      }
    });
    target.mSpokenList = Utils.findRequiredViewAsType(source, R.id.spoken_list, "field 'mSpokenList'", ExpandedListView.class);
    target.mCustomerList = Utils.findRequiredViewAsType(source, R.id.customer_list, "field 'mCustomerList'", ExpandedListView.class);
    // mAdvisory and mAdvisoryTxt use this layout's advisory and advisory_txt ids, which differ
    // from the ids the city picker binds for fields of the same names.
    target.mBg = Utils.findRequiredViewAsType(source, R.id.default_page_bg, "field 'mBg'", ImageView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.default_page_hint, "field 'mDes'", TextView.class);
    target.mAdvisory = Utils.findRequiredViewAsType(source, R.id.advisory, "field 'mAdvisory'", TextView.class);
    target.mAdvisoryTxt = Utils.findRequiredViewAsType(source, R.id.advisory_txt, "field 'mAdvisoryTxt'", TextView.class);
    target.mSearchScroll = Utils.findRequiredViewAsType(source, R.id.search_scroll, "field 'mSearchScroll'", ScrollView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zzFrameLayout = null;
    target.grayLayout = null;
    target.list = null;
    target.listViewFrame = null;
    target.mSearchBg = null;
    target.mSearchEt = null;
    target.mSearchCancel = null;
    target.mSpokenList = null;
    target.mCustomerList = null;
    target.mBg = null;
    target.mDes = null;
    target.mAdvisory = null;
    target.mAdvisoryTxt = null;
    target.mSearchScroll = null;
    target.mSearchLayout = null;
    target.mNoDataLayout = null;

    // The listener is removed through the saved view, since the target's field was already nulled
    // above.
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;

    this.target = null;
  }
}
