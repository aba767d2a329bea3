/*
 * Attaches the order list screen's views to the fields of an OrderBusinessListActivity and
 * detaches them. The constructor finds each view by id in the source view and casts it to the
 * field's type, failing if an id is absent or a view has another type. Only the search cancel view
 * gets a click listener, which forwards to the activity's onClick. unbind nulls every field,
 * removes that listener and drops the target, so a second call throws IllegalStateException.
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

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.braredex.flight.ui.view.ExpandedListView;
import com.braredex.flight.ui.view.SearchBackground;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;

public class OrderBusinessListActivity_ViewBinding<T extends OrderBusinessListActivity> implements Unbinder {
  protected T target;

  private View searchCancelView;

  public OrderBusinessListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mListViewFrame = Utils.findRequiredViewAsType(source, R.id.list_view_frame, "field 'mListViewFrame'", PtrClassicFrameLayout.class);
    // mGrayLayout is bound as a plain View, so no type check is made on it.
    target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    View view;
    // The cancel view is also kept in its own field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'mSearchCancel' and method 'onClick'");
    target.mSearchCancel = Utils.castView(view, R.id.search_cancel, "field 'mSearchCancel'", TextView.class);
    searchCancelView = view;
    // The debouncing listener drops rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
    target.mSearchBg = Utils.findRequiredViewAsType(source, R.id.search_bg, "field 'mSearchBg'", SearchBackground.class);
    target.mSpokenList = Utils.findRequiredViewAsType(source, R.id.spoken_list, "field 'mSpokenList'", ExpandedListView.class);
    target.mCustomerList = Utils.findRequiredViewAsType(source, R.id.customer_list, "field 'mCustomerList'", ExpandedListView.class);
    target.mSearchScroll = Utils.findRequiredViewAsType(source, R.id.search_scroll, "field 'mSearchScroll'", ScrollView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", StatusFrameLayout.class);
    // From here the field names do not follow the ids: mBg is read from more_record and
    // mNoDataLayout from more_search, so renaming an id means editing the matching line here.
    target.mBg = Utils.findRequiredViewAsType(source, R.id.more_record, "field 'mBg'", ImageView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mAdvisoryTxt = Utils.findRequiredViewAsType(source, R.id.more_record_rules, "field 'mAdvisoryTxt'", TextView.class);
    target.mAdvisory = Utils.findRequiredViewAsType(source, R.id.more_cancle, "field 'mAdvisory'", TextView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.more_search, "field 'mNoDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mList = null;
    target.mListViewFrame = null;
    target.mGrayLayout = null;
    target.mSearchCancel = null;
    target.mSearchEt = null;
    target.mSearchBg = null;
    target.mSpokenList = null;
    target.mCustomerList = null;
    target.mSearchScroll = null;
    target.mSearchLayout = null;
    target.mZzFrameLayout = null;
    target.mBg = null;
    target.mDes = null;
    target.mAdvisoryTxt = null;
    target.mAdvisory = null;
    target.mNoDataLayout = null;

    // Clearing the listener releases the anonymous class, which holds a reference to the target.
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;

    this.target = null;
  }
}
