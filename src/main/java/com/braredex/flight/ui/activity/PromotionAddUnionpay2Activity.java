/*
 * Second step of adding a bank card: it reads the name, card number and bank passed by
 * createIntent, asks for a mobile number and an SMS verification code, and submits everything
 * through apiService.addCapitalCard. Requesting a code calls sendVerifyCode; once that call
 * completes, the request button is disabled for a 60-second countdown. A successful submit posts
 * ExtraInfo, and the @Subscribe handlers in this and the earlier screens finish their screens when
 * they receive it. Complete is enabled only while both the mobile and code fields are non-empty.
 */
package com.braredex.flight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.ExtraInfo;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class PromotionAddUnionpay2Activity extends BaseActivity {
    /**
     * These three fields are copied from the launching intent in initData and are null if an extra
     * is absent.
     */
    public String cardBankName;
    public String cardNumber;
    public String recipientName;
    @BindView(R.id.mobile_num)
    EditText mobileNum;
    @BindView(R.id.verify_num)
    EditText verifyNum;
    @BindView(R.id.get_verify_num)
    TextView getVerifyNum;
    @BindView(R.id.complete)
    Button complete;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_promotion_add_unionpay2)
    LinearLayout activityPromotionAddUnionpay2;

    /**
     * Builds the intent that initData reads back. The keys must match on both sides, including the
     * card number key spelled "carNum".
     */
    public static Intent createIntent(BaseActivity context, String name, String cardNum, String
            cardBank) {
        Intent intent = new Intent(context, PromotionAddUnionpay2Activity.class);
        intent.putExtra("name", name);
        intent.putExtra("carNum", cardNum);
        intent.putExtra("cardBank", cardBank);
        return intent;
    }

    @Override
    public void loadData(int flag) {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        recipientName = intent.getStringExtra("name");
        cardNumber = intent.getStringExtra("carNum");
        cardBankName = intent.getStringExtra("cardBank");
    }

    @Override
    public void initView() {
        back.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        // Only the watcher below re-enables it, once both fields hold text.
        complete.setEnabled(false);
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                complete.setEnabled(!TextUtils.isEmpty(mobileNum.getText()) && !TextUtils.isEmpty
                        (verifyNum.getText()));
            }
        };
        mobileNum.addTextChangedListener(tw);
        // Formats the mobile number with separators as it is typed; stripSeparators removes them
        // again before the number is sent.
        mobileNum.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        verifyNum.addTextChangedListener(tw);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.add_bank_card);
    }

    @Subscribe
    public void addWithDrawWaySuccess(ExtraInfo event) {
        finish();
    }

    @OnClick({R.id.get_verify_num, R.id.complete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete:
                showLoading();
                // Sends an empty first argument, the fixed value "1", the stored card data, the
                // mobile number without separators and the code with spaces removed.
                apiService.addCapitalCard("", cardNumber,
                        recipientName, "1", PhoneNumberUtils.stripSeparators(mobileNum.getText()
                                .toString()), verifyNum.getText().toString().replace(" ", ""), cardBankName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ApiResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Loading is hidden on both outcomes; onCompleted does nothing
                                // here, so onNext handles success.
                                hideLoading();
                                ToastUtils.showError(e);
                            }

                            @Override
                            public void onNext(ApiResponse response) {
                                hideLoading();
                                // Every screen in this flow finishes on this event, closing this
                                // step and the earlier ones.
                                eventBus.post(new ExtraInfo());
                            }
                        });
                break;
            case R.id.get_verify_num:
                showLoading();
                // Removes the separators added by the formatting watcher before the number goes to
                // the service.
                final String phone = PhoneNumberUtils.stripSeparators(mobileNum.getText().toString());
                //发送验证码
                addSubscription(apiService.sendVerifyCode(phone)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ApiResponse>() {
                            @Override
                            public void onCompleted() {
                                // The countdown starts only here in onCompleted, so a failed
                                // request leaves the button enabled for another try.
                                hideLoading();
                                getVerifyNum.setEnabled(false);
                                // Emits 0 through 59, one second apart. Each value is shown as 60
                                // minus the value, so the label reads 60, 59 and so on down to 1,
                                // and then onCompleted restores the button and its text.
                                addSubscription(Observable.interval(1L, TimeUnit.SECONDS)
                                        .take(60)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<Long>() {
                                            @Override
                                            public void onCompleted() {
                                                getVerifyNum.setEnabled(true);
                                                getVerifyNum.setText(R.string.get_verify_num);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                            }

                                            @Override
                                            public void onNext(Long second) {
                                                getVerifyNum.setText(getString(R.string.second, 60 - second
                                                        .intValue()));
                                                Log.d("PromotionAddUnionpay2Activity", String.valueOf(second));
                                            }
                                        }));
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                ToastUtils.showError(e);
                            }

                            @Override
                            public void onNext(ApiResponse response) {
                                // Shows the server's message for the send request; hiding the
                                // loading indicator waits for onCompleted.
                                ToastUtils.showMessage(response.message);
                            }
                        }));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_add_unionpay2);
    }
}
