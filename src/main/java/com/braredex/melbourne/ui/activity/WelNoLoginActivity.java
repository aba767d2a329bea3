/*
 * Runs the welcome screen for users who are not logged in: a three-page ViewPager of title, text
 * and image, plus login, register and WeChat buttons. Login and register open WelTypePhoneActivity
 * in mode 2 or 0, and the WeChat button sends an authorization request. The response to that
 * request arrives through the event bus and starts a chain of requests: access token, then WeChat
 * profile, then the app's third-party login, then user info. wxAccessToken and wxUserInfo carry
 * data between the steps and to the error handler. A LoginEvent ends the flow by finishing this
 * screen and opening MainActivity.
 */
package com.braredex.melbourne.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.ac;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.braredex.melbourne.CustomApplication;
import com.braredex.melbourne.R;
import com.braredex.melbourne.event.LoginEvent;
import com.braredex.melbourne.BaseActivity;
import com.braredex.melbourne.AppConstants;
import com.braredex.melbourne.data.Data;
import com.braredex.melbourne.data.Login;
import com.braredex.melbourne.data.ThreePartLoginUserInfo;
import com.braredex.melbourne.data.UserInfo;
import com.braredex.melbourne.data.WXAccessToken;
import com.braredex.melbourne.data.WXUserInfo;
import com.braredex.melbourne.network.ApiException;
import com.braredex.melbourne.ui.view.ViewPagerPointView;
import com.braredex.melbourne.util.ToastUtils;
import com.braredex.melbourne.util.UserManager;

