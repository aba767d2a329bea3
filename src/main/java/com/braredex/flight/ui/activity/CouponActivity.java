/*
 * Lists coupons for picking or viewing. newIntent packs the mode, the preselected index and an
 * optional list into extras; readIntentExtras unpacks them and marks the preselected coupon;
 * onCreate fetches the user's coupons only when no list came in. The adapter reads the activity's
 * coupons field directly, so loadData swaps that field and then notifies the adapter. isUsable
 * decides both how a row looks and whether it can be tapped. A tap toggles the coupon, posts it in
 * a CouponHolder on the event bus and closes the page.
 */
package com.braredex.flight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.CouponHolder;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.Coupon;
import com.braredex.flight.ui.view.StatusFrameLayout;
import com.braredex.flight.util.ListUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表。选择模式（支付页）：点一张可用的优惠券即选中它，点已选中的则取消，结果以 CouponHolder
 * 发回并关闭页面；订单金额不到使用门槛的优惠券不能选。列表模式（我的）只展示；没有传入优惠券时从服务器
 * 读取当前用户的优惠券。
 */
public class CouponActivity extends BaseActivity {

    /**
     * @param selectedIndex position in coupons of the coupon the payment page picked, or -1
     * @param coupons       the order's coupons with orderAmount set, or null to load the user's
     */
    public static Intent newIntent(Activity activity, boolean selectable, int selectedIndex, ArrayList<Coupon> coupons) {
        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra("selectable", selectable);
        intent.putExtra("selectedIndex", selectedIndex);
        // A null list is stored as null and read back as null, and that null makes the page load
        // from the server.
        intent.putParcelableArrayListExtra("coupons", coupons);
        return intent;
    }

    /**
     * False in list mode, where no row gets a click listener.
     */
    private boolean selectable;
    /**
     * Shared with CouponAdapter, which keeps no copy; replacing this reference and then notifying
     * is how new data reaches the rows.
     */
    private List<Coupon> coupons;
    private RecyclerView couponList;

    @Override
    public void readIntentExtras() {
        selectable = getIntent().getBooleanExtra("selectable", false);
        coupons = getIntent().getParcelableArrayListExtra("coupons");
        // A missing extra yields -1, which skips the preselection below.
        int selectedIndex = getIntent().getIntExtra("selectedIndex", -1);
        // The payment page picks only a usable coupon; with none usable it still passes 0.
        if (selectedIndex >= 0 && isUsable(coupons.get(selectedIndex))) {
            // Only the flag on the list element is set; the row's check mark appears when that row
            // is bound.
            coupons.get(selectedIndex).selected = true;
        }
    }

    @Override
    public String getPageTitle() {
        // asked before readIntentExtras runs
        return getString(getIntent().getBooleanExtra("selectable", false) ? R.string.orders_coupon_choose_title : R.string.orders_coupon_title);
    }

    @Override
    public void initView() {
        couponList = (RecyclerView) findViewById(R.id.coupon_list);
        couponList.setLayoutManager(new LinearLayoutManager(context));
        couponList.setAdapter(new CouponAdapter());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Null here means no coupons came through the intent, so the user's own coupons are
        // fetched.
        if (coupons == null) {
            refreshData(0);
        }
    }

    @Override
    public void loadData(int flag) {
        addSubscription(api.getCoupons("1", "100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<List<Coupon>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorView(0);
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(ApiResponse<List<Coupon>> response) {
                        // The reply replaces the field outright; nothing from an earlier load is
                        // kept.
                        coupons = response.data;
                        // An empty list shows the empty-coupons message in the status frame
                        // instead of calling showContent.
                        if (ListUtils.isEmpty(coupons)) {
                            ((StatusFrameLayout) findViewById(R.id.zzFrameLayout)).showMessage(getString(R.string.orders_coupon_empty));
                        } else {
                            showContent(1);
                        }
                        // Runs in both branches, so an empty reply also clears rows left from
                        // before.
                        couponList.getAdapter().notifyDataSetChanged();
                    }
                }));
    }

    /**
     * A coupon is usable when the order reaches its minimum amount (an equal amount counts).
     * Coupons listed without an order are all shown as usable.
     */
    private static boolean isUsable(Coupon coupon) {
        // Both amounts are numeric strings compared as doubles: orderAmount "300" with minAmount
        // "300" passes, and "299.5" does not.
        return coupon.orderAmount == null || Double.valueOf(coupon.orderAmount) >= Double.valueOf(coupon.minAmount);
    }

    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView amount;
            TextView name;
            TextView rule;
            TextView time;
            TextView check;

            ViewHolder(View itemView) {
                super(itemView);
                amount = (TextView) itemView.findViewById(R.id.coupon_amount);
                name = (TextView) itemView.findViewById(R.id.coupon_name);
                rule = (TextView) itemView.findViewById(R.id.coupon_rule);
                time = (TextView) itemView.findViewById(R.id.coupon_time);
                check = (TextView) itemView.findViewById(R.id.coupon_check);
            }
        }

        @Override
        public int getItemCount() {
            return ListUtils.size(coupons);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Coupon coupon = coupons.get(position);
            final boolean usable = isUsable(coupon);
            holder.amount.setText(getString(R.string.orders_coupon_amount, coupon.amount));
            holder.name.setText(coupon.title != null ? coupon.title : coupon.name);
            // Usable rows show their minimum amount; unusable rows show a fixed notice in place of
            // the rule.
            holder.rule.setText(usable ? getString(R.string.orders_coupon_rule, coupon.minAmount) : getString(R.string.orders_coupon_unusable));
            holder.time.setText(getString(R.string.orders_coupon_time, coupon.startTime, coupon.endTime));
            // Visibility and alpha are set on every bind because recycled holders keep the state
            // of the row they showed before.
            holder.check.setVisibility(coupon.selected ? View.VISIBLE : View.GONE);
            holder.itemView.setAlpha(usable ? 1f : 0.5f);
            // The listener is likewise replaced or cleared on each bind, so a recycled view never
            // keeps a tap handler for a different coupon.
            holder.itemView.setOnClickListener(!selectable || !usable ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected coupon clears its flag, so the posted coupon's
                    // selected value tells a new pick apart from a removal.
                    coupon.selected = !coupon.selected;
                    CouponHolder couponHolder = new CouponHolder();
                    couponHolder.coupons = coupon;
                    eventBus.post(couponHolder);
                    // The page closes after one tap, so at most one coupon changes per visit.
                    finish();
                }
            });
        }
    }
}
