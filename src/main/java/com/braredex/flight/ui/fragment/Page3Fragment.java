/*
 * Builds the “me” tab from the cached user and cooperation state held by UserUtils. showUser draws
 * that state: the name and avatar or the login prompt, and which sections a partner or a
 * non-partner sees. loadData refreshes the profile from the repository on every resume and after
 * each CityEntry event, stores it through UserUtils and redraws. Note events set the unread badge.
 * onClick splits its targets into those open to anyone and those that first send a signed-out user
 * to WelNoLoginActivity.
 */
package com.braredex.flight.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.flight.BaseFragment;
import com.braredex.flight.event.CityEntry;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.CooperationResult;
import com.braredex.flight.model.Note;
import com.braredex.flight.model.ShareTarget;
import com.braredex.flight.model.UserInfo2;
import com.braredex.flight.ui.activity.CouponActivity;
import com.braredex.flight.ui.activity.PromotionIncomeActivity;
import com.braredex.flight.ui.activity.PromotionShareUrlActivity;
import com.braredex.flight.ui.activity.RecordSingleActivity;
import com.braredex.flight.ui.activity.SettingActivity;
import com.braredex.flight.ui.activity.SettingFeedBackActivity;
import com.braredex.flight.ui.activity.UserApplyCooperationActivity;
import com.braredex.flight.ui.activity.UserEditInfoActivity;
import com.braredex.flight.ui.activity.WelNoLoginActivity;
import com.braredex.flight.util.ShareUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * “我的”：the signed-in user (or the login entry), the unread message count, the partner's
 * income, recording and sharing entries, coupons, cooperation, settings and feedback.
 */
