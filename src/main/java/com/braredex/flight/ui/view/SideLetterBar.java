/*
 * dispatchTouchEvent maps the touch y to a letter index and updates selectedIndex and touching.
 * onDraw reads both to shade the bar and highlight the chosen letter, and the listener hears each
 * new letter during down and move events.
 */
package com.braredex.flight.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.braredex.flight.util.DisplayUtils;

/**
 * Vertical index bar. Touching or dragging reports the letter under the finger, and lifting the
 * finger clears the highlight. letters must be set through setLetters before the first draw or
 * touch.
 */
public class SideLetterBar extends View {
  public String[] letters;

  OnTouchingLetterChangedListener listener;
  /**
   * Set to -1 after a finger lift, which matches no letter, so nothing is highlighted.
   */
  int selectedIndex;
  Paint paint = new Paint();
  /**
   * Computed on the first draw from the height and the letter count, then reused on every later
   * draw.
   */
  int itemHeight;
  boolean touching;

  public SideLetterBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public SideLetterBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setLetters(String[] letters) {
    this.letters = letters;
    invalidate();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    final int action = event.getAction();
    final float y = event.getY();
    final int oldSelectedIndex = selectedIndex;
    final OnTouchingLetterChangedListener letterListener = listener;
    // The share of the height times the count gives the index: with 26 letters on a 780 px bar, y
    // 100 gives 100 / 780 × 26 ≈ 3.33, so index 3. The range checks below ignore indices outside 0
    // to length - 1.
    final int selectedIndex = (int) (y / getHeight() * letters.length);

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        touching = true;
        // The listener is told only when the index changes and is in range, and only then is
        // selectedIndex stored. A letter is therefore reported once while the finger stays on it.
        // Without a listener, the highlight does not move either.
        if (oldSelectedIndex != selectedIndex) {
          if (letterListener != null) {
            if (selectedIndex >= 0 && selectedIndex < letters.length) {
              letterListener.onLetterChanged(letters[selectedIndex]);
              this.selectedIndex = selectedIndex;
              invalidate();
            }
          }
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (oldSelectedIndex != selectedIndex) {
          if (letterListener != null) {
            if (selectedIndex >= 0 && selectedIndex < letters.length) {
              letterListener.onLetterChanged(letters[selectedIndex]);
              this.selectedIndex = selectedIndex;
              invalidate();
            }
          }
        }
        break;
      case MotionEvent.ACTION_UP:
        touching = false;
        // Reset here so the next touch on the same letter counts as a change and is reported
        // again.
        this.selectedIndex = -1;
        invalidate();
        break;
      default:
        break;
    }
    // Returning true claims the whole gesture, so the later move and up events reach this view.
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (touching) {
      // Drawn before the letters so that the text stays on top of the shade.
      canvas.drawColor(Color.parseColor("#40000000"));
    }

    int width = getWidth();
    if (itemHeight == 0) {
      itemHeight = getHeight() / letters.length;
    }

    for (int i = 0; i < letters.length; i++) {
      paint.setColor(Color.parseColor("#007D8C"));
      paint.setTextSize(DisplayUtils.getDensity(getContext()) * 12);
      paint.setTypeface(Typeface.DEFAULT_BOLD);
      paint.setAntiAlias(true);
      if (i == selectedIndex) {
        paint.setColor(Color.parseColor("#3399ff"));
        paint.setFakeBoldText(true);
      }
      // The text is centered horizontally, and its baseline sits at the bottom of slot i, from
      // itemHeight × i to itemHeight × (i + 1).
      float xPos = width / 2 - paint.measureText(letters[i]) / 2;
      float yPos = itemHeight * i + itemHeight;
      canvas.drawText(letters[i], xPos, yPos, paint);
      // Resetting keeps the selected color and fake bold from carrying over to the next letter.
      // Each pass sets the other properties again.
      paint.reset();
    }
  }

  public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return super.onTouchEvent(event);
  }

  public interface OnTouchingLetterChangedListener {
    void onLetterChanged(String letter);
  }
}
