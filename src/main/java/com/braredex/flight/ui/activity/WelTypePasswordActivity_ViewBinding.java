/*
 * Fills the password screen's nine view fields from the layout. It routes clicks on the submit
 * button, the forgot-password link and the agreement text to the activity's onClick. The three
 * clickable views are also kept here so unbind can detach their listeners after nulling the
 * fields. unbind runs once; a second call throws.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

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
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        // The title field is read from the view whose id is title1.
        target.title = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title'", TextView.class);
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", DotIndicator.class);
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        // Clickable views use findRequiredView followed by castView. The untyped view takes the
        // listener and is stored in actionView, while the field receives the typed Button.
        view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onClick'");
        target.action = Utils.castView(view, R.id.action, "field 'action'", Button.class);
        actionView = view;
        // The debouncing listener ignores a repeated tap in quick succession, so a double tap on
        // submit does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.activityRegister = Utils.findRequiredViewAsType(source, R.id.activity_register, "field 'activityRegister'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.forger_password, "field 'forgerPassword' and method 'onClick'");
        target.forgerPassword = Utils.castView(view, R.id.forger_password, "field 'forgerPassword'", TextView.class);
        forgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
        target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        agreeView = view;
        // A tap on the agreement text reaches onClick, which flips its selected state and
        // re-checks whether submit is enabled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        // Clearing each listener before dropping the stored view stops the views from holding the
        // activity through the listeners' captured target.
        actionView.setOnClickListener(null);
        actionView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
        this.target = null;
    }
}
