/*
 * Shows a fixed protocol page. Its content comes from the activity_flight_protocol layout and its
 * title from a string resource, and the only change made at runtime is swapping the back button's
 * image.
 */
package com.braredex.flight.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.flight.BaseActivity;
import com.braredex.melbourne.R;

public class FlightProtocolActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    /**
     * This id comes from the support library's R class rather than the app's own.
     */
    @BindView(android.support.v4.R.id.title)
    TextView title;
    @BindView(R.id.activity_flight_protocol)
    LinearLayout activityFlightProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_protocol);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.flight_protocol_titile);
    }

    @Override
    public void loadData(int flag) {

    }

    @Override
    public void initData() {
        back.setImageResource(R.drawable.ic_car);
    }

    @Override
    public void initView() {

    }

}