import e.i_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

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
    ViewPagerPointView viewPagerPoint;

    /**
     * Index of the leftmost visible page as last reported by onPageScrolled; updateLoginButtons
     * reads it together with scrollState.
     */
    public int pagePosition;
    // ViewPager 的滑动状态
    public int scrollState;

    /**
     * Fetched from CustomApplication.instance in onResume, before the user can tap the WeChat
     * button that uses it.
     */
    public IWXAPI wxApi;
    /**
     * Filled by the first step of the WeChat chain and read by the later steps and the error
     * handler; it keeps its previous value if reading the response throws.
     */
    public WXAccessToken wxAccessToken;
    /**
     * Filled by the second step of the chain; the error handler copies its nickname and headimgurl
     * into ThreePartLoginUserInfo.
     */
    public WXUserInfo wxUserInfo;

    @Override
    public void initView() {
        viewPager.setAdapter(new MyAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                updateLoginButtons();
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset grows from 0 toward 1 as the next page slides in, so the
                // indicator follows the finger instead of jumping when a page is selected.
                viewPagerPoint.setScrollOffset(positionOffset, position);
                pagePosition = position;
                updateLoginButtons();
            }
        });
    }

    private void updateLoginButtons() {
        // Both buttons look pressed only while the user drags (state 1) and page index 2, the last
        // page, is at the left. Dragging on the last page gives state 1 and position 2, so the
        // result is true. Releasing the drag moves the state away from 1, and dragging back toward
        // the middle page reports position 1, so both of these give false.
        boolean enable = scrollState == 1 && pagePosition == 2;
        login.setPressed(enable);
        register.setPressed(enable);
    }

    @Override
    public void handleMessage(int what) {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_no_login);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // installed decides whether the WeChat entry is shown; INVISIBLE keeps its layout space so
        // the other buttons do not move, and the check repeats on every resume.
        wxApi = CustomApplication.instance.wxApi;
        boolean installed = wxApi.isWXAppInstalled();
        wechatLogin.setVisibility(installed? View.VISIBLE: View.INVISIBLE);
    }

    @OnClick({R.id.register, R.id.login, R.id.wechat_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login: {
                // 登录
                startActivity(WelTypePhoneActivity.newIntent(activity, 2, null));
                break;
            }
            case R.id.register: {
                // 注册
               startActivity(WelTypePhoneActivity.newIntent(activity, 0, null));
                break;
            }
            case R.id.wechat_login: {
                // 通过微信授权登录
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo requests profile access, which the second request in wechatLogin
                // needs.
                req.scope = "snsapi_userinfo";
                req.state = "bangDingSanFang";
                wxApi.sendReq(req);
                break;
            }
        }
    }

    /**
     * 微信授权回调
     */
    @Subscribe
    public void wechatLogin(SendAuth.Resp resp) {
        // errCode 为 0 表示授权成功
        if (resp.errCode == 0) {
            // A non-zero errCode does nothing: no loading indicator and no message.
            showLoading();

            // 通过code获取access_token
            Map<String, String> map = new HashMap<>();
            map.put("appid", AppConstants.WECHAT_APP_ID);
            map.put("secret", AppConstants.WECHAT_APP_SECRET);
            map.put("code", resp.code);
            map.put("grant_type", "authorization_code");
            // Step one trades the one-time code for an access token, sending the app id, the app
            // credentials and grant_type authorization_code. Each later e_2 receives the previous
            // response and returns the next request.
            api.get("https://api.weixin.qq.com/sns/oauth2/access_token", map)
                    .b(e.g.a_2.b())
                    .a(new e.c.e_2<ac, e.c_2<ac>>() {
                           @Override
                           public e.c_2<ac> a(ac data) {
                               try {
                                   wxAccessToken = gson.fromJson(data.g(), WXAccessToken.class);
                               } catch (IOException e) {
                                   e.printStackTrace();
                               }

                               // 获取用户信息
                               Map<String, String> map = new HashMap<>();
                               // The profile request needs both access_token and openid from step
                               // one.
                               map.put("access_token", wxAccessToken.access_token);
                               map.put("openid", wxAccessToken.openid);
                               return api.get("https://api.weixin.qq.com/sns/userinfo", map);
                           }
                       }).a(new e.c.e_2<ac, e.c_2<Data<Login>>>() {
                           @Override
                           public e.c_2<Data<Login>> a(ac data) {
                               try {
                                   wxUserInfo = gson.fromJson(data.g(), WXUserInfo.class);
                               } catch (IOException e) {
                                   e.printStackTrace();
                               }
                           // The app's own login is keyed by unionid, with provider "wxsession"
                           // and the original resp.code, not by openid.
                           return api.thirdPartyLogin(wxAccessToken.unionid, "wxsession", resp.code);
                       }
            }).a(new e.c.e_2<Data<Login>, e.c_2<Data<UserInfo>>>() {
                  @Override
                  public e.c_2<Data<UserInfo>> a(Data<Login> data) {
                      // The login result is saved before userApi.getUserInfo is requested, the
                      // same order as the password login in WelTypePasswordActivity.
                      UserManager.saveLogin(data.data);
                      return userApi.getUserInfo();
                  }
            }).a(e.a.b.a_2.a()).b(new i_2<Data<UserInfo>>() {
                  @Override
                  public void g_() {
                      hideLoading();
                      // loginSuccess below subscribes to LoginEvent, and so does
                      // WelTypePasswordActivity, so one event closes both screens.
                      eventBus.c(new LoginEvent());
                  }

                  @Override
                  public void a(Throwable e) {
                      com.b.a.a_2.b(e);
                      hideLoading();
                      // An ApiException sends the user to WelTypePhoneActivity in mode 1, carrying
                      // the WeChat token, avatar URL, nickname and unionid (stored in the openid
                      // field). Any other error only shows the default toast.
                      if (e instanceof ApiException) {
                          ThreePartLoginUserInfo loginUserInfo = new ThreePartLoginUserInfo();
                          loginUserInfo.access_token = wxAccessToken.access_token;
                          loginUserInfo.url = wxUserInfo.headimgurl;
                          loginUserInfo.provider = "wxsession";
                          loginUserInfo.nickname = wxUserInfo.nickname;
                          loginUserInfo.openid = wxAccessToken.unionid;
                          startActivity(WelTypePhoneActivity.newIntent(activity, 1, loginUserInfo));
                      } else {
                          ToastUtils.showDefaultError();
                      }
                  }

                  @Override
                  public void a_(Data<UserInfo> data) {
                      UserManager.saveUserInfo(data.data);
                  }
            });
        }
    }

    @Subscribe
    public void loginSuccess(LoginEvent event) {
        // Marks the user as logged in, closes this welcome screen and opens MainActivity with 0,
        // so back does not return here.
        UserManager.onLoginSuccess();
        finish();
        startActivity(MainActivity.newIntent(activity, 0));
    }

    @Override
    public String getTitleText() {
        return null;
    }


    class MyAdapter extends PagerAdapter {
        /**
         * Three parallel arrays indexed by page position; getCount must stay equal to their
         * length, or instantiateItem reads past the end.
         */
        int[] titleResIds = {R.string.nologin_title1, R.string.nologin_title2, R.string.nologin_title3};
        int[] contentResIds = {R.string.nologin_content1, R.string.nologin_content2, R.string.nologin_content3};
        int[] imageResIds = {R.drawable.img_nologin_1, R.drawable.img_nologin_2, R.drawable.img_nologin_3};

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = View.inflate(container.getContext(), R.layout.item_no_login_layout, null);
            ViewHolder viewHolder = new ViewHolder(itemView);

            viewHolder.title1.setText(titleResIds[position]);
            viewHolder.content.setText(contentResIds[position]);
            viewHolder.img.setImageResource(imageResIds[position]);

            // The view was inflated with a null parent, so it has to be added to the container by
            // hand.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned from instantiateItem, so it can be cast and removed
            // directly.
            container.removeView((View) object);
        }

        class ViewHolder {
            @BindView(R.id.title1)
            TextView title1;
            @BindView(R.id.content)
            TextView content;
            @BindView(R.id.img)
            ImageView img;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
