/*
 * Wires RentHouseListActivity's view fields when constructed and clears them again in unbind. Each
 * required lookup throws if the id is missing or of the wrong type, naming the field in the
 * message. The one clickable view is remembered so unbind can drop its listener, and unbind works
 * only once.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.braredex.melbourne.R;

/**
 * Binds RentHouseListActivity's views and routes clicks on iv (the filter button) to
 * target.onClick().
 */
public class RentHouseListActivity_ViewBinding<T extends RentHouseListActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so its click listener can be removed on unbind.
   */
  private View viewIv;

  public RentHouseListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.activityRentHouseList = Utils.findRequiredViewAsType(source, R.id.activity_rent_house_list, "field 'activityRentHouseList'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onClick'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    viewIv = view;
    // DebouncingOnClickListener ignores a second click delivered right after the first, so a fast
    // double tap leads to one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the activity's no-argument onClick, so the clicked view itself is not passed on.
        target.onClick();
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.listViewFrame = Utils.findRequiredViewAsType(source, R.id.list_view_frame, "field 'listViewFrame'", PtrClassicFrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityRentHouseList = null;
    target.back = null;
    target.iv = null;
    target.list = null;
    target.listViewFrame = null;
    target.title = null;
    target.tvRight = null;

    viewIv.setOnClickListener(null);
    viewIv = null;

    // Clearing target last is what makes the check above fail on the next call.
    this.target = null;
  }
}
