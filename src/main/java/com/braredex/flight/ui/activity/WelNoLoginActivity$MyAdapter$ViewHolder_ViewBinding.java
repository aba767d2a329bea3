/*
 * Binds the three views of one intro page to a ViewHolder's fields and clears them again. The
 * constructor must run before unbind, and unbind may run only once. The img field is read from the
 * view whose id is point.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class WelNoLoginActivity$MyAdapter$ViewHolder_ViewBinding<T extends WelNoLoginActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public WelNoLoginActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated page or the view has another type,
    // naming the field in the message.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.point, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails, so each binding instance releases its
    // holder exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title1 = null;
    target.content = null;
    target.img = null;

    this.target = null;
  }
}
