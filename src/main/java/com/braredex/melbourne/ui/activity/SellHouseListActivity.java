/*
 * Shows a paged list of houses for sale and opens the detail screen for the row the user taps.
 * onCreate sets the layout and starts loading with mode 0. The handlers set up in setupList start
 * mode 1 on pull-to-refresh and mode 2 on load-more. loadData moves pageOffset according to the
 * mode, requests one page from mApiService, merges the reply into results, and copies results into
 * the adapter through updateList.
 */
package com.braredex.melbourne.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.chanven.lib.cptr.b_2;
import com.chanven.lib.cptr.c_2;
import com.braredex.melbourne.BaseActivity;
import com.braredex.melbourne.R;
import com.braredex.melbourne.data.Data;
import com.braredex.melbourne.data.RentHouseListResult;
import com.braredex.melbourne.ui.view.ZZFrameLayout;
import com.braredex.melbourne.util.ListUtils;
import com.braredex.melbourne.util.ToastUtils;

import e.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SellHouseListActivity extends BaseActivity {
    /**
     * Every row loaded so far, across all pages. The adapter keeps its own copy, which is
     * refreshed only by updateList.
     */
    public List<RentHouseListResult> results = new LinkedList<>();
    @BindView(R.id.list)
    ListView mList;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.listViewFrame)
    PtrClassicFrameLayout mListViewFrame;
    @BindView(R.id.activity_rent_house_list)
    LinearLayout mActivityRentHouseList;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;

    /**
     * Created in setupList. updateList calls methods on it, so setupList must run before any reply
     * is handled.
     */
    Adapter adapter;
    /**
     * Offset of the most recently requested page. It moves in steps of 20, while pageSize controls
     * how many rows each request asks for.
     */
    int pageOffset = 0;
    int pageSize = 20;

    @Override
    public String getPageTitle() {
        return "精选房产";
    }

    /**
     * A null or empty list becomes an empty list, so the adapter always receives a non-null list
     * and shows no rows in that case.
     */
    void updateList(List<RentHouseListResult> results) {
        if (!ListUtils.isEmpty(results)) {
            adapter.setItems(results);
        } else {
            adapter.setItems(Collections.<RentHouseListResult>emptyList());
        }
    }

    @Override
    public void initViews() {

    }

    // mode: 0 = first load, 1 = pull-to-refresh, 2 = load more
    @Override
    public void loadData(final int mode) {
        // Modes 0 and 1 both restart at offset 0, and mode 2 advances by 20. Any other mode keeps
        // the current offset. For example, a first load followed by two load-mores requests
        // offsets 0, 20 and 40.
        if (mode == 1) {
            pageOffset = 0;
        } else if (mode == 0) {
            pageOffset = 0;
        } else if (mode == 2) {
            pageOffset += 20;
        }
        // Apart from the offset and page size, the request always passes "9" and six empty
        // strings. The offset and size are sent as decimal strings.
        mApiService.getHouseList("9", String.valueOf(pageOffset), String.valueOf(pageSize), "",
                "", "", "", "", "")
                .b(e.g.a_2.b()).a(e.a.b.a_2.a())
                .b(new i_2<Data<List<RentHouseListResult>>>() {
                    @Override
                    public void g_() {
                        onLoadComplete();
                    }

                    @Override
                    public void a_(Data<List<RentHouseListResult>> data) {
                        // Load-more appends to results instead of replacing them. The boolean
                        // passed to mListViewFrame.a is true only when a full page came back; with
                        // pageSize 20, a reply of 7 rows passes false.
                        if (mode == 2) {
                            mListViewFrame.a(ListUtils.size(data.data) == pageSize);
                            // A null data list keeps the current rows but still reports success
                            // with the unchanged count.
                            if (data.data != null) {
                                results.addAll(data.data);
                            }
                            onLoadSuccess(ListUtils.size(results));
                            updateList(results);
                        } else {
                            // For a refresh, mListViewFrame.c() is called before the data is
                            // checked, and the failure path also calls it for mode 1.
                            if (mode == 1) {
                                mListViewFrame.c();
                            }
                            // A non-null page replaces all earlier rows. Load-more stays enabled
                            // only if that page was full.
                            if (data.data != null) {
                                mListViewFrame.setLoadMoreEnable(ListUtils.size(data.data) == pageSize);
                                results.clear();
                                results.addAll(data.data);
                                onLoadSuccess(ListUtils.size(results));
                                updateList(results);
                            } else {
                                // When data is null, results and the adapter keep their old
                                // contents, but the count reported is 0.
                                onLoadSuccess(0);
                            }
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        // When a load-more fails, pageOffset is moved back by 20 so the next
                        // attempt asks for the same page again, for example 40 back to 20. Modes 0
                        // and 1 already reset it to 0.
                        if (mode == 1) {
                            mListViewFrame.c();
                        } else if (mode == 2) {
                            pageOffset -= 20;
                        }
                        ToastUtils.showError(e);
                        onLoadFailed(mode);
                    }
                });
    }

    @Override
    public void setupList() {
        adapter = new Adapter();
        mList.setAdapter(adapter);

        // The pull gesture reloads from the start with mode 1.
        mListViewFrame.setPtrHandler(new b_2() {
            @Override
            public void a(c_2 frame) {
                startLoading(1);
            }
        });
        // Reaching the end of the list fetches the next page with mode 2.
        mListViewFrame.setOnLoadMoreListener(new com.chanven.lib.cptr.b.g() {
            @Override
            public void a() {
                startLoading(2);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_house_list);
        startLoading(0);
    }

    /**
     * Rows are drawn from items, a private copy of the list passed to setItems, so changing
     * results does not affect the displayed rows until updateList runs.
     */
    class Adapter extends BaseAdapter {
        List<RentHouseListResult> items = new ArrayList<>();

        public RentHouseListResult getResult(int position) {
            return items.get(position);
        }

        /**
         * Replaces the contents and calls notifyDataSetChanged so the ListView redraws with the
         * new row count.
         */
        public void setItems(List<RentHouseListResult> results) {
            items.clear();
            items.addAll(results);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getResult(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and binds a holder only when there is no recycled view; a recycled view
            // reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_sell_house_list,
                        null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final RentHouseListResult result = getResult(position);

            // Glide loads result.thumburl into the row image, using DiskCacheStrategy.SOURCE for
            // disk caching.
            Glide.with(mContext).load(result.thumburl).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .a(R.drawable.loading4)
                    .a().d().into(holder.mIv);
            String priceStr,priceText;
            // If sign is null, "$" is used as the currency prefix. Example: price "500" and unit
            // "week" give priceStr "$500" and priceText "$500/week".
            if(result.sign==null){
                 priceStr="$"+result.price;
                 priceText="$"+result.price+"/"+result.unit;
            }else {
                priceStr=result.sign+result.price;
                priceText=result.sign+result.price+"/"+result.unit;
            }
            SpannableString spannableString=new SpannableString(priceText);
            ForegroundColorSpan priceColor=new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.text_red));
            // Colours the prefix and price text_red. In the example, priceStr starts at index 0,
            // so the span covers characters 0 to 4 ("$500") and leaves "/week" uncoloured.
            spannableString.setSpan(priceColor, priceText.indexOf(priceStr),priceText.indexOf(priceStr)+priceStr.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan ab1=new AbsoluteSizeSpan(18,true);
            // Sets only the number to 18 dip, since the true argument means dip units. In the
            // example, "500" begins at index 1, so the span covers characters 1 to 4.
            spannableString.setSpan(ab1,priceText.indexOf(result.price),priceText.indexOf(result.price)+result.price.length(),spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mPrice.setText(spannableString);
            holder.mName.setText(result.title);
            // The fields named income and increase actually show the school name and the distance.
            holder.mIncome.setText(result.schoolname);
            holder.mIncrease.setText(result.distance);

            // A new listener is attached on every bind, so a recycled row opens the hid of the
            // item it currently shows rather than the item it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(SellHouseDetailActivity.createIntent
                            (mContext, result.hid));
                }
            });
            return convertView;
        }

        /**
         * Holds one row's five views. The constructor fills them through ButterKnife from the
         * inflated row view.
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
