/*
 * Screen for adding an Alipay account: the user enters the account, a mobile number and a
 * verification code sent to that number. One shared text watcher keeps the complete button enabled
 * only while all three fields hold text. Requesting a code calls sendVerifyCode, and once that
 * call completes, the request button is locked for a 60-second countdown. Completing calls
 * addCapitalCard, and on a response it posts an ExtraInfo event and closes the screen. The view
 * fields are filled by PromotionAddAlipayActivity_ViewBinding, and both network calls deliver
 * their results on the main thread because their callbacks touch views.
 */
package com.braredex.flight.ui.activity;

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

public class PromotionAddAlipayActivity extends BaseActivity {
  @BindView(R.id.back) TextView back;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.alipay_account) EditText alipayAccount;
  @BindView(R.id.mobile_num) EditText mobileNum;
  @BindView(R.id.verify_num) EditText verifyNum;
  @BindView(R.id.get_verify_num) TextView getVerifyNum;
  @BindView(R.id.complete) Button complete;
  @BindView(R.id.activity_promotion_add_alipay) LinearLayout activityPromotionAddAlipay;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_promotion_add_alipay);
  }

  @Override public void initView() {
    back.setTextColor(ContextCompat.getColor(context, R.color.text_black));
    // Starts disabled because the watcher below only reacts to later edits. Without this, the
    // button would be usable before any field holds text.
    complete.setEnabled(false);

    TextWatcher watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Runs on an edit to any of the three fields and re-checks all of them. For example, account
      // and mobile filled but code empty gives false. Text made only of spaces counts as
      // non-empty.
      @Override public void afterTextChanged(Editable s) {
        complete.setEnabled(
            !(TextUtils.isEmpty(mobileNum.getText()) || TextUtils.isEmpty(verifyNum.getText())
                || TextUtils.isEmpty(alipayAccount.getText())));
      }
    };
    alipayAccount.addTextChangedListener(watcher);
    mobileNum.addTextChangedListener(watcher);
    // Formats the number as it is typed by inserting separators, which is why both click paths
    // strip separators before sending the number.
    mobileNum.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    verifyNum.addTextChangedListener(watcher);
  }

  @Override public void initData() {

  }

  @Override public String getTitleText() {
    return getString(R.string.add_alipay_account);
  }

  @Override public void loadData(int flag) {

  }

  @OnClick({ R.id.get_verify_num, R.id.complete }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.get_verify_num:
        // Only emptiness is checked here; the number is not otherwise validated before the
        // request.
        if (TextUtils.isEmpty(mobileNum.getText())) {
          ToastUtils.showMessage("输入手机号");
          return;
        }
        // stripSeparators removes the formatting characters, so an entry shown as 12-34 is sent as
        // 1234.
        String mobile = PhoneNumberUtils.stripSeparators(mobileNum.getText().toString());
        showLoading();
        addSubscription(apiService.sendVerifyCode(mobile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<ApiResponse>() {
              // The countdown starts only after the request finishes. On error the button stays
              // enabled, so the user can ask again.
              @Override public void onCompleted() {
                hideLoading();
                // Blocks a repeat request while the countdown runs. The button is enabled again
                // only in the countdown's onCompleted.
                getVerifyNum.setEnabled(false);

                // Count down 60 seconds before another code can be requested
                addSubscription(Observable.interval(1L, TimeUnit.SECONDS)
                    .take(60)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {

                      // take(60) completes right after the 60th tick, so this restores the label
                      // and re-enables the button about 60 seconds after the request finished.
                      @Override public void onCompleted() {
                        getVerifyNum.setEnabled(true);
                        getVerifyNum.setText(R.string.get_verify_num);
                      }

                      @Override public void onError(Throwable e) {
                      }

                      // interval emits 0 after the first second and counts up. The label therefore
                      // shows 60 at the first tick and 1 at the last tick (aLong 59), and then
                      // onCompleted replaces it at once.
                      @Override public void onNext(Long aLong) {
                        getVerifyNum.setText(getString(R.string.second, 60 - aLong.intValue()));
                        Log.d("PromotionAddAlipayActivity", String.valueOf(aLong));
                      }
                    }));
              }

              @Override public void onError(Throwable e) {
                hideLoading();
                ToastUtils.showError(e);
              }

              // Shows the server's message for the sent code. Loading is hidden in onCompleted,
              // which comes after this.
              @Override public void onNext(ApiResponse apiResponse) {
                ToastUtils.showMessage(apiResponse.message);
              }
            }));

        break;

      case R.id.complete:
        showLoading();
        // Before sending, the mobile number loses its separators and the code loses any spaces.
        // The account text is sent as typed.
        apiService.addCapitalCard("", alipayAccount.getText().toString(), "", "2",
            PhoneNumberUtils.stripSeparators(mobileNum.getText().toString()),
            verifyNum.getText().toString().replace(" ", ""))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<ApiResponse>() {

              @Override public void onCompleted() {

              }

              @Override public void onError(Throwable e) {
                hideLoading();
                ToastUtils.showError(e);
              }

              // Posting ExtraInfo lets subscribers on the event bus react to the new account
              // before this screen finishes.
              @Override public void onNext(ApiResponse apiResponse) {
                hideLoading();
                eventBus.post(new ExtraInfo());
                finish();
              }
            });
        break;

      default:
        break;
    }
  }
}
