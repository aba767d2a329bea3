/*
 * Connects the six bound view fields of TransportSelectCityActivity to the views of a layout and
 * clears them again. The constructor looks up each view by id with Utils.findRequiredViewAsType
 * and casts it to the field's type. unbind sets all six fields to null and drops the target, and a
 * second call to unbind throws IllegalStateException.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.ClearableEditText;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;

public class TransportSelectCityActivity_ViewBinding<T extends TransportSelectCityActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so the source view must contain all six ids, each with a matching
   * view type.
   */
  public TransportSelectCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", ListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'listView2'", ListView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", StatusFrameLayout.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", ClearableEditText.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check fails on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView1 = null;
    target.listView2 = null;
    target.mZzFrameLayout = null;
    target.mSearchText = null;
    target.mCancel = null;
    target.mBar = null;

    this.target = null;
  }
}
