/*
 * Shows a page of shortcuts to booking and company screens plus a horizontal list of recent
 * business orders, filtered by the user's cached school search history. initData reads that
 * history into searchType and the two school id fields. loadOrders sends those fields to the
 * order-list request and passes the returned list to showOrders, which fills the adapter made in
 * initView or shows the no-data text. The list is refreshed from initView, on every onResume and
 * on a RefreshOrderBusinessEvent; the event path rereads the history first.
 */
package com.braredex.melbourne.ui.fragment;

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
import com.braredex.melbourne.R;
import com.braredex.melbourne.BaseFragment;
import com.braredex.melbourne.event.RefreshOrderBusinessEvent;
import com.braredex.melbourne.data.Data;
import com.braredex.melbourne.data.OrderBusinessResult;
import com.braredex.melbourne.data.SearchSchoolResult;
import com.braredex.melbourne.ui.activity.BookCarActivity;
import com.braredex.melbourne.ui.activity.BookFlightActivity;
import com.braredex.melbourne.ui.activity.BookRentActivity;
import com.braredex.melbourne.ui.activity.CompanyListActivity;
import com.braredex.melbourne.ui.activity.OrderBusinessListActivity;
import com.braredex.melbourne.ui.adapter.FindOrderAdapter;
import com.braredex.melbourne.util.ListUtils;
import com.braredex.melbourne.util.CacheUtils;
import com.braredex.melbourne.util.ToastUtils;