public class Page3Fragment extends BaseFragment {
    ImageView mNewMessage;
    ImageView mAvatar;
    LinearLayout mEditUser;
    TextView mMyBalance;
    TextView mRecordSingle;
    View mRecordSingleLine;
    TextView mCoupon;
    TextView mSetting;
    TextView mFeedback;
    LinearLayout mLoginLayout;
    TextView mUsername;
    TextView mPartnerSuccess;
    LinearLayout myBalanceLayout;
    TextView unReadMessageNum;
    TextView mRecommendedApp;
    TextView mApplyCooperation;
    LinearLayout mApplyCooperationLayout;
    LinearLayout mRecommendedAppLayout;
    LinearLayout mShare;
    TextView mShareRent;
    TextView mShareCar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutId = R.layout.fragment_page3;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // The first draw uses only the cached state, before any fetch has returned.
        showUser();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume means each return to this tab redraws from freshly fetched
        // data.
        refreshData(0);
    }

    /** Fetches the signed-in user's profile and shows it. */
    @Override
    public void loadData(int flag) {
        // Signed out, there is nothing to fetch, and showUser alone switches the screen to the
        // signed-out look.
        if (!UserUtils.isLoggedIn()) {
            showUser();
            return;
        }
        addSubscription(repository.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResponse<UserInfo2>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failed fetch is dropped, and the screen keeps what the cached state
                    // showed.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ApiResponse<UserInfo2> response) {
                        // The profile is saved before the redraw because showUser reads only from
                        // UserUtils, never from the response.
                        UserUtils.saveUserInfo(response.data);
                        showUser();
                    }
                }));
    }

    void showUser() {
        // Everything comes from UserUtils on each call, so showUser can run whenever that cache
        // changes.
        UserInfo2 user = UserUtils.getUserInfo();
        CooperationResult cooperation = UserUtils.getCooperationResult();
        boolean loggedIn = UserUtils.isLoggedIn();
        // A partner needs three things: being signed in, a stored cooperation result, and that
        // result's info set. Any missing one shows the non-partner layout.
        boolean partner = loggedIn && cooperation != null && cooperation.info != null;
        if (loggedIn && user != null) {
            // The nickname wins, and an empty or null one falls back to the account name.
            mUsername.setText(TextUtils.isEmpty(user.nickname) ? user.name : user.nickname);
            // Without an avatar url the image view is left as it was, so a previous avatar or the
            // launcher icon stays.
            if (!TextUtils.isEmpty(user.avatar)) {
                Glide.with(this).load(user.avatar).placeholder(R.mipmap.ic_launcher)
                        .bitmapTransform(new Transformation[]{new CropCircleTransformation(getActivity())})
                        .into(mAvatar);
            }
        } else {
            // Signed out, both the name and the picture reset, replacing anything a previous user
            // left.
            mUsername.setText(R.string.login_or_register);
            mAvatar.setImageResource(R.mipmap.ic_launcher);
        }
        // Partners earn income, record customers and share; everyone else may apply.
        mPartnerSuccess.setVisibility(partner ? View.VISIBLE : View.GONE);
        myBalanceLayout.setVisibility(partner ? View.VISIBLE : View.GONE);
        mShare.setVisibility(partner ? View.VISIBLE : View.GONE);
        mApplyCooperationLayout.setVisibility(partner ? View.GONE : View.VISIBLE);
        // Only the hiding is done here; while signed in, the badge is left to onUnreadMessages.
        if (!loggedIn) {
            unReadMessageNum.setVisibility(View.GONE);
        }
    }

    /** The unread count MainActivity fetches. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadMessages(Note note) {
        // A count shows only for a signed-in user with a non-empty count other than "0". "3" shows
        // 3, while "0", an empty count or a null note hide the badge and clear its text.
        boolean unread = UserUtils.isLoggedIn() && note != null && !TextUtils.isEmpty(note.unreadCount) && !"0".equals(note.unreadCount);
        unReadMessageNum.setText(unread ? note.unreadCount : "");
        unReadMessageNum.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    /** Sign-in, sign-out or a new cooperation state. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChanged(CityEntry event) {
        // Redraws from the cache at once, then asks for a fresh profile with flag 1.
        showUser();
        refreshData(1);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The first switch covers targets open without signing in. Each one returns, so the
            // login check below never runs for them.
            case R.id.bg_blue:
                openCustomerService();
                return;
            case R.id.recommended_app:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                return;
            case R.id.apply_cooperation_layout:
                startActivity(new Intent(getActivity(), SettingFeedBackActivity.class));
                return;
            case R.id.my_balance:
                // Every target in the sheet shares at once on a tap, and a long press does
                // nothing.
                ShareUtils.showShareTargetSheet(getActivity(), new ShareUtils.ShareItemListener() {
                    @Override
                    public void onItemClick(ShareTarget shareTarget, View adapterView, int position) {
                        shareTarget.share(getActivity());
                    }

                    @Override
                    public void onItemLongClick(ShareTarget shareTarget, View adapterView, int position) {
                    }
                });
                return;
            default:
                break;
        }
        // Any other id reaches the login gate, so a signed-out tap on it opens WelNoLoginActivity
        // instead of its target.
        if (!UserUtils.isLoggedIn()) {
            startActivity(new Intent(getActivity(), WelNoLoginActivity.class));
            return;
        }
        // Ids reached here are handled only for a signed-in user, and unknown ids do nothing.
        switch (view.getId()) {
            case R.id.pickup:
                startActivity(new Intent(getActivity(), UserEditInfoActivity.class));
                break;
            case R.id.share_rent:
                startActivity(PromotionIncomeActivity.createIntent(getActivity()));
                break;
            case R.id.share_rent_line:
                startActivity(new Intent(getActivity(), RecordSingleActivity.class));
                break;
            case R.id.recommended_app_layout:
                startActivity(CouponActivity.newIntent(getActivity(), false, -1, null));
                break;
            case R.id.record_single_line:
                startActivity(new Intent(getActivity(), UserApplyCooperationActivity.class));
                break;
            case R.id.partner_success:
                // The two share-url screens differ only in the kind passed: "rent" here, "car"
                // below.
                startActivity(PromotionShareUrlActivity.createIntent(getActivity(), "rent"));
                break;
            case R.id.my_balance_layout:
                startActivity(PromotionShareUrlActivity.createIntent(getActivity(), "car"));
                break;
            default:
                break;
        }
    }
}
