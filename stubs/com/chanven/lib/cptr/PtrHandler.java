// Stand-in for the cptr pull-to-refresh library (com.chanven.lib.cptr), not served here; written from the app's calls.
package com.chanven.lib.cptr;

import android.view.View;

/**
 * Decides whether a pull may start and is told when a refresh begins.
 */
public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
