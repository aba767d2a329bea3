/*
 * Connects a Page1Fragment to its layout. The constructor looks up the order list, the status
 * frame and the pull-to-refresh frame in the source view and stores them in the fragment's fields,
 * and unbind clears those fields again. One binding serves one target, so unbind may run only
 * once.
 */
package com.braredex.flight.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.StatusFrameLayout;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.braredex.melbourne.R;

public class Page1Fragment_ViewBinding<T extends Page1Fragment> implements Unbinder {
  protected T target;

  public Page1Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not of the given class,
    // with the quoted field name in the message.
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.status_frame_layout, "field 'zzFrameLayout'", StatusFrameLayout.class);
    target.listViewFrame = Utils.findRequiredViewAsType(source, R.id.listviewFrame, "field 'listViewFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderList = null;
    target.zzFrameLayout = null;
    target.listViewFrame = null;

    this.target = null;
  }
}
