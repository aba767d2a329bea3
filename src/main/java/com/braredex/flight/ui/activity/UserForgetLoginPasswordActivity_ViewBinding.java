/*
 * Wires a UserForgetLoginPasswordActivity to its layout. The constructor fills the four input
 * fields and attaches debouncing listeners on send_code and action that forward to target.onClick;
 * unbind clears the fields and listeners once.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class UserForgetLoginPasswordActivity_ViewBinding<T extends UserForgetLoginPasswordActivity> implements Unbinder {
    protected T target;
    /**
     * send_code and action have no field in the activity, so these are the only references unbind
     * can use to remove their listeners.
     */
    private View sendCodeView;
    private View actionView;

    public UserForgetLoginPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.verifyNum = Utils.findRequiredViewAsType(source, R.id.verify_num, "field 'verifyNum'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        // The lookup throws if the id is missing from source; the view is not cast because only
        // its click is bound.
        view = Utils.findRequiredView(source, R.id.send_code, "method 'onClick'");
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action, "method 'onClick'");
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A second call throws, because this.target is null after the first.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.countryCode = null;
        target.phone = null;
        target.verifyNum = null;
        target.password = null;
        // Listeners are removed so the views stop calling into the released activity.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        actionView.setOnClickListener(null);
        actionView = null;
        this.target = null;
    }
}
