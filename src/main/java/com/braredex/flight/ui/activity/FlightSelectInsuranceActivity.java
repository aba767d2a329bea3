/*
 * Lists the order's insurances, each followed by one checkbox per passenger, and lets the user
 * toggle which passenger ids belong to each insurance. initData loads the order and copies the
 * selection sets, and initView reads both, so it depends on initData having run. Tapping the title
 * bar's right button posts the edited sets through eventBus and closes the screen.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.TagSetsHolder;
import com.braredex.flight.model.FlightOrder;
import com.braredex.flight.model.Passenger2;
import com.braredex.flight.util.ListUtils;
import com.braredex.melbourne.R;

import java.util.HashSet;

/**
 * 选择保险：每种保险下勾选投保的乘机人。确定后以 TagSetsHolder 发回两组乘机人 id，
 * 下标与订单的 insurances 相同。
 */
public class FlightSelectInsuranceActivity extends BaseActivity {

    FlightOrder order;
    /**
     * selections[i] holds the passenger ids chosen for the insurance at index i of
     * order.insurances.
     */
    HashSet<String>[] selections;

    /**
     * The extra keys here are the ones initData reads: the order travels as a Parcelable and the
     * set array as a Serializable.
     */
    public static Intent newIntent(Context context, FlightOrder order, HashSet<String>[] selections) {
        Intent intent = new Intent(context, FlightSelectInsuranceActivity.class);
        intent.putExtra("flightOrderData", order);
        intent.putExtra("insuranceSelections", selections);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_select_insurance);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.flightbooking_select_insurance_title);
    }

    @Override
    public void initData() {
        order = getIntent().getParcelableExtra("flightOrderData");
        // The caller's sets are copied, so leaving without confirming changes nothing.
        Object[] given = (Object[]) getIntent().getSerializableExtra("insuranceSelections");
        selections = new HashSet[given.length];
        for (int i = 0; i < given.length; i++) {
            selections[i] = new HashSet<>((HashSet<String>) given[i]);
        }
    }

    @Override
    public void initView() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout_insurance);
        // Only insurances that have a matching selection set are shown. With 3 insurances and 2
        // sets, only the first 2 appear.
        for (int i = 0; i < ListUtils.size(order.insurances) && i < selections.length; i++) {
            FlightOrder.Insurance insurance = order.insurances.get(i);
            TextView name = new TextView(context);
            name.setText(getString(R.string.flightbooking_insurance_item, insurance.name, insurance.price));
            layout.addView(name);
            // Each insurance's set is captured separately, so a checkbox only edits the set of the
            // insurance it sits under.
            final HashSet<String> selected = selections[i];
            for (int j = 0; j < ListUtils.size(order.passengers); j++) {
                final Passenger2 passenger = order.passengers.get(j);
                CheckBox box = new CheckBox(context);
                box.setText(passenger.lastName + "/" + passenger.firstName);
                // The initial state is set before the listener is attached, so building the list
                // never calls the listener.
                box.setChecked(selected.contains(passenger.id));
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Because these are sets, repeated toggles do no harm: adding an id
                            // that is already present, or removing one that is absent, changes
                            // nothing.
                            selected.add(passenger.id);
                        } else {
                            selected.remove(passenger.id);
                        }
                    }
                });
                layout.addView(box);
            }
        }
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole array is posted, untouched sets included, so receivers can match each
                // set to order.insurances by index.
                eventBus.post(new TagSetsHolder(selections));
                finish();
            }
        });
    }
}
