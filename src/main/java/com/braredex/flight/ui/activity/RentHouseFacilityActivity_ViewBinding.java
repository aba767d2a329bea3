/*
 * Fills the nine view fields of a RentHouseFacilityActivity from its inflated layout and clears
 * them on unbind. The constructor resolves each id to a view of the declared type and stores the
 * target. unbind sets every one of those fields back to null and then forgets the target, so a
 * later unbind throws.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.ExpandedGridView;
import com.braredex.melbourne.R;

public class RentHouseFacilityActivity_ViewBinding<T extends RentHouseFacilityActivity> implements Unbinder {

    protected T target;

    public RentHouseFacilityActivity_ViewBinding(T target, View view) {
        this.target = target;

        // Both grids are looked up as ExpandedGridView, while the headers, title and right-hand
        // text are looked up as TextView, each by its own id.
        target.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", ExpandedGridView.class);
        target.activityRentHouseFacility = Utils.findRequiredViewAsType(view, R.id.activity_rent_house_facility, "field 'activityRentHouseFacility'", LinearLayout.class);
        target.mList2 = Utils.findRequiredViewAsType(view, R.id.list2, "field 'mList2'", ExpandedGridView.class);
        target.mBack = Utils.findRequiredViewAsType(view, R.id.back, "field 'mBack'", ImageButton.class);
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
        target.mIv = Utils.findRequiredViewAsType(view, R.id.iv, "field 'mIv'", ImageView.class);
        target.mTvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mIndoorFacility = Utils.findRequiredViewAsType(view, R.id.indoor_facility, "field 'mIndoorFacility'", TextView.class);
        target.mCommutityFacility = Utils.findRequiredViewAsType(view, R.id.commutity_facility, "field 'mCommutityFacility'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran for this binding, so a second call fails at once
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.list = null;
        target.activityRentHouseFacility = null;
        target.mList2 = null;
        target.mBack = null;
        target.mTitle = null;
        target.mIv = null;
        target.mTvRight = null;
        target.mIndoorFacility = null;
        target.mCommutityFacility = null;

        this.target = null;
    }
}
