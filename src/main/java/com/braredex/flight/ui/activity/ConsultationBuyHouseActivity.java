/*
 * Runs the consultation form screen: initViews attaches a watcher to each of the three required
 * fields, and every watcher re-derives the submit button's enabled state. Tapping the country code
 * opens CountryCodeSelectActivity. The code picked there comes back as a UserInfoHolder event, and
 * setCountryCode shows it in mCountryCode. Submit only shows a toast.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.UserInfoHolder;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;
import com.mapbox.services.commons.utils.TextUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * Consultation request form. Submit is enabled only while TextUtils.isEmpty returns false for
 * each of the name, phone and WeChat texts. The remark field plays no part in that rule.
 */
public class ConsultationBuyHouseActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(android.support.v4.R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.country_code)
    TextView mCountryCode;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.wechat)
    EditText mWechat;
    @BindView(R.id.remark)
    EditText mRemark;
    @BindView(R.id.submit_apply)
    Button mSubmitApply;

    /**
     * Builds a plain explicit Intent with no extras, because the form needs no input to start.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ConsultationBuyHouseActivity.class);
    }

    /**
     * Left empty because the form has nothing to load before initViews runs.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // No watcher runs until a field's text changes, so before the first edit the button keeps
        // whatever enabled state the layout gives it.
        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-reads all three fields rather than only the one that changed. For example,
                // name "A", phone empty and WeChat "x" give false, so clearing any one field
                // disables submit.
                mSubmitApply.setEnabled(!TextUtils.isEmpty(mName.getText().toString())
                        && !TextUtils.isEmpty(mPhone.getText().toString())
                        && !TextUtils.isEmpty(mWechat.getText().toString()));
            }
        });
        // Repeats the same condition as the name watcher, so a change to the rule must be made in
        // all three watchers.
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mSubmitApply.setEnabled(!TextUtils.isEmpty(mName.getText().toString())
                        && !TextUtils.isEmpty(mPhone.getText().toString())
                        && !TextUtils.isEmpty(mWechat.getText().toString()));
            }
        });
        // Third copy of the condition, covering WeChat edits.
        mWechat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mSubmitApply.setEnabled(!TextUtils.isEmpty(mName.getText().toString())
                        && !TextUtils.isEmpty(mPhone.getText().toString())
                        && !TextUtils.isEmpty(mWechat.getText().toString()));
            }
        });
    }

    @Override
    public String getTitleText() {
        // Returned as a fixed literal rather than a string resource, so the title does not follow
        // the device language.
        return "咨询申请";
    }

    public void applyTitleColor(int color) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id bound in the view binding, because those lookups are
        // required and fail on a missing view.
        setContentView(R.layout.activity_consultation_buy_house);
    }

    /**
     * One handler serves both bound ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.submit_apply, R.id.country_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_apply:
                ToastUtils.showMessage("hah");
                break;
            case R.id.country_code:
                // Started without a result request, so the chosen code arrives through the event
                // handler below and not through onActivityResult.
                startActivity(new Intent(mContext, CountryCodeSelectActivity.class));
                break;
        }
    }

    @Subscribe
    public void setCountryCode(UserInfoHolder event){
        // Relies on the event carrying a non-null countryCode, which the picker sets from the
        // tapped row. Picking the Australia row, for instance, shows that entry's code field.
        mCountryCode.setText(event.countryCode.code);
    }
}
