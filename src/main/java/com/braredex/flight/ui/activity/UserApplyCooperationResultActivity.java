/*
 * Shows a result message passed in through the intent, with a button that closes the screen.
 * createIntent puts the text under the key message, and initView reads it straight from the intent
 * into the message view.
 */
package com.braredex.flight.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braredex.flight.BaseActivity;
import com.braredex.melbourne.R;

/**
 * 合作申请结果：显示推送带来的提示，"知道了"关闭页面
 */
public class UserApplyCooperationResultActivity extends BaseActivity {

    /**
     * message is shown as given; if it is null the message view is set to null text.
     */
    public static Intent createIntent(Context context, String message) {
        Intent intent = new Intent(context, UserApplyCooperationResultActivity.class);
        intent.putExtra("message", message);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_apply_result);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.promotion_apply_result_title);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.promotion_result_message)).setText(getIntent().getStringExtra("message"));
        // finish only closes this screen; nothing is returned to the caller.
        findViewById(R.id.promotion_result_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
