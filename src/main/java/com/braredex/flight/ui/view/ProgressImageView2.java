/*
 * An ImageView that lays a translucent rectangle over the part of its image to the right of a
 * progress fraction. setProgress stores the fraction and redraws.
 */
package com.braredex.flight.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ProgressImageView2 extends ImageView {
    private Paint paint;
    private float progress;

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
    public void loadPlaceholder() {
        Glide.with(getContext()).load(0).into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        // Covers the image from progress × width to the right edge: with width 200 and progress
        // 0.3, the rectangle spans x 60 to 200.
        canvas.drawRect(progress * w, 0, w, h, paint);
    }

    protected ProgressImageView2() {
        super(null);
    }

    /**
     * Nothing is covered until setProgress is called; the cover is a translucent white.
     */
    public ProgressImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(0x99FFFFFF);
        progress = 1f;
    }
}
