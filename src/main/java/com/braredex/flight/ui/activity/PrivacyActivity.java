/*
 * Shows a fixed protocol layout under the user-protocol title string. It loads no data and handles
 * no clicks of its own.
 */
package com.braredex.flight.ui.activity;

import android.os.Bundle;

import com.braredex.flight.BaseActivity;
import com.braredex.melbourne.R;

/**
 * 用户协议（验证码页、密码页的《用户协议》链接打开它）
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.signin_user_protocol_title);
    }
}
