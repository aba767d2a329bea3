/*
 * Presents a zoomable image from a drawable, with a book button that launches RentSearchActivity
 * and a share icon that opens a web share sheet. initData takes the share link from the
 * cooperation result held by UserUtils. initView shows the share icon and loads the image. onClick
 * dispatches on the tapped view's id.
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

public class BookRentActivity extends BaseActivity {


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
     * Holds the cooperation result's share link, or an empty string when it is absent. Set in
     * initData and read when sharing.
     */
    private String shareUrl;

    @Override
    public void initData() {
        CooperationResult result = UserUtils.getCooperationResult();
        // The chain is checked from result down to shareUrl, so a null at any step yields the
        // empty-string fallback instead of an exception.
        if (result != null && result.info != null && result.info.shareUrl != null) {
            shareUrl = result.info.shareUrl;
        } else {
            shareUrl = "";
        }
    }

    @Override
    public void initView() {
        mIv.setVisibility(View.VISIBLE);
        // Loads the drawable into the scale image view, which handles panning and zooming.
        mBook.setImage(ImageSource.resource(R.drawable.book_flight));
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated layout has to provide each id the binding looks up, or the lookup throws.
        setContentView(R.layout.activity_book_rent);
    }

    /**
     * Both views share this handler; the switch tells them apart by id and ignores any other id.
     */
    @OnClick({R.id.iv, R.id.book_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv:
                // The shared link is AppConfig.baseUrl with raiders?part=2 appended. It is passed
                // along with the fixed title, the description and shareUrl.
                ShareUtils.showWebShareSheet(activity, mApplication, AppConfig.baseUrl + "raiders?part=2",
                        "#留学攻略必备#如何订房才有保障？", "各国学区房源应有尽有，专人1对1服务；房东认证有保障，可放心拎包入住", shareUrl);
                break;
            case R.id.book_btn:
                startActivity(new Intent(this, RentSearchActivity.class));
                break;
        }
    }

    @Override
    public void loadData(int flag) {
    }
}
