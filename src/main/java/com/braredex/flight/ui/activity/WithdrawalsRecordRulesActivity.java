/*
 * Shows the withdrawal rules as a titled screen. createIntent builds the explicit intent that
 * opens it, and onCreate puts up its layout. getTitleText and initView then supply the title and
 * the body text from string resources.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.braredex.flight.BaseActivity;
import com.braredex.melbourne.R;

/**
 * 提现规则，由推广收入页的更多菜单打开
 */
public class WithdrawalsRecordRulesActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, WithdrawalsRecordRulesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is the promotion-rules one, and only the text set in initView differs.
        // findViewById there finds promotion_rules_text only once this call has run.
        setContentView(R.layout.activity_promotion_rules);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.promotion_withdraw_rules_title);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.promotion_rules_text)).setText(R.string.promotion_withdraw_rules_text);
    }
}
