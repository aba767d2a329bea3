/*
 * ButterKnife binding for the nearby-house row ViewHolder. The constructor looks up the six row
 * views and stores them in the holder's fields, and unbind sets those fields and the kept target
 * back to null.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class RentApartmentDetailActivity$NearbyHouseAdapter$ViewHolder_ViewBinding<T extends RentApartmentDetailActivity.NearbyHouseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws IllegalStateException when an id is missing from the row or its
   * view has a different type. The quoted field name goes into that message.
   */
  public RentApartmentDetailActivity$NearbyHouseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.iamgeNumber = Utils.findRequiredViewAsType(source, R.id.find_room_date, "field 'iamgeNumber'", TextView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.find_room_type, "field 'imageLayout'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is cleared after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.iamgeNumber = null;
    target.imageLayout = null;
    target.title = null;
    target.address = null;
    target.price = null;

    this.target = null;
  }
}
