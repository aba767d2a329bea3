/*
 * Lets the user pick a departure date and, for a round trip, a return date on a calendar, then
 * posts the updated search and closes. initData reads the FlightSearch from the intent. initView
 * seeds the picker and the labels from it and hides the return views for one-way searches. As the
 * picker's controller, the activity handles a single day selection by animating a floating label
 * onto the go field and storing the depart date. A range selection does the same for the return
 * field. Picker input is disabled while each animation runs.
 */
package com.braredex.flight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.FlightSearch;
import com.braredex.flight.event.SearchFilterHolder;
import com.braredex.flight.util.DateUtils;
import com.braredex.melbourne.R;

import java.util.Calendar;

/**
 * Date picker for the go date and, when oneWay is false, the return date. Results go out as a
 * SearchFilterHolder built from searchParam.
 */
public class FlightSelectTimeActivity extends BaseActivity implements DatePickerController {

    @BindView(R.id.cancel)
    TextView  cancel;
    @BindView(R.id.tv_go_time)
    TextView  tvGoTime;
    @BindView(R.id.line)
    View      line;
    @BindView(R.id.tv_return_time)
    TextView  tvReturnTime;
    @BindView(R.id.tv_go_time1)
    TextView  tvGoTime1;
    @BindView(R.id.tv_return_time1)
    TextView  tvReturnTime1;
    @BindView(R.id.pickerView)
    DayPickerView pickerView;
    /**
     * The search read from the intent. The selection callbacks change it in place, and the same
     * object is then wrapped in the posted SearchFilterHolder.
     */
    FlightSearch searchParam;

    /**
     * Stores param under "param", the key initData reads. param must not be null, because initView
     * reads it without a check.
     */
    public static Intent createIntent(FlightSearch param, Activity activity) {
        Intent intent = new Intent(activity, FlightSelectTimeActivity.class);
        intent.putExtra("param", param);
        return intent;
    }

    /**
     * Cancel closes without posting anything, so the caller's search stays unchanged. The back key
     * behaves the same way.
     */
    @OnClick(R.id.cancel)
    public void onClick() {
        finish();
    }

    @Override
    public int getMaxYear() {
        // The calendar runs up to the year after the current one in the device's default calendar.
        // For example, in year N the last year offered is N+1.
        return Calendar.getInstance().get(Calendar.YEAR) + 1;
    }

    @Override
    public void loadData(int flag) {
    }

    /**
     * Animates tvGoTime1 from the tapped cell to tvGoTime. Offsets are taken relative to
     * tvGoTime's screen location, so tvGoTime1 must sit at the same spot. For example,
     * day.getScreenX() of 300 with tvGoTime at x 100 starts 200 px to the right and slides to 0.
     */
    @Override
    public void onDayOfMonthSelected(final SimpleMonthAdapter.CalendarDay day) {
        int[] location = new int[2];
        tvGoTime.getLocationOnScreen(location);
        TranslateAnimation translateAnimation = new TranslateAnimation(day.getScreenX() - location[0], 0, day
                .getScreenY() - location[1], 0);
        // Both date animations take 500 ms, and picker input stays off for that time.
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The floating label gets its text as the animation starts, so it shows the picked
                // date while it moves.
                tvGoTime1.setText(DateUtils.format(day.getTimeInMillis(), "MM月dd号"));
                Log.d("FlightSelectTimeActivity", String.valueOf(day.getTimeInMillis()));
                tvGoTime1.setVisibility(View.VISIBLE);
                // Turned off so that no new selection can start mid-animation. onAnimationEnd
                // turns it back on.
                pickerView.setSelectable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pickerView.setSelectable(true);
                tvGoTime.setText(DateUtils.format(day.getTimeInMillis(), "MM月dd号"));
                tvGoTime1.setVisibility(View.INVISIBLE);
                // The depart date is stored only when the animation ends, after the go label has
                // been updated.
                searchParam.setDepartDate(day.getTimeInMillis());
                // With oneWay true, one date finishes the screen. Otherwise the screen stays
                // open.
                if (searchParam.oneWay) {
                    eventBus.post(new SearchFilterHolder(searchParam));
                    finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tvGoTime1.startAnimation(translateAnimation);
    }

    @Override
    public boolean isSingleSelection() {
        // Tells the picker to use single-day mode for one-way searches and range mode otherwise.
        return searchParam.oneWay;
    }

    /**
     * Same animation for range.getLast(), measured against tvReturnTime. This path always posts and
     * finishes.
     */
    @Override
    public void onDateRangeSelected(final SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> range) {
        int[] location = new int[2];
        tvReturnTime.getLocationOnScreen(location);
        // Only the last day of the range is animated. Its screen position is measured against
        // tvReturnTime, in the same way as the go animation.
        TranslateAnimation translateAnimation = new TranslateAnimation(range.getLast().getScreenX() - location[0], 0, range.getLast().getScreenY() - location[1], 0);
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                pickerView.setSelectable(false);
                tvReturnTime1.setText(DateUtils.format(range.getLast().getTimeInMillis(), "MM月dd号"));
                tvReturnTime1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pickerView.setSelectable(true);
                tvReturnTime.setText(DateUtils.format(range.getLast().getTimeInMillis(), "MM月dd号"));
                tvReturnTime1.setVisibility(View.INVISIBLE);
                // Only the return date is written here. The depart date in searchParam keeps
                // whatever value was already set.
                searchParam.setReturnDate(range.getLast().getTimeInMillis());
                eventBus.post(new SearchFilterHolder(searchParam));
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tvReturnTime1.startAnimation(translateAnimation);
    }

    /**
     * Turns a timestamp into year, zero-based month and day in the default time zone. For example,
     * 15 March gives (year, 2, 15).
     */
    private SimpleMonthAdapter.CalendarDay makeDay(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return new SimpleMonthAdapter.CalendarDay(year, month, day);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void initData() {
        // Reads the search stored by createIntent. A missing extra leaves this null, and initView
        // would then fail.
        searchParam = getIntent().getParcelableExtra("param");
    }

    @Override
    public void initView() {
        tvGoTime1.setVisibility(View.INVISIBLE);
        tvReturnTime1.setVisibility(View.INVISIBLE);
        // The controller is attached before the selected days are seeded from searchParam.
        pickerView.setController(this);

        // The go day is always seeded from getDepartDate, even when isDepartDateSet is false. Only
        // the label waits for a set value.
        pickerView.getSelectedDays().setFirst(makeDay(searchParam.getDepartDate()));
        if (searchParam.isDepartDateSet()) {
            tvGoTime.setText(DateUtils.format(searchParam.getDepartDate(), "MM月dd号"));
        }
        // oneWay false shows the return field, the line and the icons. oneWay true hides
        // them.
        if (!searchParam.oneWay) {
            tvReturnTime.setVisibility(View.VISIBLE);
            if (searchParam.isReturnDateSet()) {
                tvReturnTime.setText(DateUtils.format(searchParam.getReturnDate(), "MM月dd号"));
            }
            // The return day is seeded into the picker even when isReturnDateSet is false. Only
            // the label checks that flag.
            pickerView.getSelectedDays().setLast(makeDay(searchParam.getReturnDate()));
            line.setVisibility(View.VISIBLE);
            tvGoTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_icon, 0, 0, 0);
            tvGoTime1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_icon, 0, 0, 0);
        } else {
            tvReturnTime.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tvGoTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvGoTime1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public String getTitleText() {
        // No title text is supplied for this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_select_time);
    }
}
