/*
 * Feeds every touch the RecyclerView offers to a GestureDetector. A completed single tap is
 * reported from onInterceptTouchEvent, and a long press from the detector's onLongPress. In both
 * cases the row under the touch point is found with findChildViewUnder. The listener never
 * intercepts, so scrolling and the rows' own handling go on as usual.
 */
package com.braredex.flight.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports taps and long presses on the rows of a RecyclerView, with the row's adapter position.
 * Touches that hit no row are ignored.
 */
public class ItemClickTouchListener implements RecyclerView.OnItemTouchListener {

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final GestureDetector gestureDetector;
    private final ItemClickListener listener;

    public ItemClickTouchListener(Context context, final RecyclerView recyclerView, ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true for the lifting
                // event of a tap, which is the signal onInterceptTouchEvent acts on.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // The adapter position may be RecyclerView.NO_POSITION while the row's data is
                    // changing, and listeners receive it as given.
                    ItemClickTouchListener.this.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The hit test uses the coordinates of the event the detector approved, that is, where the
        // finger lifted.
        if (gestureDetector.onTouchEvent(e)) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                listener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
        }
        // The row itself still receives the touch.
        return false;
    }

    /**
     * Never called, since onInterceptTouchEvent always returns false and this listener never takes
     * over the gesture.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
