/*
 * Shows the flights found for one search, lets the user change the date, passenger type, sort
 * order, cabin class and filters, and opens the passenger step for a tapped flight. Searches run
 * in loadData, which asks the server again and again through fetchFlightsWithFollowUp, each time
 * passing the arId from the previous answer, and stores each accepted answer in flights. When that
 * chain completes, refreshList copies flights into displayedFlights, filters and sorts the copy by
 * the shared sortAndFilter, and hands it to FlightListAdapter. The adapter draws one row per
 * flight plus a spacer row at the end. Choices that only change filtering or sorting call
 * refreshList again, while a date or cabin-class change calls beginLoading for a new search.
 */
package com.braredex.melbourne.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.widget.Space;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.braredex.melbourne.BaseActivity;
import com.braredex.melbourne.R;
import com.braredex.melbourne.event.SecondSearchParamHolder;
import com.braredex.melbourne.data.Data;
import com.braredex.melbourne.data.FlightAllowData;
import com.braredex.melbourne.data.FlightData;
import com.braredex.melbourne.data.SearchParamBean;
import com.braredex.melbourne.data.SortAndFilterBean;
import com.braredex.melbourne.network.ApiException;
import com.braredex.melbourne.ui.view.FLightFilterBoard;
import com.braredex.melbourne.ui.view.FlightLoadingProgressBar;
import com.braredex.melbourne.ui.view.RecyclerItemClickListener;
import com.braredex.melbourne.ui.view.SingleChoiceBoard;
import com.braredex.melbourne.ui.view.ZZFrameLayout;
import com.braredex.melbourne.util.DateUtils;
import com.braredex.melbourne.util.DensityUtils;
import com.braredex.melbourne.util.ListUtils;
import com.braredex.melbourne.util.TimeComparator;
import com.braredex.melbourne.util.ToastUtils;

