/*
 * Shows a paged list of houses for sale, with pull-to-refresh and load-more on a list frame.
 * loadData takes a load type (0 first load, 1 pull-to-refresh, 2 load more), moves the shared
 * offset and requests one page of pageSize items on an IO thread. It handles the result on the
 * main thread. A refresh replaces the houses list and a load-more appends to it; each time,
 * showHouses copies houses into the adapter, which builds rows whose prices are drawn in red with
 * larger digits. Tapping a row opens the detail screen for that house's id.
 */
package com.braredex.flight.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.House;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SellHouseListActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.list)
    ListView mList;
    @BindView(R.id.list_view_frame)
    PtrClassicFrameLayout mListViewFrame;
    @BindView(R.id.zzFrameLayout)
    StatusFrameLayout mZzFrameLayout;
    @BindView(R.id.activity_rent_house_list)
    LinearLayout mActivityRentHouseList;


    /**
     * Every row loaded so far, in page order; a refresh clears it and a load-more appends to it.
     * The adapter keeps its own copy.
     */
    public List<House> houses = new ArrayList<>();
    private Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_house_list);
        // Type 0 starts from offset 0 and, unlike type 1, never calls refreshComplete() on the
        // frame.
        refreshData(0);
    }

    @Override
    public String getTitleText() {
        return "精选房产";
    }

    @Override
    public void initView() {
        adapter = new Adapter();

        mList.setAdapter(adapter);
        //下拉刷新
        mListViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData(1);
            }
        });

        //上拉加载
        mListViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                refreshData(2);
            }
        });

    }

    @Override
    public void initData() {
    }

    /**
     * offset is the index of the first item of the page last requested and steps by pageSize.
     * Example: the first load uses offset 0, and two load-mores then use 20 and 40.
     */
    int pageSize = 20;
    int offset;

    @Override
    public void loadData(final int loadType) {

        // Types 0 and 1 both restart at the first page; any other value besides 2 leaves offset
        // unchanged and asks for the same page again.
        if (loadType == 0) {
            offset = 0;
        } else if (loadType == 1) {
            offset = 0;
        } else if (loadType == 2) {
            offset += pageSize;
        }

        // The offset and page size are sent as decimal strings; every other argument is a fixed
        // value.
        apiService.getHouseList("9", String.valueOf(offset),
                String.valueOf(pageSize), "", "", "", "", "",
                "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<List<House>>>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a pull-to-refresh calls refreshComplete() on the frame, on failure
                        // as well as on success.
                        if (loadType == 1) {
                            mListViewFrame.refreshComplete();
                        }
                        if (loadType == 2) {
                            // Undoes the step taken before the request, so the next load-more asks
                            // for the same page: offset 20 moves to 40, the request fails, offset
                            // returns to 20, and the retry requests 40 again.
                            offset -= pageSize;
                            // Passing true keeps load-more available for that retry.
                            mListViewFrame.loadMoreComplete(true);
                        }
                        ToastUtils.showError(e);
                        showErrorView(loadType);
                    }

                    @Override
                    public void onNext(ApiResponse<List<House>> response) {
                        if (loadType == 2) // load more
                        {
                            // More pages are offered only when this page came back full: 20 items
                            // out of 20 keeps load-more on, while 7 turns it off.
                            mListViewFrame.loadMoreComplete(ListUtils.size(response.data) == pageSize);

                            if (response.data != null) {
                                houses.addAll(response.data);
                            }
                            // showContent gets the total count, and showHouses passes the whole
                            // accumulated list to the adapter, not just the new page.
                            showContent(ListUtils.size(houses));
                            showHouses(houses);
                        } else { // refresh
                            if (loadType == 1) {
                                mListViewFrame.refreshComplete();
                            }
                            if (response.data != null) {
                                // The same full-page rule as for load-more decides whether
                                // load-more stays enabled after a refresh.
                                mListViewFrame.setLoadMoreEnable(ListUtils.size(response.data) == pageSize);  //设置是否还有更多数据

                                // Clearing before adding makes a refresh replace the old rows
                                // instead of appending to them.
                                houses.clear();
                                houses.addAll(response.data);
                                showContent(ListUtils.size(houses));
                                showHouses(houses);

                            } else {
                                // With no data, the houses list and the adapter keep whatever they
                                // held before.
                                showContent(0);
                            }
                        }
                    }
                });
    }

    /**
     * Gives the adapter houses, or an empty list when houses is empty; the adapter copies
     * whichever list it gets.
     */
    void showHouses(List<House> houses) {
        if (!ListUtils.isEmpty(houses)) {
            adapter.setItems(houses);
        } else {
            adapter.setItems(Collections.<House>emptyList());
        }
    }

    /**
     * Row adapter with its own items list, so later changes to the activity's houses list don't
     * show until setItems is called again.
     */
    class Adapter extends BaseAdapter {
        private List<House> items = new ArrayList<>();

        public House getItemAt(int position) {
            return items.get(position);
        }

        /**
         * Copies into the adapter's own list; clearing first is harmless because both callers in
         * showHouses pass a different list object. notifyDataSetChanged then redraws the rows.
         */
        public void setItems(List<House> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows get no distinct ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already holds its ViewHolder in its tag, so the view lookups run only
            // when a row is first inflated.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_sell_house_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            House house = getItemAt(position);

            // Glide loads the image into the row's ImageView and shows the placeholder until it
            // arrives. The image is cropped to fill, with no fade, and the original downloaded
            // data is cached on disk.
            Glide.with(mContext).load(house.imageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.loading1).centerCrop().dontAnimate().into(holder.mIv);

            String content;

            // priceText is the currency plus the price. With no currency, price "500" and unit "week":
            // content is "$500/week" and priceText is "$500". Red covers 0..4 and 18dp text covers
            // "500" at 1..4.
            String priceText;
            if (house.currencySymbol == null) {
                content = "$" + house.price + "/" + house.priceUnit;
                priceText = "$" + house.price;
            } else {
                content = house.currencySymbol + house.price + "/" + house.priceUnit;
                priceText = house.currencySymbol + house.price;
            }
            SpannableString ss = new SpannableString(content);
            ForegroundColorSpan priceSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_red));
            // The red span starts where priceText first appears in content, which is index 0
            // because content begins with priceText.
            ss.setSpan(priceSpan, content.indexOf(priceText), content.indexOf(priceText) + priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The size span covers the first occurrence of the price text; the size is in dp
            // because the second argument is true.
            ss.setSpan(new AbsoluteSizeSpan(18, true), content.indexOf(house.price), content.indexOf(house.price) + house.price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.mPrice.setText(ss);
            holder.mName.setText(house.name);
            holder.mIncome.setText(house.income);
            holder.mIncrease.setText(house.increase);

            // The listener is set again on each bind; the detail intent carries the house id.
            final String hid = house.hid;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(SellHouseDetailActivity.createIntent(mContext, hid));
                }
            });

            return convertView;
        }

        /**
         * Holds one row's views; ButterKnife fills the fields from the row view in the
         * constructor.
         */
        class ViewHolder {
            @BindView(R.id.iv)
            ImageView mIv;
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.price)
            TextView mPrice;
            @BindView(R.id.income)
            TextView mIncome;
            @BindView(R.id.increase)
            TextView mIncrease;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
}
