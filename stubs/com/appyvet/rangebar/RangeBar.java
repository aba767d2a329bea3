// Stand-in for materialrangebar (com.appyvet.rangebar), not served here; written from the app's calls.
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of ticks with two pins. The ticks are the indices 0 to 24 and a tick's value is its
 * index as text (the app's bars are hours of the day, see FilterState). Dragging a pin snaps it to
 * the nearest tick and reports the new range to the listener; the pins never cross.
 */
public class RangeBar extends View {

    /**
     * The ticks are fixed at 0 to 24 here, and attributes such as tickStart, tickEnd and
     * tickInterval are not read; the library takes its tick range and interval from those
     * attributes or their setters.
     */
    private static final int TICK_COUNT = 25;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private PinTextFormatter pinTextFormatter;
    private OnRangeBarChangeListener listener;
    private int leftIndex = 0;
    private int rightIndex = TICK_COUNT - 1;
    private boolean draggingLeft;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2 * density);
        rangePaint.setColor(0xFF00A699);
        rangePaint.setStrokeWidth(4 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPinTextFormatter(PinTextFormatter formatter) {
        pinTextFormatter = formatter;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * No range check here: indices outside 0 to 24, or a left index above the right one, are
     * stored as given, where the library throws IllegalArgumentException for pins out of bounds.
     */
    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        leftIndex = leftPinIndex;
        rightIndex = rightPinIndex;
        invalidate();
    }

    private String pinText(int index) {
        String value = String.valueOf(index);
        return pinTextFormatter == null ? value : pinTextFormatter.getText(value);
    }

    private float barLeft() {
        return getPaddingLeft() + 24 * density;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - 24 * density;
    }

    private float tickX(int index) {
        return barLeft() + (barRight() - barLeft()) * index / (TICK_COUNT - 1);
    }

    private int nearestTick(float x) {
        float width = barRight() - barLeft();
        int index = width <= 0 ? 0 : Math.round((x - barLeft()) * (TICK_COUNT - 1) / width);
        return Math.max(0, Math.min(TICK_COUNT - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (64 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 2 / 3f;
        canvas.drawLine(barLeft(), y, barRight(), y, linePaint);
        for (int i = 0; i < TICK_COUNT; i++) {
            canvas.drawCircle(tickX(i), y, 2 * density, linePaint);
        }
        canvas.drawLine(tickX(leftIndex), y, tickX(rightIndex), y, rangePaint);
        for (int index : new int[]{leftIndex, rightIndex}) {
            canvas.drawCircle(tickX(index), y, 8 * density, rangePaint);
            canvas.drawText(pinText(index), tickX(index), y - 14 * density, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int index = nearestTick(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                draggingLeft = Math.abs(event.getX() - tickX(leftIndex)) < Math.abs(event.getX() - tickX(rightIndex))
                        || (leftIndex == rightIndex && index < leftIndex);
                moveDraggedPin(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveDraggedPin(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveDraggedPin(int index) {
        int left = draggingLeft ? Math.min(index, rightIndex) : leftIndex;
        int right = draggingLeft ? rightIndex : Math.max(index, leftIndex);
        if (left == leftIndex && right == rightIndex) {
            return;
        }
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, String.valueOf(leftIndex), String.valueOf(rightIndex));
        }
    }

    /**
     * Turns a tick value into the text shown above its pin.
     */
    public interface PinTextFormatter {
        String getText(String value);
    }

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }
}