import e.c.e_2;
import e.c_2;
import e.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class FlightSearchListActivity extends BaseActivity {

    /**
     * Packs the search parameters under the key "searchParam", the same key initData reads back
     * with getParcelableExtra, so the two must change together.
     */
    public static Intent createIntent(Activity activity, SearchParamBean searchParam) {
        Intent intent = new Intent(activity, FlightSearchListActivity.class);

        intent.putExtra("searchParam", searchParam);

        return intent;
    }

    /**
     * Current search; replaced wholesale by onCitySelectEvent and shifted one day at a time by the
     * before and after buttons.
     */
    SearchParamBean searchParam;
    FlightListAdapter adapter;
    /**
     * Shared sort and filter state: read by filterFlights, sortFlights, refreshList and loadData,
     * edited through the choice boards, and filled with the available options when a search
     * completes.
     */
    SortAndFilterBean sortAndFilter;

    /**
     * Full result of the last accepted search round; filterFlights never touches it, so loosening
     * a filter can bring back flights an earlier filter removed.
     */
    List<FlightData.ListBean> flights = new ArrayList<>();

    @Override
    public void initData() {
        // searchParam stays null when the extra is missing, and getTitleText, updateTimeViews and
        // every search dereference it, so starting the activity through createIntent is a
        // precondition.
        searchParam = (SearchParamBean) getIntent().getParcelableExtra("searchParam");

        adapter = new FlightListAdapter();
        sortAndFilter = new SortAndFilterBean();
    }

    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.before)
    TextView before;
    @BindView(R.id.after)
    TextView after;
    @BindView(R.id.select_day1)
    LinearLayout selectDay1;
    @BindView(R.id.flight_search_list)
    RecyclerView flightSearchList;
    @BindView(R.id.days_count)
    TextView daysCount;
    @BindView(R.id.go_flight_time)
    TextView goFlightTime;
    @BindView(R.id.return_flight_time)
    TextView returnFlightTime;
    @BindView(R.id.round_time_select_layout)
    LinearLayout roundTimeSelectLayout;
    @BindView(R.id.single_time_select_layout)
    RelativeLayout singleTimeSelectLayout;
    @BindView(R.id.normal_passenger_tag)
    View normalPassengerTag;
    @BindView(R.id.normal_passenger_layout)
    RelativeLayout normalPassengerLayout;
    @BindView(R.id.sort_tag)
    View sortTag;
    @BindView(R.id.sort_layout)
    RelativeLayout sortLayout;
    @BindView(R.id.flight_space_filter_tag)
    View flightSpaceFilterTag;
    @BindView(R.id.flight_space_filter_layout)
    RelativeLayout flightSpaceFilterLayout;
    @BindView(R.id.filter_tag)
    View filterTag;
    @BindView(R.id.filter_layout)
    RelativeLayout filterLayout;
    @BindView(R.id.bottom_hint)
    TextView bottomHint;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.m_title)
    FrameLayout mTitle;
    @BindView(R.id.list_view_frame)
    PtrClassicFrameLayout listViewFrame;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.hint_layout)
    LinearLayout hintLayout;
    @BindView(R.id.progress_bar)
    FlightLoadingProgressBar progressBar;
    @BindView(R.id.zz_frame_layout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.close_hint)
    ImageView closeHint;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv1_normal_passenger)
    TextView tv1NormalPassenger;
    @BindView(R.id.tv2_sort)
    TextView tv2Sort;
    @BindView(R.id.tv3_flight_space_filter)
    TextView tv3FlightSpaceFilter;
    @BindView(R.id.tv4_filter)
    TextView tv4Filter;

    @Override
    public void initViews() {
        // Pulling the list down reruns the search with refreshMode 1; loadData uses that mode to
        // call listViewFrame.c() once the search finishes or fails.
        listViewFrame.setPtrHandler(new com.chanven.lib.cptr.b_2() {
            @Override
            public void a(com.chanven.lib.cptr.c_2 frame) {
                beginLoading(1); // 下拉刷新 重新搜索
            }
        });

        flightSearchList.setLayoutManager(new LinearLayoutManager(context));
        flightSearchList.setAdapter(adapter);
        // A tap first asks the server through checkFlightAllow whether booking may go on. The
        // tapped flight is looked up by position in the adapter's own item list when the answer
        // arrives, not at tap time.
        flightSearchList.addOnItemTouchListener(new RecyclerItemClickListener(context, flightSearchList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The progress dialog stays up until one of the two outcome branches below hides
                // it.
                showProgressDialog();

                apiService
                        .checkFlightAllow()
                        .b(e.g.a_2.b())
                        .a(e.a.b.a_2.a())
                        .b(new i_2<Data<FlightAllowData>>() {
                            @Override
                            public void a(final Throwable e) {
                                hideProgressDialog();

                                // An ApiException shows its message with a dial button; any other
                                // failure still opens the passenger screen for the tapped flight,
                                // the same as a successful check.
                                if (e instanceof ApiException) {
                                    // 服务器验证失败了
                                    new AlertDialog.Builder(context).setMessage(e.getMessage())
                                            .setNegativeButton("好的", null)
                                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    try {
                                                        // The number to dial is read from the exception's
                                                        // raw body as data.mobile. If the body is not JSON
                                                        // or lacks that key, the exception is printed and no
                                                        // dial screen opens. The negative button has no
                                                        // listener, so it only closes the dialog.
                                                        JSONObject json = new JSONObject(((ApiException) e).string);
                                                        String phone = json.getJSONObject("data").getString("mobile");
                                                        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                                        startActivity(i);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            })
                                            .show();
                                } else {
                                    // 网络请求失败了
                                    FlightData.ListBean o = (FlightData.ListBean) adapter.getItems().get(position);
                                    Intent intent = FlightAddPassengerActivity.createIntent(context, o);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void a_(Data<FlightAllowData> o) {
                                // Only hides the dialog and moves on; the FlightAllowData in the
                                // answer is not inspected.
                                hideProgressDialog();

                                FlightData.ListBean o1 = (FlightData.ListBean) adapter.getItems().get(position);
                                Intent intent = FlightAddPassengerActivity.createIntent(context, o1);
                                startActivity(intent);
                            }

                            @Override
                            public void g_() {

                            }
                        });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Sets up the date row for the parameters passed in, before any search result arrives.
        updateTimeViews();
    }

    @Override
    public String getTitleText() {
        // One-way searches join the cities with ⇀ and round trips with ⇌, e.g. startCity A and
        // arriveCity B give "A ⇌ B" for a round trip.
        return searchParam.startCity + (searchParam.isSingle ? " ⇀ " : " ⇌ ") + searchParam.arriveCity;
    }

    /**
     * The index in each array equals sortAndFilter.sortType and the case number in sortFlights.
     * One-way has five entries (0-4) and round trip seven (0-6); the two extra ones sort by the
     * return leg.
     */
    int[] sortLabelsSingle = new int[]{R.string.non_stop_first, R.string.min_price, R.string.min_fly_time, R.string.earliest_go_start, R.string.earliest_go_arrive};
    int[] sortLabelsRound = new int[]{R.string.non_stop_first, R.string.min_price, R.string.min_fly_time, R.string.earliest_go_start1, R.string.earliest_go_arrive1, R.string.earliest_return_start, R.string.earliest_return_arrive};

    /**
     * Indexed by sortAndFilter.filterClass; loadData turns 0 into cabin code "Y" and 1 into "C".
     */
    int[] cabinClassLabels = new int[]{R.string.economy_class, R.string.business_class};

    /**
     * Index 0 means sortAndFilter.isCommonTicket is true, and index 1 selects student fares.
     */
    int[] passengerTypeLabels = new int[]{R.string.normal_passenger, R.string.student_ticket};


    @OnClick({R.id.select_day1, R.id.after, R.id.before, R.id.round_time_select_layout, R.id.normal_passenger_layout, R.id.sort_layout, R.id.flight_space_filter_layout, R.id.filter_layout, R.id.close_hint})
    public void onClick(View view) {
        // Passenger type, sort order and the filter board only re-filter the flights already
        // loaded, through refreshList. Cabin class and the before/after date buttons start a new
        // search, because the cabin code and dates are part of the request built in
        // requestFlights.
        switch (view.getId()) {
            case R.id.normal_passenger_layout:
                new SingleChoiceBoard(passengerTypeLabels, sortAndFilter.isCommonTicket ? 0 : 1, context, new SingleChoiceBoard.OnChoiceListener() {
                    @Override
                    public void onChoice(int selectedTag) {
                        sortAndFilter.isCommonTicket = selectedTag == 0;
                        refreshList();
                    }
                }).show();
                break;
            case R.id.sort_layout:
                // The sort board lists the labels for the current trip type and opens on the
                // stored sortType.
                new SingleChoiceBoard(searchParam.isSingle ? sortLabelsSingle : sortLabelsRound, sortAndFilter.sortType, context, new SingleChoiceBoard.OnChoiceListener() {
                    @Override
                    public void onChoice(int selectedTag) {
                        sortAndFilter.sortType = selectedTag;
                        refreshList();
                    }
                }).show();
                break;
            case R.id.flight_space_filter_layout:
                new SingleChoiceBoard(cabinClassLabels, sortAndFilter.filterClass, context, new SingleChoiceBoard.OnChoiceListener() {
                    @Override
                    public void onChoice(int selectedTag) {
                        sortAndFilter.filterClass = selectedTag;
                        beginLoading(0);
                    }
                }).show();
                break;
            case R.id.filter_layout:
                FLightFilterBoard fLightFilterBoard = new FLightFilterBoard(context, searchParam, sortAndFilter, new FLightFilterBoard.OnConfirmListener() {
                    @Override
                    public void onConfirm(SortAndFilterBean sortAndFilter) {
                        // The confirmed bean is written to a Parcel and read back, so the activity
                        // keeps its own SortAndFilterBean instance rather than the object the
                        // board handed over.
                        Parcel parcel = Parcel.obtain();
                        sortAndFilter.writeToParcel(parcel, 0);
                        parcel.setDataPosition(0); // restart read data

                        FlightSearchListActivity.this.sortAndFilter = SortAndFilterBean.CREATOR.createFromParcel(parcel);

                        parcel.recycle();

                        refreshList();
                    }
                });
                fLightFilterBoard.show();
                break;
            case R.id.select_day1:
                // Both date controls open the same date screen with the current parameters.
                startActivity(FlightSelectTimeActivity.createIntent(searchParam, context));
                break;
            case R.id.after:
                // 86400000 ms is one day, so "after" moves the departure forward by exactly 24
                // hours; only the start time shifts, and a round trip's return time stays where it
                // was. The label is updated before the new search so it shows the new date while
                // loading.
                searchParam.setStartTime(searchParam.getStartTime() + 86400000);
                updateTimeViews();

                beginLoading(0);
                break;
            case R.id.before:
                // Same one-day step backwards, followed by the same label update and new search.
                searchParam.setStartTime(searchParam.getStartTime() - 86400000);
                updateTimeViews();

                beginLoading(0);
                break;
            case R.id.round_time_select_layout:
                startActivity(FlightSelectTimeActivity.createIntent(searchParam, context));
                break;
            case R.id.close_hint:
                // 关闭提示
                hintLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_search_list);

        // The first search starts right after the layout is set, with refreshMode 0 rather than
        // the pull-down mode 1.
        beginLoading(0);
    }

    @Override
    public void beginLoading(int refreshMode) {
        // Shows the loading panel with the first hint text and starts the progress bar before
        // handing the mode to the base class; loadData's callbacks hide them again.
        loadingLayout.setVisibility(View.VISIBLE);
        bottomHint.setText(R.string.flight_loading_hint1);
        progressBar.startLoading();

        super.beginLoading(refreshMode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    void updateTimeViews() {
        // One-way searches show only the single date row; round trips show the go/return pair with
        // the trip length.
        singleTimeSelectLayout.setVisibility(searchParam.isSingle ? View.VISIBLE : View.GONE);
        roundTimeSelectLayout.setVisibility(searchParam.isSingle ? View.GONE : View.VISIBLE);

        if (searchParam.isSingle) {
            day.setText(DateUtils.formatDate(searchParam.getStartTime(), "MM-dd E"));
        } else {
            goFlightTime.setText("去程 " + DateUtils.formatDate(searchParam.getStartTime(), "MM-dd E"));
            returnFlightTime.setText("回程 " + DateUtils.formatDate(searchParam.getReturnTime(), "MM-dd E"));
            // Whole days between the two times, by integer division: a return 3 days and 5 hours
            // after departure is 277200000 ms, which gives 277200 s, then 77 h, then 3, shown as
            // "3天".
            daysCount.setText((searchParam.getReturnTime() - searchParam.getStartTime()) / 1000 / 3600 / 24 + "天");
        }
    }

    // 存放被滤后的结果
    ArrayList<FlightData.ListBean> displayedFlights;

    // 滤掉不符合 sortAndFilter 的数据
    private void filterFlights() {
        // 各类 set 存放过滤/筛查时的临时数据，方便清理
        HashSet<String> carrierNames = new HashSet<>();
        HashSet<String> airportNames = new HashSet<>();
        HashSet<String> aircraftNames = new HashSet<>();
        HashSet<String> transitCities = new HashSet<>();

        // Works in place on displayedFlights through the iterator, so only the copy made in
        // refreshList shrinks. The checks run in a fixed order, and the first one a flight fails
        // removes it and skips the rest.
        Iterator<FlightData.ListBean> iter = displayedFlights.iterator();
        while (iter.hasNext()) {
            // The four name sets are reused for every flight and emptied first, so names from one
            // flight never count for the next.
            carrierNames.clear();
            airportNames.clear();
            aircraftNames.clear();
            transitCities.clear();

            FlightData.ListBean next = iter.next();
            // EVENT: 普通票/学生票 过滤
            if (!sortAndFilter.isCommonTicket) {
                // With student fares selected, a flight whose priceType is 0 is dropped and one
                // with priceType 1 stays; a null entry is dropped here too, but only in this mode.
                if (next == null || next.priceType == 0) {
                    iter.remove();
                    continue;
                }
            }

            // EVENT: 只要直达
            if (sortAndFilter.justNonStop) {
                // Dropped when either leg has more than one segment; a single-segment leg with
                // stopover cities still counts as non-stop here.
                if (ListUtils.size(next.fromSegments) > 1 || ListUtils.size(next.retSegments) > 1) {
                    iter.remove();
                    continue;
                }
            }

            // EVENT: 去程 过滤 起飞时间
            if (next.fromDepTime != null && next.fromDepTime.length() == 19) {
                // The hour is read from characters 11-12 of a 19-character time, the same text
                // whose characters 11-15 the rows show as the time. The range check is inclusive:
                // goTimeRange[0] and [1] of 6 and 12 keep hour 12 and drop 13. A value that can't
                // be parsed counts as hour 0, and a null or other-length time skips this check and
                // keeps the flight.
                int fromDepTime = 0;
                try {
                    fromDepTime = Integer.parseInt(next.fromDepTime.substring(11, 13));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (fromDepTime < sortAndFilter.goTimeRange[0] || fromDepTime > sortAndFilter.goTimeRange[1]) {
                    iter.remove();
                    continue;
                }
            }

            // EVENT: 去程 过滤 抵达时间
            if (next.fromArrTime != null && next.fromArrTime.length() == 19) {
                // Same hour check for the outbound arrival, against goTimeRange[2] and [3].
                int fromArrTime = 0;
                try {
                    fromArrTime = Integer.parseInt(next.fromArrTime.substring(11, 13));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (fromArrTime < sortAndFilter.goTimeRange[2] || fromArrTime > sortAndFilter.goTimeRange[3]) {
                    iter.remove();
                    continue;
                }
            }

            // EVENT: 回程 过滤 起飞时间
            if (next.retDepTime != null && next.retDepTime.length() == 19) {
                // Return-leg departure hour against returnTimeRange[0] and [1]; a null retDepTime
                // skips the check and leaves the flight in.
                int retDepTime = 0;
                try {
                    retDepTime = Integer.parseInt(next.retDepTime.substring(11, 13));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (retDepTime < sortAndFilter.returnTimeRange[0] || retDepTime > sortAndFilter.returnTimeRange[1]) {
                    iter.remove();
                    continue;
                }
            }

            // EVENT: 回程 过滤 抵达时间
            if (next.retArrTime != null && next.retArrTime.length() == 19) {
                // Return-leg arrival hour against returnTimeRange[2] and [3].
                int retArrTime = 0;
                try {
                    retArrTime = Integer.parseInt(next.retArrTime.substring(11, 13));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (retArrTime < sortAndFilter.returnTimeRange[2] || retArrTime > sortAndFilter.returnTimeRange[3]) {
                    iter.remove();
                    continue;
                }
            }

            // 检查 航空公司/机场/机型/中转城市

            for (int i = 0; i < ListUtils.size(next.retSegments); i++) {
                // Collects the names from both legs. A transit city is the departure city of every
                // segment after the first, so a leg made of A→B and B→C adds B.
                FlightData.ListBean.SegmentsBean retSegmentsBean = next.retSegments.get(i);
                if (!TextUtils.isEmpty(retSegmentsBean.carrierZh)) carrierNames.add(retSegmentsBean.carrierZh);

                if (!TextUtils.isEmpty(retSegmentsBean.depAirportZh)) airportNames.add(retSegmentsBean.depAirportZh);
                if (!TextUtils.isEmpty(retSegmentsBean.arrAirportZh)) airportNames.add(retSegmentsBean.arrAirportZh);

                if (!TextUtils.isEmpty(retSegmentsBean.aircraftCodeZh)) aircraftNames.add(retSegmentsBean.aircraftCodeZh);

                if (i > 0 && !TextUtils.isEmpty(retSegmentsBean.depCityZh)) transitCities.add(retSegmentsBean.depCityZh);
            }

            for (int i = 0; i < ListUtils.size(next.fromSegments); i++) {
                FlightData.ListBean.SegmentsBean goSegmentsBean = next.fromSegments.get(i);
                if (!TextUtils.isEmpty(goSegmentsBean.carrierZh)) carrierNames.add(goSegmentsBean.carrierZh);

                if (!TextUtils.isEmpty(goSegmentsBean.depAirportZh)) airportNames.add(goSegmentsBean.depAirportZh);
                if (!TextUtils.isEmpty(goSegmentsBean.arrAirportZh)) airportNames.add(goSegmentsBean.arrAirportZh);

                if (!TextUtils.isEmpty(goSegmentsBean.aircraftCodeZh)) aircraftNames.add(goSegmentsBean.aircraftCodeZh);

                if (i > 0 && !TextUtils.isEmpty(goSegmentsBean.depCityZh)) transitCities.add(goSegmentsBean.depCityZh);
            }

            // EVENT: 过滤 航空公司
            if (sortAndFilter.flightCompanySet.size() > 0) { // 空 set = 没有过滤
                // A flight stays when at least one of its carriers is in the chosen set: choosing
                // {X} keeps a flight flown by X and Y and drops one flown only by Y.
                if (Collections.disjoint(sortAndFilter.flightCompanySet, carrierNames)) {
                    iter.remove();
                    continue;
                }
            }

            // EVENT: 过滤 机场
            if (sortAndFilter.airportSet.size() > 0) {
                // Airports match on the departure or arrival airport of any segment; an empty
                // selection turns this check off, as it does for carriers.
                if (Collections.disjoint(sortAndFilter.airportSet, airportNames)) {
                    iter.remove();
                    continue;
                }
            }

            // EVENT: 过滤 机型
            if (sortAndFilter.flightModelSet.size() > 0) {
                if (Collections.disjoint(sortAndFilter.flightModelSet, aircraftNames)) {
                    iter.remove();
                    continue;
                }
            }

            // EVENT: 过滤 中转城市
            if (sortAndFilter.transitCitySet.size() > 0) {
                // A non-stop flight has an empty transitCities set, so any transit-city selection
                // removes it.
                if (Collections.disjoint(sortAndFilter.transitCitySet, transitCities)) {
                    iter.remove();
                    continue;
                }
            }
        }
    }

    private void sortFlights() {
        // sortType 0, the first label, leaves displayedFlights in the order of flights as loaded.
        if (displayedFlights == null || sortAndFilter.sortType == 0) return;

        Collections.sort(displayedFlights, new Comparator<FlightData.ListBean>() {
            public int compareFlights(FlightData.ListBean f1, FlightData.ListBean f2) {
                switch (sortAndFilter.sortType) {
                    // Ascending sortPrice: a negative difference puts f1 first, so the cheaper
                    // flight leads.
                    case 1:
                        // 最低票价
                        return f1.sortPrice - f2.sortPrice;
                    // Sums outbound and return durations, so round trips are compared by their
                    // total time in the air.
                    case 2:
                        // 最短飞行时间
                        return (int) ((f1.fromFlightTimeLong + f1.retFlightTimeLong) - (f2.fromFlightTimeLong + f2.retFlightTimeLong));
                    // Cases 3-6 pass the matching time strings of both flights to TimeComparator.
                    case 3:
                        // 去程最早起飞
                        return TimeComparator.compare(f1.fromDepTime, f2.fromDepTime);
                    case 4:
                        // 去程最早抵达
                        return TimeComparator.compare(f1.fromArrTime, f2.fromArrTime);
                    case 5:
                        // 回程最早起飞
                        return TimeComparator.compare(f1.retDepTime, f2.retDepTime);
                    case 6:
                        // 回程最早抵达
                        return TimeComparator.compare(f1.retArrTime, f2.retArrTime);
                }

                // Any sortType outside 1-6 stops sorting with a RuntimeException that carries the
                // value.
                throw new RuntimeException("sortAndFilter.sortType = " + sortAndFilter.sortType);
            }

            @Override
            public int compare(FlightData.ListBean f1, FlightData.ListBean f2) {
                return compareFlights(f1, f2);
            }
        });
    }

    void refreshList() {
        // Each toolbar tab shows its current choice, and its marker is visible whenever the choice
        // differs from the default: common fare, sortType 0, filterClass 0, or no filter reported
        // by isFilter().
        normalPassengerTag.setVisibility(sortAndFilter.isCommonTicket ? View.GONE : View.VISIBLE);
        tv1NormalPassenger.setText(sortAndFilter.isCommonTicket ? R.string.normal_passenger : R.string.student);

        sortTag.setVisibility(sortAndFilter.sortType == 0 ? View.GONE : View.VISIBLE);
        tv2Sort.setText((searchParam.isSingle ? sortLabelsSingle : sortLabelsRound)[sortAndFilter.sortType]);

        filterTag.setVisibility(sortAndFilter.isFilter() ? View.VISIBLE : View.GONE);

        flightSpaceFilterTag.setVisibility(sortAndFilter.filterClass == 0 ? View.GONE : View.VISIBLE);
        tv3FlightSpaceFilter.setText(cabinClassLabels[sortAndFilter.filterClass]);

        // Filtering starts over from the full result each time, so loosening a filter restores
        // flights.
        displayedFlights = new ArrayList<>(flights);

        filterFlights();
        // Filtering runs before sorting, so only the kept flights are sorted.
        sortFlights();

        // setItems also takes an empty list, so the adapter shows no flight rows when every flight
        // is filtered out.
        adapter.setItems(displayedFlights);
        // Jumps back to the top because the new order can move every row.
        flightSearchList.scrollToPosition(0);

        // Reports the filtered count, not the total loaded, to the base class.
        onDataLoaded(displayedFlights.size());
    }

    /**
     * Keeps asking for more results. Each answer that is non-null, whose asynStatus is not "E" and
     * whose list is non-empty is followed by another request for the arId it returned, three
     * seconds later. A null answer, status "E" or an empty list ends the chain after that answer
     * is passed on.
     */
    c_2<FlightData> fetchFlightsWithFollowUp(String arId, final String cabinClass) {
        return requestFlights(arId, cabinClass).a(new e_2<FlightData, c_2<FlightData>>() {
            @Override
            public c_2<FlightData> a(final FlightData flightData) {
                if (flightData != null && !TextUtils.equals(flightData.asynStatus, "E") && !ListUtils.isEmpty(flightData.list)) {
                    return c_2.b(flightData)
                            .c(fetchFlightsWithFollowUp(flightData.arId, cabinClass).b(3, TimeUnit.SECONDS)); // 三秒后再发请求
                } else {
                    return c_2.b(flightData);
                }
            }
        });
    }

    /**
     * One round of the search: dates go out as yyyyMMdd, a one-way search sends an empty return
     * date, and only the data part of the Data wrapper is passed on.
     */
    c_2<FlightData> requestFlights(String arId, String cabinClass) {
        return apiService.searchFlights(
                searchParam.startCityCode,
                DateUtils.formatDate(searchParam.getStartTime(), "yyyyMMdd"),
                searchParam.arriveCityCode,
                (searchParam.isSingle) ? "" : DateUtils.formatDate(searchParam.getReturnTime(), "yyyyMMdd"),
                DensityUtils.getClientParam(context),
                arId,
                cabinClass
        ).d(new e_2<Data<FlightData>, FlightData>() {
            @Override
            public FlightData a(Data<FlightData> flightData) {
                return flightData.data;
            }
        });
    }

    @Override
    public void loadData(final int refreshMode) {
        getSubscriptions().c();

        String cabinClass = "";
        // filterClass 0 sends "Y" and 1 sends "C"; any other value leaves an empty cabin code.
        switch (sortAndFilter.filterClass) {
            case 0:
                // Y 经济舱、C 商务舱
                cabinClass = "Y";
                break;
            case 1:
                cabinClass = "C";
                break;
        }

        // The first round always starts with arId "0"; later rounds use the arId each answer
        // carries.
        addSubscription(fetchFlightsWithFollowUp("0", cabinClass)
                .b(e.g.a_2.b())
                .a(e.a.b.a_2.a())
                .b(new i_2<FlightData>() {
                    // False until the first round is taken, so the first answer is accepted even
                    // when it is empty, which is how a search with no results still replaces
                    // flights with an empty list.
                    boolean received;

                    @Override
                    public void a_(FlightData flightData) {
                        // Each emitted round replaces flights outright, except that a later round
                        // that is null or has no flights, which ends the polling, keeps the list
                        // already shown; a null list becomes empty rather than staying null.
                        if (received && (flightData == null || ListUtils.isEmpty(flightData.list))) return;
                        received = true;
                        flights = flightData == null ? null : flightData.list;
                        // A null answer or list becomes an empty list, so the loops in the
                        // completion branch and refreshList always find flights non-null.
                        if (flights == null) flights = new ArrayList<>();
                        onDataLoaded(ListUtils.size(flights));

                        // The adapter shows each non-empty round at once, unfiltered and unsorted,
                        // with the count in the bottom hint; filters and sorting only take effect
                        // when refreshList runs after the chain completes.
                        if (!ListUtils.isEmpty(flights)) {
                            adapter.setItems(flights);
                            bottomHint.setText(getString(R.string.flight_loading_hint2, flights.size()));
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        // On failure the loading panel and progress bar go away and the error is
                        // shown; the list keeps whatever rounds were already shown.
                        loadingLayout.setVisibility(View.GONE);
                        progressBar.stopLoading();
                        com.b.a.a_2.c(e);
                        ToastUtils.showError(e);

                        onLoadFailed(refreshMode);

                        // Only in the pull-down mode is the frame's c() called; the completion
                        // branch below does the same.
                        if (refreshMode == 1) {
                            listViewFrame.c();
                        }
                    }

                    @Override
                    public void g_() {
                        if (refreshMode == 1) {
                            listViewFrame.c();
                        }

                        // refreshList replaces the round-by-round list with the filtered, sorted
                        // view of the last accepted round.
                        refreshList();

                        loadingLayout.setVisibility(View.GONE);
                        progressBar.stopLoading();
                        com.b.a.a_2.b("onCompleted");

                        // 收集 各种过滤条件
                        for (int i = 0; i < ListUtils.size(flights); i++) {
                            // Fills the option sets the filter board offers from every loaded
                            // flight, by the same rules filterFlights uses for its per-flight
                            // sets, so each offered carrier, airport, model or transit city can
                            // match a flight. These sets are only added to here.
                            FlightData.ListBean item = flights.get(i);
                            for (int j = 0; j < ListUtils.size(item.fromSegments); j++) {
                                FlightData.ListBean.SegmentsBean from = item.fromSegments.get(j);
                                if (!TextUtils.isEmpty(from.carrierZh)) sortAndFilter.flightCompanySetX.add(from.carrierZh);

                                if (!TextUtils.isEmpty(from.depAirportZh)) sortAndFilter.airportSetX.add(from.depAirportZh);
                                if (!TextUtils.isEmpty(from.arrAirportZh)) sortAndFilter.airportSetX.add(from.arrAirportZh);

                                if (!TextUtils.isEmpty(from.aircraftCodeZh)) sortAndFilter.flightModelSetX.add(from.aircraftCodeZh);

                                if (j > 0 && !TextUtils.isEmpty(from.depCityZh)) sortAndFilter.transitCitySetX.add(from.depCityZh);
                            }

                            for (int j = 0; j < ListUtils.size(item.retSegments); j++) {
                                FlightData.ListBean.SegmentsBean ret = item.retSegments.get(j);
                                if (!TextUtils.isEmpty(ret.carrierZh)) sortAndFilter.flightCompanySetX.add(ret.carrierZh);

                                if (!TextUtils.isEmpty(ret.depAirportZh)) sortAndFilter.airportSetX.add(ret.depAirportZh);
                                if (!TextUtils.isEmpty(ret.arrAirportZh)) sortAndFilter.airportSetX.add(ret.arrAirportZh);

                                if (!TextUtils.isEmpty(ret.aircraftCodeZh)) sortAndFilter.flightModelSetX.add(ret.aircraftCodeZh);

                                if (j > 0 && !TextUtils.isEmpty(ret.depCityZh)) sortAndFilter.transitCitySetX.add(ret.depCityZh);
                            }
                        }
                    }
                }));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Takes new search parameters, resets a return-leg sort that a one-way search has no label
     * for, redraws the date row and searches again.
     */
    @Subscribe
    public void onCitySelectEvent(SecondSearchParamHolder second) {
        searchParam = second.searchParam;
        // sortLabelsSingle has 5 entries, so a stored sortType of 5 or 6 would index past its end
        // in refreshList; such a value falls back to 0.
        if (searchParam.isSingle && sortAndFilter.sortType >= sortLabelsSingle.length) sortAndFilter.sortType = 0;

        updateTimeViews();

        beginLoading(0);
    }

    /**
     * Rows are the flights in items followed by one extra spacer row; only the flight rows use
     * Holder.
     */
    class FlightListAdapter extends RecyclerView.Adapter {

        /**
         * List owned by the adapter; setItems copies into it, so later changes to flights or
         * displayedFlights don't reach the rows until setItems is called again.
         */
        List<FlightData.ListBean> items = new ArrayList<>();

        public List<FlightData.ListBean> getItems() {
            return items;
        }

        public void setItems(List<FlightData.ListBean> items) {
            // A null list leaves the current rows untouched and sends no change notice.
            if (items != null) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            // One more than the flight count for the trailing spacer, so an empty list still
            // yields one row.
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 only for the last position: with 4 flights, position 4 is the spacer and
            // positions 0-3 are flights.
            return position == items.size() ? 1 : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The spacer row gets no data.
            if (position != items.size()) {
                Holder holder1 = (Holder) holder;
                FlightData.ListBean item = items.get(position);

                String seatTypeLabel;
                // seatType "C" shows the business-class label; any other value, including null,
                // shows economy.
                if (TextUtils.equals(item.seatType, "C")) { // 舱位 C：公务舱 其他：经济舱
                    seatTypeLabel = getString(R.string.business_class);
                } else {
                    seatTypeLabel = getString(R.string.economy_class);
                }

                // Rows are recycled, so the return block is hidden first and shown again only for
                // a flight with return segments.
                holder1.returnLayout.setVisibility(View.GONE);
                if (item.fromDepTime != null && item.fromDepTime.length() == 19) {
                    // 去程起飞时间
                    String startTime = item.fromDepTime.substring(11, 16);
                    holder1.goStartTime.setText(startTime);
                }

                if (item.fromArrTime != null && item.fromArrTime.length() == 19) {
                    // 去程抵达时间
                    String arrTime = item.fromArrTime.substring(11, 16);
                    holder1.goArriveTime.setText(arrTime);
                }

                // 飞行时间
                String flightTimeLabel = item.fromFlightTime;
                holder1.goFlightTime.setText(flightTimeLabel);

                // The start airport comes from the first segment and the arrival airport from the
                // last, so a multi-segment leg shows its overall ends.
                FlightData.ListBean.SegmentsBean firstFlightInfo = item.fromSegments.get(0);
                FlightData.ListBean.SegmentsBean lastFlightInfo = item.fromSegments.get(item.fromSegments.size() - 1);

                holder1.goStartTerminal.setText(firstFlightInfo.depAirportZh);
                holder1.goStartTerminalNum.setText(firstFlightInfo.terminal);

                holder1.goArriveTerminal.setText(lastFlightInfo.arrAirportZh);
                holder1.goArriveTerminalNum.setText(lastFlightInfo.arrTerminal);

                StringBuilder goStringInfoSb = new StringBuilder();

                Glide.with(context)
                        .load(firstFlightInfo.carrierUrl)
                        .c()
                        .into(holder1.goFlightCompanyIcon);

                // With more than one carrier code on the leg, the first carrier's name is followed
                // by the and_so_on text; either way the line goes on with " | " and the seat
                // label.
                if (ListUtils.count(item.fromCarrierCodes) > 1) {
                    goStringInfoSb
                            .append(firstFlightInfo.carrierZh)
                            .append(getString(R.string.and_so_on))
                            .append(" | ");
                } else {
                    goStringInfoSb
                            .append(firstFlightInfo.carrierZh)
                            .append(" | ");
                }
                goStringInfoSb
                        .append(seatTypeLabel);
                holder1.goFlightInfo.setText(goStringInfoSb);

                // Gathers the non-empty stopCities text of each segment, one entry per segment
                // that has stopovers.
                List<String> stopCities = new ArrayList<>();
                for (int i = 0; i < item.fromSegments.size(); i++) {
                    FlightData.ListBean.SegmentsBean segmentsBean = item.fromSegments.get(i);
                    if (!TextUtils.isEmpty(segmentsBean.stopCities)) {
                        stopCities.add(segmentsBean.stopCities);
                    }
                }
                if (ListUtils.size(item.fromSegments) > 1) { // 中转
                    holder1.goFlightStopTag.setVisibility(View.VISIBLE);

                    // Transfers are segments minus one. When transfers plus stopover entries come
                    // to exactly 1, the tag is the bare transfer_short text; otherwise it is
                    // prefixed by the transfer count. For example, 2 segments with no stops give
                    // the bare text, 3 segments give "2" plus the text, and 2 segments with one
                    // stopover entry total 2 and give "1" plus the text.
                    if (ListUtils.size(item.fromSegments) - 1 + stopCities.size() == 1) {
                        holder1.goFlightStopTag.setText(getString(R.string.transfer_short));
                    } else {
                        holder1.goFlightStopTag.setText((ListUtils.size(item.fromSegments) - 1) + getString(R.string.transfer_short));
                    }
                } else if (stopCities.size() > 0) { // 经停
                    holder1.goFlightStopTag.setVisibility(View.VISIBLE);
                    holder1.goFlightStopTag.setText(R.string.stop);
                } else { // 都不是
                    // INVISIBLE rather than GONE keeps the tag's space in the row.
                    holder1.goFlightStopTag.setVisibility(View.INVISIBLE);
                }

                //经停/中转-城市 | 经停/中转-城市 | 经停 -城市
                // 单段 多个经停
                // 多段 中转
                // 多段 多个经停

                StringBuilder sb2 = new StringBuilder();
                // Shown when segments plus stop entries exceed 1. Segments A→B and B→C with no
                // stopovers give " | 中转B"; one segment with stop entries P and Q gives " | 经停P/Q";
                // when both kinds exist they are joined by " | ".
                if (ListUtils.size(item.fromSegments) + stopCities.size() > 1) { //即有飞机经停或者中转的时候才展示
                    holder1.goFlightInfo2.setVisibility(View.VISIBLE);
                    sb2.append(" | ");
                    if (ListUtils.size(item.fromSegments) > 1) { //中转 获取中转城市，第一段的起飞城市跳过
                        sb2.append("中转");
                        for (int i = 1; i < ListUtils.size(item.fromSegments); i++) {
                            FlightData.ListBean.SegmentsBean segmentsBean = item.fromSegments.get(i);
                            if (i != ListUtils.size(item.fromSegments) - 1) {
                                sb2.append(segmentsBean.depCityZh + "/");
                            } else {
                                sb2.append(segmentsBean.depCityZh);
                            }
                        }
                    }
                    if (ListUtils.size(stopCities) > 0) {
                        if (ListUtils.size(item.fromSegments) > 1) {
                            sb2.append(" | " + "经停");
                        } else {
                            sb2.append("经停");
                        }
                        for (int i = 0; i < ListUtils.size(stopCities); i++) {
                            if (i != ListUtils.size(stopCities) - 1) {
                                sb2.append(stopCities.get(i) + "/");
                            } else {
                                sb2.append(stopCities.get(i));
                            }
                        }
                    }

                    holder1.goFlightInfo2.setText(sb2);
                } else {
                    holder1.goFlightInfo2.setVisibility(View.GONE);
                }

                // 跨天标记
                if (item.fromFlightDay > 0) {
                    // fromFlightDay of 1 shows the ex_day text with "+1"; 0 or less hides the tag.
                    holder1.goAddDayTag.setVisibility(View.VISIBLE);
                    holder1.goAddDayTag.setText(getString(R.string.ex_day, "+" + item.fromFlightDay));
                } else {
                    holder1.goAddDayTag.setVisibility(View.GONE);
                }

                // 返程
                if (ListUtils.isEmpty(item.retSegments)) {
                    // The icon between the legs is visible only when there is a return leg.
                    holder1.icGo.setVisibility(View.GONE);
                } else {
                    // The return block repeats the outbound rules on the ret fields and shares the
                    // seat label worked out for the whole flight.
                    holder1.icGo.setVisibility(View.VISIBLE);
                    holder1.returnLayout.setVisibility(View.VISIBLE);

                    if (item.retDepTime != null && item.retDepTime.length() == 19) {
                        // 返程 起飞时间
                        String retStartTime = item.retDepTime.substring(11, 16);
                        holder1.returnStartTime.setText(retStartTime);
                    }

                    if (item.retArrTime != null && item.retArrTime.length() == 19) {
                        // 返程 抵达时间
                        String retArrTag = item.retArrTime.substring(11, 16);
                        holder1.returnArriveTime.setText(retArrTag);
                    }

                    String flightTimeLabel1 = item.retFlightTime;
                    holder1.returnFlightTime.setText(flightTimeLabel1);

                    FlightData.ListBean.SegmentsBean firstFlightInfo1 = item.retSegments.get(0);
                    FlightData.ListBean.SegmentsBean lastFlightInfo1 = item.retSegments.get(item.retSegments.size() - 1);

                    holder1.returnStartTerminal.setText(firstFlightInfo1.depAirportZh);
                    holder1.returnStartTerminalNum.setText(firstFlightInfo1.terminal);

                    holder1.returnArriveTerminal.setText(lastFlightInfo1.arrAirportZh);
                    holder1.returnArriveTerminalNum.setText(lastFlightInfo1.arrTerminal);

                    StringBuilder goStringInfoSb1 = new StringBuilder();

                    Glide.with(context)
                            .load(firstFlightInfo1.carrierUrl)
                            .c()
                            .into(holder1.returnFlightCompanyIcon);

                    if (ListUtils.count(item.retCarrierCodes) > 1) {
                        goStringInfoSb1
                                .append(firstFlightInfo1.carrierZh)
                                .append(getString(R.string.and_so_on))
                                .append(" | ");
                    } else {
                        goStringInfoSb1
                                .append(firstFlightInfo1.carrierZh)
                                .append(" | ");
                    }
                    goStringInfoSb1
                            .append(seatTypeLabel);
                    holder1.returnFlightInfo.setText(goStringInfoSb1);

                    List<String> stopCities1 = new ArrayList<>();
                    for (int i = 0; i < item.retSegments.size(); i++) {
                        FlightData.ListBean.SegmentsBean segmentsBean = item.retSegments.get(i);
                        if (!TextUtils.isEmpty(segmentsBean.stopCities)) {
                            stopCities1.add(segmentsBean.stopCities);
                        }
                    }
                    // Same tag rule as the outbound leg, e.g. 3 return segments give "2" plus
                    // transfer_short.
                    if (item.retSegments.size() > 1) { // 中转
                        holder1.returnFlightStopTag.setVisibility(View.VISIBLE);
                        if (ListUtils.size(item.retSegments) - 1 + stopCities1.size() == 1) {
                            holder1.returnFlightStopTag.setText(getString(R.string.transfer_short));
                        } else {
                            holder1.returnFlightStopTag.setText((ListUtils.size(item.retSegments) - 1) + getString(R.string.transfer_short));
                        }

                    } else if (stopCities1.size() > 0) { // 经停
                        holder1.returnFlightStopTag.setVisibility(View.VISIBLE);
                        holder1.returnFlightStopTag.setText(R.string.stop);

                    } else { // 都不是
                        holder1.returnFlightStopTag.setVisibility(View.INVISIBLE);
                    }

                    //经停/中转-城市 | 经停/中转-城市 | 经停 -城市
                    // 单段 多个经停
                    // 多段 中转
                    // 多段 多个经停

                    StringBuilder sb1 = new StringBuilder();
                    // Same info-line rule as the outbound leg, built from the return segments and
                    // their stopovers.
                    if (ListUtils.size(item.retSegments) + stopCities1.size() > 1) { //即有飞机经停或者中转的时候才展示
                        holder1.returnFlightInfo2.setVisibility(View.VISIBLE);
                        sb1.append(" | ");
                        if (ListUtils.size(item.retSegments) > 1) { //中转 获取中转城市，第一段的起飞城市跳过
                            sb1.append("中转");
                            for (int i = 1; i < ListUtils.size(item.retSegments); i++) {
                                FlightData.ListBean.SegmentsBean segmentsBean = item.retSegments.get(i);
                                if (i != ListUtils.size(item.retSegments) - 1) {
                                    sb1.append(segmentsBean.depCityZh + "/");
                                } else {
                                    sb1.append(segmentsBean.depCityZh);
                                }
                            }
                        }
                        if (ListUtils.size(stopCities1) > 0) {
                            if (ListUtils.size(item.retSegments) > 1) {
                                sb1.append(" | " + "经停");
                            } else {
                                sb1.append("经停");
                            }
                            for (int i = 0; i < ListUtils.size(stopCities1); i++) {
                                if (i != ListUtils.size(stopCities1) - 1) {
                                    sb1.append(stopCities1.get(i) + "/");
                                } else {
                                    sb1.append(stopCities1.get(i));
                                }
                            }
                        }

                        holder1.returnFlightInfo2.setText(sb1);
                    } else {
                        holder1.returnFlightInfo2.setVisibility(View.GONE);
                    }

                    if (item.retFlightDay > 0) {
                        holder1.returnAddDayTag.setVisibility(View.VISIBLE);
                        holder1.returnAddDayTag.setText(getString(R.string.ex_day, "+" + item.retFlightDay));
                    } else {
                        holder1.returnAddDayTag.setVisibility(View.GONE);
                    }
                }

                // last
                holder1.price.setText(item.showSortPrice + "");

                // The direct label wins over the student label: a flight with no transits on
                // either leg shows 直飞 even when priceType is 1. Otherwise priceType 1 shows
                // student_ticket, and anything else leaves the hint invisible.
                if (item.fromTransitNum == 0 && item.retTransitNum == 0) {
                    holder1.studentTicketHint.setVisibility(View.VISIBLE);
                    holder1.studentTicketHint.setText("直飞");
                } else if (item.priceType == 1) { // 学生票
                    holder1.studentTicketHint.setVisibility(View.VISIBLE);
                    holder1.studentTicketHint.setText(getString(R.string.student_ticket));
                } else {
                    holder1.studentTicketHint.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 inflates a flight row; type 1 gets a bare Space as the spacer.
            return viewType == 0 ? new Holder(View.inflate(parent.getContext(), R.layout.item_flight_layout, null))
                    : new SpacerHolder(new Space(parent.getContext()));
        }
    }

    class SpacerHolder extends RecyclerView.ViewHolder {

        SpacerHolder(View itemView) {
            super(itemView);
            // Width -1 is MATCH_PARENT; the height is 0.0F times the density, which is 0 px on any
            // screen, so the spacer takes no room.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, (int) (0.0F * DensityUtils.getDensity(itemView.getContext()))));
        }
    }

    /**
     * View fields for one flight row; ButterKnife.bind in the constructor fills them from the
     * inflated row, and FlightSearchListActivity$Holder_ViewBinding lists the same fields.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.go_start_time)
        TextView goStartTime;
        @BindView(R.id.go_start_terminal)
        TextView goStartTerminal;
        @BindView(R.id.go_start_terminal_num)
        TextView goStartTerminalNum;
        @BindView(R.id.go_flight_time)
        TextView goFlightTime;
        @BindView(R.id.go_flight_stop_tag)
        TextView goFlightStopTag;
        @BindView(R.id.go_arrive_time)
        TextView goArriveTime;
        @BindView(R.id.go_add_day_tag)
        TextView goAddDayTag;
        @BindView(R.id.go_arrive_terminal)
        TextView goArriveTerminal;
        @BindView(R.id.go_arrive_terminal_num)
        TextView goArriveTerminalNum;
        @BindView(R.id.go_flight_company_icon)
        ImageView goFlightCompanyIcon;
        @BindView(R.id.go_flight_info)
        TextView goFlightInfo;
        @BindView(R.id.go_layout)
        RelativeLayout goLayout;
        @BindView(R.id.return_start_time)
        TextView returnStartTime;
        @BindView(R.id.return_start_terminal)
        TextView returnStartTerminal;
        @BindView(R.id.return_start_terminal_num)
        TextView returnStartTerminalNum;
        @BindView(R.id.return_flight_time)
        TextView returnFlightTime;
        @BindView(R.id.return_flight_stop_tag)
        TextView returnFlightStopTag;
        @BindView(R.id.return_arrive_time)
        TextView returnArriveTime;
        @BindView(R.id.return_add_day_tag)
        TextView returnAddDayTag;
        @BindView(R.id.return_arrive_terminal)
        TextView returnArriveTerminal;
        @BindView(R.id.return_arrive_terminal_num)
        TextView returnArriveTerminalNum;
        @BindView(R.id.return_flight_company_icon)
        ImageView returnFlightCompanyIcon;
        @BindView(R.id.ic_go)
        ImageView icGo;
        @BindView(R.id.return_flight_info)
        TextView returnFlightInfo;
        @BindView(R.id.return_layout)
        RelativeLayout returnLayout;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.student_ticket_hint)
        TextView studentTicketHint;
        @BindView(R.id.go_flight_info2)
        TextView goFlightInfo2;
        @BindView(R.id.return_flight_info2)
        TextView returnFlightInfo2;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
