/*
 * Draws count pale dots evenly along its width and one solid dot over them at the place last
 * reported through onPageScrolled. The page count is read once from the layout attributes.
 * Position and offset are the only changing state, and each report redraws the view.
 */
package com.braredex.flight.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.braredex.melbourne.R;

/**
 * Row of pale dots, one per page, with a solid dot that follows the pager while it scrolls. The
 * page count comes from the attribute pageIndicatorCount (3 when absent). Each dot's diameter is
 * the view height and the dots are spread over the width.
 */
public class PageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int count;
    private final int lightColor;
    private final int solidColor;
    /**
     * Both start at 0, so the solid dot covers the first dot until the first report.
     */
    private int position;
    private float positionOffset;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicator);
        // Fixed for the view's life, so a pager with another page count needs a matching
        // attribute.
        count = a.getInt(R.styleable.PageIndicator_pageIndicatorCount, 3);
        a.recycle();
        lightColor = ContextCompat.getColor(context, R.color.view_dot_light);
        solidColor = ContextCompat.getColor(context, R.color.view_green);
    }

    /**
     * Called from ViewPager.OnPageChangeListener.onPageScrolled: the solid dot sits between page
     * position and the next one, positionOffset of the way along.
     */
    public void onPageScrolled(float positionOffset, int position) {
        // The arguments come in the opposite order to
        // OnPageChangeListener.onPageScrolled(position, positionOffset, ...), so callers must swap
        // them.
        this.positionOffset = positionOffset;
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        // Spacing puts the first center at radius and the last at width minus radius: width 100,
        // height 10 and 4 dots give spacing 30 and centers 5, 35, 65 and 95. With one dot, spacing
        // is 0.
        float spacing = count > 1 ? (getWidth() - getHeight()) / (float) (count - 1) : 0;
        paint.setColor(lightColor);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(radius + i * spacing, radius, radius, paint);
        }
        paint.setColor(solidColor);
        // The solid center moves linearly with position plus offset. Position 1 and offset 0.5
        // give 5 + 1.5 × 30 = 50 in the example above, halfway between the second and third dots.
        canvas.drawCircle(radius + (position + positionOffset) * spacing, radius, radius, paint);
    }
}
