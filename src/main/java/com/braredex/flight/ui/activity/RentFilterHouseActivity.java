/*
 * Lets the user edit a rental-housing filter and hands the result back over an event bus. A
 * RentFilter arrives in the intent and drives everything. onCreate maps its string codes onto
 * checkboxes and section visibility, then setupSeekBars builds the price and distance range bars
 * from its limits and selected values. The bar listeners write the selections back into that same
 * rentFilter and into the text labels. The view-house button reads the checkboxes and parses the
 * labels back into numbers. It then posts a new RentFilter inside a CabinHolder and closes the
 * screen, while the right-hand text acts as a reset to the full ranges.
 */
package com.braredex.flight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.CabinHolder;
import com.braredex.flight.model.RentFilter;
import com.braredex.flight.ui.view.RangeSeekBar;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

public class RentFilterHouseActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rent)
    CheckBox rent;
    @BindView(R.id.apt)
    CheckBox apt;
    @BindView(R.id.rent_entire)
    CheckBox rentEntire;
    @BindView(R.id.rent_share)
    CheckBox rentShare;
    @BindView(R.id.rent_type_layout)
    LinearLayout rentTypeLayout;
    @BindView(R.id.price1)
    TextView price1;
    @BindView(R.id.price2)
    TextView price2;
    @BindView(R.id.hydro_power)
    CheckBox hydroPower;
    @BindView(R.id.furnishing)
    CheckBox furnishing;
    @BindView(R.id.rent_facility_layout)
    LinearLayout rentFacilityLayout;
    @BindView(R.id.activity_rent_filter_house)
    LinearLayout activityRentFilterHouse;
    @BindView(R.id.btn_view_house)
    Button mBtnViewHouse;
    @BindView(R.id.distance1)
    TextView mDistance1;
    @BindView(R.id.distance2)
    TextView mDistance2;
    @BindView(R.id.seekbar_price)
    LinearLayout mSeekbarPrice;
    @BindView(R.id.seekbar_distance)
    LinearLayout mSeekbarDistance;

    /**
     * Copied from rentFilter each time setupSeekBars runs, so the posted result carries the limits
     * the bars were actually built with.
     */
    private int minPriceLimit, maxPriceLimit;
    private int minDistanceLimit, maxDistanceLimit;
    public RentFilter rentFilter;
    /**
     * Filled only at submit time, by parsing the label text rather than reading the bars.
     */
    private int selectedMinPrice, selectedMaxPrice;
    private int selectedMinDistance, selectedMaxDistance;
    /**
     * roomType starts at "0" (both room kinds); houseType has no default and is set from the house
     * checkboxes at submit.
     */
    private String roomType = "0", houseType;
    private String furnishingValue = "0";
    private String hydroPowerValue = "0";

    /**
     * The extra key must match the one readIntentExtras reads, or rentFilter comes back null.
     */
    public static Intent createIntent(BaseActivity activity, RentFilter rentFilter) {
        Intent rentFilterHouseIntent = new Intent(activity, RentFilterHouseActivity.class);
        rentFilterHouseIntent.putExtra("rentFilterBean", rentFilter);
        return rentFilterHouseIntent;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void readIntentExtras() {
        // Must have run before onCreate's body, which dereferences rentFilter straight away and
        // would throw on null.
        rentFilter = getIntent().getParcelableExtra("rentFilterBean");
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_filter_house);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("重置");

        // house type: "0" = both, "1" = rent only, "3" = apartment only
        if ("0".equals(rentFilter.houseType)) {
            rent.setChecked(true);
            apt.setChecked(true);
            rentEntire.setChecked(true);
            rentShare.setChecked(true);
            rentTypeLayout.setVisibility(View.GONE);
            rentFacilityLayout.setVisibility(View.GONE);
        } else if ("1".equals(rentFilter.houseType)) {
            rent.setChecked(true);
            apt.setChecked(false);
            rentTypeLayout.setVisibility(View.VISIBLE);
            rentFacilityLayout.setVisibility(View.VISIBLE);
            // room type: "0" = both, "1" = entire, "2" = shared
            if ("0".equals(rentFilter.roomType)) {
                rentEntire.setChecked(true);
                rentShare.setChecked(true);
            } else if ("1".equals(rentFilter.roomType)) {
                rentEntire.setChecked(true);
                rentShare.setChecked(false);
            } else if ("2".equals(rentFilter.roomType)) {
                rentEntire.setChecked(false);
                rentShare.setChecked(true);
            }
        } else if ("3".equals(rentFilter.houseType)) {
            rent.setChecked(false);
            apt.setChecked(true);
            rentEntire.setChecked(true);
            rentShare.setChecked(true);
            rentTypeLayout.setVisibility(View.GONE);
            rentFacilityLayout.setVisibility(View.GONE);
        }
        // Values other than "0" or "1" leave the checkbox as the layout set it.
        if ("0".equals(rentFilter.hydroPowerValue)) {
            hydroPower.setChecked(false);
        } else if ("1".equals(rentFilter.hydroPowerValue)) {
            hydroPower.setChecked(true);
        }
        if ("0".equals(rentFilter.furnishingValue)) {
            furnishing.setChecked(false);
        } else if ("1".equals(rentFilter.furnishingValue)) {
            furnishing.setChecked(true);
        }
        // Built last so the labels and bars reflect the incoming selected values.
        setupSeekBars();
    }

    @OnClick({R.id.tv_right, R.id.rent, R.id.apt, R.id.rent_entire, R.id.rent_share, R.id.hydro_power,
            R.id.furnishing, R.id.btn_view_house})
    public void onClick(View view) {
        // For checkboxes, the click arrives after the box has toggled, so isChecked() already
        // gives the new state.
        switch (view.getId()) {
            case R.id.btn_view_house:
                // Order matters, because each later test overrides the earlier one. Rent alone
                // gives "1" and apartment alone gives "3". With both checked, the value passes
                // through "1" and "3" before ending at "0".
                if (rent.isChecked()) {
                    houseType = "1";
                }
                if (apt.isChecked()) {
                    houseType = "3";
                }
                if (rent.isChecked() && apt.isChecked()) {
                    houseType = "0";
                }
                // The same override pattern applies to rooms: entire gives "1", shared gives "2",
                // and both give "0". With neither checked, a message is shown and nothing is
                // posted, so the screen stays open.
                if (rentEntire.isChecked() || rentShare.isChecked()) {
                    if (rentEntire.isChecked()) {
                        roomType = "1";
                    }
                    if (rentShare.isChecked()) {
                        roomType = "2";
                    }
                    if (rentEntire.isChecked() && rentShare.isChecked()) {
                        roomType = "0";
                    }

                } else {
                    ToastUtils.showMessage("请选择出租类型");
                    return;
                }
                // The labels hold the unit followed by a number, so the unit is stripped before
                // parsing. For example, with unit "$" the label "$1200" becomes 1200. Any
                // fractional part would be truncated by the int cast.
                selectedMinPrice = (int) Double.parseDouble(price1.getText().toString().replace(rentFilter.priceUnit, ""));
                selectedMaxPrice = (int) Double.parseDouble(price2.getText().toString().replace(rentFilter.priceUnit, ""));
                // Distance labels end in "km", matching the suffix setupSeekBars appends.
                selectedMinDistance = (int) Double.parseDouble(mDistance1.getText().toString().replace("km", ""));
                selectedMaxDistance = (int) Double.parseDouble(mDistance2.getText().toString().replace("km", ""));
                if (hydroPower.isChecked()) {
                    hydroPowerValue = "1";
                } else {
                    hydroPowerValue = "0";
                }
                if (furnishing.isChecked()) {
                    furnishingValue = "1";
                } else {
                    furnishingValue = "0";
                }
                // Subscribers to the event bus receive the filter through this holder's filter
                // field; the activity finishes right after posting.
                CabinHolder cabinHolder = new CabinHolder();
                // A fresh object is posted rather than the rentFilter from the intent.
                RentFilter result = new RentFilter();
                result.priceUnit = rentFilter.priceUnit;
                result.houseType = houseType;
                result.roomType = roomType;
                // These limit fields hold the values setupSeekBars copied from rentFilter.
                result.minPriceLimit = minPriceLimit;
                result.maxPriceLimit = maxPriceLimit;
                result.minDistanceLimit = minDistanceLimit;
                result.maxDistanceLimit = maxDistanceLimit;
                result.selectedMinPrice = selectedMinPrice;
                result.selectedMaxPrice = selectedMaxPrice;
                result.selectedMinDistance = selectedMinDistance;
                result.selectedMaxDistance = selectedMaxDistance;
                result.hydroPowerValue = hydroPowerValue;
                result.furnishingValue = furnishingValue;
                cabinHolder.filter = result;
                eventBus.post(cabinHolder);
                finish();
                break;
            // Reset first moves the stored selections to the full limits. setupSeekBars then
            // rebuilds both bars and labels from them. houseType and roomType need no reset here
            // because submit recomputes them from the boxes.
            case R.id.tv_right:
                rent.setChecked(true);
                apt.setChecked(true);
                rentEntire.setChecked(true);
                rentShare.setChecked(true);
                rentTypeLayout.setVisibility(View.GONE);
                rentFacilityLayout.setVisibility(View.GONE);
                rentFilter.selectedMinPrice = minPriceLimit;
                rentFilter.selectedMaxPrice = maxPriceLimit;
                rentFilter.selectedMinDistance = minDistanceLimit;
                rentFilter.selectedMaxDistance = maxDistanceLimit;
                setupSeekBars();
                hydroPower.setChecked(false);
                furnishing.setChecked(false);
                break;
            // Unchecking rent while apartment is already off re-checks rent, so at least one house
            // type stays selected. Whenever apartment is included, the room-type and facility
            // sections hide and reset to all rooms and no facilities. This matches how onCreate
            // shows them only for rent alone.
            case R.id.rent:
                if (!rent.isChecked() && !apt.isChecked()) {
                    rent.setChecked(true);
                }
                if (apt.isChecked()) {
                    rentEntire.setChecked(true);
                    rentShare.setChecked(true);
                    hydroPower.setChecked(false);
                    furnishing.setChecked(false);
                    rentTypeLayout.setVisibility(View.GONE);
                    rentFacilityLayout.setVisibility(View.GONE);
                } else {
                    rentTypeLayout.setVisibility(View.VISIBLE);
                    rentFacilityLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.apt:
                // Mirrors the rent case from the apartment side. Sections show only when rent ends
                // up as the sole house type.
                if (apt.isChecked()) {
                    if (rent.isChecked()) {
                        rentEntire.setChecked(true);
                        rentShare.setChecked(true);
                        hydroPower.setChecked(false);
                        furnishing.setChecked(false);
                        rentTypeLayout.setVisibility(View.GONE);
                        rentFacilityLayout.setVisibility(View.GONE);
                    } else {
                        rentTypeLayout.setVisibility(View.VISIBLE);
                        rentFacilityLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Both boxes are off here, so the sections hide now and the check below
                    // restores apartment, leaving an apartment-only state.
                    if (!rent.isChecked()) {
                        rentEntire.setChecked(true);
                        rentShare.setChecked(true);
                        hydroPower.setChecked(false);
                        furnishing.setChecked(false);
                        rentTypeLayout.setVisibility(View.GONE);
                        rentFacilityLayout.setVisibility(View.GONE);
                    } else {
                        rentTypeLayout.setVisibility(View.VISIBLE);
                        rentFacilityLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (!apt.isChecked() && !rent.isChecked()) {
                    apt.setChecked(true);
                }
                break;
        }
    }

    @Override
    public void loadData(int flag) {

    }

    private void setupSeekBars() {
        // Clearing first keeps a repeated call, such as the reset, from stacking a second bar
        // beside the old one.
        mSeekbarPrice.removeAllViews();
        minPriceLimit = rentFilter.minPriceLimit;
        maxPriceLimit = rentFilter.maxPriceLimit;
        int min = rentFilter.selectedMinPrice;
        int max = rentFilter.selectedMaxPrice;
        final String unit = rentFilter.priceUnit;
        // The label format (unit then number) is what the submit handler strips and parses back.
        price1.setText(unit + min);
        price2.setText(unit + max);
        final RangeSeekBar<Integer> seekBar = new RangeSeekBar<>(minPriceLimit, maxPriceLimit, context);
        seekBar.setSelectedMinValue(min);
        seekBar.setSelectedMaxValue(max);

        // Writing into rentFilter lets a later rebuild start from the user's current choice. The
        // labels updated here are the source the submit handler reads.
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                rentFilter.selectedMinPrice = minValue;
                rentFilter.selectedMaxPrice = maxValue;

                price1.setText(unit + minValue.toString().trim());
                if (maxPriceLimit == Integer.parseInt(maxValue.toString())) {
                    price2.setText(unit + maxValue.toString().trim());
                } else {
                    price2.setText(unit + maxValue.toString().trim());
                }
            }
        });
        mSeekbarPrice.addView(seekBar);

        // The distance bar follows the same steps as the price bar, with a "km" suffix instead of
        // a unit prefix.
        mSeekbarDistance.removeAllViews();
        minDistanceLimit = rentFilter.minDistanceLimit;
        maxDistanceLimit = rentFilter.maxDistanceLimit;
        int minDistance = rentFilter.selectedMinDistance;
        int maxDistance = rentFilter.selectedMaxDistance;
        mDistance1.setText(minDistance + "km");
        mDistance2.setText(maxDistance + "km");
        final RangeSeekBar<Integer> distanceSeekBar = new RangeSeekBar<>(minDistanceLimit, maxDistanceLimit, context);
        distanceSeekBar.setSelectedMinValue(minDistance);
        distanceSeekBar.setSelectedMaxValue(maxDistance);

        distanceSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                rentFilter.selectedMinDistance = minValue;
                rentFilter.selectedMaxDistance = maxValue;

                mDistance1.setText(minValue.toString().trim() + "km");
                if (maxDistanceLimit == Integer.parseInt(maxValue.toString())) {
                    mDistance2.setText(maxValue.toString().trim() + "km");
                } else {
                    mDistance2.setText(maxValue.toString().trim() + "km");
                }
            }
        });
        mSeekbarDistance.addView(distanceSeekBar);
    }
}
