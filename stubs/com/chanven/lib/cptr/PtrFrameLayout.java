// Stand-in for the cptr pull-to-refresh library (com.chanven.lib.cptr), not served here; written from the app's calls.
package com.chanven.lib.cptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * Hosts one content view (the list declared as its child in XML) under a text header. Pulling
 * down while the handler's checkCanDoRefresh allows it drags the content down; releasing past the
 * header's height starts a refresh (handler.onRefreshBegin) until refreshComplete(). With
 * load-more enabled, scrolling an AbsListView or RecyclerView content to its last item calls the
 * OnLoadMoreListener once, until loadMoreComplete(hasMore).
 */
public class PtrFrameLayout extends ViewGroup {

    private final int touchSlop;
    private final TextView header;
    private View content;
    private PtrHandler ptrHandler;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnable;
    private boolean loadingMore;
    private boolean refreshing;
    private boolean dragging;
    private float startX;
    private float startY;
    private float lastY;
    private int offset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    /**
     * The ptr_* attributes, such as resistance, close durations and keeping the header while
     * refreshing, are not read here, while the library reads them when it is built.
     */
    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        header.setPadding(0, padding, 0, padding);
        header.setText("下拉刷新");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(header);
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        onScrolledToEnd();
                    }
                }
            });
        } else if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    int count = manager == null ? 0 : manager.getItemCount();
                    if (count > 0 && manager.getChildCount() > 0
                            && manager.getPosition(manager.getChildAt(manager.getChildCount() - 1)) >= count - 1) {
                        onScrolledToEnd();
                    }
                }
            });
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    /**
     * Ends a refresh and moves the content back to the top.
     */
    public void refreshComplete() {
        refreshing = false;
        header.setText("下拉刷新");
        // The content jumps back at once here, where the library scrolls the header closed over
        // its configured duration.
        setOffset(0);
    }

    /**
     * Ends a load-more; with hasMore false no further load-more starts until setLoadMoreEnable(true).
     */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        loadMoreEnable = hasMore;
    }

    private void onScrolledToEnd() {
        if (loadMoreEnable && !loadingMore && !refreshing && onLoadMoreListener != null) {
            loadingMore = true;
            onLoadMoreListener.loadMore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        header.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Half the finger's travel, so the content lags behind the finger.
                    setOffset(offset + (int) ((ev.getY() - lastY) / 2));
                    lastY = ev.getY();
                    header.setText(offset >= header.getMeasuredHeight() ? "释放刷新" : "下拉刷新");
                } else {
                    float dy = ev.getY() - startY;
                    if (!refreshing && ptrHandler != null && dy > touchSlop && dy > Math.abs(ev.getX() - startX)
                            && content != null && ptrHandler.checkCanDoRefresh(this, content, header)) {
                        dragging = true;
                        lastY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= header.getMeasuredHeight()) {
                        refreshing = true;
                        header.setText("正在刷新...");
                        setOffset(header.getMeasuredHeight());
                        ptrHandler.onRefreshBegin(this);
                    } else {
                        setOffset(0);
                    }
                    return true;
                }
                break;
        }
        return dragging;
    }

    private void setOffset(int newOffset) {
        newOffset = Math.max(0, newOffset);
        int delta = newOffset - offset;
        offset = newOffset;
        if (content != null) {
            content.offsetTopAndBottom(delta);
        }
        header.offsetTopAndBottom(delta);
        invalidate();
    }
}
