/*
 * Binds FlightRobotServiceActivity's views for ButterKnife. The constructor looks up each required
 * view in source and stores it in the target's fields. Both buttons get a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses this by nulling the
 * fields and removing the two listeners, and a second unbind throws because target is cleared
 * last.
 */
package com.braredex.flight.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class FlightRobotServiceActivity_ViewBinding<T extends FlightRobotServiceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View btManualView;

  private View btUsedPassengerView;

  public FlightRobotServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
    target.etEnter = Utils.findRequiredViewAsType(source, R.id.et_enter, "field 'etEnter'", EditText.class);
    target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", ImageView.class);
    // For each button the raw view is fetched and then cast, because the same view also needs the
    // click listener.
    view = Utils.findRequiredView(source, R.id.bt_manual, "field 'btManual' and method 'onClick'");
    target.btManual = Utils.castView(view, R.id.bt_manual, "field 'btManual'", TextView.class);
    btManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_used_passenger, "field 'btUsedPassenger' and method 'onClick'");
    target.btUsedPassenger = Utils.castView(view, R.id.bt_used_passenger, "field 'btUsedPassenger'", TextView.class);
    btUsedPassengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutAddPassenger = Utils.findRequiredViewAsType(source, R.id.layout_add_passenger, "field 'layoutAddPassenger'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcContent = null;
    target.etEnter = null;
    target.btAdd = null;
    target.btManual = null;
    target.btUsedPassenger = null;
    target.layoutAddPassenger = null;

    btManualView.setOnClickListener(null);
    btManualView = null;
    btUsedPassengerView.setOnClickListener(null);
    btUsedPassengerView = null;

    this.target = null;
  }
}
