// Stand-in for the cptr pull-to-refresh library (com.chanven.lib.cptr), not served here; written from the app's calls.
package com.chanven.lib.cptr;

import android.view.View;

/**
 * Allows a pull whenever the content is scrolled to its top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
