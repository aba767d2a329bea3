/*
 * Binds a search-result row's icon, text and tag views into the activity's ViewHolder and releases
 * them on unbind.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class FlightSelectCityActivity$ViewHolder_ViewBinding<T extends FlightSelectCityActivity.ViewHolder> implements Unbinder {
  protected T target;

  public FlightSelectCityActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.flag = Utils.findRequiredViewAsType(source, R.id.paied_num, "field 'flag'", ImageView.class);
    // The text view is looked up by an id from the support library's R class, not the app's.
    target.text = Utils.findRequiredViewAsType(source, android.support.v4.R.id.text, "field 'text'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; target is null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flag = null;
    target.text = null;
    target.tag = null;

    this.target = null;
  }
}
