/*
 * Static page: onCreate only inflates the disclaimer layout and getTitleText supplies its title;
 * no extras are read and no data is loaded.
 */
package com.braredex.flight.ui.activity;

import android.os.Bundle;

import com.braredex.flight.BaseActivity;
import com.braredex.melbourne.R;

/**
 * 免责声明（乘机人编辑页的“免责声明”链接打开它）
 */
public class DisclaimerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.flightbooking_disclaimer_title);
    }
}
