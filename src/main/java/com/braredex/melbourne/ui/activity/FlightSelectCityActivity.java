/*
 * Lets the user pick a departure or arrival city for a flight search, then posts the updated
 * search parameters on the event bus and closes. initData reads the city type and parameter bean
 * from the intent; initView wires the grouped city list, a header with location, hot and history
 * cities, the letter index, the search box and the domestic/international tabs, whose checking
 * triggers loadRegionCities. Every pick, whether from the list, the header grids, the search
 * results or the located city, goes through onCitySelected. That method checks the domestic-pair
 * rule, stores history and writes the start or arrive fields of the shared searchParam. Network
 * loads are kept as keyed subscriptions, and the previous one under the same key is unsubscribed
 * before a new one is added.
 */
package com.braredex.melbourne.ui.activity;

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

import com.g.a.Permission;
import com.g.a.RxPermissions;
import com.braredex.melbourne.AppConstants;
import com.braredex.melbourne.BaseActivity;
import com.braredex.melbourne.R;
import com.braredex.melbourne.event.SearchParamHolder;
import com.braredex.melbourne.data.Data;
import com.braredex.melbourne.data.FlightCityBean;
import com.braredex.melbourne.data.FlightCitySearchBean;
import com.braredex.melbourne.data.SearchParamBean;
import com.braredex.melbourne.ui.view.ClearEditText;
import com.braredex.melbourne.ui.view.HotLetterListView;
import com.braredex.melbourne.ui.view.ZZFrameLayout;
import com.braredex.melbourne.util.ListUtils;
import com.braredex.melbourne.util.CacheUtils;
import com.braredex.melbourne.util.ToastUtils;

import e.c.Func1;
import e.c.Action0;
import e.Observable;
import e.Subscriber;
import e.g.Schedulers;
import e.a.b.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 航班选择城市(出发/到达)
 */
public class FlightSelectCityActivity extends BaseActivity {

