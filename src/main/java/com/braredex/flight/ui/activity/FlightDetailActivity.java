/*
 * Shows one flight's details. newIntent packs a FlightOrder.FlightDetail into the launching
 * Intent, initData reads it back, and initView adds the view that FlightDetailUtil builds from it
 * to the ScrollView. The screen closes on any touch that reaches the activity.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ScrollView;

import butterknife.BindView;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.FlightOrder;
import com.braredex.flight.util.FlightDetailUtil;
import com.braredex.melbourne.R;

public class FlightDetailActivity extends BaseActivity {
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private FlightOrder.FlightDetail flightDetail;

    /**
     * The flight detail travels under the key "flightOrderData", which initData reads back with
     * getParcelableExtra. Both sides must use the same key.
     */
    public static Intent newIntent(Context context, FlightOrder.FlightDetail flightDetail) {
        Intent intent = new Intent(context, FlightDetailActivity.class);
        intent.putExtra("flightOrderData", flightDetail);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_detail);
    }

    @Override
    public void loadData(int flag) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData() {
        // If the extra is missing, getParcelableExtra returns null, and initView passes that null
        // on.
        flightDetail = getIntent().getParcelableExtra("flightOrderData");
    }

    @Override
    public void initView() {
        // ScrollView holds only one direct child and addView throws if it already has one, so this
        // must run once on an empty ScrollView. It also needs initData to have set flightDetail
        // first.
        scrollView.addView(FlightDetailUtil.createDetailView(activity, flightDetail));
    }

    @Override
    public String getTitleText() {
        return null;
    }

    // Any touch that reaches the activity closes the detail screen
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

}
