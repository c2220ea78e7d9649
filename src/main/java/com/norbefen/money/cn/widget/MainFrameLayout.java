/*
 * A frame layout that routes touches around a floating drag view. After each layout it remembers
 * the drag view of the first DragLayout child. Every touch goes first to a FloatConfig swipe
 * controller. Once a drag view is known, the touch then goes either to the DragLayout alone or to
 * the other children, depending on whether the raw touch point lies inside that view. Without a
 * drag view, touches follow normal FrameLayout dispatch.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.SwipeAnimator;

public final class MainFrameLayout extends FrameLayout {
    private final FloatConfig floatController = new FloatConfig();
    private View floatView;


    // Fills in the defaults for the arguments flagged in mask
    public MainFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0, so mask 6 uses
        // both defaults.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MainFrameLayout(Context context) {
        this(context, null, 0, 6, null);
    }

    public MainFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }


    public MainFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
        // The swipe controller starts disabled. setFloatView and setFloatListener only give it a
        // target and a listener.
        this.floatController.setEnabled(false);
    }

    public final void setFloatView(View view) {
        Preconditions2.checkNotNull(view, StringDecryptor.decode(""));
        this.floatController.setTargetView(view);
    }

    public final void setFloatListener(SwipeAnimator.SwipeListener listener) {
        Preconditions2.checkNotNull(listener, StringDecryptor.decode(""));
        this.floatController.setListener(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The controller sees every event before dispatch, whichever child ends up getting it. An
        // IllegalArgumentException during dispatch is printed and the event is reported as
        // unhandled.
        this.floatController.onTouchEvent(event);
        boolean handled;
        try {
            handled = this.dispatchFloatTouch(event) ? true : super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            handled = false;
        }

        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels any running swipe animations before the view leaves its window.
        this.floatController.cancelAnimations();
        super.onDetachedFromWindow();
    }

    /**
     * Returns true, consuming the event, whenever a drag view is known, even if no child handled
     * it.
     */
    private final boolean dispatchFloatTouch(MotionEvent event) {
        boolean dispatched;
        if (event != null && this.floatView != null) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            boolean needDealByFloatChild = this.isPointInView(this.floatView, x, y);
            this.dispatchToChildren(event, needDealByFloatChild);
            dispatched = true;
        } else {
            dispatched = false;
        }

        return dispatched;
    }

    private final boolean isPointInView(View view, int x, int y) {
        boolean inside;
        if (view == null) {
            inside = false;
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();
            // Edges count as inside, and the test uses measured sizes with screen coordinates. For
            // a view at (100, 200) measuring 50 by 80, a touch at (150, 280) is inside.
            inside = y >= top && y <= bottom && x >= left && x <= right;
        }

        return inside;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int count = this.getChildCount();

        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            // Only the first DragLayout child is used, and floatView is refreshed on every layout
            // pass.
            if (child instanceof DragLayout) {
                this.floatView = ((DragLayout) child).getDragView();
                break;
            }
        }

    }

    private final void dispatchToChildren(MotionEvent event, boolean needDealByFloatChild) {
        int count = this.getChildCount();

        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            if (child instanceof DragLayout) {
                // A touch inside the drag view goes only to the first DragLayout child. Otherwise
                // every other child gets the event in index order, and DragLayout children are
                // skipped.
                if (needDealByFloatChild) {
                    child.dispatchTouchEvent(event);
                    return;
                }
            } else if (!needDealByFloatChild) {
                child.dispatchTouchEvent(event);
            }
        }

    }
}
