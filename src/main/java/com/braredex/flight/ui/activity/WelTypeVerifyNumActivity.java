/*
 * Second step of the phone flow. It takes the typed verification code and, depending on actionType
 * from the phone screen, either forwards the code to the password screen or registers the user
 * through a chain of requests. In mode 1 the chain registers with phone, country code and verify
 * code, stores the login info, binds the third-party account from loginUserInfo, fetches the
 * profile and stores it. It then posts a CouponItem, which the loginSuccess handlers answer by
 * finishing. The submit button depends on the code field and, outside mode 0, on an agreement
 * toggle kept as tvAgree's selected state.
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
import com.braredex.flight.model.ThirdPartyBindInfo;
import com.braredex.flight.model.UserInfo2;
import com.braredex.flight.ui.view.DotIndicator;
import com.braredex.flight.util.ClickableSpanUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WelTypeVerifyNumActivity extends BaseActivity {

    /**
     * 0 初次注册
     * 1 绑定手机号
     */
    public int actionType;

    /**
     * Country code and phone number from the phone screen; separators were already stripped from
     * the number there.
     */
    public String countryCode;
    public String phone;

    public ThirdPartyBindInfo loginUserInfo;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title1)
    TextView title;
    @BindView(R.id.index)
    DotIndicator index;
    @BindView(R.id.verify_num)
    EditText verifyNum;
    @BindView(R.id.action)
    Button action;
    @BindView(R.id.activity_register)
    LinearLayout activityRegister;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    public static Intent createIntent(Activity from, int actionType, String countryCode, String phone, ThirdPartyBindInfo loginUserInfo) {
        Intent i = new Intent(from, WelTypeVerifyNumActivity.class);
        i.putExtra("actionType", actionType);
        i.putExtra("countryCode", countryCode);
        i.putExtra("phone", phone);
        if (loginUserInfo != null) {
            i.putExtra("threePartLoginUserInfo", loginUserInfo);
        }
        return i;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void readIntentExtras() {
        Intent i = getIntent();
        // As on the phone screen, a missing mode throws instead of defaulting.
        actionType = i.getIntExtra("actionType", -1);
        if (actionType == -1) {
            throw new RuntimeException();
        }
        countryCode = i.getStringExtra("countryCode");
        phone = i.getStringExtra("phone");
        loginUserInfo = i.getParcelableExtra("threePartLoginUserInfo");
    }

    @Override
    public void initViews() {
        // The agreement starts selected, so the button can enable as soon as a code is typed.
        tvAgree.setSelected(true);
        SpannableString spannableString = new SpannableString(getString(R.string.agree_user_protocol_hint));
        // The span opens PrivacyActivity and is drawn underlined. It is attached to the
        // agree_user_protocol_hint1 text inside the full hint.
        ClickableSpanUtils.ColorClickableSpan colorClickableSpan = new ClickableSpanUtils.ColorClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(context, PrivacyActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        ClickableSpanUtils.setClickableSpan(spannableString, getString(R.string.agree_user_protocol_hint1), colorClickableSpan);
        tvAgree.setText(spannableString);
        ClickableSpanUtils.applyLinkMovement(tvAgree);

        verifyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitEnabled();
            }
        });
        // Mode 1 shows the agreement and passes a total of 2 to the dots; every other mode hides
        // it and passes 3. Both use position 1.
        if (actionType == 1) {
            tvAgree.setVisibility(View.VISIBLE);
            index.update(1, 2);
        } else {
            tvAgree.setVisibility(View.GONE);
            index.update(1, 3);
        }
    }

    @Override
    public void loadData(int flag) {

    }

    @Subscribe
    public void loginSuccess(CouponItem event) {
        finish();
    }

    private void updateSubmitEnabled() {
        // The button needs a non-empty code and, unless the mode is 0, a selected agreement. For
        // example, mode 1 with code "1234" and the agreement toggled off leaves it disabled, while
        // mode 0 ignores the toggle, which is hidden there.
        action.setEnabled(!TextUtils.isEmpty(verifyNum.getText()) && (actionType == 0 || tvAgree.isSelected()));
    }

    @OnClick({R.id.tv_agree, R.id.action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                // The button state is recomputed here because the text watcher only fires on code
                // edits.
                tvAgree.setSelected(!tvAgree.isSelected());
                updateSubmitEnabled();
                break;
            case R.id.action:
                switch (actionType) {
                    case 0:
                        // Mode 0 sends no request here; the verify code travels on to the password
                        // screen as the last argument.
                        startActivity(WelTypePasswordActivity.createIntent(activity,
                                actionType, countryCode, phone, verifyNum.getText().toString()));
                        break;
                    case 1:
                        showLoading();
                        // concatMap starts each call only after the previous one emits, so the
                        // steps run in order. An error at any step skips the rest and goes to
                        // onError.
                        accountApi.threePartRegister(phone, countryCode, verifyNum.getText().toString())
                                .subscribeOn(Schedulers.io())
                                .concatMap(new Func1<ApiResponse<FlightDetail>, Observable<ApiResponse>>() {
                                    @Override
                                    public Observable<ApiResponse> call(ApiResponse<FlightDetail> apiResponse) {
                                        // Login info is stored on the io thread before the bind
                                        // call. The bind call dereferences loginUserInfo, so mode
                                        // 1 needs the bind info in the intent.
                                        UserUtils.setLoginInfo(apiResponse.data);
                                        return apiService.bindThreePart(loginUserInfo.openId, loginUserInfo.platform,
                                                loginUserInfo.accessToken, loginUserInfo.avatarUrl, loginUserInfo.nickname);
                                    }
                                })
                                .concatMap(new Func1<ApiResponse, Observable<ApiResponse<UserInfo2>>>() {
                                    @Override
                                    public Observable<ApiResponse<UserInfo2>> call(ApiResponse apiResponse) {
                                        // The bind response itself is not used; its arrival only
                                        // triggers the profile fetch.
                                        return apiService.getUserInfo();
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<ApiResponse<UserInfo2>>() {
                                    @Override
                                    public void onNext(ApiResponse<UserInfo2> userInfo) {
                                        onSuccess(userInfo);
                                    }

                                    public void onSuccess(ApiResponse<UserInfo2> userInfo) {
                                        // This only stores the profile; hiding the loader and
                                        // posting the event wait for onCompleted.
                                        UserUtils.setUserInfo(userInfo.data);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        hideLoading();
                                        ToastUtils.showError(e);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        hideLoading();
                                        // Posted after the whole chain succeeds; on error, nothing
                                        // is posted and the screen stays open.
                                        eventBus.post(new CouponItem());
                                    }
                                });
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wel_type_verify_num);
    }
}
