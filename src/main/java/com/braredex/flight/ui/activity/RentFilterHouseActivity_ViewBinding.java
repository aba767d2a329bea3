/*
 * Connects RentFilterHouseActivity's fields to views in the given view tree and routes clicks to
 * its onClick. The constructor looks up each id, casts it to the field's type and assigns it. For
 * the eight clickable ids it also installs a listener that forwards the click to target.onClick.
 * Those views are kept in private fields so unbind can later detach their listeners. unbind then
 * nulls every field and throws if called a second time.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class RentFilterHouseActivity_ViewBinding<T extends RentFilterHouseActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as proof it already ran.
   */
  protected T target;

  /**
   * The clickable views are retained only so unbind can clear their listeners.
   */
  private View viewTvRight;

  private View viewRent;

  private View viewApt;

  private View viewRentEntire;

  private View viewRentShare;

  private View viewHydroPower;

  private View viewFurnishing;

  private View viewBtnViewHouse;

  public RentFilterHouseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails with the quoted field description if the id is missing from source or the view has a
    // different type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    View view;
    // Clickable views are looked up once. That same view becomes both the field value and the
    // listener holder.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a rapid double tap
    // triggers one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent, "field 'rent' and method 'onClick'");
    target.rent = Utils.castView(view, R.id.rent, "field 'rent'", CheckBox.class);
    viewRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apt, "field 'apt' and method 'onClick'");
    target.apt = Utils.castView(view, R.id.apt, "field 'apt'", CheckBox.class);
    viewApt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent_entire, "field 'rentEntire' and method 'onClick'");
    target.rentEntire = Utils.castView(view, R.id.rent_entire, "field 'rentEntire'", CheckBox.class);
    viewRentEntire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent_share, "field 'rentShare' and method 'onClick'");
    target.rentShare = Utils.castView(view, R.id.rent_share, "field 'rentShare'", CheckBox.class);
    viewRentShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only shown or hidden are bound without any listener.
    target.rentTypeLayout = Utils.findRequiredViewAsType(source, R.id.rent_type_layout, "field 'rentTypeLayout'", LinearLayout.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hydro_power, "field 'hydroPower' and method 'onClick'");
    target.hydroPower = Utils.castView(view, R.id.hydro_power, "field 'hydroPower'", CheckBox.class);
    viewHydroPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.furnishing, "field 'furnishing' and method 'onClick'");
    target.furnishing = Utils.castView(view, R.id.furnishing, "field 'furnishing'", CheckBox.class);
    viewFurnishing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rentFacilityLayout = Utils.findRequiredViewAsType(source, R.id.rent_facility_layout, "field 'rentFacilityLayout'", LinearLayout.class);
    target.activityRentFilterHouse = Utils.findRequiredViewAsType(source, R.id.activity_rent_filter_house, "field 'activityRentFilterHouse'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_view_house, "field 'mBtnViewHouse' and method 'onClick'");
    target.mBtnViewHouse = Utils.castView(view, R.id.btn_view_house, "field 'mBtnViewHouse'", Button.class);
    viewBtnViewHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDistance1 = Utils.findRequiredViewAsType(source, R.id.distance1, "field 'mDistance1'", TextView.class);
    target.mDistance2 = Utils.findRequiredViewAsType(source, R.id.distance2, "field 'mDistance2'", TextView.class);
    target.mSeekbarPrice = Utils.findRequiredViewAsType(source, R.id.seekbar_price, "field 'mSeekbarPrice'", LinearLayout.class);
    target.mSeekbarDistance = Utils.findRequiredViewAsType(source, R.id.seekbar_distance, "field 'mSeekbarDistance'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after this binding was cleared, fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.iv = null;
    target.tvRight = null;
    target.rent = null;
    target.apt = null;
    target.rentEntire = null;
    target.rentShare = null;
    target.rentTypeLayout = null;
    target.price1 = null;
    target.price2 = null;
    target.hydroPower = null;
    target.furnishing = null;
    target.rentFacilityLayout = null;
    target.activityRentFilterHouse = null;
    target.mBtnViewHouse = null;
    target.mDistance1 = null;
    target.mDistance2 = null;
    target.mSeekbarPrice = null;
    target.mSeekbarDistance = null;

    // Listeners are detached before the references are dropped, so the views stop calling back
    // into the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewRent.setOnClickListener(null);
    viewRent = null;
    viewApt.setOnClickListener(null);
    viewApt = null;
    viewRentEntire.setOnClickListener(null);
    viewRentEntire = null;
    viewRentShare.setOnClickListener(null);
    viewRentShare = null;
    viewHydroPower.setOnClickListener(null);
    viewHydroPower = null;
    viewFurnishing.setOnClickListener(null);
    viewFurnishing = null;
    viewBtnViewHouse.setOnClickListener(null);
    viewBtnViewHouse = null;

    // Cleared last, which makes any further unbind call throw.
    this.target = null;
  }
}
