/*
 * Connects PromotionUnpayListActivity's eight view fields to ids in its layout and clears them
 * again on unbind. The constructor looks up each required view under source and stores it in the
 * matching field of target. unbind nulls every field and then target, so calling it a second time
 * throws IllegalStateException.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.melbourne.R;

public class PromotionUnpayListActivity_ViewBinding<T extends PromotionUnpayListActivity>
  implements Unbinder
{
  protected T target;
  
  public PromotionUnpayListActivity_ViewBinding(T target, View source)
  {
    // target is kept so that unbind clears the same activity's fields it filled here.
    this.target = target;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    // mTitle is looked up under android.support.v4.R.id.title, the same id as its @BindView
    // annotation, not under the app's R.
    target.mTitle = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.listViewFrame = Utils.findRequiredViewAsType(source, R.id.list_view_frame, "field 'listViewFrame'", PtrClassicFrameLayout.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", StatusFrameLayout.class);
    target.mActivityPromotionTransactionList = Utils.findRequiredViewAsType(source, R.id.activity_promotion_transaction_list, "field 'mActivityPromotionTransactionList'", RelativeLayout.class);
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    // this.target is null only after a previous unbind, which makes a repeated call fail loudly.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mBack = null;
    target.mTitle = null;
    target.mIv = null;
    target.mTvRight = null;
    target.list = null;
    target.listViewFrame = null;
    target.mZzFrameLayout = null;
    target.mActivityPromotionTransactionList = null;
    this.target = null;
  }
}
