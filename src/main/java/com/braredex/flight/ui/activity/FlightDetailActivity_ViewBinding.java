/*
 * Binds FlightDetailActivity's scrollView field to the R.id.scrollView view, throwing if that id
 * is absent or not a ScrollView. unbind clears the field and then the target, so a second unbind
 * throws.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class FlightDetailActivity_ViewBinding<T extends FlightDetailActivity> implements Unbinder {
  protected T target;

  public FlightDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;

    this.target = null;
  }
}
