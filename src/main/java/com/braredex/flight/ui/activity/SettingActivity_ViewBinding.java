/*
 * Wires a SettingActivity to its inflated layout. The constructor looks up each required view by
 * id, casts it into the matching field of the target, and gives six of them (security, passengers,
 * about, log out, API switch and token button) a debounced click listener that forwards to the
 * target's single onClick. Those six views are also kept in private fields so that unbind can
 * detach their listeners. The constructor must run before unbind, and unbind may run only once,
 * because it sets target to null and a second call throws.
 */
package com.braredex.flight.ui.activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * The activity whose fields get filled. It is null after unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the click listener; the target's field holds the same view
     * cast to its widget type.
     */
    private View securitySettingView;
    private View usedPassengerView;
    private View aboutUsView;
    private View logOutView;
    private View switchApiView;
    private View tokenButtonView;

    public SettingActivity_ViewBinding(final T target, View view) {
        this.target = target;

        // findRequiredView throws if the layout lacks this id, and the description string names
        // the field and method in that error. The raw View is stored apart from the cast field so
        // its listener can be removed in unbind.
        View securityItem = Utils.findRequiredView(view, R.id.security_setting, "field 'securitySetting' and method 'onClick'");
        target.securitySetting = Utils.castView(securityItem, R.id.security_setting, "field 'securitySetting'", AppCompatTextView.class);
        securitySettingView = securityItem;
        // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double
        // tap does not run onClick twice. Every clickable item routes to the same onClick, which
        // tells them apart by view id.
        securityItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageView.class);
        // Unlike the other lookups, this id is taken from the support library's R class instead of
        // the app's own R.
        target.title = Utils.findRequiredViewAsType(view, android.support.v4.R.id.title, "field 'title'", TextView.class);

        View passengerItem = Utils.findRequiredView(view, R.id.used_passenger, "field 'usedPassenger' and method 'onClick'");
        target.usedPassenger = Utils.castView(passengerItem, R.id.used_passenger, "field 'usedPassenger'", AppCompatTextView.class);
        usedPassengerView = passengerItem;
        passengerItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View aboutItem = Utils.findRequiredView(view, R.id.about_us, "field 'aboutUs' and method 'onClick'");
        target.aboutUs = Utils.castView(aboutItem, R.id.about_us, "field 'aboutUs'", AppCompatTextView.class);
        aboutUsView = aboutItem;
        aboutItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View logOutItem = Utils.findRequiredView(view, R.id.log_out, "field 'logOut' and method 'onClick'");
        target.logOut = Utils.castView(logOutItem, R.id.log_out, "field 'logOut'", TextView.class);
        logOutView = logOutItem;
        logOutItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views have no click handler: they are only looked up and cast, so unbind just
        // nulls them.
        target.activitySetting = Utils.findRequiredViewAsType(view, R.id.activity_setting, "field 'activitySetting'", LinearLayout.class);
        target.iv = Utils.findRequiredViewAsType(view, R.id.iv, "field 'iv'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tvRight'", TextView.class);

        View switchItem = Utils.findRequiredView(view, R.id.switch_api, "field 'switchApi' and method 'onClick'");
        target.switchApi = Utils.castView(switchItem, R.id.switch_api, "field 'switchApi'", AppCompatTextView.class);
        switchApiView = switchItem;
        switchItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The token row is bound as a text field, a button, a container and a divider. The divider
        // (mTokenLine) stays an untyped View because no cast is requested for it.
        target.mEtToken = Utils.findRequiredViewAsType(view, R.id.et_token, "field 'mEtToken'", EditText.class);

        View tokenItem = Utils.findRequiredView(view, R.id.btn_token, "field 'mBtnToken' and method 'onClick'");
        target.mBtnToken = Utils.castView(tokenItem, R.id.btn_token, "field 'mBtnToken'", Button.class);
        tokenButtonView = tokenItem;
        tokenItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlToken = Utils.findRequiredViewAsType(view, R.id.ll_token, "field 'mLlToken'", LinearLayout.class);
        target.mTokenLine = Utils.findRequiredView(view, R.id.token_line, "field 'mTokenLine'");
    }

    @Override
    public void unbind() {
        // Read into a local so the null check and the clearing below work on one reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the target's fields means the activity no longer references the layout's views
        // after unbind.
        target.securitySetting = null;
        target.back = null;
        target.title = null;
        target.usedPassenger = null;
        target.aboutUs = null;
        target.logOut = null;
        target.activitySetting = null;
        target.iv = null;
        target.tvRight = null;
        target.switchApi = null;
        target.mEtToken = null;
        target.mBtnToken = null;
        target.mLlToken = null;
        target.mTokenLine = null;

        // Each stored view has its listener removed before the reference is dropped. The anonymous
        // listeners capture target, so leaving them on would keep the activity reachable from the
        // views.
        securitySettingView.setOnClickListener(null);
        securitySettingView = null;
        usedPassengerView.setOnClickListener(null);
        usedPassengerView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        logOutView.setOnClickListener(null);
        logOutView = null;
        switchApiView.setOnClickListener(null);
        switchApiView = null;
        tokenButtonView.setOnClickListener(null);
        tokenButtonView = null;

        // Set last; once it is null, any further unbind call fails the check above.
        this.target = null;
    }
}
