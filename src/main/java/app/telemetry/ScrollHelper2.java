/*
 * Follows a touch point down a view tree to decide whether a horizontal gesture belongs to a view
 * under it. canScrollAt and canScrollAtRecursive each find the child under the point, shift the
 * point into that child's coordinates using pointInView, recurse, then undo the shift so the
 * caller's PointF ends unchanged. A child whose tag equals a fixed marker ends the walk with
 * false. canScrollLeft and canScrollRight wrap View.canScrollHorizontally, with a position-based
 * fallback below API 14.
 */
package app.telemetry;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;

public class ScrollHelper2 {
    /**
     * 沿触摸点所在的子 View 逐层检查，任一层可向左滚动时返回 false
     */
    public static boolean canScrollAt(android.view.View view, android.graphics.PointF point) {
        if (canScrollLeft(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (view instanceof android.view.ViewGroup && point != null) {
            android.view.ViewGroup viewGroup = (android.view.ViewGroup) view;
            int clildCount = viewGroup.getChildCount();
            PointF childPoint = new PointF();
            // Scans children from last to first, so the topmost child containing the point is
            // chosen. The method returns on the first hit.
            while (clildCount > 0) {
                View child = viewGroup.getChildAt(clildCount - 1);
                if (!pointInView(viewGroup, child, point.x, point.y, childPoint)) {
                    clildCount--;
                } else {
                    if (StringDecryptor.decode("").equals(child.getTag())) {
                        return false;
                    }
                    point.offset(childPoint.x, childPoint.y);
                    boolean canScroll = canScrollAt(child, point);
                    point.offset(-childPoint.x, -childPoint.y);
                    return canScroll;
                }
            }
        }
        // Reached when the view is not a group or no child contains the point.
        return true;
    }

    /**
     * 沿触摸点所在的子 View 逐层检查，任一层可向右滚动时返回 false；
     * 未命中子 View 时由 shouldScrollChildren 或能否向左滚动决定
     */
    public static boolean canScrollAtRecursive(android.view.View view, android.graphics.PointF point, boolean shouldScrollChildren) {
        if (canScrollRight(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        }
        // Views that ListViewScroller reports as managed are not searched. They go straight to the
        // final check.
        if (view instanceof android.view.ViewGroup && point != null && !ListViewScroller.isScrollerManaged(view)) {
            android.view.ViewGroup viewGroup = (android.view.ViewGroup) view;
            int clildCount = viewGroup.getChildCount();
            PointF childPoint = new PointF();
            // Unlike canScrollAt, this scans from first to last, so the earliest child containing
            // the point is chosen.
            for (int i = 0; i < clildCount; i++) {
                View child = viewGroup.getChildAt(i);
                if (pointInView(viewGroup, child, point.x, point.y, childPoint)) {
                    if (StringDecryptor.decode("").equals(child.getTag())) {
                        return false;
                    }
                    point.offset(childPoint.x, childPoint.y);
                    boolean canScroll = canScrollAtRecursive(child, point, shouldScrollChildren);
                    point.offset(-childPoint.x, -childPoint.y);
                    return canScroll;
                }
            }
        }
        // Example: with shouldScrollChildren false, a leaf that can scroll left gives true, and
        // one that cannot gives false.
        return shouldScrollChildren || canScrollLeft(view);
    }

    /**
     * 判断 View 是否可以向左滚动
     */
    public static boolean canScrollLeft(View absListView) {
        if (Build.VERSION.SDK_INT < 14) {
            if (absListView instanceof android.widget.AbsListView) {
                android.widget.AbsListView listView = (android.widget.AbsListView) absListView;
                android.view.ViewGroup viewGroup = listView;
                return viewGroup.getChildCount() > 0 && (listView.getFirstVisiblePosition() > 0 || viewGroup.getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                return absListView.getScrollY() > 0;
            }
        }
        // -1 asks whether the view can scroll toward the start, and 1 asks whether it can scroll
        // toward the end.
        return absListView.canScrollHorizontally(-1);
    }

    /**
     * 判断 View 是否可以向右滚动
     */
    public static boolean canScrollRight(View absListView) {
        if (Build.VERSION.SDK_INT < 14) {
            if (absListView instanceof android.widget.AbsListView) {
                android.widget.AbsListView listView = (android.widget.AbsListView) absListView;
                android.view.ViewGroup viewGroup = listView;
                return viewGroup.getChildCount() > 0 && (listView.getLastVisiblePosition() < viewGroup.getChildCount() - 1 || viewGroup.getChildAt(viewGroup.getChildCount() - 1).getBottom() > absListView.getPaddingBottom());
            } else {
                return absListView.getScrollY() < 0;
            }
        }
        return absListView.canScrollHorizontally(1);
    }

    /**
     * Maps (x, y) into the child's coordinates by adding the parent's scroll and subtracting the
     * child's left and top, then tests the result against the child's size. Children that are not
     * VISIBLE never match. outputPoint receives only the offset. Example: x 150, scrollX 0 and
     * child left 100 give local x 50 and an offset of -100.
     */
    public static boolean pointInView(View parentView, View child, float x, float y, PointF outputPoint) {
        if (child.getVisibility() != 0) {
            return false;
        }
        float[] pt = {x, y};
        pt[0] += parentView.getScrollX() - child.getLeft();
        pt[1] += parentView.getScrollY() - child.getTop();
        boolean inView = pt[0] >= 0 && pt[1] >= 0 && pt[0] < child.getWidth() && pt[1] < child.getHeight();
        if (inView && outputPoint != null) {
            outputPoint.set(pt[0] - x, pt[1] - y);
        }
        return inView;
    }

}
