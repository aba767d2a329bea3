/*
 * Connects a Page4Fragment to its inflated layout: each view is found by id, cast to its field's
 * type and stored in the fragment. Six clickable views also get a debounced listener that passes
 * the tap to the fragment's onClick, and a field keeps each of them so its listener can be removed
 * later. unbind must follow the constructor exactly once: it nulls the fourteen fragment fields,
 * detaches the six listeners and clears target, and a second call throws.
 */
package com.braredex.flight.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.braredex.melbourne.R;

/**
 * The type parameter lets this binding serve Page4Fragment or a subclass; target is non-null from
 * construction until unbind.
 */
public class Page4Fragment_ViewBinding<T extends Page4Fragment> implements Unbinder {
  protected T target;

  /**
   * These six view fields hold the views that got a listener; unbind uses them to detach those
   * listeners.
   */
  private View viewRaidersFlight;

  private View viewRaidersRent;

  private View viewRaidersCar;

  private View viewOnlineConsultation;

  private View viewComeCompany;

  private View viewViewMore;

  public Page4Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description text if the id is absent from source; castView
    // fails if the view is not the field's class.
    view = Utils.findRequiredView(source, R.id.setting, "field 'mRaidersFlight' and method 'onClick'");
    target.mRaidersFlight = Utils.castView(view, R.id.setting, "field 'mRaidersFlight'", TextView.class);
    viewRaidersFlight = view;
    // Debounced so that rapid repeated taps deliver a single onClick, which gets the tapped view
    // as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'mRaidersRent' and method 'onClick'");
    target.mRaidersRent = Utils.castView(view, R.id.feedback, "field 'mRaidersRent'", TextView.class);
    viewRaidersRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_line_vertical, "field 'mRaidersCar' and method 'onClick'");
    target.mRaidersCar = Utils.castView(view, R.id.guide_line_vertical, "field 'mRaidersCar'", TextView.class);
    viewRaidersCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are assigned directly, with no listener and no view field kept.
    target.mOnlineTxt1 = Utils.findRequiredViewAsType(source, R.id.raiders_car, "field 'mOnlineTxt1'", TextView.class);
    target.mOnlineTxt2 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'mOnlineTxt2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.raiders_flight, "field 'mOnlineConsultation' and method 'onClick'");
    target.mOnlineConsultation = Utils.castView(view, R.id.raiders_flight, "field 'mOnlineConsultation'", RelativeLayout.class);
    viewOnlineConsultation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mComeCompanyTxt1 = Utils.findRequiredViewAsType(source, R.id.online_consultation, "field 'mComeCompanyTxt1'", TextView.class);
    target.mComeCompanyTxt2 = Utils.findRequiredViewAsType(source, R.id.come_company, "field 'mComeCompanyTxt2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.raiders_rent, "field 'mComeCompany' and method 'onClick'");
    target.mComeCompany = Utils.castView(view, R.id.raiders_rent, "field 'mComeCompany'", RelativeLayout.class);
    viewComeCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RecyclerView is found under this id; the fragment's adapter and layout manager are set
    // on whatever view this id resolves to.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.come_company_txt1, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.online_txt2, "field 'mViewMore' and method 'onClick'");
    target.mViewMore = Utils.castView(view, R.id.online_txt2, "field 'mViewMore'", TextView.class);
    viewViewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'mTvNoData'", TextView.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.come_company_txt2, "field 'mLoadingText'", TextView.class);
    // The loading indicator and loading text bound here are shown and hidden by loadData in the
    // fragment.
    target.mLoadingIndicator = Utils.findRequiredViewAsType(source, R.id.v2, "field 'mLoadingIndicator'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    // Read once into a local so the check and the nulling below use one reference.
    T target = this.target;
    // unbind runs at most once: target is set to null at the end of the first call, so a later
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's references to its views, so they are not reached through the fragment
    // after unbinding.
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
    target.mTvNoData = null;
    target.mLoadingText = null;
    target.mLoadingIndicator = null;

    // Removing each listener detaches the anonymous listener that captures target; nulling the
    // field then releases the view from this binding.
    viewRaidersFlight.setOnClickListener(null);
    viewRaidersFlight = null;
    viewRaidersRent.setOnClickListener(null);
    viewRaidersRent = null;
    viewRaidersCar.setOnClickListener(null);
    viewRaidersCar = null;
    viewOnlineConsultation.setOnClickListener(null);
    viewOnlineConsultation = null;
    viewComeCompany.setOnClickListener(null);
    viewComeCompany = null;
    viewViewMore.setOnClickListener(null);
    viewViewMore = null;

    // Cleared last, after all fields and listeners, which marks the binding as spent.
    this.target = null;
  }
}
