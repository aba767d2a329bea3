/*
 * Binds Page4Fragment's layout views into its @BindView fields, routes clicks on six of them to
 * Page4Fragment.onClick, and undoes that in unbind. The constructor finds each view by id in the
 * source hierarchy and checks it against the field's type. For the six clickable views it also
 * keeps the view in a private field and attaches a debouncing listener that forwards to the
 * fragment. unbind may run only once: it nulls the fourteen fragment fields, detaches the six
 * listeners and drops the target.
 */
package com.braredex.melbourne.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.braredex.melbourne.R;

public class Page4Fragment_ViewBinding<T extends Page4Fragment> implements Unbinder {
  protected T target;

  private View raidersFlightView;

  private View raidersRentView;

  private View raidersCarView;

  private View onlineConsultationView;

  private View comeCompanyView;

  private View viewMoreView;

  public Page4Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if raiders_flight is missing from the layout; the description
    // string names both the field and the onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.raiders_flight, "field 'mRaidersFlight' and method 'onClick'");
    target.mRaidersFlight = Utils.castView(view, R.id.raiders_flight, "field 'mRaidersFlight'", TextView.class);
    raidersFlightView = view;
    // The listener captures the final target and hands the clicked view to the fragment's onClick,
    // whose switch on the view id picks the screen to open.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.raiders_rent, "field 'mRaidersRent' and method 'onClick'");
    target.mRaidersRent = Utils.castView(view, R.id.raiders_rent, "field 'mRaidersRent'", TextView.class);
    raidersRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.raiders_car, "field 'mRaidersCar' and method 'onClick'");
    target.mRaidersCar = Utils.castView(view, R.id.raiders_car, "field 'mRaidersCar'", TextView.class);
    raidersCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mOnlineTxt1 and mOnlineTxt2 are bound for the fragment's own use and get no listener; clicks
    // are taken by the online_consultation layout bound below.
    target.mOnlineTxt1 = Utils.findRequiredViewAsType(source, R.id.online_txt1, "field 'mOnlineTxt1'", TextView.class);
    target.mOnlineTxt2 = Utils.findRequiredViewAsType(source, R.id.online_txt2, "field 'mOnlineTxt2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.online_consultation, "field 'mOnlineConsultation' and method 'onClick'");
    target.mOnlineConsultation = Utils.castView(view, R.id.online_consultation, "field 'mOnlineConsultation'", RelativeLayout.class);
    onlineConsultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mComeCompanyTxt1 = Utils.findRequiredViewAsType(source, R.id.come_company_txt1, "field 'mComeCompanyTxt1'", TextView.class);
    target.mComeCompanyTxt2 = Utils.findRequiredViewAsType(source, R.id.come_company_txt2, "field 'mComeCompanyTxt2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.come_company, "field 'mComeCompany' and method 'onClick'");
    target.mComeCompany = Utils.castView(view, R.id.come_company, "field 'mComeCompany'", RelativeLayout.class);
    comeCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mRecyclerView gets no listener; the fragment sets its layout manager and adapter in
    // initView, which needs this field already assigned.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_more, "field 'mViewMore' and method 'onClick'");
    target.mViewMore = Utils.castView(view, R.id.view_more, "field 'mViewMore'", TextView.class);
    viewMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These last three are the no-data text and the two loading indicators that the fragment's
    // loadOrders toggles; mLoading2 must be an AVLoadingIndicatorView in the layout or the type
    // check throws.
    target.mTvNoDate = Utils.findRequiredViewAsType(source, R.id.tv_no_date, "field 'mTvNoDate'", TextView.class);
    target.mLoading1 = Utils.findRequiredViewAsType(source, R.id.loading1, "field 'mLoading1'", TextView.class);
    target.mLoading2 = Utils.findRequiredViewAsType(source, R.id.loading2, "field 'mLoading2'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    // The local copy and null check make a second call throw "Bindings already cleared." instead
    // of failing on the already-nulled listener fields below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on these fields are null, so fragment code that touches them, such as the
    // loadOrders callbacks, may only run while this binding is live.
    target.mRaidersFlight = null;
    target.mRaidersRent = null;
    target.mRaidersCar = null;
    target.mOnlineTxt1 = null;
    target.mOnlineTxt2 = null;
    target.mOnlineConsultation = null;
    target.mComeCompanyTxt1 = null;
    target.mComeCompanyTxt2 = null;
    target.mComeCompany = null;
    target.mRecyclerView = null;
    target.mViewMore = null;
    target.mTvNoDate = null;
    target.mLoading1 = null;
    target.mLoading2 = null;

    // Clearing each listener releases its captured reference to the fragment before the stored
    // view itself is dropped.
    raidersFlightView.setOnClickListener(null);
    raidersFlightView = null;
    raidersRentView.setOnClickListener(null);
    raidersRentView = null;
    raidersCarView.setOnClickListener(null);
    raidersCarView = null;
    onlineConsultationView.setOnClickListener(null);
    onlineConsultationView = null;
    comeCompanyView.setOnClickListener(null);
    comeCompanyView = null;
    viewMoreView.setOnClickListener(null);
    viewMoreView = null;

    // Cleared last so that the guard above rejects any later call.
    this.target = null;
  }
}
