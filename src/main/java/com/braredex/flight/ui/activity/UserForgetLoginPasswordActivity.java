/*
 * Resets the login password by SMS code. initViews fills the phone and country code, either from
 * the intent extras set by createIntent or, when seeNumber is set, from the logged-in user.
 * onClick then handles the two buttons: send_code asks the server for a code, and action verifies
 * the entered code and then resets the password with it. Only after the reset finishes without
 * error does the screen close, posting a TokenHolder first when seeNumber is set.
 */
package com.braredex.flight.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.TokenHolder;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.UserInfo2;
import com.braredex.flight.util.StringUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 找回登录密码：给手机号发验证码，验证通过后设置新密码。
 * 登录页带入手机号和区号；"查看号码"的密码框以 newIntent(ctx, true) 打开它，手机号取登录用户的，
 * 重置成功后新密码作为 TokenHolder 发给打开它的页面，那里用它重新查询。
 */
public class UserForgetLoginPasswordActivity extends BaseActivity {
    /**
     * These four fields are filled by UserForgetLoginPasswordActivity_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.country_code)
    TextView countryCode;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.verify_num)
    EditText verifyNum;
    @BindView(R.id.password)
    EditText password;

    // true: 从"查看号码"打开，重置后发出 TokenHolder
    public boolean seeNumber;

    /**
     * Used by the login and security screens; seeNumber is not set here, so it reads as false.
     */
    public static Intent createIntent(Activity activity, String phone, String countryCode) {
        Intent intent = new Intent(activity, UserForgetLoginPasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("countryCode", countryCode);
        return intent;
    }

    /**
     * Sets no phone or countryCode extras, so the fields come from UserUtils.getUserInfo when a
     * user is logged in.
     */
    public static Intent newIntent(Context context, boolean seeNumber) {
        Intent intent = new Intent(context, UserForgetLoginPasswordActivity.class);
        intent.putExtra("seeNumber", seeNumber);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_forget_login_password);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.signin_forget_password_title);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // A missing extra reads as false, so intents from createIntent take the plain reset path.
        seeNumber = intent.getBooleanExtra("seeNumber", false);
        String mobile = intent.getStringExtra("phone");
        String code = intent.getStringExtra("countryCode");
        UserInfo2 user = UserUtils.getUserInfo();
        // With no logged-in user, the intent extras are used even when seeNumber is true;
        // newIntent sets none, so both stay null.
        if (seeNumber && user != null) {
            mobile = user.tel;
            // An areaCode of 44 becomes +44; an empty or null areaCode gives null, so the country
            // code view keeps the text it already has.
            code = TextUtils.isEmpty(user.areaCode) ? null : "+" + user.areaCode;
        }
        phone.setText(mobile);
        // The country code view is overwritten only when there is a code, so its existing text
        // stays otherwise.
        if (!TextUtils.isEmpty(code)) {
            countryCode.setText(code);
        }
    }

    /**
     * Bound to these two ids through the ViewBinding's debouncing listeners, so one tap runs at
     * most one branch.
     */
    @OnClick({R.id.send_code, R.id.action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                showLoading();
                // stripSeparators removes spaces and dashes the user may type, so "138 0000-0000"
                // is sent as 13800000000; the country code is sent as displayed, including the
                // plus sign.
                addSubscription(accountApi.sendForgotPasswordCode(PhoneNumberUtils.stripSeparators(phone.getText().toString()),
                        countryCode.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ApiResponse>() {
                            @Override
                            public void onCompleted() {
                                // The toast runs in onCompleted, after the request ends without
                                // error; onNext ignores the response body.
                                hideLoading();
                                ToastUtils.showToast(R.string.signin_code_sent);
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                ToastUtils.showError(e);
                            }

                            @Override
                            public void onNext(ApiResponse apiResponse) {
                            }
                        }));
                break;
            case R.id.action:
                // Both inputs are captured as final locals at tap time, so later edits to the
                // fields do not affect the running request.
                final String code = verifyNum.getText().toString();
                final String newPassword = password.getText().toString();
                showLoading();
                // verifyForgotPasswordCode runs first; if it fails, resetPassword is never called
                // and onError runs instead.
                addSubscription(accountApi.verifyForgotPasswordCode(code)
                        .subscribeOn(Schedulers.io())
                        .concatMap(new Func1<ApiResponse, Observable<ApiResponse<Object>>>() {
                            @Override
                            public Observable<ApiResponse<Object>> call(ApiResponse apiResponse) {
                                // The same code is sent again with the reset, and the new password
                                // is passed through StringUtils.encrypt before sending.
                                return accountApi.resetPassword(code, StringUtils.encrypt(newPassword));
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ApiResponse<Object>>() {
                            // All success handling sits in onCompleted, which runs once the reset
                            // stream ends without error.
                            @Override
                            public void onCompleted() {
                                hideLoading();
                                ToastUtils.showToast(R.string.signin_password_reset);
                                // The unencrypted new password goes into the TokenHolder, and the
                                // post happens before finish.
                                if (seeNumber) {
                                    TokenHolder holder = new TokenHolder();
                                    holder.password = newPassword;
                                    eventBus.post(holder);
                                }
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                ToastUtils.showError(e);
                            }

                            @Override
                            public void onNext(ApiResponse<Object> apiResponse) {
                            }
                        }));
                break;
        }
    }
}
