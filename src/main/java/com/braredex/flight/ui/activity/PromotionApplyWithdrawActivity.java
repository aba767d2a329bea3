/*
 * Lets the user withdraw promotion income. initData reads the balance and the account list from
 * the intent, and initView builds one radio option per account plus the two buttons. submit checks
 * the amount and password before calling applyWithdraw. The request runs on an io thread and
 * reports back on the main thread: a failure shows an error, while success posts an event and
 * closes the screen. initView reads balance and cards, so it depends on initData having run first.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.TravelDetail;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.CapitalCard;
import com.braredex.flight.util.StringUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 申请提现：选择提现账户、填写金额和支付密码。成功后发出 TravelDetail，推广收入页据此重新加载余额。
 */
public class PromotionApplyWithdrawActivity extends BaseActivity {

    /**
     * Kept as the text received. It is shown, copied as-is by the withdraw-all button, and parsed
     * only for the over-balance check.
     */
    private String balance;
    private ArrayList<CapitalCard> cards;
    private RadioGroup cardGroup;
    private EditText amountText;
    private EditText passwordText;

    /**
     * The extra keys must match the ones initData reads.
     */
    public static Intent createIntent(Context context, String balance, ArrayList<CapitalCard> cards) {
        Intent intent = new Intent(context, PromotionApplyWithdrawActivity.class);
        intent.putExtra("balance", balance);
        intent.putParcelableArrayListExtra("cards", cards);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_apply_withdraw);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.promotion_apply_withdraw_title);
    }

    @Override
    public void initData() {
        balance = getIntent().getStringExtra("balance");
        cards = getIntent().getParcelableArrayListExtra("cards");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.withdraw_balance)).setText(getString(R.string.promotion_withdraw_balance, balance));
        amountText = (EditText) findViewById(R.id.withdraw_amount);
        passwordText = (EditText) findViewById(R.id.withdraw_password);
        // One radio button per account; its id is the account's position, the first is checked.
        cardGroup = (RadioGroup) findViewById(R.id.withdraw_cards);
        for (int i = 0; i < cards.size(); i++) {
            CapitalCard card = cards.get(i);
            RadioButton button = new RadioButton(this);
            // Ids start at 1, and submit subtracts 1 to get the index back. For example, the third
            // account gets id 3 and maps to cards index 2.
            button.setId(i + 1);
            if ("2".equals(card.type)) {
                button.setText(getString(R.string.promotion_alipay) + " " + card.cardNo);
            } else {
                button.setText(getString(R.string.promotion_card_tail, card.bankName,
                        card.cardNo.substring(Math.max(0, card.cardNo.length() - 4))));
            }
            cardGroup.addView(button);
        }
        // Checks the button with id 1, which stands for cards index 0.
        cardGroup.check(1);
        findViewById(R.id.withdraw_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountText.setText(balance);
            }
        });
        findViewById(R.id.withdraw_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // The trimmed text, not the parsed double, is what gets sent, so an input of " 100.50 "
        // sends 100.50.
        String amount = amountText.getText().toString().trim();
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            // Unparseable text falls back to 0 and so gets the same invalid-amount message as zero
            // or a negative number. For example, abc gives 0.
            value = 0;
        }
        if (value <= 0) {
            ToastUtils.showMessage(getString(R.string.promotion_withdraw_amount_invalid));
            return;
        }
        // The amounts are compared as doubles: with a balance of 100.00, 100.01 is rejected and
        // 100 passes.
        if (value > Double.parseDouble(balance)) {
            ToastUtils.showMessage(getString(R.string.promotion_withdraw_over));
            return;
        }
        // Unlike the amount, the password is not trimmed, and only an empty one is rejected.
        String password = passwordText.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showMessage(getString(R.string.promotion_withdraw_password_hint));
            return;
        }
        CapitalCard card = cards.get(cardGroup.getCheckedRadioButtonId() - 1);
        // Loading is hidden in both onError and onNext, and onCompleted does nothing.
        showLoading();
        addSubscription(apiService.applyWithdraw(card.id, StringUtils.encrypt(password), amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onNext(ApiResponse response) {
                        hideLoading();
                        ToastUtils.showMessage(getString(R.string.promotion_withdraw_success));
                        // The event is posted before finish closes this screen.
                        eventBus.post(new TravelDetail());
                        finish();
                    }
                }));
    }
}
