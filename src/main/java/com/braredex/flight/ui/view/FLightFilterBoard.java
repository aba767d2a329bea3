/*
 * Shows a full-screen popup where the user edits flight search filters (a non-stop switch, two
 * hour-range tabs and four multi-choice lists) on a private copy of a FilterState. The copy
 * reaches the FilterListener only when the enter view is clicked. One of six tab panels is
 * selected at a time, and refreshSelection redraws the switch, range bars or list for that tab
 * from the copy. Range-bar and list listeners write straight into the copy and then call
 * updateSignVisibility, so each tab's marker shows whether its filter differs from the default.
 */
package com.braredex.flight.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appyvet.rangebar.RangeBar;
import com.braredex.flight.model.FilterState;
import com.braredex.flight.model.FlightSearch;
import com.braredex.melbourne.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

public class FLightFilterBoard extends PopupWindow {

    /**
     * Receives the edited copy when the enter view is clicked; it is not called on cancel or when
     * the popup is dismissed any other way.
     */
    public interface FilterListener {
        void onConfirm(FilterState filterState);
    }

    private FlightSearch params;
    /**
     * Private copy of the caller's FilterState. Every control edits this object, and this same
     * instance is passed to onConfirm, so the caller's original is never changed by this class.
     */
    private final FilterState filterData;
    private final FilterListener listener;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.withdrawals_price)
    TextView reset;
    @BindView(R.id.enter)
    TextView enter;
    @BindView(R.id.withdrawals_status)
    SwitchCompat swNonStop;
    @BindView(R.id.withdrawals_type)
    LinearLayout selectBtGroup;
    @BindView(R.id.start_time_range)
    RelativeLayout flightCompany;
    @BindView(R.id.withdrawals_time)
    RelativeLayout startTimeRange;
    @BindView(R.id.sw_non_stop)
    RelativeLayout arriveTimeRange;
    @BindView(R.id.arrive_time_range)
    RelativeLayout airport;
    @BindView(R.id.iv_transfer)
    RelativeLayout flightModel;
    @BindView(R.id.flight_model_sign)
    FrameLayout filterFrameLayout;
    @BindView(R.id.airport)
    RelativeLayout transitCity;
    @BindView(R.id.arrive_time_range_sign)
    CounterView airportSign;
    @BindView(R.id.tv7)
    CounterView transitCitySign;
    @BindView(R.id.fight_company_sign)
    CounterView flightModelSign;
    @BindView(R.id.start_time_range_sign)
    CounterView flightCompanySign;
    @BindView(R.id.reset)
    CounterView startTimeRangeSign;
    @BindView(R.id.select_bt_group)
    CounterView arriveTimeRangeSign;
    @BindView(R.id.filter_frame_layout)
    RangeBar rangeBarReturn;
    @BindView(R.id.transit_city_sign)
    RangeBar rangeBarGo;
    @BindView(R.id.tv8)
    LinearLayout timeRangeLayout;
    @BindView(R.id.tv1)
    TextView goLabel;
    @BindView(R.id.tv2)
    TextView returnLabel;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.fight_company)
    TextView tv7;
    @BindView(R.id.airport_sign)
    TextView tv8;
    @BindView(R.id.transit_city)
    ListView multiChoiceLv;
    /**
     * Used to inflate the layout, to read the no-limit string and, in show, as the source of the
     * window the popup is anchored to.
     */
    private Activity activity;
    /**
     * One adapter shared by all four list tabs; refreshSelection swaps in the data of whichever
     * list tab is selected.
     */
    private ChoiceAdapter choiceAdapter;

    public FLightFilterBoard(Activity context, FlightSearch param, FilterState filterState, FilterListener callback) {
        super(context);
        this.activity = context;
        this.params = param;
        // Work on a copy so changes are only handed out on confirm
        Parcel dst = Parcel.obtain();
        // The write-then-read round trip through a Parcel builds a separate FilterState with the
        // same contents.
        filterState.writeToParcel(dst, 0);
        // Rewinds to the start so createFromParcel reads what writeToParcel just wrote; without it
        // the read would begin at the end of the data.
        dst.setDataPosition(0);
        this.filterData = FilterState.CREATOR.createFromParcel(dst);
        // The parcel goes back to the pool only after the copy has been read out of it.
        dst.recycle();
        this.listener = callback;
        // Must run after params is set, because initView reads params.oneWay.
        initView(activity);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_filter, null);
        this.setContentView(view);
        // A click on the root view dismisses the popup without confirming, so the copy's edits are
        // dropped.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Every @BindView field is null until this binding runs, so no view may be touched above
        // this line.
        ButterKnife.bind(this, view);
        this.setAnimationStyle(R.style.pop_animation);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(null);
        // Focusable lets the popup receive key events such as back.
        this.setFocusable(true);
        this.setTouchable(true);
        // Starts on the startTimeRange tab, so the first refreshSelection shows the time layout
        // with slots 0 and 1 of the hour arrays.
        startTimeRange.setSelected(true);
        swNonStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes only to the copy; the caller sees it on confirm.
                filterData.nonStopOnly = isChecked;
            }
        });
        final RangeBar.PinTextFormatter pinTextFormatter = new RangeBar.PinTextFormatter() {
            @Override
            public String getText(String value) {
                // A pin value of "6" is shown as "6:00".
                return value + ":00";
            }
        };
        // The second bar and its two labels are hidden when params.oneWay is true.
        rangeBarReturn.setVisibility((params.oneWay) ? View.GONE : View.VISIBLE);
        goLabel.setVisibility((params.oneWay) ? View.GONE : View.VISIBLE);
        returnLabel.setVisibility((params.oneWay) ? View.GONE : View.VISIBLE);
        rangeBarGo.setPinTextFormatter(pinTextFormatter);
        rangeBarReturn.setPinTextFormatter(pinTextFormatter);
        // Pin indices are stored as they are, in a pair of slots chosen by the selected tab: slots
        // 0 and 1 for startTimeRange, slots 2 and 3 for arriveTimeRange. With a list tab selected
        // nothing is stored, but the markers are still refreshed. Dragging to pins 6 and 18 on the
        // startTimeRange tab gives goHours[0] = 6 and goHours[1] = 18.
        rangeBarGo.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                if (FLightFilterBoard.this.startTimeRange.isSelected()) {
                    FLightFilterBoard.this.filterData.goHours[0] = leftPinIndex;
                    FLightFilterBoard.this.filterData.goHours[1] = rightPinIndex;
                }
                if (FLightFilterBoard.this.arriveTimeRange.isSelected()) {
                    FLightFilterBoard.this.filterData.goHours[2] = leftPinIndex;
                    FLightFilterBoard.this.filterData.goHours[3] = rightPinIndex;
                }
                updateSignVisibility();
            }
        });
        // Same slot rule as the first bar, applied to returnHours.
        rangeBarReturn.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                if (FLightFilterBoard.this.startTimeRange.isSelected()) {
                    FLightFilterBoard.this.filterData.returnHours[0] = leftPinIndex;
                    FLightFilterBoard.this.filterData.returnHours[1] = rightPinIndex;
                }
                if (FLightFilterBoard.this.arriveTimeRange.isSelected()) {
                    FLightFilterBoard.this.filterData.returnHours[2] = leftPinIndex;
                    FLightFilterBoard.this.filterData.returnHours[3] = rightPinIndex;
                }
                updateSignVisibility();
            }
        });
        choiceAdapter = new ChoiceAdapter();
        // Row 0 is the no-limit row: clicking it empties the chosen set, and any other row toggles
        // its text in the set. The set is the FilterState's own chosen set, so this edits
        // filterData directly; clicking an unchosen airline row adds its text to
        // filterData.chosenAirlines.
        multiChoiceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashSet<String> selectedSet = choiceAdapter.getSelectedSet();
                if (position == 0) {
                    selectedSet.clear();
                } else {
                    String text = choiceAdapter.getItemText(position);
                    if (selectedSet.contains(text)) {
                        selectedSet.remove(text);
                    } else {
                        selectedSet.add(text);
                    }
                }
                updateSignVisibility();
                // Redraws the rows so their highlight follows the updated set.
                choiceAdapter.notifyDataSetChanged();
            }
        });
        multiChoiceLv.setAdapter(choiceAdapter);
        // Runs after the adapter is attached, since a list tab would call setData on it.
        refreshSelection();
    }

    /**
     * A marker is hidden while its filter is at its default: the full 0-24 span on both bars, or
     * an empty set. For example, goHours {6, 24, 0, 24} with default returnHours shows
     * startTimeRangeSign.
     */
    private void updateSignVisibility() {
        startTimeRangeSign.setVisibility((filterData.goHours[0] == 0 && filterData.goHours[1] == 24
                && filterData.returnHours[0] == 0 && filterData.returnHours[1] == 24) ? View.GONE : View.VISIBLE);
        arriveTimeRangeSign.setVisibility((filterData.goHours[2] == 0 && filterData.goHours[3] == 24
                && filterData.returnHours[2] == 0 && filterData.returnHours[3] == 24) ? View.GONE : View.VISIBLE);
        flightCompanySign.setVisibility((filterData.chosenAirlines.size() == 0) ? View.GONE : View.VISIBLE);
        airportSign.setVisibility((filterData.chosenAirports.size() == 0) ? View.GONE : View.VISIBLE);
        flightModelSign.setVisibility((filterData.chosenAircraftModels.size() == 0) ? View.GONE : View.VISIBLE);
        transitCitySign.setVisibility((filterData.chosenTransferCities.size() == 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * Redraws the controls from filterData for the selected tab: the switch, whether the time
     * layout or the list is visible, then the pin positions or the list data. After any tab click
     * exactly one panel is selected, so at most one of the branches below runs. At start-up no
     * list tab is selected, so the adapter keeps its empty data and shows only the no-limit row.
     */
    private void refreshSelection() {
        // If the value changes, setChecked fires the switch listener, which writes the same value
        // back to filterData.
        this.swNonStop.setChecked(filterData.nonStopOnly);
        boolean isTime = this.startTimeRange.isSelected() || this.arriveTimeRange.isSelected();
        timeRangeLayout.setVisibility(isTime ? View.VISIBLE : View.GONE);
        multiChoiceLv.setVisibility(isTime ? View.GONE : View.VISIBLE);
        if (this.startTimeRange.isSelected()) {
            // The bars always show the pair of slots belonging to the selected tab; switching tabs
            // moves the pins to the other pair.
            rangeBarGo.setRangePinsByIndices(filterData.goHours[0], filterData.goHours[1]);
            rangeBarReturn.setRangePinsByIndices(filterData.returnHours[0], filterData.returnHours[1]);
        }
        if (this.arriveTimeRange.isSelected()) {
            rangeBarGo.setRangePinsByIndices(filterData.goHours[2], filterData.goHours[3]);
            rangeBarReturn.setRangePinsByIndices(filterData.returnHours[2], filterData.returnHours[3]);
        }
        if (this.flightCompany.isSelected()) {
            choiceAdapter.setData(filterData.allAirlines, filterData.chosenAirlines);
        }
        if (this.airport.isSelected()) {
            choiceAdapter.setData(filterData.allAirports, filterData.chosenAirports);
        }
        if (this.flightModel.isSelected()) {
            choiceAdapter.setData(filterData.allAircraftModels, filterData.chosenAircraftModels);
        }
        if (this.transitCity.isSelected()) {
            choiceAdapter.setData(filterData.allTransferCities, filterData.chosenTransferCities);
        }
    }

    /**
     * Anchored to the bottom of the activity's decor view; with width and height set to match
     * parent, it covers the window.
     */
    public void show() {
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.cancel, R.id.withdrawals_price, R.id.enter, R.id.withdrawals_time, R.id.sw_non_stop, R.id.start_time_range, R.id.arrive_time_range, R.id.iv_transfer, R.id.airport})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enter:
                // The popup is dismissed before the listener receives the copy.
                dismiss();
                listener.onConfirm(filterData);
                break;
            case R.id.cancel:
                // Dismissing drops the edited copy; the caller's FilterState was never modified.
                dismiss();
                break;
            case R.id.withdrawals_price: // 重置
                // Restores filterData, then redraws the controls of the selected tab from it.
                filterData.reset();
                refreshSelection();
                break;
            case R.id.iv_transfer:
            case R.id.withdrawals_time: // 时间
            case R.id.sw_non_stop: // 时间
            case R.id.start_time_range:
            case R.id.arrive_time_range:
            case R.id.airport:
                // Marks exactly one of the six panels as selected, the one whose id was clicked,
                // then redraws for it. Clicking R.id.sw_non_stop selects arriveTimeRange and
                // clears the other five.
                startTimeRange.setSelected(view.getId() == R.id.withdrawals_time);
                arriveTimeRange.setSelected(view.getId() == R.id.sw_non_stop);
                flightCompany.setSelected(view.getId() == R.id.start_time_range);
                airport.setSelected(view.getId() == R.id.arrive_time_range);
                flightModel.setSelected(view.getId() == R.id.iv_transfer);
                transitCity.setSelected(view.getId() == R.id.airport);
                refreshSelection();
                break;
        }
    }

    /**
     * Lists a no-limit row at position 0 followed by the items of one list tab in insertion order.
     * getCount is therefore the item count plus one, and row n shows items[n - 1]. selected is the
     * tab's chosen set taken from filterData, so changes to it land in filterData.
     */
    class ChoiceAdapter extends BaseAdapter {
        ArrayList<String> items = new ArrayList<>();
        private LinkedHashSet<String> allItems = new LinkedHashSet<>();
        private HashSet<String> selected = new HashSet<>();

        public String getItemText(int position) {
            return (position == 0) ? activity.getString(R.string.no_limit) : items.get(position - 1);
        }

        public HashSet<String> getSelectedSet() {
            return selected;
        }

        /**
         * Keeps references to both sets; the items list is a fresh snapshot so rows can be read by
         * index.
         */
        public void setData(LinkedHashSet<String> allItems, HashSet<String> selected) {
            this.allItems = allItems;
            this.selected = selected;
            items = new ArrayList<>(allItems);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return allItems.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return getItemText(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click listener works from the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when there is no recycled view to reuse.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_multi_choice_layout, null);
            }
            CheckedTextView tv = (CheckedTextView) convertView.findViewById(R.id.name);
            tv.setText(getItemText(position));
            if (position == 0) {
                // The no-limit row is highlighted when the set is empty, which matches what
                // clicking it does.
                tv.setSelected(selected.size() == 0);
            } else {
                // Other rows are highlighted when their text is in the chosen set, so list text is
                // compared as plain strings.
                tv.setSelected(selected.contains(getItemText(position)));
            }
            return convertView;
        }
    }

}
