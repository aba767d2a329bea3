/*
 * Binds CountryCodeSelectActivity's list and side letter bar to required views in the source
 * layout. unbind clears both fields and throws if it is called a second time.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.SideLetterBar;
import com.braredex.melbourne.R;

public class CountryCodeSelectActivity_ViewBinding<T extends CountryCodeSelectActivity> implements Unbinder {
  protected T target;

  public CountryCodeSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent or the view is not the
    // expected type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.cityLetterListView = Utils.findRequiredViewAsType(source, R.id.cityLetterListView, "field 'cityLetterListView'", SideLetterBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This check blocks a repeat call, because target is set to null at the end of the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.cityLetterListView = null;

    this.target = null;
  }
}
