/*
 * Attaches the two header views of the nationality list to a HeadViewHolder and later detaches
 * them. The constructor finds each view by id in the source view and casts it to the field's type,
 * failing at once if either is absent or has another type; unbind nulls both fields and the stored
 * target, so a second call throws.
 */
package com.braredex.flight.ui.activity;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class NationalitySelectActivity$HeadViewHolder_ViewBinding<T extends NationalitySelectActivity.HeadViewHolder> implements Unbinder {
  protected T target;

  public NationalitySelectActivity$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.hotHint = Utils.findRequiredViewAsType(source, R.id.passenger_type, "field 'hotHint'", TextView.class);
    target.hotNationalityLayout = Utils.findRequiredViewAsType(source, R.id.hot_hint, "field 'hotNationalityLayout'", GridLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotHint = null;
    target.hotNationalityLayout = null;

    this.target = null;
  }
}
