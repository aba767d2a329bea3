/*
 * Collects a password for the phone number passed in the intent, then either registers (action
 * type 0) or logs in (action type 2). initData reads the intent extras, and initView adapts the
 * hint, the step indicator and the forgot-password link to the action type. The submit button is
 * enabled only while a password is typed and the agreement toggle is selected. Submitting encrypts
 * the password, calls register or login, stores the login data, fetches and stores the profile,
 * and then posts a CouponItem whose handler closes this screen.
 */
package com.braredex.flight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.CouponItem;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.FlightDetail;
import com.braredex.flight.model.UserInfo2;
import com.braredex.flight.ui.view.DotIndicator;
import com.braredex.flight.util.ClickableSpanUtils;
import com.braredex.flight.util.StringUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

/**
 * 密码输入界面
 */
public class WelTypePasswordActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title1)
    TextView title;
    @BindView(R.id.index)
    DotIndicator index;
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


    // 操作类型 0: 注册,2: 登录
    public int actionType;

    // 用户手机国家代码
    public String countryCode;

    // 用户手机号
    public String phone;

    // 绑定验证码
    public String verifyCode;
    @BindView(R.id.tv_agree)
    TextView tvAgree;


    /**
     * verifyCode is added only when it is non-null, so without it initData reads null. The other
     * extras are always put, even when null.
     */
    public static Intent createIntent(Activity activity, int actionType, String countryCode, String phone, String verifyCode) {
        Intent intent = new Intent(activity, WelTypePasswordActivity.class);
        intent.putExtra("actionType", actionType);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("phone", phone);
        if (verifyCode != null) {
            intent.putExtra("verifyCode", verifyCode);
        }
        return intent;
    }

    @Override
    public void loadData(int flag) {

    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_type_password_activity);
    }

    @Override
    public void initView() {
        // The agreement starts selected, so submit becomes enabled as soon as the password has any
        // text.
        tvAgree.setSelected(true);
        SpannableString spannableString = new SpannableString(getString(R.string.agree_user_protocol_hint));
        ClickableSpanUtils.ColorClickableSpan colorClickableSpan = new ClickableSpanUtils.ColorClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, PrivacyActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // Only the agree_user_protocol_hint1 text inside the longer hint becomes the underlined
        // link that opens PrivacyActivity.
        ClickableSpanUtils.setClickableSpan(spannableString, getString(R.string.agree_user_protocol_hint1), colorClickableSpan);
        tvAgree.setText(spannableString);
        ClickableSpanUtils.applyLinkMovement(tvAgree);
        // Login shows step 1 of 2 and the forgot link. Any other type, including registration,
        // shows step 2 of 3 and hides the link while keeping its space.
        if (actionType == 2) {
            index.update(1, 2);
            hint.setText(R.string.type_password_hint2);
            forgerPassword.setVisibility(View.VISIBLE);
        } else {
            forgerPassword.setVisibility(View.INVISIBLE);
            index.update(2, 3);
            hint.setText(R.string.type_password_hint1);
        }
        // Only afterTextChanged does work: each edit re-checks the submit state.
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
    }

    private void updateSubmitState() {
        // For example, text "abc" with the agreement selected enables submit, while clearing the
        // text or unselecting the agreement disables it.
        action.setEnabled(!TextUtils.isEmpty(password.getText()) && tvAgree.isSelected());
    }

    @Override
    public void initData() {
        Intent data = getIntent();
        // A missing actionType extra reads as -1 and ends in a RuntimeException, so every caller
        // must pass one.
        actionType = getIntent().getIntExtra("actionType", -1);
        if (actionType == -1) {
            throw new RuntimeException();
        }
        countryCode = data.getStringExtra("countryCode");
        phone = data.getStringExtra("phone");
        verifyCode = data.getStringExtra("verifyCode");
    }

    @OnClick({R.id.tv_agree, R.id.action, R.id.forger_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                tvAgree.setSelected(!tvAgree.isSelected());
                updateSubmitState();
                break;
            case R.id.action:
                showLoading();
                // Both requests receive only this encrypted form of the typed password.
                String encryptPassword = StringUtils.encrypt(password.getText().toString());
                // authFunc is shared by both paths. It saves the login data and replaces the
                // stream with the profile request, so the subscriber only ever receives the
                // profile.
                Func1<ApiResponse<FlightDetail>, Observable<ApiResponse<UserInfo2>>> authFunc =
                        new Func1<ApiResponse<FlightDetail>, Observable<ApiResponse<UserInfo2>>>() {
                            @Override
                            public Observable<ApiResponse<UserInfo2>> call(ApiResponse<FlightDetail> loginResponse) {
                                UserUtils.saveLoginInfo(loginResponse.data);
                                return apiService.getUserInfo();
                            }
                        };
                Subscriber<ApiResponse<UserInfo2>> subscriber = new Subscriber<ApiResponse<UserInfo2>>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                        eventBus.post(new CouponItem());
                    }

                    @Override
                    public void onNext(ApiResponse<UserInfo2> userInfo) {
                        UserUtils.saveUserInfo(userInfo.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, from either request or the profile fetch, hides the loading
                        // state and is reported through ToastUtils.showError. The typed password
                        // stays in the field.
                        Log.d("WelTypePasswordActivity", String.valueOf(e.getMessage()), e);
                        hideLoading();
                        ToastUtils.showError(e);
                    }
                };
                // Only types 0 and 2 send a request; 0 also passes the verify code received in the
                // intent.
                switch (actionType) {
                    case 0:
                        accountApi.register(phone, countryCode, verifyCode, encryptPassword)
                                .subscribeOn(Schedulers.io())
                                .concatMap(authFunc)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(subscriber);
                        break;
                    case 2:
                        accountApi.login(phone, encryptPassword, countryCode)
                                .subscribeOn(Schedulers.io())
                                .concatMap(authFunc)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(subscriber);
                        break;
                }
                break;
            case R.id.forger_password:
                // Passes the current phone and country code to the password-recovery screen.
                startActivity(UserForgetLoginPasswordActivity.createIntent(activity, phone, countryCode));
        }
    }

    @Subscribe
    public void loginSuccess(CouponItem event) {
        // Runs on the CouponItem posted by onCompleted and closes this screen after a successful
        // registration or login.
        finish();
    }
}
