/*
 * A form screen where a customer is entered by phone, WeChat ID and country code. The next button
 * requires phone and WeChat to be non-empty, then sends all three to checkHandOrderUser off the
 * main thread. A response with code 0 opens RentRecordSingleActivity with the same three values,
 * and the screen closes after any response. On error it closes unless the server message says the
 * WeChat ID already exists, so that value can be corrected. The country code text changes only
 * through EventBus UserInfoHolder events.
 */
package com.braredex.flight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.UserInfoHolder;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

/**
 * 录入客户
 */
public class RecordSingleActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.customer_phone)
    EditText mCustomerPhone;
    @BindView(R.id.next_action)
    AppCompatButton mNextAction;
    @BindView(R.id.country_code)
    TextView mCountryCode;
    @BindView(R.id.customer_wechat)
    EditText mCustomerWechat;

    @Override
    public void loadData(int mode) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.record_single);
    }

    /**
     * Fills the country code from the countryCode carried by a UserInfoHolder event.
     */
    @Subscribe
    public void setCountryCode(UserInfoHolder holder) {
        // Shows the code from the event's countryCode; the next button later reads this text back
        // as the country code it sends.
        mCountryCode.setText(holder.countryCode.code);
    }

    @OnClick({R.id.next_action, R.id.country_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_action:
                // Captured as final so the callbacks below can use them. countryCode is whatever
                // mCountryCode shows and is not validated here.
                final String phone = mCustomerPhone.getText().toString();
                final String wechat = mCustomerWechat.getText().toString();
                final String countryCode = mCountryCode.getText().toString();
                // Phone is checked before WeChat, so with both empty only the phone prompt
                // appears.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showMessage(getString(R.string.input_customer_phone));
                    return;
                }
                if (TextUtils.isEmpty(wechat)) {
                    ToastUtils.showMessage(getString(R.string.input_customer_wechat));
                    return;
                }
                apiService.checkHandOrderUser(phone, wechat, countryCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                ToastUtils.showMessage(e.getMessage());
                                // Only the exact message meaning the entered WeChat ID already
                                // exists keeps the screen open for correcting it; any other error
                                // closes it.
                                if (!"您录入的微信号已存在".equals(e.getMessage())) {
                                    finish();
                                }
                            }

                            @Override
                            public void onNext(Object response) {
                                onResult((ApiResponse) response);
                            }

                            public void onResult(ApiResponse apiResponse) {
                                hideLoading();
                                // Only code 0 moves on to RentRecordSingleActivity, but finish
                                // runs for every response, so a nonzero code just closes the form.
                                if (apiResponse.code == 0) {
                                    startActivity(RentRecordSingleActivity.createIntent(RecordSingleActivity.this, phone, wechat, countryCode));
                                }
                                finish();
                            }
                        });
                break;
            case R.id.country_code:
                // Opens the country picker; mCountryCode is updated only by setCountryCode.
                startActivity(new Intent(context, CountryCodeSelectActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_single);
    }
}
