/*
 * A horizontal progress bar that simulates loading progress. start resets it to zero and, after a
 * one second pause on a background thread, begins stepping it forward on the UI thread. finish
 * stops the stepping and fills the bar. Every path stops the loop by removing updateTask.
 */
package com.braredex.flight.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadingProgressBar extends ProgressBar {
    /** Moves the bar forward every 16 ms, up to nine tenths; finish() fills it. */
    private Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            // Integer math sets the cap. With max 100 the bar stops at 90, after 90 steps of about
            // 16 ms each.
            if (getProgress() < getMax() * 9 / 10) {
                incrementProgressBy(1);
                postDelayed(this, 16);
            }
        }
    };

    public LoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    private void cancelUpdate() {
        removeCallbacks(updateTask);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        cancelUpdate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(updateTask);
    }

    /**
     * 结束加载时，将进度设为最大值
     */
    public void finish() {
        removeCallbacks(updateTask);
        setProgress(getMax());
    }

    /**
     * 进度归零，一秒后开始定时更新进度
     */
    public void start() {
        // Removed first so that a second start does not leave two stepping loops running.
        removeCallbacks(updateTask);
        setProgress(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // View.postDelayed may be called from this background thread, and updateTask still
                // runs on the view's UI thread.
                postDelayed(updateTask, 16);
            }
        }).start();
    }

    protected LoadingProgressBar() {
        super(null);
    }
}
