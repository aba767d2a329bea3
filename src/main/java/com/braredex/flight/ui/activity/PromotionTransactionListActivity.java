/*
 * Shows the paid promotion orders page by page, 20 at a time, with a month header above the first
 * order of each month. onCreate starts with mode 0, pull to refresh uses mode 1 and load more uses
 * mode 2, the same codes loadData branches on. loadData keeps offset and the shared orders list in
 * step: modes 0 and 1 replace the list from offset 0, and mode 2 appends the next page.
 * OrderAdapter reads orders directly, so every change to it is followed by notifyDataSetChanged.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.SpokenOrderPage;
import com.braredex.flight.model.SpokenOrderPage.PromotionOrder;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.DateUtils;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 已支付的推广订单：客户已付款、收入已计入余额的订单，分页加载，点一行看交易详情
 */
public class PromotionTransactionListActivity extends BaseActivity {

    /**
     * Owned by this activity and read by both the adapter and the row click handler; list
     * positions index it directly.
     */
    private final List<PromotionOrder> orders = new ArrayList<>();
    /**
     * Start of the last page requested; only loadData moves it.
     */
    private int offset = 0;
    private final int pageSize = 20;
    private PtrClassicFrameLayout listViewFrame;
    private OrderAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, PromotionTransactionListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the unpaid list's layout, so that layout must contain list, list_view_frame and
        // zzFrameLayout.
        setContentView(R.layout.activity_promotion_unpay_list);
        refreshData(0);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.promotion_paid_title);
    }

    @Override
    public void initView() {
        ListView list = (ListView) findViewById(R.id.list);
        listViewFrame = (PtrClassicFrameLayout) findViewById(R.id.list_view_frame);
        adapter = new OrderAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into orders because the list has no header rows.
                PromotionOrder order = orders.get(position);
                startActivity(PromotionTransactionDetailActivity.newFlightIntent(PromotionTransactionListActivity.this,
                        order.custId, order.orderId, order.orderType, order.rentStatus, order.flightStatus,
                        order.transportStatus, order.addPrice, order.splitRatio, order.amount, order.title));
            }
        });
        // Load more stays off until a reply shows a full page.
        listViewFrame.setLoadMoreEnable(false);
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

    /** mode 0: first load, 1: pull to refresh, 2: next page */
    @Override
    public void loadData(final int mode) {
        // Mode 2 advances by one page (0, 20, 40, ...). Modes 0 and 1 restart at 0, dropping any
        // paging done before.
        offset = mode == 2 ? offset + pageSize : 0;
        addSubscription(apiService.getSpokenOrderRecords(String.valueOf(offset), String.valueOf(pageSize), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<SpokenOrderPage>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mode == 1) {
                            listViewFrame.refreshComplete();
                        } else if (mode == 2) {
                            // A failed next page undoes the advance, so a retry asks for the same
                            // page again; for example, a failed load at 40 returns offset to 20.
                            // Passing true keeps load more available for that retry.
                            offset -= pageSize;
                            listViewFrame.loadMoreComplete(true);
                        }
                        showErrorView(mode);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(ApiResponse<SpokenOrderPage> response) {
                        // response.data is read without a null check; only the order list itself
                        // may be null.
                        List<PromotionOrder> page = response.data.orders;
                        if (mode == 2) {
                            // A full page of 20 means more may follow. A short page (say 13 rows)
                            // or a null list turns load more off.
                            listViewFrame.loadMoreComplete(ListUtils.size(page) == pageSize);
                        } else {
                            if (mode == 1) {
                                listViewFrame.refreshComplete();
                            }
                            // The same rule applies to first load and refresh, and it is set
                            // before the old rows are cleared.
                            listViewFrame.setLoadMoreEnable(ListUtils.size(page) == pageSize);
                            orders.clear();
                        }
                        if (page != null) {
                            orders.addAll(page);
                        }
                        adapter.notifyDataSetChanged();
                        // This is checked after merging. An empty first page or refresh shows the
                        // message, while an empty next page keeps the earlier rows visible.
                        if (orders.isEmpty()) {
                            ((StatusFrameLayout) findViewById(R.id.zzFrameLayout)).showMessage(getString(R.string.promotion_orders_empty));
                        } else {
                            showContent(1);
                        }
                    }
                }));
    }

    /** Rows as in the unpaid list, plus the income the order brought. */
    class OrderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows reuse the unpaid list's ViewHolder with a separate item layout. The holder is
            // kept in the view's tag so recycled views skip the lookups.
            PromotionUnpayListActivity.ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_promotion_transaction_detail, null);
                holder = new PromotionUnpayListActivity.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PromotionUnpayListActivity.ViewHolder) convertView.getTag();
            }
            PromotionOrder order = orders.get(position);
            // A month header starts each month, as in the unpaid list.
            String month = DateUtils.format(DateUtils.parse(order.createTime, "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月");
            // The first row has no predecessor and month.equals(null) is false, so row 0 always
            // shows its header. Later rows show it only when their month differs from the row
            // above.
            String monthBefore = position == 0 ? null
                    : DateUtils.format(DateUtils.parse(orders.get(position - 1).createTime, "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月");
            holder.month.setVisibility(month.equals(monthBefore) ? View.GONE : View.VISIBLE);
            holder.month.setText(month);
            holder.bindOrder(order);
            // Set visible and filled on every bind, so a recycled row never shows a stale amount.
            // The text is "+", then the rmb string, then order.amount.
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText("+" + getString(R.string.rmb) + order.amount);
            return convertView;
        }
    }
}
