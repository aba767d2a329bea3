/*
 * Builds one promotion link when the screen opens and hands it to whichever channel the user taps.
 * createIntent stores a "type" extra, readIntentExtras turns it into the rent flag and the link,
 * and initView shows both. onClick uses the same flag to pick the title and description strings
 * for every channel. The rent flag and link are shared state that initView and onClick read, so
 * they depend on readIntentExtras having run first.
 */
package com.braredex.flight.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.flight.AppConfig;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.CooperationResult;
import com.braredex.flight.util.ShareUtils;
import com.braredex.flight.util.ToastUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * 分享推广链接（租房 "rent" 或接送机 "car"）：链接是该业务的介绍页，带上合作伙伴的 src_host，
 * 可发给微信好友、朋友圈，或通过邮件、短信发送。
 */
public class PromotionShareUrlActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.moment)
    TextView moment;
    @BindView(R.id.activity_promotion_share_url)
    LinearLayout activityPromotionShareUrl;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.link_txt)
    TextView mLinkTxt;
    @BindView(R.id.link_img)
    ImageView mLinkImg;

    private boolean rent;
    private String link;

    /**
     * Only the exact string "rent" picks the rent variant; any other value, including null, gives
     * the car variant.
     */
    public static Intent createIntent(Context context, String type) {
        Intent intent = new Intent(context, PromotionShareUrlActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_share_url);
    }

    @Override
    public String getTitleText() {
        // Asked before readIntentExtras runs, so it reads the extra itself.
        return getString("rent".equals(getIntent().getStringExtra("type")) ? R.string.share_rent : R.string.share_car);
    }

    @Override
    public void readIntentExtras() {
        // Calling equals on the literal keeps a missing extra from throwing, because null simply
        // means car.
        rent = "rent".equals(getIntent().getStringExtra("type"));
        CooperationResult cooperation = UserUtils.getCooperationResult();
        // A null at any level of the cooperation result leaves srcHost empty, so the link still
        // builds but ends in "src_host=" with no value. With a share URL, a rent link reads
        // baseUrl + "raiders?part=2&src_host=" + shareUrl.
        String srcHost = cooperation != null && cooperation.info != null && cooperation.info.shareUrl != null
                ? cooperation.info.shareUrl : "";
        // The same introduction pages the rent (part=2) and transfer (part=3) guides share.
        link = AppConfig.baseUrl + "raiders?part=" + (rent ? 2 : 3) + "&src_host=" + srcHost;
    }

    @Override
    public void initView() {
        mLinkTxt.setText(link);
        mLinkImg.setImageResource(rent ? R.drawable.icon_link : R.drawable.ic_link_car);
    }

    public void onClick(View view) {
        // Title and description are resolved again on every click from the rent flag, so all four
        // channels share the same texts.
        String shareTitle = getString(rent ? R.string.promotion_share_rent_title : R.string.promotion_share_car_title);
        String shareDesc = getString(rent ? R.string.promotion_share_rent_desc : R.string.promotion_share_car_desc);
        switch (view.getId()) {
            case R.id.wechat:
            case R.id.moment:
                SendMessageToWX.Req req = ShareUtils.buildWebpageRequest(link, context, shareTitle, shareDesc);
                // Both buttons share one request and only the scene differs: the wechat button
                // sends to a chat, and the moment button sends to the timeline.
                req.scene = view.getId() == R.id.wechat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                // The request is built before this check, so without WeChat installed it is
                // dropped and only a toast appears.
                if (!mApplication.wxApi.isWXAppInstalled()) {
                    ToastUtils.showMessage("请安装微信");
                } else {
                    mApplication.wxApi.sendReq(req);
                }
                break;
            case R.id.email:
                // ACTION_SENDTO with a bare "mailto:" leaves the recipient empty. The body is the
                // description, a newline, then the link.
                send(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        .putExtra(Intent.EXTRA_SUBJECT, shareTitle)
                        .putExtra(Intent.EXTRA_TEXT, shareDesc + "\n" + link));
                break;
            case R.id.message:
                // The SMS body is the title and the link separated by one space. "sms_body" is the
                // extra key messaging apps read for a smsto: intent.
                send(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                        .putExtra("sms_body", shareTitle + " " + link));
                break;
            default:
                break;
        }
    }

    /**
     * Catching ActivityNotFoundException turns a device with no mail or SMS app into a toast
     * instead of a crash.
     */
    private void send(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showMessage("没有可用的应用");
        }
    }
}
