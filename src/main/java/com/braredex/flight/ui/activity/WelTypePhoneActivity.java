/*
 * Collects a country code and phone number as the first step of a multi-step phone flow. Depending
 * on actionType, it either asks the server to send a verification code or goes straight to the
 * password step. createIntent packs the mode and optional third-party bind info, readIntentExtras
 * unpacks them, and initViews then sets the title and progress dots from the mode. The country
 * code text is filled from a UserInfoHolder event, and a CouponItem event finishes the screen. The
 * code, and the number with its separators stripped, go to the next screen together with the bind
 * info.
 */
package com.braredex.flight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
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
import com.braredex.flight.event.UserInfoHolder;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.ThirdPartyBindInfo;
import com.braredex.flight.ui.view.DotIndicator;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelTypePhoneActivity extends BaseActivity {

    /**
     * 0 初次注册
     * 1 绑定手机号
     */
    public int actionType;

    /**
     * Third-party account details passed through from the launcher. This is null when the intent
     * carried none, and it is forwarded as is to the next screen.
     */
    private ThirdPartyBindInfo loginUserInfo;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title1)
    TextView title;
    @BindView(R.id.index)
    DotIndicator index;
    @BindView(R.id.country_code)
    TextView countryCode;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.action)
    Button action;
    @BindView(R.id.activity_register)
    LinearLayout activityRegister;

    /**
     * The bind info extra is only added when non-null, so readIntentExtras then reads null for it.
     */
    public static Intent createIntent(Activity from, int type, ThirdPartyBindInfo loginUserInfo) {
        Intent i = new Intent(from, WelTypePhoneActivity.class);
        i.putExtra("actionType", type);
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
        // -1 is the sentinel for a missing extra, so an intent without "actionType" makes the
        // screen throw rather than run with no mode.
        actionType = i.getIntExtra("actionType", -1);
        if (actionType == -1) {
            throw new RuntimeException();
        }
        loginUserInfo = i.getParcelableExtra("threePartLoginUserInfo");
    }

    @Override
    public void initViews() {
        // The formatting watcher inserts separators as the user types, which is why the text is
        // passed through PhoneNumberUtils.stripSeparators before it is sent anywhere.
        phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables the button as soon as any character is present; there is no length or
                // format check here.
                action.setEnabled(!TextUtils.isEmpty(editable));
            }
        });

        // index.update gets position 0 with a total of 3 for mode 0 and 2 for modes 1 and 2. Any
        // other mode leaves the title and dots as the layout sets them.
        switch (actionType) {
            case 0:
                title.setText(R.string.mobile_num);
                index.update(0, 3);
                break;
            case 1:
                title.setText(R.string.binding_phone);
                index.update(0, 2);
                break;
            case 2:
                title.setText(R.string.mobile_num);
                index.update(0, 2);
                break;
        }
    }

    @Override
    public void loadData(int flag) {

    }

    /**
     * Posted by the verify screen once the third-party registration chain completes.
     */
    @Subscribe
    public void loginSuccess(CouponItem event) {
        finish();
    }

    /**
     * The country picker is started without a result callback, so this event is the only way the
     * code text changes here. holder.countryCode must be non-null.
     */
    @Subscribe
    public void setCountryCode(UserInfoHolder holder) {
        // This only sets the displayed text; the value sent to the server is read back from this
        // TextView on each tap.
        countryCode.setText(holder.countryCode.code);
    }

    @OnClick({R.id.country_code, R.id.action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.country_code:
                startActivity(new Intent(context, CountryCodeSelectActivity.class));
                break;
            case R.id.action:
                // Modes 0 and 1 share this subscriber. onNext opens the verify screen with the
                // values in the views at that moment, not the local code and mobile computed
                // below.
                Subscriber<ApiResponse> subscriber = new Subscriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        onSuccess(apiResponse);
                    }

                    public void onSuccess(ApiResponse apiResponse) {
                        startActivity(WelTypeVerifyNumActivity.createIntent(
                                activity, actionType, countryCode.getText().toString(),
                                PhoneNumberUtils.stripSeparators(phone.getText().toString()),
                                loginUserInfo));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null".
                        Log.d("WelTypePhoneActivity", String.valueOf(e.getMessage()));
                        hideLoading();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onCompleted() {
                        // hideLoading runs on completion as well as on error, matching the
                        // showLoading before each request.
                        hideLoading();
                    }
                };

                String code = countryCode.getText().toString();
                String mobile = PhoneNumberUtils.stripSeparators(phone.getText().toString());

                switch (actionType) {
                    case 0:
                        showLoading();
                        // The request runs on the io scheduler and delivers on the main thread, so
                        // the subscriber may touch views. Note the argument order: mobile, then
                        // code.
                        addSubscription(accountApi.sendRegisterVerifyCode(mobile, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
                        break;
                    case 1:
                        showLoading();
                        addSubscription(accountApi.sendThreePartRegisterVerifyCode(mobile, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
                        break;
                    case 2:
                        // Mode 2 sends no request and shows no loading indicator, and the password
                        // screen gets null as its last argument.
                        startActivity(WelTypePasswordActivity.createIntent(activity, actionType, code, mobile, null));
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wel_type_phone);
    }
}
