/*
 * Runs a chat-style booking assistant for one flight. loadData posts a route summary and a prompt
 * for the passenger count as timed bot messages. The text box takes a count from 1 to 9, and
 * passengers arrive as EventBus events, each followed by validatePassengers. When passengerIds
 * matches passengerCount and includes a passenger whose type is neither "1" nor "2", holdSeats
 * runs and stores the returned orderId, which then blocks further count input and checks. A
 * CodeHolder event carrying that orderId adds the order details to the chat, and tapping them
 * opens the booking screen.
 */
package com.braredex.flight.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.parcel.ChatMessage;
import com.braredex.flight.parcel.NoteParcel;
import com.braredex.flight.parcel.OrderDetailParcel;
import com.braredex.flight.parcel.PassengerParcel;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.Flight;
import com.braredex.flight.model.FlightOrder;
import com.braredex.flight.model.HoldResult;
import com.braredex.flight.model.Passenger2;
import com.braredex.flight.event.CodeHolder;
import com.braredex.flight.ui.adapter.MessageAdapter;
import com.braredex.flight.ui.view.ItemClickTouchListener;
import com.braredex.flight.util.DateUtils;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class FlightRobotServiceActivity extends BaseActivity {

    /**
     * Number of passengers the user asked for. It starts at 0, is set to 1–9 from the text box,
     * and is set to -1 when a hold request returns data or fails.
     */
    public int passengerCount;
    /**
     * Ids are sent to initFlightOrder in insertion order. The set keeps a re-added id from counting
     * twice toward passengerCount.
     */
    public LinkedHashSet<String> passengerIds = new LinkedHashSet<>();
    /**
     * Passenger objects kept alongside passengerIds; validatePassengers scans them for the adult
     * check. Every clear and add in this class touches both sets together.
     */
    public LinkedHashSet<Passenger2> passengers = new LinkedHashSet<>();
    /**
     * Set from the hold response. While it is non-empty, typed counts and validatePassengers
     * return early, and only CodeHolder events with this id are handled.
     */
    public String orderId;
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    @BindView(R.id.et_enter)
    EditText etEnter;
    @BindView(R.id.bt_add)
    ImageView btAdd;
    @BindView(R.id.bt_manual)
    TextView btManual;
    @BindView(R.id.bt_used_passenger)
    TextView btUsedPassenger;
    @BindView(R.id.layout_add_passenger)
    LinearLayout layoutAddPassenger;
    /**
     * Read from the "flightData" extra; loadData and getRouteTitle read its goSegments,
     * returnSegments and goFlightTime.
     */
    Flight.FlightItem flightInfo;
    MessageAdapter messageAdapter;
    LinearLayoutManager layoutManager;

    private void scrollToBottom() {
        // Called after every addMessage so the newest message is in view.
        layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, 0);
    }

    /**
     * 校验passengers，输入乘客人数，选择了一些乘客后，校验所有乘客是否填完
     */
    private void validatePassengers() {
        // 已经提交了占座，不再处理
        if (!TextUtils.isEmpty(orderId)) {
            return;
        }
        // 还没有确定乘客数量，先提示输入乘客数量
        if (passengerCount < 0) {
            addMessageDelayed(new NoteParcel(false, "此趟航班您总共需要几个乘机人？\n请直接输入数字序号：\n【1】1个乘机人\n" +
                    "【2】2个乘机人\n" +
                    "【3】3个乘机人\n" +
                    "  ……\n" +
                    "【9】9个乘机人\n" +
                    "P.S: 最多9个乘机人噢～"), 300);
            return;
        }
        // 乘机人数量等于passengerCount时，还需至少有一个类型不是"1"或"2"的乘机人（成人）
        if (passengerIds.size() == passengerCount) {
            boolean hasAdult = false;
            for (Passenger2 passenger : passengers) {
                if (!TextUtils.equals(passenger.type, "1") && !TextUtils.equals(passenger.type, "2")) {
                    hasAdult = true;
                }
            }
            if (!hasAdult) {
                new AlertDialog.Builder(context)
                        .setMessage("请至少选择一个成人")
                        .setCancelable(true)
                        .setPositiveButton("是", null)
                        .show();
                // On failure both sets are emptied, so the whole group must be picked again, while
                // passengerCount is kept.
                passengerIds.clear();
                passengers.clear();
                return;
            }
            holdSeats();
        } else {
            if (passengerIds.size() < passengerCount) {
                // Example: with a count of 3 and 1 id, the note says 2 passengers are still
                // missing.
                addMessage(new NoteParcel(false, String.format("还有%1$d位乘机人未提供信息，请您补充～", passengerCount - passengerIds.size())));
            } else {
                // More ids than requested: a count of 2 with 3 ids offers to change 2 to 3. With a
                // count of 0, this branch shows nothing.
                if (passengerCount > 0) {
                    new AlertDialog.Builder(context)
                            .setMessage(String.format("您是否需要变更乘机人数，从%1$d人变更为%2$d人？",
                                    passengerCount, passengerIds.size()))
                            .setCancelable(true)
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface di, int i) {
                                    // Adopts the number actually picked, so the hold message
                                    // reports that count.
                                    passengerCount = passengerIds.size();
                                    holdSeats();
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface di, int i) {
                                    // Declining empties both sets but keeps the count, and the
                                    // note asks for that many passengers again.
                                    passengerIds.clear();
                                    passengers.clear();
                                    addMessage(new NoteParcel(false, String.format("很抱歉，您需要再次提供这%d位乘机人的信息，" +
                                            "我们将为您免费锁定座位，并且竭尽所能提供更便宜的机票价格。现在请您点击右下角的“+”号按钮开始添加乘机人信息吧～\n", passengerCount)));
                                }
                            })
                            .show();
                }
            }
        }
    }

    private void holdSeats() {
        showLoading();
        // Sends the flight id and the ids joined by ListUtils.join in set order; the request runs
        // on the io scheduler and results are handled on the main thread.
        api.initFlightOrder(flightInfo.flightId, ListUtils.join(passengerIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<HoldResult>>() {
                    @Override public void onNext(ApiResponse<HoldResult> response) {
                        // From here on, the typed-count and validation paths return early.
                        orderId = response.data.orderId;
                        // The note reads passengerCount before the reset that follows, so it must
                        // stay above it.
                        addMessage(new NoteParcel(false, String.format("此趟航空总共有%1$s位乘机人需要购票，我们开始为您找票，" +
                                "大概需要几分钟时间，请耐心等待。后续我们会通知您机票结果，请注意短信或App消息推送。\n" +
                                "(为了及时得到价格消息,请您将应用加入后台白名单)", passengerCount)));
                        ((TextView) findViewById(R.id.title)).setText("对方正在查票…");
                        passengerCount = -1;
                        passengerIds.clear();
                        passengers.clear();
                    }

                    @Override public void onCompleted() {
                        // Only the success path ends here; onError hides the loading view itself.
                        hideLoading();
                    }

                    @Override public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.showError(e);
                        // After a failure orderId stays empty, so with the count at -1 the next
                        // added passenger brings back the count prompt.
                        passengerCount = -1;
                        passengerIds.clear();
                        passengers.clear();
                    }
                });
    }

    void addMessage(ChatMessage message) {
        messageAdapter.addMessage(message);
        scrollToBottom();
    }

    void addMessageDelayed(final ChatMessage message, long duration) {
        // Posts to rcContent's message queue, so the message is added on the main thread after
        // duration ms. Bot replies use this so they land after the user's echoed text.
        rcContent.postDelayed(new Runnable() {
            @Override public void run() {
                addMessage(message);
            }
        }, duration);
    }

    @Subscribe
    public void add(Passenger2 passenger) {
        // The id is added before validatePassengers runs, so this passenger is counted.
        passengerIds.add(passenger.id);
        passengers.add(passenger);
        addMessage(new PassengerParcel(passenger));
        validatePassengers();
    }

    @Subscribe
    public void add(LinkedHashSet<Passenger2> newPassengers) {
        // Every passenger in the batch is shown before a single validatePassengers call, so the
        // count check sees the whole batch at once.
        for (Passenger2 passenger : newPassengers) {
            passengerIds.add(passenger.id);
            passengers.add(passenger);
            addMessage(new PassengerParcel(passenger));
        }
        validatePassengers();
    }

    @Override public void loadData(int flag) {
        // Builds three bot messages and emits them one at a time; the flag argument is not read.
        showContent(1);
        final ArrayList<String> messages = new ArrayList<>();
        StringBuilder message = new StringBuilder();
        message.append("您已选择从").append(getRouteTitle()).append("的");
        StringBuilder stops = new StringBuilder();
        StringBuilder stopsTime = new StringBuilder();
        // For go segments S0, S1 and S2, the flight numbers become "S0/S1/S2". stops lists the
        // departCity of S1 and S2, and stopsTime lists the gap from each previous arrival to the
        // next departure. The slash is left off the last entry.
        for (int i = 0; i < ListUtils.size(flightInfo.goSegments); i++) {
            Flight.FlightItem.FlightSegment segment = flightInfo.goSegments.get(i);
            if (i != flightInfo.goSegments.size() - 1) {
                message.append(segment.flightNo).append("/");
            } else {
                message.append(segment.flightNo);
            }
            // 停留时长 = 本段起飞时间 - 上一段到达时间
            if (i > 0) {
                if (i != flightInfo.goSegments.size() - 1) {
                    stops.append(segment.departCity).append("/");
                    // formatDuration output has its h, m and d letters replaced by Chinese units;
                    // both times are parsed with the pattern yyyy-MM-dd HH:mm:ss.
                    stopsTime.append(DateUtils.
                            formatDuration(DateUtils.parse(flightInfo.goSegments.get(i).departTime, "yyyy-MM-dd HH:mm:ss").getTime() -
                                    DateUtils.parse(flightInfo.goSegments.get(i - 1).arriveTime, "yyyy-MM-dd HH:mm:ss").getTime())
                            .replace("h", "小时").replace("m", "分钟").replace("d", "天")).append("/");
                } else {
                    stops.append(segment.departCity);
                    stopsTime.append(DateUtils.
                            formatDuration(DateUtils.parse(flightInfo.goSegments.get(i).departTime, "yyyy-MM-dd HH:mm:ss").getTime() -
                                    DateUtils.parse(flightInfo.goSegments.get(i - 1).arriveTime, "yyyy-MM-dd HH:mm:ss").getTime())
                            .replace("h", "小时").replace("m", "分钟").replace("d", "天"));
                }
            }
        }
        // Return flight numbers follow after a Chinese comma; their stops are not listed.
        if (ListUtils.size(flightInfo.returnSegments) > 0) {
            message.append("，");
            for (int i = 0; i < ListUtils.size(flightInfo.returnSegments); i++) {
                Flight.FlightItem.FlightSegment segment = flightInfo.returnSegments.get(i);
                if (i != flightInfo.returnSegments.size() - 1) {
                    message.append(segment.flightNo).append("/");
                } else {
                    message.append(segment.flightNo);
                }
            }
        }
        message.append("航班，");
        // Direct versus transfer is decided only by the number of goSegments.
        if (ListUtils.size(flightInfo.returnSegments) == 0) {
            if (ListUtils.size(flightInfo.goSegments) == 1) {
                // Only h and m are replaced in goFlightTime, unlike the stop times, which also map
                // d.
                message.append("该航班为直飞航班，总飞行时长为").append(flightInfo.goFlightTime.replace("h", "小时").replace("m", "分钟")).append("。");
            } else {
                // stops and stopsTime are used only here and in the return-trip transfer case;
                // with a single go segment both stay empty.
                message.append("该航班为中转航班，总飞行时长为").append(flightInfo.goFlightTime.replace("h", "小时").replace("m", "分钟")).append(",").append("将在");
                message.append(stops).append("停留").append(stopsTime).append("。");
            }
        } else {
            if (ListUtils.size(flightInfo.goSegments) == 1) {
                message.append("其中去程航班为直飞航班，去程航班总飞行时长为")
                        .append(flightInfo.goFlightTime.replace("h", "小时").replace("m", "分钟")).append("。");
            } else {
                message.append("其中去程航班为中转航班，去程航班总飞行时长为").append(flightInfo.goFlightTime.replace("h", "小时").replace("m", "分钟")).append(",").append("将在");
                message.append(stops).append("停留").append(stopsTime).append("。");
            }
        }
        messages.add(message.toString());
        message = new StringBuilder();
        message.append("针对出国机票，我们100%提供比携程更优惠的机票价格，并且提供免费的占座服务，" +
                "优先帮您锁定座位，极大为您降低航班变价的风险。");
        messages.add(message.toString());
        message = new StringBuilder();
        message.append("此趟航班您总共需要几个乘机人？\n" +
                "请直接输入数字序号：\n" +
                "【1】1个乘机人\n" +
                "【2】2个乘机人\n" +
                "【3】3个乘机人\n" +
                "  ……\n" +
                "【9】9个乘机人\n" +
                "P.S: 最多9个乘机人噢～");
        messages.add(message.toString());
        // 每隔500毫秒依次发出一条消息
        addSubscription(Observable.interval(500, TimeUnit.MILLISECONDS)
                .map(new Func1<Long, String>() {
                    @Override public String call(Long index) {
                        // interval emits 0, 1, 2 and so on, so each tick picks the message at that
                        // index. With three messages they appear at about 500, 1000 and 1500 ms.
                        return messages.get(index.intValue());
                    }
                })
                .take(ListUtils.size(messages))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override public void onNext(String message) {
                        addMessage(new NoteParcel(false, message));
                    }

                    @Override public void onError(Throwable e) {

                    }

                    @Override public void onCompleted() {

                    }
                }));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_robot_service);
        refreshData(0);
    }

    @Override public void readIntentExtras() {
        flightInfo = getIntent().getParcelableExtra("flightData");
    }

    @Override public void initView() {
        etEnter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Accepts the IME send action or an Enter key event. keyEvent is null for IME
                // actions, hence the null check.
                if (i == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    CharSequence enter = textView.getText();
                    String content = enter.toString();
                    // Returning false leaves the event to default handling, so an empty box sends
                    // nothing.
                    if (TextUtils.isEmpty(enter)) {
                        return false;
                    }
                    // The box is cleared before the orderId check, so text typed after seats are
                    // held is dropped without an echo.
                    textView.setText("");
                    if (!TextUtils.isEmpty(orderId)) {
                        return false;
                    }
                    // Shadows the field. Text that fails to parse leaves 0 here and falls through
                    // to the re-prompt.
                    int passengerCount = 0;
                    try {
                        passengerCount = Integer.parseInt(content);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Only 1 to 9 are accepted. "3" clears earlier picks, stores 3, opens the
                    // passenger panel and posts the hint, while "12" or "abc" re-posts the count
                    // prompt.
                    if (passengerCount > 0 && passengerCount < 10) {
                        passengerIds.clear();
                        passengers.clear();
                        FlightRobotServiceActivity.this.passengerCount = passengerCount;
                        setPanelShown(true);
                        addMessageDelayed(new NoteParcel(false, getString(R.string.select_passenger_hint, passengerCount)), 300);
                    } else {
                        addMessageDelayed(new NoteParcel(false, "此趟航班您总共需要几个乘机人？\n" +
                                "请直接输入数字序号：\n" +
                                "【1】1个乘机人\n" +
                                "【2】2个乘机人\n" +
                                "【3】3个乘机人\n" +
                                "  ……\n" +
                                "【9】9个乘机人\n" +
                                "P.S: 最多9个乘机人噢～"), 300);
                    }
                    // The echo is added at once and the reply was posted with a 300 ms delay, so
                    // the user's text appears above the bot's answer.
                    addMessage(new NoteParcel(true, content));
                    return true;
                } else {
                    return false;
                }
            }
        });
        // 消息
        messageAdapter = new MessageAdapter();
        rcContent.setAdapter(messageAdapter);
        layoutManager = new LinearLayoutManager(context);
        rcContent.setLayoutManager(layoutManager);
        // The "+" button swaps the keyboard for the passenger panel; typing hides the panel again.
        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Toggles the panel; showing it also hides the keyboard.
                setPanelShown(layoutAddPassenger.getVisibility() != View.VISIBLE);
            }
        });
        etEnter.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setPanelShown(false);
            }
        });
        rcContent.addOnItemTouchListener(new ItemClickTouchListener(context, rcContent, new ItemClickTouchListener.ItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // The position indexes the adapter's message list; only passenger and order-detail
                // messages react to a tap.
                ChatMessage message = messageAdapter.getMessages().get(position);
                if (message instanceof PassengerParcel) {
                    Passenger2 passenger = ((PassengerParcel) message).passenger;
                    // Passengers with card details are opened with the extra false argument.
                    if (FlightEditPassengerActivity.isInfoIncomplete(passenger)) {
                        startActivity(FlightEditPassengerActivity.newIntent(context, passenger));
                    } else {
                        startActivity(FlightEditPassengerActivity.newIntent(context, passenger, false));
                    }
                } else if (message instanceof OrderDetailParcel) {
                    // Opens booking for the order's id and closes this chat.
                    Intent bookingIntent = FlightBookingActivity.newIntent(context, ((OrderDetailParcel) message).detail.orderId);
                    startActivity(bookingIntent);
                    finish();
                }
            }

            @Override public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    public String getRouteTitle() {
        // Requires a non-empty goSegments. The title runs from the first segment's departCity
        // to the last segment's arriveCity.
        return flightInfo.goSegments.get(0).departCity + "－" + flightInfo.goSegments.get(flightInfo.goSegments.size() - 1).arriveCity;
    }

    @Override public void onBackPressed() {
        // Back first closes the passenger panel; only then does it leave the screen.
        if (layoutAddPassenger.getVisibility() == View.VISIBLE) {
            setPanelShown(false);
        } else {
            super.onBackPressed();
        }
    }

    private void setPanelShown(boolean shown) {
        // Showing the panel hides the soft keyboard for etEnter's window; hiding the panel leaves
        // the keyboard as it is.
        layoutAddPassenger.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etEnter.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.bt_manual, R.id.bt_used_passenger})
    public void onClick(View view) {
        // Both buttons reach this through the generated binding's debounced listeners.
        switch (view.getId()) {
            case R.id.bt_manual:
                // 手动添加乘机人
                startActivity(FlightEditPassengerActivity.newIntent(context, null));
                break;
            case R.id.bt_used_passenger:
                // 从已有乘机人中选择
                String[] ids = passengerIds.toArray(new String[passengerIds.size()]);
                startActivity(FlightSelectPassengerActivity.createSelectableIntent(activity, ids));
                break;
        }
    }

    @Subscribe
    public void seatHoldSuccessEvent(CodeHolder codeHolder) {
        // Events whose orderId differs from the current one are ignored.
        if (TextUtils.equals(codeHolder.orderId, orderId)) {
            // 占座成功，获取订单详情
            addSubscription(api.getOrderDetailById(codeHolder.orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ApiResponse<FlightOrder>>() {

                        @Override public void onNext(ApiResponse<FlightOrder> response) {
                            addMessage(new OrderDetailParcel(response.data));
                            showContent();
                        }

                        @Override public void onCompleted() {

                        }

                        @Override public void onError(Throwable e) {
                            ToastUtils.showError(e);
                            // String.valueOf turns a null message into the text "null" for the log
                            // line.
                            Log.e("FlightRobotServiceActivity", String.valueOf(e.getMessage()), e);
                        }
                    }));
        }
    }
}
