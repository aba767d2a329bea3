// Stand-in for the cptr pull-to-refresh library (com.chanven.lib.cptr), not served here; written from the app's calls.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The frame with the classic text header; all behaviour is in PtrFrameLayout.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        // Unlike cptr, no classic header with a last-update time is built.
        super(context, attrs);
    }
}
