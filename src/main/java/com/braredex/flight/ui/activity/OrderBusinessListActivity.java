/*
 * Shows a paged list of rental orders with pull-to-refresh and load-more, and lets the user narrow
 * it to a city or school found by a live search. loadData turns a mode into a page offset. Modes 0
 * (onCreate) and 1 (pull-down, search cancel, any filter pick) restart at offset 0 and replace the
 * orders, and mode 2 (load-more) moves on one page and appends. Typing queries cities and schools
 * into two suggestion lists. Picking one, or tapping a #school# span in an order's text, sets the
 * shared category and categoryValue filter before the reload. refreshData is called with the same
 * mode numbers that loadData handles.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import autolinklibrary.AutoLinkMode;
import autolinklibrary.AutoLinkOnClickListener;
import autolinklibrary.AutoLinkTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.Directory;
import com.braredex.flight.model.FindOrder;
import com.braredex.flight.ui.view.ExpandedListView;
import com.braredex.flight.ui.view.SearchBackground;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.StringUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class OrderBusinessListActivity extends BaseActivity {

    /**
     * Carries no extras, so category and categoryValue start as empty strings.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, OrderBusinessListActivity.class);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Inflates the header that holds the back and search controls, attaches the order, city and
     * school adapters, and wires refresh, load-more and the live search field.
     */
    @Override
    public void initView() {
        orderAdapter = new OrderAdapter();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.activity_order_business_list_header, null);
        searchBack = (ImageView) layout.findViewById(R.id.search_back);
        searchTv = (TextView) layout.findViewById(R.id.search_tv);
        // The header goes in before setAdapter, the order older ListView versions require. It
        // shifts list positions by one, but rows handle their own clicks in getView, so the offset
        // never reaches an item lookup.
        mList.addHeaderView(layout);
        mList.setAdapter(orderAdapter);
        cityAdapter = new CityAdapter();
        mSpokenList.setAdapter(cityAdapter);
        schoolAdapter = new SchoolAdapter();
        mCustomerList.setAdapter(schoolAdapter);
        searchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search overlay opens only here; the cancel button or a suggestion pick
                // closes it.
                mSearchLayout.setVisibility(View.VISIBLE);
            }
        });
        mListViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down reloads from offset 0 with the current filter.
                refreshData(1);
            }
        });
        mListViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more asks for the page after the ones already shown.
                refreshData(2);
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only plain spaces are removed, so "a b" searches as "ab". Text made only of
                // spaces becomes empty, which hides the suggestions and sends no request.
                keyword = s.toString().replace(" ", "");
                if (TextUtils.isEmpty(keyword)) {
                    mSearchScroll.setVisibility(View.GONE);
                } else {
                    mSearchScroll.setVisibility(View.VISIBLE);
                    // Each change with a non-empty keyword sends its own request. Results arrive
                    // on the main thread and update the two suggestion lists and the no-data
                    // layout.
                    accountApi.searchCitySchool(keyword)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ApiResponse<Directory>>() {

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onNext(ApiResponse<Directory> response) {
                                    // Cities fill the city list and schools fill the school
                                    // list. A hidden list keeps its old items until the next
                                    // non-empty result.
                                    if (!ListUtils.isEmpty(response.data.cities)) {
                                        mSpokenList.setVisibility(View.VISIBLE);
                                        cityAdapter.setItems(response.data.cities);
                                    } else {
                                        mSpokenList.setVisibility(View.GONE);
                                    }

                                    if (!ListUtils.isEmpty(response.data.schools)) {
                                        mCustomerList.setVisibility(View.VISIBLE);
                                        schoolAdapter.setItems(response.data.schools);
                                    } else {
                                        mCustomerList.setVisibility(View.GONE);
                                    }

                                    // The consult layout appears only when both lists came back
                                    // empty, and its button then calls openAdvisory.
                                    if (ListUtils.isEmpty(response.data.cities) && ListUtils.isEmpty(response.data.schools)) {
                                        mNoDataLayout.setVisibility(View.VISIBLE);
                                        mAdvisory.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                openAdvisory();
                                            }
                                        });
                                    } else {
                                        mNoDataLayout.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed search only shows a toast, and the suggestion lists
                                    // keep what they showed before.
                                    ToastUtils.showError(e);
                                }
                            });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

    }

    private OrderAdapter orderAdapter;

    /**
     * Keeps its own copy of the orders. setItems clears and refills the internal list, so later
     * changes to the list passed in do not show until the next setItems.
     */
    class OrderAdapter extends BaseAdapter {
        List<FindOrder> items = new ArrayList<>();

        /**
         * Out-of-range positions yield null rather than throwing.
         */
        public FindOrder getItemAt(int i) {
            if (i >= 0 && i < getCount()) {
                return items.get(i);
            }
            return null;
        }

        public void setItems(List<FindOrder> objects) {
            items.clear();
            items.addAll(objects);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ListUtils.size(items);
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so item ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A fresh row is inflated and its holder is stored as the tag. A recycled row reuses
            // that holder and is rebound below.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.order_business_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final FindOrder order = getItemAt(position);
            holder.mFindName.setText(order.name);
            // The first character of the string StringUtils.hash returns for the name picks one of
            // three avatar images per gender. For example, gender "2" with a first character "c"
            // shows find_woman_order2. A first character outside 1–9 and a–f falls back to the
            // same image as 1–5.
            String hash = StringUtils.hash(order.name);
            String first = hash.substring(0, 1);
            // Genders "0" and "3" get no sex icon and the same fixed image. Genders "1" and "2"
            // show a sex icon and a hash-chosen avatar.
            if ("0".equals(order.gender)) {
                holder.mFindSexIcon.setVisibility(View.GONE);
                holder.mFindOrderIcon.setImageResource(R.drawable.ic_agree);
            } else if ("1".equals(order.gender)) {
                holder.mFindSexIcon.setVisibility(View.VISIBLE);
                holder.mFindSexIcon.setImageResource(R.drawable.icon_delete_circle);
                if ("1".equals(first) || "2".equals(first) || "3".equals(first) || "4".equals(first) || "5".equals(first)) {
                    holder.mFindOrderIcon.setImageResource(R.drawable.find_flight);
                } else if ("6".equals(first) || "7".equals(first) || "8".equals(first) || "9".equals(first) || "a".equals(first)) {
                    holder.mFindOrderIcon.setImageResource(R.drawable.find_man_order1);
                } else if ("b".equals(first) || "c".equals(first) || "d".equals(first) || "e".equals(first) || "f".equals(first)) {
                    holder.mFindOrderIcon.setImageResource(R.drawable.find_man_order2);
                } else {
                    holder.mFindOrderIcon.setImageResource(R.drawable.find_flight);
                }
            } else if ("2".equals(order.gender)) {
                holder.mFindSexIcon.setVisibility(View.VISIBLE);
                holder.mFindSexIcon.setImageResource(R.drawable.icon_wechat);
                if ("1".equals(first) || "2".equals(first) || "3".equals(first) || "4".equals(first) || "5".equals(first)) {
                    holder.mFindOrderIcon.setImageResource(R.drawable.find_tianjin_company);
                } else if ("6".equals(first) || "7".equals(first) || "8".equals(first) || "9".equals(first) || "a".equals(first)) {
                    holder.mFindOrderIcon.setImageResource(R.drawable.find_woman_order1);
                } else if ("b".equals(first) || "c".equals(first) || "d".equals(first) || "e".equals(first) || "f".equals(first)) {
                    holder.mFindOrderIcon.setImageResource(R.drawable.find_woman_order2);
                } else {
                    holder.mFindOrderIcon.setImageResource(R.drawable.find_tianjin_company);
                }
            } else if ("3".equals(order.gender)) {
                holder.mFindSexIcon.setVisibility(View.GONE);
                holder.mFindOrderIcon.setImageResource(R.drawable.ic_agree);
            }
            holder.mFindSchool.setText(order.school);
            // Glide loads the avatar URL as a bitmap into the row's image view, tied to the
            // activity context.
            Glide.with(mContext)
                    .load(order.avatarUrl)
                    .asBitmap()
                    .into(holder.mIv);
            // rentType 1 to 4 picks the price unit: day, week, month or year. The school name is
            // wrapped in # marks so the custom regex in setupAutoLink makes it a tappable span,
            // and the trailing URL becomes a second link.
            if ("1".equals(order.rentType)) {
                setupAutoLink(holder.mTv, mContext, "我在#" + order.schoolName + "#订了1套" + order.roomType + "，租期从" + order.startDate + "到" + order.endDate + "，租金:" + order.price + order.currency + "/日，坐等被撩http://www.rental.example", order.schoolName, order.houseId, order.schoolId, order.schoolKey);
            } else if ("2".equals(order.rentType)) {
                setupAutoLink(holder.mTv, mContext, "我在#" + order.schoolName + "#订了1套" + order.roomType + "，租期从" + order.startDate + "到" + order.endDate + "，租金:" + order.price + order.currency + "/周，坐等被撩http://www.rental.example", order.schoolName, order.houseId, order.schoolId, order.schoolKey);
            } else if ("3".equals(order.rentType)) {
                setupAutoLink(holder.mTv, mContext, "我在#" + order.schoolName + "#订了1套" + order.roomType + "，租期从" + order.startDate + "到" + order.endDate + "，租金:" + order.price + order.currency + "/月，坐等被撩http://www.rental.example", order.schoolName, order.houseId, order.schoolId, order.schoolKey);
            } else if ("4".equals(order.rentType)) {
                setupAutoLink(holder.mTv, mContext, "我在#" + order.schoolName + "#订了1套" + order.roomType + "，租期从" + order.startDate + "到" + order.endDate + "，租金:" + order.price + order.currency + "/年，坐等被撩http://www.rental.example", order.schoolName, order.houseId, order.schoolId, order.schoolKey);
            }
            // A tap anywhere on the row opens the apartment detail for this order's house and
            // school ids. order is final, so the listener keeps this row's values.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(RentApartmentDetailActivity.createIntent(mContext, order.houseId, order.schoolId));
                }
            });
            return convertView;
        }
    }

    /**
     * Holds one order row's views. ButterKnife.bind fills all six fields through the generated
     * binding, and each field is a required binding.
     */
    public static class ViewHolder {
        @BindView(R.id.right_icon)
        ImageView mFindOrderIcon;

        @BindView(R.id.actions)
        TextView mFindName;

        @BindView(R.id.icon_group)
        TextView mFindSchool;

        @BindView(R.id.end_padder)
        ImageView mFindSexIcon;

        @BindView(R.id.tv_info5)
        AutoLinkTextView mTv;

        @BindView(R.id.iv)
        ImageView mIv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Header controls set in initView. searchTv also serves as the label that shows the active
     * search text.
     */
    private ImageView searchBack;
    private TextView searchTv;

    /**
     * Turns the order text into links by enabling and tinting URLs and #...# spans, then routes
     * clicks by mode. A URL click opens the apartment detail, and a # span click filters the list
     * to that school. This runs for every bound row, so each call sets the text and listener with
     * that row's values.
     */
    public void setupAutoLink(AutoLinkTextView tv, Context context, String data, final String schoolName, final String houseId, final String schoolId, final String schoolKey) {
        tv.addAutoLinkMode(AutoLinkMode.MODE_URL, AutoLinkMode.MODE_CUSTOM);
        // The lazy pattern takes the shortest text between two # marks: "我在#ABC#订了" yields the
        // span "#ABC#". Text with no closing # gives no span.
        tv.setCustomRegex("#([^#]+?)#");
        tv.setPhoneModeColor(ContextCompat.getColor(context, R.color.text_black));
        tv.setUrlModeColor(ContextCompat.getColor(context, R.color.c_00a699));
        tv.setCustomModeColor(ContextCompat.getColor(context, R.color.c_00a699));
        tv.setEmailModeColor(ContextCompat.getColor(context, R.color.text_black));
        tv.setMentionModeColor(ContextCompat.getColor(context, R.color.text_black));

        tv.setAutoLinkText(data);
        tv.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
            @Override
            public void onAutoLinkTextClick(AutoLinkMode mode, String matchedText) {
                switch (mode) {
                    case MODE_URL:
                        startActivity(RentApartmentDetailActivity.createIntent(mContext, houseId, schoolId));
                        break;
                    case MODE_CUSTOM:
                        // The hashtag filter uses the literal category "school" with the order's
                        // schoolKey. The school suggestion instead uses the school's own code.
                        category = "school";
                        categoryValue = schoolKey;
                        keyword = schoolName;
                        searchTv.setText(schoolName);
                        // Restarts at offset 0, so the filtered list replaces the old one.
                        refreshData(1);
                        break;
                }
            }
        });
    }

    @BindView(R.id.spoken_list)
    ExpandedListView mSpokenList;

    @BindView(R.id.customer_list)
    ExpandedListView mCustomerList;

    @BindView(R.id.zzFrameLayout)
    StatusFrameLayout mZzFrameLayout;

    @BindView(R.id.list_view_frame)
    PtrClassicFrameLayout mListViewFrame;

    @BindView(R.id.list)
    ListView mList;

    @BindView(R.id.more_search)
    LinearLayout mNoDataLayout;

    @BindView(R.id.gray_layout)
    View mGrayLayout;

    /**
     * Every order fetched so far for the current filter. Modes 0 and 1 replace it, and mode 2
     * appends the new page.
     */
    public List<FindOrder> orders = new LinkedList<>();

    /**
     * Closing the search shows the typed text as the header label but leaves category and
     * categoryValue alone. The reload therefore uses the last picked filter, or none.
     */
    @OnClick(R.id.search_cancel)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                mNoDataLayout.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.GONE);
                searchTv.setText(mSearchEt.getText().toString());

                // Hide the soft keyboard
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when the input manager reports an active input; the
                // search field's window token names the window.
                if (inputManager != null && inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
                }

                refreshData(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_business_list);
        // The first page loads as mode 0, before any pull or search.
        refreshData(0);
    }

    /**
     * offset counts orders, not pages: with pageSize 20, successive load-mores ask for offsets 20,
     * 40 and 60.
     */
    int offset = 0;
    int pageSize = 20;
    /**
     * Holds the latest page as received, before it is merged into orders.
     */
    public List<FindOrder> pageOrders;

    @Override
    public void loadData(final int mode) {
        // Modes 0 and 1 both restart at 0, and any other mode value leaves offset unchanged.
        if (mode == 0) {
            offset = 0;
        } else if (mode == 1) {
            offset = 0;
        } else if (mode == 2) {
            offset = offset + pageSize;
        }
        // Sends offset, page size and the category filter pair, and delivers the result on the
        // main thread.
        addSubscription(accountApi
                .searchOrderBusiness(offset, pageSize, category, categoryValue, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<List<FindOrder>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ApiResponse<List<FindOrder>> response) {
                        pageOrders = response.data;
                        if (mode == 2) {
                            // A full page signals that more may follow: 20 of 20 keeps load-more
                            // going, and 13 of 20 ends it.
                            mListViewFrame.loadMoreComplete(ListUtils.size(pageOrders) == pageSize);
                            orders.addAll(pageOrders);
                            showContent(ListUtils.size(orders));
                            showOrders(orders);
                        } else {
                            if (mode == 1) {
                                // Only a pull-triggered refresh calls refreshComplete(); mode 0
                                // comes from onCreate without a pull.
                                mListViewFrame.refreshComplete();
                            }
                            // The same full-page test decides whether load-more is offered after a
                            // fresh first page.
                            mListViewFrame.setLoadMoreEnable(ListUtils.size(pageOrders) == pageSize);
                            // Clearing before adding makes a reload or a new filter replace the
                            // list instead of stacking on it.
                            orders.clear();
                            orders.addAll(pageOrders);
                            showContent(ListUtils.size(orders));
                            showOrders(orders);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Mirrors the success path, so refreshComplete() runs for mode 1 even when
                        // the request fails; mode 2 gives back its offset and ends the load-more.
                        if (mode == 1) {
                            mListViewFrame.refreshComplete();
                        } else if (mode == 2) {
                            // For example, a failed load at offset 40 drops back to 20, so the
                            // next load-more asks for 40 again. loadMoreComplete(true) keeps
                            // load-more available for that retry.
                            offset = offset - pageSize;
                            mListViewFrame.loadMoreComplete(true);
                        }
                        showErrorView(mode);
                        ToastUtils.showError(e);
                    }
                }));
    }

    /**
     * An empty list clears the rows through an immutable empty list. Otherwise the adapter copies
     * the given list into its own.
     */
    void showOrders(List<FindOrder> subList) {
        if (!ListUtils.isEmpty(subList)) {
            orderAdapter.setItems(subList);
        } else {
            orderAdapter.setItems(Collections.<FindOrder>emptyList());
        }
    }

    /**
     * category and categoryValue form the filter pair sent with every order request, and both
     * start empty. A city pick sets code and name, a school pick sets code and schoolKey, and a
     * hashtag tap sets "school" and schoolKey.
     */
    public String category = "";
    public String categoryValue = "";
    /**
     * keyword holds the space-stripped search text or the tapped school name. It is what the
     * header label shows after a suggestion pick.
     */
    public String keyword = "";
    public CityAdapter cityAdapter;


    public SchoolAdapter schoolAdapter;

    /**
     * CityViewHolder and SchoolViewHolder bind the same three views from
     * order_business_serach_item.
     */
    public static class CityViewHolder {
        @BindView(R.id.find_order_icon)
        TextView mSearchType;
        @BindView(R.id.find_name)
        TextView mSearchCountry;
        @BindView(R.id.find_school)
        TextView mSearchAddress;

        public CityViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class SchoolViewHolder {
        @BindView(R.id.find_order_icon)
        TextView mSearchType;
        @BindView(R.id.find_name)
        TextView mSearchCountry;
        @BindView(R.id.find_school)
        TextView mSearchAddress;

        SchoolViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @BindView(R.id.more_cancle)
    TextView mAdvisory;

    @BindView(R.id.search_scroll)
    ScrollView mSearchScroll;

    @BindView(R.id.search_cancel)
    TextView mSearchCancel;

    @BindView(R.id.search_et)
    EditText mSearchEt;

    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;

    @BindView(R.id.search_bg)
    SearchBackground mSearchBg;

    @BindView(R.id.des)
    TextView mDes;

    @BindView(R.id.more_record)
    ImageView mBg;

    @BindView(R.id.more_record_rules)
    TextView mAdvisoryTxt;

    /**
     * Shows city results under a city label, and picking one filters the orders by that
     * city.
     */
    class CityAdapter extends BaseAdapter {
        List<Directory.Airline> items = new ArrayList<>();

        public void setItems(List<Directory.Airline> subList) {
            items.clear();
            items.addAll(subList);
            notifyDataSetChanged();
        }

        public Directory.Airline getItemAt(int i) {
            if (i >= 0 && i < getCount()) {
                return items.get(i);
            }
            return null;
        }

        @Override
        public int getCount() {
            return ListUtils.size(items);
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final CityViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.order_business_serach_item, null);
                holder = new CityViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }
            final Directory.Airline city = getItemAt(position);
            // Only row 0 shows the "城市" heading. Other rows hide it explicitly because a recycled
            // view may have been row 0 before.
            if (position == 0) {
                holder.mSearchType.setVisibility(View.VISIBLE);
                holder.mSearchType.setText("城市");
            } else {
                holder.mSearchType.setVisibility(View.GONE);
            }
            holder.mSearchAddress.setText(city.shortName);
            holder.mSearchAddress.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camera, 0, 0, 0);
            holder.mSearchCountry.setText(city.country);
            // A pick sets the city filter, reloads from offset 0 and closes the search overlay.
            // The header then shows the typed keyword, not the city name.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    category = city.code;
                    categoryValue = city.name;
                    refreshData(1);
                    mSearchLayout.setVisibility(View.GONE);
                    searchTv.setText(keyword);
                }
            });
            return convertView;
        }
    }

    /**
     * Shows school results under a school label, and picking one filters the orders by that
     * school.
     */
    class SchoolAdapter extends BaseAdapter {
        List<Directory.Airport> items = new ArrayList<>();

        public void setItems(List<Directory.Airport> subList) {
            items.clear();
            items.addAll(subList);
            notifyDataSetChanged();
        }

        public Directory.Airport getItemAt(int i) {
            if (i >= 0 && i < getCount()) {
                return items.get(i);
            }
            return null;
        }

        @Override
        public int getCount() {
            return ListUtils.size(items);
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final SchoolViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.order_business_serach_item, null);
                holder = new SchoolViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SchoolViewHolder) convertView.getTag();
            }
            final Directory.Airport university = getItemAt(position);
            // As with cities, only the first row shows the "学校" heading, and other rows hide it in
            // case they were recycled from row 0.
            if (position == 0) {
                holder.mSearchType.setVisibility(View.VISIBLE);
                holder.mSearchType.setText("学校");
            } else {
                holder.mSearchType.setVisibility(View.GONE);
            }
            // The main line of each row is the school's name.
            holder.mSearchAddress.setText(university.schoolName);
            holder.mSearchAddress.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_robot_avatar, 0, 0, 0);
            holder.mSearchCountry.setText(university.country);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The school filter pairs the school's code with its schoolKey, then reloads
                    // and closes the overlay like a city pick.
                    category = university.code;
                    categoryValue = university.schoolKey;
                    refreshData(1);
                    mSearchLayout.setVisibility(View.GONE);
                    searchTv.setText(keyword);
                }
            });
            return convertView;
        }
    }
}
