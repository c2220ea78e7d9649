/*
 * Static view helpers for flattening hierarchies, checking on-screen visibility, recording touch
 * coordinates relative to a view, finding the hosting Activity, generating view ids and scaling
 * layouts. Touch recording keeps static state: ACTION_DOWN stores the view size and down point,
 * and the next ACTION_UP reads them, adds the up point, returns all six values and resets them to
 * -1. Every caller shares these points, so gestures on different views that overlap overwrite each
 * other. scaleView walks a hierarchy recursively, scaling layout params, padding, text size and
 * corner radius by one ratio.
 */
package com.daltedex.ads.naga.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.daltedex.ads.naga.core.view.widget.AdLabel;
import com.daltedex.ads.naga.core.view.widget.NagaRoundLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.telemetry.StringDecryptor;

public class ViewUtils {
    /**
     * A value of -1 means no ACTION_DOWN has been recorded since the last ACTION_UP.
     */
    public static Point viewSize = new Point(-1, -1);
    public static Point downPoint = new Point(-1, -1);
    public static Point upPoint = new Point(-1, -1);
    /**
     * Used only by the fallback in generateViewId on API 17 and lower; starts at 1 so 0 is never
     * handed out.
     */
    public static final AtomicInteger viewIdCounter = new AtomicInteger(1);

