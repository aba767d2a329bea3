/*
 * Shows the cooperation rules under its own title; the text comes from a string resource, so the
 * screen takes no intent extras.
 */
package com.braredex.flight.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.braredex.flight.BaseActivity;
import com.braredex.melbourne.R;

/**
 * 合作规则，由申请合作页右上角打开
 */
public class UserApplyCooperationRuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_rules);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.promotion_rules_title);
    }

    /**
     * setText with a resource id loads the rules text from the app's strings.
     */
    @Override
    public void initView() {
        ((TextView) findViewById(R.id.promotion_rules_text)).setText(R.string.promotion_rules_text);
    }
}
