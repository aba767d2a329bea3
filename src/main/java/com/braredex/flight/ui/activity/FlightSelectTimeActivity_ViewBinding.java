/*
 * Connects FlightSelectTimeActivity's seven bound fields to views found under source and sends
 * clicks on cancel to its no-argument onClick. Each lookup throws if the id is missing or the view
 * has the wrong type. unbind nulls every field, removes the cancel listener and drops the target,
 * so a second unbind throws.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.calendarlistview.library.DayPickerView;
import com.braredex.melbourne.R;

public class FlightSelectTimeActivity_ViewBinding<T extends FlightSelectTimeActivity> implements Unbinder {
  protected T target;

  private View viewCancel;

  public FlightSelectTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", DayPickerView.class);
    target.tvGoTime = Utils.findRequiredViewAsType(source, R.id.tv_go_time, "field 'tvGoTime'", TextView.class);
    // line is kept as a plain View, so no type check is made for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    // Kept so unbind can still remove the listener after target.cancel has been nulled.
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.tvGoTime1 = Utils.findRequiredViewAsType(source, R.id.tv_go_time1, "field 'tvGoTime1'", TextView.class);
    target.tvReturnTime1 = Utils.findRequiredViewAsType(source, R.id.tv_return_time1, "field 'tvReturnTime1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pickerView = null;
    target.tvGoTime = null;
    target.line = null;
    target.tvReturnTime = null;
    target.cancel = null;
    target.tvGoTime1 = null;
    target.tvReturnTime1 = null;

    // The listener is removed through the saved view, because target.cancel is already null at
    // this point.
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
