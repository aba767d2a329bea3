/*
 * Fills the holder's view fields from an inflated item view and later clears them. The constructor
 * looks up each field by its resource id in the source view and casts it to the field's type.
 * unbind sets the same nine fields to null and drops its own reference to the holder.
 */
package com.braredex.flight.ui.adapter;

import android.support.v4.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FindOrderAdapter$ViewHolder_ViewBinding<T extends FindOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * ButterKnife's findRequiredViewAsType throws if an id is absent from source or the view has
   * another type, so a layout that lacks any of these nine ids fails here.
   */
  public FindOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mFindOrderIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'mFindOrderIcon'", ImageView.class);
    target.mFindName = Utils.findRequiredViewAsType(source, R.id.actions, "field 'mFindName'", TextView.class);
    target.mFindSchool = Utils.findRequiredViewAsType(source, R.id.icon_group, "field 'mFindSchool'", TextView.class);
    target.mFindSexIcon = Utils.findRequiredViewAsType(source, R.id.end_padder, "field 'mFindSexIcon'", ImageView.class);
    target.mFindRoomType = Utils.findRequiredViewAsType(source, com.braredex.melbourne.R.id.imageView1, "field 'mFindRoomType'", TextView.class);
    target.mFindRoomDate = Utils.findRequiredViewAsType(source, com.braredex.melbourne.R.id.textView2, "field 'mFindRoomDate'", TextView.class);
    target.mFindRoomPrice = Utils.findRequiredViewAsType(source, com.braredex.melbourne.R.id.reload_btn, "field 'mFindRoomPrice'", TextView.class);
    target.mFindRoom = Utils.findRequiredViewAsType(source, com.braredex.melbourne.R.id.find_order, "field 'mFindRoom'", TextView.class);
    target.mFindOrder = Utils.findRequiredViewAsType(source, com.braredex.melbourne.R.id.loading_anim, "field 'mFindOrder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFindOrderIcon = null;
    target.mFindName = null;
    target.mFindSchool = null;
    target.mFindSexIcon = null;
    target.mFindRoomType = null;
    target.mFindRoomDate = null;
    target.mFindRoomPrice = null;
    target.mFindRoom = null;
    target.mFindOrder = null;

    this.target = null;
  }
}
