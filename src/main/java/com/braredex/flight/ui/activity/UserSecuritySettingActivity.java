/*
 * Shows the logged-in user's phone number with its country code and opens the password-reset
 * screen prefilled with both. initView reads UserUtils.getUserInfo once and uses the same phone
 * and code for the label and the click handler.
 */
package com.braredex.flight.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.UserInfo2;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

/**
 * 账户安全：显示登录手机号，修改登录密码（通过短信验证码重设）。
 */
public class UserSecuritySettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_security_setting);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.label_security_setting);
    }

    @Override
    public void initView() {
        UserInfo2 user = UserUtils.getUserInfo();
        final String phone = user == null ? null : user.tel;
        // An areaCode of 44 becomes +44; no user or an empty areaCode gives null, so the label
        // shows the phone number with no prefix.
        final String countryCode = user == null || TextUtils.isEmpty(user.areaCode) ? null : "+" + user.areaCode;
        ((TextView) findViewById(R.id.security_phone)).setText(user == null ? "" : (countryCode == null ? "" : countryCode + " ") + phone);
        findViewById(R.id.change_login_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values captured when initView ran are passed on, so a user change after that
                // is not reflected here.
                startActivity(UserForgetLoginPasswordActivity.createIntent(activity, phone, countryCode));
            }
        });
    }
}
