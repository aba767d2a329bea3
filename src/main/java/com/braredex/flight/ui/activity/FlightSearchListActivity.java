/*
 * Shows the flights found for one search, loaded page by page from the server and then filtered
 * and sorted on the device. loadData starts a polling chain that emits each page of searchTickets
 * results and asks for the next page 3 seconds later. Each page replaces the flights list, and
 * when the chain ends refreshList copies flights into displayedFlights, runs filterFlights and
 * sortFlights, and hands the result to FlightListAdapter. searchParam holds the query and
 * filterParams holds the user's choices; most bottom buttons only change filterParams and re-run
 * refreshList, while date and cabin changes start a new load. Tapping a row first asks allowOrder
 * before opening the passenger screen.
 */
package com.braredex.flight.ui.activity;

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
import android.util.Log;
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
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.SearchFilterHolder;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.Flight;
import com.braredex.flight.model.FilterState;
import com.braredex.flight.model.FlightSearch;
import com.braredex.flight.network.ApiException;
import com.braredex.flight.ui.view.FLightFilterBoard;
import com.braredex.flight.ui.view.ItemClickTouchListener;
import com.braredex.flight.ui.view.LoadingProgressBar;
import com.braredex.flight.ui.view.SingleChoiceBoard;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.DateUtils;
import com.braredex.flight.util.DisplayUtils;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.PinyinInitialUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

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
   * Puts the search under the "searchParam" extra, the same key that initData and getTitleText
   * read back.
   */
  public static Intent createIntent(Activity activity, FlightSearch searchParams) {
    Intent intent = new Intent(activity, FlightSearchListActivity.class);
    intent.putExtra("searchParam", searchParams);
    return intent;
  }

  @BindView(R.id.filter_layout) RelativeLayout filterLayout;
  @BindView(R.id.sort_layout) RelativeLayout sortLayout;
  @BindView(R.id.flight_space_filter_layout) RelativeLayout flightSpaceFilterLayout;
  @BindView(R.id.normal_passenger_layout) RelativeLayout normalPassengerLayout;
  @BindView(R.id.bottom_hint) TextView bottomHint;
  @BindView(R.id.flight_search_list) RecyclerView flightSearchList;
  @BindView(R.id.close_hint) ImageView closeHint;
  @BindView(R.id.listView_frame) PtrClassicFrameLayout listViewFrame;
  @BindView(R.id.progress_bar) LoadingProgressBar progressBar;
  @BindView(R.id.loading_layout) LinearLayout loadingLayout;
  @BindView(R.id.go_flight_time) TextView goFlightTime;
  @BindView(R.id.return_flight_time) TextView returnFlightTime;
  @BindView(R.id.single_time_select_layout) RelativeLayout singleTimeSelectLayout;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.select_day1) LinearLayout selectDay1;
  @BindView(R.id.before) TextView before;
  @BindView(R.id.after) TextView after;
  @BindView(R.id.day) TextView day;
  @BindView(R.id.round_time_select_layout) LinearLayout roundTimeSelectLayout;
  @BindView(R.id.back) ImageButton back;
  @BindView(R.id.tvRight) TextView tvRight;
  @BindView(R.id.mTitle) FrameLayout mTitle;
  @BindView(R.id.normal_passenger_tag) View normalPassengerTag;
  @BindView(R.id.sort_tag) View sortTag;
  @BindView(R.id.filter_tag) View filterTag;
  @BindView(R.id.flight_space_filter_tag) View flightSpaceFilterTag;
  @BindView(R.id.layout) LinearLayout layout;
  @BindView(R.id.hintIcon) ImageView hintIcon;
  @BindView(R.id.hint_layout) LinearLayout hintLayout;
  @BindView(R.id.tv1NormalPassenger) TextView tv1NormalPassenger;
  @BindView(R.id.tv2Sort) TextView tv2Sort;
  @BindView(R.id.tv3FlightSpaceFilter) TextView tv3FlightSpaceFilter;
  @BindView(R.id.tv4Filter) TextView tv4Filter;
  @BindView(R.id.days_count) TextView daysCount;
  @BindView(R.id.zzFrameLayout) StatusFrameLayout zzFrameLayout;

  /**
   * onDateSelectEvent replaces searchParam wholesale, while the before and after buttons change
   * its dates in place.
   */
  FlightSearch searchParam;
  /**
   * Starts as a new FilterState in initData. The filter board replaces it with a copy on confirm,
   * and loadData adds the values it finds to its all* sets.
   */
  FilterState filterParams;
  FlightListAdapter flightListAdapter;
  /**
   * Holds the running page chain. loadData clears it before each new chain and onDestroy
   * unsubscribes it, so neither a pending page nor a delayed next-page request reaches a stale
   * query or a destroyed activity.
   */
  final CompositeSubscription pollSubscriptions = new CompositeSubscription();

  /**
   * Indexed by filterParams.sortType, which the sort board sets from the chosen position. The
   * one-way list has 5 entries (0 to 4) and the round-trip list has 7 (0 to 6), matching cases 1
   * to 6 in sortFlights, with 0 meaning server order.
   */
  int[] sortLabels = {
      R.string.non_stop_first, R.string.min_price, R.string.min_fly_time, R.string.earliest_go_start, R.string.earliest_go_arrive
  };
  int[] sortLabelsRoundTrip = {
      R.string.non_stop_first, R.string.min_price, R.string.min_fly_time, R.string.earliest_go_start1, R.string.earliest_go_arrive1, R.string.earliest_return_start, R.string.earliest_return_arrive
  };

  /**
   * The index is filterParams.cabinClassIndex. loadData sends "Y" for 0 and "C" for 1.
   */
  int[] cabinClassLabels = {R.string.economy_class, R.string.business_class};
  /**
   * Choosing index 0 sets filterParams.normalPassenger to true, and any other choice sets it to false.
   */
  int[] passengerTypeLabels = {R.string.normal_passenger,R.string.student_ticket};

  /**
   * The items of the last accepted page, never filtered in place. filterFlights works on a copy,
   * so a changed filter can bring back flights an earlier filter dropped.
   */
  List<Flight.FlightItem> flights = new ArrayList<>();
  /**
   * The filtered and sorted copy shown in the list. It is rebuilt from flights on each refreshList
   * and stays null until the first one.
   */
  ArrayList<Flight.FlightItem> displayedFlights;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_flight_search_list);
    // Mode 0 is a plain load. Mode 1 comes only from pull-to-refresh in initView, and it makes
    // loadData also call listViewFrame.refreshComplete() when done.
    refreshData(0);
  }

  /**
   * Stopping the subscriptions here keeps the delayed page requests and their callbacks from
   * touching views after the activity is gone.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    pollSubscriptions.unsubscribe();
  }
  /**
   * One-way searches show the single-date bar and round trips show the two-date bar with a day
   * count. The count divides the millisecond gap by 1000, 3600 and 24 with integer division, so a
   * 3-day gap of 259,200,000 ms shows "3天", and a gap of 2.5 days shows "2天".
   */
  private void updateDateLabels() {
    singleTimeSelectLayout.setVisibility(searchParam.oneWay ? View.VISIBLE : View.GONE);
    roundTimeSelectLayout.setVisibility(searchParam.oneWay ? View.GONE : View.VISIBLE);
    if (searchParam.oneWay) {
      day.setText(DateUtils.format(searchParam.getDepartDate(), "MM-dd E"));
    } else {
      goFlightTime.setText("去程 " + DateUtils.format(searchParam.getDepartDate(), "MM-dd E"));
      returnFlightTime.setText("回程 " + DateUtils.format(searchParam.getReturnDate(), "MM-dd E"));
      daysCount.setText((searchParam.getReturnDate() - searchParam.getDepartDate()) / 1000 / 3600 / 24 + "天");
    }
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
  }

  /**
   * Must run before updateDateLabels and loadData, which read searchParam and filterParams. A
   * fresh FilterState gives the defaults that refreshList shows on the buttons.
   */
  @Override public void initData() {
    searchParam = getIntent().getParcelableExtra("searchParam");
    flightListAdapter = new FlightListAdapter();
    filterParams = new FilterState();
  }

  @Override public void initView() {
    // Pull-to-refresh reloads with mode 1, so the load callbacks also call
    // listViewFrame.refreshComplete().
    listViewFrame.setPtrHandler(new PtrDefaultHandler() {
      @Override public void onRefreshBegin(PtrFrameLayout ptrFrame) {
        refreshData(1);
      }
    });
    // A vertical list whose rows come from flightListAdapter, one per flight plus a trailing
    // spacer.
    flightSearchList.setLayoutManager(new LinearLayoutManager(context));
    flightSearchList.setAdapter(flightListAdapter);
    flightSearchList.addOnItemTouchListener(
        new ItemClickTouchListener(context, flightSearchList, new ItemClickTouchListener.ItemClickListener() {
          // The tapped item is captured here, before allowOrder answers, so later adapter updates
          // do not change which flight is passed on.
          @Override public void onItemClick(View view, final int position) {
            final Flight.FlightItem tapped = flightListAdapter.getItems().get(position);
            // The loading indicator stays until allowOrder answers, and both the success and the
            // error branch hide it.
            showLoading();
            api.allowOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<Object>>() {
                  // The server allowed an order, so the passenger screen opens with the flight
                  // captured at tap time.
                  @Override public void onNext(ApiResponse<Object> objectApiResponse) {
                    hideLoading();
                    startActivity(FlightAddPassengerActivity.newIntent(FlightSearchListActivity.this, tapped));
                  }

                  @Override public void onCompleted() {

                  }

                  // An ApiException is shown as a dialog with its message and a dial button. Any
                  // other error still opens the passenger screen with the tapped flight.
                  @Override public void onError(final Throwable e) {
                    hideLoading();
                    if (e instanceof ApiException) {
                      new AlertDialog.Builder(context).setMessage(e.getMessage())
                          .setNegativeButton("好的", null)
                          .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                              try {
                                // The phone number comes from data.mobile in the error's JSON
                                // body. If the body cannot be parsed or lacks that key, the
                                // exception is printed and nothing is dialed.
                                String mobile = new JSONObject(((ApiException)e).body).getJSONObject("data").getString("mobile");
                                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
                              } catch (Exception ex) {
                                ex.printStackTrace();
                              }
                            }
                          })
                          .show();
                    } else {
                      startActivity(FlightAddPassengerActivity.newIntent(FlightSearchListActivity.this, tapped));
                    }
                  }
                });
          }

          @Override public void onItemLongClick(View view, int position) {

          }
        }));
    // Needs searchParam, which initData sets from the intent, to decide which date bar is visible.
    updateDateLabels();
  }

  @Override public String getTitleText() {
    // The title is the departure city, then an arrow chosen by searchParam.oneWay, then the
    // arrival city. The title is set before initData runs, so the search is read from the intent.
    FlightSearch searchParam = getIntent().getParcelableExtra("searchParam");
    return searchParam.departureCity + (searchParam.oneWay ? " ⇀ " : " ⇌ ") + searchParam.arrivalCity;
  }

  @OnClick({
      R.id.select_day1,
        R.id.after,
        R.id.before,
        R.id.close_hint,
        R.id.normal_passenger_layout,
        R.id.sort_layout,
        R.id.flight_space_filter_layout,
        R.id.filter_layout,
        R.id.round_time_select_layout
  })
  public void onClick(View view) {
    // Every clicked id listed in @OnClick is routed here by view id; ids not handled by a case do
    // nothing.
    switch (view.getId()) {
      case R.id.select_day1:
      case R.id.round_time_select_layout:
        // The date screen receives the current query. This activity keeps its own searchParam
        // until onDateSelectEvent delivers a new one.
        startActivity(FlightSelectTimeActivity.createIntent(searchParam, activity));
        break;
      case R.id.before:
        // Moves only the outbound date, by 1000*60*60*24 = 86,400,000 ms, which fits in an int.
        // returnDate is left unchanged. The labels update first, and the reload then reads the new
        // date from searchParam.
        searchParam.setDepartDate(searchParam.getDepartDate() - 1000 * 60 * 60 * 24);
        // Because the date was changed in place, the labels and the reload both see the new
        // outbound date.
        updateDateLabels();
        refreshData(0);
        break;
      case R.id.after:
        // Same as before, but one day later.
        searchParam.setDepartDate(searchParam.getDepartDate() + 1000 * 60 * 60 * 24);
        updateDateLabels();
        refreshData(0);
        break;
      case R.id.close_hint:
        // Hiding the hint is purely visual and does not change any filter or query.
        hintLayout.setVisibility(View.GONE);
        break;
      case R.id.normal_passenger_layout:
        // The board preselects index 1 when normalPassenger is false and index 0 otherwise.
        new SingleChoiceBoard(passengerTypeLabels, !filterParams.normalPassenger ? 1 : 0, activity,
            new SingleChoiceBoard.OnChoiceListener() {
              @Override public void onChoice(int which) {
                // This only changes filterParams, so refreshList re-filters the loaded flights
                // without a new server request.
                filterParams.normalPassenger = (which == 0 ? true : false);
                refreshList();
              }
            }).show();

        break;
      case R.id.sort_layout:
        // The label list follows the trip type, and the board preselects the current sortType. The
        // choice is applied locally by refreshList, with no reload.
        new SingleChoiceBoard(searchParam.oneWay ? sortLabels : sortLabelsRoundTrip, filterParams.sortType, activity,
            new SingleChoiceBoard.OnChoiceListener() {
              @Override public void onChoice(int which) {
                filterParams.sortType = which;
                refreshList();
              }
            }).show();
        break;
      case R.id.flight_space_filter_layout:
        // Unlike the other boards this one triggers refreshData(0), because loadData sends the
        // cabin code to the server instead of filtering on the device.
        new SingleChoiceBoard(cabinClassLabels, filterParams.cabinClassIndex, activity, new SingleChoiceBoard.OnChoiceListener() {
          @Override public void onChoice(int which) {
            filterParams.cabinClassIndex = which;
            refreshData(0);
          }
        }).show();
        break;
      case R.id.filter_layout:
        // The board is handed the current query and filterParams, and the activity changes only
        // when onConfirm is called.
        new FLightFilterBoard(activity, searchParam, filterParams, new FLightFilterBoard.FilterListener() {
          @Override public void onConfirm(FilterState state) {
            // copy the board's state through a parcel
            Parcel p = Parcel.obtain();
            state.writeToParcel(p, 0);
            p.setDataPosition(0);
            // filterParams becomes the object FilterState.CREATOR rebuilds from the parcel, a
            // separate instance from the one the board holds.
            filterParams = FilterState.CREATOR.createFromParcel(p);
            // The parcel goes back to the pool once the copy is built and must not be used after
            // this.
            p.recycle();
            refreshList();
          }
        }).show();
        break;
    }
  }

  void refreshList() {
    // The button labels and dot tags are updated first so they match the filters about to be
    // applied. For example sortType 2 shows sortTag and the label min_fly_time.
    normalPassengerTag.setVisibility(filterParams.normalPassenger ? View.GONE : View.VISIBLE);
    tv1NormalPassenger.setText(filterParams.normalPassenger?R.string.normal_passenger:R.string.student);
    sortTag.setVisibility(filterParams.sortType == 0 ? View.GONE : View.VISIBLE);
    tv2Sort.setText((searchParam.oneWay ? sortLabels : sortLabelsRoundTrip)[filterParams.sortType]);
    filterTag.setVisibility(filterParams.hasActiveFilter() ? View.VISIBLE : View.GONE);
    flightSpaceFilterTag.setVisibility(filterParams.cabinClassIndex != 0 ? View.VISIBLE : View.GONE);
    tv3FlightSpaceFilter.setText(cabinClassLabels[filterParams.cabinClassIndex]);

    // 开始筛选、排序
    displayedFlights = new ArrayList<>(flights);
    // Filtering must run before sorting so that only surviving flights are compared. Both work on
    // the fresh copy in displayedFlights.
    filterFlights();
    sortFlights();
    // setItems ignores an empty list, so rows change only when at least one flight survives.
    // showContent still receives the filtered count.
    flightListAdapter.setItems(displayedFlights);
    // Returns to the top so the first result of the new order is visible.
    flightSearchList.scrollToPosition(0);
    showContent(displayedFlights.size());
  }

  /**
   * Removes, in place and through the iterator, each flight that fails any active condition, and
   * skips that flight's later checks. The four sets are reused for every flight and cleared at the
   * start of each pass, so they hold only the current flight's values when the chosen-value checks
   * run.
   */
  private void filterFlights() {
    HashSet<String> airlines = new HashSet<>();
    HashSet<String> airports = new HashSet<>();
    HashSet<String> aircraftModels = new HashSet<>();
    HashSet<String> transferCities = new HashSet<>();

    // Only the copy in displayedFlights is modified, and removing through the iterator avoids a
    // ConcurrentModificationException.
    for (Iterator<Flight.FlightItem> iterator = displayedFlights.iterator(); iterator.hasNext(); ) {
      airlines.clear();
      airports.clear();
      aircraftModels.clear();
      transferCities.clear();
      Flight.FlightItem f = iterator.next();
      // When normalPassenger is false, null items and items with ticketType 0 are dropped.
      if(!filterParams.normalPassenger) {
        if(f==null||f.ticketType==0) {
          iterator.remove();
          continue;
        }
      }
      // When nonStopOnly is set, any flight with more than one segment in either direction is dropped.
      if(filterParams.nonStopOnly) {
        if(ListUtils.size(f.goSegments)>1||ListUtils.size(f.returnSegments)>1) {
          iterator.remove();
          continue;
        }
      }

      // Times are used only when they are 19 characters long, with the hour in characters 11 and
      // 12. A value whose hour characters are "08" gives hour 8, which passes goHours of {6, 12}
      // but not {9, 12}, because both bounds are inclusive. A null time or one of another length
      // skips this check, and an hour that fails to parse stays 0 and is tested as midnight.
      if (f.goDepartureTime != null && f.goDepartureTime.length() == 19) {
        int hour = 0;
        try {
          hour = Integer.parseInt(f.goDepartureTime.substring(11, 13));
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
        if (hour < filterParams.goHours[0] || hour > filterParams.goHours[1]) {
          iterator.remove();
          continue;
        }
      }
      // Outbound arrival uses goHours[2..3]. The return leg uses returnHours[0..1] for
      // departure and returnHours[2..3] for arrival.
      if (f.goArrivalTime != null && f.goArrivalTime.length() == 19) {
        int hour = 0;
        try {
          hour = Integer.parseInt(f.goArrivalTime.substring(11, 13));
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
        if (hour < filterParams.goHours[2] || hour > filterParams.goHours[3]) {
          iterator.remove();
          continue;
        }
      }
      // Return times on one-way flights are expected to fail the null or length test, so these two
      // checks affect only round trips.
      if (f.returnDepartureTime != null && f.returnDepartureTime.length() == 19) {
        int hour = 0;
        try {
          hour = Integer.parseInt(f.returnDepartureTime.substring(11, 13));
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
        if (hour < filterParams.returnHours[0] || hour > filterParams.returnHours[1]) {
          iterator.remove();
          continue;
        }
      }
      if (f.returnArrivalTime != null && f.returnArrivalTime.length() == 19) {
        int hour = 0;
        try {
          hour = Integer.parseInt(f.returnArrivalTime.substring(11, 13));
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
        if (hour < filterParams.returnHours[2] || hour > filterParams.returnHours[3]) {
          iterator.remove();
          continue;
        }
      }

      // Builds this flight's airlines, airports at both ends of each segment, aircraft models and
      // transfer cities from both legs. Transfer cities come only from segments after the first,
      // in the same way the row text builds its transfer list.
      for (int i = 0; i < ListUtils.size(f.returnSegments); i++) {
        Flight.FlightItem.FlightSegment fs = f.returnSegments.get(i);
        if (!TextUtils.isEmpty(fs.airlineName)) airlines.add(fs.airlineName);
        if (!TextUtils.isEmpty(fs.departAirport)) airports.add(fs.departAirport);
        if (!TextUtils.isEmpty(fs.arriveAirport)) airports.add(fs.arriveAirport);
        if (!TextUtils.isEmpty(fs.aircraftModel)) aircraftModels.add(fs.aircraftModel);
        if (i > 0 && !TextUtils.isEmpty(fs.transferCity)) transferCities.add(fs.transferCity);
      }
      for (int i = 0; i < ListUtils.size(f.goSegments); i++) {
        Flight.FlightItem.FlightSegment fs = f.goSegments.get(i);
        if (!TextUtils.isEmpty(fs.airlineName)) airlines.add(fs.airlineName);
        if (!TextUtils.isEmpty(fs.departAirport)) airports.add(fs.departAirport);
        if (!TextUtils.isEmpty(fs.arriveAirport)) airports.add(fs.arriveAirport);
        if (!TextUtils.isEmpty(fs.aircraftModel)) aircraftModels.add(fs.aircraftModel);
        if (i > 0 && !TextUtils.isEmpty(fs.transferCity)) transferCities.add(fs.transferCity);
      }

      // An empty chosen set means no restriction. Otherwise a flight stays if it shares at least
      // one value with the set; for example chosen {A, B} keeps a flight whose airlines are {B,
      // C}.
      if (filterParams.chosenAirlines.size() > 0 && Collections.disjoint(filterParams.chosenAirlines, airlines)) {
        iterator.remove();
        continue;
      }
      if (filterParams.chosenAirports.size() > 0 && Collections.disjoint(filterParams.chosenAirports, airports)) {
        iterator.remove();
        continue;
      }
      if (filterParams.chosenAircraftModels.size() > 0 && Collections.disjoint(filterParams.chosenAircraftModels, aircraftModels)) {
        iterator.remove();
        continue;
      }
      // This is the last check, so a flight that passes it stays in the list.
      if (filterParams.chosenTransferCities.size() > 0 && Collections.disjoint(filterParams.chosenTransferCities, transferCities)) {
        iterator.remove();
      }
    }
  }

  /**
   * sortType 0 keeps the server's order. Case 1 compares prices parsed as floats. Case 2 compares
   * the total outbound plus return flying time, cast to int, so 120 against 90 gives 30 and puts
   * the left flight later. Cases 3 to 6 compare the time strings through compareNullable.
   * Collections.sort is stable, so equal keys keep their earlier relative order.
   */
  private void sortFlights() {
    if (displayedFlights != null && filterParams.sortType != 0) {
      Collections.sort(displayedFlights, new Comparator<Flight.FlightItem>() {
        @Override public int compare(Flight.FlightItem left, Flight.FlightItem right) {
          int result;
          switch (filterParams.sortType) {
            case 1:
              result = Float.compare(Float.parseFloat(left.price), Float.parseFloat(right.price));
              break;
            case 2:
              result = (int) (left.goFlyTime + left.returnFlyTime - (right.goFlyTime + right.returnFlyTime));
              break;
            case 3:
              result = PinyinInitialUtils.compareNullable(left.goDepartureTime, right.goDepartureTime);
              break;
            case 4:
              result = PinyinInitialUtils.compareNullable(left.goArrivalTime, right.goArrivalTime);
              break;
            case 5:
              result = PinyinInitialUtils.compareNullable(left.returnDepartureTime, right.returnDepartureTime);
              break;
            case 6:
              result = PinyinInitialUtils.compareNullable(left.returnArrivalTime, right.returnArrivalTime);
              break;
            default:
              // Reached only for sortType values outside 1 to 6, which the sort boards do not
              // offer.
              throw new RuntimeException("sortAndFilter.sortType = " + filterParams.sortType);
          }
          return result;
        }
      });
    }
  }

  /**
   * Updates the labels before the reload so the date bar matches the query being requested.
   */
  @Subscribe
  public void onDateSelectEvent(SearchFilterHolder holder) {
    searchParam = holder.query;
    updateDateLabels();
    refreshData(0);
  }


  /**
   * Shows the loading overlay, the first hint and the progress bar before handing the mode to
   * BaseActivity.refreshData. Both load callbacks hide the overlay and finish the bar again.
   */
  @Override public void refreshData(int mode) {
    loadingLayout.setVisibility(View.VISIBLE);
    bottomHint.setText(R.string.flight_loading_hint1);
    progressBar.start();
    super.refreshData(mode);
  }

  @Override public void loadData(final int mode) {
    // A reload drops the rounds still polling for the previous query.
    pollSubscriptions.clear();

    // cabinClassIndex values other than 0 and 1 send an empty cabin code.
    String cabinCode = "";
    // The code chosen here is sent with every page request in the chain, so a change of cabin
    // class takes effect only on the next load.
    switch (filterParams.cabinClassIndex) {
      case 1:
        cabinCode = "C";
        break;
      case 0:
        cabinCode = "Y";
        break;
      default:
        // do nothing.
    }
    // The first request uses nextToken "0". Each later page uses the nextToken of the page before
    // it.
    pollSubscriptions.add(requestFlightsWithDetails("0", cabinCode)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Flight>() {
          // Runs once, after the last page of the chain. Until then the list shows each page as it
          // arrives, without filters or sorting.
          @Override public void onCompleted() {
            // For mode 1 this calls listViewFrame.refreshComplete(). It then re-applies filters and
            // sort to the current flights list and hides the loading overlay.
            if (mode == 1) {
              listViewFrame.refreshComplete();
            }
            refreshList();
            loadingLayout.setVisibility(View.GONE);
            progressBar.finish();
            Log.d("FlightSearchListActivity", "onCompleted");
            // Collects every airline, airport, aircraft model and later-segment transfer city from the
            // loaded flights into filterParams' all* sets. Nothing in this class clears those
            // sets, so values from earlier loads stay.
            for (int i = 0; i < ListUtils.size(flights); i++) {
              Flight.FlightItem f = flights.get(i);
              for (int j = 0; j < ListUtils.size(f.goSegments); j++) {
                Flight.FlightItem.FlightSegment fs = f.goSegments.get(j);
                if (!TextUtils.isEmpty(fs.airlineName)) filterParams.allAirlines.add(fs.airlineName);
                if (!TextUtils.isEmpty(fs.departAirport)) filterParams.allAirports.add(fs.departAirport);
                if (!TextUtils.isEmpty(fs.arriveAirport))
                  filterParams.allAirports.add(fs.arriveAirport);
                if (!TextUtils.isEmpty(fs.aircraftModel)) filterParams.allAircraftModels.add(fs.aircraftModel);
                if (j > 0 && !TextUtils.isEmpty(fs.transferCity)) filterParams.allTransferCities.add(fs.transferCity);
              }
              for (int j = 0; j < ListUtils.size(f.returnSegments); j++) {
                Flight.FlightItem.FlightSegment fs = f.returnSegments.get(j);
                if (!TextUtils.isEmpty(fs.airlineName)) filterParams.allAirlines.add(fs.airlineName);
                if (!TextUtils.isEmpty(fs.departAirport)) filterParams.allAirports.add(fs.departAirport);
                if (!TextUtils.isEmpty(fs.arriveAirport))
                  filterParams.allAirports.add(fs.arriveAirport);
                if (!TextUtils.isEmpty(fs.aircraftModel)) filterParams.allAircraftModels.add(fs.aircraftModel);
                if (j > 0 && !TextUtils.isEmpty(fs.transferCity)) filterParams.allTransferCities.add(fs.transferCity);
              }
            }
          }

          // Hides the loading overlay, reports the error and passes the mode to showErrorView. For
          // mode 1 it also calls listViewFrame.refreshComplete(), as the other path does.
          @Override public void onError(Throwable e) {
            loadingLayout.setVisibility(View.GONE);
            progressBar.finish();
            Log.e("FlightSearchListActivity", String.valueOf(e.getMessage()), e);
            ToastUtils.showError(e);
            showErrorView(mode);
            if (mode == 1) {
              listViewFrame.refreshComplete();
            }
          }

          // Whether this subscriber has accepted a page yet. It belongs to one subscriber, so each
          // load starts with false and always accepts its first page, even an empty one.
          boolean received;

          @Override public void onNext(Flight flight) {
            // Each response replaces flights instead of appending to it, except that a later page
            // that is missing or has no items keeps the last list. A null items list becomes
            // an empty list, so later size and iteration calls never see null. The adapter and
            // hint change only when the page has items.
            if (received && (flight == null || ListUtils.isEmpty(flight.items))) return;
            // For example a first page of 20 items is shown and gives the hint count 20; an empty
            // second page is then ignored, and the list stays at 20.
            received = true;
            flights = flight == null ? null : flight.items;
            if (flights == null) flights = new ArrayList<>();
            showContent(ListUtils.size(flights));
            if (!ListUtils.isEmpty(flights)) {
              flightListAdapter.setItems(flights);
              bottomHint.setText(getString(R.string.flight_loading_hint2, flights.size()));
            }
          }
        }));
  }

  /**
   * The response is unwrapped to its data field, which can be null. requestFlightsWithDetails and
   * onNext both handle a null page.
   */
  Observable<Flight> requestFlights(String nextToken, String cabinClass) {
    // Dates go out as "yyyyMMdd". The return date is sent only when searchParam.oneWay is
    // false; otherwise it is empty. The device id and cabin class go with every page request.
    return api.searchTickets(searchParam.departureCode, DateUtils.format(searchParam.getDepartDate(), "yyyyMMdd"),
        searchParam.arrivalCode, searchParam.oneWay ? "" : DateUtils.format(searchParam.getReturnDate(), "yyyyMMdd"),
            DisplayUtils.getDeviceId(context), nextToken, cabinClass)
        .map(new Func1<ApiResponse<Flight>, Flight>() {
          @Override public Flight call(ApiResponse<Flight> response) {
            return response.data;
          }
        });
  }

  // emits each page, then requests the next one after a 3 second delay until no more items come back
  Observable<Flight> requestFlightsWithDetails(final String nextToken, final String cabinClass) {
    // The chain stops after a page that is null, has status "E" or has no items, and that page is
    // still emitted. For example page 1 with 10 items and token t1 is emitted, 3 seconds later t1
    // is requested, and page 2 with status "E" is emitted and ends the chain. The delayed requests
    // belong to the one outer subscription, so clearing pollSubscriptions cancels them.
    return requestFlights(nextToken, cabinClass).concatMap(new Func1<Flight, Observable<Flight>>() {
      @Override public Observable<Flight> call(Flight flight) {
        if (flight == null || TextUtils.equals(flight.status, "E") || ListUtils.isEmpty(flight.items)) {
          return Observable.just(flight);
        } else {
          return Observable.just(flight)
              .concatWith(requestFlightsWithDetails(flight.nextToken, cabinClass).delaySubscription(3L, TimeUnit.SECONDS));
        }
      }
    });
  }

  /**
   * Holds its own list of flights plus one trailing spacer row. With 3 flights getItemCount is 4,
   * and position 3 has view type 1, the spacer.
   */
  class FlightListAdapter extends RecyclerView.Adapter {
    List<Flight.FlightItem> items = new ArrayList<>();

    public List<Flight.FlightItem> getItems() {
      return items;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to flights or
     * displayedFlights do not reach the rows. A null or empty list leaves the current rows and
     * skips the notify.
     */
    public void setItems(List<Flight.FlightItem> items) {
      if (!ListUtils.isEmpty(items)) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
      }
    }

    @Override public int getItemCount() {
      return items.size() + 1;
    }

    @Override public int getItemViewType(int position) {
      return position == items.size() ? 1 : 0;

    }

    /**
     * Fills one flight row; the spacer position is skipped. Every view that can be hidden is set
     * on each bind, because holders are reused between flights. The row needs at least one
     * outbound segment, since the first and last are read without a size check.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (position != items.size()) {
        Holder flightHolder = (Holder)holder;
        Flight.FlightItem item = items.get(position);
        // Only cabinClass "C" shows the business label; any other value, null included, shows
        // economy.
        final String seatType = TextUtils.equals(item.cabinClass, "C") ? getString(R.string.business_class) : getString(R.string.economy_class);

        // Hidden first so a recycled holder that showed a return leg does not keep it; it is shown
        // again only when return segments exist.
        flightHolder.returnLayout.setVisibility(View.GONE);
        if (item.goDepartureTime != null && item.goDepartureTime.length() == 19) {
          // Characters 11 to 15 of a 19-character time give its HH:mm part, such as "08:30".
          flightHolder.goStartTime.setText(item.goDepartureTime.substring(11, 16));
        }
        if (item.goArrivalTime != null && item.goArrivalTime.length() == 19) {
          flightHolder.goArriveTime.setText(item.goArrivalTime.substring(11, 16));
        }
        flightHolder.goFlightTime.setText(item.goFlightTime);
        Flight.FlightItem.FlightSegment firstGoSegment = item.goSegments.get(0);
        Flight.FlightItem.FlightSegment lastGoSegment = item.goSegments.get(item.goSegments.size() - 1);
        flightHolder.goStartTerminal.setText(firstGoSegment.departAirport);
        flightHolder.goStartTerminalNum.setText(firstGoSegment.departTerminal);
        flightHolder.goArriveTerminal.setText(lastGoSegment.arriveAirport);
        flightHolder.goArriveTerminalNum.setText(lastGoSegment.arriveTerminal);
        StringBuilder goInfoText = new StringBuilder();
        // The airline logo of the first outbound segment is loaded into the row's icon.
        Glide.with(context).load(firstGoSegment.airlineLogo).crossFade().into(flightHolder.goFlightCompanyIcon);

        // More than one carrier adds the and_so_on text after the first segment's airline name,
        // before the cabin label.
        if (ListUtils.count(item.goCarriers) > 1) {
          goInfoText.append(firstGoSegment.airlineName)
              .append(getString(R.string.and_so_on))
              .append(" | ");
        } else {
          goInfoText.append(firstGoSegment.airlineName).append(" | ");
        }
        goInfoText.append(seatType);
        flightHolder.goFlightInfo.setText(goInfoText);

        // show stop info.
        List<String> goStopList = new ArrayList<>();
        // Collects each outbound segment's non-empty stopCity for the tag and the second info
        // line.
        for (int i = 0; i < item.goSegments.size(); i++) {
          Flight.FlightItem.FlightSegment segment = item.goSegments.get(i);
          if (!TextUtils.isEmpty(segment.stopCity)) {
            goStopList.add(segment.stopCity);
          }
        }
        // Two segments with no stop cities give 2 - 1 + 0 = 1 and show transfer_short alone. Three
        // segments, or two with a stop city, show the transfer count before transfer_short, such
        // as "2". One segment with a stop city shows the stop text, and otherwise the tag turns
        // INVISIBLE, keeping its space.
        if (ListUtils.size(item.goSegments) > 1) {
          flightHolder.goFlightStopTag.setVisibility(View.VISIBLE);
          if (ListUtils.size(item.goSegments) - 1 + goStopList.size() == 1) {
            flightHolder.goFlightStopTag.setText(getString(R.string.transfer_short));
          } else {
            flightHolder.goFlightStopTag.setText((ListUtils.size(item.goSegments) - 1) + getString(R.string.transfer_short));
          }
        } else {
          if (goStopList.size() > 0) {
            flightHolder.goFlightStopTag.setVisibility(View.VISIBLE);
            flightHolder.goFlightStopTag.setText(R.string.stop);
          } else {
            flightHolder.goFlightStopTag.setVisibility(View.INVISIBLE);
          }
        }
        StringBuilder goTransferText = new StringBuilder();
        // Shown when there is more than one segment or any stop city. For example two segments
        // whose second has transferCity X, plus stop city S, give " | 中转X | 经停S"; one segment with
        // stop city S gives " | 经停S".
        if (ListUtils.size(item.goSegments) + goStopList.size() > 1) {
          flightHolder.goFlightInfo2.setVisibility(View.VISIBLE);
          goTransferText.append(" | ");
          if (ListUtils.size(item.goSegments) > 1) {
            goTransferText.append("中转");

            for (int i = 1; i < ListUtils.size(item.goSegments); i++) {
              Flight.FlightItem.FlightSegment segment = item.goSegments.get(i);
              if (i != ListUtils.size(item.goSegments) - 1) {
                goTransferText.append(segment.transferCity + "/");
              } else {
                goTransferText.append(segment.transferCity);
              }
            }
          }

          if (ListUtils.size(goStopList) > 0) {
            if (ListUtils.size(item.goSegments) > 1) {
              goTransferText.append(" | 经停");
            } else {
              goTransferText.append("经停");
            }
            for (int i = 0; i < ListUtils.size(goStopList); i++) {
              if (i != ListUtils.size(goStopList) - 1) {
                goTransferText.append(goStopList.get(i) + "/");
              } else {
                goTransferText.append(goStopList.get(i));
              }
            }
          }
          flightHolder.goFlightInfo2.setText(goTransferText);
        } else {
          flightHolder.goFlightInfo2.setVisibility(View.GONE);
        }


        // A positive goAddDays shows the ex_day text with a plus sign, for example goAddDays 1
        // gives "+1".
        if (item.goAddDays > 0) {
          flightHolder.goAddDayTag.setVisibility(View.VISIBLE);
          flightHolder.goAddDayTag.setText(getString(R.string.ex_day, "+" + item.goAddDays));
        } else {
          flightHolder.goAddDayTag.setVisibility(View.GONE);
        }

        // The return side fills the same kinds of views from the return fields, in the same way
        // and with the same rules. It is shown only when returnSegments has items.
        if(ListUtils.isEmpty(item.returnSegments)) {
          flightHolder.icGo.setVisibility(View.GONE);
        }else {
          flightHolder.icGo.setVisibility(View.VISIBLE);
            flightHolder.returnLayout.setVisibility(View.VISIBLE);
            if (item.returnDepartureTime != null && item.returnDepartureTime.length() == 19) {
              flightHolder.returnStartTime.setText(item.returnDepartureTime.substring(11, 16));
            }
            if (item.returnArrivalTime != null && item.returnArrivalTime.length() == 19) {
              flightHolder.returnArriveTime.setText(item.returnArrivalTime.substring(11, 16));
            }
            flightHolder.returnFlightTime.setText(item.returnFlightTime);
            Flight.FlightItem.FlightSegment firstReturnSegment = item.returnSegments.get(0);
            Flight.FlightItem.FlightSegment lastReturnSegment = item.returnSegments.get(item.returnSegments.size() - 1);
            flightHolder.returnStartTerminal.setText(firstReturnSegment.departAirport);
            flightHolder.returnStartTerminalNum.setText(firstReturnSegment.departTerminal);
            flightHolder.returnArriveTerminal.setText(lastReturnSegment.arriveAirport);
            flightHolder.returnArriveTerminalNum.setText(lastReturnSegment.arriveTerminal);
            StringBuilder returnInfoText = new StringBuilder();
            Glide.with(context).load(firstReturnSegment.airlineLogo).crossFade().into(flightHolder.returnFlightCompanyIcon);

            if (ListUtils.count(item.returnCarriers) > 1) {
              returnInfoText.append(firstReturnSegment.airlineName)
                  .append(getString(R.string.and_so_on))
                  .append(" | ");
            } else {
              returnInfoText.append(firstReturnSegment.airlineName).append(" | ");
            }
            returnInfoText.append(seatType);
            flightHolder.returnFlightInfo.setText(returnInfoText);

            // show stop info.
            List<String> returnStopList = new ArrayList<>();
            for (int i = 0; i < item.returnSegments.size(); i++) {
              Flight.FlightItem.FlightSegment segment = item.returnSegments.get(i);
              if (!TextUtils.isEmpty(segment.stopCity)) {
                returnStopList.add(segment.stopCity);
              }
            }
            if (item.returnSegments.size() > 1) {
              flightHolder.returnFlightStopTag.setVisibility(View.VISIBLE);
              if (ListUtils.size(item.returnSegments) - 1 + returnStopList.size() == 1) {
                flightHolder.returnFlightStopTag.setText(getString(R.string.transfer_short));
              } else {
                flightHolder.returnFlightStopTag.setText((ListUtils.size(item.returnSegments) - 1) + getString(R.string.transfer_short));
              }
            } else {
              if (returnStopList.size() > 0) {
                flightHolder.returnFlightStopTag.setVisibility(View.VISIBLE);
                flightHolder.returnFlightStopTag.setText(R.string.stop);
              } else {
                flightHolder.returnFlightStopTag.setVisibility(View.INVISIBLE);
              }
            }
            StringBuilder returnTransferText = new StringBuilder();
            if (ListUtils.size(item.returnSegments)+returnStopList.size() > 1) {
              flightHolder.returnFlightInfo2.setVisibility(View.VISIBLE);
              returnTransferText.append(" | ");
              if (ListUtils.size(item.returnSegments) > 1) {
                returnTransferText.append("中转");

                for (int i = 1; i < ListUtils.size(item.returnSegments); i++) {
                  Flight.FlightItem.FlightSegment segment = item.returnSegments.get(i);
                  if (i != ListUtils.size(item.returnSegments) - 1) {
                    returnTransferText.append(segment.transferCity + "/");
                  } else {
                    returnTransferText.append(segment.transferCity);
                  }
                }
              }

              if (ListUtils.size(returnStopList) > 0) {
                if (ListUtils.size(item.returnSegments) > 1) {
                  returnTransferText.append(" | 经停");
                } else {
                  returnTransferText.append("经停");
                }
                for (int i = 0; i < ListUtils.size(returnStopList); i++) {
                  if (i != ListUtils.size(returnStopList) - 1) {
                    returnTransferText.append(returnStopList.get(i) + "/");
                  } else {
                    returnTransferText.append(returnStopList.get(i));
                  }
                }
              }
              flightHolder.returnFlightInfo2.setText(returnTransferText);
            } else {
              flightHolder.returnFlightInfo2.setVisibility(View.GONE);
            }

            if (item.returnAddDays > 0) {
              flightHolder.returnAddDayTag.setVisibility(View.VISIBLE);
              flightHolder.returnAddDayTag.setText(getString(R.string.ex_day, "+" + item.returnAddDays));
            } else {
              flightHolder.returnAddDayTag.setVisibility(View.GONE);
            }

        }

        // The price is shown as the plain string of the item's price field.
        flightHolder.price.setText(item.price + "");

        // A flight with zero transfers and zero stopovers shows "直飞" even when it is a student
        // ticket. Otherwise ticketType 1 shows the student_ticket label, and any other value hides
        // the hint while keeping its space.
        if (item.transferCount == 0 && item.stopoverCount == 0) {
          flightHolder.studentTicketHint.setVisibility(View.VISIBLE);
          flightHolder.studentTicketHint.setText("直飞");
        } else {
          if (item.ticketType == 1) {
            flightHolder.studentTicketHint.setVisibility(View.VISIBLE);
            flightHolder.studentTicketHint.setText(getString(R.string.student_ticket));
          } else {
            flightHolder.studentTicketHint.setVisibility(View.INVISIBLE);
          }
        }
      }
    }

    /**
     * Type 0 inflates a flight row without a parent; any other type gets the spacer built on a
     * Space view.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return viewType == 0 ? new Holder(View.inflate(parent.getContext(), R.layout.item_flight_layout, null)) : new SpacerViewHolder(new Space(parent.getContext()));
    }
  }

  /**
   * The trailing row of the list, full width and zero pixels high.
   */
  class SpacerViewHolder extends RecyclerView.ViewHolder {
    SpacerViewHolder(View itemView) {
      super(itemView);
      // The height is 0.0F times the screen density, which is always 0 px, and the width is
      // MATCH_PARENT.
      itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.0F * DisplayUtils.getDensity(itemView.getContext()))));
    }
  }

  /**
   * Row views for one flight. The constructor binds them through ButterKnife, and each must exist
   * in item_flight_layout with the declared type or binding fails.
   */
  class Holder extends RecyclerView.ViewHolder {
    @BindView(R.id.go_layout) RelativeLayout goLayout;
    @BindView(R.id.go_start_terminal_num) TextView goFlightStopTag;
    @BindView(R.id.customer_tv) TextView goStartTime;//起飞时间
    @BindView(R.id.insurance_text) TextView goStartTerminal;//起飞地点
    @BindView(R.id.go_flight_company_icon) TextView goStartTerminalNum;//航站楼
    @BindView(R.id.go_flight_time) TextView goFlightTime;//飞行时间
    @BindView(R.id.go_start_time) TextView goArriveTerminal;//降落地方
    @BindView(R.id.status) TextView goArriveTime;//降落时间
    @BindView(R.id.go_arrive_time) TextView goArriveTerminalNum;//降落航站楼
    @BindView(R.id.layout_go) TextView goAddDayTag;//加天
    @BindView(R.id.ok) ImageView goFlightCompanyIcon;//航空照片
    @BindView(R.id.go_flight_info) TextView goFlightInfo;
    @BindView(R.id.return_layout) RelativeLayout returnLayout;
    @BindView(R.id.return_flight_time) TextView returnFlightTime;
    @BindView(R.id.return_start_terminal_num) TextView returnFlightStopTag;
    @BindView(R.id.go_arrive_terminal_num) TextView returnStartTime;
    @BindView(R.id.go_flight_stop_tag) TextView returnStartTerminal;
    @BindView(R.id.return_flight_company_icon) TextView returnStartTerminalNum;
    @BindView(R.id.go_arrive_terminal) ImageView returnFlightCompanyIcon;
    @BindView(R.id.rl2) TextView returnArriveTime;
    @BindView(R.id.return_start_time) TextView returnArriveTerminal;
    @BindView(R.id.return_arrive_time) TextView returnArriveTerminalNum;
    @BindView(R.id.go_flight_title) TextView returnAddDayTag;
    @BindView(R.id.ic_go) ImageView icGo;
    @BindView(R.id.return_flight_info) TextView returnFlightInfo;
    @BindView(R.id.price) TextView price;
    @BindView(R.id.student_ticket_hint) TextView studentTicketHint;
    @BindView(R.id.go_flight_info2) TextView goFlightInfo2;
    @BindView(R.id.return_flight_info2) TextView returnFlightInfo2;

    Holder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
