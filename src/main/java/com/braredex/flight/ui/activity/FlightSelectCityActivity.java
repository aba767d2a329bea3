/*
 * Lets the user pick a departure or arrival city for a flight search, then returns it by posting a
 * CityFilterHolder event and finishing. The cityType extra decides which end of the FlightSearch
 * is edited and which region tab starts checked. Checking a tab loads that region's grouped city
 * list into an ExpandableListView whose header shows the located city, the hot cities and the
 * saved history. A search overlay runs a query on each text change and lists the hits. Every pick,
 * whether from the list, the header or the search, goes through selectCity, and network requests
 * are tracked in keyedSubscriptions so a newer request with the same key cancels the older one.
 */
package com.braredex.flight.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.Space;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.AppConfig;
import com.braredex.flight.event.CityFilterHolder;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.FlightSearch;
import com.braredex.flight.model.Promotions;
import com.braredex.flight.model.Sections;
import com.braredex.flight.ui.view.ClearableEditText;
import com.braredex.flight.ui.view.SideLetterBar;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.PreferenceUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.Subscription;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlightSelectCityActivity extends BaseActivity {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.search_hint)
    TextView searchHint;
    @BindView(R.id.search_result_content)
    LinearLayout searchResultContent;
    @BindView(R.id.no_data_imageview)
    ImageView mBg;
    @BindView(R.id.no_data_txt)
    TextView mDes;
    @BindView(R.id.no_data_advisory)
    TextView mAdvisoryTxt;
    @BindView(R.id.advisory)
    TextView mAdvisory;
    @BindView(R.id.nodata_layout)
    LinearLayout mNoDataLayout;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.zzFrameLayout)
    StatusFrameLayout zzFrameLayout;
    @BindView(R.id.internal)
    RadioButton internal;
    @BindView(R.id.international)
    RadioButton international;
    @BindView(R.id.internal_international_layout)
    RadioGroup internalInternationalLayout;
    @BindView(R.id.city_list)
    ExpandableListView cityList;
    @BindView(R.id.city_letter_listview)
    SideLetterBar cityLetterListView;
    @BindView(R.id.flight_city_search)
    ClearableEditText flightCitySearch;

    /**
     * "1" edits the departure fields of searchParam and starts on the domestic tab; "2" starts on
     * the international tab; any value other than "1" edits the arrival fields.
     */
    String cityType;
    private static String domesticType = "1"; // 代表国内
    private static String internationalType = "2"; // 代表国际
    /**
     * Search state passed in through the intent. selectCity writes the chosen city into it and
     * posts it back, while isCitySelectable and the row check marks read it.
     */
    FlightSearch searchParam;
    /**
     * Read from preferences by loadHistoryCities and handed back to PreferenceUtils when a city is
     * saved, under the same "flightCityHistory" key.
     */
    List<Sections.SectionData.SectionItem> historyCities;
    MyAdapter cityAdapter;
    HeadViewHolder headHolder;
    /**
     * Holds the last subscription for each request key ("search", "regionType1", "regionType2").
     * Callers unsubscribe the old entry before storing a new one, so only the newest request of
     * each kind delivers results.
     */
    private final Map<String, Subscription> keyedSubscriptions = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_select_city);
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        // cityType must be present because initViews switches on it, and a switch on a null String
        // throws NullPointerException.
        cityType = intent.getStringExtra("cityType");
        // searchParam must also be present, since selectCity, isCitySelectable and getChildView
        // dereference it.
        searchParam = intent.getParcelableExtra("param");
    }

    @Override
    public void initViews() {

        cityList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Sections.SectionData.SectionItem item = cityAdapter.getCityAt(groupPosition, childPosition);
                selectCity(item);
                return true;
            }
        });

        cityList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                // Consuming the group click stops the list from collapsing a group, so the letter
                // groups stay expanded as setGroups left them.
                return true; // 不响应这个事件
            }
        });

        cityAdapter = new MyAdapter();
        // The header is inflated without a parent, and its holder is kept so the location, hot and
        // history methods can update it later.
        View headContent = View.inflate(context, R.layout.item_head_flight_city, null);
        headHolder = new HeadViewHolder(headContent);
        // Until a location lookup succeeds, tapping the location text retries it. onNext in
        // locateCurrentCity replaces this listener with one that selects the located city.
        headHolder.locationResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locateCurrentCity();
            }
        });
        // The header is added before setAdapter, since older ListView versions reject
        // addHeaderView once an adapter is set.
        cityList.addHeaderView(headContent);
        cityList.setAdapter(cityAdapter);

        // 设置右侧字母
        String[] letters = new String[27];
        // Index 0 holds the short hot-city label and indices 1 to 26 hold A to Z. For example, i =
        // 1 gives 'A' + 0 = A, and i = 26 gives 'A' + 25 = Z.
        letters[0] = getString(R.string.hot_city_short);
        for (int i = 1; i < letters.length; i++) {
            letters[i] = String.valueOf((char) ('A' + i - 1));
        }
        cityLetterListView.setLetters(letters);
        cityLetterListView.setOnTouchingLetterChangedListener(new SideLetterBar.OnTouchingLetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                // Jumps to the first group, in adapter order, whose title equals the touched
                // entry.
                ArrayList<Sections.Section> sections = cityAdapter.getGroups();
                for (int i = 0; i < sections.size(); i++) {
                    if (TextUtils.equals(sections.get(i).title, s)) {
                        cityList.setSelectedGroup(i);
                        return;
                    }
                }
                // When no group matches, a two-character entry scrolls to position 0, the header;
                // a single letter with no group leaves the list where it is.
                if (s.length() == 2) {
                    cityList.setSelection(0);
                }
            }
        });

        flightCitySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change starts a new search that cancels the previous one.
                // Clearing the field passes an empty list, which reveals the no-data layout.
                if (!TextUtils.isEmpty(s)) {
                    searchCities(String.valueOf(s));
                }else {
                    showSearchResults(Collections.<Promotions.Promotion>emptyList());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // History is read before any tab is checked, so saveCityHistory later has the loaded list
        // to pass on.
        loadHistoryCities();


        // The listener is registered before the check calls below, so a check that changes the
        // selection triggers a region load. Switching tabs later reloads the list and scrolls back
        // to the top.
        internalInternationalLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String regionType = (checkedId == R.id.internal) ? domesticType : internationalType;
                loadRegionCities(regionType);
                cityList.setSelection(0);
            }
        });
        // Only "1" and "2" set a tab and a hint; any other value leaves both unset.
        switch (cityType) {
            case "1":
                internalInternationalLayout.check(R.id.internal); // 国内
                searchHint.setHint(R.string.where_from);
                break;
            case "2":
                internalInternationalLayout.check(R.id.international); // 海外
                searchHint.setHint(getString(R.string.where_go));
                break;
        }

        // The location lookup starts on every open, independently of the region load.
        locateCurrentCity();
    }

    private void selectCity(Sections.SectionData.SectionItem item) {
        // A null item is ignored. A rejected item shows a toast and keeps the screen open.
        if (item != null) {
            if (!isCitySelectable(item)) {
                ToastUtils.showMessage(getString(R.string.flight_city_select_hint));
                return;
            }
            // History is saved before searchParam changes, so only a city that passed
            // isCitySelectable is recorded.
            saveCityHistory(item);
            // cityType "1" writes the departure code, name and region; any other value writes the
            // arrival ones. isCitySelectable reads these on the opposite screen.
            if (TextUtils.equals("1", cityType)) {
                searchParam.departureCity = item.cityName;
                searchParam.departureCode = item.code;
                searchParam.departRegion = item.region;
            } else {
                searchParam.arrivalCity = item.cityName;
                searchParam.arrivalCode = item.code;
                searchParam.arriveRegion = item.region;
            }
            // The updated searchParam goes back through the event bus, not as an activity result,
            // and the screen then closes.
            eventBus.post(new CityFilterHolder(searchParam));
            finish();
        }
    }

    private void saveCityHistory(Sections.SectionData.SectionItem item) {
        // Uses the same "flightCityHistory" key that loadHistoryCities reads, passing the list it
        // loaded, the new item and 9 as the last argument.
        PreferenceUtils.addToHistory(context, "flightCityHistory", historyCities, item, 9);
    }

    /**
     * A region of "1" marks a domestic city; other items are always allowed. selectCity stores the
     * arrival item's region in arriveRegion and the departure item's region in departRegion. So a domestic
     * city is rejected when the other end is also domestic.
     */
    private boolean isCitySelectable(Sections.SectionData.SectionItem item) {
        // Example: on the departure screen (cityType "1") with arriveRegion "1", an item with
        // region "1" returns false; with arriveRegion "2" it returns true.
        if (TextUtils.equals("1", item.region)) { // 城市
            return TextUtils.equals("1", cityType) ? !TextUtils.equals("1", searchParam.arriveRegion) : !TextUtils.equals("1", searchParam.departRegion);
        } else {
            return true;
        }

    }

    private void locateCurrentCity() {
        // Shows the locating hint and hides the result until the lookup ends.
        headHolder.locationHint.setText(R.string.locating);
        headHolder.locationResult.setVisibility(View.GONE);
        // requestEach emits one Permission for the single location permission, and map turns it
        // into a location string or null.
        addSubscription(new RxPermissions(context).requestEach(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .map(new Func1<Permission, String>() {
                    @Override
                    public String call(Permission permission) {
                        // When granted is set, the stored location string is used, falling back to
                        // AppConfig.DEFAULT_LATLNG. The other two branches yield null.
                        if (permission.granted) {
                            return (String) PreferenceUtils.get(mApplication, AppConfig.KEY_LATLNG, AppConfig.DEFAULT_LATLNG);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            return null;
                        } else {
                            // When the request is denied and no rationale should be shown, a
                            // dialog offers to open this app's system settings page.
                            new AlertDialog.Builder(context)
                                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Uri packageUri = Uri.parse("package:" + getPackageName());
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                                            // The settings screen is started only if some activity
                                            // can handle the intent.
                                            if (intent.resolveActivity(getPackageManager()) != null) {
                                                startActivity(intent);
                                            }
                                        }
                                    })
                                    .setTitle(R.string.request_location_permission_hint)
                                    .setCancelable(true)
                                    .create().show();
                        }
                        // Both non-granted branches return null, so a denied request ends in
                        // onError through the split below.
                        return null;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<ApiResponse<Sections.SectionData.SectionItem>>>() {
                    @Override
                    public Observable<ApiResponse<Sections.SectionData.SectionItem>> call(String latlng) {
                        // Runs on the io scheduler set just above, and keeps only the first two
                        // comma-separated parts, so "a,b,c" becomes "a,b". A null string, or one
                        // without a comma, throws here, and Rx passes that to onError, which shows
                        // the failure hint.
                        return api.getLocationMapInfo(latlng.split(",")[0] + "," + latlng.split(",")[1]);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<Sections.SectionData.SectionItem>>() {
                    @Override
                    public void onNext(final ApiResponse<Sections.SectionData.SectionItem> response) {
                        // By this point results are back on the main thread, so header views can
                        // be changed.
                        headHolder.locationResult.setVisibility(View.VISIBLE);
                        headHolder.locationHint.setVisibility(View.GONE);
                        headHolder.locationResult.setText(response.data.cityName);
                        // Replaces the retry listener, so tapping the located city selects it just
                        // like a list item.
                        headHolder.locationResult.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectCity(response.data);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable error) {
                        headHolder.locationHint.setText(R.string.get_current_city_failed_hint);
                        // Shows the result view again; it keeps whichever click listener was set
                        // last.
                        headHolder.locationResult.setVisibility(View.VISIBLE);
                        Log.d("FlightSelectCityActivity", String.valueOf(error.getMessage()), error);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Maps a search hit onto the fields that selectCity, isCitySelectable and the list rows read:
     * code, cityName, country and region.
     */
    Sections.SectionData.SectionItem convertSearchResult(Promotions.Promotion promotion) {
        Sections.SectionData.SectionItem item = new Sections.SectionData.SectionItem();
        item.code = promotion.code;
        item.cityName = promotion.name;
        item.country = promotion.country;
        item.region = promotion.region;
        return item;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the search overlay and leaves the activity only once the overlay is
        // hidden. Unlike toggleSearchLayout, this keeps the query and its results.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            searchLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    void toggleSearchLayout() {
        // An overlay that was visible is about to be hidden. Clearing the text fires onTextChanged,
        // which resets the results to the empty state.
        boolean wasVisible = searchLayout.getVisibility() == View.VISIBLE;
        if (wasVisible) {
            flightCitySearch.setText("");
        } else {
            // Opening the overlay moves focus into the search field.
            flightCitySearch.requestFocus();
        }
        searchLayout.setVisibility(wasVisible ? View.GONE : View.VISIBLE);
    }

    void showCityData(Sections sections) {
        // The grouped list goes to the adapter, and the response's own items feed the hot-city
        // grid.
        cityAdapter.setGroups(sections.data.sections);
        showHotCities(sections.items);
    }

    void showHotCities(List<Sections.SectionData.SectionItem> items) {
        if (!ListUtils.isEmpty(items)) {
            headHolder.hotCityLayout.setVisibility(View.VISIBLE);
            headHolder.hotHint.setVisibility(View.VISIBLE);
            headHolder.hotCityLayout.removeAllViews();
            // Three weighted Space children are added first, so the TextView for city i sits at
            // child i + 3; the first city is child 3.
            for (int i = 0; i < 3; i++) {
                headHolder.hotCityLayout.addView(new Space(context), new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f)));
            }
            for (int i = 0; i < items.size(); i++) {
                // Declared final so the click listener captures this iteration's item.
                final Sections.SectionData.SectionItem item = items.get(i);
                // Inflating with the grid as root attaches the item and returns the grid, so the
                // new TextView is fetched by index instead.
                View.inflate(context, R.layout.item_head_flight_city_item_layout, headHolder.hotCityLayout);
                TextView tv = (TextView) headHolder.hotCityLayout.getChildAt(i + 3);
                tv.setText(item.cityName);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCity(item);
                    }
                });
            }
        } else {
            // A null or empty list hides both the grid and its hint.
            headHolder.hotCityLayout.setVisibility(View.GONE);
            headHolder.hotHint.setVisibility(View.GONE);
        }
    }

    void loadHistoryCities() {
        // Reassigned on each call; this list object is the one saveCityHistory later passes on.
        historyCities = PreferenceUtils.getList(context, "flightCityHistory", Sections.SectionData.SectionItem.class);
        if (!ListUtils.isEmpty(historyCities)) {
            headHolder.historyCityLayout.setVisibility(View.VISIBLE);
            headHolder.historyHint.setVisibility(View.VISIBLE);
            headHolder.historyCityLayout.removeAllViews();
            // Same layout as the hot grid: three spaces first, then history city i at child i + 3.
            for (int i = 0; i < 3; i++) {
                headHolder.historyCityLayout.addView(new Space(context), new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f)));
            }
            for (int i = 0; i < historyCities.size(); i++) {
                final Sections.SectionData.SectionItem item = historyCities.get(i);
                View.inflate(context, R.layout.item_head_flight_city_item_layout, headHolder.historyCityLayout);
                TextView tv = (TextView) headHolder.historyCityLayout.getChildAt(i + 3);
                tv.setText(item.cityName);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCity(item);
                    }
                });
            }
        } else {
            // With no saved history, both the grid and its label are hidden.
            headHolder.historyCityLayout.setVisibility(View.GONE);
            headHolder.historyHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData(int flag) {
        // Reloads whichever tab is checked. With no tab checked the id is -1 rather than
        // R.id.internal, so the international list loads.
        String regionType = internalInternationalLayout.getCheckedRadioButtonId() == R.id.internal ? domesticType : internationalType;
        loadRegionCities(regionType);
    }

    @OnClick({R.id.search_hint, R.id.search_layout, R.id.cancel})
    public void onClick(View v) {
        // Tapping the hint opens the overlay and tapping the overlay itself closes it. Cancel
        // leaves without posting a city.
        switch (v.getId()) {
            case R.id.search_hint:
            case R.id.search_layout:
                toggleSearchLayout();
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    void showSearchResults(List<Promotions.Promotion> search) {
        // Old rows are removed first, so each call shows only the latest results.
        searchResultContent.removeAllViews();
        // A zero size shows the no-data layout and wires its advisory link.
        if (ListUtils.size(search) == 0) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mAdvisory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAdvisory();
                }
            });
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            for (int i = 0; i < ListUtils.size(search); i++) {
                View view = View.inflate(context, R.layout.select_ch_city_search_item, null);
                ViewHolder vh = new ViewHolder(view);
                final Promotions.Promotion promotion = search.get(i);
                // type must be non-null. "city" and "airport" each get their own icon, and any
                // other type keeps the layout's default image.
                if (promotion.type.equals("city")) {
                    vh.flag.setImageResource(R.drawable.chat_default_user_avatar);
                } else if (promotion.type.equals("airport")) {
                    vh.flag.setImageResource(R.drawable.airport_icon);
                }
                vh.text.setText(promotion.subtitle);
                vh.tag.setText(promotion.code + " " + promotion.country);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hits are converted to SectionItem so they go through the same
                        // selectability check and history saving as list rows.
                        selectCity(convertSearchResult(promotion));
                    }
                });

                searchResultContent.addView(view);
            }
        }
    }

    void loadRegionCities(final String regionType) {
        // Cancels only the pending load for the same region. A load for the other region keeps
        // running and is filtered out in onNext.
        getSubscription("regionType" + regionType).unsubscribe();
        Subscriber<ApiResponse<Sections>> subscriber = new Subscriber<ApiResponse<Sections>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {
                // Any failure switches the page to the error view.
                showErrorView(0);
            }

            @Override
            public void onNext(ApiResponse<Sections> sections) {
                // collectSections has already run on this data in the map step below.
                if (sections.data != null && sections.data.data != null) {
                    // The checked tab is read again, so a response for a region the user has since
                    // left is dropped.
                    String onGoingRegionType = internalInternationalLayout.getCheckedRadioButtonId() == R.id.internal ? domesticType : internationalType;
                    if (onGoingRegionType.equals(regionType)) {
                        showCityData(sections.data);
                        showContent(1);
                    }
                } else {
                    // A response missing data or data.data calls showContent(0) and leaves the
                    // adapter unchanged.
                    showContent(0);
                }
            }
        };
        // The key "regionType" + regionType, for example "regionType1", is the one the unsubscribe
        // call above looks up.
        addSubscription(api.getHotCityList(regionType).map(new Func1<ApiResponse<Sections>, ApiResponse<Sections>>() {
            @Override
            public ApiResponse<Sections> call(ApiResponse<Sections> sectionsResponse) {
                if (sectionsResponse.data != null && sectionsResponse.data.data != null) {
                    // Runs on the io thread, before the result reaches the main thread.
                    sectionsResponse.data.data.collectSections();
                }
                return sectionsResponse;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // With two subscribeOn calls, the io one nearest the source runs the
                        // request. This doOnSubscribe sits below the mainThread subscribeOn, so
                        // the loading view is shown on the main thread, and unsubscribeOn moves
                        // cancellation to io.
                        zzFrameLayout.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber), "regionType" + regionType);
    }

    void searchCities(String q) {
        // Cancels the previous query, so a slower, older response cannot overwrite newer results.
        getSubscription("search").unsubscribe();
        Subscriber<ApiResponse<Promotions>> subscriber = new Subscriber<ApiResponse<Promotions>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                // Failures are only logged, and the previous results stay on screen.
                Log.e("FlightSelectCityActivity", String.valueOf(error.getMessage()), error);
            }

            @Override
            public void onNext(ApiResponse<Promotions> search) {
                // Expects data to be present. The list is passed on as is, and an empty one shows
                // the no-data layout.
                showSearchResults(search.data.promotions);
            }
        };
        addSubscription(api.searchCity(q)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber), "search");
    }

    /**
     * Returns an empty subscription for an unknown key, so callers can unsubscribe without a null
     * check.
     */
    Subscription getSubscription(String key) {
        Subscription subscription = keyedSubscriptions.get(key);
        return subscription != null ? subscription : Subscriptions.empty();
    }

    void addSubscription(Subscription subscription, String key) {
        // Overwrites the previous entry for the key, which callers unsubscribe first. The
        // subscription is also registered through the one-argument addSubscription.
        keyedSubscriptions.put(key, subscription);
        addSubscription(subscription);
    }

    /**
     * Holder for a search-result row, bound by ButterKnife to the row view.
     */
    class ViewHolder {
        @BindView(R.id.paied_num)
        ImageView flag;
        @BindView(android.support.v4.R.id.text)
        TextView text;
        @BindView(R.id.tag)
        TextView tag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class MyAdapter extends BaseExpandableListAdapter {

        /**
         * Owned list: setGroups copies into it rather than keeping the caller's list.
         */
        ArrayList<Sections.Section> groups = new ArrayList<>();

        public ArrayList<Sections.Section> getGroups() {
            return groups;
        }

        public Sections.SectionData.SectionItem getCityAt(int groupPosition, int childPosition) {
            // Throws IndexOutOfBoundsException for a position outside the current groups or their
            // items.
            return getGroups().get(groupPosition).items.get(childPosition);
        }

        public String getGroupName(int groupPosition) {
            return getGroups().get(groupPosition).title;
        }

        /**
         * Copies the new groups, refreshes the list, then expands every group. Because initViews
         * consumes group clicks, the groups stay expanded.
         */
        public void setGroups(ArrayList<Sections.Section> groups) {
            this.groups.clear();
            this.groups.addAll(groups);
            notifyDataSetChanged();

            for (int i = 0; i < getGroups().size(); i++) {
                cityList.expandGroup(i);
            }
        }

        @Override
        public int getGroupCount() {
            return getGroups().size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return getGroups().get(groupPosition).items.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupName(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getCityAt(groupPosition, childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are not used: every group and child reports 0, and hasStableIds returns false.
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView. The item_flight_city_abc layout's root must itself be a
            // TextView for the cast below.
            if (convertView != null && convertView instanceof TextView) {
                TextView textView = (TextView) convertView;
                textView.setText(getGroupName(groupPosition));
            } else {
                convertView = View.inflate(parent.getContext(), R.layout.item_flight_city_abc, null);
                TextView textView = (TextView) convertView;
                textView.setText(getGroupName(groupPosition));
            }
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final ViewHolder vh;
            // A new row stores its holder as the view tag, so recycled rows skip the view lookup.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_flight_city, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            Sections.SectionData.SectionItem item = getCityAt(groupPosition, childPosition);
            vh.city.setText(item.cityName);
            // Region "1" rows hide the tag; other rows show code and country separated by a space.
            if (TextUtils.equals(item.region, "1")) { // 城市
                vh.tag.setVisibility(View.GONE);
            } else {
                vh.tag.setText(item.code + " " + item.country);
                vh.tag.setVisibility(View.VISIBLE);
            }
            // "notCurrent" is true when the item's code differs from the current code. So the check mark
            // shows only on rows matching the departure or arrival code for this screen.
            boolean notCurrent = TextUtils.equals("1", cityType) ? !TextUtils.equals(item.code, searchParam.departureCode) : !TextUtils.equals(item.code, searchParam.arrivalCode);
            // Example: on the departure screen with departureCode "X", a row with code "X" shows
            // the check mark, and other rows keep it invisible while still holding its space.
            vh.selectedCity.setVisibility(notCurrent ? View.INVISIBLE : View.VISIBLE);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Must return true for ExpandableListView to deliver onChildClick for rows.
            return true;
        }

        /**
         * Holder for a city row, stored in the row's tag by getChildView.
         */
        class ViewHolder {

            @BindView(R.id.city)
            TextView city;
            @BindView(R.id.tag)
            TextView tag;
            @BindView(R.id.coupon_right_txt)
            ImageView selectedCity;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Declared static, so it holds no reference to the activity; its views are bound from the
     * header passed in.
     */
    static class HeadViewHolder {
        @BindView(R.id.go_add_day_tag)
        TextView locationHint;
        @BindView(R.id.return_add_day_tag)
        TextView locationResult;
        @BindView(R.id.passenger_type)
        TextView hotHint;
        @BindView(R.id.hint_title)
        GridLayout hotCityLayout;
        @BindView(R.id.location_hint)
        TextView historyHint;
        @BindView(R.id.location_result)
        GridLayout historyCityLayout;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Puts in the "param" and "cityType" extras that readIntentExtras reads back; cityType "1"
     * opens the departure picker.
     */
    public static Intent createIntent(String cityType, FlightSearch param, Activity activity) {
        Intent intent = new Intent(activity, FlightSelectCityActivity.class);
        intent.putExtra("param", param);
        intent.putExtra("cityType", cityType);
        return intent;
    }
}
