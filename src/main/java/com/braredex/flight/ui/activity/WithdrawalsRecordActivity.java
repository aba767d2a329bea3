/*
 * Lists withdrawal records with pull-to-refresh and page-by-page load-more. onCreate requests the
 * first page, initView connects the pull handler and the load-more listener to refreshData with
 * modes 1 and 2, and loadData fetches one page at offset and either replaces records or appends to
 * them. offset, records and the load-more flag are shared between those calls, and RecordAdapter
 * renders records directly.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.ApiResponse;
import com.braredex.melbourne.data.WithdrawRecordResult;
import com.braredex.flight.ui.view.StatusFrameLayout;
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
 * 提现记录，新的在前，分页加载
 */
public class WithdrawalsRecordActivity extends BaseActivity {

    /**
     * The adapter reads this list directly, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private final List<WithdrawRecordResult.ListEntity> records = new ArrayList<>();
    /**
     * Row index of the first record in the last page requested; it is reset to 0 on first load and
     * refresh and grows by pageSize on load-more.
     */
    private int offset = 0;
    /**
     * Also the test for "more pages": a page of exactly this many rows enables load-more.
     */
    private final int pageSize = 20;
    private PtrClassicFrameLayout listViewFrame;
    private RecordAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, WithdrawalsRecordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_unpay_list);
        // The number passed to refreshData here and below follows the mode values documented on
        // loadData.
        refreshData(0);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.promotion_withdraw_records_title);
    }

    @Override
    public void initView() {
        adapter = new RecordAdapter();
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        listViewFrame = (PtrClassicFrameLayout) findViewById(R.id.list_view_frame);
        // Load-more starts off and is switched on only after a full first page arrives.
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
        // Example: first load sets offset 0, each load-more adds 20 (20, then 40), and a refresh
        // goes back to 0.
        offset = mode == 2 ? offset + pageSize : 0;
        addSubscription(apiService.getWithdrawRecords(String.valueOf(offset), String.valueOf(pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<WithdrawRecordResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each failure first ends the pull or load-more indicator that started it;
                        // a first load (mode 0) has none to end.
                        if (mode == 1) {
                            listViewFrame.refreshComplete();
                        } else if (mode == 2) {
                            // Undoes the step taken at the top of loadData, so a retry asks for
                            // the same page again: 20 goes back to 0.
                            offset -= pageSize;
                            listViewFrame.loadMoreComplete(true);
                        }
                        showErrorView(mode);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(ApiResponse<WithdrawRecordResult> response) {
                        // A missing data object and a missing list both count as an empty page.
                        List<WithdrawRecordResult.ListEntity> page = response.data == null ? null : response.data.list;
                        if (mode == 2) {
                            // Load-more stays on only after a full page: 20 rows keep it enabled,
                            // 13 rows end it.
                            listViewFrame.loadMoreComplete(ListUtils.size(page) == pageSize);
                        } else {
                            if (mode == 1) {
                                listViewFrame.refreshComplete();
                            }
                            // On first load and refresh, the size of the first page decides
                            // whether load-more is offered at all.
                            listViewFrame.setLoadMoreEnable(ListUtils.size(page) == pageSize);
                            // Cleared only on first load and refresh; load-more appends to what is
                            // already there.
                            records.clear();
                        }
                        if (page != null) {
                            records.addAll(page);
                        }
                        adapter.notifyDataSetChanged();
                        // The empty message depends on the whole list, so an empty load-more page
                        // after earlier rows still shows content.
                        if (records.isEmpty()) {
                            ((StatusFrameLayout) findViewById(R.id.zzFrameLayout)).showMessage(getString(R.string.promotion_withdraw_records_empty));
                        } else {
                            showContent(1);
                        }
                    }
                }));
    }

    /**
     * Reads the outer records list on each call, so it always shows the activity's current data.
     */
    class RecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions stand in for ids; the list has no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is passed in and inflates a new one only otherwise.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_withdraw_record, null);
            }
            WithdrawRecordResult.ListEntity record = records.get(position);
            ((TextView) convertView.findViewById(R.id.withdraw_record_account)).setText(record.withdrawtype);
            ((TextView) convertView.findViewById(R.id.withdraw_record_time)).setText(record.updatetime);
            ((TextView) convertView.findViewById(R.id.withdraw_record_amount)).setText("-" + getString(R.string.rmb) + record.price);
            TextView status = (TextView) convertView.findViewById(R.id.withdraw_record_status);
            // The literal is compared with equals, so a null status falls through to the last
            // branch; any status other than "1" or "2" shows status0.
            if ("1".equals(record.status)) {
                status.setText(R.string.promotion_withdraw_status1);
            } else if ("2".equals(record.status)) {
                status.setText(R.string.promotion_withdraw_status2);
            } else {
                status.setText(R.string.promotion_withdraw_status0);
            }
            return convertView;
        }
    }
}
