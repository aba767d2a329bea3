/*
 * Lets the user pick an airport for a transport trip, either from suggested sections or from a
 * keyword search. loadData requests up to three sections of suggested airports, and typing in the
 * search box requests matching airports and swaps the section lists for one result list. Four
 * AirportAdapter instances back the four list views: section adapters add a title row above at
 * most three airports, and the search adapter shows at most nine airports. Tapping an airport
 * sends a record request without waiting for it, then posts a PlaceSelectedEvent whose start or
 * arrival fields depend on transportType, and closes the activity. searchKeyword is shared between
 * the text watcher and every adapter, which uses it to highlight a row.
 */
package com.braredex.flight.ui.activity;

import android.content.Intent;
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
import com.braredex.flight.BaseActivity;
import com.braredex.flight.AppConfig;
import com.braredex.flight.event.PlaceSelectedEvent;
import com.braredex.flight.model.AirportSearchResponse;
import com.braredex.flight.ui.view.ClearableEditText;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.DisplayUtils;
import com.braredex.flight.util.PreferenceUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransportSelectAirportActivity extends BaseActivity {

    @BindView(R.id.listView1)
    ListView listView1;

    @BindView(R.id.listView2)
    ListView listView2;

    @BindView(R.id.listView3)
    ListView listView3;

    @BindView(R.id.zzFrameLayout)
    StatusFrameLayout mZzFrameLayout;

    @BindView(R.id.search_text)
    ClearableEditText mSearchText;

    @BindView(R.id.back)
    TextView back;

    @BindView(R.id.listView4)
    ListView listView4;

    @BindView(R.id.lists_layout)
    LinearLayout listsLayout;

    /**
     * Only the value "1" fills the event's start fields. Any other value, including null, fills
     * the arrival fields.
     */
    public String transportType;
    public String cityGps;
    /**
     * Sent as the citycode parameter by loadData when it is not empty.
     */
    public String cityCode;

    /**
     * Written by the text watcher and read by getView at bind time, so rows bound after a change
     * use the new keyword.
     */
    public String searchKeyword;

    public AirportAdapter firstAdapter;
    public AirportAdapter secondAdapter;
    public AirportAdapter thirdAdapter;
    public AirportAdapter searchAdapter;
    /**
     * Holds at most the latest keyword search. It is cleared on every text change, so a response
     * for an older keyword no longer reaches the lists.
     */
    private CompositeSubscription searchSubscriptions = new CompositeSubscription();


    /**
     * A sectionType of 0 shows plain airport rows. A sectionType of 1 to 3 puts a title row at
     * position 0 and shifts the airports down by one.
     */
    public class AirportAdapter extends BaseAdapter {
        List<AirportSearchResponse.AirportSearchResult.Airport> items = new ArrayList<>();
        int sectionType = 0;  // 0：搜索结果，1~3：带对应标题的分区
        /**
         * Indexed by sectionType - 1, so section 2 shows the second string. It is built with
         * getString when the adapter is created, so adapters belong after the activity is set up,
         * as in initViews.
         */
        String[] sectionTitles = new String[]{getString(R.string.text1_SelectAirportActivity), getString(R.string.text2_SelectAirportActivity), getString(R.string.text3_SelectAirportActivity)};

        /**
         * Keeps the caller's list reference rather than a copy. A null list makes getCount return
         * 0.
         */
        public void setItems(List<AirportSearchResponse.AirportSearchResult.Airport> items, int sectionType) {
            this.items = items;
            this.sectionType = sectionType;

            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            if (sectionType == 1 || sectionType == 2 || sectionType == 3) {
                return 1;
            }
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // In a section, position 0 is the title (type 1) and every later position is an
            // airport row (type 0).
            if (sectionType == 1 || sectionType == 2 || sectionType == 3) {
                if (position == 0) return 1;
                return 0;
            } else {
                return 0;
            }
        }

        @Override
        public int getCount() {
            if (items == null) return 0;
            // A section has one title row plus at most three airports. With 5 airports it has 4
            // rows, with 2 it has 3, and with an empty list it has only the title. Search results
            // are capped at nine, so 12 results give 9 rows.
            if (sectionType == 1 || sectionType == 2 || sectionType == 3) {
                if (items.size() > 3) return 4;
                return items.size() + 1;
            }

            if (items.size() > 8) return 9;
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // In a section, the position is shifted past the title. For example, position 2
            // returns items.get(1).
            if (sectionType == 0) {
                return items.get(position);
            } else {
                if (position == 0) {
                    return sectionTitles[sectionType - 1];
                }
                return items.get(position - 1);
            }

        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so row ids carry no information.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The title row casts the inflated view itself to TextView, so that layout's root must
            // be a TextView.
            if (getItemViewType(position) == 1) {
                if (convertView == null) {
                    convertView = View.inflate(parent.getContext(), R.layout.item_jp_search_history_date, null);
                }
                ((TextView) convertView).setText((String) getItem(position));
            } else {
                ViewHolder viewHolder;
                if (convertView == null) {
                    convertView = View.inflate(TransportSelectAirportActivity.this, R.layout.item_jiesongji_search, null);
                    viewHolder = new ViewHolder();
                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.insurance_title);
                    viewHolder.dividerView = convertView.findViewById(R.id.line);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                // A recycled row may have a hidden divider, so it is made visible again before it
                // is hidden on the last row only.
                viewHolder.dividerView.setVisibility(View.VISIBLE);
                if(position==getCount()-1) viewHolder.dividerView.setVisibility(View.GONE);

                // Reset to black because a recycled row may still be red from a section-1 first
                // airport or a highlight.
                viewHolder.titleView.setTextColor(0xff000000);
                final AirportSearchResponse.AirportSearchResult.Airport airport = (AirportSearchResponse.AirportSearchResult.Airport) getItem(position);
                // Only the first airport of section 1 (position 1, just after its title) is drawn
                // in red.
                if (sectionType == 1 && position == 1) {
                    viewHolder.titleView.setTextColor(0xffff0000);
                }
                viewHolder.titleView.setText(airport.airportName + airport.terminalName);

                // Only the first match is highlighted, case-insensitively. For a title "North
                // Terminal 2" and a keyword "term", start is 6 and the span covers indexes 6 to 9.
                String title = viewHolder.titleView.getText().toString();
                if(!TextUtils.isEmpty(searchKeyword) && title.toLowerCase().contains(searchKeyword.toLowerCase())) {
                    int start = title.toLowerCase().indexOf(searchKeyword.toLowerCase());
                    SpannableStringBuilder highlight = new SpannableStringBuilder(title);//并非直接在text上改变，需要中间变量spannable
                    highlight.setSpan(new ForegroundColorSpan(0xffff0000), start, start + searchKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置文字的颜色
                    viewHolder.titleView.setText(highlight);
                }

                // The listener is set again on every bind, so a recycled row always acts on the
                // airport it currently shows.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // This record request is not observed on the main thread and is not added
                        // to any subscription. Its result and errors are ignored, and the event
                        // and finish below do not wait for it.
                        Map<String, String> selectAirportParams = new HashMap<String, String>();
                        selectAirportParams.put("src", "android");
                        selectAirportParams.put("deviceId", DisplayUtils.getDeviceId(TransportSelectAirportActivity.this.context));
                        selectAirportParams.put("airportCode", airport.airportCode);
                        selectAirportParams.put("terminalName", airport.terminalName);
                        accountApi.getUrl(AppConfig.BASE_URL + "AirTicket/car/recordSelectAirport", selectAirportParams)
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Subscriber() {
                                    public void onNext(ResponseBody response) {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(Object response) {
                                        onNext((ResponseBody) response);
                                    }

                                    @Override
                                    public void onCompleted() {
                                    }
                                });

                        PlaceSelectedEvent event = new PlaceSelectedEvent();
                        // The place string and GPS value go to the start or the arrival fields.
                        // airportCode, cityCode, countryCode and cityName are set in both cases.
                        if (TextUtils.equals(transportType, "1")) {
                            event.startPlace = airport.airportName + airport.terminalName;
                            // A non-empty location string is used as it is. Otherwise latitude and
                            // longitude are joined with a comma, so 31.2 and 121.3 give
                            // "31.2,121.3".
                            if (!TextUtils.isEmpty(airport.location)) {
                                event.startGps = airport.location;
                            } else {
                                event.startGps = airport.latitude + "," + airport.longitude;
                            }
                            // cityGps always mirrors whichever side was just set.
                            event.cityGps = event.startGps;
                        } else {
                            event.arrivePlace = airport.airportName + airport.terminalName;
                            if (!TextUtils.isEmpty(airport.location)) {
                                event.endGps = airport.location;
                            } else {
                                event.endGps = airport.latitude + "," + airport.longitude;
                            }
                            event.cityGps = event.endGps;
                        }
                        event.airportCode = airport.airportCode;
                        event.cityCode = airport.cityCode;
                        event.countryCode = airport.countryCode;
                        event.cityName = airport.cityName;
                        // Posted on the default EventBus before finish, so subscribers receive the
                        // choice while this screen closes.
                        EventBus.getDefault().post(event);

                        TransportSelectAirportActivity.this.finish();
                    }
                });
            }

            return convertView;
        }

        public class ViewHolder {
            public TextView titleView;
            public View dividerView;
        }
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_select_airport);
        refreshData(0);
    }

    @Override
    public void readIntentExtras() {
        // Only transportType is always overwritten. cityGps and cityCode keep their previous
        // values when their extras are missing or empty.
        Intent intent = getIntent();
        if (intent != null) {
            transportType = intent.getStringExtra("transportType");
            if (!TextUtils.isEmpty(intent.getStringExtra("cityGps"))) {
                cityGps = intent.getStringExtra("cityGps");
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("cityCode"))) {
                cityCode = intent.getStringExtra("cityCode");
            }
        }
    }

    @Override
    public void initViews() {
        // The search list starts hidden and the section layout visible. The text watcher switches
        // between them.
        firstAdapter = new AirportAdapter();
        secondAdapter = new AirportAdapter();
        thirdAdapter = new AirportAdapter();
        searchAdapter = new AirportAdapter();
        listView1.setAdapter(firstAdapter);
        listView2.setAdapter(secondAdapter);
        listView3.setAdapter(thirdAdapter);
        listView4.setAdapter(searchAdapter);
        listView4.setVisibility(View.GONE);
        listsLayout.setVisibility(View.VISIBLE);
        addSubscription(searchSubscriptions);
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs before each new request is added to searchSubscriptions.
                searchSubscriptions.clear();
                searchKeyword = s.toString();
                Log.d("TransportSelectAirportActivity", String.valueOf(searchKeyword));

                // Clearing the text brings back the section lists without sending a request and
                // leaves the search adapter's old items in place.
                if (TextUtils.isEmpty(searchKeyword)) {
                    listView4.setVisibility(View.GONE);
                    listsLayout.setVisibility(View.VISIBLE);
                    showContent(1);
                } else {
                    // The loading state stays until the response handler or onError chooses
                    // content, empty or error.
                    mZzFrameLayout.showLoading();
                    // Sends the keyword as searchKey to the same endpoint loadData uses, with the
                    // response handled on the main thread.
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("searchKey", searchKeyword);
                        searchSubscriptions.add(accountApi.getUrl(AppConfig.BASE_URL + "AirTicket/car/searchAirport", params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber() {
                                    // Raw Subscriber overload, called only through onNext(Object)
                                    // below, which casts each item and forwards it here.
                                    public void onNext(ResponseBody response) {
                                        AirportSearchResponse result = null;
                                        try {
                                            // A read failure leaves result null. A null result,
                                            // like a non-zero code, shows the error view.
                                            result = new Gson().fromJson(response.string(), AirportSearchResponse.class);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        if (result != null && result.code == 0) {
                                            // An empty result shows the empty state and leaves
                                            // both list areas as they were.
                                            if (result.data.searchAirports.size() > 0) {
                                                listView4.setVisibility(View.VISIBLE);
                                                listsLayout.setVisibility(View.GONE);
                                                // sectionType 0 gives plain rows without a title,
                                                // capped at nine.
                                                searchAdapter.setItems(result.data.searchAirports, 0);
                                                showContent(1);
                                            } else {
                                                showContent(0);
                                            }
                                        } else {
                                            // Any non-zero code shows the error view, along with
                                            // the server's message when the body could be parsed.
                                            TransportSelectAirportActivity.this.showErrorView(0);
                                            if (result != null) {
                                                ToastUtils.showMessage(result.message);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        // A network or stream failure shows the same error view as
                                        // a bad response, plus an error toast.
                                        TransportSelectAirportActivity.this.showErrorView(0);
                                        ToastUtils.showError(t);
                                        Log.d("TransportSelectAirportActivity", String.valueOf(t.getMessage()), t);
                                    }

                                    @Override
                                    public void onNext(Object response) {
                                        onNext((ResponseBody) response);
                                    }

                                    @Override
                                    public void onCompleted() {
                                    }
                                }));
                    }
                }
            }
        });
    }

    @Override
    public void loadData(int flag) {
        // flag is not read. The request sends deviceId, the stored latlng (or
        // AppConfig.DEFAULT_LATLNG when none is stored) and, when present, citycode, but no
        // searchKey.
        String deviceId = DisplayUtils.getDeviceId(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceId", deviceId);
        params.put("latlng", (String) PreferenceUtils.get(context, AppConfig.KEY_LATLNG, AppConfig.DEFAULT_LATLNG));

        if (!TextUtils.isEmpty(cityCode)) {
            params.put("citycode", cityCode);
        }

        accountApi.getUrl(AppConfig.BASE_URL + "AirTicket/car/searchAirport", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    public void onNext(ResponseBody response) {
                        AirportSearchResponse result = null;
                        try {
                            // As in the search handler, a read failure leaves result null, which
                            // leads to the error branch below.
                            result = new Gson().fromJson(response.string(), AirportSearchResponse.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (result != null && result.code == 0) {
                            // Content is shown if any section has airports. Each empty section
                            // hides its own list view, so one empty section does not hide the
                            // others.
                            if (result.data.thirdSectionAirports.size() > 0 || result.data.firstSectionAirports.size() > 0 || result.data.secondSectionAirports.size() > 0) {
                                if (result.data.firstSectionAirports.size() > 0) {
                                    firstAdapter.setItems(result.data.firstSectionAirports, 1);
                                } else {
                                    listView1.setVisibility(View.GONE);
                                }
                                if (result.data.secondSectionAirports.size() > 0) {
                                    secondAdapter.setItems(result.data.secondSectionAirports, 2);
                                } else {
                                    listView2.setVisibility(View.GONE);
                                }
                                if (result.data.thirdSectionAirports.size() > 0) {
                                    thirdAdapter.setItems(result.data.thirdSectionAirports, 3);
                                } else {
                                    listView3.setVisibility(View.GONE);
                                }
                                showContent(1);
                            } else {
                                // All three sections empty shows the empty state instead of the
                                // lists.
                                showContent(0);
                            }
                        } else {
                            showErrorView(0);
                            if (result != null) {
                                ToastUtils.showMessage(result.message);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        showErrorView(0);
                        ToastUtils.showError(t);
                        Log.d("TransportSelectAirportActivity", String.valueOf(t.getMessage()), t);
                    }

                    @Override
                    public void onNext(Object response) {
                        onNext((ResponseBody) response);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
