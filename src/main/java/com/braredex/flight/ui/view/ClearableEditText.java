/*
 * An EditText that shows a clear icon in its right compound drawable slot while it has focus and
 * holds text, and empties itself when that icon is tapped. It listens to its own focus and text
 * changes, and both paths end in setClearIconVisible. hasFocus keeps the last focus state so that
 * text changes toggle the icon only while the view is focused.
 */
package com.braredex.flight.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.braredex.melbourne.R;

public class ClearableEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    /**
     * Kept even while the icon is hidden, so setClearIconVisible can put it back into the right
     * slot.
     */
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
            // Index 2 is the right drawable. It is null while the icon is hidden, so taps then
            // fall through to the normal handling.
            if (getCompoundDrawables()[2] != null) {
                // Only x is tested. The span between the total right padding and the plain right
                // padding is the strip used by the right drawable and its padding: width 300,
                // total right padding 60 and right padding 10 give a hit for x between 250 and
                // 290.
                boolean tappedX = event.getX() > (getWidth() - getTotalPaddingRight()) && event.getX() < (getWidth() - getPaddingRight());
                if (tappedX) {
                    // Emptying the text fires onTextChanged, which hides the icon while the view
                    // is focused.
                    setText("");
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // The other three slots are passed back unchanged, so only the right one is replaced.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    protected ClearableEditText() {
        super(null);
    }

    /** The layout's right drawable, or the round delete icon, is the clear icon. */
    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before setClearIconVisible(false) below empties the right slot.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, R.drawable.icon_delete_circle);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set to its
        // intrinsic size here.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }
}