import e.a.b.a_2;
import e.i_2;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class Page4Fragment extends BaseFragment {
  @BindView(R.id.raiders_flight)
  TextView mRaidersFlight;
  @BindView(R.id.raiders_rent)
  TextView mRaidersRent;
  @BindView(R.id.raiders_car)
  TextView mRaidersCar;
  @BindView(R.id.online_txt1)
  TextView mOnlineTxt1;
  @BindView(R.id.online_txt2)
  TextView mOnlineTxt2;
  @BindView(R.id.online_consultation)
  RelativeLayout mOnlineConsultation;
  @BindView(R.id.come_company_txt1)
  TextView mComeCompanyTxt1;
  @BindView(R.id.come_company_txt2)
  TextView mComeCompanyTxt2;
  @BindView(R.id.come_company)
  RelativeLayout mComeCompany;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.view_more)
  TextView mViewMore;
  @BindView(R.id.tv_no_date)
  TextView mTvNoDate;
  @BindView(R.id.loading1)
  TextView mLoading1;
  @BindView(R.id.loading2)
  AVLoadingIndicatorView mLoading2;

  public String searchType = ""; // 成交订单搜索类型
  public String schoolId = ""; // 搜索历史中第一个学校的id
  public String secondSchoolId = ""; // 搜索历史中第二个学校的id
  // 学校搜索历史
  private List<SearchSchoolResult> schoolHistory;

  /**
   * Created in initView; showOrders calls setData on it, so no order response may be handled
   * before initView has run.
   */
  private FindOrderAdapter orderAdapter;

  @Override
  protected void initData() {

    // 学校搜索历史
    loadSchoolHistory();
  }

  /**
   * Reads the list cached under the key searchSchoolHis and derives the search parameters from its
   * first two entries. With three entries, for example, searchType becomes school, schoolId and
   * secondSchoolId take the ids at index 0 and 1, and the third entry is ignored. With no entries
   * nothing is assigned, so the fields keep their earlier values, which are empty strings on a new
   * fragment.
   */
  private void loadSchoolHistory() {
    schoolHistory = CacheUtils.getList(getActivity(), "searchSchoolHis", SearchSchoolResult.class);
    // The two size bounds together mean exactly one entry, so only schoolId can change on this
    // branch.
    if (ListUtils.size(schoolHistory) >= 1 && ListUtils.size(schoolHistory) < 2) {
      searchType = "school";
      // A null school id leaves schoolId as it was rather than storing null; the same holds for
      // secondSchoolId below.
      if (schoolHistory.get(0).uhouzz_school_id != null) {
        schoolId = schoolHistory.get(0).uhouzz_school_id;
      }
    } else if (ListUtils.size(schoolHistory) >= 2) {
      searchType = "school";
      if (schoolHistory.get(0).uhouzz_school_id != null) {
        schoolId = schoolHistory.get(0).uhouzz_school_id;
      }
      if (schoolHistory.get(1).uhouzz_school_id != null) {
        secondSchoolId = schoolHistory.get(1).uhouzz_school_id;
      }
    }
  }

  @Override
  public void loadOrders(final int page) {
    // Both loading indicators are shown before the request and hidden together in g_ or on error.
    mLoading1.setVisibility(View.VISIBLE);
    mLoading2.show();
    apiService.getOrderBusinessList(searchType, schoolId, secondSchoolId)
        .b(e.g.a_2.b())
        .a(a_2.a())
        .b(new i_2<Data<List<OrderBusinessResult>>>() {
          @Override
          public void g_() {
            mLoading1.setVisibility(View.GONE);
            mLoading2.hide();
          }

          @Override
          public void a(Throwable e) {
            mLoading1.setVisibility(View.GONE);
            mLoading2.hide();
            onLoadError(page);
            ToastUtils.showError(e);
          }

          @Override
          public void a_(Data<List<OrderBusinessResult>> data) {
            List<OrderBusinessResult> orders = data.data;
            showOrders(orders);

            onDataLoaded(ListUtils.size(orders));
          }
        });
  }

  /**
   * A list that ListUtils.isEmpty judges null or empty clears the adapter with an immutable empty
   * list and shows mTvNoDate; any other list replaces the adapter's data and hides that text.
   */
  void showOrders(List<OrderBusinessResult> orders) {
    if (!ListUtils.isEmpty(orders)) {
      orderAdapter.setData(orders);
      mTvNoDate.setVisibility(View.GONE);
    } else {
      orderAdapter.setData(Collections.emptyList());
      mTvNoDate.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void initView() {
    // recyclerView
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    // The adapter is attached before refreshData(0) so showOrders has one to fill once orders
    // arrive; the layout manager above lays items out horizontally and not reversed.
    orderAdapter = new FindOrderAdapter(getActivity());
    mRecyclerView.setAdapter(orderAdapter);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());

    refreshData(0);
  }

  /**
   * Page4Fragment_ViewBinding sends clicks on all six ids here through a debouncing listener; each
   * case only opens another screen, chosen by the view's id.
   */
  @OnClick({R.id.raiders_flight, R.id.raiders_rent, R.id.raiders_car, R.id.online_consultation, R.id.come_company,
      R.id.view_more})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.raiders_flight:
        // 机票
        startActivity(new Intent(getActivity(), BookFlightActivity.class));
        break;
      case R.id.raiders_rent:
        // 租房
        startActivity(new Intent(getActivity(), BookRentActivity.class));
        break;
      case R.id.raiders_car:
        // 租车
        startActivity(new Intent(getActivity(), BookCarActivity.class));
        break;
      case R.id.online_consultation:
        // 在线咨询
        startOnlineConsultation();
        break;
      case R.id.come_company:
        // 入驻公司
        startActivity(new Intent(getActivity(), CompanyListActivity.class));
        break;
      case R.id.view_more:
        // 显示更多最新成交
        startActivity(OrderBusinessListActivity.newIntent(getActivity()));
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Set first so the value is already in place when the base class's onCreateView runs.
    layoutResId = R.layout.fragment_page4;
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Subscribe
  public void onRefreshOrderBusinessEvent(RefreshOrderBusinessEvent event) {
    loadSchoolHistory();
    refreshData(1);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs each time the fragment resumes, including on returning from any screen opened in
    // onClick.
    refreshData(0);
  }
}
