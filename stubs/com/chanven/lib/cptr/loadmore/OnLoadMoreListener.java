// Stand-in for the cptr pull-to-refresh library (com.chanven.lib.cptr), not served here; written from the app's calls.
package com.chanven.lib.cptr.loadmore;

/**
 * Called when the hosted list is scrolled to its last item while load-more is enabled.
 */
public interface OnLoadMoreListener {

    void loadMore();
}
