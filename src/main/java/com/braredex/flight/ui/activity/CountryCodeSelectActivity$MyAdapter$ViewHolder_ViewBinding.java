/*
 * Binds a country list row's header and name TextViews into a ViewHolder by required id lookups.
 * unbind clears them and throws if called twice.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class CountryCodeSelectActivity$MyAdapter$ViewHolder_ViewBinding<T extends CountryCodeSelectActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CountryCodeSelectActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The header view comes from the userLocationView id, which must exist in the row layout, or
    // the lookup fails.
    target.letterHeader = Utils.findRequiredViewAsType(source, R.id.userLocationView, "field 'letterHeader'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled after the first unbind, so this check makes any repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.letterHeader = null;
    target.name = null;

    this.target = null;
  }
}
