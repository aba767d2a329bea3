/*
 * Shows the profile of the broker attached to a HouseDetail and wires up ways to contact them.
 * createIntent stores the HouseDetail under a key, readIntentExtras reads it back into
 * houseDetail, and initView fills the bound views from houseDetail.broker. Each optional field's
 * row is shown only when its string is non-empty and hidden otherwise. Email, both phone numbers
 * and the website get tap handlers that launch other apps, WeChat and Facebook get long-press
 * handlers that copy to the clipboard, and the contact heading is hidden when every contact row
 * ends up hidden. The view fields are assigned by BrokerActivity_ViewBinding.
 */
package com.braredex.flight.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.HouseDetail;
import com.braredex.flight.util.ToastUtils;
import com.braredex.melbourne.R;

/**
 * Holds no state beyond the bound views and houseDetail, and all rendering happens in initView.
 * Because initView reads houseDetail, readIntentExtras has to have run before it.
 */
public class BrokerActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBack;
    /**
     * Looked up under the support library's title id rather than this app's R, so the layout must
     * carry that id for the binding to succeed.
     */
    @BindView(android.support.v4.R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.broker_icon)
    ImageView mBrokerIcon;
    @BindView(R.id.broker_name)
    TextView mBrokerName;
    @BindView(R.id.broker_des)
    TextView mBrokerDes;
    @BindView(R.id.broker_line1)
    View mBrokerLine1;
    @BindView(R.id.broker_introduction)
    TextView mBrokerIntroduction;
    @BindView(R.id.good_at_language_left)
    TextView mGoodAtLanguageLeft;
    @BindView(R.id.good_at_language)
    TextView mGoodAtLanguage;
    @BindView(R.id.good_at_language_layout)
    RelativeLayout mGoodAtLanguageLayout;
    @BindView(R.id.certificate_number_left)
    TextView mCertificateNumberLeft;
    @BindView(R.id.certificate_number)
    TextView mCertificateNumber;
    @BindView(R.id.certificate_number_layout)
    RelativeLayout mCertificateNumberLayout;
    @BindView(R.id.owned_company_left)
    TextView mOwnedCompanyLeft;
    @BindView(R.id.owned_company)
    TextView mOwnedCompany;
    @BindView(R.id.owned_company_layout)
    RelativeLayout mOwnedCompanyLayout;
    @BindView(R.id.service_expertise_left)
    TextView mServiceExpertiseLeft;
    @BindView(R.id.service_expertise)
    TextView mServiceExpertise;
    @BindView(R.id.service_expertise_layout)
    RelativeLayout mServiceExpertiseLayout;
    @BindView(R.id.historical_volume_left)
    TextView mHistoricalVolumeLeft;
    @BindView(R.id.historical_volume)
    TextView mHistoricalVolume;
    @BindView(R.id.historical_volume_layout)
    RelativeLayout mHistoricalVolumeLayout;
    @BindView(R.id.broker_introduction_des)
    TextView mBrokerIntroductionDes;
    @BindView(R.id.broker_line2)
    View mBrokerLine2;
    @BindView(R.id.contact_information)
    TextView mContactInformation;
    @BindView(R.id.broker_email_left)
    TextView mBrokerEmailLeft;
    @BindView(R.id.broker_email)
    TextView mBrokerEmail;
    @BindView(R.id.broker_email_layout)
    RelativeLayout mBrokerEmailLayout;
    @BindView(R.id.domestic_telephone_left)
    TextView mDomesticTelephoneLeft;
    @BindView(R.id.domestic_telephone)
    TextView mDomesticTelephone;
    @BindView(R.id.domestic_telephone_layout)
    RelativeLayout mDomesticTelephoneLayout;
    @BindView(R.id.overseas_call_left)
    TextView mOverseasCallLeft;
    @BindView(R.id.overseas_call)
    TextView mOverseasCall;
    @BindView(R.id.overseas_call_layout)
    RelativeLayout mOverseasCallLayout;
    @BindView(R.id.wechat_num_left)
    TextView mWechatNumLeft;
    @BindView(R.id.wechat_num)
    TextView mWechatNum;
    @BindView(R.id.wechat_num_layout)
    RelativeLayout mWechatNumLayout;
    @BindView(R.id.qq_num_left)
    TextView mQqNumLeft;
    @BindView(R.id.qq_num)
    TextView mQqNum;
    @BindView(R.id.qq_num_layout)
    RelativeLayout mQqNumLayout;
    @BindView(R.id.facebook_num_left)
    TextView mFacebookNumLeft;
    @BindView(R.id.facebook_num)
    TextView mFacebookNum;
    @BindView(R.id.facebook_num_layout)
    RelativeLayout mFacebookNumLayout;
    @BindView(R.id.website_left)
    TextView mWebsiteLeft;
    @BindView(R.id.website)
    TextView mWebsite;
    @BindView(R.id.website_layout)
    RelativeLayout mWebsiteLayout;
    @BindView(R.id.scroll_broker)
    ScrollView mScrollBroker;

    /**
     * Set only from the launching intent. initView and every click handler dereference it
     * and its broker without a null check, so both must be present.
     */
    private HouseDetail houseDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the layout is set here; houseDetail and the view contents come from
        // readIntentExtras and initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker);
    }

    @Override
    public String getTitleText() {
        // No title string is supplied for this screen.
        return null;
    }

    @Override
    public void readIntentExtras() {
        // The key must match the one createIntent writes. A different key leaves houseDetail null,
        // and initView then fails on its first access.
        houseDetail = getIntent().getParcelableExtra("houseDetailResult");
    }

    /**
     * Nothing is fetched and flag is ignored; everything shown comes from the HouseDetail in the
     * intent.
     */
    @Override
    public void loadData(int flag) {

    }

    @Override
    public void initView() {
        //头像
        if (!TextUtils.isEmpty(houseDetail.broker.avatarUrl)) {
            // Memory and disk caching are both turned off, so the avatar is downloaded again each
            // time this screen opens. With an empty URL this is skipped and the icon keeps what
            // the layout gives it.
            Glide.with(mContext).load(houseDetail.broker.avatarUrl).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(mBrokerIcon);
        }
        //用户名
        if (!TextUtils.isEmpty(houseDetail.broker.name)) {
            // Name and description have no else branch: when empty, these views keep their layout
            // text and stay visible, unlike the optional rows below.
            mBrokerName.setText(houseDetail.broker.name);
        }
        //简介
        if (!TextUtils.isEmpty(houseDetail.broker.description)) {
            mBrokerDes.setText(houseDetail.broker.description);
        }
        //支持语言
        if (!TextUtils.isEmpty(houseDetail.broker.languages)) {
            // From here each optional field follows one pattern: a non-empty value shows its row
            // and sets the text, while null or "" (TextUtils.isEmpty treats both as empty) sets
            // the whole row to GONE so it takes no space.
            mGoodAtLanguageLayout.setVisibility(View.VISIBLE);
            mGoodAtLanguage.setText(houseDetail.broker.languages);
        } else {
            mGoodAtLanguageLayout.setVisibility(View.GONE);
        }
        //证书编号
        if (!TextUtils.isEmpty(houseDetail.broker.certificateNumber)) {
            mCertificateNumberLayout.setVisibility(View.VISIBLE);
            mCertificateNumber.setText(houseDetail.broker.certificateNumber);
        } else {
            mCertificateNumberLayout.setVisibility(View.GONE);
        }
        //所在公司
        if (!TextUtils.isEmpty(houseDetail.broker.company)) {
            mOwnedCompanyLayout.setVisibility(View.VISIBLE);
            mOwnedCompany.setText(houseDetail.broker.company);
        } else {
            mOwnedCompanyLayout.setVisibility(View.GONE);
        }
        //服务专长
        if (!TextUtils.isEmpty(houseDetail.broker.expertise)) {
            mServiceExpertiseLayout.setVisibility(View.VISIBLE);
            mServiceExpertise.setText(houseDetail.broker.expertise);
        } else {
            mServiceExpertiseLayout.setVisibility(View.GONE);
        }
        //历史成交量
        if (!TextUtils.isEmpty(houseDetail.broker.historicalVolume)) {
            mHistoricalVolumeLayout.setVisibility(View.VISIBLE);
            mHistoricalVolume.setText(houseDetail.broker.historicalVolume);
        } else {
            mHistoricalVolumeLayout.setVisibility(View.GONE);
        }
        //经纪人介绍
        if (!TextUtils.isEmpty(houseDetail.broker.introduction)) {
            // Here the text view itself is toggled rather than a wrapping layout; the
            // mBrokerIntroduction heading is not touched, so it keeps its layout visibility either
            // way.
            mBrokerIntroductionDes.setVisibility(View.VISIBLE);
            mBrokerIntroductionDes.setText(houseDetail.broker.introduction);
        } else {
            mBrokerIntroductionDes.setVisibility(View.GONE);
        }
        //邮箱
        if (!TextUtils.isEmpty(houseDetail.broker.email)) {
            mBrokerEmailLayout.setVisibility(View.VISIBLE);
            mBrokerEmail.setText(houseDetail.broker.email);
            if (houseDetail.broker.email.length() > 0) {
                // The listener reads houseDetail on each tap, so it uses whatever the fields hold
                // at that moment.
                mBrokerEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // ACTION_SEND with the message/rfc822 type offers only apps that
                            // handle mail messages, and EXTRA_EMAIL takes an array of recipients.
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            String[] recipients = new String[]{houseDetail.broker.email,};
                            sendIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, houseDetail.title);
                            // The body is the title, a newline, then the content; for example,
                            // title "Flat" and content "Two rooms" give "Flat\nTwo rooms".
                            sendIntent.putExtra(Intent.EXTRA_TEXT, houseDetail.title + "\n" +
                                    houseDetail.content);
                            sendIntent.setType("message/rfc822");
                            // createChooser makes the user pick a mail app each time instead of
                            // going straight to a default one.
                            BrokerActivity.this.startActivity(Intent.createChooser(sendIntent, "Choose Email Client"));
                        } catch (Exception e) {
                            // Any exception from building or starting the intent, such as no app
                            // being able to handle it, ends in a toast instead of a crash.
                            ToastUtils.showMessage("Failed  To Send E-mail.");
                        }
                    }
                });
            }
        } else {
            mBrokerEmailLayout.setVisibility(View.GONE);
        }
        //国内电话
        if (!TextUtils.isEmpty(houseDetail.broker.domesticPhone)) {
            mDomesticTelephoneLayout.setVisibility(View.VISIBLE);
            mDomesticTelephone.setText(houseDetail.broker.domesticPhone);
            mDomesticTelephone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+86" +
                            houseDetail.broker.domesticPhone));
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still places the call, so no call permission is needed. A fixed "+86" is
                    // prepended, so a stored "12345" becomes "tel:+8612345".
                    startActivity(intent);
                }
            });
        } else {
            mDomesticTelephoneLayout.setVisibility(View.GONE);
        }
        //国际电话
        if (!TextUtils.isEmpty(houseDetail.broker.overseasPhone)) {
            mOverseasCallLayout.setVisibility(View.VISIBLE);
            mOverseasCall.setText(houseDetail.broker.overseasPhone);
            // Dialed as stored, with no prefix added, using the same dialer behaviour as the domestic number.
            mOverseasCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +
                            houseDetail.broker.overseasPhone));
                    startActivity(intent);
                }
            });
        } else {
            mOverseasCallLayout.setVisibility(View.GONE);
        }
        //微信号码
        if (!TextUtils.isEmpty(houseDetail.broker.wechat)) {
            mWechatNumLayout.setVisibility(View.VISIBLE);
            mWechatNum.setText(houseDetail.broker.wechat);
            // A long press copies the raw WeChat value to the clipboard and shows a confirmation
            // toast. Returning false leaves the long click unconsumed, so other long-click
            // handling on the view can still run.
            mWechatNum.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // This is android.content.ClipboardManager, whose setText puts plain text on
                    // the system clipboard.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(houseDetail.broker.wechat);
                    ToastUtils.showMessage("复制成功");
                    return false;
                }
            });
        } else {
            mWechatNumLayout.setVisibility(View.GONE);
        }
        //QQ号码
        if (!TextUtils.isEmpty(houseDetail.broker.qq)) {
            mQqNumLayout.setVisibility(View.VISIBLE);
            mQqNum.setText(houseDetail.broker.qq);
        } else {
            mQqNumLayout.setVisibility(View.GONE);
        }
        //Facebook
        if (!TextUtils.isEmpty(houseDetail.broker.facebook)) {
            mFacebookNumLayout.setVisibility(View.VISIBLE);
            mFacebookNum.setText(houseDetail.broker.facebook);
            // Same copy-on-long-press behaviour as the WeChat row, using the Facebook value.
            mFacebookNum.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(houseDetail.broker.facebook);
                    ToastUtils.showMessage("复制成功");
                    return false;
                }
            });
        } else {
            mFacebookNumLayout.setVisibility(View.GONE);
        }
        //个人网站
        if (!TextUtils.isEmpty(houseDetail.broker.website)) {
            mWebsiteLayout.setVisibility(View.VISIBLE);
            mWebsite.setText(houseDetail.broker.website);
            if (houseDetail.broker.website.length() > 0) {
                mWebsite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Uri uri = Uri.parse(houseDetail.broker.website.startsWith("http") ?
                                    houseDetail.broker.website : "http://" + houseDetail.broker.website);
                            // ACTION_VIEW hands the URI to whichever app handles it. Failures,
                            // such as no handler, are caught below and shown as a toast.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.showMessage("Failed To Open Url");
                        }
                    }
                });
            }
        } else {
            mWebsiteLayout.setVisibility(View.GONE);
        }
        // The contact heading is hidden only when all seven contact rows are GONE; it is never set
        // visible here, so otherwise it keeps the layout's setting. This check must come after
        // every row above has set its visibility.
        if (mWebsiteLayout.getVisibility() == View.GONE && mFacebookNumLayout.getVisibility() == View.GONE &&
                mQqNumLayout.getVisibility() == View.GONE && mWechatNumLayout.getVisibility() == View.GONE &&
                mOverseasCallLayout.getVisibility() == View.GONE && mDomesticTelephoneLayout.getVisibility() == View.GONE &&
                mBrokerEmailLayout.getVisibility() == View.GONE) {
            mContactInformation.setVisibility(View.GONE);
        }
    }

    /**
     * The whole HouseDetail is packed, not just the broker, because the email handler also uses
     * its title and content.
     */
    public static Intent createIntent(BaseActivity activity, HouseDetail houseDetail) {
        Intent intent = new Intent(activity, BrokerActivity.class);
        intent.putExtra("houseDetailResult", houseDetail);
        return intent;
    }


}
