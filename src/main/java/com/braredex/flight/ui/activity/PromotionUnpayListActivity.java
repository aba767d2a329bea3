/*
 * Shows a paged list of orders from getSpokenOrderPage, with pull-to-refresh and load-more.
 * loadData turns a mode into an offset and requests pageSize orders. On success it replaces or
 * extends the activity's orders list and hands a copy to PromotionAdapter; load-more stays enabled
 * only while a full page comes back. The adapter draws each row through ViewHolder, adds a
 * year-month header when an order's month differs from the row above, and lets bindOrder pick the
 * icon, contact line and status by order type. Tapping a row opens
 * PromotionTransactionDetailActivity with that order's fields.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.SpokenOrderPage;
import com.braredex.flight.model.SpokenOrderPage.PromotionOrder;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.DateUtils;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 未支付列表
 */
public class PromotionUnpayListActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields from the layout through
     * PromotionUnpayListActivity_ViewBinding, so every id must exist in the bound layout or
     * binding fails.
     */
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(android.support.v4.R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.list)
    ListView list;
    /**
     * Wraps list and raises the pull and load-more callbacks set in initView; loadData reports
     * back through refreshComplete, loadMoreComplete and setLoadMoreEnable.
     */
    @BindView(R.id.list_view_frame)
    PtrClassicFrameLayout listViewFrame;
    @BindView(R.id.zzFrameLayout)
    StatusFrameLayout mZzFrameLayout;
    @BindView(R.id.activity_promotion_transaction_list)
    RelativeLayout mActivityPromotionTransactionList;

    /**
     * Created in initView; showOrders dereferences it, so rows can only be shown after initView
     * has run.
     */
    private PromotionAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, PromotionUnpayListActivity.class);
    }

    /**
     * All orders loaded so far across pages: modes 0 and 1 replace its contents and mode 2
     * appends. The adapter keeps its own copy in items.
     */
    public ArrayList<PromotionOrder> orders = new ArrayList<PromotionOrder>();

    /**
     * Index of the first order to request. It moves in steps of pageSize, e.g. 0, then 20, then 40
     * for two load-more calls.
     */
    int offset = 0;
    int pageSize = 20;

    /**
     * The adapter copies whatever it gets. When ListUtils.isEmpty reports datas empty, an empty
     * list is passed instead, which clears the rows.
     */
    void showOrders(List<PromotionOrder> datas) {
        if (!ListUtils.isEmpty(datas)) {
            adapter.setOrders(datas);
        } else {
            adapter.setOrders(Collections.<PromotionOrder>emptyList());
        }
    }

    // mode 0: first load, 1: pull to refresh, 2: load more
    @Override
    public void loadData(final int mode) {
        // First load and pull-to-refresh both restart at 0. Load-more advances one page before the
        // request, so offset already names the page being asked for.
        if (mode == 0) {
            offset = 0;
        } else if (mode == 1) {
            offset = 0;
        } else if (mode == 2) {
            offset += pageSize;
        }

        // The request runs on an io thread and its callbacks on the main thread, where the list
        // views may be touched. offset and pageSize are sent as strings.
        addSubscription(apiService.getSpokenOrderPage(offset + "", pageSize + "", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only pull-to-refresh calls listViewFrame.refreshComplete(), as
                        // the success path does for mode 1.
                        if (mode == 1) {
                            listViewFrame.refreshComplete();
                        } else if (mode == 2) {
                            // Undoes the advance made before the request so the next load-more
                            // asks for the same page: 20 becomes 40 for the request and returns to
                            // 20 on failure. loadMoreComplete(true) then keeps load-more available
                            // for that retry.
                            offset -= pageSize;
                            listViewFrame.loadMoreComplete(true);
                        }
                        showErrorView(mode);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(Object response) {
                        onResult((ApiResponse) response);
                    }

                    public void onResult(ApiResponse<SpokenOrderPage> spokenOrderPageApiResponse) {
                        if (mode == 2) {
                            // Load-more stays on only after a full page: 20 of 20 returned means
                            // more may follow, while 7 returned switches it off. The new page is
                            // then appended to the orders already loaded.
                            listViewFrame.loadMoreComplete(ListUtils.size(spokenOrderPageApiResponse.data.orders) == pageSize);
                            orders.addAll(spokenOrderPageApiResponse.data.orders);
                            showOrders(orders);
                        } else {
                            // Modes 0 and 1 replace the whole list; only mode 1 has a refresh
                            // indicator to close.
                            if (mode == 1) {
                                listViewFrame.refreshComplete();
                            }
                            // Same full-page rule as load-more, so a first page with fewer than
                            // pageSize orders turns load-more off.
                            listViewFrame.setLoadMoreEnable(ListUtils.size(spokenOrderPageApiResponse.data.orders) == pageSize);
                            orders.clear();
                            orders.addAll(spokenOrderPageApiResponse.data.orders);
                            showOrders(orders);
                        }
                        // The count passed is the whole accumulated list, not just this page.
                        showContent(ListUtils.size(orders));
                    }
                }));
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        adapter = new PromotionAdapter();
        list.setAdapter(adapter);
        // While orders holds fewer than pageSize entries, load-more starts switched off; onResult
        // for modes 0 and 1 sets it again from the size of the first page.
        if (ListUtils.size(orders) < pageSize) {
            listViewFrame.setLoadMoreEnable(false);
        }
        // Pulling passes mode 1 and reaching the end passes mode 2, the same mode codes that
        // loadData distinguishes.
        listViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData(1);
            }
        });
        listViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                refreshData(2);
            }
        });
    }

    @Override
    public String getPageTitle() {
        return "未支付";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_unpay_list);
        // Starts the first load with mode 0 once the layout is set.
        refreshData(0);
    }

    /**
     * Backs list with its own items copy of the orders. Row views are recycled, with a ViewHolder
     * stored as each view's tag.
     */
    class PromotionAdapter extends BaseAdapter {

        List<PromotionOrder> items = new ArrayList<PromotionOrder>();

        /**
         * Returns null for any index outside 0 to getCount()-1; getView relies on this when it
         * asks for the row before position 0.
         */
        public PromotionOrder getOrder(int index) {
            return index >= 0 && index < getCount() ? items.get(index) : null;
        }

        /**
         * Clears and then copies, so later changes to the caller's list only appear after the next
         * call. notifyDataSetChanged makes list redraw.
         */
        public void setOrders(List<PromotionOrder> orders) {
            items.clear();
            items.addAll(orders);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ListUtils.size(items);
        }

        @Override
        public Object getItem(int position) {
            return getOrder(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated only when no recycled view is given. The holder is stored as the
            // tag so recycled rows skip the view lookups.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_promotion_transaction_detail, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The previous row's year and month decide whether this row gets a month header. At
            // position 0 pre is null and both stay 0, so any date outside year 0 differs and the
            // first row shows a header.
            final PromotionOrder pre = getOrder(position - 1);
            int year = 0;
            int month = 0;
            if (pre != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtils.parse(pre.createTime, "yyyy-MM-dd HH:mm:ss"));
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
            }

            final PromotionOrder current = getOrder(position);
            final Calendar calendar = Calendar.getInstance();
            // Parsed with the same pattern as the previous row so the year and month comparison is
            // like for like.
            final Date date = DateUtils.parse(current.createTime, "yyyy-MM-dd HH:mm:ss");
            calendar.setTime(date);

            // Example: previous row in March and this one in March of the same year hides the
            // header, while April shows it. Calendar.MONTH is zero-based, but here it is only
            // compared, never displayed.
            if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month) {
                viewHolder.month.setVisibility(View.GONE);
            } else {
                viewHolder.month.setVisibility(View.VISIBLE);
                viewHolder.month.setText(DateUtils.format(date, "yyyy年MM月"));
            }

            viewHolder.bindOrder(current);
            // A new listener is set on every bind so a recycled row opens the order it now shows;
            // current is captured by the anonymous class.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(PromotionTransactionDetailActivity.newFlightIntent(PromotionUnpayListActivity.this, current.custId, current.orderId, current.orderType, current.rentStatus, current.flightStatus, current.transportStatus, current.addPrice, current.splitRatio, current.amount, current.title));
                }
            });
            return convertView;
        }
    }

    /**
     * Holds one row's views; its fields are filled through
     * PromotionUnpayListActivity$ViewHolder_ViewBinding and rewritten by bindOrder on each reuse.
     */
    public static class ViewHolder {
        @BindView(R.id.house_order_icon)
        TextView month;
        @BindView(android.support.v4.R.id.time)
        TextView time;
        @BindView(android.support.v4.R.id.icon)
        ImageView icon;
        @BindView(android.support.v4.R.id.title)
        TextView title;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.price_item)
        TextView contact;
        @BindView(R.id.tv_no_date)
        TextView status;
        @BindView(R.id.price_detail)
        TextView priceDetail;

        public ViewHolder(View view) {
            // Fills the annotated fields from the inflated row view, so every @BindView id must
            // exist in item_promotion_transaction_detail.
            ButterKnife.bind(this, view);
        }

        public void bindOrder(PromotionOrder order) {
            // price and priceDetail are hidden on every bind, and nothing below shows them again.
            priceDetail.setVisibility(View.GONE);
            price.setVisibility(View.GONE);
            // orderType selects the row style. "1" uses contactName and the string rentStatus, "2"
            // builds a passenger line and switches on the int flightStatus, and "3" uses
            // contactName and the string transportStatus.
            switch (order.orderType) {
                case "1"://租房
                    contact.setText("入住人：" + order.contactName);
                    icon.setImageResource(R.drawable.progress_drawable_white);
                    // Each status code sets both a text color and a text, and several codes share
                    // a string, e.g. "0" and "11" both show watit_deal.
                    switch (order.rentStatus) {
                        case "0":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.watit_deal);
                            break;
                        case "1":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status0);
                            break;
                        case "2":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.promotion_order_status1);
                            break;
                        case "3":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status8);
                            break;
                        case "4":
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.flight_order_status7);
                            break;
                        case "5":
                            status.setTextColor(0xFF666666);
                            status.setText("退款失败");
                            break;
                        case "6":
                            status.setTextColor(0xFF666666);
                            status.setText("支付失败");
                            break;
                        case "7":
                            status.setTextColor(0xFF30A080);
                            status.setText("已入住");
                            break;
                        case "8":
                            status.setTextColor(0xFF666666);
                            status.setText("已过期");
                            break;
                        case "9":
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.flight_order_status5);
                            break;
                        case "10":
                            status.setTextColor(0xFF30A080);
                            status.setText("等待入住");
                            break;
                        case "11":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.watit_deal);
                            break;
                        case "12":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.no_cotact);
                            break;
                        case "13":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.contacted);
                            break;
                        case "20":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.pay_service_fee);
                            break;
                        case "21":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.pay_deposit);
                            break;
                        case "22":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.conform_deal);
                            break;
                    }
                    break;
                case "2"://机票
                    // Only the first two passengers are read. With one passenger the result is
                    // name/idNumber; with three it is e.g. "A/123;B......等3人", the total count
                    // coming from passengers.size(). No passengers leaves the line empty after the
                    // prefix.
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < order.passengers.size(); i++) {
                        if (i == 0) {
                            sb.append(order.passengers.get(i).name);
                            sb.append("/");
                            sb.append(order.passengers.get(i).idNumber);
                        } else if (i == 1) {
                            sb.append(";");
                            sb.append(order.passengers.get(i).name);
                            sb.append("......等");
                            sb.append(order.passengers.size());
                            sb.append("人");
                        }
                    }
                    contact.setText("乘机人：" + sb.toString());
                    icon.setImageResource(R.drawable.police_mp);
                    // flightStatus is an int, unlike the string codes of the other two types; code
                    // 12 reuses flight_order_status0, the same string as rentStatus "1".
                    switch (order.flightStatus) {
                        case 0:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.watit_deal);
                            break;
                        case 1:
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.flight_order_status1);
                            break;
                        case 2:
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.flight_order_status2);
                            break;
                        case 3:
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.flight_order_status3);
                            break;
                        case 4:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status4);
                            break;
                        case 5:
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.flight_order_status5);
                            break;
                        case 6:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status6);
                            break;
                        case 7:
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.flight_order_status7);
                            break;
                        case 8:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status8);
                            break;
                        case 9:
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.flight_order_status9);
                            break;
                        case 10:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status10);
                            break;
                        case 11:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status11);
                            break;
                        case 12:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.flight_order_status0);
                            break;
                        //待加价
                        case 13:
                            status.setTextColor(0xFFFF5A5F);
                            status.setText("待加价");
                            break;
                        case 20:
                            status.setTextColor(0xFF30A080);
                            status.setText("已出票");
                            break;
                    }
                    break;
                case "3"://运输
                    icon.setImageResource(R.drawable.point_red_4_shape);
                    contact.setText("联系人：" + order.contactName);
                    // Transport statuses all use transport_order_status strings, one per code from
                    // "0" to "6".
                    switch (order.transportStatus) {
                        case "0":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.transport_order_status0);
                            break;
                        case "1":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.transport_order_status1);
                            break;
                        case "2":
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.transport_order_status2);
                            break;
                        case "3":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.transport_order_status3);
                            break;
                        case "4":
                            status.setTextColor(0xFF30A080);
                            status.setText(R.string.transport_order_status4);
                            break;
                        case "5":
                            status.setTextColor(0xFFFF5A5F);
                            status.setText(R.string.transport_order_status5);
                            break;
                        case "6":
                            status.setTextColor(0xFF666666);
                            status.setText(R.string.transport_order_status6);
                            break;
                    }
                    break;
            }
            // Every type gets the time line from createTime shown to the minute, dropping the
            // seconds that the parse pattern reads.
            Date date = DateUtils.parse(order.createTime, "yyyy-MM-dd HH:mm:ss");
            time.setText("更新时间：" + DateUtils.format(date, "yyyy-MM-dd HH:mm"));

            title.setText(order.title);
        }

    }


}
