/*
 * Connects RentHouseMapActivity's view fields to the views of a layout, and later disconnects
 * them. The constructor looks up each field in the source view by id, failing at once if a view is
 * missing or has the wrong type. It also wires the open and close images to the activity's onClick
 * through debouncing listeners. Those two views are kept in fields so unbind can remove their
 * listeners. unbind nulls every field and then drops the target, so calling it a second time
 * throws.
 */
package com.braredex.flight.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mapbox.mapboxsdk.maps.MapView;
import com.braredex.melbourne.R;

public class RentHouseMapActivity_ViewBinding<T extends RentHouseMapActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null here is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener; the activity's own mIvOpen field is
   * cleared separately.
   */
  private View viewIvOpen;

  private View viewIvClose;

  public RentHouseMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // text names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.tab0 = Utils.findRequiredViewAsType(source, R.id.tab0, "field 'tab0'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", TextView.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", TextView.class);
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", TextView.class);
    target.tab5 = Utils.findRequiredViewAsType(source, R.id.tab5, "field 'tab5'", TextView.class);
    target.tab6 = Utils.findRequiredViewAsType(source, R.id.tab6, "field 'tab6'", TextView.class);
    target.tab7 = Utils.findRequiredViewAsType(source, R.id.tab7, "field 'tab7'", TextView.class);
    target.tab8 = Utils.findRequiredViewAsType(source, R.id.tab8, "field 'tab8'", TextView.class);
    target.tab9 = Utils.findRequiredViewAsType(source, R.id.tab9, "field 'tab9'", TextView.class);
    target.tab10 = Utils.findRequiredViewAsType(source, R.id.tab10, "field 'tab10'", TextView.class);
    target.tab11 = Utils.findRequiredViewAsType(source, R.id.tab11, "field 'tab11'", TextView.class);
    target.tagsLayout = Utils.findRequiredViewAsType(source, R.id.tags_layout, "field 'tagsLayout'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.activityMapJuli = Utils.findRequiredViewAsType(source, R.id.activity_map_juli, "field 'activityMapJuli'", RelativeLayout.class);
    // Fetched untyped first so the same view can be cast into mIvOpen and also receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'mIvOpen' and method 'onClick'");
    target.mIvOpen = Utils.castView(view, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
    viewIvOpen = view;
    // The debouncing listener drops a click that follows the previous one too quickly and forwards
    // the rest to the activity's onClick. The open and close images share that method, so it must
    // tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvOpen = Utils.findRequiredViewAsType(source, R.id.rv_open, "field 'mRvOpen'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'mLlOpen'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the last step of this method sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.iv = null;
    target.tvRight = null;
    target.map = null;
    target.tab0 = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.tab5 = null;
    target.tab6 = null;
    target.tab7 = null;
    target.tab8 = null;
    target.tab9 = null;
    target.tab10 = null;
    target.tab11 = null;
    target.tagsLayout = null;
    target.horizontalScrollView = null;
    target.activityMapJuli = null;
    target.mIvOpen = null;
    target.mRvOpen = null;
    target.mIvClose = null;
    target.mLlOpen = null;

    // Listeners are removed before the references are dropped, so the old views can no longer call
    // into the activity.
    viewIvOpen.setOnClickListener(null);
    viewIvOpen = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
