/*
 * Shows orders of three kinds in one RecyclerView and lets the user open, book, pay for or delete
 * them. loadData fetches every order in one request and merges the Journey, Fare and Leg records
 * into a single list. It sorts that list by a per-kind string key in reverse order and hands it to
 * OrderAdapter on the main thread. OrderAdapter puts a spacer row at each end and picks a row
 * layout by record class. On each bind it sets status text, colors and visibility from the
 * record's status and attaches click handlers that start other activities. A delete removes the
 * record from the adapter's items list, which is the same list loadData installed, and reloads are
 * requested through refreshData from onResume, the pull gesture and CarEntry events.
 */
package com.braredex.flight.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.braredex.flight.BaseFragment;
import com.braredex.flight.event.CarEntry;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.TicketInfo;
import com.braredex.flight.ui.activity.FLightOrderDetailActivity;
import com.braredex.flight.ui.activity.FlightBookingActivity;
import com.braredex.flight.ui.activity.OrderPayActivity;
import com.braredex.flight.ui.activity.RentOrderDetailActivity;
import com.braredex.flight.ui.activity.TransportOrderActivity;
import com.braredex.flight.ui.view.CounterView;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.DisplayUtils;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.PinyinInitialUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class Page1Fragment extends BaseFragment {

    @BindView(R.id.order_list)
    RecyclerView orderList;

    @BindView(R.id.status_frame_layout)
    StatusFrameLayout zzFrameLayout;

    /**
     * Pull-to-refresh container around the list. initData installs its handler, and page-1 loads
     * release it through refreshComplete.
     */
    @BindView(R.id.listviewFrame)
    PtrClassicFrameLayout listViewFrame;

    @Override
    protected void initView() {
    }

    /**
     * Created in initData and written by loadData's success path, so initData has to run before
     * any load result arrives. Otherwise the assignment to orderAdapter.items would hit a null
     * reference.
     */
    public OrderAdapter orderAdapter;

    @Override
    protected void initData() {
        // A pull gesture reloads with page 1. Only page-1 loads call
        // listViewFrame.refreshComplete() afterwards, on both success and failure.
        listViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData(1);
            }
        });
        orderAdapter = new OrderAdapter();
        // orderList gets the same adapter instance that loadData fills, so items written there
        // show in this list.
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        orderList.setAdapter(orderAdapter);
    }

    /**
     * Holder for the blank Space rows that OrderAdapter places before the first record and after
     * the last.
     */
    class SpacerViewHolder extends RecyclerView.ViewHolder {

        public SpacerViewHolder(View itemView) {
            super(itemView);
            // Width is MATCH_PARENT. Height is 5 dp converted to pixels and truncated, e.g.
            // density 2.75 gives 13 px.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (5 * DisplayUtils.getDensity(itemView.getContext()))));
        }
    }

    /**
     * Fetches all orders in one request; no page value is sent. page only decides the no-network
     * display and whether refreshComplete() is called on the pull frame.
     */
    @Override
    public void loadData(final int page) {
        // map sits before observeOn(mainThread), so merging and sorting happen off the main
        // thread. Only the subscriber's callbacks, which touch the views and the adapter, run on
        // the main thread.
        addSubscription(api.getOrderList()
                .subscribeOn(Schedulers.io())
                .map(new Func1<ApiResponse<TicketInfo>, List<Object>>() {
                    @Override
                    public List<Object> call(ApiResponse<TicketInfo> ticketInfoApiResponse) {
                        // A LinkedList of plain Objects holds all three record kinds together, and
                        // the adapter later tells them apart with instanceof. If
                        // ticketInfoApiResponse.data is null, the first read below throws, and
                        // RxJava routes that exception to onError instead of onNext.
                        List<Object> list = new LinkedList<>();
                        // Any of the three lists may be null and is then skipped. A response with
                        // all three null yields an empty list, and the page shows only the two
                        // spacer rows.
                        if (ticketInfoApiResponse.data.journeys != null) {
                            list.addAll(ticketInfoApiResponse.data.journeys);
                        }

                        if (ticketInfoApiResponse.data.fares != null) {
                            list.addAll(ticketInfoApiResponse.data.fares);
                        }

                        if (ticketInfoApiResponse.data.legs != null) {
                            list.addAll(ticketInfoApiResponse.data.legs);
                        }

                        // The key differs by kind: Journey is keyed by date, Fare by refundRule
                        // and Leg by cabinClass, and any other object gets a null key. Records of
                        // different kinds are therefore ordered against each other by these
                        // differing fields, all compared as strings through
                        // PinyinInitialUtils.compareNullable.
                        Collections.sort(list, new Comparator<Object>() {
                            @Override
                            public int compare(Object lhsO, Object rhsO) {
                                String lhs = null;
                                if (lhsO instanceof TicketInfo.Journey) {
                                    lhs = ((TicketInfo.Journey) lhsO).date;
                                } else if (lhsO instanceof TicketInfo.Fare) {
                                    lhs = ((TicketInfo.Fare) lhsO).refundRule;
                                } else if (lhsO instanceof TicketInfo.Leg) {
                                    lhs = ((TicketInfo.Leg) lhsO).cabinClass;
                                }
                                String rhs = null;
                                if (rhsO instanceof TicketInfo.Journey) {
                                    rhs = ((TicketInfo.Journey) rhsO).date;
                                } else if (rhsO instanceof TicketInfo.Fare) {
                                    rhs = ((TicketInfo.Fare) rhsO).refundRule;
                                } else if (rhsO instanceof TicketInfo.Leg) {
                                    rhs = ((TicketInfo.Leg) rhsO).cabinClass;
                                }
                                // Negating reverses whatever order compareNullable gives: if it
                                // ranks "a" before "b", the sorted list holds the "b" record
                                // first. Collections.sort is stable, so records with equal keys
                                // keep their merge order: journeys, then fares, then legs.
                                return -PinyinInitialUtils.compareNullable(lhs, rhs);
                            }
                        });

                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the adapter keeps its current items. The only effects are the
                        // no-network state for this page, an error toast and the printed stack
                        // trace.
                        showNoNetwork(page);
                        ToastUtils.showError(e);
                        e.printStackTrace();
                        if (page == 1) {
                            listViewFrame.refreshComplete();
                        }
                    }

                    // A plain method called only from onNext, not an RxJava callback. It releases
                    // the pull frame first, then gives showMessage the record count, and only then
                    // swaps the rows.
                    public void onOrdersLoaded(List<Object> orders) {
                        if (page == 1) {
                            listViewFrame.refreshComplete();
                        }
                        showMessage(ListUtils.size(orders), "还没有任何订单哦！");
                        // The list built in map becomes the adapter's backing list itself, not a
                        // copy, so the delete handlers later remove records from this same list.
                        // notifyDataSetChanged redraws every position, spacers included.
                        orderAdapter.items = orders;
                        orderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(Object o) {
                        onOrdersLoaded((List<Object>) o);
                    }
                }));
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
        // Assigned before super.onCreateView runs, so anything that call does with layoutId sees
        // this page's layout.
        this.layoutId = R.layout.fragment_page1;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads with page 0, so this load never calls
        // refreshComplete() on the pull frame.
        refreshData(0);
    }

    /**
     * EventBus calls this for each posted CarEntry while the fragment is registered; with the
     * default posting thread mode it runs on the poster's thread. The event's content is ignored,
     * and the page reloads the same way onResume does.
     */
    @Subscribe
    public void refreshPage1FragmentEvent(CarEntry carEntry) {
        refreshData(0);
    }

    /**
     * Adapter over a mixed list: Journey records use the flight row, Fare records the transport
     * row and Leg records the house row, with spacer rows at both ends. Holders are reused across
     * positions, so any view that a bind branch leaves untouched keeps the state set for the
     * record it showed before.
     */
    class OrderAdapter extends RecyclerView.Adapter {

        /**
         * These four ints are the only values getItemViewType returns. 0 covers both the end
         * spacers and any item of an unrecognised class.
         */
        final int viewTypeSpacer = 0;
        final int viewTypeFlight = 1;
        final int viewTypeTransport = 2;
        final int viewTypeHouse = 3;


        /**
         * Starts empty, so the list shows just two spacer rows until the first load replaces it.
         */
        public List<Object> items = new ArrayList<>();

        // position 0 is the leading spacer
        public Object getItem(int position) {
            // Valid only for positions 1 to items.size(). Position 0 would read index -1 and the
            // trailing spacer would read one past the end, and both throw.
            return items.get(position - 1);
        }

        @Override
        public int getItemCount() {
            // Two extra positions cover the leading and trailing spacers. For example, three
            // records give five positions: 0 and 4 are spacers, and 1 to 3 show items 0 to 2.
            return items.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Spacers are tested first, so getItem is never called for either end position.
            if (position == 0 || position == getItemCount() - 1) {
                return viewTypeSpacer;
            }
            Object item = getItem(position);
            if (item instanceof TicketInfo.Journey) {
                return viewTypeFlight;
            }

            if (item instanceof TicketInfo.Fare) {
                return viewTypeTransport;
            }
            if (item instanceof TicketInfo.Leg) {
                return viewTypeHouse;
            }
            // An item of any other class falls back to a spacer row.
            return viewTypeSpacer;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Left null only for a view type outside the four constants, which getItemViewType
            // never produces.
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == viewTypeSpacer) {
                // The Space view gets its size from SpacerViewHolder, which replaces its layout
                // params.
                viewHolder = new SpacerViewHolder(new Space(parent.getContext()));
            } else if (viewType == viewTypeFlight) {
                // Each record row is inflated from its own layout resource. The matching holder's
                // constructor then binds its fields from that layout through ButterKnife.
                viewHolder = new FlightViewHolder(View.inflate(parent.getContext(), R.layout.item_order_list_flight_layout, null));
            } else if (viewType == viewTypeTransport) {
                viewHolder = new TransportViewHolder(View.inflate(parent.getContext(), R.layout.item_order_list_transport_layout, null));
            } else if (viewType == viewTypeHouse) {
                viewHolder = new HouseViewHolder(View.inflate(parent.getContext(), R.layout.item_order_list_house_layout, null));
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The type is recomputed from the position, so each branch's cast matches the holder
            // that onCreateViewHolder built for that same type.
            int viewType = getItemViewType(position);
            if (viewType == viewTypeFlight) {
                final FlightViewHolder flightViewHolder = (FlightViewHolder) holder;
                final TicketInfo.Journey journey = (TicketInfo.Journey) getItem(position);

                // Status codes 0 and 13 hide the price. Every other code shows R.string.rmb
                // followed by journey.price.
                if (journey.status == 0 || journey.status == 13) {
                    flightViewHolder.price.setVisibility(View.GONE);
                } else {
                    flightViewHolder.price.setVisibility(View.VISIBLE);
                    flightViewHolder.price.setText(getString(R.string.rmb) + journey.price);
                }

                // With a null detail, none of the views in this block are updated in this bind,
                // including the cities, trip rows, order icon and action row.
                if (journey.detail != null) {
                    // Cities are copied straight from detail; a null city leaves the TextView
                    // empty.
                    flightViewHolder.startCity.setText(journey.detail.startCity);
                    flightViewHolder.arriveCity.setText(journey.detail.arriveCity);
                    // Time and flight text need at least one outbound segment. Departure comes
                    // from the first segment and arrival from the last, so a trip with several
                    // segments shows its overall span. The flight text names only the first
                    // segment's airline and flight number.
                    if (ListUtils.size(journey.detail.goSegments) > 0) {
                        String startDate = journey.detail.goSegments.get(0).departTime;//起飞时间
                        String arriveDate = journey.detail.goSegments.get(journey.detail.goSegments.size() - 1).arriveTime;//到达时间
                        // Both values must be exactly 19 characters, or goTime keeps its old text.
                        // The text is departure characters 0 to 15, a hyphen, then arrival
                        // characters 11 to 15; for values shaped like YYYY-MM-DD hh:mm:ss, that
                        // gives YYYY-MM-DD hh:mm-hh:mm.
                        if (startDate != null && startDate.length() == 19 && arriveDate != null && arriveDate.length() == 19) {
                            flightViewHolder.goTime.setText(startDate.substring(0, 16) + "-" + arriveDate.substring(11, 16));
                        }
                        //航班信息
                        flightViewHolder.goFlightInfo.setText(String.format("%s%s", journey.detail.goSegments.get(0).airline, journey.detail.goSegments.get(0).flightNo));
                    }

                    // Without return segments, the go icon and the whole return row are hidden.
                    // Otherwise both are shown, and the return row is filled like the outbound
                    // one, with the same 19-character rule and first-segment flight text.
                    if (ListUtils.isEmpty(journey.detail.returnSegments)) {
                        flightViewHolder.icGo.setVisibility(View.GONE);
                        flightViewHolder.returnLayout.setVisibility(View.GONE);
                        flightViewHolder.flightSign.setImageResource(R.drawable.ic_share_message);//单程
                    } else {
                        flightViewHolder.icGo.setVisibility(View.VISIBLE);
                        flightViewHolder.returnLayout.setVisibility(View.VISIBLE);
                        flightViewHolder.flightSign.setImageResource(R.drawable.ic_return);

                        String startDate = journey.detail.returnSegments.get(0).departTime;//起飞时间
                        String arriveDate = journey.detail.returnSegments.get(journey.detail.returnSegments.size() - 1).arriveTime;//到达时间
                        if (startDate != null && startDate.length() == 19 && arriveDate != null && arriveDate.length() == 19) {
                            flightViewHolder.returnTime.setText(startDate.substring(0, 16) + "-" + arriveDate.substring(11, 16));
                        }
                        //航班信息
                        flightViewHolder.returnFlightInfo.setText(String.format("%s%s", journey.detail.returnSegments.get(0).airline, journey.detail.returnSegments.get(0).flightNo));

                    }
                    // Reset on every bind that has a detail, because status 5 in the switch below
                    // swaps in a different icon. Since that switch runs afterwards, status 5
                    // overrides this default.
                    flightViewHolder.flightOrderIcon.setImageResource(R.drawable.ic_flight);
                    // Hidden here and shown again only by case 12 of the switch below, which runs
                    // later in the same bind.
                    flightViewHolder.orderActionLayout.setVisibility(View.GONE);
                }

                // Codes 10 and 11 send both the card and the action button to
                // FlightBookingActivity with journey.orderId. Every other code opens the order
                // detail from the card.
                if (journey.status == 10 || journey.status == 11) {
                    View.OnClickListener bookAction = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(FlightBookingActivity.newIntent(getContext(), journey.orderId));
                        }
                    };

                    flightViewHolder.cardView.setOnClickListener(bookAction);
                    flightViewHolder.orderAction.setOnClickListener(bookAction);
                } else {
                    // Set in both branches so that a reused holder never keeps the booking
                    // listener from a status 10 or 11 record on its card.
                    flightViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(FLightOrderDetailActivity.newIntent(getActivity(), journey.orderId));
                        }
                    });
                    // For status 12 the action button opens OrderPayActivity with type 0 for this
                    // orderId, while the card still opens the detail screen. Statuses other than
                    // 10, 11 and 12 set no action-button listener in this bind.
                    if (journey.status == 12) {//待支付
                        View.OnClickListener payAction = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(OrderPayActivity.buildIntent(getActivity(), journey.orderId, 0));
                            }
                        };
                        flightViewHolder.orderAction.setOnClickListener(payAction);
                    }
                }

                // Only statuses 5 and 9 offer deletion through a long press; for any other status
                // long-click is switched off.
                if (journey.status == 5 || journey.status == 9) {
                    flightViewHolder.cardView.setLongClickable(true);
                    flightViewHolder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            // A one-entry menu, so which is always 0 and tapping the only entry
                            // starts the delete.
                            String[] orderHints = {getString(R.string.delete)};

                            builder.setItems(orderHints, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The progress dialog is dismissed in both onCompleted() and
                                    // onError(). On success the journey is removed and the whole
                                    // list redrawn.
                                    showDefaultProgress();
                                    api.deleteOrder(journey.orderId)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber() {
                                                @Override
                                                public void onCompleted() {
                                                    dismissProgressDialog();

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    dismissProgressDialog();
                                                    ToastUtils.showError(e);
                                                }

                                                // List.remove(Object) drops the first element equal
                                                // to journey. The whole list is then redrawn because
                                                // every row after it moves up one position.
                                                public void onDeleted(ApiResponse response) {
                                                    items.remove(journey);
                                                    notifyDataSetChanged();
                                                }

                                                @Override
                                                public void onNext(Object o) {
                                                    // Casts the raw Subscriber's Object back to the
                                                    // ApiResponse the handler expects.
                                                    onDeleted((ApiResponse) o);
                                                }
                                            });

                                }
                            }).create().show();
                            // Returning true reports the long press as consumed.
                            return true;
                        }
                    });

                } else {
                    // Turning long-click off keeps the long press from firing even if a reused
                    // holder still carries the delete listener set for an earlier record.
                    flightViewHolder.cardView.setLongClickable(false);

                }

                // Sets the status text and color, and for some codes the action label or icon.
                // Codes outside 0 to 13 match no case and keep what the holder showed before.
                // Colors are either ARGB literals or resources read through ContextCompat, which
                // needs getContext() to be non-null at that point.
                switch (journey.status) {
                    case 0://处理中
                        flightViewHolder.orderStatus.setTextColor(0XFFFF5A5F);
                        flightViewHolder.orderStatus.setText(getResources().getString(R.string.watit_deal));
                        break;
                    case 1:
                        flightViewHolder.orderStatus.setTextColor(0XFF30A080);
                        flightViewHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status1));
                        break;
                    case 2:
                        flightViewHolder.orderStatus.setTextColor(0XFF30A080);
                        flightViewHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status2));
                        break;
                    case 3:
                        flightViewHolder.orderStatus.setTextColor(0XFF30A080);
                        flightViewHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status3));

                        break;
                    case 4:
                        flightViewHolder.orderStatus.setTextColor(0XFF30A080);
                        flightViewHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status4));
                        break;
                    case 5:
                        flightViewHolder.flightOrderIcon.setImageResource(R.drawable.ic_flight_arrow);
                        flightViewHolder.orderStatus.setTextColor(0XFF888888);
                        flightViewHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status5));
                        break;
                    case 6:
                        flightViewHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status6));
                        flightViewHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        break;
                    case 7:
                        flightViewHolder.orderStatus.setTextColor(0XFF30A080);
                        flightViewHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status7));
                        break;
                    case 8:
                        flightViewHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        flightViewHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status8));
                        break;
                    case 9:
                        flightViewHolder.orderStatus.setTextColor(0XFF30A080);
                        flightViewHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status9));
                        break;
                    case 10:
                        flightViewHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status10));
                        // Statuses 10 and 11 relabel the action button, whose click was set above
                        // to open booking.
                        flightViewHolder.orderAction.setText(getResources().getString(R.string.book));
                        flightViewHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        break;
                    case 11:
                        flightViewHolder.orderAction.setText(getResources().getString(R.string.book));
                        flightViewHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status11));
                        flightViewHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        break;
                    case 12://待支付
                        flightViewHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        flightViewHolder.orderActionLayout.setVisibility(View.VISIBLE);
                        // Labels the action button with R.string.pay and shows its row, pairing
                        // with the pay listener set above for status 12.
                        flightViewHolder.orderAction.setText(getResources().getString(R.string.pay));
                        flightViewHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status0));
                        break;
                    case 13:
                        // 13 reuses status 0's text and color, and, like 0, it already had its
                        // price hidden above.
                        flightViewHolder.orderStatus.setTextColor(0XFFFF5A5F);
                        flightViewHolder.orderStatus.setText(getResources().getString(R.string.watit_deal));
                        break;
                }
            } else if (viewType == viewTypeTransport) {
                final TransportViewHolder transportViewHolder = (TransportViewHolder) holder;
                final TicketInfo.Fare fare = (TicketInfo.Fare) getItem(position);
                // Price shows fare.price. The time shows the first 16 characters of fare.time,
                // which must be at least that long.
                transportViewHolder.price.setText(getString(R.string.rmb) + fare.price);
                transportViewHolder.time.setText(fare.time.substring(0, 16));
                // The concatenation sits inside the else branch. type "2" shows only "送机";
                // anything else shows "接机｜" plus fare.flight.flightNo, so flight is read only in
                // that case.
                transportViewHolder.orderInfo.setText(TextUtils.equals("2", fare.type) ? "送机" : "接机｜" + fare.flight.flightNo);
                transportViewHolder.startPlace.setText(fare.startPlace);
                transportViewHolder.arrivePlace.setText(fare.arrivePlace);
                transportViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Card and action button both pass fare.orderId as the order id. Payment uses
                        // type 1.
                        startActivity(TransportOrderActivity.createIntent(getActivity(), fare.orderId));
                    }
                });

                // Attached on every bind, but tappable only when status "0" makes the action row
                // visible.
                transportViewHolder.orderAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(OrderPayActivity.buildIntent(getActivity(), fare.orderId, 1));
                    }
                });

                // Statuses 2 and 4 grey the four detail texts. Every other status, null included,
                // resets them to 0xff333333, so a reused holder never stays grey.
                if ("2".equals(fare.status) || "4".equals(fare.status)) {
                    transportViewHolder.time.setTextColor(0xff888888);
                    transportViewHolder.orderInfo.setTextColor(0xff888888);
                    transportViewHolder.startPlace.setTextColor(0xff888888);
                    transportViewHolder.arrivePlace.setTextColor(0xff888888);
                } else {
                    transportViewHolder.time.setTextColor(0xff333333);
                    transportViewHolder.orderInfo.setTextColor(0xff333333);
                    transportViewHolder.startPlace.setTextColor(0xff333333);
                    transportViewHolder.arrivePlace.setTextColor(0xff333333);
                }

                // Only status 2 gets the ic_go icon; every other value, null included, gets
                // ic_recommended_car.
                if ("2".equals(fare.status)) {
                    transportViewHolder.transportOrderIcon.setImageResource(R.drawable.ic_go);
                } else {
                    transportViewHolder.transportOrderIcon.setImageResource(R.drawable.ic_recommended_car);
                }
                // Hidden first, so only case "0" of the switch below shows the action row that
                // holds the pay button.
                transportViewHolder.orderActionLayout.setVisibility(View.GONE);
                // A null status makes this String switch throw NullPointerException. Unlisted
                // values leave the previous status text and color.
                switch (fare.status) {
                    case "0":
                        transportViewHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        transportViewHolder.orderActionLayout.setVisibility(View.VISIBLE);
                        transportViewHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status0));
                        break;
                    case "1":
                        transportViewHolder.orderStatus.setTextColor(0XFF30A080);
                        transportViewHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status1));
                        break;
                    case "2":
                        transportViewHolder.orderStatus.setTextColor(0XFF888888);
                        transportViewHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status2));
                        break;
                    case "3":
                        transportViewHolder.orderStatus.setTextColor(0XFF30A080);
                        transportViewHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status3));
                        break;
                    case "4":
                        transportViewHolder.orderStatus.setTextColor(0XFF888888);
                        transportViewHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status4));
                        break;
                    case "5":
                        transportViewHolder.orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        transportViewHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status5));
                        break;
                    case "6":
                        transportViewHolder.orderStatus.setTextColor(0XFF888888);
                        transportViewHolder.orderStatus.setText(getResources().getString(R.string.transport_order_status6));
                        break;
                }
                // Long-press deletion is offered for the same two statuses that grey the row, "2"
                // and "4". It calls deleteCarOrder and, on success, removes the fare from items
                // and redraws.
                if (TextUtils.equals(fare.status, "2") || TextUtils.equals(fare.status, "4")) {
                    transportViewHolder.cardView.setLongClickable(true);
                    transportViewHolder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            String[] orderHints = {getString(R.string.delete)};
                            builder.setItems(orderHints, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showDefaultProgress();
                                    // Same flow as the flight delete: a progress dialog, then
                                    // deleteCarOrder, then removal of the first element equal to
                                    // fare and a full redraw on success.
                                    api.deleteCarOrder(fare.orderId)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Subscriber() {
                                                @Override
                                                public void onCompleted() {
                                                    dismissProgressDialog();

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    dismissProgressDialog();
                                                    ToastUtils.showError(e);
                                                }

                                                public void onDeleted(ApiResponse response) {
                                                    items.remove(fare);
                                                    notifyDataSetChanged();
                                                }

                                                @Override
                                                public void onNext(Object o) {
                                                    onDeleted((ApiResponse) o);
                                                }
                                            });

                                }
                            }).create().show();
                            return true;
                        }
                    });
                } else {
                    transportViewHolder.cardView.setLongClickable(false);
                }

            } else if (viewType == viewTypeHouse) {
                HouseViewHolder houseViewHolder = (HouseViewHolder) holder;
                final TicketInfo.Leg leg = (TicketInfo.Leg) getItem(position);
                // These colors and the hidden action row are reset before the status switch. That
                // way, status 2's grey texts and status 4's visible row do not carry over to the
                // next record a reused holder shows.
                houseViewHolder.orderInfo.setTextColor(0xff333333);
                houseViewHolder.houseType.setTextColor(0xff333333);
                houseViewHolder.time.setTextColor(0xff333333);
                houseViewHolder.price.setTextColor(0xff333333);
                houseViewHolder.orderStatus.setTextColor(0XFF888888);
                houseViewHolder.orderActionLayout.setVisibility(View.GONE);

                // A null or empty placeName falls back to leg.airline for both labels.
                if (leg.placeName == null || "".equals(leg.placeName)) {
                    houseViewHolder.orderInfo.setText(leg.airline + "周边租房");
                    houseViewHolder.distance.setText("距离" + leg.airline + leg.flightNo + "公里");
                } else {
                    houseViewHolder.orderInfo.setText(leg.placeName + "周边租房");
                    houseViewHolder.distance.setText("距离" + leg.placeName + leg.flightNo + "公里");
                }

                houseViewHolder.houseType.setText("房间类型：" + leg.departTime);
                // leg.arriveTime must be non-null and contain a space. Only the part before the
                // first space is shown, e.g. "ab cd" shows "ab".
                houseViewHolder.time.setText("入住时间：" + leg.arriveTime.substring(0, leg.arriveTime.indexOf(" ")));
                // Unlike the flight row, the price text here is set for every status, while the
                // status decides only whether it is visible.
                houseViewHolder.price.setText(getString(R.string.rmb) + leg.price);

                // This pay listener is attached on every bind, but the button can only be tapped
                // when status 4 makes its row visible.
                houseViewHolder.orderAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both click targets pass leg.orderId as the id. Payment uses type 2.
                        startActivity(OrderPayActivity.buildIntent(getActivity(), leg.orderId, 2));
                    }
                });

                houseViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(RentOrderDetailActivity.newIntent(getActivity(), leg.orderId));
                    }
                });

                // leg.status sets the status text, color, icon and price visibility. Only 4 shows the
                // action row, only 1 hides the price, and 2 also greys the detail texts.
                switch (leg.status) {
                    // Values outside 1 to 8 match no case: the status text, price visibility and
                    // icon keep whatever the holder showed before, while the colors and action row
                    // follow the reset above.
                    case 1://待处理
                        houseViewHolder.orderStatus.setText(getResources().getString(R.string.watit_deal));
                        houseViewHolder.orderStatus.setTextColor(0XFFFF5A5F);
                        houseViewHolder.price.setVisibility(View.GONE);
                        houseViewHolder.houseOrderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_link));
                        break;
                    case 2:
                        houseViewHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status5));
                        houseViewHolder.orderStatus.setTextColor(0XFF888888);
                        houseViewHolder.orderInfo.setTextColor(0XFF888888);
                        houseViewHolder.houseType.setTextColor(0XFF888888);
                        houseViewHolder.time.setTextColor(0XFF888888);
                        houseViewHolder.price.setVisibility(View.VISIBLE);
                        // Status 2 is the only case that uses icon_man.
                        houseViewHolder.houseOrderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_man));
                        break;
                    case 3://服务中
                        houseViewHolder.orderStatus.setText(getResources().getString(R.string.rent_servicing));
                        houseViewHolder.orderStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                        houseViewHolder.price.setVisibility(View.VISIBLE);
                        houseViewHolder.houseOrderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_link));
                        break;
                    case 4://待支付
                        houseViewHolder.orderStatus.setText(getResources().getString(R.string.constant_type0_jipiao_pay_result));
                        houseViewHolder.orderStatus.setTextColor(0XFFFF5A5F);
                        houseViewHolder.orderActionLayout.setVisibility(View.VISIBLE);
                        houseViewHolder.price.setVisibility(View.VISIBLE);
                        houseViewHolder.houseOrderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_link));
                        break;
                    case 5:
                        houseViewHolder.orderStatus.setText(getResources().getString(R.string.rent_wait_stay));
                        houseViewHolder.orderStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                        houseViewHolder.price.setVisibility(View.VISIBLE);
                        houseViewHolder.houseOrderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_link));
                        break;
                    case 6://服务完成
                        houseViewHolder.orderStatus.setText(getResources().getString(R.string.rent_service_complite));
                        houseViewHolder.orderStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                        houseViewHolder.price.setVisibility(View.VISIBLE);
                        houseViewHolder.houseOrderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_link));
                        break;
                    case 7:
                        houseViewHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status8));
                        houseViewHolder.orderStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                        houseViewHolder.price.setVisibility(View.VISIBLE);
                        houseViewHolder.houseOrderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_link));
                        break;
                    case 8:
                        houseViewHolder.orderStatus.setText(getResources().getString(R.string.flight_order_status7));
                        houseViewHolder.orderStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                        houseViewHolder.price.setVisibility(View.VISIBLE);
                        houseViewHolder.houseOrderIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_link));
                        break;
                }

            }
        }

        class HouseViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.flight_sign)
            ImageView houseOrderIcon;

            @BindView(R.id.go_time)
            TextView orderInfo;

            @BindView(R.id.order_status)
            TextView orderStatus;

            @BindView(R.id.title1)
            TextView distance;

            @BindView(R.id.house_type)
            TextView houseType;

            /**
             * The time view uses the support library's R.id.time, so the row layout has to declare
             * exactly that ID for the lookup to find it.
             */
            @BindView(android.support.v4.R.id.time)
            TextView time;

            @BindView(R.id.layout)
            LinearLayout layout;

            @BindView(R.id.price)
            TextView price;

            @BindView(R.id.flight_order_icon)
            AppCompatButton orderAction;

            @BindView(R.id.card_view)
            RelativeLayout orderActionLayout;

            @BindView(R.id.hangbanhao)
            CardView cardView;


            HouseViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


        /**
         * Row holder for Fare records, bound the same way through its own _ViewBinding class.
         * view1 and view2 must be CounterView instances in the row layout.
         */
        class TransportViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.order_action_layout)
            ImageView transportOrderIcon;

            @BindView(R.id.go_time)
            TextView orderInfo;

            @BindView(R.id.order_status)
            TextView orderStatus;

            @BindView(android.support.v4.R.id.time)
            TextView time;

            @BindView(R.id.view1)
            CounterView view1;

            @BindView(R.id.view2)
            CounterView view2;

            @BindView(R.id.start_place)
            TextView startPlace;

            @BindView(R.id.arrive_place)
            TextView arrivePlace;

            @BindView(R.id.layout)
            LinearLayout layout;

            @BindView(R.id.price)
            TextView price;

            @BindView(R.id.flight_order_icon)
            AppCompatButton orderAction;

            @BindView(R.id.card_view)
            RelativeLayout orderActionLayout;

            @BindView(R.id.hangbanhao)
            CardView cardView;


            TransportViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Row holder for Journey records, with separate outbound and return sections, bound
         * through its own _ViewBinding class.
         */
        class FlightViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.qishidi)
            ImageView flightOrderIcon;

            @BindView(R.id.order_status)
            TextView orderStatus;

            @BindView(R.id.start_city)
            TextView startCity;

            @BindView(R.id.flight_time)
            ImageView flightSign;

            @BindView(R.id.arrive_city)
            TextView arriveCity;

            @BindView(R.id.ic_go)
            ImageView icGo;

            @BindView(R.id.img)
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

            @BindView(R.id.layout)
            LinearLayout layout;

            @BindView(R.id.price)
            TextView price;

            @BindView(R.id.flight_order_icon)
            AppCompatButton orderAction;

            @BindView(R.id.card_view)
            RelativeLayout orderActionLayout;

            @BindView(R.id.hangbanhao)
            CardView cardView;


            FlightViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


    }
}
