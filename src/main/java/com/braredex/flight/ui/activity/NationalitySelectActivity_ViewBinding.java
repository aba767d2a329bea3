/*
 * Wires the activity's views into its fields and routes clicks on the search hint, cancel and
 * search overlay views to the activity's onClick. The constructor looks up each id in the source
 * view, failing if any is absent or has the wrong type, and keeps the three clickable views so
 * unbind can detach their listeners. unbind nulls every field, removes those listeners and drops
 * the target, so it can run only once.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.ClearableEditText;
import com.braredex.flight.ui.view.SideLetterBar;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;

public class NationalitySelectActivity_ViewBinding<T extends NationalitySelectActivity> implements Unbinder {
  protected T target;

  private View searchHintView;

  private View cancelView;

  private View searchLayoutView;

  public NationalitySelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.nationalityLetterListView = Utils.findRequiredViewAsType(source, R.id.nationalityLetterListView, "field 'nationalityLetterListView'", SideLetterBar.class);
    View view;
    // Each clickable view is fetched untyped, cast for its field, and kept in its own field so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.search_hint, "field 'searchHint' and method 'onClick'");
    target.searchHint = Utils.castView(view, R.id.search_hint, "field 'searchHint'", TextView.class);
    searchHintView = view;
    // ButterKnife's debouncing listener drops repeat clicks in quick succession and passes the
    // rest to target.onClick, which chooses by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nationalitySearch = Utils.findRequiredViewAsType(source, R.id.nationality_search, "field 'nationalitySearch'", ClearableEditText.class);
    target.searchResultContent = Utils.findRequiredViewAsType(source, R.id.search_result_content, "field 'searchResultContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onClick'");
    target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", StatusFrameLayout.class);
    target.activityCountryCodeSelect = Utils.findRequiredViewAsType(source, R.id.activity_country_code_select, "field 'activityCountryCodeSelect'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.nationalityLetterListView = null;
    target.searchHint = null;
    target.cancel = null;
    target.nationalitySearch = null;
    target.searchResultContent = null;
    target.searchLayout = null;
    target.zzFrameLayout = null;
    target.activityCountryCodeSelect = null;

    // Removing the listeners releases the anonymous listeners that hold the target; these view
    // fields are set only between the constructor and this call.
    searchHintView.setOnClickListener(null);
    searchHintView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;

    this.target = null;
  }
}
