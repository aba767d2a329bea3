/*
 * Connects FLightFilterBoard's annotated fields and click handler to the views of an inflated
 * layout, in the form ButterKnife generates. The constructor looks up each view by id in source,
 * casts it to the field's type and stores it on target. For the nine clickable views it also keeps
 * the view and attaches a DebouncingOnClickListener that forwards to target.onClick. unbind
 * reverses this: it nulls the fields on target, removes the nine listeners and drops target, so a
 * second unbind throws.
 */
package com.braredex.flight.ui.view;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appyvet.rangebar.RangeBar;
import com.braredex.melbourne.R;

public class FLightFilterBoard_ViewBinding<T extends FLightFilterBoard> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    protected T target;

    /**
     * The clickable views are kept here so that unbind can still remove their listeners after the
     * fields on target have been cleared.
     */
    private View viewReset;
    private View viewCancel;
    private View viewEnter;
    private View viewStartTimeRange;
    private View viewArriveTimeRange;
    private View viewFlightCompany;
    private View viewAirport;
    private View viewFlightModel;
    private View viewTransitCity;

    /**
     * source must be the view inflated from the filter layout; every lookup below is required and
     * fails if an id is absent.
     */
    public FLightFilterBoard_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails with the given description in its message when the id is absent or the view is not
        // a LinearLayout.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        // The view is fetched and cast in two steps because the same view is needed both for the
        // field and for the click listener.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        viewCancel = view;
        // The debouncing listener collapses rapid repeat clicks, so a double tap on cancel reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This view becomes target.reset; onClick treats its id as the reset button and calls
        // filterData.reset.
        view = Utils.findRequiredView(source, R.id.withdrawals_price, "field 'reset' and method 'onClick'");
        target.reset = Utils.castView(view, R.id.withdrawals_price, "field 'reset'", TextView.class);
        viewReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Clicks on the enter view lead onClick to dismiss the popup and pass the copy to the
        // listener.
        view = Utils.findRequiredView(source, R.id.enter, "field 'enter' and method 'onClick'");
        target.enter = Utils.castView(view, R.id.enter, "field 'enter'", TextView.class);
        viewEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Each id here must match the one on the matching @BindView in FLightFilterBoard; for
        // example, rangeBarGo uses R.id.transit_city_sign in both places.
        target.swNonStop = Utils.findRequiredViewAsType(source, R.id.withdrawals_status, "field 'swNonStop'", SwitchCompat.class);
        target.multiChoiceLv = Utils.findRequiredViewAsType(source, R.id.transit_city, "field 'multiChoiceLv'", ListView.class);

        target.goLabel = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'goLabel'", TextView.class);
        // The same RangeBar instance must be bound here because initView sets its formatter and
        // change listener on it.
        target.rangeBarGo = Utils.findRequiredViewAsType(source, R.id.transit_city_sign, "field 'rangeBarGo'", RangeBar.class);
        target.returnLabel = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'returnLabel'", TextView.class);
        target.rangeBarReturn = Utils.findRequiredViewAsType(source, R.id.filter_frame_layout, "field 'rangeBarReturn'", RangeBar.class);
        target.timeRangeLayout = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'timeRangeLayout'", LinearLayout.class);
        target.filterFrameLayout = Utils.findRequiredViewAsType(source, R.id.flight_model_sign, "field 'filterFrameLayout'", FrameLayout.class);

        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.startTimeRangeSign = Utils.findRequiredViewAsType(source, R.id.reset, "field 'startTimeRangeSign'", CounterView.class);
        // Clicks on this view reach onClick with R.id.withdrawals_time, which selects the
        // startTimeRange panel.
        view = Utils.findRequiredView(source, R.id.withdrawals_time, "field 'startTimeRange' and method 'onClick'");
        target.startTimeRange = Utils.castView(view, R.id.withdrawals_time, "field 'startTimeRange'", RelativeLayout.class);
        viewStartTimeRange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.arriveTimeRangeSign = Utils.findRequiredViewAsType(source, R.id.select_bt_group, "field 'arriveTimeRangeSign'", CounterView.class);
        // Clicks here reach onClick with R.id.sw_non_stop, which selects the arriveTimeRange
        // panel.
        view = Utils.findRequiredView(source, R.id.sw_non_stop, "field 'arriveTimeRange' and method 'onClick'");
        target.arriveTimeRange = Utils.castView(view, R.id.sw_non_stop, "field 'arriveTimeRange'", RelativeLayout.class);
        viewArriveTimeRange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        target.flightCompanySign = Utils.findRequiredViewAsType(source, R.id.start_time_range_sign, "field 'flightCompanySign'", CounterView.class);
        // Clicks here reach onClick with R.id.start_time_range, which selects the flightCompany
        // panel and loads the airline lists.
        view = Utils.findRequiredView(source, R.id.start_time_range, "field 'flightCompany' and method 'onClick'");
        target.flightCompany = Utils.castView(view, R.id.start_time_range, "field 'flightCompany'", RelativeLayout.class);
        viewFlightCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
        target.airportSign = Utils.findRequiredViewAsType(source, R.id.arrive_time_range_sign, "field 'airportSign'", CounterView.class);
        // Clicks here reach onClick with R.id.arrive_time_range, which selects the airport panel.
        view = Utils.findRequiredView(source, R.id.arrive_time_range, "field 'airport' and method 'onClick'");
        target.airport = Utils.castView(view, R.id.arrive_time_range, "field 'airport'", RelativeLayout.class);
        viewAirport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tv7 = Utils.findRequiredViewAsType(source, R.id.fight_company, "field 'tv7'", TextView.class);
        target.flightModelSign = Utils.findRequiredViewAsType(source, R.id.fight_company_sign, "field 'flightModelSign'", CounterView.class);
        // Clicks here reach onClick with R.id.iv_transfer, which selects the flightModel panel.
        view = Utils.findRequiredView(source, R.id.iv_transfer, "field 'flightModel' and method 'onClick'");
        target.flightModel = Utils.castView(view, R.id.iv_transfer, "field 'flightModel'", RelativeLayout.class);
        viewFlightModel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tv8 = Utils.findRequiredViewAsType(source, R.id.airport_sign, "field 'tv8'", TextView.class);
        target.transitCitySign = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'transitCitySign'", CounterView.class);
        // Clicks here reach onClick with R.id.airport, which selects the transitCity panel.
        view = Utils.findRequiredView(source, R.id.airport, "field 'transitCity' and method 'onClick'");
        target.transitCity = Utils.castView(view, R.id.airport, "field 'transitCity'", RelativeLayout.class);
        viewTransitCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // selectBtGroup has no click handling; it is only bound as a field.
        target.selectBtGroup = Utils.findRequiredViewAsType(source, R.id.withdrawals_type, "field 'selectBtGroup'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops every reference target holds to the layout's views, matching the fields assigned
        // in the constructor.
        target.layout = null;
        target.cancel = null;
        target.reset = null;
        target.enter = null;
        target.swNonStop = null;
        target.multiChoiceLv = null;
        target.goLabel = null;
        target.rangeBarGo = null;
        target.returnLabel = null;
        target.rangeBarReturn = null;
        target.timeRangeLayout = null;
        target.filterFrameLayout = null;
        target.tv3 = null;
        target.startTimeRangeSign = null;
        target.startTimeRange = null;
        target.tv4 = null;
        target.arriveTimeRangeSign = null;
        target.arriveTimeRange = null;
        target.tv5 = null;
        target.flightCompanySign = null;
        target.flightCompany = null;
        target.tv6 = null;
        target.airportSign = null;
        target.airport = null;
        target.tv7 = null;
        target.flightModelSign = null;
        target.flightModel = null;
        target.tv8 = null;
        target.transitCitySign = null;
        target.transitCity = null;
        target.selectBtGroup = null;

        // Listeners are removed through the stored views, because the fields on target pointing to
        // the same views are already null.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewEnter.setOnClickListener(null);
        viewEnter = null;
        viewStartTimeRange.setOnClickListener(null);
        viewStartTimeRange = null;
        viewArriveTimeRange.setOnClickListener(null);
        viewArriveTimeRange = null;
        viewFlightCompany.setOnClickListener(null);
        viewFlightCompany = null;
        viewAirport.setOnClickListener(null);
        viewAirport = null;
        viewFlightModel.setOnClickListener(null);
        viewFlightModel = null;
        viewTransitCity.setOnClickListener(null);
        viewTransitCity = null;

        // Clearing target last marks the binding as cleared for the guard at the top.
        this.target = null;
    }
}
