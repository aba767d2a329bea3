/*
 * Paints the frame's own background in onDraw instead of using a drawable, so the pill shape is
 * recomputed from the current size on every draw.
 */
package com.braredex.flight.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.braredex.melbourne.R;

/**
 * Frame that paints the rounded grey field behind a search box; the corners are half the height
 * round. Children, if any, are laid out as in a FrameLayout.
 */
public class SearchBackground extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused across draws, so onDraw allocates nothing.
     */
    private final RectF rect = new RectF();

    public SearchBackground(Context context) {
        this(context, null);
    }

    public SearchBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.view_search_background));
        // A ViewGroup skips onDraw by default; without this call the field would never be painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(0, 0, getWidth(), getHeight());
        float radius = getHeight() / 2f;
        // Children are drawn after onDraw returns, so they appear on top of the field.
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
