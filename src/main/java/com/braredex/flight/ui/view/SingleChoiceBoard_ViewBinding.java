/*
 * Sets SingleChoiceBoard's layout field from source by id and clears it in unbind. unbind nulls
 * target at its end, so a second call throws.
 */
package com.braredex.flight.ui.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class SingleChoiceBoard_ViewBinding<T extends SingleChoiceBoard> implements Unbinder {
  protected T target;

  public SingleChoiceBoard_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a LinearLayout.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.layout = null;

    this.target = null;
  }
}
