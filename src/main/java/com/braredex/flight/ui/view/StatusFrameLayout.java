/*
 * Creates each status view the first time its show method runs, adds it as a child of this frame
 * and reuses it afterwards. show makes at most one status view visible and hides the others.
 * Passing null hides them all, which is how the content is revealed. The message text is set on
 * every call, while the loading and error views are shown as inflated.
 */
package com.braredex.flight.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braredex.melbourne.R;

/**
 * Frame around a page's content that can cover it with a loading, error or message view. The
 * status views are inflated on first use and laid over the content, which keeps its own
 * visibility. The error view holds the retry button R.id.shifting_bottom_navigation_title; the
 * message view holds the hidden action texts R.id.more_record_rules and R.id.more_cancle.
 */
public class StatusFrameLayout extends FrameLayout {
    /**
     * Each of these fields is null until its show method first runs.
     */
    private View loadingView;
    private View errorView;
    private View messageView;

    public StatusFrameLayout(Context context) {
        super(context);
    }

    public StatusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = inflateStatusView(R.layout.view_status_loading);
        }
        show(loadingView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = inflateStatusView(R.layout.view_status_error);
        }
        show(errorView);
    }

    /**
     * Shows the message view with the given text. The action texts are hidden again, so a caller
     * that wants them sets them visible after this call.
     */
    public void showMessage(String message) {
        if (messageView == null) {
            messageView = inflateStatusView(R.layout.view_status_message);
        }
        ((TextView) messageView.findViewById(R.id.view_status_message_text)).setText(message);
        messageView.findViewById(R.id.more_record_rules).setVisibility(View.GONE);
        messageView.findViewById(R.id.more_cancle).setVisibility(View.GONE);
        show(messageView);
    }

    public void showContent() {
        hideAll();
    }

    /** Hides every status view, so the content shows again. */
    public void hideAll() {
        show(null);
    }

    private View inflateStatusView(int layoutId) {
        // Passing this as the parent with attachToRoot false keeps the layout's FrameLayout
        // params, which addView then applies.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        // Starts hidden, so a newly added view stays out of sight until show decides which view is
        // visible.
        view.setVisibility(View.GONE);
        addView(view);
        return view;
    }

    private void show(View statusView) {
        // Only views already inflated take part; a null slot is skipped, so showing one status
        // never inflates the others.
        for (View view : new View[]{loadingView, errorView, messageView}) {
            if (view != null) {
                view.setVisibility(view == statusView ? View.VISIBLE : View.GONE);
            }
        }
        if (statusView != null) {
            // Content added after the status view was inflated must not cover it.
            statusView.bringToFront();
        }
    }
}
