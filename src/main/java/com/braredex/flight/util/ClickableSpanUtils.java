/*
 * Helpers for clickable parts of a TextView: a span base class that styles its text, a method that
 * attaches a span to a substring, and a method that lets the TextView pass taps to its spans. A
 * span set on the text gets no taps until applyLinkMovement has run on the TextView that shows it.
 */
package com.braredex.flight.util;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.braredex.flight.App;
import com.braredex.melbourne.R;

public class ClickableSpanUtils {

    /**
     * 主题色、无下划线的可点击文字
     */
    public static abstract class ColorClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // The colour is read through App.instance on every draw-state update, so App.instance
            // must be set before any span is drawn.
            ds.setColor(ContextCompat.getColor(App.instance, R.color.colorPrimary));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Makes the first occurrence of part inside text clickable; text without part is left as it is.
     */
    public static void setClickableSpan(Spannable text, String part, ClickableSpan span) {
        int start = text.toString().indexOf(part);
        if (start >= 0) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
            text.setSpan(span, start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Spans only receive clicks with a link movement method; the tap highlight is hidden.
     */
    public static void applyLinkMovement(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
