/*
 * Static rules page: onCreate sets the notice layout and getTitleText returns its title resource;
 * nothing is read from the intent or the network.
 */
package com.braredex.flight.ui.activity;

import android.os.Bundle;

import com.braredex.flight.BaseActivity;
import com.braredex.melbourne.R;

/**
 * 退改签规则（机票预订页协议中的《退改签规则》链接打开它）
 */
public class FlightNoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_notice);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.flightbooking_notice_title);
    }
}
