/*
 * Lets the user choose a withdrawal account type. One row opens the bank-card flow at
 * PromotionAddUnionpay1Activity, and the other opens PromotionAddAlipayActivity. The screen
 * finishes when an ExtraInfo event arrives, such as the one posted after a card is added, so it
 * closes together with the steps it started.
 */
package com.braredex.flight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.ExtraInfo;
import com.braredex.melbourne.R;

import org.greenrobot.eventbus.Subscribe;

public class PromotionAddWithdrawWayActivity extends BaseActivity {
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_unionpay_account)
    LinearLayout addUnionpayAccount;
    @BindView(R.id.add_alipay_account)
    LinearLayout addAlipayAccount;
    @BindView(R.id.activity_promotion_add_withdraw_way)
    LinearLayout activityPromotionAddWithdrawWay;

    @Override
    public void loadData(int flag) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        back.setTextColor(ContextCompat.getColor(context, R.color.text_black));
    }

    @Override
    public String getTitleText() {
        return getString(R.string.add_withdraw_account);
    }

    /**
     * This is the same event the card steps listen for; receiving it closes this chooser as well.
     */
    @Subscribe
    public void addWithDrawWaySuccess (ExtraInfo event){
        finish();
    }

    @OnClick({R.id.add_unionpay_account, R.id.add_alipay_account})
    public void onClick(View v) {
        // Only the two bound rows reach this switch; any other id does nothing.
        switch (v.getId()) {
            case R.id.add_unionpay_account:
                //进入绑定界面
                startActivity(new Intent(context, PromotionAddUnionpay1Activity.class));
                break;
            case R.id.add_alipay_account:
                startActivity(new Intent(context,PromotionAddAlipayActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_add_withdraw_way);
    }
}
