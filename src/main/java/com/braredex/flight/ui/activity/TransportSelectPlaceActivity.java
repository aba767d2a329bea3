/*
 * Lets the user pick a place, either from a history list or from a search by keyword. On load it
 * requests the saved places for carType and shows them under one section header. Typing a keyword
 * requests matching addresses and shows them without a header. Tapping a place records the choice
 * on the server in the background, posts a PlaceSelectedEvent with the place in either the arrival
 * or the start fields depending on transportType, and closes the screen. The city label opens
 * TransportSelectCityActivity, and a TextTriple handler stores the chosen city's GPS string.
 */
package com.braredex.flight.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.BindView;

import com.google.gson.Gson;
import com.braredex.flight.AppConfig;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.PlaceSelectedEvent;
import com.braredex.flight.event.TextTriple;
import com.braredex.flight.model.Refund;
import com.braredex.flight.ui.view.ClearableEditText;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.DisplayUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransportSelectPlaceActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.zzFrameLayout)
    StatusFrameLayout mZzFrameLayout;
    /**
     * Single list for both history and search results; the mode of placeAdapter decides whether a
     * header row leads it.
     */
    @BindView(R.id.listview)
    ListView mChufadiListview;
    @BindView(R.id.search_text)
    ClearableEditText mSearchText;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.bar)
    LinearLayout mBar;

    /**
     * Latest search text; PlaceAdapter reads it in getView to color the first match in each place
     * name.
     */
    public String searchKeyword;

    public PlaceAdapter placeAdapter;

    /**
     * Sent as carType with the history and record requests, and used to choose the search hint.
     * initData overwrites this default with the transportType extra, which is null when the intent
     * lacks that extra.
     */
    public String carType = "1";
    /**
     * Kept when the intent carries no non-empty cityGps or cityName extra; onCitySelected also
     * replaces cityGps.
     */
    public String cityGps = "40.081121,116.587856";
    public String cityCode = "BJS";
    public String cityName = "北京";
    /**
     * Read from the transportType extra. The value "1" makes a selection fill the arrival fields
     * of the event, and any other value fills the start fields.
     */
    public String transportType;

    /**
     * History request: posts deviceId and carType to AirTicket/car/searchCarHistory. A non-empty
     * history is shown in mode 1 below the single section title; an empty one shows the no-data
     * message. Unlike a search, this request is not passed to addSubscription.
     */
    @Override
    public void loadData(int flag) {
        String deviceId = DisplayUtils.getDeviceId(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceId", deviceId);
        params.put("carType", carType);
        accountApi.postUrl(AppConfig.BASE_URL + "AirTicket/car/searchCarHistory", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorView(0);
                        ToastUtils.showMessage(getString(R.string.network_error));
                    }

                    @Override
                    public void onNext(ResponseBody httpResponse) {
                        Refund result = null;
                        try {
                            result = new Gson().fromJson(httpResponse.string(), Refund.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A null result or a non-zero code shows the error view. Only a parsed
                        // result has a message to show.
                        if(result != null && result.code==0){

                            // For example, five history places give four rows: the header and the
                            // first three places.
                            if(result.places.history.size()>0){
                                placeAdapter.setData(result.places.history,1);
                                showContent(1);
                            }else{
                                mZzFrameLayout.showMessage(getString(R.string.view_no_data_en));
                            }
                        }else {
                            showErrorView(0);
                            if(result != null){
                                ToastUtils.showMessage(result.message);
                            }
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // carType and transportType both come from the same extra, so they hold the same value
        // after this runs with an intent.
        Intent intent = getIntent();
        if(intent!=null){
            transportType = intent.getStringExtra("transportType");
            if(!TextUtils.isEmpty(intent.getStringExtra("cityGps"))){
                cityGps = intent.getStringExtra("cityGps");
            }

            if(!TextUtils.isEmpty(intent.getStringExtra("cityName"))){
                cityName = intent.getStringExtra("cityName");
            }
            carType = intent.getStringExtra("transportType");
        }
    }
    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * The hint is chosen from carType, so it follows the intent only if initData has already run;
     * a null carType picks the second hint.
     */
    @Override
    public void initViews() {
        placeAdapter = new PlaceAdapter();
        mChufadiListview.setAdapter(placeAdapter);
        mCity.setOnClickListener(this);
        if(TextUtils.equals(carType,"1")){
            mSearchText.setHint(getString(R.string.text10_activity_pick_up_airport));
        }else{
            mSearchText.setHint(getString(R.string.text13_activity_pick_up_airport));
        }
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text starts a new search. An empty box only shows the no-data
                // message and leaves the adapter's data as it was.
                searchKeyword = s.toString();
                if(TextUtils.isEmpty(searchKeyword)){
                    mZzFrameLayout.showMessage(getString(R.string.view_no_data_en));
                }else{
                    mZzFrameLayout.showLoading();
                    Map<String, String> params = new HashMap<String, String>();
                    // cityCode is always sent as an empty string here, so neither the cityCode
                    // field nor the chosen city is part of the request.
                    params.put("searchKey",searchKeyword);
                    params.put("cityCode","");
                    hideLoading();
                    // The request is handed to addSubscription, but no reference to it is kept
                    // here.
                    addSubscription(accountApi.postUrl(AppConfig.BASE_URL + "AirTicket/car/searchArrAddress", params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ResponseBody>() {
                                @Override
                                public void onCompleted() {}

                                @Override
                                public void onError(Throwable e) {
                                    showErrorView(0);
                                    ToastUtils.showMessage(getString(R.string.network_error));
                                }

                                @Override
                                public void onNext(ResponseBody httpResponse) {
                                    Refund result = null;
                                    try {
                                        result = new Gson().fromJson(httpResponse.string(), Refund.class);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    if(result != null && result.code==0){
                                        if(result.places.searchResults.size()>0){
                                            // Matches replace the history in mode 0, capped at
                                            // nine rows and shown with no header.
                                            placeAdapter.setData(result.places.searchResults,0);
                                            showContent(1);
                                        }else{
                                            mZzFrameLayout.showMessage(getString(R.string.view_no_data_en));
                                        }
                                    }else{
                                        // A null result or a non-zero code shows the no-data text,
                                        // both in the status view and as a toast; the server's
                                        // message is not shown.
                                        mZzFrameLayout.showMessage(getString(R.string.view_no_data_en));
                                        ToastUtils.showMessage(getString(R.string.view_no_data_en));
                                    }
                                }
                            }));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before refreshData(0), so its views exist by the time loading starts.
        setContentView(R.layout.activity_transport_select_place);
        refreshData(0);
    }

    /**
     * The city label opens the city picker; its TextTriple comes back to onCitySelected.
     */
    @Override
    public void onClick(View v) {
        if (v == mCity) {
            startActivity(new Intent(this, TransportSelectCityActivity.class));
        }
    }

    /**
     * Mode 0 shows search matches with no header; mode 1 shows the history under sectionTitles[0].
     * sectionTitles has a single entry, so the mode must stay 0 or 1 for the header lookup in
     * getItem; this class sets only those two.
     */
    public class PlaceAdapter extends BaseAdapter{
        /**
         * Holds the list passed to setData itself, not a copy.
         */
        List<Refund.RefundPolicy.RefundRule> items = new ArrayList<>();
        int mode = 0;
        String[] sectionTitles = {
                getString(R.string.text3_SelectAirportActivity)
        };


        public void setData(List<Refund.RefundPolicy.RefundRule> items, int mode) {
            this.items = items;
            this.mode = mode;
            this.notifyDataSetChanged();
        }

        // mode 0 lists search results; other modes start with a section header row
        @Override
        public int getCount() {

            if(items==null){
                return 0;
            }
                // In mode 0 the count is at most nine rows: 12 matches give 9. In any other mode
                // it is a header plus at most three places: 2 places give 3 rows, and 7 give 4.
                return  mode==0?(items.size()>8?9:items.size()):(items.size()>3?4:items.size()+1);

        }

        @Override
        public Object getItem(int position) {
            if(position > getCount()-1){
                return null;
            }
            if(mode == 0) {
                return items.get(position);
            }
            // Row 0 returns the title String; row n returns items[n - 1].
            return position == 0 ? sectionTitles[mode - 1] : items.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if(position > getCount()-1){
                return 0;
            }
            // Only mode 1 has a header; in mode 0 every row is a place row.
            if((mode ==1)&&position == 0){
                return 1;
            }
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The root of the header layout is cast to a TextView and used directly, with the
            // section title as its text.
            if(getItemViewType(position) == 1){
                if (convertView == null) {
                    convertView = View.inflate(parent.getContext(), R.layout.item_jp_search_history_date, null);
                }
                ((TextView)convertView).setText((String) getItem(position));
                return convertView;
            }else{
                final PlaceViewHolder holder;
                if (convertView == null) {
                    convertView = View.inflate(TransportSelectPlaceActivity.this, R.layout.item_jiesongji_place, null);
                    holder = new PlaceViewHolder();
                    holder.nameView = ((TextView) convertView.findViewById(R.id.name));
                    // codeView shows item.place next to the name.
                    holder.codeView = ((TextView) convertView.findViewById(R.id.videoBtn));
                    holder.dividerView = convertView.findViewById(R.id.line);
                    convertView.setTag(holder);
                } else {
                    holder = (PlaceViewHolder) convertView.getTag();
                }
                // The divider is made visible again first, because a recycled view may come from a
                // row that was last before.
                holder.dividerView.setVisibility(View.VISIBLE);

                if (position == getCount() - 1) {
                    holder.dividerView.setVisibility(View.GONE);
                }
                final Refund.RefundPolicy.RefundRule item = ((Refund.RefundPolicy.RefundRule) getItem(position));
                holder.nameView.setText(item.name);
                String titleStr = holder.nameView.getText().toString();
                // The first case-insensitive match is colored red. For example, the name "Terminal
                // 2" with the keyword "min" gives start 3 and a span from 3 to 6.
                if(!TextUtils.isEmpty(searchKeyword)&&titleStr.toLowerCase().contains(searchKeyword.toLowerCase())){
                    int start = titleStr.toLowerCase().indexOf(searchKeyword.toLowerCase());
                    SpannableStringBuilder highlight = new SpannableStringBuilder(titleStr);
                    highlight.setSpan(new ForegroundColorSpan(Color.RED),start,start+searchKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.nameView.setText(highlight);
                }
                holder.codeView.setText(item.place);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The record request's callbacks are all empty, and it has no observeOn.
                        // The screen closes right after it starts, without waiting for its answer
                        // or its errors.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("src", "android");
                        params.put("deviceId", DisplayUtils.getDeviceId(context));
                        params.put("carType", carType);
                        // placeInfo carries the whole tapped item, serialized to JSON with Gson.
                        params.put("placeInfo", new Gson().toJson(item));
                        accountApi.postUrl(AppConfig.BASE_URL + "AirTicket/car/recordSelectCar", params)
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Subscriber<ResponseBody>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(ResponseBody httpResponse) {
                                    }
                                });
                        PlaceSelectedEvent event = new PlaceSelectedEvent();
                        // transportType "1" fills the to fields; anything else, null included,
                        // fills the from fields. The GPS value is built as "latitude,longitude".
                        if(TextUtils.equals(transportType,"1")){
                            event.arrivePlace = item.place;
                            event.endGps = item.latitude+","+item.longitude;
                        }else{
                            event.startPlace = item.place;
                            event.startGps = item.latitude+","+item.longitude;
                        }
                        // cityCode gets item.place, the same value as the place field set above.
                        event.cityCode = item.place;
                        EventBus.getDefault().post(event);
                        finish();
                    }
                });
                return convertView;
            }
        }

        public class PlaceViewHolder{
            public TextView nameView;
            public TextView codeView;
            public View dividerView;
        }
    }

    /**
     * Handles TextTriple events, such as the one a city row posts. It takes only cityGps; cityName
     * and cityCode keep their values, and a null event is ignored.
     */
    @Subscribe
    public void onCitySelected(TextTriple event) {
        if (event != null) {
            cityGps = event.cityGps;
        }
    }
}