    @BindView(R.id.city_list)
    ExpandableListView cityList;
    @BindView(R.id.city_letter_list_view)
    HotLetterListView cityLetterListView;
    @BindView(R.id.internal)
    RadioButton internal;
    @BindView(R.id.international)
    RadioButton international;
    @BindView(R.id.internal_international_layout)
    RadioGroup internalInternationalLayout;
    @BindView(R.id.search_hint)
    TextView searchHint;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.flight_city_search)
    ClearEditText flightCitySearch;

    @BindView(R.id.search_result_content)
    LinearLayout searchResultContent;
    @BindView(R.id.zz_frame_layout)
    ZZFrameLayout zzFrameLayout;

    @BindView(R.id.advisory_txt)
    TextView mAdvisoryTxt;
    @BindView(R.id.advisory)
    TextView mAdvisory;
    @BindView(R.id.bg)
    ImageView mBg;
    @BindView(R.id.des)
    TextView mDes;
    @BindView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;

    /**
     * Created in initView and used by the child-click and letter-index listeners, so those
     * listeners rely on initView having run.
     */
    MyAdapter adapter;
    /**
     * Header views bound once in initView; the location, hot-city and history methods all write
     * into these.
     */
    HeadViewHolder headHolder;
    /**
     * 城市类型： 出发 "1"， 到达 "2"
     */
    String cityType;
    /**
     * Parameter bean received from the caller; onCitySelected mutates and posts it, while
     * getChildView and isCitySelectable read its current start and arrive fields.
     */
    SearchParamBean searchParam;
    /**
     * Filled by showHistoryCities and handed to CacheUtils.addToList on each pick, so the cached
     * list and this in-memory list are updated together.
     */
    List<FlightCityBean.CitysBean.Bean> historyList;
    /**
     * Column count of the hot and history grids; that many Space cells are added first, so city n
     * sits at child index NUM_OF_COLUMNS + n.
     */
    private static final int NUM_OF_COLUMNS = 3;


    /**
     * Builds the launch intent under the keys "param" and "cityType" that initData reads back;
     * cityType is expected to be "1" for departure or "2" for arrival, because initView switches
     * on it.
     */
    public static Intent createIntent(String cityType, SearchParamBean searchParam, Activity mActivity) {
        Intent intent = new Intent(mActivity, FlightSelectCityActivity.class);
        intent.putExtra("param", searchParam);
        intent.putExtra("cityType", cityType);
        return intent;
    }


    /**
     * 城市被选中
     *
     * @param city 选中的City
     */
    private void onCitySelected(FlightCityBean.CitysBean.Bean city) {
        // A null city is ignored: nothing is saved or posted, and the screen stays open.
        if (city == null) {
            return;
        }
        // A refused domestic pick leaves the screen open with a hint so the user can choose
        // another city.
        if (!isCitySelectable(city)) {
            ToastUtils.show(getString(R.string.flight_city_select_hint));
            return;
        }
        saveHistory(city);
        // cityType "1" writes the departure fields; any other value, including "2", writes the
        // arrival fields.
        if (TextUtils.equals("1", cityType)) {
            //选择出发地
            searchParam.startCity = city.citynameZh;
            searchParam.startCityCode = city.citycode;
            searchParam.startCityRegionType = city.regionType;
        } else {
            searchParam.arriveCity = city.citynameZh;
            searchParam.arriveCityCode = city.citycode;
            searchParam.arriveCityRegionType = city.regionType;
        }

        // The edited searchParam is posted wrapped in a SearchParamHolder so listeners receive the
        // new city; the activity then finishes without setting a result.
        eventBus.post(new SearchParamHolder(searchParam));
        finish();
    }

    private void saveHistory(FlightCityBean.CitysBean.Bean city) {
        // The picked city is added to the cached "flightCityHistory" list, with 9 passed as the
        // size argument.
        CacheUtils.addToList(context, "flightCityHistory", historyList, city, 9);
    }

    /**
     * 是否可以选择此城市
     */
    private boolean isCitySelectable(FlightCityBean.CitysBean.Bean city) {
        // Only domestic cities (regionType "1") are restricted, and one is refused when the
        // opposite end is already domestic. Example: a departure pick with regionType "1" while
        // arriveCityRegionType is "1" returns false; the same pick with arriveCityRegionType "2"
        // or null returns true.
        if (!TextUtils.equals("1", city.regionType)) {
            return true;
        }
        return TextUtils.equals("1", cityType) ?
                !TextUtils.equals("1", searchParam.arriveCityRegionType) :
                !TextUtils.equals("1", searchParam.startCityRegionType);

    }

    /**
     * 定位
     */
    private void requestLocation() {
        // Shows the locating hint and hides any previous result until a response arrives.
        headHolder.locationHint.setText(R.string.locating);
        headHolder.locationResult.setVisibility(View.GONE);
        RxPermissions request = new RxPermissions(context);
        // The function below turns the permission response into the cached location string, or
        // leaves it null; in one branch it also opens a dialog leading to the app's settings page.
        Observable<String> locationObs = request.b(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}).d(new Func1<Permission, String>() {
            @Override
            public String call(Permission permission) {
                String locationInfo = null;
                if (permission.b) {
                    //有定位权限时读取缓存的定位信息
                    locationInfo = (String) CacheUtils.getValue(appContext, AppConstants.PREF_LOCATION, AppConstants.PREF_KEY_LOCATION);
                } else if (!permission.c) {
                    // The positive button opens this package's app details screen in system
                    // settings; cancel only dismisses the dialog.
                    new AlertDialog.Builder(context)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(R.string.enter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            // Checking resolveActivity avoids startActivity throwing
                            // ActivityNotFoundException on a device with no matching settings
                            // screen.
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        }
                    }).setTitle(R.string.request_location_permission_hint).setCancelable(true).create().show();
                }
                return locationInfo;
            }
        });


        // The chain below passes the location string to getCityByLocation and delivers the
        // resolved city to the subscriber.
        Observable<Data<FlightCityBean.CitysBean.Bean>> obs = locationObs.a(Schedulers.b()).c(new Func1<String, Observable<Data<FlightCityBean.CitysBean.Bean>>>() {
            @Override
            public Observable<Data<FlightCityBean.CitysBean.Bean>> call(String locationInfo) {

                // The cached string is split on commas and only its first two parts are sent, so
                // "a,b,c" becomes the query "a,b".
                return api.getCityByLocation(locationInfo.split(",")[0] + "," + locationInfo.split(",")[1]);
            }
        }).a(AndroidSchedulers.a());


        addSubscription(obs.b(new Subscriber<Data<FlightCityBean.CitysBean.Bean>>() {
            @Override
            public void onNext(final Data<FlightCityBean.CitysBean.Bean> data) {
                // On success the city name replaces the hint, and tapping it now selects that
                // city; this replaces the retry listener set in initView.
                headHolder.locationResult.setVisibility(View.VISIBLE);
                headHolder.locationHint.setVisibility(View.GONE);
                headHolder.locationResult.setText(data.data.citynameZh);
                headHolder.locationResult.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCitySelected(data.data);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the failure hint is shown and locationResult is made visible again so
                // it can be tapped; its text is left as it was.
                headHolder.locationHint.setText(R.string.get_current_city_failed_hint);
                headHolder.locationResult.setVisibility(View.VISIBLE);
                com.b.a.a_2.b(throwable);
            }

            @Override
            public void onCompleted() {

            }
        }));

    }

    /**
     * Copies the four shared fields from a search result into the list bean type that
     * onCitySelected and the history cache take; any other bean fields keep their defaults.
     */
    FlightCityBean.CitysBean.Bean toCityBean(FlightCitySearchBean.CityListBean obj) {
        FlightCityBean.CitysBean.Bean ret = new FlightCityBean.CitysBean.Bean();
        ret.citycode = obj.citycode;
        ret.citynameZh = obj.citynameZh;
        ret.countrynameZh = obj.countrynameZh;
        ret.regionType = obj.regionType;
        return ret;
    }


    /**
     * Serves the letter-grouped cities to the ExpandableListView from its own groups list. Group
     * rows show the group key, and child rows show the city with a tick when its code equals the
     * current start or arrive code.
     */
    class MyAdapter extends BaseExpandableListAdapter {

        public FlightCityBean.CitysBean.Bean getCityAt(int groupPosition, int childPosition) {
            return groups.get(groupPosition).list.get(childPosition);
        }

        public String getGroupKey(int position) {
            return groups.get(position).key;
        }

        public ArrayList<FlightCityBean.Group> getGroups() {
            return groups;
        }

        /**
         * Copies the incoming groups into the adapter's own list, refreshes, then expands each
         * group; expanding is needed because initView consumes group clicks, so the user cannot
         * open a section.
         */
        public void setGroups(ArrayList<FlightCityBean.Group> groups) {
            this.groups.clear();
            this.groups.addAll(groups);

            notifyDataSetChanged();
            for (int i = 0; i < groups.size(); i++) {
                cityList.expandGroup(i);
            }
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).list.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupKey(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getCityAt(groupPosition, childPosition);
        }

        /**
         * Every id is 0 and hasStableIds is false, so the list does not rely on ids to track rows.
         */
        @Override
        public long getGroupId(int groupPosition) {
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
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A recycled view is reused only when it is a TextView; otherwise the letter header
            // layout is inflated and its root is cast to TextView.
            if (convertView != null && convertView instanceof TextView) {
                ((TextView) convertView).setText(getGroupKey(groupPosition));
            } else {
                TextView text = (TextView) View.inflate(parent.getContext(), R.layout.item_flight_city_abc, null);
                text.setText(getGroupKey(groupPosition));
                convertView = text;

            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row gets a ViewHolder stored as its tag, and recycled rows reuse that tag,
            // which assumes every convertView here came from item_flight_city.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_flight_city, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            FlightCityBean.CitysBean.Bean city = groups.get(groupPosition).list.get(childPosition);
            viewHolder.city.setText(city.citynameZh);
            // Domestic cities hide the tag line; others show code and country, for example code
            // ABC in country X shows "ABC X".
            if (TextUtils.equals(city.regionType, "1")) {//国内的不显示全称
                viewHolder.tag.setVisibility(View.GONE);
            } else {
                viewHolder.tag.setText(city.citycode + " " + city.countrynameZh);
                viewHolder.tag.setVisibility(View.VISIBLE);
            }
            // The tick is compared with startCityCode when choosing a departure (cityType "1") and
            // with arriveCityCode otherwise; INVISIBLE keeps the row's layout space when there is
            // no tick.
            viewHolder.selectedCity.setVisibility(TextUtils.equals("1", cityType) ?
                    TextUtils.equals(city.citycode, searchParam.startCityCode) ? View.VISIBLE : View.INVISIBLE :
                    TextUtils.equals(city.citycode, searchParam.arriveCityCode) ? View.VISIBLE : View.INVISIBLE);

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Backing list for all counts and lookups; it starts empty, so the list shows only the
         * header until setGroups runs.
         */
        ArrayList<FlightCityBean.Group> groups = new ArrayList<>();

        /**
         * Views of one city row, bound once per inflated row and reused through the view tag.
         */
        class ViewHolder {
            @BindView(R.id.selected_city)
            ImageView selectedCity;
            @BindView(R.id.city)
            TextView city;
            @BindView(R.id.tag)
            TextView tag;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    @Override
    public void initData() {
        // Reads back the two extras written by createIntent; initView and onCitySelected use them
        // later.
        Intent intent = getIntent();
        cityType = intent.getStringExtra("cityType");
        searchParam = intent.getParcelableExtra("param");
    }

    @Override
    public void initView() {
        // Child taps go straight to onCitySelected; returning true marks the click as handled.
        cityList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                FlightCityBean.CitysBean.Bean city = adapter.getCityAt(groupPosition, childPosition);
                onCitySelected(city);
                return true;
            }
        });
        // Group clicks are consumed so the letter sections cannot be collapsed.
        cityList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });


        adapter = new MyAdapter();
        // The header is inflated once with no parent and added before setAdapter, which older
        // Android versions require for ListView headers.
        View head = View.inflate(context, R.layout.item_head_flight_city, null);
        headHolder = new HeadViewHolder(head);

        // Tapping the location result retries the lookup until a success replaces this listener.
        headHolder.locationResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocation();
            }
        });

        cityList.addHeaderView(head);
        cityList.setAdapter(adapter);

        // Touching an index entry jumps to the first group whose key equals it; a two-character
        // entry with no matching group scrolls to the top, and any other miss does nothing.
        cityLetterListView.setOnTouchingLetterChangedListener(new HotLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                ArrayList<FlightCityBean.Group> list = adapter.getGroups();
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(list.get(i).key, s)) {
                        cityList.setSelectedGroup(i);
                        return;
                    }
                }
                if (s.length() == 2) {//两个字符的索引没有对应分组，滚动到顶部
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
                // Each text change starts a new search; clearing the box passes an empty list,
                // which shows the no-data layout rather than the old results.
                if (!TextUtils.isEmpty(s)) {
                    searchCities(String.valueOf(s));
                } else {
                    showSearchResults(Collections.<FlightCitySearchBean.CityListBean>emptyList());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // History is loaded here, before any region data or location arrives, so historyList is
        // set before a pick can be made.
        showHistoryCities();


        // The listener is set before the initial check below, so checking a tab triggers the first
        // loadRegionCities; each later switch also scrolls back to the top.
        internalInternationalLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                loadRegionCities(checkedId == R.id.internal ? "1" : "2");
                cityList.setSelection(0);
            }
        });
        // Departure opens on the domestic tab and arrival on the international one; a cityType
        // other than "1" or "2" checks no tab here.
        switch (cityType) {
            case "1":
                internalInternationalLayout.check(R.id.internal);
                searchHint.setHint(R.string.where_from);
                break;
            case "2":
                internalInternationalLayout.check(R.id.international);
                searchHint.setHint(getString(R.string.where_go));
                break;
        }


        // Location lookup runs once on open; later attempts come from taps on the location result.
        requestLocation();
    }

    /**
     * 显示分组城市和热门城市
     */
    void showCityData(FlightCityBean data) {
        // The letter groups are set first, which also expands them, and then the hot-city grid is
        // rebuilt from the same response.
        adapter.setGroups(data.citys.groups);
        showHotCities(data.hotcityList);
    }

    /**
     * 显示热点城市
     */
    void showHotCities(List<FlightCityBean.CitysBean.Bean> list) {
        // A non-empty list rebuilds the grid: old children are removed so reloads do not
        // duplicate, then NUM_OF_COLUMNS Space cells with weight 1 are added. Each city item is
        // read back at NUM_OF_COLUMNS + i, so with 3 columns the first city is child 3 and the
        // fifth is child 7.
        if (!ListUtils.isEmpty(list)) {
            headHolder.hotCityLayout.setVisibility(View.VISIBLE);
            headHolder.hotHint.setVisibility(View.VISIBLE);
            headHolder.hotCityLayout.removeAllViews();
            for (int i = 0; i < NUM_OF_COLUMNS; i++) {
                headHolder.hotCityLayout.addView(new Space(context), new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f)));
            }
            for (int i = 0; i < list.size(); i++) {
                final FlightCityBean.CitysBean.Bean city = list.get(i);
                // View.inflate with the grid as root attaches the item and returns the grid, not
                // the item, which is why the new TextView is fetched by index.
                View.inflate(context, R.layout.item_head_flight_city_item_layout, headHolder.hotCityLayout);

                TextView cityView = (TextView) headHolder.hotCityLayout.getChildAt(NUM_OF_COLUMNS + i);
                cityView.setText(city.citynameZh);
                cityView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCitySelected(city);
                    }
                });

            }
        } else {
            // An empty list hides both the grid and its hint.
            headHolder.hotCityLayout.setVisibility(View.GONE);
            headHolder.hotHint.setVisibility(View.GONE);
        }
    }

    /**
     * 显示历史城市
     */
    void showHistoryCities() {
        // Reloads the cached history on each call, replacing historyList; an empty result hides
        // the history section.
        historyList = CacheUtils.getList(context, "flightCityHistory", FlightCityBean.CitysBean.Bean.class);

        if (!ListUtils.isEmpty(historyList)) {
            headHolder.historyCityLayout.setVisibility(View.VISIBLE);
            headHolder.historyHint.setVisibility(View.VISIBLE);
            headHolder.historyCityLayout.removeAllViews();
            for (int i = 0; i < NUM_OF_COLUMNS; i++) {
                headHolder.historyCityLayout.addView(new Space(context), new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f)));
            }
            for (int i = 0; i < historyList.size(); i++) {
                final FlightCityBean.CitysBean.Bean city = historyList.get(i);
                View.inflate(context, R.layout.item_head_flight_city_item_layout, headHolder.historyCityLayout);

                // Same index rule as the hot grid: the Space cells occupy the first NUM_OF_COLUMNS
                // children.
                TextView cityView = (TextView) headHolder.historyCityLayout.getChildAt(NUM_OF_COLUMNS + i);
                cityView.setText(city.citynameZh);
                cityView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCitySelected(city);
                    }
                });
            }

        } else {
            headHolder.historyCityLayout.setVisibility(View.GONE);
            headHolder.historyHint.setVisibility(View.GONE);
        }
    }

    /**
     * 获取国内/国际城市
     *
     * @param regionType "1" 国内 "2" 国际
     */
    void loadRegionCities(final String regionType) {


        // Only an earlier request for the same region is cancelled; a request for the other region
        // keeps running, which is why onNext rechecks the tab.
        getSubscription("regionType" + regionType).unsubscribe();

        Subscriber<Data<FlightCityBean>> sub = new Subscriber<Data<FlightCityBean>>() {
            @Override
            public void onNext(Data<FlightCityBean> o) {
                // A reply is shown only if its region still matches the checked tab, so a late
                // domestic reply cannot overwrite the international list; a reply without city
                // data calls showResult(0).
                if (o.data != null && o.data.citys != null) {
                    String currentSelectedRegionType = internalInternationalLayout.getCheckedRadioButtonId() == R.id.internal ?
                            "1" : "2";
                    if (currentSelectedRegionType.equals(regionType)) {
                        showCityData(o.data);
                        showResult(1);
                    }
                } else {
                    showResult(0);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                showError(0);
            }

            @Override
            public void onCompleted() {
            }
        };


        // initData runs on the city container inside the stream before delivery, and only when
        // data and citys are both present, the same check onNext makes.
        Observable<Data<FlightCityBean>> observable = api.getFlightCities(regionType).d(new Func1<Data<FlightCityBean>, Data<FlightCityBean>>() {
            @Override
            public Data<FlightCityBean> call(Data<FlightCityBean> flightCityBeanData) {
                if (flightCityBeanData.data != null && flightCityBeanData.data.citys != null) {
                    flightCityBeanData.data.citys.initData();
                }
                return flightCityBeanData;
            }
        });


        // The loading state is raised through the Action0 in the chain, and the subscription is
        // stored under "regionType" plus the code, e.g. "regionType1", the key cancelled at the
        // top of this method.
        addSubscription(observable.b(Schedulers.b()).a(new Action0() {
            @Override
            public void call() {
                showLoading(0);
            }
        }).b(AndroidSchedulers.a()).c(Schedulers.b()).a(AndroidSchedulers.a()).b(sub), "regionType" + regionType);


    }

    void searchCities(final String keyword) {
        // Each keystroke cancels the previous "search" subscription, so a slow earlier reply
        // cannot replace newer results.
        getSubscription("search").unsubscribe();

        Subscriber<Data<FlightCitySearchBean>> sub = new Subscriber<Data<FlightCitySearchBean>>() {
            @Override
            public void onNext(Data<FlightCitySearchBean> o) {
                showSearchResults(o.data.cityList);
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors leave the results area showing whatever it last held.
                com.b.a.a_2.c(throwable);
            }

            @Override
            public void onCompleted() {
            }
        };
        addSubscription(api.searchFlightCities(keyword).b(Schedulers.b()).
                c(Schedulers.b()).a(AndroidSchedulers.a()).b(sub), "search");

    }

    void showSearchResults(List<FlightCitySearchBean.CityListBean> data) {
        // Old rows are removed first, so each call rebuilds the list from scratch.
        searchResultContent.removeAllViews();
        // No results, including the empty list sent when the box is cleared, show the no-data
        // layout with a button that calls startAdvisory.
        if (ListUtils.size(data) == 0) {//没有搜索到城市,使用另一套布局
            mNoDataLayout.setVisibility(View.VISIBLE);
            mAdvisory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAdvisory();
                }
            });
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            ViewHolder holder;
            for (int i = 0; i < ListUtils.size(data); i++) {
                View view = View.inflate(context, R.layout.select_ch_city_search_item, null);
                holder = new ViewHolder(view);
                final FlightCitySearchBean.CityListBean cityListBean = data.get(i);
                // The flag "city" or "airport" chooses the icon; any other value leaves the
                // layout's default image.
                if (cityListBean.flag.equals("city")) {
                    holder.flag.setImageResource(R.drawable.city_icon);
                } else if (cityListBean.flag.equals("airport")) {
                    holder.flag.setImageResource(R.drawable.airport_icon);
                }
                holder.text.setText(cityListBean.dispNameZn);
                holder.tag.setText(cityListBean.citycode + " " + cityListBean.countrynameZh);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Search results are converted to list beans, so they pass through the
                        // same rule check, history and posting as list picks.
                        onCitySelected(toCityBean(cityListBean));
                    }
                });

                searchResultContent.addView(view);
            }

        }
    }

    /**
     * 切换搜索列表的显示
     */
    void toggleSearchLayout() {
        // Hiding clears the query, which through the TextWatcher shows the empty-result state;
        // showing moves focus to the search box.
        boolean isVisible = searchLayout.getVisibility() == View.VISIBLE;
        if (isVisible) {
            flightCitySearch.setText("");
        } else {
            flightCitySearch.requestFocus();
        }
        searchLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void reload(int status) {
        // Retries the load for whichever tab is checked, using the same mapping as the tab
        // listener.
        loadRegionCities(internalInternationalLayout.getCheckedRadioButtonId() == R.id.internal ? "1" : "2");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_select_city);
    }

    /**
     * search_hint and search_layout both toggle the search panel; cancel closes the activity
     * without posting a selection.
     */
    @OnClick({R.id.cancel, R.id.search_layout, R.id.search_hint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_hint:
            case R.id.search_layout:
                toggleSearchLayout();
                break;
            case R.id.cancel:
                finish();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search panel, keeping its query, unlike toggleSearchLayout;
        // only when the panel is hidden does back leave the activity.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            searchLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Holds the header's location, hot and history views; as a static class it keeps no reference
     * to the activity.
     */
    static class HeadViewHolder {
        @BindView(R.id.location_result)
        TextView locationResult;
        @BindView(R.id.location_hint)
        TextView locationHint;
        @BindView(R.id.hot_hint)
        TextView hotHint;
        @BindView(R.id.hot_city_layout)
        GridLayout hotCityLayout;
        @BindView(R.id.history_hint)
        TextView historyHint;
        @BindView(R.id.history_city_layout)
        GridLayout historyCityLayout;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holds one search-result row's icon, display name and code/country tag, bound once per
     * inflated row.
     */
    class ViewHolder {
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.tag)
        TextView tag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
