/*
 * Shows a zoomable image loaded from a drawable resource, with a book button and a share icon.
 * Tapping the button opens TransportActivity, and tapping the icon opens a web share sheet.
 * initData reads the share link from the cached cooperation result. initView shows the share icon
 * and loads the image. onClick picks its action from the tapped view's id.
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

public class BookCarActivity extends BaseActivity {

    @BindView(R.id.book)
    SubsamplingScaleImageView mBook;
    @BindView(R.id.book_btn)
    ImageView mBookBtn;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * Non-null once initData has run: it holds either the cooperation result's link or an empty
     * string.
     */
    private String shareUrl;

    @Override
    public void initData() {
        CooperationResult result = UserUtils.getCooperationResult();
        // Any of result, info or shareUrl may be null, so all three are checked left to right
        // before the link is read.
        if (result != null && result.info != null && result.info.shareUrl != null) {
            shareUrl = result.info.shareUrl;
        } else {
            shareUrl = "";
        }
    }

    @Override
    public void initView() {
        mIv.setVisibility(View.VISIBLE);
        // Hands the drawable to the scale image view, which displays it with pan and zoom.
        mBook.setImage(ImageSource.resource(R.drawable.book_btn));
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id the binding class looks up, or binding throws.
        setContentView(R.layout.activity_book_car);
    }

    @OnClick({R.id.iv, R.id.book_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv:
                // The page link is AppConfig.baseUrl plus the query raiders?part=3. It is sent to
                // the sheet together with the fixed title, the description and the stored
                // shareUrl.
                ShareUtils.showWebShareSheet(activity, mApplication, AppConfig.baseUrl + "raiders?part=3",
                        "#留学攻略必备#如何预订华人接机？", "100%华人司机，航班延误也照接", shareUrl);
                break;
            case R.id.book_btn:
                startActivity(new Intent(this, TransportActivity.class));
                break;
        }
    }

    @Override
    public void loadData(int flag) {

    }
}
