/*
 * Draws count circles in a row, filling the first position + 1 with one color and the rest with
 * another. update stores both values and asks for a redraw.
 */
package com.braredex.flight.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotIndicator extends View {
    private int position;
    private int count;
    private Paint paint = new Paint();

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void update(int position, int total) {
        this.count = total;
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int radius = height / 2;
        // The first and last centers sit radius in from each edge, so the step between centers is
        // (width - height) / (count - 1). For example, width 100, height 10 and count 4 give a
        // step of 30.
        int spacing = (width - height) / (count - 1);

        paint.setColor(0x1A319D80);
        for (int i = position + 1; i < count; i++) {
            canvas.drawCircle(i * spacing + radius, radius, radius, paint);
        }

        paint.setColor(0xFF309F7F);
        for (int i = 0; i < position + 1; i++) {
            canvas.drawCircle(i * spacing + radius, radius, radius, paint);
        }

    }

}
