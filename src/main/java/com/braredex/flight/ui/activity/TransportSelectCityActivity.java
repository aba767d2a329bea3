/*
 * Lets the user pick a city, filling two lists from the AirTicket/car/searchCity endpoint through
 * two instances of one CityAdapter class. The default load sends the device id, a stored location
 * and an optional city code, then puts the top city in listView1 and the city list in listView2.
 * Typing a keyword hides both lists, sends only the keyword to the same endpoint, and shows the
 * matches in listView1 alone. Clearing the box shows both lists again and reloads them. Both kinds
 * of request are stored in searchSubscription, which each edit unsubscribes before doing anything
 * else. Tapping a city row posts a TextTriple on the default EventBus and closes the screen.
 */
package com.braredex.flight.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.braredex.flight.event.TextTriple;
import com.braredex.flight.model.PriceResponse;
import com.braredex.flight.ui.view.ClearableEditText;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.DisplayUtils;
import com.braredex.flight.util.PreferenceUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for picking a city. The top list shows search matches or the top city, and the lower
 * list shows the entries from loadData. Choosing a row closes the screen.
 */
public class TransportSelectCityActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Upper list, fed by topAdapter: the top city after a default load, or the search matches
     * while a keyword is typed.
     */
    @BindView(R.id.listView1)
    ListView listView1;
    /**
     * Lower list, fed by listAdapter with the city list; it stays hidden while the box holds a
     * keyword.
     */
    @BindView(R.id.listView2)
    ListView listView2;
    @BindView(R.id.zzFrameLayout)
    StatusFrameLayout mZzFrameLayout;
    @BindView(R.id.search_text)
    ClearableEditText mSearchText;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.bar)
    LinearLayout mBar;

    /**
     * Current text of the search box; both adapters read it in getView to color the first match in
     * each city name, so it is set before any request starts.
     */
    public String searchKeyword;
    public CityAdapter topAdapter;
    public CityAdapter listAdapter;

    /**
     * Sent as citycode by loadData only when non-empty; with null or an empty string the parameter
     * is left out.
     */
    public String cityCode;

    /**
     * Latest request from either the search box or loadData; each edit unsubscribes it and sets it
     * to null before starting anything new.
     */
    private Subscription searchSubscription;

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initData() {

    }

    /**
     * Wires the cancel button, gives each list its own CityAdapter and installs the search
     * watcher. The adapters must exist before any response arrives, because both response handlers
     * call setData on them.
     */
    @Override
    public void initViews() {
        mCancel.setOnClickListener(this);
        topAdapter = new CityAdapter();
        listAdapter = new CityAdapter();
        listView1.setAdapter(topAdapter);
        listView2.setAdapter(listAdapter);
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both lists are hidden first, and each branch below shows again only the lists it
                // fills, so listView2 stays hidden for as long as a keyword is present.
                listView1.setVisibility(View.GONE);
                listView2.setVisibility(View.GONE);

                searchKeyword = s.toString();
                // Cancelling here keeps a slow answer for an older keyword, or a pending default
                // load, from overwriting the lists for the new text.
                if(searchSubscription != null){
                    searchSubscription.unsubscribe();
                    searchSubscription = null;
                }
                // Clearing the box sends no search request; both lists are shown again and reloaded.
                if(TextUtils.isEmpty(searchKeyword)){
                    showContent(0);
                    listView1.setVisibility(View.VISIBLE);
                    listView2.setVisibility(View.VISIBLE);
                    refreshData(0);
                }else{
                    mZzFrameLayout.showLoading();
                    if(!TextUtils.isEmpty(searchKeyword)){
                        // The search body carries only searchKey, with no device id, location or
                        // city code, unlike loadData.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("searchKey",searchKeyword);
                        hideLoading();
                        Subscription subscription = accountApi.postUrl(AppConfig.BASE_URL + "AirTicket/car/searchCity", params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<ResponseBody>() {
                                    @Override
                                    public void onCompleted() {}

                                    @Override
                                    public void onError(Throwable e) {
                                        // A network failure shows the error view; both lists stay
                                        // hidden as set above.
                                        showErrorView(0);
                                        ToastUtils.showToast(R.string.network_error);
                                    }

                                    @Override
                                    public void onNext(ResponseBody httpResponse) {
                                        PriceResponse result = null;
                                        // A parse failure leaves result null and shows the error
                                        // view, as a non-zero code does.
                                        try {
                                            result = new Gson().fromJson(httpResponse.string(), PriceResponse.class);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        if(result != null){
                                            if(result.code==0){
                                                // Matches fill listView1 in mode 0, so at most nine
                                                // rows show; for example, 12 matches give 9 rows. An
                                                // empty match list calls showContent(0) and leaves
                                                // both lists hidden.
                                                if(result.cities.searchResults.size()>0){
                                                    listView1.setVisibility(View.VISIBLE);
                                                    topAdapter.setData(result.cities.searchResults,0);
                                                    showContent(1);
                                                }else{
                                                    showContent(0);
                                                }
                                                return;
                                            }
                                            ToastUtils.showMessage(result.message);
                                        }
                                        showErrorView(0);
                                    }
                                });
                        // Stored so the next edit can cancel it, and also handed to
                        // addSubscription.
                        searchSubscription = subscription;
                        addSubscription(subscription);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Requests the default lists. It never sets a list to VISIBLE; the empty-box branch of the
     * watcher does that before it calls refreshData.
     */
    @Override
    public void loadData(int flag) {
        String deviceId = DisplayUtils.getDeviceId(context);
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(cityCode)){
            params.put("citycode",cityCode);
        }
        params.put("deviceId", deviceId);
        // latlng is read from preferences under AppConfig.KEY_LATLNG and falls back to
        // AppConfig.DEFAULT_LATLNG when nothing is stored.
        params.put("latlng", (String) PreferenceUtils.get(context, AppConfig.KEY_LATLNG, AppConfig.DEFAULT_LATLNG));
        // Kept as searchSubscription, so an edit of the search box cancels a list load that has
        // not answered yet.
        searchSubscription = accountApi.postUrl(AppConfig.BASE_URL + "AirTicket/car/searchCity", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorView(0);
                        ToastUtils.showToast(R.string.network_error);
                    }

                    @Override
                    public void onNext(ResponseBody httpResponse) {
                        PriceResponse result = null;
                        try {
                            result = new Gson().fromJson(httpResponse.string(), PriceResponse.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if(result != null){
                            if(result.code==0){
                                // The screen counts as having content when either the top city or
                                // the city list is present. Each list is hidden on its own when
                                // its part is missing.
                                if(result.cities.cityList.size() > 0||result.cities.topCity != null){
                                    if(result.cities.topCity != null){
                                        // The single top city entry is wrapped in a list so the top
                                        // adapter can show it in mode 2, as one header row and one
                                        // item.
                                        List<PriceResponse.PriceBreakdown.PriceItem> mylist = new ArrayList<>();
                                        mylist.add(result.cities.topCity);
                                        if(mylist.size()>0){
                                            topAdapter.setData(mylist,2);
                                        }else{
                                            listView1.setVisibility(View.GONE);
                                        }
                                    }else{
                                        listView1.setVisibility(View.GONE);
                                    }
                                    // The city list goes to listView2 in mode 3. getCount then
                                    // removes entries whose type repeats and shows a header
                                    // followed by at most three cities.
                                    if(result.cities.cityList.size()>0){
                                        listAdapter.setData(result.cities.cityList,3);
                                    }else{
                                        listView2.setVisibility(View.GONE);
                                    }
                                    showContent(1);
                                }else{
                                    // When neither the top city nor the city list is present, both
                                    // lists are hidden and showContent(0) is called.
                                    listView1.setVisibility(View.GONE);
                                    listView2.setVisibility(View.GONE);
                                    showContent(0);
                                }
                            }else {
                                // A non-zero code shows the error view and a toast with the
                                // server's message.
                                showErrorView(0);
                                ToastUtils.showMessage(result.message);
                            }
                        }else {
                            // A null result is only logged; the status view and the lists keep
                            // whatever state they had.
                            Log.e("TransportSelectCityActivity", "TransportSelectCityActivity:mResult is null");
                        }
                    }
                });
    }

    /**
     * The layout is set before refreshData(0), so its views exist by the time loading starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_select_city);
        refreshData(0);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel text uses this listener. It closes the screen without posting any event.
        if(mCancel == v){
            finish();
        }
    }

    /**
     * setData picks a mode: 0 for search matches, 2 for the single top city under the second
     * section title, and 3 for the city list under the third. Mode 1 would use the first title,
     * but this class never sets it. Row 0 is a header in modes 1 to 3, and getItem shifts the
     * later rows down by one.
     */
    public class CityAdapter extends BaseAdapter{
        /**
         * Holds the list passed to setData itself, not a copy, so the duplicate removal in mode 3
         * also changes the response's cityList.
         */
        List<PriceResponse.PriceBreakdown.PriceItem> items = new ArrayList<>();
        int mode = 0;
        /**
         * Indexed by mode - 1 for the header row. The titles are read with getString when the
         * adapter is constructed, which happens in initViews.
         */
        String[] sectionTitles = {
                getString(R.string.text1_SelectAirportActivity),
                getString(R.string.text2_SelectAirportActivity),
                getString(R.string.text3_SelectAirportActivity)
        };


        /**
         * Replaces the list and the mode together, then notifies the ListView so that it asks for
         * getCount and getView again.
         */
        public void setData(List<PriceResponse.PriceBreakdown.PriceItem> items, int mode) {
            this.items = items;
            this.mode = mode;
            this.notifyDataSetChanged();
        }

        // mode 0 lists search results; modes 1-3 start with a section header row
        @Override
        public int getCount() {

            // A null list, which setData would store as given, shows no rows.
            if(items==null){
                return 0;
            }
            switch (mode){
                // Modes 1 and 2 always report two rows, a header and the first item, whatever the
                // list size; the top-city list built in loadData holds exactly one entry.
                case 1:
                case 2:
                    return 2;
                case 3:{
                    // drop entries whose type repeats an earlier one
                    for(int i=0;i<items.size();i++){
                        for(int j=i+1;j<items.size();j++){
                          if(TextUtils.equals(items.get(i).type,items.get(j).type)){
                              // Removing entry j shifts the next entry into slot j, and j-- checks
                              // that slot again. For example, types A, B, A, A end as A, B. The
                              // removal runs on every getCount call, but once no duplicates are
                              // left, later calls change nothing.
                              items.remove(j);
                              j--;
                          }
                        }
                    }
                    // One header plus at most three cities: two distinct types give 3 rows, and
                    // five give 4.
                    return items.size()>3?4:items.size()+1;
                }
                default:
                    // Search matches are capped at nine rows: 8 give 8 rows, and 12 give 9.
                    return items.size()>8?9:items.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // Positions at or past getCount return null, so list entries beyond the capped rows
            // are never handed out.
            if(position > getCount()-1){
                return null;
            }
            if(mode == 0) {
                return items.get(position);
            }
            // The header row returns the title String; any other row returns items[position - 1].
            // For example, position 1 in mode 3 is the first city left after deduplication.
            return position == 0 ? sectionTitles[mode - 1] : items.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // With two view types, header and city row, the ListView hands each kind of recycled
            // view back only to rows of the same kind.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if(position > getCount()-1){
                return 0;
            }
            // Only row 0 in modes 1 to 3 is a header; rows in mode 0 and positions out of range
            // count as city rows.
            if((mode ==1||mode ==2|| mode == 3)&&position == 0){
                return 1;
            }
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The root of the header layout is cast to a TextView and used directly, with the
            // section title from getItem as its text.
            if(getItemViewType(position) == 1){
                if (convertView == null) {
                    convertView = View.inflate(parent.getContext(), R.layout.item_jp_search_history_date, null);
                }
                ((TextView)convertView).setText((String) getItem(position));
                return convertView;
            }else{
                final CityViewHolder holder;
                // The holder is stored as the view's tag, so a recycled row skips findViewById.
                if (convertView == null) {
                    convertView = View.inflate(TransportSelectCityActivity.this, R.layout.item_jiesongji_search, null);
                    holder = new CityViewHolder();
                    holder.nameView = ((TextView) convertView.findViewById(R.id.insurance_title));
                    holder.dividerView = convertView.findViewById(R.id.line);
                    convertView.setTag(holder);
                } else {
                    holder = (CityViewHolder) convertView.getTag();
                }
                // The divider is made visible again before the last-row check, because a recycled
                // view may come from a row that was last before.
                holder.dividerView.setVisibility(View.VISIBLE);

                if (position == getCount() - 1) {
                    holder.dividerView.setVisibility(View.GONE);
                }
                final PriceResponse.PriceBreakdown.PriceItem item = ((PriceResponse.PriceBreakdown.PriceItem) getItem(position));
                if(mode==3){
                    // In mode 3, the first city row (position 1, right after the header) gets red
                    // text.
                    if(position==1){
                        holder.nameView.setTextColor(Color.RED);
                    }
                }
                holder.nameView.setText(item.cityName);
                String titleStr = holder.nameView.getText().toString();
                // The first case-insensitive match of the keyword is colored red. For example, the
                // name "Melbourne" with the keyword "BOUR" gives start 3 and a span from 3 to 7.
                if(!TextUtils.isEmpty(searchKeyword)&&titleStr.toLowerCase().contains(searchKeyword.toLowerCase())){
                    int start = titleStr.toLowerCase().indexOf(searchKeyword.toLowerCase());
                    SpannableStringBuilder highlight = new SpannableStringBuilder(titleStr);
                    highlight.setSpan(new ForegroundColorSpan(Color.RED),start,start+searchKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.nameView.setText(highlight);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // The event takes cityName and type from the item. Its cityGps is the
                            // item's cityGps, or "latitude,longitude" when that is empty. The
                            // screen then closes.
                            TextTriple event = new TextTriple();
                            event.cityName = item.cityName;
                            if(!TextUtils.isEmpty(item.cityGps)){
                                event.cityGps = item.cityGps;
                            }else{
                                event.cityGps = item.latitude+","+item.longitude;
                            }
                            event.type = item.type;
                            EventBus.getDefault().post(event);
                            finish();
                    }
                });
                return convertView;
            }
        }

        public class CityViewHolder{
            public TextView nameView;
            public View dividerView;
        }
    }
}
