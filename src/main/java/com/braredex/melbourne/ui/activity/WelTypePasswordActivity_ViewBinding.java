/*
 * Connects WelTypePasswordActivity's fields to its layout and routes clicks on action,
 * forger_password and tv_agree to its onClick, which dispatches on the view id. Each clickable
 * view is kept in a field so unbind can remove its listener. unbind nulls all nine fields and
 * target, and throws if called again.
 */
package com.braredex.melbourne.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.braredex.melbourne.R;
import com.braredex.melbourne.ui.view.PositionPointView;

public class WelTypePasswordActivity_ViewBinding<T extends WelTypePasswordActivity> implements Unbinder {
    protected T target;

    /**
     * One field per clickable view, used only by unbind.
     */
    private View actionClickView;
    private View forgetPasswordClickView;
    private View agreeClickView;

    public WelTypePasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.back = b_2.a(source, R.id.back, "field 'back'", ImageView.class);
        // The title field is bound to R.id.title1.
        target.title = b_2.a(source, R.id.title1, "field 'title'", TextView.class);
        target.index = b_2.a(source, R.id.index, "field 'index'", PositionPointView.class);
        target.hint = b_2.a(source, R.id.hint, "field 'hint'", TextView.class);
        target.password = b_2.a(source, R.id.password, "field 'password'", EditText.class);
        View action = b_2.a(source, R.id.action, "field 'action' and method 'onClick'");
        target.action = b_2.b(action, R.id.action, "field 'action'", Button.class);
        actionClickView = action;
        action.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        target.activityRegister = b_2.a(source, R.id.activity_register, "field 'activityRegister'", LinearLayout.class);
        // The id and field keep the spellings forger_password and forgerPassword; the activity's
        // onClick matches R.id.forger_password, so a rename must change both.
        View forgetPassword = b_2.a(source, R.id.forger_password, "field 'forgerPassword' and method 'onClick'");
        target.forgerPassword = b_2.b(forgetPassword, R.id.forger_password, "field 'forgerPassword'", TextView.class);
        forgetPasswordClickView = forgetPassword;
        forgetPassword.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        // tv_agree is both a bound field and a click source; its click toggles the selected state
        // that the activity uses as the agreement flag.
        View agree = b_2.a(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
        target.tvAgree = b_2.b(agree, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        agreeClickView = agree;
        agree.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind finds target null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.back = null;
        target.title = null;
        target.index = null;
        target.hint = null;
        target.password = null;
        target.action = null;
        target.activityRegister = null;
        target.forgerPassword = null;
        target.tvAgree = null;

        // Each listener holds target, so it is removed before the view reference is dropped.
        actionClickView.setOnClickListener(null);
        actionClickView = null;
        forgetPasswordClickView.setOnClickListener(null);
        forgetPasswordClickView = null;
        agreeClickView.setOnClickListener(null);
        agreeClickView = null;

        this.target = null;
    }
}
