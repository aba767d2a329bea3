package com.braredex.flight.ui.view;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText that shows clearIcon at its right end while it has focus and holds text. Tapping the
 * icon empties the field.
 */
public class ClearableEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable clearIcon;
    private boolean hasFocus;

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 is the right drawable, which is non-null only while the icon is shown.
            if (getCompoundDrawables()[2] != null) {
                // The hit zone is the strip between the end of the text area and the right
                // padding, where the right drawable sits.
                boolean tappedX = event.getX() > (getWidth() - getTotalPaddingRight()) && event.getX() < (getWidth() - getPaddingRight());
                if (tappedX) {
                    setText("");
                    // Consuming the tap keeps the field from also handling it as a cursor move.
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Without focus the icon stays hidden, even when the text is set from code.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // The left, top and bottom drawables are kept as they are. clearIcon needs its bounds set,
        // since setCompoundDrawables does not set them.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    protected ClearableEditText() {
        super(null);
    }
}
