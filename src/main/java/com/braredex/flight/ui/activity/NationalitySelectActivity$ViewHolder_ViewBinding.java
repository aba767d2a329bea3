/*
 * Attaches the letter header and name text views of one country row to a ViewHolder and detaches
 * them again. Each view is looked up by id in the row and must exist as a TextView; unbind clears
 * both fields and the target, and a second call throws IllegalStateException.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class NationalitySelectActivity$ViewHolder_ViewBinding<T extends NationalitySelectActivity.ViewHolder> implements Unbinder {
  protected T target;

  public NationalitySelectActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.alpha = Utils.findRequiredViewAsType(source, R.id.userLocationView, "field 'alpha'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.alpha = null;
    target.name = null;

    this.target = null;
  }
}
