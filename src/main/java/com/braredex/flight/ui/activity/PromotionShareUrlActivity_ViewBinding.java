/*
 * Binds the share screen's views into a PromotionShareUrlActivity and connects four share entries
 * (wechat, moment, email, message) to the activity's single onClick method. The constructor looks
 * up every view in the source hierarchy and stores it in the target's fields. unbind later undoes
 * that work: it nulls those fields and detaches the listeners. The binding keeps two kinds of
 * state, the target itself and the four clickable views. unbind is meant to be called at most once
 * after construction.
 */
package com.braredex.flight.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.melbourne.R;

public class PromotionShareUrlActivity_ViewBinding<T extends PromotionShareUrlActivity>
        implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets it to null, and that null is the marker it
     * checks to refuse a second call.
     */
    protected T target;

    /**
     * The four clickable views are kept here as well as in the target, because unbind nulls the
     * target's fields before it removes their listeners.
     */
    private View wechatView;

    private View momentView;

    private View emailView;

    private View messageView;

    public PromotionShareUrlActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException naming the field if the id is
        // absent or the view has the wrong type. The views bound before that point stay assigned
        // on the target.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'",
                ImageButton.class);
        // The title id resolves through the support library's R class, so the layout must use that
        // id.
        target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'",
                TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'",
                ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'",
                TextView.class);
        View view;
        // The view is looked up once and used for both the typed field and the listener. The
        // description mentions the method so that a failure explains both uses.
        view = Utils.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'onClick'");
        target.wechat = Utils.castView(view, R.id.wechat, "field 'wechat'",
                TextView.class);
        wechatView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive before the previous
        // one has been handled. Each entry forwards to the same onClick, which must tell them
        // apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.moment, "field 'moment' and method 'onClick'");
        target.moment = Utils.castView(view, R.id.moment, "field 'moment'",
                TextView.class);
        momentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The root layout is bound only as a field and gets no listener.
        target.activityPromotionShareUrl = Utils.findRequiredViewAsType(source, R.id.activity_promotion_share_url,
                "field 'activityPromotionShareUrl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'onClick'");
        target.email = Utils.castView(view, R.id.email, "field 'email'",
                TextView.class);
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onClick'");
        target.message = Utils.castView(view, R.id.message, "field 'message'",
                TextView.class);
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mLinkTxt = Utils.findRequiredViewAsType(source, R.id.link_txt, "field 'mLinkTxt'",
                TextView.class);
        target.mLinkImg = Utils.findRequiredViewAsType(source, R.id.link_img, "field 'mLinkImg'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after a failed construction, reaches this point with target
        // already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.title = null;
        target.iv = null;
        target.tvRight = null;
        target.wechat = null;
        target.moment = null;
        target.activityPromotionShareUrl = null;
        target.email = null;
        target.message = null;
        target.mLinkTxt = null;
        target.mLinkImg = null;

        // The listeners are cleared so the views no longer hold the anonymous classes, and through
        // them the activity.
        wechatView.setOnClickListener(null);
        wechatView = null;

        momentView.setOnClickListener(null);
        momentView = null;

        emailView.setOnClickListener(null);
        emailView = null;

        messageView.setOnClickListener(null);
        messageView = null;

        // Cleared last, so a failure in the steps above would leave target set.
        this.target = null;
    }
}
