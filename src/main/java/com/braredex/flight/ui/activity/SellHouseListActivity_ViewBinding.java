/*
 * Assigns the activity's eight view fields by looking up each id in the given root view, with the
 * library helper failing on a missing view or a wrong class, and stores the activity as target.
 * unbind() nulls the same eight fields and then target, so calling it a second time throws.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;

public class SellHouseListActivity_ViewBinding<T extends SellHouseListActivity> implements Unbinder {
  protected T target;

  /**
   * All lookups happen in the constructor, so the fields are set as soon as this object exists.
   */
  public SellHouseListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mListViewFrame = Utils.findRequiredViewAsType(source, R.id.list_view_frame, "field 'mListViewFrame'", PtrClassicFrameLayout.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", StatusFrameLayout.class);
    target.mActivityRentHouseList = Utils.findRequiredViewAsType(source, R.id.activity_rent_house_list, "field 'mActivityRentHouseList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views of its layout.
    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mList = null;
    target.mListViewFrame = null;
    target.mZzFrameLayout = null;
    target.mActivityRentHouseList = null;

    this.target = null;
  }
}
