/*
 * Turns pages on a timer. nextPageTask runs on a main-thread Handler, advances the current item
 * and reposts itself after interval milliseconds. startAutoScroll and stopAutoScroll add and
 * remove that one task, start and stop call them, and detaching from the window stops it.
 */
package com.braredex.flight.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Picture pager of a house or room that can turn its pages by itself. After startAutoScroll (or
 * start) it moves to the next page every interval milliseconds, from the last page back to the
 * first, until stopAutoScroll (or stop).
 */
public class ApartmentViewPager extends ViewPager {
    /**
     * Bound to the main looper so the task may call setCurrentItem, which must run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read at each posting, so setInterval affects the next wait. It is 0 until set.
     */
    private long interval;
    private final Runnable nextPageTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter or a single page there is nothing to turn, but the task still
            // reposts and keeps checking.
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Past the last page it wraps: with 4 pages, item 3 gives next 4, which is not
                // below 4, so item 0 follows.
                setCurrentItem(next < adapter.getCount() ? next : 0);
            }
            handler.postDelayed(this, interval);
        }
    };

    public ApartmentViewPager(Context context) {
        super(context);
    }

    public ApartmentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Removing first keeps a single pending task, so repeated starts do not stack into faster
        // loops.
        handler.removeCallbacks(nextPageTask);
        handler.postDelayed(nextPageTask, interval);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(nextPageTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pager that leaves the screen (a closed popup, a destroyed page) stops turning.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    public void start() {
        startAutoScroll();
    }

    public void stop() {
        stopAutoScroll();
    }
}
