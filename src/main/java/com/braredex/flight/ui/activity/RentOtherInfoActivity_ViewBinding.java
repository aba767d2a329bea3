/*
 * Connects the other-info screen's views to fields of a RentOtherInfoActivity and routes taps on
 * the tv_right view to its onClick. The constructor finds each view by id. unbind later nulls
 * every field, detaches the one click listener and drops the target, and it may run only once.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class RentOtherInfoActivity_ViewBinding<T extends RentOtherInfoActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is the signal that the bindings were already cleared.
   */
  protected T target;

  /**
   * Keeps the clickable view apart from the target's field so unbind can still remove its listener
   * after the field has been nulled.
   */
  private View tvRightView;

  public RentOtherInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    View view;
    // findRequiredView followed by castView is used here instead of one typed lookup because the
    // same raw view also receives the click listener; either call throws if the id is missing or
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
    // previous one is released, so a double tap on confirm calls onClick once; it passes the
    // clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mSeparateBathroom = Utils.findRequiredViewAsType(source, R.id.separate_bathroom, "field 'mSeparateBathroom'", CheckBox.class);
    target.mWindows2South = Utils.findRequiredViewAsType(source, R.id.windows_2_south, "field 'mWindows2South'", CheckBox.class);
    target.mClose2Bus = Utils.findRequiredViewAsType(source, R.id.close_2_bus, "field 'mClose2Bus'", CheckBox.class);
    target.mKeepPets = Utils.findRequiredViewAsType(source, R.id.keep_pets, "field 'mKeepPets'", CheckBox.class);
    target.mChineseRoommate = Utils.findRequiredViewAsType(source, R.id.chinese_roommate, "field 'mChineseRoommate'", CheckBox.class);
    target.mHaveKitchen = Utils.findRequiredViewAsType(source, R.id.have_kitchen, "field 'mHaveKitchen'", CheckBox.class);
    target.mHaveGarage = Utils.findRequiredViewAsType(source, R.id.have_garage, "field 'mHaveGarage'", CheckBox.class);
    target.mQuietArea = Utils.findRequiredViewAsType(source, R.id.quiet_area, "field 'mQuietArea'", CheckBox.class);
    target.mEtOtherInfo = Utils.findRequiredViewAsType(source, R.id.et_other_info, "field 'mEtOtherInfo'", EditText.class);
    target.mActivityRentBooking = Utils.findRequiredViewAsType(source, R.id.activity_rent_booking, "field 'mActivityRentBooking'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.mSeparateBathroom = null;
    target.mWindows2South = null;
    target.mClose2Bus = null;
    target.mKeepPets = null;
    target.mChineseRoommate = null;
    target.mHaveKitchen = null;
    target.mHaveGarage = null;
    target.mQuietArea = null;
    target.mEtOtherInfo = null;
    target.mActivityRentBooking = null;

    // Detaching the listener stops its anonymous class from keeping the activity reachable through
    // the view after unbind.
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
