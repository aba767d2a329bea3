/*
 * Shows one scrolling list that mixes ticket, car and house orders fetched together from
 * apiService.getOrderList. onResume and a RefreshEvent call requestData(0), and the pull gesture
 * on listViewFrame calls requestData(1); loadOrders takes such a mode, merges the three order
 * groups, sorts them by createTime in reversed TimeComparator order, and hands the list to
 * OrderAdapter, replacing its orders and redrawing. OrderAdapter pads the list with a spacer row
 * at each end, picks a row layout from each item's class, and sets status text, colours, icons and
 * click targets from per-type status codes. Long-pressing certain orders offers a delete that
 * calls the matching delete endpoint and removes the order from the adapter's list.
 */
package com.braredex.melbourne.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.b_2;
import com.chanven.lib.cptr.c_2;
import com.braredex.melbourne.BaseFragment;
import com.braredex.melbourne.R;
import com.braredex.melbourne.data.Data;
import com.braredex.melbourne.data.FlightOrderListData;
import com.braredex.melbourne.event.RefreshEvent;
import com.braredex.melbourne.ui.activity.FLightOrderDetailActivity;
import com.braredex.melbourne.ui.activity.FlightBookingActivity;
import com.braredex.melbourne.ui.activity.OrderPayActivity;
import com.braredex.melbourne.ui.activity.RentOrderDetailActivity;
import com.braredex.melbourne.ui.activity.TransportOrderActivity;
import com.braredex.melbourne.ui.view.PointView;
import com.braredex.melbourne.ui.view.ZZFrameLayout;
import com.braredex.melbourne.util.DensityUtils;
import com.braredex.melbourne.util.ListUtils;
import com.braredex.melbourne.util.TimeComparator;
import com.braredex.melbourne.util.ToastUtils;

