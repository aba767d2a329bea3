/*
 * Displays a zoomable image from a drawable, with a book button that opens FlightActivity and a
 * share icon that opens a web share sheet. initData caches the share link from the stored
 * cooperation result. initView reveals the share icon and sets the image. onClick switches on the
 * id of the tapped view to choose the action.
 */
package com.braredex.flight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.braredex.flight.BaseActivity;
import com.braredex.flight.AppConfig;
import com.braredex.flight.model.CooperationResult;
import com.braredex.flight.util.ShareUtils;
import com.braredex.flight.util.UserUtils;
import com.braredex.melbourne.R;

public class BookFlightActivity extends BaseActivity {

    @BindView(R.id.book_btn)
    ImageView mBookBtn;
    @BindView(R.id.book)
    SubsamplingScaleImageView mBook;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * Set by initData to the cooperation result's link, or to an empty string when that link is
     * missing, so it is never null when passed to the share sheet.
     */
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Supplies the layout whose ids the binding class resolves; if any required id is absent,
        // binding throws.
        setContentView(R.layout.activity_book_flight);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initData() {
        CooperationResult result = UserUtils.getCooperationResult();
        // Checks result, then info, then shareUrl, so a missing value at any level falls through
        // to the empty string.
        if (result != null && result.info != null && result.info.shareUrl != null) {
            shareUrl = result.info.shareUrl;
        } else {
            shareUrl = "";
        }
    }

    /**
     * One handler serves both bound views; an id not listed in the switch does nothing.
     */
    @OnClick({R.id.iv, R.id.book_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv:
                // The shared page is AppConfig.baseUrl plus raiders?part=1, sent with the fixed
                // title, the fixed description and the cached shareUrl.
                ShareUtils.showWebShareSheet(activity, mApplication, AppConfig.baseUrl + "raiders?part=1",
                        "#留学攻略必备#便宜的出国机票在哪找？", "一对一专人服务，100%比携程便宜，留学生机票优先", shareUrl);
                break;
            case R.id.book_btn:
                startActivity(new Intent(this, FlightActivity.class));
                break;
        }
    }

    @Override
    public void loadData(int flag) {
    }

    @Override
    public void initView() {
        mIv.setVisibility(View.VISIBLE);
        // The scale image view loads this drawable and lets the user pan and zoom it.
        mBook.setImage(ImageSource.resource(R.drawable.book_car));
    }
}
