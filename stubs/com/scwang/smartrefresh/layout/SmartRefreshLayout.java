// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, JCenter only): lays out its content;
// a pull down at the top calls the refresh listener, a pull up at the bottom the load-more listener; caz(int)/cay(int) finish them,
// cbe() refreshes at once, cbe(boolean) turns loading more on or off.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import shared.common.core.util.LoadMoreCallback;
import shared.common.core.util.RefreshCallback;
import shared.common.core.util.RefreshHost;

public class SmartRefreshLayout extends ViewGroup implements RefreshHost {
    private RefreshCallback refreshListener;
    private LoadMoreCallback loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean loadMoreEnabled = true;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** setOnRefreshListener */
    public SmartRefreshLayout caz(RefreshCallback listener) {
        refreshListener = listener;
        return this;
    }

    /** setOnLoadMoreListener */
    public SmartRefreshLayout caz(LoadMoreCallback listener) {
        loadMoreListener = listener;
        return this;
    }

    /** finishRefresh(delayed) */
    public SmartRefreshLayout caz(int delayed) {
        postDelayed(() -> refreshing = false, Math.max(0, delayed));
        return this;
    }

    /** finishLoadMore(delayed) */
    public SmartRefreshLayout cay(int delayed) {
        postDelayed(() -> loading = false, Math.max(0, delayed));
        return this;
    }

    /** autoRefresh */
    public boolean cbe() {
        if (refreshing || refreshListener == null) return false;
        refreshing = true;
        refreshListener.onRefresh(this);
        return true;
    }

    /** setEnableLoadMore(enabled) */
    public SmartRefreshLayout cbe(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || getChildCount() == 0) return false;
        float dy = ev.getY() - downY;
        View content = getChildAt(0);
        return (dy > touchSlop && !content.canScrollVertically(-1)) || (dy < -touchSlop && !content.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The library drags the content with the finger and triggers a refresh or load more only
        // when the pull passes the header's or footer's height. Here the content never moves, and
        // the choice is made only on release, from how far the finger has moved past the touch
        // slop.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                View content = getChildCount() > 0 ? getChildAt(0) : null;
                if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                    if (!refreshing && refreshListener != null) {
                        refreshing = true;
                        refreshListener.onRefresh(this);
                    }
                } else if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) {
                    if (!loading && loadMoreEnabled && loadMoreListener != null) {
                        loading = true;
                        loadMoreListener.onLoadMore(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
