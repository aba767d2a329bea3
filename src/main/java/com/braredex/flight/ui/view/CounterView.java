/*
 * Draws one anti-aliased filled circle in the view_red color, centered in the area left inside the
 * padding, and keeps no state beyond its paint.
 */
package com.braredex.flight.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.braredex.melbourne.R;

/**
 * Round marker dot, filling the largest circle that fits its bounds. Callers only show or hide it:
 * as the active-filter sign of a filter row, or as the start and arrival points of a route.
 */
public class CounterView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CounterView(Context context) {
        this(context, null);
    }

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The color is fixed at construction, and nothing here changes it afterwards.
        paint.setColor(ContextCompat.getColor(context, R.color.view_red));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is half the smaller content side, so the dot never leaves that area: a 20×12
        // view with padding 2 has content 16×8, radius 4 and center (10, 6).
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, paint);
    }
}