import e.c.e_2;
import e.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class Page1Fragment extends BaseFragment {

    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.listViewFrame)
    PtrClassicFrameLayout listViewFrame;
    /**
     * Created in initView; the load's result callback replaces its orders list and the delete
     * callbacks inside it edit that same list, so a load must not complete before initView has set
     * this field.
     */
    public OrderAdapter adapter;

    public Page1Fragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // layoutId is assigned before the super call, so that call already sees fragment_page1.
        layoutId = R.layout.fragment_page1;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The pull gesture is the only caller here that passes mode 1; onResume and the
        // RefreshEvent handler pass 0, and loadOrders treats only 1 specially.
        listViewFrame.setPtrHandler(new b_2() {
            @Override
            public void a(c_2 frame) {
                // 下拉刷新
                requestData(1);
            }
        });
        // A fresh adapter has an empty orders list, so before any data arrives it still reports
        // two rows: the top and bottom spacers.
        adapter = new OrderAdapter();
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        orderList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, which includes returning from any of the detail,
        // booking or pay screens opened from a row.
        requestData(0);
    }

    @Subscribe
    public void  refreshPage1FragmentEvent(RefreshEvent refreshEvent) {
        // Any RefreshEvent delivered to this subscriber triggers the same mode 0 reload as
        // resuming.
        requestData(0);
    }

    /**
     * mode 1 marks a pull refresh: both the success and the Throwable callback then call
     * listViewFrame.c(). The response is turned into a flat List<Object> inside the e_2 function
     * before the i_2 callbacks receive it, and the whole chain is passed to addSubscription.
     */
    @Override
    public void loadOrders(final int mode){
        addSubscription(apiService.getOrderList()
                .b(e.g.a_2.b())
                .d(new e_2<Data<FlightOrderListData>, List<Object>>() {
                    @Override
                    public List<Object> a(Data<FlightOrderListData> data) {
                        // Ticket orders are added first, then car, then house, and a null group is
                        // skipped. Collections.sort is stable, so orders whose times compare equal
                        // keep this ticket, car, house grouping.
                        LinkedList<Object> orders = new LinkedList<>();
                        if (data.data.ticketOrders != null)
                            orders.addAll(data.data.ticketOrders);
                        if (data.data.carOrders != null)
                            orders.addAll(data.data.carOrders);
                        if (data.data.houseOrders != null)
                            orders.addAll(data.data.houseOrders);
                        Collections.sort(orders, new Comparator<Object>() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                // An object of none of the three classes leaves its time null, and
                                // that null is passed to TimeComparator as is.
                                String data1 = null;
                                String data2 = null;
                                if (o1 instanceof FlightOrderListData.TicketOrdersBean) {
                                    data1 = ((FlightOrderListData.TicketOrdersBean) o1).createTime;
                                } else if (o1 instanceof FlightOrderListData.CarOrdersBean) {
                                    data1 = ((FlightOrderListData.CarOrdersBean) o1).createTime;
                                } else if (o1 instanceof FlightOrderListData.HouseOrdersBean) {
                                    data1 = ((FlightOrderListData.HouseOrdersBean) o1).createTime;
                                }

                                if (o2 instanceof FlightOrderListData.TicketOrdersBean) {
                                    data2 = ((FlightOrderListData.TicketOrdersBean) o2).createTime;
                                } else if (o2 instanceof FlightOrderListData.CarOrdersBean) {
                                    data2 = ((FlightOrderListData.CarOrdersBean) o2).createTime;
                                } else if (o2 instanceof FlightOrderListData.HouseOrdersBean) {
                                    data2 = ((FlightOrderListData.HouseOrdersBean) o2).createTime;
                                }
                                // Negating reverses TimeComparator's order: a pair it ranks as -1
                                // comes back as 1, so the element it puts first ends up after the
                                // other.
                                return -TimeComparator.compare(data1, data2);
                            }
                        });
                        return orders;
                    }
                })
                .a(e.a.b.a_2.a())
                .b(new i_2<List<Object>>() {
                    @Override
                    public void g_() {

                    }

                    @Override
                    public void a(Throwable e) {
                        // The failure is reported to onLoadError with the same mode, then shown as
                        // a toast through ToastUtils.showError and printed.
                        onLoadError(mode);
                        ToastUtils.showError(e);
                        e.printStackTrace();
                        // Only a pull refresh calls c() on listViewFrame, the same as on the
                        // success path.
                        if (mode == 1)
                            listViewFrame.c();
                    }

                    @Override
                    public void a_(List<Object> data) {
                        if (mode == 1) {
                            // The pull case is handled before the content is shown, matching the
                            // error path.
                            listViewFrame.c();
                        }
                        // showContent gets the number of orders from ListUtils.size together with
                        // the message meant for an empty list.
                        showContent(ListUtils.size(data), "还没有任何订单哦！");
                        // The received list becomes the adapter's list directly, without a copy;
                        // getItem and the delete callbacks then work on this same object.
                        adapter.orders = data;
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * Rows are laid out as a spacer at position 0, one row per order at positions 1 to
     * orders.size(), and a spacer at the last position. The view types 0, 1, 2 and 3 select the
     * spacer, ticket, car and house layouts, and each holder type is bound by its own branch of
     * onBindViewHolder.
     */
    class OrderAdapter extends RecyclerView.Adapter {

        final int viewTypeFlight = 1;
        final int viewTypeTransport = 2;
        final int viewTypeHouse = 3;
        final int viewTypeSpace = 0;

        /**
         * Order beans of the three classes in display order; the row at position p shows
         * orders.get(p - 1).
         */
        public List<Object> orders;

        OrderAdapter() {
            orders = new ArrayList<>();
        }

        /**
         * Valid only for positions 1 to orders.size(); position 0 or the last position would index
         * outside the list.
         */
        public Object getItem(int position) {
            return orders.get(position - 1);
        }

        @Override
        public int getItemCount() {
            // Two extra rows for the spacers: with 3 orders the count is 5, positions 0 and 4 are
            // spacers and positions 1 to 3 show orders 0 to 2.
            return orders.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position equals orders.size() + 1, which has no order behind it, so both
            // ends are answered before getItem is called.
            if(position == 0 || position == getItemCount()-1){
                return viewTypeSpace;
            }

            final Object item = getItem(position);
            if (item instanceof FlightOrderListData.TicketOrdersBean)
                return viewTypeFlight;
            if (item instanceof FlightOrderListData.CarOrdersBean)
                return viewTypeTransport;
            if (item instanceof FlightOrderListData.HouseOrdersBean)
                return viewTypeHouse;
            // An object of any other class gets 0, the same type as the spacers, so it is shown as
            // a blank spacer row.
            return 0;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Each branch calls getItemViewType again to choose the holder type; the casts rely on
            // onCreateViewHolder having built the matching holder for that type.
            if(getItemViewType(position) == viewTypeFlight){
                final OrderAdapter.FlightViewHolder flightHolder = (FlightViewHolder) holder;
                final FlightOrderListData.TicketOrdersBean order = (FlightOrderListData.TicketOrdersBean) getItem(position);
                // Statuses 0 and 13 hide the price; every other status shows it, prefixed with the
                // rmb string.
                if (order.orderStatus == 0 || order.orderStatus == 13) {
                    flightHolder.price.setVisibility(View.GONE);
                } else {
                    flightHolder.price.setVisibility(View.VISIBLE);
                    flightHolder.price.setText(getString(R.string.rmb) + order.totalPrice);
                }

                // Only a non-null flight sets the cities, the segment times, the route sign, the
                // normal order icon and the hidden action row.
                if (order.flight != null) {
                    flightHolder.startCity.setText(order.flight.fromDepCity);
                    flightHolder.arriveCity.setText(order.flight.fromArrCity);

                    // 获取第一段的航班
                    if (ListUtils.size(order.flight.fromSegments) > 0) {
                        String startTime = order.flight.fromSegments.get(0).depTime;
                        // The outbound leg runs from the first segment's departure to the last
                        // segment's arrival, so connecting flights collapse into one time span.
                        String endTime = order.flight.fromSegments.get(order.flight.fromSegments.size() - 1).arrTime;
                        // Both times must be exactly 19 characters, otherwise goTime is not set.
                        // The text is the departure's first 16 characters, a '-', then characters
                        // 11 to 15 of the arrival.
                        if (startTime != null && startTime.length() == 19
                                && endTime != null && endTime.length() == 19) {
                            String timeString = startTime.substring(0, 16) + "-" + endTime.substring(11, 16);
                            flightHolder.goTime.setText(timeString);
                        }
                        // Only the first segment is described: carrierZh directly followed by
                        // flightNumber, with nothing in between.
                        flightHolder.goFlightInfo.setText(String.format("%s%s",
                                order.flight.fromSegments.get(0).carrierZh,
                                order.flight.fromSegments.get(0).flightNumber));
                    }

                    // When ListUtils.isEmpty reports no return segments the order is shown
                    // one-way: icGo and returnLayout hidden and the ic_single sign. Otherwise both
                    // are shown with ic_round and the return leg is filled by the same rules as
                    // the outbound one.
                    if (ListUtils.isEmpty(order.flight.retSegments)) {
                        flightHolder.icGo.setVisibility(View.GONE);
                        flightHolder.returnLayout.setVisibility(View.GONE);
                        flightHolder.flightSign.setImageResource(R.drawable.ic_single);
                    } else {
                        flightHolder.icGo.setVisibility(View.VISIBLE);
                        flightHolder.returnLayout.setVisibility(View.VISIBLE);
                        flightHolder.flightSign.setImageResource(R.drawable.ic_round);
                        // 获取第一段的航班
                        String startTime = order.flight.retSegments.get(0).depTime;
                        // The return span likewise runs from the first return segment's departure
                        // to the last one's arrival.
                        String endTime = order.flight.retSegments.get(order.flight.retSegments.size() - 1).arrTime;
                        if (startTime != null && startTime.length() == 19
                                && endTime != null && endTime.length() == 19) {
                            String timeString = startTime.substring(0, 16) + "-" + endTime.substring(11, 16);
                            flightHolder.returnTime.setText(timeString);
                        }
                        flightHolder.returnFlightInfo.setText(String.format("%s%s",
                                order.flight.retSegments.get(0).carrierZh,
                                order.flight.retSegments.get(0).flightNumber));
                    }
                    // Set before the status switch so that status 5 can then replace it with the
                    // grey icon.
                    flightHolder.flightOrderIcon.setImageResource(R.drawable.ic_flight_order);
                    // Hidden here for every row with a flight; only status 12 in the switch below
                    // makes it visible again.
                    flightHolder.orderActionLayout.setVisibility(View.GONE);
                }

                // Statuses 10 and 11 send both the card and the action button to
                // FlightBookingActivity with the order id. Every other status opens
                // FLightOrderDetailActivity from the card, and only status 12 also wires the
                // action button, to OrderPayActivity.
                if (order.orderStatus == 10 || order.orderStatus == 11) {
                    OnClickListener onClickListener = new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = FlightBookingActivity.newIntent(getContext(), order.orderId);
                            startActivity(intent);
                        }
                    };
                    flightHolder.cardView.setOnClickListener(onClickListener);
                    flightHolder.orderAction.setOnClickListener(onClickListener);
                } else {
                    flightHolder.cardView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(FLightOrderDetailActivity.newIntent(getActivity(), order.orderId));
                        }
                    });
                    if (order.orderStatus == 12) {
                        final OnClickListener onClickListener1 = new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Flight rows pass 0 as the third argument; car rows pass 1 and
                                // house rows 2.
                                startActivity(OrderPayActivity.createIntent(getActivity(), order.orderId, 0));
                            }
                        };
                        flightHolder.orderAction.setOnClickListener(onClickListener1);
                    }
                }

                // Only statuses 5 and 9 get a long-press menu. Every other status turns long-click
                // off, which a reused holder needs when it last showed a deletable order and still
                // carries that listener.
                if (order.orderStatus == 5 || order.orderStatus == 9) {
                    flightHolder.cardView.setLongClickable(true);
                    flightHolder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // A one-item dialog; picking the delete entry shows the loading
                            // indicator and calls deleteFlightOrder with this row's order id.
                            new AlertDialog.Builder(getActivity())
                                    .setItems(new String[]{getString(R.string.delete)}, new DialogInterface.OnClickListener() {
                                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLoading();
                            apiService.deleteFlightOrder(order.orderId)
                                    .b(e.g.a_2.b())
                                    .a(e.a.b.a_2.a())
                                    .b(new i_2<Data>() {
                                        // Both this no-argument callback and the Throwable
                                        // callback hide the loading indicator; the Throwable one
                                        // also shows the error as a toast.
                                        @Override
                                        public void g_() {
                                            hideLoading();
                                        }

                                        @Override
                                        public void a(Throwable e) {
                                            hideLoading();
                                            ToastUtils.showError(e);
                                        }

                                        @Override
                                        public void a_(Data data) {
                                            // orders here is the adapter's list; remove(Object)
                                            // drops the first element equal to this order, and the
                                            // whole list is redrawn, so every later row moves up
                                            // one position.
                                            orders.remove(order);
                                            notifyDataSetChanged();
                                        }
                                    });
                        }
                    }).create().show();
                    // Returning true marks the long press as consumed.
                    return true;
                }
            });
        } else {
            flightHolder.cardView.setLongClickable(false);
        }

        // Each status sets the status text and colour. 10 and 11 also label the action button with
        // the book string, 12 shows the action row with the pay string, and 5 swaps in the grey
        // icon. No case matches a status outside 0 to 13, so those views keep their current text
        // and colour.
        switch(order.orderStatus) {
            case 0:
                // Statuses 0 and 13 look the same: watit_deal in 0xFFFF5A5F, the same two statuses
                // whose price is hidden above.
                flightHolder.orderStatus.setTextColor(0xFFFF5A5F);
                flightHolder.orderStatus.setText(getResources().getString(R.string.watit_deal));
                break;
            case 1:
                flightHolder.orderStatus.setTextColor(0xFF30A080);
                flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status1));
                break;
            case 2:
                flightHolder.orderStatus.setTextColor(0xFF30A080);
                flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status2));
                break;
            case 3:
                flightHolder.orderStatus.setTextColor(0xFF30A080);
                flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status3));
                break;
            case 4:
                flightHolder.orderStatus.setTextColor(0xFF30A080);
                flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status4));
                break;
            case 5:
                flightHolder.flightOrderIcon.setImageResource(R.drawable.ic_flight_order_grey);
                flightHolder.orderStatus.setTextColor(Color.GRAY);
                flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status5));
                break;
            case 6:
                flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status6));
                flightHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                break;
            case 7:
                flightHolder.orderStatus.setTextColor(0xFF30A080);
                flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status7));
                break;
            case 8:
                flightHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status8));
                break;
            case 9:
                flightHolder.orderStatus.setTextColor(0xFF30A080);
                flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status9));
                break;
            case 10:
                flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status10));
                flightHolder.orderAction.setText(getResources().getString(R.string.book));
                flightHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                break;
            case 11:
                flightHolder.orderAction.setText(getResources().getString(R.string.book));
                flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status11));
                flightHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                break;
            case 12:
                flightHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                flightHolder.orderActionLayout.setVisibility(View.VISIBLE);
                flightHolder.orderAction.setText(getResources().getString(R.string.pay));
                // Status 12 shows the flight_order_status0 string, not one numbered 12.
                flightHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status0));
                break;
            case 13:
                flightHolder.orderStatus.setTextColor(0xFFFF5A5F);
                flightHolder.orderStatus.setText(getResources().getString(R.string.watit_deal));
                break;
                }
            } else if( getItemViewType(position) == viewTypeTransport ) {
                final OrderAdapter.TransportViewHolder transportHolder = (TransportViewHolder) holder;
                final FlightOrderListData.CarOrdersBean order = (FlightOrderListData.CarOrdersBean) getItem(position);
                // Car rows always show the price, unlike flight statuses 0 and 13 and house status
                // 1.
                transportHolder.price.setText(getString(R.string.rmb) + order.totalPrice);
                // carTime must have at least 16 characters; only the first 16 are shown.
                transportHolder.time.setText(order.carTime.substring(0, 16));
                // The + binds inside the false branch only: type "2" shows the fixed label alone,
                // and any other type joins its label to carInfo.catTitle, so carInfo is read only
                // when type is not "2".
                transportHolder.orderInfo.setText(TextUtils.equals("2", order.type) ? "送机" : "接机｜" + order.carInfo.catTitle);
                transportHolder.startPlace.setText(order.depAddress);
                transportHolder.arrivePlace.setText(order.arrAddress);
                transportHolder.cardView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(TransportOrderActivity.newIntent(getActivity(), order.orderId));
                    }
                });
                ((TransportViewHolder) holder).orderAction.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(OrderPayActivity.createIntent(getActivity(), order.orderId, 1));
                    }
                });
                // isPaied "2" and "4" grey the four texts; every other value resets them to
                // 0xFF333333, which a reused holder needs after showing a greyed order.
                if ("2".equals(order.isPaied) || "4".equals(order.isPaied)) {
                    transportHolder.time.setTextColor(Color.GRAY);
                    transportHolder.orderInfo.setTextColor(Color.GRAY);
                    transportHolder.startPlace.setTextColor(Color.GRAY);
                    transportHolder.arrivePlace.setTextColor(Color.GRAY);
                } else {
                    transportHolder.time.setTextColor(0xFF333333);
                    transportHolder.orderInfo.setTextColor(0xFF333333);
                    transportHolder.startPlace.setTextColor(0xFF333333);
                    transportHolder.arrivePlace.setTextColor(0xFF333333);
                }
                // Only "2" gets the grey car icon; "4" has grey text but keeps the red icon.
                if ("2".equals(order.isPaied)) {
                    transportHolder.transportOrderIcon.setImageResource(R.drawable.ic_gray_car);
                } else {
                    transportHolder.transportOrderIcon.setImageResource(R.drawable.ic_red_car);
                }
                // Hidden first so that status "0" is the only case that ends with the action row
                // shown.
                transportHolder.orderActionLayout.setVisibility(View.GONE);
                // isPaied must not be null here: a switch on a String throws NullPointerException
                // on null, while the equals checks above accept it. A value other than "0" to "6"
                // leaves the status text and colour as they were.
                switch (order.isPaied) {
                    case "0":
                        transportHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        transportHolder.orderActionLayout.setVisibility(View.VISIBLE);
                        transportHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status0));
                        break;
                    case "1":
                        transportHolder.orderStatus.setTextColor(0xFF30A080);
                        transportHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status1));
                        break;
                    case "2":
                        transportHolder.orderStatus.setTextColor(Color.GRAY);
                        transportHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status2));
                        break;
                    case "3":
                        transportHolder.orderStatus.setTextColor(0xFF30A080);
                        transportHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status3));
                        break;
                    case "4":
                        transportHolder.orderStatus.setTextColor(Color.GRAY);
                        transportHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status4));
                        break;
                    case "5":
                        transportHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        transportHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status5));
                        break;
                    case "6":
                        transportHolder.orderStatus.setTextColor(Color.GRAY);
                        transportHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status6));
                        break;
                }
                // The same two values that grey the row, "2" and "4", also enable the long-press
                // delete; any other value turns long-click off for the reused holder.
                if (TextUtils.equals(order.isPaied, "2") || TextUtils.equals(order.isPaied, "4")) {
                    transportHolder.cardView.setLongClickable(true);
                    transportHolder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            new AlertDialog.Builder(getActivity())
                                    .setItems(new String[]{getString(R.string.delete)}, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            showLoading();
                                            // The dialog flow matches the flight branch but calls
                                            // deleteCarOrder with this car order's id.
                                            apiService.deleteCarOrder(order.orderId)
                                                    .b(e.g.a_2.b())
                                                    .a(e.a.b.a_2.a())
                                                    .b(new i_2<Data>() {
                                                        @Override
                                                        public void g_() {
                                                            hideLoading();
                                                        }

                                                        @Override
                                                        public void a(Throwable e) {
                                                            hideLoading();
                                                            ToastUtils.showError(e);
                                                        }

                                                        @Override
                                                        public void a_(Data data) {
                                                            // As in the flight branch, the first equal element
                                                            // is removed from the adapter's list and all rows
                                                            // are redrawn.
                                                            orders.remove(order);
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                        }
                                    }).create().show();
                            return true;
                        }
                    });
                } else {
                    transportHolder.cardView.setLongClickable(false);
                }
            } else if( getItemViewType(position) == viewTypeHouse ) {
                final OrderAdapter.HouseViewHolder houseHolder = (HouseViewHolder) holder;
                final FlightOrderListData.HouseOrdersBean order = (FlightOrderListData.HouseOrdersBean) getItem(position);
                // Colours and the action row are reset before the status switch because holders
                // are reused; status 2 greys the texts again and status 4 shows the action row.
                houseHolder.orderInfo.setTextColor(0xFF333333);
                houseHolder.houseType.setTextColor(0xFF333333);
                houseHolder.time.setTextColor(0xFF333333);
                houseHolder.price.setTextColor(0xFF333333);
                houseHolder.orderStatus.setTextColor(Color.GRAY);
                houseHolder.orderActionLayout.setVisibility(View.GONE);
                // A non-empty school_zh is preferred for both lines; otherwise school_en is used.
                // distance is appended straight after the school name, before the unit text.
                if (order.school_zh != null && !"".equals(order.school_zh)) {
                    houseHolder.orderInfo.setText(order.school_zh + "周边租房");
                    houseHolder.title1.setText("距离" + order.school_zh + order.distance + "公里");
                } else {
                    houseHolder.orderInfo.setText(order.school_en + "周边租房");
                    houseHolder.title1.setText("距离" + order.school_en + order.distance + "公里");
                }
                houseHolder.houseType.setText("房间类型：" + order.roomType);
                // fromDate must contain a space: only the text before the first space is shown,
                // and with no space indexOf returns -1 and substring(0, -1) throws.
                String time = order.fromDate.substring(0, order.fromDate.indexOf(" "));
                houseHolder.time.setText("入住时间：" + time);

                // House rows read amount, where flight and car rows read totalPrice.
                houseHolder.price.setText(getString(R.string.rmb) + order.amount);
                // The pay button is wired for every house row and opens OrderPayActivity with 2,
                // but its row is shown only for status 4.
                houseHolder.orderAction.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(OrderPayActivity.createIntent(getActivity(), order.orderId, 2));
                    }
                });
                houseHolder.cardView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(RentOrderDetailActivity.newIntent(getActivity(), order.orderId));
                    }
                });
                // Status 1 hides the price and 2 greys the texts and uses the grey house icon; 3
                // to 8 show the price with the normal icon. A status outside 1 to 8 leaves the
                // price visibility and icon as last set on this holder.
                switch (order.status) {
                    case 1:
                        houseHolder.orderStatus.setText(getResources().getString(R.string.watit_deal));
                        houseHolder.orderStatus.setTextColor(0xFFFF5A5F);
                        houseHolder.price.setVisibility(View.GONE);
                        houseHolder.houseOrderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_order_list_house));
                        break;
                    case 2:
                        houseHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status5));
                        houseHolder.orderStatus.setTextColor(Color.GRAY);
                        houseHolder.orderInfo.setTextColor(Color.GRAY);
                        houseHolder.houseType.setTextColor(Color.GRAY);
                        houseHolder.time.setTextColor(Color.GRAY);
                        houseHolder.price.setVisibility(View.VISIBLE);
                        houseHolder.houseOrderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_order_list_house_gray));
                        break;
                    case 3:
                        houseHolder.orderStatus.setText(getResources().getString(R.string.rent_servicing));
                        houseHolder.orderStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                        houseHolder.price.setVisibility(View.VISIBLE);
                        houseHolder.houseOrderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_order_list_house));
                        break;
                    case 4:
                        // Status 4 is the only house status that shows the action row with the pay
                        // button.
                        houseHolder.orderStatus.setText(getResources().getString(R.string.constant_type0_jipiao_pay_result));
                        houseHolder.orderStatus.setTextColor(0xFFFF5A5F);
                        houseHolder.orderActionLayout.setVisibility(View.VISIBLE);
                        houseHolder.price.setVisibility(View.VISIBLE);
                        houseHolder.houseOrderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_order_list_house));
                        break;
                    case 5:
                        //待入住
                        houseHolder.orderStatus.setText(getResources().getString(R.string.rent_wait_stay));
                        houseHolder.orderStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                        houseHolder.price.setVisibility(View.VISIBLE);
                        houseHolder.houseOrderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_order_list_house));
                        break;
                    case 6:
                        houseHolder.orderStatus.setText(getResources().getString(R.string.rent_service_complite));
                        houseHolder.orderStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                        houseHolder.price.setVisibility(View.VISIBLE);
                        houseHolder.houseOrderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_order_list_house));
                        break;
                    case 7:
                        houseHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status8));
                        houseHolder.orderStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                        houseHolder.price.setVisibility(View.VISIBLE);
                        houseHolder.houseOrderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_order_list_house));
                        break;
                    case 8:
                        houseHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status7));
                        houseHolder.orderStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                        houseHolder.price.setVisibility(View.VISIBLE);
                        houseHolder.houseOrderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_order_list_house));
                        break;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each order type inflates its own row layout; the spacer is a bare Space sized by
            // SpaceViewHolder. getItemViewType only returns 0 to 3, so the final null is not
            // reached through it.
            if(viewType == viewTypeSpace){
                return new SpaceViewHolder(new Space(parent.getContext()));
            } else if (viewType == viewTypeFlight) {
                // View.inflate with a null parent means the layout_ attributes on the row's root
                // element are not applied when it is created.
                View view = View.inflate(parent.getContext(), R.layout.item_order_list_flight_layout, null);
                return new FlightViewHolder(view);
            } else if (viewType == viewTypeTransport) {
                View view1 = View.inflate(parent.getContext(), R.layout.item_order_list_transport_layout, null);
                return new TransportViewHolder(view1);
            } else if(viewType == viewTypeHouse) {
                View view2 = View.inflate(parent.getContext(), R.layout.item_order_list_house_layout, null);
                return new HouseViewHolder(view2);
            }
            return null;
        }

        /**
         * ButterKnife.bind in the constructor fills these fields through
         * Page1Fragment$OrderAdapter$FlightViewHolder_ViewBinding, which assigns them directly, so
         * they cannot be private.
         */
        class FlightViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.flight_order_icon)
            ImageView flightOrderIcon;
            @BindView(R.id.order_status)
            TextView orderStatus;
            @BindView(R.id.start_city)
            TextView startCity;
            @BindView(R.id.flight_sign)
            ImageView flightSign;
            @BindView(R.id.arrive_city)
            TextView arriveCity;
            @BindView(R.id.ic_go)
            ImageView icGo;
            @BindView(R.id.go_time)
            TextView goTime;
            @BindView(R.id.go_flight_info)
            TextView goFlightInfo;
            @BindView(R.id.go_layout)
            RelativeLayout goLayout;
            @BindView(R.id.ic_return)
            ImageView icReturn;
            @BindView(R.id.return_time)
            TextView returnTime;
            @BindView(R.id.return_flight_info)
            TextView returnFlightInfo;
            @BindView(R.id.return_layout)
            RelativeLayout returnLayout;
            @BindView(R.id.order_action_layout)
            RelativeLayout orderActionLayout;
            @BindView(R.id.layout)
            LinearLayout layout;
            @BindView(R.id.price)
            TextView price;
            @BindView(R.id.order_action)
            AppCompatButton orderAction;
            @BindView(R.id.card_view)
            CardView cardView;

            FlightViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Bound the same way through Page1Fragment$OrderAdapter$TransportViewHolder_ViewBinding;
         * fields must stay non-private for those direct assignments.
         */
        class TransportViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.transport_order_icon)
            ImageView transportOrderIcon;
            @BindView(R.id.order_info)
            TextView orderInfo;
            @BindView(R.id.order_status)
            TextView orderStatus;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.view1)
            PointView view1;
            @BindView(R.id.view2)
            PointView view2;
            @BindView(R.id.start_place)
            TextView startPlace;
            @BindView(R.id.arrive_place)
            TextView arrivePlace;
            @BindView(R.id.layout)
            LinearLayout layout;
            @BindView(R.id.price)
            TextView price;
            @BindView(R.id.order_action)
            AppCompatButton orderAction;
            @BindView(R.id.order_action_layout)
            RelativeLayout orderActionLayout;
            @BindView(R.id.card_view)
            CardView cardView;

            TransportViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Bound through Page1Fragment$OrderAdapter$HouseViewHolder_ViewBinding, which assigns
         * these fields directly, so they must stay non-private.
         */
        class HouseViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.house_order_icon)
            ImageView houseOrderIcon;
            @BindView(R.id.order_info)
            TextView orderInfo;
            @BindView(R.id.order_status)
            TextView orderStatus;
            @BindView(R.id.title1)
            TextView title1;
            @BindView(R.id.house_type)
            TextView houseType;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.layout)
            LinearLayout layout;
            @BindView(R.id.price)
            TextView price;
            @BindView(R.id.order_action)
            AppCompatButton orderAction;
            @BindView(R.id.order_action_layout)
            RelativeLayout orderActionLayout;
            @BindView(R.id.card_view)
            CardView cardView;

            HouseViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    // 用来占位
    class SpaceViewHolder extends RecyclerView.ViewHolder {

        /**
         * The spacer fills the parent's width and is 5 times DensityUtils.getDensity pixels tall,
         * truncated to int: a density of 3.0 gives 15 px, and 2.75 gives (int) 13.75 = 13 px.
         */
        public SpaceViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams( new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    (int) (5f* DensityUtils.getDensity(itemView.getContext()))) );
        }
    }
}
