/*
 * Binds the transfer-hint screen's hint container and scroll view to the activity's fields,
 * failing at construction if either id is absent or of another type. unbind nulls both fields and
 * clears target, so a second call throws.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class FlightExplain2Activity_ViewBinding<T extends FlightExplain2Activity> implements Unbinder {
    protected T target;

    public FlightExplain2Activity_ViewBinding(T target, View source) {
        this.target = target;

        target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", LinearLayout.class);
        target.activityFlightExplain2 = Utils.findRequiredViewAsType(source, R.id.activity_flight_explain2, "field 'activityFlightExplain2'", ScrollView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.hintLayout = null;
        target.activityFlightExplain2 = null;

        this.target = null;
    }
}
