/*
 * Stacks its children vertically, each measured to exactly this view's size, and shows one page by
 * setting the scroll offset to page times the height. onInterceptTouchEvent watches a drag inside
 * the current page and takes it over only when that page cannot scroll further in the drag's
 * direction. onTouchEvent then moves the offset with the finger. On release it either keeps the
 * page or switches it, and the Scroller animates to the target through computeScroll.
 */
package com.braredex.flight.ui.view.scrollpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pull-to-load-more pager of two pages stacked one above the other, each as tall as this view:
 * the first two children (usually ScrollPageViews). Pulling up at the bottom of the first page
 * slides to the second; pulling down at the top of the second slides back. A pull shorter than a
 * fifth of the height springs back.
 */
public class PtlmView extends ViewGroup {
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * 0 or 1: the index of the page the scroll offset rests on when no drag is running.
     */
    private int page;
    /**
     * downY is where the gesture began and decides whether to intercept; lastY is the previous
     * finger position, used for scrolling step by step.
     */
    private float downY;
    private float lastY;

    public PtlmView(Context context) {
        this(context, null);
    }

    public PtlmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i fills the band from i times the height to the next multiple, so any child
            // after the second lies below the range the clamp in onTouchEvent allows.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // Re-applies the page offset after every layout, so a size change keeps the current page
        // in view.
        scrollTo(0, page * height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With fewer than two pages there is nothing to switch to, so the children keep every
        // touch.
        if (getChildCount() < 2) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the DOWN point rather than the last move, so a slow drag adds up
                // until it passes touchSlop.
                float dy = event.getY() - downY;
                View current = getChildAt(page);
                // An upward drag (negative dy) on the first page past the slop is taken over once
                // that page cannot scroll down any more. lastY restarts here so the offset does
                // not jump by the slop.
                if (page == 0 && dy < -touchSlop && !current.canScrollVertically(1)) {
                    lastY = event.getY();
                    return true;
                }
                if (page == 1 && dy > touchSlop && !current.canScrollVertically(-1)) {
                    lastY = event.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture when a DOWN reaches this view directly, for example when no
                // child handled it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up by 30px raises the offset by 30; the clamp keeps the offset
                // between the first and second page.
                int target = (int) (getScrollY() + lastY - event.getY());
                lastY = event.getY();
                scrollTo(0, Math.max(0, Math.min(height, target)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int moved = getScrollY() - page * height;
                // Example: height 1000, page 0, released at offset 250. Since 250 > 200, page
                // becomes 1 and the view animates the remaining 750px; released at 150, it springs
                // back to 0.
                if (Math.abs(moved) > height / 5) {
                    page = moved > 0 ? 1 : 0;
                }
                // Scroller only computes positions; invalidate starts the redraw loop in which
                // computeScroll applies them.
                scroller.startScroll(0, getScrollY(), 0, page * height - getScrollY());
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            // Keeps asking for frames until the Scroller reports that the animation is finished.
            postInvalidate();
        }
    }
}
