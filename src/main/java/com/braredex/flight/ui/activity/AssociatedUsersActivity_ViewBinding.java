/*
 * Attaches an AssociatedUsersActivity's view fields to views found in a source view tree, and
 * sends clicks on the iv and see_number views to the activity's onClick. The constructor finds
 * each required view by id, casts it to the field's type and stores it on the target. Two of those
 * views get click listeners. unbind reverses this: it nulls the fields, removes both listeners and
 * clears target. It works once per instance, because a second call finds target null and throws.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;

public class AssociatedUsersActivity_ViewBinding<T extends AssociatedUsersActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets it to null, which also marks this
   * binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener after the target's own fields have been
   * nulled.
   */
  private View viewIv;

  private View viewSeeNumber;

  public AssociatedUsersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'mTitle'", TextView.class);
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error. The result stays an untyped View because the listener
    // below needs it.
    view = Utils.findRequiredView(source, R.id.iv, "field 'mIv' and method 'onClick'");
    target.mIv = Utils.castView(view, R.id.iv, "field 'mIv'", ImageView.class);
    viewIv = view;
    // The debouncing listener drops rapid repeated clicks. Both clickable views call the same
    // target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.see_number, "field 'mSeeNumber' and method 'onClick'");
    target.mSeeNumber = Utils.castView(view, R.id.see_number, "field 'mSeeNumber'", TextView.class);
    viewSeeNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.listViewFrame = Utils.findRequiredViewAsType(source, R.id.list_view_frame, "field 'listViewFrame'", PtrClassicFrameLayout.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", StatusFrameLayout.class);
    target.mAssociatedUsersType1 = Utils.findRequiredViewAsType(source, R.id.associated_users_type1, "field 'mAssociatedUsersType1'", RadioButton.class);
    target.mAssociatedUsersType2 = Utils.findRequiredViewAsType(source, R.id.associated_users_type2, "field 'mAssociatedUsersType2'", RadioButton.class);
    target.mAssociatedUsersLayout = Utils.findRequiredViewAsType(source, R.id.associated_users_layout, "field 'mAssociatedUsersLayout'", RadioGroup.class);
    target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", ListView.class);
    target.listViewFrame2 = Utils.findRequiredViewAsType(source, R.id.list_view_frame2, "field 'listViewFrame2'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; without it, the already-null viewIv below would fail with a
    // NullPointerException instead of this clearer message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mSeeNumber = null;
    target.list = null;
    target.listViewFrame = null;
    target.mZzFrameLayout = null;
    target.mAssociatedUsersType1 = null;
    target.mAssociatedUsersType2 = null;
    target.mAssociatedUsersLayout = null;
    target.list2 = null;
    target.listViewFrame2 = null;

    // Removing the listeners drops the anonymous classes' references to the target, so these views
    // no longer keep the activity reachable.
    viewIv.setOnClickListener(null);
    viewIv = null;
    viewSeeNumber.setOnClickListener(null);
    viewSeeNumber = null;

    this.target = null;
  }
}
