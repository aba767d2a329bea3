/*
 * Shows a promotion income screen: a list header with balance, total income, paid, unpaid and
 * associated-user figures above a paged order list, plus a search panel of matching transactions
 * and associated users. loadData requests one page of orders by offset and size, keeps the
 * response in promotionData and the rows gathered so far in orders, then redraws the header and
 * passes orders to PromotionOrderAdapter. Modes 0 and 1 restart at offset 0 and replace orders,
 * while mode 2 moves the offset on by pageSize and appends. Typing in the search field queries
 * customers and fills TransactionAdapter and AssociatedUserAdapter, and the more button opens a
 * popup leading to search and withdrawal pages.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.TravelDetail;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.CapitalCard;
import com.braredex.flight.model.ContactSearchResult;
import com.braredex.flight.model.PromotionIncomeData;
import com.braredex.flight.ui.view.ExpandedListView;
import com.braredex.flight.ui.view.SearchBackground;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.DateUtils;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class PromotionIncomeActivity extends BaseActivity {

    /**
     * Builds a plain Intent with no extras; the screen fetches all of its data itself once
     * created.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, PromotionIncomeActivity.class);
    }

    /**
     * Also serves as the parent passed to the inflater for the more-info popup layout, so that
     * layout's root gets layout params without being attached here.
     */
    @BindView(R.id.zzFrameLayout) StatusFrameLayout zzFrameLayout;
    /**
     * Dim layer shown when the more-info popup opens and hidden again by the popup's dismiss
     * listener, so it stays in step with the popup however the popup closes.
     */
    @BindView(R.id.grayLayout) View grayLayout;
    /**
     * Latest response body from loadData, replaced on every successful page, load-more pages
     * included. It is null until the first load succeeds. The withdraw handler reads its balance,
     * so a withdrawal needs a loaded response first.
     */
    public PromotionIncomeData promotionData;

    /**
     * Offset of the most recently requested page. Modes 0 and 1 reset it to 0, mode 2 adds
     * pageSize before the request, and a failed mode-2 request subtracts pageSize again. Example:
     * after two load-mores it is 40. A third load-more sets it to 60, and if that request fails it
     * drops back to 40, so the next try asks for offset 60 again.
     */
    int pageOffset = 0;
    /**
     * Rows asked for per page. A page that returns exactly this many rows keeps load-more
     * available. A shorter page, say 7 rows of 20, marks the end of the list.
     */
    int pageSize = 20;
    private PromotionOrderAdapter orderAdapter;

    @BindView(R.id.listview) ListView list;
    @BindView(R.id.listview_frame) PtrClassicFrameLayout listViewFrame;
    /**
     * These are filled in initViews through findViewById on the inflated header, so all of them
     * are null until initViews has run.
     */
    private ImageButton backButton;
    private ImageView moreButton;
    private TextView totalIncomeText;
    private TextView paidText;
    private TextView unpaidText;
    private TextView associatedUsersText;
    private TextView balanceText;
    private TextView emptyHintText;
    private Button withdrawButton;

    /**
     * Every order row loaded so far, across pages. PromotionOrderAdapter.setItems copies the rows
     * into its own list, so changes here only show after showOrders is called again.
     */
    public List<PromotionIncomeData.OrderItem> orders = new LinkedList<>();
    @BindView(R.id.search_bg) SearchBackground mSearchBg;
    @BindView(R.id.search_et) EditText mSearchEt;
    @BindView(R.id.search_cancel) TextView mSearchCancel;
    @BindView(R.id.spoken_list) ExpandedListView mSpokenList;
    @BindView(R.id.customer_list) ExpandedListView mCustomerList;
    @BindView(R.id.default_page_bg) ImageView mBg;
    @BindView(R.id.default_page_hint) TextView mDes;
    @BindView(R.id.advisory) TextView mAdvisory;
    @BindView(R.id.advisory_txt) TextView mAdvisoryTxt;
    @BindView(R.id.search_scroll) ScrollView mSearchScroll;
    @BindView(R.id.search_layout) LinearLayout mSearchLayout;
    @BindView(R.id.no_data) LinearLayout mNoDataLayout;
    /**
     * Both are created in initViews and filled from the search results handled in onTextChanged.
     */
    public TransactionAdapter transactionAdapter;
    public AssociatedUserAdapter associatedUserAdapter;

    /**
     * Replaces the order list's contents and toggles the empty hint in the header. An empty list
     * shows the hint and clears the adapter with Collections.emptyList(), so rows from an earlier
     * load do not remain. It needs initViews to have created orderAdapter and found emptyHintText.
     */
    void showOrders(List<PromotionIncomeData.OrderItem> orders) {
        if (!ListUtils.isEmpty(orders)) {
            emptyHintText.setVisibility(View.GONE);
            orderAdapter.setItems(orders);
        } else {
            emptyHintText.setVisibility(View.VISIBLE);
            orderAdapter.setItems(Collections.emptyList());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_income);
        // Mode 0 matches loadData's branch that resets pageOffset and replaces orders without
        // ending a pull-to-refresh gesture.
        refreshData(0);
    }

    /**
     * Only the search cancel button is handled. Setting the text to empty also runs the
     * TextWatcher with empty input, which hides mSearchScroll. Cancelling therefore hides the
     * no-data view, the search layout and the results panel together, and then dismisses the
     * keyboard.
     */
    @OnClick public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                mNoDataLayout.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.GONE);
                mSearchEt.setText("");
                // getSystemService may return null, hence the check before isActive and
                // hideSoftInputFromWindow. The window token of mSearchEt tells the manager which
                // window's keyboard to hide.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // 得到InputMethodManager的实例
                if (imm != null) {
                    if (imm.isActive()) {
                        // 如果开启
                        imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);// 隐藏键盘
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews() {
        // The adapter must exist before setAdapter below, and before the first response from
        // loadData calls showOrders.
        orderAdapter = new PromotionOrderAdapter();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout attributes are not applied. The view is
        // then used only as a ListView header, which scrolls together with the order rows.
        View headerView = inflater.inflate(R.layout.promotion_income_header, null);
        backButton = (ImageButton) headerView.findViewById(R.id.back);
        moreButton = (ImageView) headerView.findViewById(R.id.iv);
        totalIncomeText = (TextView) headerView.findViewById(R.id.booking);
        paidText = (TextView) headerView.findViewById(R.id.close_btn);
        unpaidText = (TextView) headerView.findViewById(R.id.income_balance);
        associatedUsersText = (TextView) headerView.findViewById(R.id.apply_withdraw);
        balanceText = (TextView) headerView.findViewById(R.id.tv_house_detail);
        emptyHintText = (TextView) headerView.findViewById(R.id.all_income);
        withdrawButton = (Button) headerView.findViewById(R.id.tv_rent_price);

        // The header is added before setAdapter, because on older platform versions a ListView
        // only accepts header views added before its adapter is set. With a header present, the
        // ListView still passes adapter positions to getView, so position 0 of orderAdapter is the
        // first order.
        list.addHeaderView(headerView);
        list.setAdapter(orderAdapter);

        // Both search adapters stay empty until the first search result arrives. mSpokenList shows
        // transactions and mCustomerList shows associated users.
        transactionAdapter = new TransactionAdapter();
        mSpokenList.setAdapter(transactionAdapter);
        associatedUserAdapter = new AssociatedUserAdapter();
        mCustomerList.setAdapter(associatedUserAdapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                // A new popup is built on each tap. Inflating against zzFrameLayout with
                // attachToRoot false gives the root its layout params but leaves it unattached, so
                // the PopupWindow can own it.
                View contentView = getLayoutInflater().inflate(R.layout.layout_more_info, zzFrameLayout, false);
                TextView searchEntry = (TextView) contentView.findViewById(R.id.multi_choice_lv);
                TextView withdrawRecordsEntry = (TextView) contentView.findViewById(R.id.time_range_layout);
                TextView withdrawRulesEntry = (TextView) contentView.findViewById(R.id.range_bar_go);
                TextView cancelEntry = (TextView) contentView.findViewById(R.id.range_bar_return);

                // The last argument makes the popup focusable, so it takes touch and back-key
                // input. MATCH_PARENT width and WRAP_CONTENT height make it as wide as the screen
                // and as tall as its content.
                final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // A background drawable is set because on older platform versions a PopupWindow
                // without one ignores outside touches and the back key, which would leave
                // setOutsideTouchable with no effect.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
                popupWindow.setAnimationStyle(R.style.popwin_animation);
                // Shown against the decor view at the bottom. grayLayout becomes visible right
                // after, and the dismiss listener below hides it, so outside taps, the back key,
                // search and cancel all restore the screen.
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                grayLayout.setVisibility(View.VISIBLE);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        grayLayout.setVisibility(View.GONE);
                    }
                });

                searchEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first runs onDismiss, which hides grayLayout, before the
                        // search layout appears.
                        popupWindow.dismiss();
                        mSearchLayout.setVisibility(View.VISIBLE);
                    }
                });

                // Unlike the search and cancel entries, this entry and the rules entry start their
                // activity without dismissing the popup, so the popup is still showing when the
                // user returns.
                withdrawRecordsEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转提现记录
                        startActivity(WithdrawalsRecordActivity.createIntent(context));
                    }
                });

                withdrawRulesEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转提现规则
                        startActivity(WithdrawalsRecordRulesActivity.createIntent(context));
                    }
                });

                cancelEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
            }
        });

        // Withdrawal first asks for the saved cards, and the loading indicator stays up until
        // onError or onCompleted. The request runs on the io scheduler and its callbacks run on
        // the main thread, so the callbacks can touch views.
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                showLoading();
                apiService.getMyCards()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ApiResponse<List<CapitalCard>>>() {
                            // onNext only forwards to openWithdrawOrAddWay(response), which holds the branching.
                            @Override public void onNext(ApiResponse<List<CapitalCard>> apiResponse) {
                                openWithdrawOrAddWay(apiResponse);
                            }

                            @Override public void onError(Throwable e) {
                                // The loading dialog is hidden both here and in onCompleted, so it
                                // does not stay up after a failed request.
                                hideLoading();
                                ToastUtils.showError(e);
                            }

                            @Override public void onCompleted() {
                                hideLoading();
                            }

                            // With at least one card, this opens the apply page with the current
                            // balance as text and the cards copied into a new ArrayList. With no
                            // cards, it opens the page for adding a withdrawal method. It reads
                            // promotionData, so a loaded response must exist.
                            public void openWithdrawOrAddWay(ApiResponse<List<CapitalCard>> response) {
                                if (ListUtils.size(response.data) > 0) {
                                    startActivity(PromotionApplyWithdrawActivity.createIntent(
                                            context, String.valueOf(promotionData.balance), new ArrayList<>(response.data)
                                    ));
                                } else {
                                    startActivity(new Intent(context, PromotionAddWithdrawWayActivity.class));
                                }
                            }
                        });
            }
        });

        paidText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                startActivity(PromotionTransactionListActivity.createIntent(context));
            }
        });

        unpaidText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                startActivity(PromotionUnpayListActivity.createIntent(context));
            }
        });

        associatedUsersText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                startActivity(AssociatedUsersActivity.newIntent(context));
            }
        });

        // Mode 1 matches the branch in loadData that restarts from offset 0 and calls
        // listViewFrame.refreshComplete() when it finishes.
        listViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData(1);
            }
        });

        // Load-more passes mode 2, so loadData moves pageOffset on by pageSize before asking for
        // the next page and appends the result to orders.
        listViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void loadMore() {
                refreshData(2);
            }
        });

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped before both the empty check and the query. Example: typing "
                // " hides the results panel without a request, and "13 8" searches for "138".
                String input = s.toString().replace(" ", "");
                if (TextUtils.isEmpty(input)) {
                    mSearchScroll.setVisibility(View.GONE);
                } else {
                    mSearchScroll.setVisibility(View.VISIBLE);
                    // A request is sent for every change with non-empty input. Each response
                    // updates the panels when it arrives, so the lists show whichever response
                    // came back last.
                    accountApi.searchCustomer(input)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ApiResponse<ContactSearchResult>>() {
                                @Override public void onNext(ApiResponse<ContactSearchResult> apiResponse) {
                                    showSearchResults(apiResponse);
                                }

                                // Each section is shown only when its list is non-empty, and a
                                // hidden section keeps its adapter's previous items. The no-data
                                // layout appears only when both lists are empty, and then the
                                // advisory text is set to call openAdvisory. response.data must be
                                // non-null here.
                                public void showSearchResults(ApiResponse<ContactSearchResult> response) {
                                    if (!ListUtils.isEmpty(response.data.transactions)) {
                                        mSpokenList.setVisibility(View.VISIBLE);
                                        transactionAdapter.setItems(response.data.transactions);
                                    } else {
                                        mSpokenList.setVisibility(View.GONE);
                                    }
                                    if (!ListUtils.isEmpty(response.data.associatedUsers)) {
                                        mCustomerList.setVisibility(View.VISIBLE);
                                        associatedUserAdapter.setItems(response.data.associatedUsers);
                                    } else {
                                        mCustomerList.setVisibility(View.GONE);
                                    }
                                    if (ListUtils.isEmpty(response.data.transactions) && ListUtils.isEmpty(response.data.associatedUsers)) {
                                        mNoDataLayout.setVisibility(View.VISIBLE);
                                        mAdvisory.setOnClickListener(new View.OnClickListener() {
                                            @Override public void onClick(View view) {
                                                openAdvisory();
                                            }
                                        });
                                    } else {
                                        mNoDataLayout.setVisibility(View.GONE);
                                    }
                                }

                                // A failed search only shows a toast; the panels keep whatever
                                // they showed before.
                                @Override public void onError(Throwable e) {
                                    ToastUtils.showError(e);
                                }

                                @Override public void onCompleted() {

                                }
                            });

                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Subscribe
    public void applyWithDrawSuccessEvent(TravelDetail event) {
        refreshData(0);
    }

    /**
     * Picks the page offset from mode, requests that page, and on success rebuilds orders and the
     * header. Mode 0 loads the first or reloaded page, mode 1 is a pull-to-refresh, and mode 2 is
     * a load-more. Example: with pageOffset 20, mode 2 sets it to 40 and asks for offset "40" and
     * size "20", while mode 1 sets it to 0. Offset and size are sent as strings. Any other mode
     * leaves pageOffset unchanged.
     */
    @Override public void loadData(final int mode) {
        if (mode == 0) {
            pageOffset = 0;
        } else if (mode == 1) {
            pageOffset = 0;
        } else if (mode == 2) {
            pageOffset += pageSize;    //上拉加载
        }
        addSubscription(apiService.getSpokenOrderList(String.valueOf(pageOffset), String.valueOf(pageSize), "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<PromotionIncomeData>>() {
                    @Override
                    public void onNext(ApiResponse<PromotionIncomeData> promotionIncomeDataApiResponse) {
                        showIncome(promotionIncomeDataApiResponse);
                    }

                    @Override public void onCompleted() {
                    }

                    public void showIncome(ApiResponse<PromotionIncomeData> promotionIncomeDataApiResponse) {
                        // Replaced by every response, load-more pages included, so the header
                        // figures always come from the most recent response.
                        promotionData = promotionIncomeDataApiResponse.data;

                        if (mode == 2) {
                            // true means more pages may follow. Example: a 20-row page with
                            // pageSize 20 passes true, while a 7-row page passes false and stops
                            // further loading.
                            listViewFrame.loadMoreComplete(ListUtils.size(promotionData.orders) == pageSize);
                            // Load-more appends to the rows already held. The other modes clear
                            // orders first, so a refresh never duplicates rows.
                            orders.addAll(promotionData.orders);
                            showContent(ListUtils.size(orders));
                            showOrders(orders);
                        } else {
                            if (mode == 1) {
                                listViewFrame.refreshComplete();
                            }
                            // After a first-page load, load-more is enabled only when that page
                            // came back full, for example 20 rows of 20. A shorter first page
                            // means there is nothing more to fetch.
                            listViewFrame.setLoadMoreEnable(ListUtils.size(promotionData.orders) == pageSize);
                            orders.clear();
                            orders.addAll(promotionData.orders);
                            showContent(ListUtils.size(orders));
                            showOrders(orders);
                        }
                        showContent(1);

                        // The rmb string resource is put in front of the raw balance value; the
                        // same value is later sent as text to the apply-withdraw page.
                        PromotionIncomeActivity.this.balanceText.setText(getString(R.string.rmb) + promotionData.balance);
                        totalIncomeText.setText("累计收入" + "  " + getString(R.string.rmb) + promotionData.totalIncome);

                        {
                            // Each block builds "<value>\n<label>" and styles the label part, from
                            // its first character to the end, at 12 dip in gray. The value keeps
                            // the TextView's own style. Example: unpaidAmount 35.5 gives
                            // "35.5\n未支付", so both spans cover indexes 5 to 8. indexOf takes the
                            // first match, so the value text must not contain that character.
                            String label = promotionData.unpaidAmount + "\n" + "未支付";
                            SpannableString labelSpan = new SpannableString(label);

                            // 设置字体大小（绝对值,单位：dp）
                            labelSpan.setSpan(new AbsoluteSizeSpan(12, true), label.indexOf("未"), label.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            labelSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#979797")), label.indexOf("未"), label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            unpaidText.setText(labelSpan);
                        }
                        {
                            String label = promotionData.paidAmount + "\n" + "已支付";
                            SpannableString labelSpan = new SpannableString(label);

                            // 设置字体大小（绝对值,单位：dp）
                            labelSpan.setSpan(new AbsoluteSizeSpan(12, true), label.indexOf("已"), label.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            labelSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#979797")), label.indexOf("已"), label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            paidText.setText(labelSpan);
                        }
                        {
                            // Same pattern for the user count. Example: a count of 3 gives
                            // "3\n关联用户", styled from index 2 to 6.
                            String label = promotionData.associatedUserCount + "\n" + "关联用户";
                            SpannableString labelSpan = new SpannableString(label);

                            // 设置字体大小（绝对值,单位：dp）
                            labelSpan.setSpan(new AbsoluteSizeSpan(12, true), label.indexOf("关"), label.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            labelSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#979797")), label.indexOf("关"), label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            associatedUsersText.setText(labelSpan);
                        }
                        // Withdrawal is disabled only when balance equals the string "0"; any
                        // other value, "0.00" included, leaves the button enabled. Clickable and
                        // enabled are set together, so the two flags always match.
                        if ("0".equals(promotionData.balance)) {
                            withdrawButton.setClickable(false);
                            withdrawButton.setEnabled(false);
                        } else {
                            withdrawButton.setClickable(true);
                            withdrawButton.setEnabled(true);
                        }

                    }

                    // A failed load shows the error state and a toast. Mode 1 also calls
                    // listViewFrame.refreshComplete(), as on success.
                    @Override public void onError(Throwable e) {
                        // For mode 2 the offset is rolled back, so the next load-more asks for the
                        // same page again. For example, 40 goes back to 20, then returns to 40 on
                        // the retry. loadMoreComplete(true) keeps load-more available for that
                        // retry. Mode 0 only shows the error view and the toast.
                        if (mode == 1) {
                            listViewFrame.refreshComplete();
                        } else if (mode == 2) {
                            pageOffset -= pageSize;
                            listViewFrame.loadMoreComplete(true);
                        }
                        showErrorView(0);
                        ToastUtils.showError(e);
                    }
                }));
    }

    /**
     * Backs the main order list. It keeps its own ArrayList, which setItems replaces wholesale,
     * and renders each row through ViewHolder.bind.
     */
    class PromotionOrderAdapter extends BaseAdapter {
        List<PromotionIncomeData.OrderItem> items = new ArrayList<>();

        PromotionOrderAdapter() {
        }

        /**
         * Returns null for out-of-range positions instead of throwing. getView relies on this when
         * it looks up position i - 1 for the first row.
         */
        public PromotionIncomeData.OrderItem getItemAt(int position) {
            if (position >= 0 && position < getCount()) {
                return items.get(position);
            }

            return null;
        }

        public void setItems(List<PromotionIncomeData.OrderItem> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ListUtils.size(items);
        }

        @Override
        public Object getItem(int i) {
            return getItemAt(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_promotion_all_detail, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            int yearBefore = 0;
            int monthBefore = 0;
            PromotionIncomeData.OrderItem itemBefore = getItemAt(i - 1);
            if (itemBefore != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtils.parse(itemBefore.createTime, "yyyy-MM-dd HH:mm:ss"));
                yearBefore = calendar.get(Calendar.YEAR);
                monthBefore = calendar.get(Calendar.MONTH);
            }
            final PromotionIncomeData.OrderItem item = getItemAt(i);
            Calendar calendar = Calendar.getInstance();
            Date date = DateUtils.parse(item.createTime, "yyyy-MM-dd HH:mm:ss");
            calendar.setTime(date);
            if (calendar.get(Calendar.YEAR) == yearBefore && calendar.get(Calendar.MONTH) == monthBefore) {
                holder.month.setVisibility(View.GONE);
            } else {
                holder.month.setVisibility(View.VISIBLE);
                holder.month.setText(DateUtils.format(date, "yyyy年MM月"));
            }
            holder.month.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
            holder.bind(item);

            // A new listener is set on every bind, so a recycled row opens the order it shows now
            // rather than the one it showed before. item is final so the listener can capture it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    startActivity(PromotionTransactionDetailActivity.newFlightIntent(
                            PromotionIncomeActivity.this, item.custId, item.orderId, item.category,
                            item.roomStatus, item.flightStatus, item.transportStatus,
                            item.addPrice, item.splitRatio, item.amount, item.contactName));
                }
            });

            return convertView;
        }
    }


    /**
     * Static, so it holds no reference to the activity. Its fields are set by the generated
     * binding when the constructor calls ButterKnife.bind, and bind fills them for one order.
     */
    public static class ViewHolder {
        @BindView(R.id.house_order_icon) TextView month;
        @BindView(R.id.time) TextView time;
        @BindView(R.id.icon) ImageView icon;
        @BindView(R.id.price) TextView price;
        @BindView(R.id.price_item) TextView contact;
        @BindView(R.id.tv_no_date) TextView status;
        @BindView(R.id.price_detail) TextView priceDetail;
        @BindView(R.id.line) View line;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Resets the price color and hides priceDetail first, because rows are recycled. For a
         * category other than "1", "2" or "3", or a status that no case lists, the price, icon or
         * status text keep whatever the recycled row showed before.
         */
        public void bind(PromotionIncomeData.OrderItem item) {
            price.setTextColor(0xff333333);
            priceDetail.setVisibility(View.GONE);

            // A switch on a null String throws NullPointerException, so category, roomStatus and
            // transportStatus must be non-null here.
            switch (item.category) {
                case "1":
                    price.setText("入住人：" + item.tenantName);
                    icon.setImageResource(R.drawable.progress_drawable_white);
                    switch (item.roomStatus) {
                        case "0":
                            status.setTextColor(0xffff5a5f);
                            status.setText(R.string.watit_deal);
                            break;
                        case "1":
                            status.setTextColor(0xffff5a5f);
                            status.setText(R.string.flight_order_status0);
                            break;
                        case "2":
                            status.setTextColor(0xffff5a5f);
                            status.setText(R.string.promotion_order_status1);
                            break;
                        case "3":
                            status.setTextColor(0xffff5a5f);
                            status.setText(R.string.flight_order_status8);
                            break;
                        case "4":
                            status.setTextColor(0xff666666);
                            status.setText(R.string.flight_order_status7);
                            break;
                        case "5":
                            status.setTextColor(0xff666666);
                            status.setText("退款失败");
                            break;
                        case "6":
                            status.setTextColor(0xff666666);
                            status.setText("支付失败");
                            break;
                        case "7":
                            status.setTextColor(0xff30a080);
                            status.setText("已入住");
                            break;
                        case "8":
                            status.setTextColor(0xff666666);
                            status.setText("已过期");
                            break;
                        case "9":
                            status.setTextColor(0xff666666);
                            status.setText(R.string.flight_order_status5);
                            break;
                        case "10":
                            status.setTextColor(0xff30a080);
                            status.setText("等待入住");
                            break;
                        case "11":
                            status.setTextColor(0xffff5a5f);
                            status.setText(R.string.watit_deal);
                            break;
                        case "12":
                            status.setTextColor(0xffff5a5f);
                            status.setText(R.string.no_cotact);
                            break;
                        case "13":
                            status.setTextColor(0xffff5a5f);
                            status.setText(R.string.contacted);
                            break;
                        case "20":
                            status.setTextColor(0xff30a080);
                            status.setText(R.string.pay_service_fee);
                            break;
                        case "21":
                            status.setTextColor(0xff30a080);
                            status.setText(R.string.pay_deposit);
                            break;
                        case "22":
                            status.setTextColor(0xff30a080);
                            status.setText(R.string.conform_deal);
                            break;
                        default:
                            break;
                    }
                    break;
                case "2":
                    // Lists at most two passengers by name. Example: passengers A with id X, then
                    // B and C, give "A/X;B......等3人". One passenger gives "A/X", and an empty list
                    // gives an empty name. The list itself must be non-null.
                    StringBuffer names = new StringBuffer();
                    for (int j = 0; j < item.passengers.size(); j++) {
                        if (j == 0) {
                            names.append(item.passengers.get(j).name);
                            names.append("/");
                            names.append(item.passengers.get(j).idNumber);
                        } else if (j == 1) {
                            names.append(";");
                            names.append(item.passengers.get(j).name);
                            names.append("......等");
                            names.append(item.passengers.size());
                            names.append("人");
                        }
                    }
                    price.setText("乘机人：" + names.toString());
                    switch (item.flightStatus) {
                        case 0:
                            status.setTextColor(0xffff5a5f);
                            status.setText(R.string.watit_deal);
                            break;
                        case 1:
                            status.setTextColor(0xff30a080);
                            status.setText(R.string.flight_order_status1);
                            break;
                        case 2:
                            status.setTextColor(0xff30a080);
                            status.setText(R.string.flight_order_status2);
                            break;
                        case 3:
                            status.setTextColor(0xff30a080);
                            status.setText(R.string.flight_order_status3);
                            break;
                        case 4:
                            status.setTextColor(0xffff5a5f);
                            status.setText(R.string.flight_order_status4);
                            break;
                        case 5:
                            status.setTextColor(0xff666666);
                            status.setText(R.string.flight_order_status5);
                            break;
                        case 6:
                            status.setTextColor(0xffff5a5f);
                            status.setText(R.string.flight_order_status6);
                            break;
                        case 7:
                            status.setTextColor(0xff666666);
                            status.setText(R.string.flight_order_status7);
                            break;
                        case 8:
                            status.setTextColor(0xffff5a5f);
                            status.setText(R.string.flight_order_status8);
                            break;
                        case 9:
                            status.setTextColor(0xff30a080);
                            status.setText(R.string.flight_order_status9);
                            break;
                        case 10:
                            status.setTextColor(0xffff5a5f);
                            status.setText(R.string.flight_order_status10);
                            break;
                        case 11:
                            status.setTextColor(0xffff5a5f);
                            status.setText(R.string.flight_order_status11);
                            break;
                        case 12:
                            status.setTextColor(0xffff5a5f);
                            status.setText(R.string.flight_order_status0);
                            break;
                        case 13:
                            status.setTextColor(0xffff5a5f);
                            status.setText("待加价");
                            break;
                        case 20:
                            status.setTextColor(0xff30a080);
                            status.setText("已出票");
                            break;
                        default:
                            break;
                    }
                    icon.setImageResource(R.drawable.police_mp);
                    break;
                case "3":
                    price.setText("联系人：" + item.tenantName);
                    icon.setImageResource(R.drawable.point_red_4_shape);
                    switch (item.transportStatus) {
                        case "0":
                            status.setTextColor(0xffff5a5f);
                            status.setText(R.string.transport_order_status0);
                            break;
                        case "1":
                            status.setTextColor(0xff30a080);
                            status.setText(R.string.transport_order_status1);
                            break;
                        case "2":
                            status.setTextColor(0xff666666);
                            status.setText(R.string.transport_order_status2);
                            break;
                        case "3":
                            status.setTextColor(0xff30a080);
                            status.setText(R.string.transport_order_status3);
                            break;
                        case "4":
                            status.setTextColor(0xff30a080);
                            status.setText(R.string.transport_order_status4);
                            break;
                        case "5":
                            status.setTextColor(0xffff5a5f);
                            status.setText(R.string.transport_order_status5);
                            break;
                        case "6":
                            status.setTextColor(0xff666666);
                            status.setText(R.string.transport_order_status6);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }


            // The time line shows the month, day, hour and minute of createTime, which is read
            // with the full date-time pattern. The Calendar round trip returns the same Date.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils.parse(item.createTime, "yyyy-MM-dd HH:mm:ss"));
            time.setText(DateUtils.format(calendar.getTime(), "MM-dd HH:mm"));

            // The contact name is set for every category, unknown ones included.
            contact.setText(item.contactName);
        }
    }

    /**
     * Backs the transaction section of the search panel. It reuses the order row layout with
     * TransactionViewHolder, and its items and position lookup work like PromotionOrderAdapter's.
     */
    class TransactionAdapter extends BaseAdapter {
        List<ContactSearchResult.TransactionItem> items = new ArrayList<>();

        TransactionAdapter() {

        }

        public ContactSearchResult.TransactionItem getItemAt(int position) {
            if (position >= 0 && position < getCount()) {
                return items.get(position);
            }
            return null;
        }

        public void setItems(List<ContactSearchResult.TransactionItem> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override public long getItemId(int i) {
            return 0;
        }

        @Override public int getCount() {
            return ListUtils.size(items);
        }

        @Override public Object getItem(int i) {
            return getItemAt(i);
        }

        @Override public View getView(int i, View convertView, ViewGroup viewGroup) {
            TransactionViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(viewGroup.getContext(), R.layout.item_promotion_all_detail, null);
                holder = new TransactionViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (TransactionViewHolder) convertView.getTag();
            }
            // Only the first row shows the month view, used here as a section title, so the title
            // appears once at the top of the section. The time is hidden, and priceDetail shows
            // the phone number instead.
            if (i == 0) {
                holder.month.setVisibility(View.VISIBLE);
                holder.month.setText("订单");
            } else {
                holder.month.setVisibility(View.GONE);
            }
            holder.time.setVisibility(View.GONE);
            final ContactSearchResult.TransactionItem item = getItemAt(i);

            holder.priceDetail.setVisibility(View.VISIBLE);
            holder.priceDetail.setText("手机号：" + item.phone);

            holder.contact.setText(item.contactName);

            // The price color is reset on every bind because rows are recycled.
            holder.price.setTextColor(ContextCompat.getColor(PromotionIncomeActivity.this, R.color.text_black));
            switch (item.category) {
                case "1":
                    holder.price.setText("入住人：" + item.tenantName);
                    holder.icon.setImageResource(R.drawable.progress_drawable_white);

                    // 先把房间状态码映射为连续的序号，再按序号设置状态
                    int statusIndex = -1;
                    // Example: "21" maps to 15, which then sets pay_deposit in green. A code with
                    // no case leaves statusIndex at -1, which falls to the default and keeps the
                    // previous status. For each listed code, the text and color match
                    // ViewHolder.bind's direct mapping.
                    switch (item.roomStatus) {
                        case "0":
                            statusIndex = 0;
                            break;
                        case "1":
                            statusIndex = 1;
                            break;
                        case "2":
                            statusIndex = 2;
                            break;
                        case "3":
                            statusIndex = 3;
                            break;
                        case "4":
                            statusIndex = 4;
                            break;
                        case "5":
                            statusIndex = 5;
                            break;
                        case "6":
                            statusIndex = 6;
                            break;
                        case "7":
                            statusIndex = 7;
                            break;
                        case "8":
                            statusIndex = 8;
                            break;
                        case "9":
                            statusIndex = 9;
                            break;
                        case "10":
                            statusIndex = 10;
                            break;
                        case "11":
                            statusIndex = 11;
                            break;
                        case "12":
                            statusIndex = 12;
                            break;
                        case "13":
                            statusIndex = 13;
                            break;
                        case "20":
                            statusIndex = 14;
                            break;
                        case "21":
                            statusIndex = 15;
                            break;
                        case "22":
                            statusIndex = 16;
                            break;
                        default:
                            break;
                    }
                    switch (statusIndex) {
                        case 0:
                            holder.status.setTextColor(0xffff5a5f);
                            holder.status.setText(R.string.watit_deal);
                            break;
                        case 1:
                            holder.status.setTextColor(0xffff5a5f);
                            holder.status.setText(R.string.flight_order_status0);
                            break;
                        case 2:
                            holder.status.setTextColor(0xffff5a5f);
                            holder.status.setText(R.string.promotion_order_status1);
                            break;
                        case 3:
                            holder.status.setTextColor(0xffff5a5f);
                            holder.status.setText(R.string.flight_order_status8);
                            break;
                        case 4:
                            holder.status.setTextColor(0xff666666);
                            holder.status.setText(R.string.flight_order_status7);
                            break;
                        case 5:
                            holder.status.setTextColor(0xff666666);
                            holder.status.setText("退款失败");
                            break;
                        case 6:
                            holder.status.setTextColor(0xff666666);
                            holder.status.setText("支付失败");
                            break;
                        case 7:
                            holder.status.setTextColor(0xff30a080);
                            holder.status.setText("已入住");
                            break;
                        case 8:
                            holder.status.setTextColor(0xff666666);
                            holder.status.setText("已过期");
                            break;
                        case 9:
                            holder.status.setTextColor(0xff666666);
                            holder.status.setText(R.string.flight_order_status5);
                            break;
                        case 10:
                            holder.status.setTextColor(0xff30a080);
                            holder.status.setText("等待入住");
                            break;
                        case 11:
                            holder.status.setTextColor(0xffff5a5f);
                            holder.status.setText(R.string.watit_deal);
                            break;
                        case 12:
                            holder.status.setTextColor(0xffff5a5f);
                            holder.status.setText(R.string.no_cotact);
                            break;
                        case 13:
                            holder.status.setTextColor(0xffff5a5f);
                            holder.status.setText(R.string.contacted);
                            break;
                        case 14:
                            holder.status.setTextColor(0xff30a080);
                            holder.status.setText(R.string.pay_service_fee);
                            break;
                        case 15:
                            holder.status.setTextColor(0xff30a080);
                            holder.status.setText(R.string.pay_deposit);
                            break;
                        case 16:
                            holder.status.setTextColor(0xff30a080);
                            holder.status.setText(R.string.conform_deal);
                            break;
                        default:
                            break;
                    }
                    break;
                case "2":
                    // Flight results show tenantName after the passenger label, not the passenger
                    // list built in ViewHolder.bind; the status mapping is the same as there.
                    holder.price.setText("乘机人：" + item.tenantName);
                    switch (item.flightStatus) {
                        case 0:
                            holder.status.setTextColor(0xffff5a5f);
                            holder.status.setText(R.string.watit_deal);
                            break;
                        case 1:
                            holder.status.setTextColor(0xff30a080);
                            holder.status.setText(R.string.flight_order_status1);
                            break;
                        case 2:
                            holder.status.setTextColor(0xff30a080);
                            holder.status.setText(R.string.flight_order_status2);
                            break;
                        case 3:
                            holder.status.setTextColor(0xff30a080);
                            holder.status.setText(R.string.flight_order_status3);
                            break;
                        case 4:
                            holder.status.setTextColor(0xffff5a5f);
                            holder.status.setText(R.string.flight_order_status4);
                            break;
                        case 5:
                            holder.status.setTextColor(0xff666666);
                            holder.status.setText(R.string.flight_order_status5);
                            break;
                        case 6:
                            holder.status.setTextColor(0xffff5a5f);
                            holder.status.setText(R.string.flight_order_status6);
                            break;
                        case 7:
                            holder.status.setTextColor(0xff666666);
                            holder.status.setText(R.string.flight_order_status7);
                            break;
                        case 8:
                            holder.status.setTextColor(0xffff5a5f);
                            holder.status.setText(R.string.flight_order_status8);
                            break;
                        case 9:
                            holder.status.setTextColor(0xff30a080);
                            holder.status.setText(R.string.flight_order_status9);
                            break;
                        case 10:
                            holder.status.setTextColor(0xffff5a5f);
                            holder.status.setText(R.string.flight_order_status10);
                            break;
                        case 11:
                            holder.status.setTextColor(0xffff5a5f);
                            holder.status.setText(R.string.flight_order_status11);
                            break;
                        case 12:
                            holder.status.setTextColor(0xffff5a5f);
                            holder.status.setText(R.string.flight_order_status0);
                            break;
                        case 13:
                            holder.status.setTextColor(0xffff5a5f);
                            holder.status.setText("待加价");
                            break;
                        case 20:
                            holder.status.setTextColor(0xff30a080);
                            holder.status.setText("已出票");
                            break;
                        default:
                            break;
                    }
                    holder.icon.setImageResource(R.drawable.police_mp);
                    break;
                case "3":
                    holder.price.setText("联系人：" + item.tenantName);
                    holder.icon.setImageResource(R.drawable.point_red_4_shape);
                    // Neither this switch nor the category switch has a default branch. An
                    // unlisted transportStatus or category leaves the recycled row's previous
                    // status, price and icon in place.
                    switch (item.transportStatus) {
                        case "0":
                            holder.status.setTextColor(0xffff5a5f);
                            holder.status.setText(R.string.transport_order_status0);
                            break;
                        case "1":
                            holder.status.setTextColor(0xff30a080);
                            holder.status.setText(R.string.transport_order_status1);
                            break;
                        case "2":
                            holder.status.setTextColor(0xff666666);
                            holder.status.setText(R.string.transport_order_status2);
                            break;
                        case "3":
                            holder.status.setTextColor(0xff30a080);
                            holder.status.setText(R.string.transport_order_status3);
                            break;
                        case "4":
                            holder.status.setTextColor(0xff30a080);
                            holder.status.setText(R.string.transport_order_status4);
                            break;
                        case "5":
                            holder.status.setTextColor(0xffff5a5f);
                            holder.status.setText(R.string.transport_order_status5);
                            break;
                        case "6":
                            holder.status.setTextColor(0xff666666);
                            holder.status.setText(R.string.transport_order_status6);
                            break;
                    }
                    break;
            }
            // Opens the same detail page as an order row, passing the same fields taken from the
            // search item.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    startActivity(PromotionTransactionDetailActivity.newFlightIntent(
                            PromotionIncomeActivity.this, item.custId, item.orderId, item.category,
                            item.roomStatus, item.flightStatus, item.transportStatus,
                            item.addPrice, item.splitRatio, item.amount, item.contactName));
                }
            });
            return convertView;
        }
    }

    /**
     * Same ids and field names as ViewHolder, but with no bind method; TransactionAdapter.getView
     * fills the fields itself.
     */
    public static class TransactionViewHolder {
        @BindView(R.id.house_order_icon) TextView month;
        @BindView(R.id.time) TextView time;
        @BindView(R.id.icon) ImageView icon;
        @BindView(R.id.price) TextView price;
        @BindView(R.id.price_item) TextView contact;
        @BindView(R.id.tv_no_date) TextView status;
        @BindView(R.id.price_detail) TextView priceDetail;
        @BindView(R.id.line) View line;

        public TransactionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Backs the associated-user section of the search panel, using the item_associated_users
     * layout.
     */
    class AssociatedUserAdapter extends BaseAdapter {
        List<ContactSearchResult.AssociatedUser> items = new ArrayList<>();

        public ContactSearchResult.AssociatedUser getItemAt(int position) {
            if (position >= 0 && position < getCount()) {
                return items.get(position);
            }
            return null;
        }

        public void setItems(List<ContactSearchResult.AssociatedUser> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override public long getItemId(int i) {
            return 0;
        }

        @Override public int getCount() {
            return ListUtils.size(items);
        }

        @Override public Object getItem(int i) {
            return getItemAt(i);
        }

        @Override public View getView(int i, View convertView, ViewGroup viewGroup) {
            AssociatedUserViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(viewGroup.getContext(), R.layout.item_associated_users, null);
                holder = new AssociatedUserViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AssociatedUserViewHolder) convertView.getTag();
            }
            ContactSearchResult.AssociatedUser item = getItemAt(i);
            // Only the first row shows mCustomerTv, so the section label appears once above the
            // list.
            if (i == 0) {
                holder.mCustomerTv.setVisibility(View.VISIBLE);
            } else {
                holder.mCustomerTv.setVisibility(View.GONE);
            }

            // Glide loads the avatar asynchronously and crops it to a circle, using the same
            // drawable as placeholder and error image. Glide replaces any earlier request on the
            // same ImageView, so a recycled row does not end up showing the previous user's
            // avatar.
            Glide.with(context)
                    .load(item.avatarUrl)
                    .placeholder(R.drawable.cafe_mp)
                    .error(R.drawable.cafe_mp)
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(context)})
                    .into(holder.mIcon);

            holder.mPhone.setText(item.name + " " + item.phone);

            // registerTime is parsed and formatted with the same "yyyy-MM-dd HH:mm" pattern, so it
            // must be in that form.
            Date date = DateUtils.parse(item.registerTime, "yyyy-MM-dd HH:mm");
            holder.mTime.setText(DateUtils.format(date, "yyyy-MM-dd HH:mm"));

            // "1" shows the registered text in green and "0" shows the unregistered text in red.
            // Any other status leaves the text and color from the recycled row.
            if ("1".equals(item.status)) {
                holder.mStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                holder.mStatus.setText("已注册");
            } else if ("0".equals(item.status)) {
                holder.mStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.mStatus.setText("未注册");
            }
            return convertView;
        }
    }

    public static class AssociatedUserViewHolder {
        @BindView(R.id.icon) ImageView mIcon;
        @BindView(R.id.loading2) TextView mCustomerTv;
        @BindView(R.id.tv_no_date) TextView mStatus;
        @BindView(R.id.phone) TextView mPhone;
        @BindView(R.id.time) TextView mTime;

        AssociatedUserViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
