/*
 * Connects the six view fields of an order-row holder to views inside a row layout, and
 * disconnects them later. The constructor fills every field by id through a required, type-checked
 * lookup. unbind sets every field and then the stored target to null, so the binding can be undone
 * only once.
 */
package com.braredex.flight.ui.activity;

import android.support.v4.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import autolinklibrary.AutoLinkTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderBusinessListActivity$ViewHolder_ViewBinding<T extends OrderBusinessListActivity.ViewHolder> implements Unbinder {
    protected T target;

    public OrderBusinessListActivity$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: an absent id or a view of another class fails right here, with
        // the quoted field name in the error.
        target.mFindOrderIcon = Utils.findRequiredViewAsType(source,R.id.right_icon, "field 'mFindOrderIcon'", ImageView.class);
        target.mFindName = Utils.findRequiredViewAsType(source,R.id.actions, "field 'mFindName'", TextView.class);
        target.mFindSchool = Utils.findRequiredViewAsType(source,R.id.icon_group, "field 'mFindSchool'", TextView.class);
        target.mFindSexIcon = Utils.findRequiredViewAsType(source,R.id.end_padder, "field 'mFindSexIcon'", ImageView.class);
        target.mTv = Utils.findRequiredViewAsType(source,com.braredex.melbourne.R.id.tv_info5, "field 'mTv'", AutoLinkTextView.class);
        target.mIv = Utils.findRequiredViewAsType(source,com.braredex.melbourne.R.id.iv, "field 'mIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFindOrderIcon = null;
        target.mFindName = null;
        target.mFindSchool = null;
        target.mFindSexIcon = null;
        target.mTv = null;
        target.mIv = null;

        this.target = null;
    }
}