    /**
     * Returns 0 when the context or its resources are null; otherwise it looks the dimension up by
     * name, and if getIdentifier finds nothing it returns 0, for which getDimensionPixelSize
     * throws Resources.NotFoundException.
     */
    public static int getSystemDimension(Context context) {
        int h = 0;
        if (null == context) {
            return h;
        }
        Resources res = context.getResources();
        if (null == res) {
            return h;
        }

        int resourceId = res.getIdentifier(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        return res.getDimensionPixelSize(resourceId);
    }

    /**
     * Returns all views in the hierarchy of the given view, each child's subtree before its parent.
     */
    public static List<View> flattenViews(View view) {
        // Post-order: for a group with children A and B the list is A's subtree, B's subtree, then
        // the group. A null view is not a ViewGroup, so it yields a one-element list holding null.
        List<View> list = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, childCount = group.getChildCount(); i < childCount; i++) {
                Iterable<View> subList = flattenViews(group.getChildAt(i));
                // The cast holds because this method always returns an ArrayList.
                list.addAll((List<View>) subList);
            }
            list.add(view);
        } else {
            list.add(view);
        }
        return list;
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() == null) {
            return;
        }
        // A parent that is not a ViewGroup has no removeView, so the view stays attached.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static boolean isAreaVisible(View view, int minAreaForVisibility, int minPercentageViewedImp) {
        boolean isVisible = false;
        if ((view == null) || !view.isShown()) {
            return isVisible;
        }
        // Check if view is in foreground
        isVisible = view.getWindowVisibility() == View.VISIBLE ? true : false;
        if (!isVisible) {
            return isVisible;
        }
        // Check what is the percentage of the view visible
        isVisible = false;
        final Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return isVisible;
        }
        // Widening to long before multiplying keeps large width times height products from
        // overflowing int.
        final long areaVisible = (long) rect.height() * rect.width();
        final long areaView = (long) view.getHeight() * view.getWidth();
        if (areaView <= 0) {
            return isVisible;
        }
        // A positive minimum area takes precedence over the percentage. Example: a 200x100 view
        // (20000) with 200x60 visible (12000) and 50 percent gives 1200000 >= 1000000, so it is
        // visible.
        if (minAreaForVisibility > 0) {
            isVisible = areaVisible >= minAreaForVisibility;
        } else {
            // Cross-multiplying avoids integer division, which would round the visible percentage
            // down.
            isVisible = areaVisible * 100 >= areaView * minPercentageViewedImp;
        }
        return isVisible;
    }

    public static void setTouchListenerRecursively(View view, View.OnTouchListener onTouchListener) {
        if (view == null) {
            return;
        }
        final List<View> views = flattenViews(view);
        for (View view1 : views) {
            view1.setOnTouchListener(onTouchListener);
        }
    }

    public static List<Integer> collectTouchPoints(View view, MotionEvent motionEvent) {
        if (view == null || motionEvent == null) {
            // Returns null for null input or any exception; actions other than down and up return
            // an empty list.
            return null;
        }
        try {
            final int[] pos = new int[2];
            List<Integer> clickLocation = new ArrayList<>();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                    view.getLocationOnScreen(pos);
                    final int upX = (int) motionEvent.getRawX();
                    final int upY = (int) motionEvent.getRawY();
                    // Raw screen coordinates minus the view's on-screen origin: a raw x of 540 on
                    // a view at x 500 gives 40.
                    upPoint.x = upX - pos[0];
                    upPoint.y = upY - pos[1];
                    // Order is width, height, down x, down y, up x, up y; without a preceding
                    // ACTION_DOWN the first four are -1.
                    clickLocation.add(viewSize.x);
                    clickLocation.add(viewSize.y);
                    clickLocation.add(downPoint.x);
                    clickLocation.add(downPoint.y);
                    clickLocation.add(upPoint.x);
                    clickLocation.add(upPoint.y);
                    // Resetting here means the next gesture starts from -1 values instead of
                    // reusing this one.
                    viewSize.x = -1;
                    viewSize.y = -1;
                    downPoint.x = -1;
                    downPoint.y = -1;
                    upPoint.x = -1;
                    upPoint.y = -1;
                    break;
                case MotionEvent.ACTION_DOWN:
                    viewSize.x = view.getWidth();
                    viewSize.y = view.getHeight();
                    view.getLocationOnScreen(pos);
                    final int downX = (int) motionEvent.getRawX();
                    final int downY = (int) motionEvent.getRawY();
                    downPoint.x = downX - pos[0];
                    downPoint.y = downY - pos[1];
                    break;
            }
            return clickLocation;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Given a {@code View} this method will attempt to find the {@code Activity} that contains that view,
     * or {@code null} if no such {@code Activity} can be found.
     *
     */
    public static Activity findActivity(View view) {
        while (view != null) {
            Context viewContext = view.getContext();
            int i = 0;
            // Unwraps at most 10 ContextWrapper layers per view, which bounds the loop if a
            // wrapper chain is very long or loops back on itself.
            while (viewContext instanceof ContextWrapper && i < 10) {
                if (viewContext instanceof Activity) {
                    return (Activity) viewContext;
                }
                viewContext = ((ContextWrapper) viewContext).getBaseContext();
                i++;
            }
            ViewParent parent = view.getParent();
            // When this view's context chain holds no Activity, the search moves to the parent
            // ViewGroup and ends at the root.
            view = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        }
        return null;
    }

    public static int generateViewId() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            // API 17 and higher use the platform generator, which keeps its own counter.
            return View.generateViewId();
        }
        while (true) {
            final int result = viewIdCounter.get();
            int newValue = result + 1;
            // Wraps to 1 after 0x00FFFFFF, keeping fallback ids in the same range the platform
            // generator uses.
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            // If another thread changed the counter between the get and the CAS, the loop retries;
            // on success it returns the value from before the increment.
            if (viewIdCounter.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    public static void scaleView(View originView, float ratio) {
        // Does nothing for null, non-positive ratios or a ratio of 1; an AdLabel and everything
        // inside it keep their size.
        if (originView == null || ratio <= 0 || ratio == 1) return;
        if (originView instanceof AdLabel) {
            return;
        }
        ViewGroup.LayoutParams originViewParams = originView.getLayoutParams();

        if (originViewParams != null) {
            if (originViewParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams MarginLayoutParams = (ViewGroup.MarginLayoutParams) originViewParams;
                // Compound assignment of a float to an int truncates: a margin of 15 at ratio 1.5
                // becomes 22.
                MarginLayoutParams.bottomMargin *= ratio;
                MarginLayoutParams.topMargin *= ratio;
                MarginLayoutParams.leftMargin *= ratio;
                MarginLayoutParams.rightMargin *= ratio;
            }
            // Only positive sizes change, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are kept.
            if (originViewParams.height > 0) originViewParams.height *= ratio;
            if (originViewParams.width > 0) originViewParams.width *= ratio;
        }

        if (originView instanceof TextView) {
            TextView textView = (TextView) originView;
            float textSize = textView.getTextSize() * ratio;
            // getTextSize returns pixels, so setting it back in pixel units avoids applying the sp
            // scale a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        int left = (int) (originView.getPaddingLeft() * ratio);
        int right = (int) (originView.getPaddingRight() * ratio);
        int top = (int) (originView.getPaddingTop() * ratio);
        int bottom = (int) (originView.getPaddingBottom() * ratio);
        originView.setPadding(left, top, right, bottom);

        if (originView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) originView;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Children are scaled before this group's corner radius.
                scaleView(viewGroup.getChildAt(i), ratio);
            }
            if (viewGroup instanceof NagaRoundLayout) {
                ((NagaRoundLayout) viewGroup).setRadius(((NagaRoundLayout) viewGroup).getRedius() * ratio);
            }
        }
    }

    public static void scaleViewGroup(ViewGroup originView, float ratio) {
        // Unlike scaleView, this leaves the root's own layout params, padding and margins
        // unchanged; only its children and its corner radius are scaled.
        if (originView == null || ratio <= 0 || ratio == 1) return;
        int childCount = originView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            scaleView(originView.getChildAt(i), ratio);
        }

        if (originView instanceof NagaRoundLayout) {
            ((NagaRoundLayout) originView).setRadius(((NagaRoundLayout) originView).getRedius() * ratio);
        }
    }
}
