/*
 * Finds the four views of TransportMyFlightActivity in a root view and assigns them to its fields,
 * checking that each id exists and that the view has the expected type. unbind sets those fields
 * back to null and clears target, so calling unbind a second time throws IllegalStateException.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;

public class TransportMyFlightActivity_ViewBinding<T extends TransportMyFlightActivity> implements Unbinder {
  protected T target;

  public TransportMyFlightActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayoutKongbai = Utils.findRequiredViewAsType(source, R.id.layout_kongbai, "field 'mLayoutKongbai'", LinearLayout.class);
    target.mMyHangbanListview = Utils.findRequiredViewAsType(source, R.id.my_hangban_listview, "field 'mMyHangbanListview'", ListView.class);
    target.mLayoutHangban = Utils.findRequiredViewAsType(source, R.id.layout_hangban, "field 'mLayoutHangban'", LinearLayout.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", StatusFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind has finished, so this check stops the fields
    // from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutKongbai = null;
    target.mMyHangbanListview = null;
    target.mLayoutHangban = null;
    target.mZzFrameLayout = null;

    this.target = null;
  }
}
