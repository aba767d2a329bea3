/*
 * Binds five views of the rule-explanation screen to the activity's fields by id. Construction
 * throws if any view is missing or is not the expected LinearLayout or ScrollView type. unbind
 * nulls the same five fields and then clears target, so calling it a second time throws an
 * IllegalStateException.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class FlightExplain1Activity_ViewBinding<T extends FlightExplain1Activity> implements Unbinder {
    protected T target;

    public FlightExplain1Activity_ViewBinding(T target, View source) {
        this.target = target;

        target.flightExplain11 = Utils.findRequiredViewAsType(source, R.id.flight_explain11, "field 'flightExplain11'", LinearLayout.class);
        target.flightExplain11Layout = Utils.findRequiredViewAsType(source, R.id.flight_explain11_layout, "field 'flightExplain11Layout'", LinearLayout.class);
        target.flightExplain12 = Utils.findRequiredViewAsType(source, R.id.flight_explain12, "field 'flightExplain12'", LinearLayout.class);
        target.flightExplain12Layout = Utils.findRequiredViewAsType(source, R.id.flight_explain12_layout, "field 'flightExplain12Layout'", LinearLayout.class);
        target.activityFlightInsuranceDes = Utils.findRequiredViewAsType(source, R.id.activity_flight_insurance_des, "field 'activityFlightInsuranceDes'", ScrollView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.flightExplain11 = null;
        target.flightExplain11Layout = null;
        target.flightExplain12 = null;
        target.flightExplain12Layout = null;
        target.activityFlightInsuranceDes = null;

        this.target = null;
    }
}
