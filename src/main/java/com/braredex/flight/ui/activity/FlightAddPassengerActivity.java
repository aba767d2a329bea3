/*
 * Lets the user collect up to nine passengers for one flight and submit them as an order. The
 * flight comes as a Parcelable extra read in initData; initViews then uses it to fill the outbound
 * and optional return summary, the price and a hidden detail view, and creates the list adapter.
 * Passengers arrive as EventBus events from other screens and are stored in passengerIds,
 * passengers and passengerCount. Each change is copied into the adapter's own list. Submitting
 * joins the ids into one initFlightOrder request: success opens the result screen and closes this
 * one, and failure clears the whole selection.
 */
package com.braredex.flight.ui.activity;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.AccountHolder;
import com.braredex.flight.event.ContentHolder;
import com.braredex.flight.model.Flight;
import com.braredex.flight.model.HoldResult;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.Passenger2;
import com.braredex.flight.ui.view.ExpandedListView;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.DateUtils;
import com.braredex.flight.util.FlightDetailAddPassUtil;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.flight.util.WeekUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FlightAddPassengerActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.openClose)
    ImageView mOpenClose;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.add_passenger_btn)
    ImageView mAddPassengerBtn;
    @BindView(R.id.add_passenger_title)
    TextView mAddPassengerTitle;
    @BindView(R.id.add_passenger_money)
    TextView mCheckedBaggageMoney;
    @BindView(R.id.add_passenger_content)
    TextView mAddPassengerContent;
    @BindView(R.id.add_passenger_num)
    TextView mAddPassengerNum;
    @BindView(R.id.add_passenger_lv_passenger)
    ExpandedListView mLvPassenger;
    @BindView(R.id.activity_flight_robot_service)
    LinearLayout mActivityFlightRobotService;
    @BindView(R.id.zhoothui_zhuzhou_and_fukuoka_flight)
    TextView mSubmitPassenger;
    @BindView(R.id.scrollView_from_and_to_val_include)
    ScrollView mScrollView;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.layout_shai)
    TextView mGoFlightInfo;
    @BindView(R.id.layout_from_and_to_info)
    RelativeLayout mLayoutFlightInfo;
    @BindView(R.id.scrollView_from_and_to_val)
    ScrollView mScrollViewW;
    @BindView(R.id.flight_info_file4)
    TextView mPrice;
    @BindView(R.id.price_tag)
    TextView mPriceTag;
    @BindView(R.id.price_txt)
    TextView mPriceTxt;
    @BindView(R.id.zz_frame_layout)
    StatusFrameLayout mZzFrameLayout;
    @BindView(R.id.layout_go_info)
    LinearLayout mLayoutGoInfo;
    @BindView(R.id.layout_go_flight_time)
    TextView mGoFlightTime;
    @BindView(R.id.layout_return_flight_time)
    TextView mReturnFlightTime;
    @BindView(R.id.layout_return)
    LinearLayout mLayoutReturnInfo;
    @BindView(R.id.layout_go)
    TextView mReturnFlightInfo;


    /**
     * Created in initViews; the event handlers, the long-click delete and submit's error path all
     * call into it, so they rely on initViews having run first.
     */
    FlightAddPassengerActivity.MyAdapter adapter;

    /**
     * Set only in initData and read by initViews, by submit for flightId and by the baggage click
     * for rule.
     */
    Flight.FlightItem flight;

    public static Intent newIntent(BaseActivity context, Flight.FlightItem flight) {
        Intent intent = new Intent(context, FlightAddPassengerActivity.class);
        // The key "flightData" must match the one read in initData.
        intent.putExtra("flightData", flight);
        return intent;
    }

    @Override
    public void loadData(int flag) {

    }

    @Override
    public void initData() {
        // initViews dereferences flight with no null check, so this screen has to be started with
        // the intent from newIntent.
        flight = getIntent().getParcelableExtra("flightData");
    }

    @Override
    public void initViews() {
        //默认详情view不显示，航班信息view显示
        mLayoutFlightInfo.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);

        // Null and empty return lists both count as one-way: the stop icon is cleared and the
        // return row is hidden.
        if (flight.returnSegments == null || ListUtils.size(flight.returnSegments) <= 0) {
            //去程（单程）
            mGoFlightInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mLayoutReturnInfo.setVisibility(View.GONE);
        } else {
            //往返
            mGoFlightInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_flight_stop, 0, 0, 0);
            mLayoutReturnInfo.setVisibility(View.VISIBLE);

            // The route text takes the departure from the first segment and the arrival from the
            // last, so return segments A→B and B→C read "A－C" after the date and weekday.
            Flight.FlightItem.FlightSegment returnSegment = flight.returnSegments.get(0);
            Date departDate = DateUtils.parse(returnSegment.departTime, "yyyy-MM-dd HH:mm:ss");
            mReturnFlightInfo.setText(DateUtils.format(departDate, "MM-dd") + " " + getString(WeekUtils.getWeekDay(departDate.getTime())) + " " + returnSegment.departCity + "－" + flight.returnSegments.get(flight.returnSegments.size() - 1).arriveCity);
            mReturnFlightTime.setText(flight.returnFlightTime);
        }

        // goSegments must be non-empty, since get(0) runs for both one-way and return flights.
        Flight.FlightItem.FlightSegment goSegment = flight.goSegments.get(0);
        Date departDate = DateUtils.parse(goSegment.departTime, "yyyy-MM-dd HH:mm:ss");
        mGoFlightInfo.setText(DateUtils.format(departDate, "MM-dd") + " " + getString(WeekUtils.getWeekDay(departDate.getTime())) + " " + goSegment.departCity + "－" + flight.goSegments.get(flight.goSegments.size() - 1).arriveCity);
        mGoFlightTime.setText(flight.goFlightTime);

        mPrice.setText(String.valueOf(flight.price));

        //设置航班详细信息到布局
        mScrollView.addView(FlightDetailAddPassUtil.createDetailView(activity, flight));

        // While a finger is on the inner scroll view, mScrollView and its parents are told not to
        // intercept, so the inner view can scroll; on ACTION_UP interception is allowed again.
        // Returning false lets the inner view still handle every event.
        mScrollViewW.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventAction = event.getAction();
                if (eventAction == MotionEvent.ACTION_UP) {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }

                return false;
            }
        });

        // Styles characters 16 to 19 of the layout text, with the end index 20 exclusive, at 64 px
        // and in green. The text must have at least 20 characters, or setSpan throws.
        Spannable spannable = new SpannableString(mAddPassengerContent.getText());
        spannable.setSpan(new AbsoluteSizeSpan(64), 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.green)), 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAddPassengerContent.setText(spannable);

        adapter = new MyAdapter();
        mLvPassenger.setAdapter(adapter);
        mLvPassenger.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // A long press opens a one-item menu; choosing delete drops that passenger from the count,
        // both sets and the adapter list, then refreshes the header. Returning true consumes the
        // press.
        mLvPassenger.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes from the adapter's list, which matches the order of
                // passengers because every update copies that set in iteration order.
                final Passenger2 passenger = adapter.getPassenger(position);
                new AlertDialog.Builder(activity)
                        .setItems(new String[]{getString(R.string.delete)}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                passengerCount--;
                                passengerIds.remove(passenger.id);
                                passengers.remove(passenger);
                                adapter.passengers.remove(passenger);
                                adapter.notifyDataSetChanged();
                                mAddPassengerNum.setText("(" + passengerCount + "人)");
                            }
                        }).create().show();
                return true;
            }
        });

    }


    @Override
    public String getPageTitle() {
        return "添加乘机人";
    }

    /**
     * Shown in the header as "(n人)" and capped at 9 by both add handlers; submit clears it.
     */
    public int passengerCount = 0;

    /**
     * passengerIds and passengers are kept in step. One holds the ids sent to initFlightOrder, the
     * other holds the objects shown in the list.
     */
    public LinkedHashSet<String> passengerIds = new LinkedHashSet<>();
    public LinkedHashSet<Passenger2> passengers = new LinkedHashSet<>();

    /**
     * Receives a single posted Passenger2. The count goes up before the check, so with nine
     * already chosen the tenth raises it to 10, shows the toast, is reset to 9 and is not stored.
     */
    @Subscribe
    public void add(Passenger2 passenger) {
        // Any incoming passenger collapses the detail view back to the flight summary.
        mLayoutFlightInfo.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
        passengerCount++;
        if (passengerCount <= 9) {
            passengerIds.add(passenger.id);
            passengers.add(passenger);
        } else {
            ToastUtils.showMessage("最多添加9名乘机人");
            passengerCount = 9;
        }
        // The adapter takes a List, so the set is copied in insertion order and the adapter then
        // replaces its list with it.
        ArrayList<Passenger2> passengerList = new ArrayList<>();


        for (Passenger2 chosen : passengers) {
            passengerList.add(chosen);
        }
        mAddPassengerNum.setText("(" + passengerCount + "人)");
        adapter.updatePassengers(passengerList);
    }


    @Subscribe
    public void add(LinkedHashSet<Passenger2> newPassengers) {
        mLayoutFlightInfo.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
        for (Passenger2 passenger : newPassengers) {
            passengerCount++;
            if (passengerCount <= 9) {
                passengerIds.add(passenger.id);
                passengers.add(passenger);
            } else {
                ToastUtils.showMessage("最多添加9名乘机人");
                passengerCount = 9;
            }
        }
        ArrayList<Passenger2> passengerList = new ArrayList<>();
        for (Passenger2 chosen : passengers) {
            passengerList.add(chosen);
        }
        mAddPassengerNum.setText("(" + passengerCount + "人)");
        adapter.updatePassengers(passengerList);
    }


    @Subscribe
    public void addSimplePassengersEvent(AccountHolder holder) {
    }

    /**
     * Finds the stored passenger with the same id as the edited one and puts the edited object in
     * its place in both sets. If no id matches, nothing changes, and the count is never touched.
     */
    @Subscribe
    public void addComplatePassengersEvent(ContentHolder holder) {
        for (Passenger2 passenger : passengers) {
            if (holder.passenger.id.equals(passenger.id)) {
                passengerIds.remove(passenger.id);
                passengers.remove(passenger);

                // Removing and then re-adding moves this passenger to the end of both
                // LinkedHashSets. The order of passengerIds is the order joined and sent by
                // initFlightOrder.
                passengerIds.add(holder.passenger.id);
                passengers.add(holder.passenger);
                ArrayList<Passenger2> passengerList = new ArrayList<>();
                for (Passenger2 chosen : passengers) {
                    passengerList.add(chosen);
                }

                adapter.updatePassengers(passengerList);
                adapter.notifyDataSetChanged();
                // the set was changed, so the iteration must not go on
                break;
            }
        }

    }


    /**
     * Handles every clickable control in the layout, each dispatched by view id.
     */
    @OnClick({R.id.back, R.id.open_close, R.id.add_passenger_btn, R.id.submit_passenger, R.id.checked_baggage_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                showLeaveDialog();
                break;
            case R.id.open_close:
                // When the detail view is open, the arrow turns from 180 to 360 degrees and the
                // summary returns; otherwise it turns from 0 to 180 and the detail view replaces
                // the summary. Each turn takes 500 ms.
                if (mScrollView.getVisibility() == View.VISIBLE) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mOpenClose, "rotation", 180, 360);
                    animator.setDuration(500);
                    animator.start();
                    mLayoutFlightInfo.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                } else {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mOpenClose, "rotation", 0, 180);
                    animator.setDuration(500);
                    animator.start();
                    mLayoutFlightInfo.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.add_passenger_btn:
                // The loading indicator is hidden in onNext or onError; onCompleted does nothing,
                // so a stream that finishes without an item leaves it showing.
                showLoading();
                addSubscription(api.getPassengerList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ApiResponse<List<Passenger2>>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                            }

                            @Override
                            public void onNext(ApiResponse<List<Passenger2>> result) {
                                hideLoading();
                                // with saved passengers pick from them, otherwise enter a new one
                                if (result.data != null && ListUtils.size(result.data) != 0) {
                                    // The passenger ids already chosen go along as an array in
                                    // insertion order.
                                    startActivity(FlightSelectPassengerActivity.createSelectableIntent(activity, passengerIds.toArray(new String[passengerIds.size()])));
                                } else {
                                    // A null passenger opens the editor for a new entry.
                                    startActivity(FlightEditPassengerActivity.newIntent(activity, null));
                                }
                            }
                        }));

                break;
            case R.id.submit_passenger:
                // 如果没有成人 则不能下单
                boolean hasAdult = false;
                for (Passenger2 passenger : passengers) {
                    // Once any passenger has a type other than "1" or "2", hasAdult stays true.
                    // Types "1" and "2" keep the previous value.
                    hasAdult = TextUtils.equals(passenger.type, "1") || TextUtils.equals(passenger.type, "2") ? hasAdult : true;
                }

                if (hasAdult == false) {
                    // 如果没有成人
                    new AlertDialog.Builder(activity).setMessage("请至少选择一个成人").setCancelable(true).setPositiveButton("是", null).show();
                } else {
                    submit();
                }
                break;
            case R.id.checked_baggage_money:
                // Opens the rule text carried by the flight.
                startActivity(FlightExplain1Activity.createIntentWithRule(activity, flight.rule));
                break;
            default:
                break;
        }
    }


    /**
     * Sends the flight id and the joined passenger ids. On success, onNext clears the selection
     * and opens the result screen with result.data, and onCompleted then hides loading and
     * finishes. The list is not redrawn there because this screen closes. On failure everything is
     * cleared and the list and header are reset to zero.
     */
    private void submit() {
        showLoading();
        api.initFlightOrder(flight.flightId, ListUtils.join(passengerIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<HoldResult>>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.showError(e);
                        passengerCount = 0;
                        passengerIds.clear();
                        passengers.clear();
                        adapter.updatePassengers(new ArrayList<Passenger2>());
                        mAddPassengerNum.setText("(" + passengerCount + "人)");
                    }

                    @Override
                    public void onNext(ApiResponse<HoldResult> result) {
                        passengerCount = 0;
                        passengerIds.clear();
                        passengers.clear();
                        startActivity(SubmitSuccessActivity.newFlightOrderIntent(FlightAddPassengerActivity.this, result.data));
                    }
                });

    }


    /**
     * The cancel button only closes the dialog. Confirming calls the superclass onBackPressed
     * directly, because the override below would just show this dialog again.
     */
    void showLeaveDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("乘机人尚未提交\n确定要离开本宝宝吗?")
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FlightAddPassengerActivity.super.onBackPressed();
            }
        }).create().show();
    }

    /**
     * Every back press, key or button, goes through the confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        showLeaveDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_add_passenger);
    }

    /**
     * Keeps its own copy of the passengers. The field is public and the long-click delete removes
     * from it directly before notifying.
     */
    class MyAdapter extends BaseAdapter {
        public List<Passenger2> passengers = new ArrayList<>();

        public Passenger2 getPassenger(int position) {
            return passengers.get(position);
        }

        /**
         * A null list is ignored and keeps the current rows; otherwise the contents are replaced,
         * fitContentHeight is called on the list view, and the list is redrawn.
         */
        public void updatePassengers(List<Passenger2> passengers) {
            if (passengers != null) {
                this.passengers.clear();
                this.passengers.addAll(passengers);
                mLvPassenger.fitContentHeight();
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return passengers.size();
        }

        @Override
        public Object getItem(int position) {
            return getPassenger(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change when a passenger is deleted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // Inflates a row and its holder only when no recycled view is offered; a recycled view
            // brings its holder back through the tag.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_show_passenger_info_layout4, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final Passenger2 passenger = getPassenger(position);

            viewHolder.name.setText(passenger.firstName + " " + passenger.lastName);

            // Only gender "M" gets the man avatar; any other value, null included, gets the woman
            // avatar.
            viewHolder.ivSelect.setImageResource(TextUtils.equals(passenger.gender, "M") ? R.drawable.avatar_passenger_man : R.drawable.avatar_passenger_woman);


            // The listener is set again on every bind so a recycled row opens the passenger it now
            // shows, not the one it showed before.
            viewHolder.mViewPassenger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A passenger without card details opens the editor with the two-argument
                    // newIntent. Otherwise the overload with false is used.
                    if (FlightEditPassengerActivity.isInfoIncomplete(passenger)) {
                        startActivity(FlightEditPassengerActivity.newIntent(activity, passenger));
                    } else {
                        startActivity(FlightEditPassengerActivity.newIntent(activity, passenger, false));
                    }
                }
            });

            // A null or non-numeric type becomes -2 and is skipped below. Only -1 to 2 are shown,
            // read from ticketTypes at type + 1 (0 to 3), so that list needs at least four
            // entries.
            int type;
            try {
                type = Integer.parseInt(passenger.type);
            } catch (Exception e) {
                type = -2;
            }
            if (type <= -2 || type >= 3) {
                //跳过
            } else {
                if (type == 1 || type == 2) {
                    // Types 1 and 2 show only the first three characters, so those entries must be
                    // at least three long; type "1" shows ticketTypes.get(2).substring(0, 3).
                    viewHolder.passengerType.setText(FlightEditPassengerActivity.ticketTypes.get(type + 1).substring(0, 3));
                } else {
                    viewHolder.passengerType.setText(FlightEditPassengerActivity.ticketTypes.get(type + 1));
                }
            }


            return convertView;
        }

        /**
         * ButterKnife.bind fills the four fields through the matching ViewHolder_ViewBinding
         * class, which looks up the same ids.
         */
        class ViewHolder {
            @BindView(R.id.textView4)
            ImageView mViewPassenger;
            @BindView(R.id.videoBg)
            ImageView ivSelect;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.layout_return)
            TextView passengerType;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
