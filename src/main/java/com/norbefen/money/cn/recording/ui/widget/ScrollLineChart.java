/*
 * A LineChart that shares touch gestures with scrolling ancestors by locking each gesture to one
 * direction. A down event records the point and tells every ancestor not to intercept. The first
 * move whose horizontal and vertical steps differ in size sets dragState, and a vertical lock lets
 * the ancestors intercept again. Events reach the chart only while the gesture is not vertical. Up
 * or cancel releases the ancestors and re-arms detection through resetDrag.
 */
package com.norbefen.money.cn.recording.ui.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.github.mikephil.charting.charts.LineChart;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class ScrollLineChart extends LineChart {
    /**
     * Holds 0 while idle, because idleDragState is never assigned. It becomes dragStateHorizontal
     * or dragStateVertical once a gesture locks.
     */
    private int dragState;
    private final int dragStateHorizontal = 1;
    private final int dragStateVertical = 2;
    private int idleDragState;
    private final PointF lastTouch = new PointF();
    /**
     * Stays true while the current gesture's direction is still open, and drops to false on the
     * first lock, so each gesture locks at most once.
     */
    private boolean waitWrite = true;

    public final int getDragState() {
        return this.dragState;
    }

    public final void setDragState(int i) {
        this.dragState = i;
    }

    /**
     * Setting this to false before a gesture skips direction locking, so dragState keeps its value
     * until up or cancel resets it.
     */
    public final void setWaitWrite(boolean z) {
        this.waitWrite = z;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Preconditions2.checkParameterIsNotNull(motionEvent, StringDecryptor.decode(""));
        // Saved before handling so the return test can still see a vertical lock that the up or
        // cancel branch is about to clear.
        int i = this.dragState;
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        int actionMasked = motionEvent.getActionMasked();
        // The codes are MotionEvent's ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL, in
        // that order from 0 to 3.
        if (actionMasked == 0) {
            this.lastTouch.set(x, y);
            requestParentDisallowIntercept(true);
        } else if (actionMasked == 1) {
            requestParentDisallowIntercept(false);
            resetDrag();
        } else if (actionMasked != 2) {
            if (actionMasked == 3) {
                requestParentDisallowIntercept(false);
                resetDrag();
            }
        } else {
            handleMove(x, y);
            this.lastTouch.set(x, y);
        }
        int i2 = this.dragState;
        int i3 = this.dragStateVertical;
        // Both the state before and the state after this event are tested. The move that first
        // locks vertical and the up that ends a vertical gesture are therefore both kept from the
        // chart.
        if (i2 != i3 && i != i3) {
            super.onTouchEvent(motionEvent);
            return true;
        }
        return false;
    }

    // Locks the drag direction on the first movement; a vertical drag is handed back to the parents.
    private final void handleMove(float f, float f2) {
        // Steps are measured from the previous event, not from the down point, because lastTouch
        // is updated after every move. For example, a step of (5, -2) gives 5 - 2 = 3 > 0, which
        // is horizontal. A step of (1, -4) gives -3, which is vertical. A step of (3, 3) gives 0,
        // leaves waitWrite set, and lets a later move decide.
        float f3 = f - this.lastTouch.x;
        float f4 = f2 - this.lastTouch.y;
        if (this.waitWrite && (f3 != 0.0f || f4 != 0.0f)) {
            float abs = Math.abs(f3) - Math.abs(f4);
            if (abs != 0.0f) {
                this.waitWrite = false;
                // For a horizontal lock nothing else changes, so the ancestors stay blocked from
                // intercepting, as set on the down event.
                if (abs > 0) {
                    this.dragState = this.dragStateHorizontal;
                    return;
                }
                this.dragState = this.dragStateVertical;
                requestParentDisallowIntercept(false);
            }
        }
    }

    private final void resetDrag() {
        this.waitWrite = true;
        this.dragState = this.idleDragState;
    }

    private final void requestParentDisallowIntercept(boolean z) {
        // Calls every ancestor up to the root, not only the direct parent.
        for (ViewParent viewParent = getParent(); viewParent != null; viewParent = viewParent.getParent()) {
            viewParent.requestDisallowInterceptTouchEvent(z);
        }
    }

    public ScrollLineChart(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        // Field initializers have run by this point, so idleDragState is 0 and the chart starts
        // idle.
        this.dragState = this.idleDragState;
    }

    public ScrollLineChart(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // In the mask, bit 2 replaces the attribute set with null and bit 4 replaces the style
        // with 0. The constructor at 154 passes 6, so both are defaulted. The one at 158 passes 4,
        // so only the style is defaulted.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public ScrollLineChart(Context context) {
        this(context, null, 0, 6, null);
    }

    public ScrollLineChart(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
