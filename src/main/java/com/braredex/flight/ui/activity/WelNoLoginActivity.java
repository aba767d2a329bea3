/*
 * Shows a not-signed-in user a three-page introductory pager with entries for register, login and
 * WeChat login. Pager scroll callbacks update pageIndex and scrollState, which together drive the
 * pressed look of the two buttons. Register and login open phone entry with action type 0 or 2.
 * WeChat login sends an authorization request, and the reply arrives through the event bus in
 * wechatLogin, which chains four network calls and fills the shared wechatToken and wechatUser
 * fields. A CouponItem event posted when that chain completes makes loginSuccess leave for the
 * main screen.
 */
package com.braredex.flight.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.braredex.flight.App;
import com.braredex.flight.AppConfig;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.event.CouponItem;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.FlightDetail;
import com.braredex.flight.model.ThirdPartyBindInfo;
import com.braredex.flight.model.UserInfo2;
import com.braredex.flight.model.WechatTokenInfo;
import com.braredex.flight.model.WechatUserInfo;
import com.braredex.flight.network.ApiException;
import com.braredex.flight.ui.view.PageIndicator;
import com.braredex.flight.util.ToastUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 未登录界面
 */
public class WelNoLoginActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.register)
    RelativeLayout register;
    @BindView(R.id.login)
    RelativeLayout login;
    @BindView(R.id.wechat_login)
    TextView wechatLogin;
    @BindView(R.id.activity_no_login)
    LinearLayout activityNoLogin;
    @BindView(R.id.viewPagerPoint)
    PageIndicator viewPagerPoint;
    // 当前滚动到的页面位置
    public int pageIndex;
    // ViewPager 滚动状态
    public int scrollState;
    /**
     * Taken from the application object in onResume. The WeChat branch of onClick sends its
     * request through this field.
     */
    public IWXAPI wxApi;
    // 微信登陆 Toke 信息
    public WechatTokenInfo wechatToken;
    // 微信用户信息
    public WechatUserInfo wechatUser;

    /**
     * Both buttons look pressed only while the user is dragging and the last reported position is
     * 2, the last of the three pages. For example, dragging on page 1 gives false, and after a
     * drag on page 2 settles, the idle state clears the look again.
     */
    private void updateButtonState() {
        boolean isPressed = (scrollState == ViewPager.SCROLL_STATE_DRAGGING && pageIndex == 2);
        login.setPressed(isPressed);
        register.setPressed(isPressed);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_no_login);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        wxApi = App.instance.wxApi;
        // If WeChat is absent, INVISIBLE hides the button but keeps its layout space. The check
        // repeats on every resume, so the button appears if the app was installed meanwhile.
        boolean isWeixinInstalled = wxApi.isWXAppInstalled();
        wechatLogin.setVisibility(isWeixinInstalled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initView() {
        viewPager.setAdapter(new MyAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a swipe, position is the page at the left edge and positionOffset is the
                // fraction moved towards the next one. Both go to the indicator so its dot moves
                // with the finger.
                viewPagerPoint.onPageScrolled(positionOffset, position);
                pageIndex = position;
                updateButtonState();
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A state change alone can end the pressed look, for example when a drag settles
                // to idle while pageIndex stays 2.
                scrollState = state;
                updateButtonState();
            }
        });
    }

    @OnClick({R.id.register, R.id.login, R.id.wechat_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register:
                // Action type 0 opens phone entry for registration and 2 opens it for login.
                // Neither passes third-party data; only the WeChat error path uses type 1.
                startActivity(WelTypePhoneActivity.createIntent(activity, 0, null));
                break;
            case R.id.login:
                startActivity(WelTypePhoneActivity.createIntent(activity, 2, null));
                break;
            case R.id.wechat_login:
                // Requests an authorization code with the user-info scope. The result does not
                // return here: it reaches wechatLogin through the event bus.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "bangDingSanFang";
                wxApi.sendReq(req);
                break;
        }
    }

    @Subscribe
    public void loginSuccess(CouponItem event) {
        // Handles the CouponItem posted by the login chain's onCompleted. It uploads the
        // installation, closes this screen and opens the main screen with argument 0.
        UserUtils.uploadInstallation();
        finish();
        startActivity(MainActivity.createIntent(activity, 0));
    }

    @Override
    public void loadData(int flag) {

    }

    @Subscribe
    public void wechatLogin(SendAuth.Resp resp) {
        // Only errCode 0 starts the chain. Any non-zero response is ignored with no message shown.
        if (resp.errCode == 0) {
            showLoading();
            Map<String, String> params = new HashMap<>();
            params.put("appid", AppConfig.WX_APP_ID);
            params.put("secret", AppConfig.WX_APP_SECRET);
            // The same authorization code is sent to the token endpoint here and passed again to
            // threePartLogin two steps later.
            params.put("code", resp.code);
            params.put("grant_type", "authorization_code");
            // 先获取 AccessToken ,以及 UnionId
            accountApi.getUrl("https://api.weixin.qq.com/sns/oauth2/access_token", params)
                    .subscribeOn(Schedulers.io())
                    .concatMap(new Func1<ResponseBody, Observable<ResponseBody>>() {
                        @Override
                        public Observable<ResponseBody> call(ResponseBody response) {
                            try {
                                // wechatToken is set here and read by the next two steps and by
                                // onError. Because concatMap runs the steps in order, this
                                // assignment always comes first.
                                wechatToken = gson.fromJson(response.string(), WechatTokenInfo.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Map<String, String> params = new HashMap<>();
                            // The profile request identifies the user by openid, while the later
                            // server login uses the unionid.
                            params.put("access_token", wechatToken.accessToken);
                            params.put("openid", wechatToken.openid);
                            return accountApi.getUrl("https://api.weixin.qq.com/sns/userinfo", params);
                        }
                    })
                    .concatMap(new Func1<ResponseBody, Observable<ApiResponse<FlightDetail>>>() {
                        @Override
                        public Observable<ApiResponse<FlightDetail>> call(ResponseBody response) {
                            try {
                                wechatUser = gson.fromJson(response.string(), WechatUserInfo.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // The server login sends the unionid, the platform label and the
                            // original authorization code. An ApiException from this or any later
                            // step leads to the phone-binding path in onError.
                            return accountApi.threePartLogin(wechatToken.unionid, "wxsession", resp.code);
                        }
                    })
                    .concatMap(new Func1<ApiResponse<FlightDetail>, Observable<ApiResponse<UserInfo2>>>() {
                        @Override
                        public Observable<ApiResponse<UserInfo2>> call(ApiResponse<FlightDetail> loginResponse) {
                            // Login data is stored before getUserInfo is issued, because the
                            // profile request only starts when this step returns it.
                            UserUtils.saveLoginInfo(loginResponse.data);
                            return apiService.getUserInfo();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ApiResponse<UserInfo2>>() {
                        @Override
                        public void onCompleted() {
                            // onCompleted follows onNext, so by the time CouponItem is posted the
                            // user profile is already saved.
                            hideLoading();
                            eventBus.post(new CouponItem());
                        }

                        @Override
                        public void onNext(ApiResponse<UserInfo2> userInfo) {
                            UserUtils.saveUserInfo(userInfo.data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("WelNoLoginActivity", String.valueOf(e.getMessage()), e);
                            hideLoading();
                            // On an ApiException, the WeChat access token, nickname, avatar and
                            // unionid (stored as openId) are passed to phone entry with action
                            // type 1. Any other error only shows the network-error toast.
                            if (e instanceof ApiException) {
                                ThirdPartyBindInfo thirdPartyBindInfo = new ThirdPartyBindInfo();
                                thirdPartyBindInfo.accessToken = wechatToken.accessToken;
                                thirdPartyBindInfo.nickname = wechatUser.nickname;
                                thirdPartyBindInfo.platform = "wxsession";
                                thirdPartyBindInfo.avatarUrl = wechatUser.headImgUrl;
                                thirdPartyBindInfo.openId = wechatToken.unionid;
                                startActivity(WelTypePhoneActivity.createIntent(activity,
                                        1, thirdPartyBindInfo));
                            } else {
                                ToastUtils.sendNetworkErrorToast();
                            }
                        }
                    });
        }
    }

    /**
     * Builds each of the three pages fresh from parallel resource arrays. The arrays and getCount
     * must stay the same length, because position indexes all three arrays.
     */
    class MyAdapter extends PagerAdapter {
        int[] titleIds = {R.string.nologin_title1, R.string.nologin_title2, R.string.nologin_title3};
        int[] contentIds = {R.string.nologin_content1, R.string.nologin_content2, R.string.nologin_content3};
        int[] imageIds = {R.drawable.icon_zhongdian, R.drawable.id_photo, R.drawable.img_id_card_sample};

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object removed is the page view returned by instantiateItem, which
            // isViewFromObject matches by identity.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without a parent and then added to the container by hand, which
            // is exactly what destroyItem undoes.
            View view = View.inflate(container.getContext(), R.layout.item_no_login_layout, null);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.title1.setText(titleIds[position]);
            viewHolder.content.setText(contentIds[position]);
            viewHolder.img.setImageResource(imageIds[position]);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * The holder lives only during instantiateItem, long enough to bind and fill the three
         * views. It is not stored with the page.
         */
        class ViewHolder {
            @BindView(R.id.title1)
            TextView title1;
            @BindView(R.id.content)
            TextView content;
            @BindView(R.id.point)
            ImageView img;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
