package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.a.a_2;
import butterknife.a.b_2;

import com.braredex.flight.ui.view.DotIndicator;
import com.braredex.melbourne.R;

public class WelTypePasswordActivity_ViewBinding<T extends WelTypePasswordActivity> implements Unbinder {
    protected T target;
    private View actionView;
    private View forgetView;
    private View agreeView;

    public WelTypePasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.back = b_2.a(source, R.id.back, "field 'back'", ImageView.class);
        target.title = b_2.a(source, R.id.title1, "field 'title'", TextView.class);
        target.index = b_2.a(source, R.id.index, "field 'index'", DotIndicator.class);
        target.hint = b_2.a(source, R.id.hint, "field 'hint'", TextView.class);
        target.password = b_2.a(source, R.id.password, "field 'password'", EditText.class);
        view = b_2.a(source, R.id.action, "field 'action' and method 'onClick'");
        target.action = b_2.b(view, R.id.action, "field 'action'", Button.class);
        actionView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        target.activityRegister = b_2.a(source, R.id.activity_register, "field 'activityRegister'", LinearLayout.class);
        view = b_2.a(source, R.id.forger_password, "field 'forgerPassword' and method 'onClick'");
        target.forgerPassword = b_2.b(view, R.id.forger_password, "field 'forgerPassword'", TextView.class);
        forgetView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        view = b_2.a(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
        target.tvAgree = b_2.b(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        agreeView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.title = null;
        target.index = null;
        target.hint = null;
        target.password = null;
        target.action = null;
        target.activityRegister = null;
        target.forgerPassword = null;
        target.tvAgree = null;
        actionView.setOnClickListener(null);
        actionView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
        this.target = null;
    }
}
