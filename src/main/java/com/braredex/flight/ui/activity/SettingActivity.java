/*
 * Settings screen that sends taps on its rows to other screens, switches the app between its two
 * API back ends, applies a typed token as the login token and logs the user out. Every tap arrives
 * in onClick, which branches on view id. Switching back ends and logging out both end at the login
 * screen. The token path instead saves fetched user info, posts two events and closes this screen.
 */
package com.braredex.flight.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.flight.AppConfig;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.CityEntry;
import com.braredex.flight.event.CouponItem;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.FlightDetail;
import com.braredex.flight.model.UserInfo2;
import com.braredex.flight.network.ApiClient;
import com.braredex.flight.util.PreferenceUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.security_setting)
    AppCompatTextView securitySetting;
    @BindView(R.id.used_passenger)
    AppCompatTextView usedPassenger;
    @BindView(R.id.about_us)
    AppCompatTextView aboutUs;
    @BindView(R.id.switch_api)
    AppCompatTextView switchApi;
    @BindView(R.id.activity_setting)
    LinearLayout activitySetting;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.log_out)
    TextView logOut;
    @BindView(R.id.et_token)
    EditText mEtToken;
    @BindView(R.id.btn_token)
    Button mBtnToken;
    @BindView(R.id.token_line)
    View mTokenLine;
    @BindView(R.id.ll_token)
    LinearLayout mLlToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }


    /**
     * The token button, the back-end switch and logout do network or config work in this handler;
     * the other three rows only start activities.
     */
    @OnClick({R.id.security_setting, R.id.used_passenger, R.id.about_us, R.id.switch_api,R.id.btn_token, R.id.log_out})
    public void onClick(View view) {
        switch (view.getId()) {
            // The security and about rows build explicit intents, while the passenger row uses
            // that screen's createIntent factory with this activity.
            case R.id.security_setting:
                startActivity(new Intent(mContext, UserSecuritySettingActivity.class));
                break;
            case R.id.used_passenger:
                startActivity(FlightSelectPassengerActivity.createIntent(activity));
                break;

            case R.id.about_us:
                startActivity(new Intent(mContext, SettingAboutUsActivity.class));
                break;

            case R.id.switch_api:

                String[] apiNames = new String[]{"测试", "线上"};
                // The stored flag defaults to true when it was never saved, so the first item
                // (index 0) is preselected on a fresh install.
                Boolean  api_is_debug = (Boolean) PreferenceUtils.get(SettingActivity.this, "api_is_debug", true);

                // A single-choice dialog lists the two back ends; picking one applies it at once,
                // with no confirm button.
                new AlertDialog.Builder(mContext)
                        .setTitle("切换接口")
                        .setSingleChoiceItems(
                                apiNames,
                                api_is_debug ? 0 : 1,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // setDebug runs before the new ApiClient is built, and the
                                        // choice is saved so the dialog preselects it next time;
                                        // which == 0 is the first item.
                                        dialog.dismiss();
                                        AppConfig.setDebug(0 == which);
                                        mApplication.apiClient = new ApiClient();
                                        PreferenceUtils.put(mContext, "api_is_debug", 0 == which);

                                        // Four saved histories are removed when the back end
                                        // changes, and then the user is sent to log in again.
                                        PreferenceUtils.remove(mContext, "searchSchoolHis");
                                        PreferenceUtils.remove(mContext, "searchParamBeanData");
                                        PreferenceUtils.remove(mContext, "flightCityHistory");
                                        PreferenceUtils.remove(mContext, "transportSearchHistoryBean");

                                        UserUtils.navigateToLogin(mContext);

                                    }
                                })
                        .show();
                break;
            case R.id.btn_token:
                // Does nothing when no login info exists. Otherwise the typed text goes into
                // info.token before the client is rebuilt and user info is fetched.
                final FlightDetail info = UserUtils.getLoginInfo();
                if (null != info){
                    info.token = mEtToken.getText().toString();
                    mApplication.apiClient = new ApiClient();
                    apiService.getUserInfo().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ApiResponse<UserInfo2>>() {
                                // A failure is only logged: no toast is shown and the screen stays
                                // open.
                                @Override
                                public void onError(Throwable e) {
                                    // String.valueOf gives the log call a string even when the
                                    // error has no message.
                                    Log.d("SettingActivity", String.valueOf(e.getMessage()), e);
                                }

                                @Override
                                public void onNext(ApiResponse<UserInfo2> response) {
                                    UserUtils.saveUserInfo(response.data);
                                }

                                // RxJava calls onCompleted only when no error occurred, so the two
                                // bus events, the toast and finish() happen only after a
                                // successful fetch.
                                @Override
                                public void onCompleted() {
                                    mEventBus.post(new CouponItem());
                                    mEventBus.post(new CityEntry());
                                    ToastUtils.showMessage("模拟token登录成功");
                                    SettingActivity.this.finish();
                                }
                            });

                }

                break;
            case R.id.log_out:
                // The loading dialog is dismissed in both callbacks below. navigateToLogin is
                // called only in onCompleted, not where the error is shown.
                showLoading();
                accountApi.logout()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ApiResponse>() {
                            @Override
                            public void onCompleted() {
                                hideLoading();
                                UserUtils.navigateToLogin(mContext);
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                ToastUtils.showError(e);
                            }

                            // The logout response body is not read; only success or failure
                            // decides what happens.
                            @Override
                            public void onNext(ApiResponse response) {
                            }
                        });
                break;
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.setting);
    }

    /**
     * This screen has nothing to load, prepare or set up, so these three hooks are empty.
     */
    @Override
    public void loadData(int flag) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
