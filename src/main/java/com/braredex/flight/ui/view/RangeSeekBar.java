/*
 * Draws a track with a coloured span and two round thumbs, and turns horizontal touches into a
 * selected range. Thumb positions are kept as fractions from 0 to 1. normalize and toValue convert
 * them to and from the caller's number type, and toScreen and toNormalized convert them to and
 * from pixels, with thumbRadius of inset at each end so the thumbs are never clipped. onTouchEvent
 * picks a thumb on down, trackTouch moves it and reports to the listener, and up or cancel
 * releases it.
 */
package com.braredex.flight.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.braredex.melbourne.R;

/**
 * Horizontal bar with two thumbs that select a range between an absolute minimum and maximum.
 * A drag moves the thumb nearer to the touch; the listener hears the selected values on every
 * move and on release. T is Integer, Long, Float or Double.
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    /**
     * Kept only so that toValue can tell which boxed type to return; its numeric value is held in
     * absoluteMin.
     */
    private final T absoluteMinValue;
    private final double absoluteMin;
    private final double absoluteMax;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float lineHeight;
    private final int trackColor;
    private final int rangeColor;
    /** Thumb positions as fractions of the bar, 0 at the left end and 1 at the right end. */
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    /** 0 while no thumb is dragged, 1 for the minimum thumb, 2 for the maximum thumb. */
    private int pressedThumb;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        absoluteMin = absoluteMinValue.doubleValue();
        absoluteMax = absoluteMaxValue.doubleValue();
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density: with density 2 the thumb radius is 24px and the track
        // is 6px tall.
        thumbRadius = 12 * density;
        lineHeight = 3 * density;
        trackColor = ContextCompat.getColor(context, R.color.view_track);
        rangeColor = ContextCompat.getColor(context, R.color.view_green);
        setFocusable(true);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    private T getSelectedMinValue() {
        return toValue(normalizedMin);
    }

    private T getSelectedMaxValue() {
        return toValue(normalizedMax);
    }

    /** The minimum thumb never passes the maximum thumb. */
    public void setSelectedMinValue(T value) {
        // Each setter clamps against the other thumb, so the order of calls matters. To move a 0.2
        // to 0.4 range up to 0.6 to 0.8, set the maximum first; setting the minimum first pins it
        // at 0.4. Setters never call the listener.
        normalizedMin = Math.min(normalize(value), normalizedMax);
        invalidate();
    }

    /** The maximum thumb never passes the minimum thumb. */
    public void setSelectedMaxValue(T value) {
        normalizedMax = Math.max(normalize(value), normalizedMin);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a width constraint the bar asks for 200px; otherwise it takes the whole offered
        // width, even under AT_MOST.
        int width = 200;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        // Just tall enough for one thumb plus vertical padding, shrunk to the offered height when
        // there is one; radius 24px and no padding give 48px.
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        paint.setColor(trackColor);
        // The track runs from the centre of a thumb at 0 to the centre of a thumb at 1, leaving
        // thumbRadius free at each end for the circles.
        canvas.drawRect(thumbRadius, centerY - lineHeight / 2, getWidth() - thumbRadius, centerY + lineHeight / 2, paint);
        paint.setColor(rangeColor);
        // The selected span and both thumbs share rangeColor and are drawn after the track, so
        // they cover it.
        canvas.drawRect(toScreen(normalizedMin), centerY - lineHeight / 2, toScreen(normalizedMax), centerY + lineHeight / 2, paint);
        canvas.drawCircle(toScreen(normalizedMin), centerY, thumbRadius, paint);
        canvas.drawCircle(toScreen(normalizedMax), centerY, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // When both thumbs sit on one spot, a touch left of it takes the minimum thumb and
                // a touch right of it the maximum thumb.
                float toMin = Math.abs(x - toScreen(normalizedMin));
                float toMax = Math.abs(x - toScreen(normalizedMax));
                // Worked case: width 424, radius 12, thumbs at 0.25 (x 112) and 0.75 (x 312). A
                // touch at x 200 is 88 from the minimum thumb and 112 from the maximum thumb, so
                // the minimum thumb is taken.
                pressedThumb = (toMin < toMax || (toMin == toMax && x < toScreen(normalizedMin))) ? 1 : 2;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture while a thumb is being
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                // The chosen thumb jumps to the touch point at once, before any move arrives.
                trackTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != 0) {
                    trackTouch(event);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pressedThumb != 0) {
                    trackTouch(event);
                }
                // Clearing pressedThumb makes any MOVE that arrives without a new DOWN leave the
                // thumbs where they are.
                pressedThumb = 0;
                setPressed(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = 0;
                setPressed(false);
                return true;
        }
        // Actions not listed above fall through to View's default handling.
        return super.onTouchEvent(event);
    }

    private void trackTouch(MotionEvent event) {
        double position = toNormalized(event.getX());
        if (pressedThumb == 1) {
            // The clamp keeps the thumbs from crossing. Dragging the minimum past the maximum
            // leaves both on one spot, which the tie rule on DOWN can then separate.
            normalizedMin = Math.min(position, normalizedMax);
        } else {
            normalizedMax = Math.max(position, normalizedMin);
        }
        invalidate();
        if (listener != null) {
            // Reports on every DOWN, MOVE and UP that moves a thumb, with values converted through
            // toValue; with Integer bounds 0 and 100, a position of 0.25 reports 25.
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    private double normalize(T value) {
        // Equal bounds would divide by zero, so every value maps to the left end.
        if (absoluteMax == absoluteMin) {
            return 0d;
        }
        // Values outside the bounds are clamped: with bounds 0 and 100, 150 gives 1 and 25 gives
        // 0.25.
        return Math.max(0d, Math.min(1d, (value.doubleValue() - absoluteMin) / (absoluteMax - absoluteMin)));
    }

    private float toScreen(double normalized) {
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    private double toNormalized(float screenX) {
        // Before layout, or when the view is narrower than two thumb radii, there is no track, and
        // every touch maps to 0.
        float width = getWidth() - 2 * thumbRadius;
        if (width <= 0) {
            return 0d;
        }
        // A touch at 112 on a 424px bar with radius 12 gives (112 - 12) / 400 = 0.25; touches in
        // the end margins clamp to 0 or 1.
        return Math.max(0d, Math.min(1d, (screenX - thumbRadius) / width));
    }

    @SuppressWarnings("unchecked")
    private T toValue(double normalized) {
        double value = absoluteMin + normalized * (absoluteMax - absoluteMin);
        if (absoluteMinValue instanceof Integer) {
            // Integer and Long results round to the nearest whole number, so 24.6 becomes 25.
            // Float is narrowed, and any other type falls back to Double.
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (absoluteMinValue instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        } else if (absoluteMinValue instanceof Float) {
            return (T) Float.valueOf((float) value);
        }
        return (T) Double.valueOf(value);
    }
}
