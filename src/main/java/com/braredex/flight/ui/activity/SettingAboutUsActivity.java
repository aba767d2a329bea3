/*
 * About screen that shows a version label, opens a share sheet and lets the user dial the service
 * phone number. Taps on the share text and on the contact row both reach onClick, which picks the
 * action by view id.
 */
package com.braredex.flight.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braredex.flight.BaseActivity;
import com.braredex.flight.model.ShareTarget;
import com.braredex.flight.util.ShareUtils;
import com.braredex.melbourne.R;

public class SettingAboutUsActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.contact_service_layout)
    RelativeLayout contactServiceLayout;
    @BindView(R.id.activity_about_us)
    LinearLayout activityAboutUs;
    @BindView(R.id.share)
    TextView share;

    /**
     * Both views are wired to this one method, and the switch on the view id decides which action
     * runs.
     */
    @OnClick({R.id.share, R.id.contact_service_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:

                ShareUtils.showShareTargetSheet(mContext, new ShareUtils.ShareItemListener() {
                    @Override
                    public void onItemClick(ShareTarget shareTarget, View adapterView, int position) {
                        // Only a short tap shares, handing this activity to the chosen target; a
                        // long press does nothing.
                        shareTarget.share(activity);
                    }

                    @Override
                    public void onItemLongClick(ShareTarget shareTarget, View adapterView, int position) {
                    }
                });
                break;
            case R.id.contact_service_layout:
                // ACTION_DIAL opens the dialer with the number from the service_phone string
                // filled in; the user still has to place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.service_phone))));
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about_us);
        // Binds the fields and the two click listeners to the layout just set, so it has to come
        // after setContentView.
        ButterKnife.bind(this);

    }

    @Override
    public String getTitleText() {
        return getString(R.string.about_us);
    }

    @Override
    public void loadData(int flag) {

    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The version label is fixed text, not read from the installed package.
        version.setText("3.9.0");
    }
}
