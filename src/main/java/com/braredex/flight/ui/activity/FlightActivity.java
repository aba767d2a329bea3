/*
 * Runs a flight search form that shows the departure and arrival cities, the departure date and an
 * optional return date, a one-way or round-trip choice, and a horizontal strip of past searches.
 * The shared state is the single FlightSearch in searchParam. initData seeds it from the stored
 * history, and the radio listener and history clicks edit it in place. The two EventBus
 * subscribers replace it with the query sent back by the city and date screens. refreshCities,
 * refreshDates and refreshHistory each redraw one part of the screen, so callers invoke the
 * refresh for the part they changed.
 */
package com.braredex.flight.ui.activity;

import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.CityFilterHolder;
import com.braredex.flight.event.SearchFilterHolder;
import com.braredex.flight.model.FlightSearch;
import com.braredex.flight.util.DateUtils;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.PreferenceUtils;
import com.braredex.flight.util.WeekUtils;
import com.braredex.melbourne.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FlightActivity extends BaseActivity {
    @BindView(R.id.start_three_code)
    TextView startThreeCode;
    @BindView(R.id.start_city)
    TextView startCity;
    @BindView(R.id.arrive_three_code)
    TextView arriveThreeCode;
    @BindView(R.id.arrive_city)
    TextView arriveCity;
    @BindView(R.id.single)
    RadioButton single;
    @BindView(R.id.round)
    RadioButton round;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.start_week)
    TextView startWeek;
    @BindView(R.id.return_time)
    TextView returnTime;
    @BindView(R.id.return_week)
    TextView returnWeek;
    @BindView(R.id.activity_flight)
    RelativeLayout activityFlight;
    @BindView(R.id.history_text_layout)
    LinearLayout historyTextLayout;
    @BindView(R.id.clear_history)
    ImageView clearHistory;
    @BindView(R.id.history_layout)
    RelativeLayout historyLayout;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(android.support.v4.R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.history_scroll_layout)
    HorizontalScrollView historyScrollLayout;
    @BindView(R.id.single_round_layout)
    RadioGroup singleRoundLayout;
    @BindView(R.id.left_gradient_layout)
    View leftGradientLayout;
    @BindView(R.id.right_gradient_layout)
    View rightGradientLayout;
    @BindView(R.id.single_round_tag)
    ImageView singleRoundTag;
    @BindView(R.id.return_time_layout)
    LinearLayout returnTimeLayout;
    @BindView(R.id.space)
    Space space;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.start_layout)
    LinearLayout startLayout;
    @BindView(R.id.arrive_layout)
    LinearLayout arriveLayout;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;

    /**
     * The click handlers built in refreshHistory read this field on each click, so they edit
     * whichever object the subscribers last stored.
     */
    FlightSearch searchParam;
    /**
     * Loaded in initData under the key "searchParamBeanData", which onClick also uses to clear and
     * to save, so all three uses must keep the same key.
     */
    public List<FlightSearch> searchHistory;

    @Override
    public void loadData(int flag) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight);
    }

    @Override
    public void initData() {
        searchHistory = PreferenceUtils.getList(context, "searchParamBeanData", FlightSearch.class);
        // An empty or missing history gives a default query. Otherwise a new FlightSearch is built
        // from the first stored entry, so the form's edits go to an object other than that entry.
        if (ListUtils.isEmpty(searchHistory)) {
            searchParam = new FlightSearch();
        } else {
            searchParam = new FlightSearch(searchHistory.get(0));
        }
    }

    @Override
    public void initView() {
        // The left gradient is hidden exactly when the strip sits at its left edge (scrollX 0) and
        // shown at any other offset.
        historyScrollLayout.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (historyScrollLayout.getScrollX() == 0) {
                    leftGradientLayout.setVisibility(View.GONE);
                } else {
                    leftGradientLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // These calls draw the first state before the radio listener exists, so dates are shown
        // even if the check() below finds the button already selected.
        refreshCities();
        refreshDates();
        refreshHistory();
        // The listener is registered before the check() below so that the initial selection also
        // runs through it. oneWay is true exactly when R.id.single is checked.
        singleRoundLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                searchParam.oneWay = checkedId == R.id.single;
                refreshDates();
            }
        });
        singleRoundLayout.check(searchParam.oneWay ? R.id.single : R.id.round);
    }

    private void refreshHistory() {
        // the first child is kept, only the history entries after it are rebuilt
        if (historyTextLayout.getChildCount() > 1) {
            // Example: the kept child plus three entries makes 4 children, so removeViews(1, 3)
            // leaves only the kept one.
            historyTextLayout.removeViews(1, historyTextLayout.getChildCount() - 1);
        }
        if (ListUtils.isEmpty(searchHistory)) {
            // INVISIBLE rather than GONE keeps the history area's space in the layout while the
            // list is empty.
            historyLayout.setVisibility(View.INVISIBLE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < searchHistory.size(); i++) {
                final FlightSearch item = searchHistory.get(i);
                TextView historyView = (TextView) View.inflate(context, R.layout.item_history_text_view, null);
                // " ⇀ " marks entries with oneWay true, and " ⇌ " marks the rest.
                historyView.setText(item.departureCity + (item.oneWay ? " ⇀ " : " ⇌ ") + item.arrivalCity);
                historyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the route, the two regions and oneWay are taken from
                        // the entry, so the dates already chosen stay. oneWay is set before
                        // check(), so it is right even when check() fires no callback.
                        searchParam.departureCity = item.departureCity;
                        searchParam.departureCode = item.departureCode;
                        searchParam.departRegion = item.departRegion;
                        searchParam.arrivalCity = item.arrivalCity;
                        searchParam.arrivalCode = item.arrivalCode;
                        searchParam.arriveRegion = item.arriveRegion;
                        searchParam.oneWay = item.oneWay;
                        singleRoundLayout.check(item.oneWay ? R.id.single : R.id.round);
                        // Only cities are redrawn here. The dates are redrawn by the radio
                        // listener when check() changes the selection.
                        refreshCities();
                    }
                });
                // Each view goes in at index 1, right after the kept child, so the strip shows the
                // list reversed. For entries [A, B, C] the children end up as kept, C, B, A.
                historyTextLayout.addView(historyView, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    private void refreshCities() {
        startCity.setText(searchParam.departureCity);
        arriveCity.setText(searchParam.arrivalCity);
        startThreeCode.setText(searchParam.departureCode);
        arriveThreeCode.setText(searchParam.arrivalCode);
    }

    private void refreshDates() {
        // move the return date past the departure date (four days later)
        if (searchParam.getDepartDate() > searchParam.getReturnDate()) {
            // Example: departure on day D and return on day D minus 1 gives a new return of D plus
            // 345600000 ms, which is 4 × 86400000 ms. An equal return is left alone, since the
            // test is strictly greater.
            searchParam.setReturnDate(searchParam.getDepartDate() + 345600000L);
        }
        // The past-date check comes after the return adjustment, so the labels below are drawn
        // from whatever reset() leaves.
        if (DateUtils.isBeforeToday(searchParam.getDepartDate())) {
            searchParam.reset();
        }
        startTime.setText(DateUtils.formatDate(searchParam.getDepartDate(), "MM月dd号"));
        startWeek.setText(WeekUtils.getWeekDay(searchParam.getDepartDate()));
        // The return date labels are filled only when oneWay is false, which is the only case
        // where returnTimeLayout is visible.
        if (!searchParam.oneWay) {
            returnTime.setText(DateUtils.formatDate(searchParam.getReturnDate(), "MM月dd号"));
            returnWeek.setText(WeekUtils.getWeekDay(searchParam.getReturnDate()));
        }
        // The icon, the return row and the spacer all switch on oneWay together, so space is
        // visible exactly when the return row is.
        singleRoundTag.setImageResource(searchParam.oneWay ? R.drawable.ic_share_message : R.drawable.ic_return);
        returnTimeLayout.setVisibility(searchParam.oneWay ? View.GONE : View.VISIBLE);
        space.setVisibility(!searchParam.oneWay ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.flight);
    }

    /**
     * Both subscribers replace searchParam wholesale, but each redraws only the part it concerns:
     * cities here, dates in onDateSelectEvent.
     */
    @Subscribe
    public void onCitySelectEvent(CityFilterHolder holder) {
        // The event's object becomes the held query. The dates are not redrawn here, only the
        // cities.
        searchParam = holder.query;
        refreshCities();
    }

    @Subscribe
    public void onDateSelectEvent(SearchFilterHolder holder) {
        searchParam = holder.query;
        refreshDates();
    }

    /**
     * FlightActivity_ViewBinding forwards the clicks of all seven listed views here, and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.clear_history, R.id.search, R.id.start_layout, R.id.arrive_layout, R.id.single, R.id.round, R.id.time_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_history:
                PreferenceUtils.remove(context, "searchParamBeanData");
                searchHistory.clear();
                refreshHistory();
                break;
            case R.id.search:
                // The history receives a new FlightSearch built from searchParam, so later edits
                // on the form do not reach the saved object. The result screen's intent is built
                // from searchParam, and the strip is then redrawn from searchHistory.
                PreferenceUtils.saveList(context, "searchParamBeanData", searchHistory, new FlightSearch(searchParam), 3);
                startActivity(FlightSearchListActivity.createIntent(activity, searchParam));
                refreshHistory();
                break;
            case R.id.start_layout:
                // Both city rows open the same screen and differ only in the first argument. The
                // choice comes back through onCitySelectEvent.
                startActivity(FlightSelectCityActivity.createIntent("1", searchParam, this));
                break;
            case R.id.arrive_layout:
                startActivity(FlightSelectCityActivity.createIntent("2", searchParam, this));
                break;
            case R.id.single:
                // check() sends the change through the radio listener set in initView, which
                // updates oneWay and redraws the dates.
                singleRoundLayout.check(R.id.single);
                break;
            case R.id.round:
                singleRoundLayout.check(R.id.round);
                break;
            case R.id.time_layout:
                // The transition names "start_time" and "return_time" must match the shared views
                // on the date screen. The return date is shared only when its row is visible
                // (oneWay false).
                Pair<View, String> date1 = new Pair<>(startTime, "start_time");
                // The options bundle carries the shared-element transition into startActivity. The
                // chosen dates return through onDateSelectEvent.
                ActivityOptionsCompat options;
                if (!searchParam.oneWay) {
                    Pair<View, String> date2 = new Pair<>(returnTime, "return_time");
                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, date1, date2);

                } else {
                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, date1);
                }
                startActivity(FlightSelectTimeActivity.createIntent(searchParam, activity), options.toBundle());
                break;
        }
    }

}
