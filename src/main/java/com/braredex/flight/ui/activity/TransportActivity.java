/*
 * Screen for entering an airport transfer in one of two directions, chosen by a radio group, with
 * one TransportBooking object per direction. currentBean() picks the booking for the checked
 * button, and every edit writes into that booking: place events, the date dialog followed by the
 * time dialog, and taps on history entries. initView's history row reads historyList, which
 * initData fills along with an optional pair of bookings from the intent. Search checks the flight
 * number, time and both places in that order, then opens the use-car screen with the current
 * booking and adds it to the saved history.
 */
package com.braredex.flight.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.PlaceSelectedEvent;
import com.braredex.flight.event.TextTriple;
import com.braredex.flight.model.TransportBooking;
import com.braredex.flight.util.DateUtils;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.PreferenceUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 机场接送页面
 */

public class TransportActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.left_gradient_layout)
    View leftGradientLayout;
    @BindView(R.id.right_gradient_layout)
    View rightGradientLayout;

    /**
     * There are two independent bookings. currentBean() returns primaryBean when transport_type1
     * is checked and secondaryBean otherwise, so switching tabs keeps what was entered for each
     * direction.
     */
    public TransportBooking primaryBean = new TransportBooking("1");
    public TransportBooking secondaryBean = new TransportBooking("2");

    /**
     * initData reads this list back and uses it only when it holds exactly two bookings: the first
     * becomes primaryBean and the second becomes secondaryBean.
     */
    public static Intent createIntent(Context context, ArrayList<TransportBooking> beans) {
        Intent intent = new Intent(context, TransportActivity.class);
        intent.putParcelableArrayListExtra("beans", beans);
        return intent;
    }

    @BindView(R.id.transport_select_layout)
    RadioGroup transportSelectLayout;
    @BindView(R.id.start_place)
    TextView startPlace;
    @BindView(R.id.arrive_place)
    TextView arrivePlace;
    @BindView(R.id.select_time)
    TextView time;
    @BindView(R.id.time_hint)
    TextView timeHint;
    @BindView(R.id.history_text_layout)
    LinearLayout historyTextLayout;
    @BindView(R.id.transport_type1)
    RadioButton transportType1;
    @BindView(R.id.transport_type2)
    RadioButton transportType2;
    @BindView(R.id.flight_num)
    EditText flightNum;
    @BindView(R.id.my_flight)
    Button myFlight;
    @BindView(R.id.history_scroll_layout)
    HorizontalScrollView historyScrollLayout;
    @BindView(R.id.history_layout)
    RelativeLayout historyLayout;
    @BindView(R.id.clear_history)
    ImageView clearHistory;
    @BindView(R.id.search)
    ImageView search;

    /**
     * Shown only from the date dialog's callback, so a time is always picked after a date.
     */
    private TimePickerDialog timePickerDialog;
    public DatePickerDialog datePickerDialog;


    /**
     * These are written by the date dialog and read by the time dialog. The month stays
     * zero-based, as Calendar expects.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;

    /**
     * Loaded from preferences under the key that the clear and search branches also use;
     * refreshHistory renders it.
     */
    List<TransportBooking> historyList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_transport);
    }

    private void setCompoundDrawable(TextView textView, int resId) {
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set to
        // the minimum size first; otherwise the icon could be drawn with zero size. The drawable
        // goes on the left.
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    private void showSearchInfo() {
        // This reads currentBean() each time, so it shows the booking for whichever tab is checked
        // when it runs.
        flightNum.setText(currentBean().flightNumber);
        startPlace.setText(currentBean().startPlace);
        arrivePlace.setText(currentBean().arrivePlace);
    }

    private void refreshHistory() {
        // Child 0 is a fixed view that is kept. Only the entries added from index 1 onward are
        // removed; for example, 4 children means 3 are removed starting at index 1.
        if (historyTextLayout.getChildCount() > 1) {
            historyTextLayout.removeViews(1, historyTextLayout.getChildCount() - 1);
        }
        if (ListUtils.isEmpty(historyList)) {
            // INVISIBLE keeps the row's space in the layout, where GONE would let the content
            // below move up.
            historyLayout.setVisibility(View.INVISIBLE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            // Each entry is inserted at index 1, so the list [A, B, C] is shown as child 0, then
            // C, B, A, with the last item first.
            for (int i = 0; i < historyList.size(); i++) {
                final TransportBooking booking = historyList.get(i);
                final TextView textView = (TextView) View.inflate(mContext, R.layout.item_history_text_view, null);
                // history entries never carry over the previously chosen time
                booking.timeMillis = 0;
                // An empty carTime stops search at the time check, so a chosen history entry
                // needs a new time before it can be submitted.
                booking.carTime = "";
                // The label is the flight number plus the start place for type "1" and the arrive
                // place otherwise. Going by the hints set in initView, that is the airport side in
                // both directions.
                textView.setText(booking.flightNumber + " " + (TextUtils.equals(booking.transportType, "1") ? booking.startPlace : booking.arrivePlace));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(booking.transportType, "1")) {
                            // The history object itself becomes the tab's booking, so later edits
                            // on this tab also change that list entry.
                            primaryBean = booking;
                            // RadioGroup.check does not call the change listener when this button
                            // is already checked, which is why the icons are also set directly
                            // here.
                            transportSelectLayout.check(R.id.transport_type1);
                            setCompoundDrawable(flightNum, R.drawable.jiantou_right_black);
                            setCompoundDrawable(startPlace, R.drawable.submit_success);
                            setCompoundDrawable(arrivePlace, R.drawable.loading3);
                        } else {
                            secondaryBean = booking;
                            transportSelectLayout.check(R.id.transport_type2);
                            setCompoundDrawable(flightNum, R.drawable.shop_mp);
                            setCompoundDrawable(startPlace, R.drawable.loading3);
                            setCompoundDrawable(arrivePlace, R.drawable.submit_success);
                        }
                        showSearchInfo();
                    }
                });
                // Inserting after the fixed first child keeps that child at the front of the row.
                historyTextLayout.addView(textView, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Subscribe
    public void onCitySelected(TextTriple event) {
    }

    public TransportBooking currentBean() {
        // Any checked id other than transport_type1, including -1 when nothing is checked, gives
        // secondaryBean.
        return transportSelectLayout.getCheckedRadioButtonId() == R.id.transport_type1 ? primaryBean : secondaryBean;
    }

    /**
     * Zero or a negative value only clears the display; the bean keeps its old timeMillis and
     * carTime. The display omits seconds, while carTime includes them.
     */
    public void updateTime(long time) {
        if (time > 0) {
            currentBean().timeMillis = time;
            this.time.setText(com.braredex.flight.util.DateUtils.format(time, "yyyy-MM-dd HH:mm"));
            timeHint.setVisibility(View.VISIBLE);
            currentBean().carTime = com.braredex.flight.util.DateUtils.format(time, "yyyy-MM-dd HH:mm:ss");
        } else {
            timeHint.setVisibility(View.GONE);
            this.time.setText("");
        }
    }

    @Override
    public void loadData(int flag) {

    }

    @Override
    public void initData() {
        // The same key is removed by the clear branch and appended to by search.
        historyList = PreferenceUtils.getList(mContext, "transportSearchHistoryBean", TransportBooking.class);
        ArrayList<TransportBooking> beans = getIntent().getParcelableArrayListExtra("beans");
        // Any other count keeps the two new default bookings.
        if (ListUtils.size(beans) == 2) {
            primaryBean = beans.get(0);
            secondaryBean = beans.get(1);
        }
    }

    @Override
    public void initView() {
        refreshHistory();
        // On each tab change the hints and icons swap, and the fields and time display are
        // reloaded from that tab's booking. A timeMillis of 0 only clears the time text.
        transportSelectLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.transport_type1:
                        startPlace.setHint(R.string.start_airport);
                        arrivePlace.setHint(R.string.arrive_place);
                        flightNum.setHint("航班号（落地航班）");
                        setCompoundDrawable(flightNum, R.drawable.jiantou_right_black);
                        setCompoundDrawable(startPlace, R.drawable.submit_success);
                        setCompoundDrawable(arrivePlace, R.drawable.loading3);
                        break;
                    case R.id.transport_type2:
                        startPlace.setHint(R.string.start_place);
                        arrivePlace.setHint(R.string.arrive_airport);
                        flightNum.setHint("航班号（起飞航班）");
                        setCompoundDrawable(flightNum, R.drawable.shop_mp);
                        setCompoundDrawable(startPlace, R.drawable.loading3);
                        setCompoundDrawable(arrivePlace, R.drawable.submit_success);
                        break;
                }
                showSearchInfo();
                updateTime(currentBean().timeMillis);
            }
        });
        // Checking after the listener is attached lets it fill in the first tab, but only if the
        // layout has not already checked this button.
        transportSelectLayout.check(R.id.transport_type1);

        // The dialogs take their starting values from this calendar before it is moved forward to
        // set the date limits. Calls to set() change it, so this order matters.
        final Calendar pickerCalendar = Calendar.getInstance();

        timePickerDialog = new TimePickerDialog(mContext,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        Calendar calendar = Calendar.getInstance();
                        // The month is zero-based, as the date dialog delivers it. set() leaves
                        // seconds and milliseconds at the current time, so they appear in
                        // carTime.
                        calendar.set(selectedYear, selectedMonth, selectedDay, hourOfDay, minute);
                        updateTime(calendar.getTimeInMillis());
                    }
                },
                pickerCalendar.get(Calendar.HOUR_OF_DAY),
                pickerCalendar.get(Calendar.MINUTE), true);

        // Picking a date only stores it and opens the time dialog. The time callback then builds
        // the final timestamp.
        datePickerDialog = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        selectedYear = year;
                        selectedMonth = month;
                        selectedDay = dayOfMonth;
                        timePickerDialog.show();
                    }
                },
                pickerCalendar.get(Calendar.YEAR),
                pickerCalendar.get(Calendar.MONTH),
                pickerCalendar.get(Calendar.DAY_OF_MONTH) + 3);
        // selectable dates range from tomorrow to one year after tomorrow
        pickerCalendar.set(Calendar.DAY_OF_MONTH, pickerCalendar.get(Calendar.DAY_OF_MONTH) + 1);
        // Calendar is lenient, so on the last day of a month the day plus one rolls into the 1st
        // of the next month. The minimum keeps the current time of day.
        datePickerDialog.getDatePicker().setMinDate(pickerCalendar.getTimeInMillis());
        pickerCalendar.set(Calendar.YEAR, pickerCalendar.get(Calendar.YEAR) + 1);
        datePickerDialog.getDatePicker().setMaxDate(pickerCalendar.getTimeInMillis());

        // AllCaps turns typed flight numbers into upper case. setFilters replaces any filters set
        // in the layout.
        flightNum.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    @Override
    public String getTitleText() {
        return getString(R.string.text5_activity_pickupairport);
    }

    @Subscribe
    public void onPlaceSelected(PlaceSelectedEvent event) {
        if (!TextUtils.isEmpty(event.startPlace)) {
            startPlace.setText(event.startPlace);
            currentBean().startPlace = event.startPlace;
        }

        if (!TextUtils.isEmpty(event.arrivePlace)) {
            arrivePlace.setText(event.arrivePlace);
            currentBean().arrivePlace = event.arrivePlace;
        }

        if (!TextUtils.isEmpty(event.cityGps)) {
            currentBean().cityGps = event.cityGps;
        }

        if (!TextUtils.isEmpty(event.startGps)) {
            currentBean().startGps = event.startGps;
        }

        if (!TextUtils.isEmpty(event.endGps)) {
            currentBean().endGps = event.endGps;
        }

        if (!TextUtils.isEmpty(event.airportCode)) {
            currentBean().airportCode = event.airportCode;
        }

        if (!TextUtils.isEmpty(event.startPlaceAddress)) {
            currentBean().startPlaceAddress = event.startPlaceAddress;
        }

        if (!TextUtils.isEmpty(event.arrivePlaceAddress)) {
            currentBean().arrivePlaceAddress = event.arrivePlaceAddress;
        }

        if (!TextUtils.isEmpty(event.placeInfo)) {
            currentBean().placeInfo = event.placeInfo;
        }

        if (!TextUtils.isEmpty(event.cityName)) {
            currentBean().cityName = event.cityName;
        }
    }

    @Override
    @OnClick({R.id.my_flight, R.id.start_place, R.id.arrive_place, R.id.select_time,
            R.id.clear_history, R.id.search})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.my_flight:
                intent = new Intent(this, TransportMyFlightActivity.class);
                intent.putExtra("transportType", currentBean().transportType);
                startActivity(intent);
                break;
            case R.id.start_place:
                // For type "1" the start is picked from airports and the arrival from places. The
                // arrive_place branch below reverses this, and both send the current city and
                // direction.
                if (TextUtils.equals(currentBean().transportType, "1")) {
                    intent = new Intent(this, TransportSelectAirportActivity.class);
                } else {
                    intent = new Intent(this, TransportSelectPlaceActivity.class);
                }
                intent.putExtra("cityGps", currentBean().cityGps);
                intent.putExtra("cityName", currentBean().cityName);
                intent.putExtra("transportType", currentBean().transportType);
                startActivity(intent);
                break;
            case R.id.arrive_place:
                if (TextUtils.equals(currentBean().transportType, "1")) {
                    intent = new Intent(this, TransportSelectPlaceActivity.class);
                } else {
                    intent = new Intent(this, TransportSelectAirportActivity.class);
                }
                intent.putExtra("cityGps", currentBean().cityGps);
                intent.putExtra("cityName", currentBean().cityName);
                intent.putExtra("transportType", currentBean().transportType);
                startActivity(intent);
                break;
            case R.id.select_time:
                // Opens the date dialog; its callback then opens the time dialog.
                datePickerDialog.show();
                break;
            case R.id.clear_history:
                // The stored key is removed first, then the list in memory is emptied, and the row
                // is rebuilt, which hides it because the list is now empty.
                PreferenceUtils.remove(mContext, "transportSearchHistoryBean");
                historyList.clear();
                refreshHistory();
                break;
            case R.id.search:
                // The checks run in order and the first failure shows a toast and stops. The
                // places are checked from the text on screen, but the time is checked from the
                // booking's carTime.
                String flightNumberText = flightNum.getText().toString();
                String startPlaceText = startPlace.getText().toString();
                String arrivePlaceText = arrivePlace.getText().toString();
                if (TextUtils.isEmpty(flightNumberText)) {
                    ToastUtils.showMessage(getString(R.string.text3_activity_pick_up_airport));
                    break;
                }
                if (TextUtils.isEmpty(currentBean().carTime)) {
                    ToastUtils.showMessage(getString(R.string.text5_activity_pick_up_airport));
                    break;
                }
                if (TextUtils.isEmpty(startPlaceText)) {
                    ToastUtils.showMessage(getString(R.string.text6_activity_pick_up_airport));
                    break;
                }
                if (TextUtils.isEmpty(arrivePlaceText)) {
                    ToastUtils.showMessage(getString(R.string.text7_activity_pick_up_airport));
                    break;
                }

                // The typed flight number goes into the booking only when a search passes every
                // check; otherwise the booking keeps its old value.
                currentBean().flightNumber = flightNumberText;
                startActivity(TransportUseCarInfoActivity.newIntent(mContext, currentBean()));
                // Runs after the next screen is started and adds the current booking under the key
                // initData reads, for the next visit.
                PreferenceUtils.addToList(mContext, "transportSearchHistoryBean", historyList, currentBean(), 1);
                break;
            default:
                break;
        }
    }

}
