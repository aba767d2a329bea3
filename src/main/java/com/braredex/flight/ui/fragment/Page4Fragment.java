/*
 * Shows a horizontal list of latest orders fetched from the repository, using up to two keywords
 * taken from the saved search history. initFields fills searchType, firstKeyword and secondKeyword
 * from that history, and loadData sends those three values with the request. The request runs on
 * an io thread and the result is handled on the main thread, which toggles the loading views, the
 * adapter contents and the no-data label. Loads start from initData, from every onResume and from
 * a RegionEntry event; the event path re-reads the history first. onClick routes taps on six bound
 * views to other screens.
 */
package com.braredex.flight.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;
import com.braredex.flight.BaseFragment;
import com.braredex.flight.event.RegionEntry;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.FindOrder;
import com.braredex.flight.model.FlightItem;
import com.braredex.flight.ui.activity.BookCarActivity;
import com.braredex.flight.ui.activity.BookFlightActivity;
import com.braredex.flight.ui.activity.BookRentActivity;
import com.braredex.flight.ui.activity.CompanyListActivity;
import com.braredex.flight.ui.activity.OrderBusinessListActivity;
import com.braredex.flight.ui.activity.RentSearchActivity;
import com.braredex.flight.ui.adapter.FindOrderAdapter;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.PreferenceUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class Page4Fragment extends BaseFragment {

  /**
   * These ids and view classes must match Page4Fragment_ViewBinding, which assigns each field from
   * the same id; the id, not the field name, decides which view a field holds.
   */
  @BindView(R.id.setting) TextView mRaidersFlight;
  @BindView(R.id.feedback) TextView mRaidersRent;
  @BindView(R.id.guide_line_vertical) TextView mRaidersCar;
  @BindView(R.id.raiders_car) TextView mOnlineTxt1;
  @BindView(R.id.v1) TextView mOnlineTxt2;
  @BindView(R.id.raiders_flight) RelativeLayout mOnlineConsultation;
  @BindView(R.id.online_consultation) TextView mComeCompanyTxt1;
  @BindView(R.id.come_company_txt1) RecyclerView mRecyclerView;
  @BindView(R.id.come_company) TextView mComeCompanyTxt2;
  @BindView(R.id.raiders_rent) RelativeLayout mComeCompany;
  @BindView(R.id.online_txt2) TextView mViewMore;
  @BindView(R.id.view_more) TextView mTvNoData;
  @BindView(R.id.come_company_txt2) TextView mLoadingText;
  @BindView(R.id.v2) AVLoadingIndicatorView mLoadingIndicator;

  private FindOrderAdapter adapter;
  /**
   * Saved history read in initFields; only its first two entries are used.
   */
  private List<FlightItem> schoolHistory;
  /**
   * Query values for getLatestOrders; they keep their last value until initFields overwrites them,
   * and start as empty strings.
   */
  public String searchType = "";
  public String firstKeyword = "";
  public String secondKeyword = "";

  private void initFields() {
    schoolHistory = PreferenceUtils.getList(getActivity(), RentSearchActivity.KEY_HISTORY, FlightItem.class);
      int size = ListUtils.size(schoolHistory);
      // Exactly one saved entry. Example: history [A] sets searchType to "school" and firstKeyword
      // to A's schoolKey, while secondKeyword keeps its previous value.
      if (size >= 1 && size < 2){
          searchType = "school";
          // A null schoolKey leaves the keyword at its previous value, not at "".
          if (null != schoolHistory.get(0).schoolKey) {
              firstKeyword = schoolHistory.get(0).schoolKey;
          }
      }else if (size >=2){
          searchType = "school";
          if (null != schoolHistory.get(0).schoolKey) {
              firstKeyword = schoolHistory.get(0).schoolKey;
          }
          if (null != schoolHistory.get(1).schoolKey) {
              secondKeyword = schoolHistory.get(1).schoolKey;
          }
      }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // layoutId is a field inherited from BaseFragment; it is set before delegating to super.
    layoutId = R.layout.fragment_page4;
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected void initView() {
    // Fills the search fields that loadData sends with the request.
    initFields();
  }

  @Override protected void initData() {
    // Horizontal, not reversed. The adapter is created and attached before refreshData so that
    // showOrders always has an adapter to fill.
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    adapter = new FindOrderAdapter(getActivity());
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    refreshData(0);
  }

  @Override public void loadData(final int type) {
    // Loading views show at the start of every load and are hidden again in onError or
    // onCompleted.
    mLoadingText.setVisibility(View.VISIBLE);
    mLoadingIndicator.show();
    // The request runs on an io thread, and its result comes back on the main thread so the
    // callbacks can touch views.
    addSubscription(repository.getLatestOrders(searchType, firstKeyword, secondKeyword)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ApiResponse<List<FindOrder>>>() {
          @Override
          public void onNext(ApiResponse<List<FindOrder>> entry) {
            // entry.data feeds both the list and the empty-view count.
            List<FindOrder> orders = entry.data;
            showOrders(orders);
            showEmptyView(ListUtils.size(orders));
          }

          @Override public void onError(Throwable e) {
            // An Rx stream that ends with onError never calls onCompleted, so the loading views
            // have to be hidden in this callback too.
            mLoadingText.setVisibility(View.GONE);
            mLoadingIndicator.hide();
            // The type given to loadData is passed through unchanged here.
            showNoNetwork(type);
            ToastUtils.showError(e);
          }

          // The loading views are hidden here and on error.
          @Override public void onCompleted() {
            mLoadingText.setVisibility(View.GONE);
            mLoadingIndicator.hide();
          }
        }));
  }

  void showOrders(List<FindOrder> orders) {
    // A non-empty result replaces the adapter's orders and hides the no-data label.
    if (!ListUtils.isEmpty(orders)){
      adapter.setOrders(orders);
      mTvNoData.setVisibility(View.GONE);
    } else {
      // An empty result still resets the adapter so orders from an earlier load disappear, and the
      // no-data label is shown.
      adapter.setOrders(Collections.<FindOrder>emptyList());
      mTvNoData.setVisibility(View.VISIBLE);
    }
  }

  @SuppressWarnings("UnusedParameters")
  @Subscribe
  public void onRefreshOrderBusinessEvent(RegionEntry event) {
    // History is re-read before reloading so the request uses the latest saved keywords; the
    // event's contents are not read.
    initFields();
    refreshData(1);
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads on every resume using the keywords already held; unlike the event path, it does not
    // re-read the history.
    refreshData(0);
  }

  /**
   * These six ids are the same ones the binding gives debounced listeners, and each of those
   * listeners calls this method.
   */
  @OnClick({R.id.setting, R.id.feedback, R.id.guide_line_vertical, R.id.raiders_flight, R.id.raiders_rent, R.id.online_txt2})
  public void onClick(View view) {
    // The view's id picks the screen to open; an id not listed falls through the switch and does
    // nothing.
    switch (view.getId()) {
      case R.id.setting://我要订票
        startActivity(new Intent(getActivity(), BookFlightActivity.class));
        break;
      case R.id.feedback://我要租房
        startActivity(new Intent(getActivity(), BookRentActivity.class));
        break;
      case R.id.guide_line_vertical://我要租车
        startActivity(new Intent(getActivity(), BookCarActivity.class));
        break;
      case R.id.raiders_flight://专属咨询
        openCustomerService();
        break;
      case R.id.raiders_rent://入驻企业
        startActivity(new Intent(getActivity(), CompanyListActivity.class));
        break;
      case R.id.online_txt2://查看更多
        startActivity(OrderBusinessListActivity.createIntent(getActivity()));
        break;
    }
  }
}
