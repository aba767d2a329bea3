/*
 * Final step of phone login or registration, where the user enters a password and accepts the user
 * agreement. The caller passes actionType, country code, phone and an optional verification code
 * in the intent, and initData reads them. initView then sets the hint, step indicator and
 * forgot-password link for login (2) or register (0). The action button is usable only while a
 * password is typed and the agreement is selected. Pressing it encrypts the password, calls
 * register or login, saves the login, fetches user info and passes a LoginEvent to the event bus,
 * which finishes this screen.
 */
package com.braredex.melbourne.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.melbourne.R;
import com.braredex.melbourne.event.LoginEvent;
import com.braredex.melbourne.BaseActivity;
import com.braredex.melbourne.data.Data;
import com.braredex.melbourne.data.Login;
import com.braredex.melbourne.data.UserInfo;
import com.braredex.melbourne.ui.view.PositionPointView;
import com.braredex.melbourne.util.PasswordEncryptUtil;
import com.braredex.melbourne.util.TextSpanUtil;
import com.braredex.melbourne.util.ToastUtils;
import com.braredex.melbourne.util.UserManager;

import e.c.e_2;
import e.c_2;
import e.i_2;

import org.greenrobot.eventbus.Subscribe;

/**
 * 输入密码的页面
 * 登录或注册使用
 */
public class WelTypePasswordActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title1)
    TextView title;
    @BindView(R.id.index)
    PositionPointView index;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.action)
    Button action;
    @BindView(R.id.activity_register)
    LinearLayout activityRegister;
    @BindView(R.id.forger_password)
    TextView forgerPassword;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    // 输入密码的类型：注册(登录)
    public int actionType;
    // phone number
    public String countryCode, phone, verifyCode;

    /**
     * verifyCode is added only when given; login callers can pass null, and initData then reads
     * null.
     */
    public static Intent newIntent(Activity context, int actionType, String countryCode, String phone, String vercode) {
        Intent registerIntent = new Intent(context, WelTypePasswordActivity.class);
        registerIntent.putExtra("actionType", actionType);
        registerIntent.putExtra("countryCode", countryCode);
        registerIntent.putExtra("phone", phone);
        if (vercode != null) {
            registerIntent.putExtra("verifyCode", vercode);
        }
        return registerIntent;
    }

    @Override
    public void initView() {
        // The agreement starts selected, so at first only the password field decides the button.
        tvAgree.setSelected(true);
        SpannableString agreeString = new SpannableString(getString(R.string.agree_user_protocol_hint));
        // agreeSpan opens UserProtocolActivity when tapped and is drawn underlined.
        TextSpanUtil.ClickSpan agreeSpan = new TextSpanUtil.ClickSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(activity, UserProtocolActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        TextSpanUtil.setClickSpan(agreeString, getString(R.string.agree_user_protocol_hint1), agreeSpan);
        tvAgree.setText(agreeString);
        TextSpanUtil.setMovementMethod(tvAgree);

        // 2 为登录
        if (actionType == 2) {
            index.setPosition(1, 2);
            hint.setText(R.string.type_password_hint2);
            forgerPassword.setVisibility(View.VISIBLE);
        } else {
            forgerPassword.setVisibility(View.INVISIBLE);
            index.setPosition(2, 3);
            hint.setText(R.string.type_password_hint1);
        }
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the button follows the field as characters are typed
                // or deleted.
                updateActionEnabled();
            }
        });
    }

    private void updateActionEnabled() {
        // Example: text "abc" with the agreement selected enables the button; clearing the text,
        // or tapping tv_agree to unselect it, disables the button again. Both onClick and the text
        // watcher call this, because either input can change.
        action.setEnabled(!TextUtils.isEmpty(password.getText()) && tvAgree.isSelected());
    }

    @Override
    public void handleMessage(int what) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_type_password_activity);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // -1 is the default when the extra is absent, so an intent not built by newIntent fails
        // here at once. initView reads actionType, so this value must be set before initView runs.
        actionType = getIntent().getIntExtra("actionType", -1);
        if (actionType == -1) {
            throw new RuntimeException();
        }
        countryCode = intent.getStringExtra("countryCode");
        phone = intent.getStringExtra("phone");
        verifyCode = intent.getStringExtra("verifyCode");
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @OnClick({R.id.action, R.id.forger_password, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree: {
                // tv_agree works as a checkbox through its selected state.
                tvAgree.setSelected(!tvAgree.isSelected());
                updateActionEnabled();
                break;
            }
            case R.id.action: {
                showLoading();
                // Only the encrypted form is sent, to both register and login.
                String encyptPassword = PasswordEncryptUtil.encrypt(password.getText().toString());
                // One callback serves both branches: a_ stores the user info, a hides loading and
                // shows the error, and g_ hides loading and passes a LoginEvent to the event bus.
                i_2<Data<UserInfo>> subscriber = new i_2<Data<UserInfo>>() {
                    @Override
                    public void g_() {
                        hideLoading();
                        eventBus.c(new LoginEvent());
                    }

                    @Override
                    public void a(Throwable e) {
                        com.b.a.a_2.b(e);
                        hideLoading();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void a_(Data<UserInfo> data) {
                        UserManager.saveUserInfo(data.data);
                    }
                };
                // Only types 0 and 2 send a request.
                switch (actionType) {
                    // 注册
                    case 0: {
                        // register takes phone, countryCode, verifyCode, password, while login
                        // below takes phone, password, countryCode; keep this order when editing
                        // either call.
                        api.register(phone, countryCode, verifyCode, encyptPassword)
                                .b(e.g.a_2.b())
                                .a(new e_2<Data<Login>, c_2<Data<UserInfo>>>() {
                                     @Override
                                     public c_2<Data<UserInfo>> a(Data<Login> data) {
                                         // The login is saved before userApi.getUserInfo is
                                         // requested.
                                         UserManager.saveLogin(data.data);
                                         return userApi.getUserInfo();
                                     }
                                }).a(e.a.b.a_2.a()).b(subscriber);
                        break;
                    }
                    // 登录
                    case 2: {
                        api.login(phone, encyptPassword, countryCode)
                                .b(e.g.a_2.b())
                                .a(new e_2<Data<Login>, c_2<Data<UserInfo>>>() {
                                    @Override
                                    public c_2<Data<UserInfo>> a(Data<Login> data) {
                                        UserManager.saveLogin(data.data);
                                        return userApi.getUserInfo();
                                    }
                                }).a(e.a.b.a_2.a())
                                .b(subscriber);
                        break;
                    }
                }
                break;
            }
            case R.id.forger_password: {
                // Phone and country code are passed along, so the reset screen receives the same
                // number.
                startActivity(UserForgetLoginPasswordActivity.newIntent(activity, phone, countryCode));
                break;
            }
        }
    }

    @Subscribe
    public void loginSuccess(LoginEvent event) {
        // WelNoLoginActivity handles the same event by opening MainActivity, so this screen only
        // needs to close.
        finish();
    }
}
