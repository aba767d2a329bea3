/*
 * Connects WelNoLoginActivity's fields to its layout and sends clicks on register, login and
 * wechat_login to its onClick, which switches on the clicked view's id. The constructor keeps each
 * clickable view in its own field so unbind can later remove its listener. unbind also nulls every
 * bound field and target, so it can run only once.
 */
package com.braredex.melbourne.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.braredex.melbourne.R;
import com.braredex.melbourne.ui.view.ViewPagerPointView;

public class WelNoLoginActivity_ViewBinding<T extends WelNoLoginActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can clear the listeners; each anonymous listener holds target, so
     * leaving them set would keep the activity reachable from its views.
     */
    private View registerClickView;
    private View loginClickView;
    private View wechatLoginClickView;

    public WelNoLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.viewPager = b_2.a(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // One view object serves as both the register field and a click source; its listener
        // passes the view to target.onClick, where R.id.register is matched.
        View register = b_2.a(source, R.id.register, "field 'register' and method 'onClick'");
        target.register = b_2.b(register, R.id.register, "field 'register'", RelativeLayout.class);
        registerClickView = register;
        register.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        View login = b_2.a(source, R.id.login, "field 'login' and method 'onClick'");
        target.login = b_2.b(login, R.id.login, "field 'login'", RelativeLayout.class);
        loginClickView = login;
        login.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        View wechatLogin = b_2.a(source, R.id.wechat_login, "field 'wechatLogin' and method 'onClick'");
        target.wechatLogin = b_2.b(wechatLogin, R.id.wechat_login, "field 'wechatLogin'", TextView.class);
        wechatLoginClickView = wechatLogin;
        wechatLogin.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        // These two views take no clicks, so they are only assigned.
        target.activityNoLogin = b_2.a(source, R.id.activity_no_login, "field 'activityNoLogin'", LinearLayout.class);
        target.viewPagerPoint = b_2.a(source, R.id.viewPagerPoint, "field 'viewPagerPoint'", ViewPagerPointView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.viewPager = null;
        target.register = null;
        target.login = null;
        target.wechatLogin = null;
        target.activityNoLogin = null;
        target.viewPagerPoint = null;

        // Each listener is detached before its view reference is dropped, and all of them before
        // target is cleared.
        registerClickView.setOnClickListener(null);
        registerClickView = null;
        loginClickView.setOnClickListener(null);
        loginClickView = null;
        wechatLoginClickView.setOnClickListener(null);
        wechatLoginClickView = null;

        this.target = null;
    }
}
