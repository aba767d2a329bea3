/*
 * Binds the six row views of the user list's ViewHolder from an inflated row, failing fast when a
 * view is missing, and unbind() later clears them. The constructor fills every field, and unbind()
 * must be called at most once, because the held target is cleared after the first call.
 */
package com.braredex.flight.ui.activity;

import android.support.v4.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AssociatedUsersActivity$ViewHolder_ViewBinding<T extends AssociatedUsersActivity.ViewHolder> implements Unbinder {
  protected T target;

  public AssociatedUsersActivity$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // The icon and time ids come from the support library's R class, while the other ids come from
    // the app's R class.
    target.mIcon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(view, com.braredex.melbourne.R.id.tv_no_date, "field 'mStatus'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(view, com.braredex.melbourne.R.id.phone, "field 'mPhone'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(view, R.id.time, "field 'mTime'", TextView.class);
    target.mCustomerTv = Utils.findRequiredViewAsType(view, com.braredex.melbourne.R.id.loading2, "field 'mCustomerTv'", TextView.class);
    target.line = Utils.findRequiredView(view, com.braredex.melbourne.R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcon = null;
    target.mStatus = null;
    target.mPhone = null;
    target.mTime = null;
    target.mCustomerTv = null;
    target.line = null;

    this.target = null;
  }
}
