/*
 * Lists the orders for one transport type and closes when any row is tapped. The type comes from
 * the intent extra "transportType" and is sent to api.getOrdersByType. That request runs on the io
 * scheduler and delivers its result on the main thread. A non-empty result fills the ListView
 * through MyAdapter, an empty one shows a message, and an error shows the error view and a toast.
 * The results go into the adapter that initView creates, so initView must have run before any
 * result arrives.
 */
package com.braredex.flight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.Response;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.List;

public class TransportMyFlightActivity extends BaseActivity {

    @BindView(R.id.layout_kongbai)
    LinearLayout mLayoutKongbai;
    @BindView(R.id.my_hangban_listview)
    ListView mMyHangbanListview;
    @BindView(R.id.layout_hangban)
    LinearLayout mLayoutHangban;
    @BindView(R.id.zzFrameLayout)
    StatusFrameLayout mZzFrameLayout;

    SimpleDateFormat dateFormatCompact = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat dateFormatDateTime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    SimpleDateFormat dateFormatDate = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set in readIntentExtras and sent unchanged to getOrdersByType. It stays null if there is no
     * intent or the extra is absent.
     */
    private String transportType;

    /**
     * Holds the current result list. A null list counts as zero rows, and each row's id is simply
     * its position.
     */
    class MyAdapter extends BaseAdapter {
        /**
         * Built once per inflated row and stored in that row's tag, so recycled rows skip the view
         * lookups.
         */
        class ViewHolder {

            @BindView(R.id.iv_map)
            TextView hangbanhao;
            @BindView(R.id.tv_map)
            TextView qishidi;
            @BindView(R.id.message_type)
            TextView flightTime;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * setItems stores the passed list as is, without copying it. Null is allowed and yields an
         * empty list view.
         */
        public List<Response.ListItem> items = null;

        /**
         * There is no bounds check here; i must be below getCount or List.get throws.
         */
        public Response.ListItem getItemAt(int i) {
            return items.get(i);
        }

        public void setItems(List<Response.ListItem> newItems) {
            items = newItems;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {
            return getItemAt(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids follow position, so they are not stable when the list is replaced.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // A new row is inflated and tagged with its holder. A recycled row must already carry
            // the ViewHolder tag set below.
            if (convertView == null) {
                view = View.inflate(parent.getContext(), R.layout.item_my_hangban, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

                // The item itself must not be null, but its string fields may be, since
                // TextUtils.isEmpty treats null as empty.
                final Response.ListItem item = getItemAt(position);
                if (!TextUtils.isEmpty(item.flightNumber)) {
                    holder.hangbanhao.setText(item.flightNumber);
                } else {
                    // Setting an empty string wipes any text left over when a recycled row showed
                    // another item.
                    holder.hangbanhao.setText("");
                }
            if (!TextUtils.isEmpty(item.departTime) && !TextUtils.isEmpty(item.arriveTime)) {
                // Shown only when both parts are present. For example, departTime "10:00" and
                // arriveTime "12:30" give "10:00 - 12:30".
                holder.flightTime.setText(item.departTime + " - " + item.arriveTime);
            } else {
                holder.flightTime.setText("");
            }
            if (!TextUtils.isEmpty(item.startPlace) && !TextUtils.isEmpty(item.arrivePlace)) {
                // Both halves must be non-empty. For example, startPlace "A" and arrivePlace "B"
                // give "A⇀B".
                holder.qishidi.setText(item.startPlace+"⇀"+item.arrivePlace);
            } else {
                holder.qishidi.setText("");
            }
            return view;
        }
    }

    private MyAdapter adapter;

    /**
     * Sends transportType, which may be null, and the subscriber then updates the screen on the
     * main thread.
     */
    @Override
    public void loadData(int flag) {
        addSubscription(api.getOrdersByType(transportType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<Response>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error view is shown and the throwable is passed to the
                        // toast helper.
                        showErrorView(0);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(ApiResponse<Response> responseApiResponse) {
                        // The items go into the adapter before the empty check, so an empty result
                        // also clears rows from an earlier load. This step assumes data is not
                        // null.
                        adapter.setItems(responseApiResponse.data.items);
                        adapter.notifyDataSetChanged();
                        // ListUtils.isEmpty decides between the message in mZzFrameLayout for no
                        // items and showContent(1) for one or more.
                        if (ListUtils.isEmpty(responseApiResponse.data.items)) {
                            mZzFrameLayout.showMessage(getString(R.string.info1_text_activity_search_history));
                        } else {
                            showContent(1);
                        }
                    }
                }));
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        // With no intent, transportType stays null and the request is made with null.
        if (intent == null) return;
        transportType=intent.getStringExtra("transportType");
    }

    @Override
    public void initView() {
        adapter = new MyAdapter();
        mMyHangbanListview.setAdapter(adapter);
        // Every tap closes the screen without reading the tapped item or its position.
        mMyHangbanListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TransportMyFlightActivity.this.finish();
            }
        });
    }

    @Override
    public String getTitleText() {
        return getString(R.string.text4_activity_pick_up_airport);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before refreshData(0), which starts the first load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_transport_my_flight);
        refreshData(0);
    }
}
