/*
 * Lists rental houses near a school in a paged, pull-to-refresh list and lets the user filter
 * them. The school id comes from the intent. On the first load the activity fetches the filter
 * ranges for that school and requests the first page of houses once that call completes. Pages of
 * pageSize rows are fetched by offset: refresh restarts at zero and load-more appends. Results
 * collect in houses and are then copied into the adapter. A filter event replaces the filter and
 * switches every later request to send its values.
 */
package com.braredex.flight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.CabinHolder;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.House;
import com.braredex.flight.model.RentFilter;
import com.braredex.flight.model.RentFilterLimits;
import com.braredex.flight.util.ErrorUtils;
import com.braredex.flight.util.ListUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RentHouseListActivity extends BaseActivity {

    /**
     * initData reads the id back under the same "schoolId" key, and it is sent with every list
     * request and filter-range request.
     */
    public static Intent newIntent(Activity activity, String schoolId) {
        Intent intent = new Intent(activity, RentHouseListActivity.class);
        intent.putExtra("schoolId", schoolId);
        return intent;
    }

    @BindView(R.id.activity_rent_house_list)
    LinearLayout activityRentHouseList;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.list_view_frame)
    PtrClassicFrameLayout listViewFrame;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private String schoolId;
    private Adapter adapter;
    /**
     * Start of the page being requested. loadData sets it before each request, and a failed
     * load-more moves it back.
     */
    int offset = 0;
    /**
     * Rows per page. A response of exactly this many rows is taken to mean more may follow, so
     * load-more stays on.
     */
    int pageSize = 20;
    /**
     * Filter values sent with list requests once useDefaultFilter is false. initData sets the
     * defaults, and the first load raises the maxima from the server.
     */
    public RentFilter filter = new RentFilter();
    /**
     * All rows loaded so far across pages; a refresh replaces them and load-more appends to them.
     */
    public List<House> houses = new LinkedList<>();
    //收到筛选事件之前，列表请求不带筛选条件
    private boolean useDefaultFilter = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_house_list);
        // Starts the first load with load type 0 through the inherited refreshData.
        refreshData(0);
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    //loadType: 0 首次加载, 1 下拉刷新, 2 加载更多
    private void requestHouses(int loadType) {
        // Both branches send the same school, offset and page size. The default branch leaves the
        // six filter parameters as empty strings, while the other sends the filter values, with
        // price and distance as "min-max", for example "0-10000" for the defaults.
        addSubscription(useDefaultFilter
                ? apiService.getHouseList(schoolId, String.valueOf(offset), String.valueOf(pageSize), "", "", "", "", "", "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    // loadType is captured from the enclosing call, so each subscriber handles its
                    // response as the kind of load that started it.
                    public void handleResponse(ApiResponse<List<House>> response) {
                        if (loadType == 2) {
                            // For load-more, a full page keeps load-more available and a short
                            // page ends it. With pageSize 20, 20 new rows allow another page,
                            // while 7 rows stop it.
                            RentHouseListActivity.this.listViewFrame.loadMoreComplete(ListUtils.size(response.data) == RentHouseListActivity.this.pageSize);
                            if (response.data != null) {
                                RentHouseListActivity.this.houses.addAll(response.data);
                            }
                            RentHouseListActivity.this.showContent(ListUtils.size(RentHouseListActivity.this.houses));
                            RentHouseListActivity.this.setData(RentHouseListActivity.this.houses);
                        } else {
                            // Only a pull-to-refresh (type 1) closes the refresh header here; the
                            // first load skips this step.
                            if (loadType == 1) {
                                RentHouseListActivity.this.listViewFrame.refreshComplete();
                            }
                            if (response.data != null) {
                                // A refresh or first load replaces houses with this page rather
                                // than appending, and load-more is enabled only if the page was
                                // full.
                                RentHouseListActivity.this.listViewFrame.setLoadMoreEnable(ListUtils.size(response.data) == RentHouseListActivity.this.pageSize);
                                RentHouseListActivity.this.houses.clear();
                                RentHouseListActivity.this.houses.addAll(response.data);
                                // The filter button becomes clickable once any house has been
                                // received; initView leaves it unclickable until then.
                                if (ListUtils.size(response.data) != 0) {
                                    RentHouseListActivity.this.iv.setClickable(true);
                                }
                                RentHouseListActivity.this.showContent(ListUtils.size(RentHouseListActivity.this.houses));
                                RentHouseListActivity.this.setData(RentHouseListActivity.this.houses);
                            } else {
                                // A null data field shows the empty state, and houses and the
                                // adapter are left as they were.
                                RentHouseListActivity.this.showContent(0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (loadType == 1) {
                            RentHouseListActivity.this.listViewFrame.refreshComplete();
                        }
                        // A failed load-more undoes the offset step made in loadData, so the next
                        // load-more asks for the same page again. Passing true keeps load-more
                        // enabled for that retry.
                        if (loadType == 2) {
                            RentHouseListActivity.this.offset -= RentHouseListActivity.this.pageSize;
                            RentHouseListActivity.this.listViewFrame.loadMoreComplete(true);
                        }
                        ErrorUtils.handle(throwable);
                        RentHouseListActivity.this.showErrorView(loadType);
                    }

                    @Override
                    public void onNext(Object response) {
                        // The raw Subscriber hands each emission to handleResponse after an
                        // unchecked cast to ApiResponse.
                        handleResponse((ApiResponse) response);
                    }

                    @Override
                    public void onCompleted() {
                        // Loading is hidden only when the request completes normally; the error
                        // path goes to showErrorView instead.
                        RentHouseListActivity.this.hideLoading();
                    }
                })
                : apiService.getHouseList(schoolId, String.valueOf(offset), String.valueOf(pageSize), filter.roomType, filter.houseType,
                filter.selectedMinPrice + "-" + filter.selectedMaxPrice, filter.selectedMinDistance + "-" + filter.selectedMaxDistance, filter.furnishingValue, filter.hydroPowerValue)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    // Handles a filtered page in exactly the same way as the default branch above.
                    public void handleResponse(ApiResponse<List<House>> response) {
                        if (loadType == 2) {
                            RentHouseListActivity.this.listViewFrame.loadMoreComplete(ListUtils.size(response.data) == RentHouseListActivity.this.pageSize);
                            if (response.data != null) {
                                RentHouseListActivity.this.houses.addAll(response.data);
                            }
                            RentHouseListActivity.this.showContent(ListUtils.size(RentHouseListActivity.this.houses));
                            RentHouseListActivity.this.setData(RentHouseListActivity.this.houses);
                        } else {
                            if (loadType == 1) {
                                RentHouseListActivity.this.listViewFrame.refreshComplete();
                            }
                            if (response.data != null) {
                                RentHouseListActivity.this.listViewFrame.setLoadMoreEnable(ListUtils.size(response.data) == RentHouseListActivity.this.pageSize);
                                RentHouseListActivity.this.houses.clear();
                                RentHouseListActivity.this.houses.addAll(response.data);
                                if (ListUtils.size(response.data) != 0) {
                                    RentHouseListActivity.this.iv.setClickable(true);
                                }
                                RentHouseListActivity.this.showContent(ListUtils.size(RentHouseListActivity.this.houses));
                                RentHouseListActivity.this.setData(RentHouseListActivity.this.houses);
                            } else {
                                RentHouseListActivity.this.showContent(0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (loadType == 1) {
                            RentHouseListActivity.this.listViewFrame.refreshComplete();
                        }
                        if (loadType == 2) {
                            RentHouseListActivity.this.offset -= RentHouseListActivity.this.pageSize;
                            RentHouseListActivity.this.listViewFrame.loadMoreComplete(true);
                        }
                        ErrorUtils.handle(throwable);
                        RentHouseListActivity.this.showErrorView(loadType);
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((ApiResponse) response);
                    }

                    @Override
                    public void onCompleted() {
                        RentHouseListActivity.this.hideLoading();
                    }
                }));
    }

    /**
     * Passes houses to the adapter, which copies the rows into its own list. A null or empty list
     * becomes an empty one, which clears the rows.
     */
    void setData(List<House> list) {
        if (!ListUtils.isEmpty(list)) {
            adapter.setItems(list);
        } else {
            adapter.setItems(Collections.emptyList());
        }
    }

    /**
     * Sets the offset for the load type, then either fetches the filter ranges first (type 0) or
     * requests the list directly.
     */
    @Override
    public void loadData(int loadType) {
        // The first load and a refresh restart at 0. Load-more moves forward by pageSize (20), so
        // the second load-more requests offset 40.
        if (loadType == 0) {
            offset = 0;
        } else if (loadType == 1) {
            offset = 0;
        } else if (loadType == 2) {
            offset += pageSize;
        }
        // The house list is requested from onCompleted, so it starts only after the range response
        // has been applied. If the range call fails, onError runs instead and no list request is
        // made.
        if (loadType == 0) {
            //首次加载先取筛选范围，完成后再请求列表
            addSubscription(apiService.searchSchool(schoolId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                public void handleResponse(ApiResponse<RentFilterLimits> response) {
                    // The range block is chosen by the current house type: "0" uses all, "1" uses
                    // house and "3" uses apartment, and any other type keeps the limits from
                    // initData. The limit and the selected maximum both take the server value, so
                    // the selection starts at the full range.
                    if ("0".equals(RentHouseListActivity.this.filter.houseType)) {
                        RentHouseListActivity.this.filter.maxPriceLimit = response.data.all.maxPrice;
                        RentHouseListActivity.this.filter.selectedMaxPrice = response.data.all.maxPrice;
                        RentHouseListActivity.this.filter.maxDistanceLimit = response.data.all.maxDistance;
                        RentHouseListActivity.this.filter.selectedMaxDistance = response.data.all.maxDistance;
                        RentHouseListActivity.this.filter.priceUnit = response.data.all.label;
                    } else if ("1".equals(RentHouseListActivity.this.filter.houseType)) {
                        RentHouseListActivity.this.filter.maxPriceLimit = response.data.house.maxPrice;
                        RentHouseListActivity.this.filter.selectedMaxPrice = response.data.house.maxPrice;
                        RentHouseListActivity.this.filter.maxDistanceLimit = response.data.house.maxDistance;
                        RentHouseListActivity.this.filter.selectedMaxDistance = response.data.house.maxDistance;
                        RentHouseListActivity.this.filter.priceUnit = response.data.house.label;
                    } else if ("3".equals(RentHouseListActivity.this.filter.houseType)) {
                        RentHouseListActivity.this.filter.maxPriceLimit = response.data.apartment.maxPrice;
                        RentHouseListActivity.this.filter.selectedMaxPrice = response.data.apartment.maxPrice;
                        RentHouseListActivity.this.filter.maxDistanceLimit = response.data.apartment.maxDistance;
                        RentHouseListActivity.this.filter.selectedMaxDistance = response.data.apartment.maxDistance;
                        RentHouseListActivity.this.filter.priceUnit = response.data.apartment.label;
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    ErrorUtils.handle(throwable);
                    RentHouseListActivity.this.showErrorView(loadType);
                }

                @Override
                public void onNext(Object response) {
                    handleResponse((ApiResponse) response);
                }

                @Override
                public void onCompleted() {
                    RentHouseListActivity.this.requestHouses(loadType);
                }
            }));
        } else {
            requestHouses(loadType);
        }
    }

    @Override
    public void initData() {
        // These defaults allow the full 0 to 10000 range for both price and distance until the
        // server ranges arrive.
        schoolId = getIntent().getStringExtra("schoolId");
        filter.houseType = "0";
        filter.rentType = "0";
        filter.minPriceLimit = 0;
        filter.maxPriceLimit = 10000;
        filter.minDistanceLimit = 0;
        filter.maxDistanceLimit = 10000;
        filter.selectedMinPrice = 0;
        filter.selectedMaxPrice = 10000;
        filter.selectedMinDistance = 0;
        filter.selectedMaxDistance = 10000;
        filter.roomType = "0";
        filter.sortType = "0";
    }

    @Override
    public void initView() {
        title.setText("租房");
        iv.setImageResource(R.drawable.ic_register_agree);
        iv.setVisibility(View.VISIBLE);
        iv.setClickable(false);
        adapter = new Adapter();
        list.setAdapter(adapter);
        // Pull-to-refresh starts load type 1 and scrolling to the end starts type 2, both through
        // refreshData.
        listViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                RentHouseListActivity.this.refreshData(1);
            }
        });
        listViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                RentHouseListActivity.this.refreshData(2);
            }
        });
    }

    @OnClick(R.id.iv)
    public void onClick() {
        // Opens the filter screen with the current filter object.
        startActivity(RentFilterHouseActivity.createIntent(this, filter));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRentFilterEvent(CabinHolder event) {
        // Once a filter event arrives, every later request sends the filter instead of empty
        // parameters; nothing in this class sets the flag back to true.
        useDefaultFilter = false;
        filter = event.filter;
        showLoading();
        // This request bypasses loadData, so the offset is reset here. It runs as type 1, so the
        // page replaces houses instead of being appended.
        offset = 0;
        requestHouses(1);
    }

    /**
     * List adapter that keeps its own copy of the rows it shows.
     */
    class Adapter extends BaseAdapter {

        List<House> items = new ArrayList<>();

        public House getHouse(int position) {
            return items.get(position);
        }

        /**
         * Copies the given rows instead of keeping the list, so later changes to houses only show
         * after another setItems call.
         */
        public void setItems(List<House> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getHouse(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids do not tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_rent_house_list, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            House house = getHouse(position);
            Glide.with(RentHouseListActivity.this.context).load(house.imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.loading1).centerCrop().dontAnimate().into(viewHolder.iv);
            String priceText;
            String fullText;
            //没有货币符号时默认显示$
            if (house.currencySymbol == null) {
                // With no currency symbol, "$" is used. For a price of "120" and a unit of "week",
                // fullText is "$120/week" and priceText is "$120".
                priceText = "$" + house.price;
                fullText = "$" + house.price + "/" + house.priceUnit;
            } else {
                priceText = house.currencySymbol + house.price;
                fullText = house.currencySymbol + house.price + "/" + house.priceUnit;
            }
            SpannableString spannable = new SpannableString(fullText);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(RentHouseListActivity.this.context,
                    R.color.text_red));
            // The red span covers the symbol and the number, starting at the first match of
            // priceText; in "$120/week" that is characters 0 to 4.
            int start = fullText.indexOf(priceText);
            spannable.setSpan(span, start, priceText.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only the number is drawn at 18 density-independent pixels, found as the first
            // occurrence of the price text, which is characters 1 to 4 in "$120/week".
            spannable.setSpan(new AbsoluteSizeSpan(18, true), fullText.indexOf(house.price),
                    fullText.indexOf(house.price) + house.price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.price.setText(spannable);
            viewHolder.name.setText(house.name);
            // The text gives the house's distance in kilometres from the named school.
            viewHolder.timeHint.setText("距" + house.schoolName + house.distance + "千米");
            // A new click listener is set on every bind, so a recycled row opens the house it now
            // shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // Type "3" opens the apartment detail screen and type "1" opens the house
                    // detail screen; each receives the house and the school id.
                    if (TextUtils.equals("3", house.type)) {
                        intent = RentApartmentDetailActivity.createIntentFromBean(RentHouseListActivity.this, house,
                                RentHouseListActivity.this.schoolId);
                    } else if (TextUtils.equals("1", house.type)) {
                        intent = RentHouseDetailActivity.newIntent(RentHouseListActivity.this, house,
                                RentHouseListActivity.this.schoolId);
                    }
                    RentHouseListActivity.this.startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {

            @BindView(R.id.iv)
            ImageView iv;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.price)
            TextView price;
            @BindView(R.id.time_hint)
            TextView timeHint;

            /**
             * The generated RentHouseListActivity$Adapter$ViewHolder_ViewBinding fills the four
             * fields from the row view.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
