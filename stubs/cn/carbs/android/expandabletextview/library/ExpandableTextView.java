// Stand-in for ExpandableTextView (cn.carbs.android.expandabletextview.library), not served here; written from the app's calls.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView that shows its text cut to a few lines with an ellipsis; a tap expands it to all
 * lines and another tap collapses it again.
 */
public class ExpandableTextView extends TextView {

    private static final int STATE_SHRINK = 0;
    private static final int STATE_EXPAND = 1;

    private static final int COLLAPSED_LINES = 3;

    private int expandState = STATE_SHRINK;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                applyState(expandState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK);
            }
        });
    }

    /**
     * Sets the text in the given state (0 collapsed, 1 expanded). The width argument is the
     * width the view will have once laid out; the line cut is left to the TextView itself.
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        setText(text);
        applyState(expandState);
    }

    private void applyState(int state) {
        expandState = state;
        setMaxLines(state == STATE_SHRINK ? COLLAPSED_LINES : Integer.MAX_VALUE);
    }
}
