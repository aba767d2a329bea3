/*
 * Looks up the activity's six bound views by id and keeps the three clickable ones. Their clicks
 * are routed to the activity's single onClick, which switches on the view id. unbind clears every
 * field and listener and may run only once.
 */
package com.braredex.flight.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.flight.ui.view.PageIndicator;
import com.braredex.melbourne.R;

public class WelNoLoginActivity_ViewBinding<T extends WelNoLoginActivity> implements Unbinder {
    protected T target;
    private View registerView;
    private View loginView;
    private View wechatLoginView;

    public WelNoLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The view is also kept in registerView so unbind can still remove its listener after the
        // target fields are nulled.
        view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
        target.register = Utils.castView(view, R.id.register, "field 'register'", RelativeLayout.class);
        registerView = view;
        // The debouncing listener ignores taps that arrive in quick succession, so a double tap
        // does not open two phone-entry screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
        target.login = Utils.castView(view, R.id.login, "field 'login'", RelativeLayout.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_login, "field 'wechatLogin' and method 'onClick'");
        target.wechatLogin = Utils.castView(view, R.id.wechat_login, "field 'wechatLogin'", TextView.class);
        wechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.activityNoLogin = Utils.findRequiredViewAsType(source, R.id.activity_no_login, "field 'activityNoLogin'", LinearLayout.class);
        target.viewPagerPoint = Utils.findRequiredViewAsType(source, R.id.viewPagerPoint, "field 'viewPagerPoint'", PageIndicator.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.register = null;
        target.login = null;
        target.wechatLogin = null;
        target.activityNoLogin = null;
        target.viewPagerPoint = null;
        // Removing the listeners stops the views from holding the activity through each listener's
        // captured target.
        registerView.setOnClickListener(null);
        registerView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        wechatLoginView.setOnClickListener(null);
        wechatLoginView = null;
        this.target = null;
    }
}
