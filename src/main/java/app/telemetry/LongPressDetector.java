/*
 * Recognises taps and 500 ms long presses on a view and tracks the touch point to highlight.
 * onTouchEvent drives a small state machine: DOWN schedules a message on LongPressHandler, and
 * moving more than 3dp marks the gesture as a drag so the press is dropped. When the message
 * arrives, longPress fixes the point and stops all ancestors from intercepting, so later moves
 * drag the highlight. currentPoint, dirty and bounds are exposed through getters, and reset clears
 * them. The no-argument Handler constructor binds to the creating thread's Looper, so the detector
 * must be built on a looper thread such as the UI thread.
 */
package app.telemetry;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class LongPressDetector {
    /**
     * Message code used to schedule and cancel the pending long press on handler.
     */
    private final int longPressMessage = 2;
    private PointF lastPoint;
    private boolean longPressed;
    private PointF downPoint;
    /**
     * Pixels per dp. It falls back to 2.0 when no view or context is available and scales the 3dp
     * move threshold.
     */
    private float density;
    /**
     * Horizontal limits for the highlight: updatePoint redraws only when the new x lies outside
     * left..right.
     */
    private RectF bounds;
    /**
     * Set once the finger travels more than 3dp from downPoint. It suppresses both the long press
     * and tap selection until cancelLongPress clears it.
     */
    private boolean moved;
    private boolean dirty;
    /**
     * Result of the previous event, returned again for null events and reused for sub-pixel moves.
     */
    private boolean consumed;
    private LongPressHandler handler;
    private PointF currentPoint;
    private View view;

    public final PointF getCurrentPoint() {
        return currentPoint;
    }

    public final RectF getBounds() {
        return bounds;
    }

    public final boolean isDirty() {
        return dirty;
    }

    /**
     * Moves the highlight to the (-1,-1) sentinel and redraws only if a highlight was showing,
     * which avoids needless invalidations.
     */
    public final void reset() {
        boolean isDirty = dirty;
        dirty = false;
        currentPoint.set(-1.0f, -1.0f);
        bounds.set(-1.0f, -1.0f, -1.0f, -1.0f);
        if (isDirty) {
            View view = this.view;
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * Returns whether this detector claims the gesture. Actions are the MotionEvent codes DOWN
     * (0), UP (1), MOVE (2) and CANCEL (3), and only the first pointer is read. A null event
     * changes nothing and returns the last answer.
     */
    public final Boolean onTouchEvent(MotionEvent motionEvent, Rect rect) {
        Preconditions2.checkNotNullParameter(rect, StringDecryptor.decode(""));
        if (motionEvent != null) {
            float posX = motionEvent.getX(0);
            float posY = motionEvent.getY(0);
            // Captured before the switch because UP and CANCEL clear longPressed; this keeps the
            // final event of a long press marked as consumed.
            boolean wasLongPressed = longPressed;
            boolean eventConsumed = false;
            switch (motionEvent.getAction()) {
                case 0:
                    startLongPressTimer();
                    downPoint.set(posX, posY);
                    lastPoint.set(posX, posY);
                    eventConsumed = true;
                    break;
                case 1:
                    // A plain tap, with no long press and no drag, selects the point where the
                    // finger lifted.
                    if (!longPressed && !moved) {
                        updatePoint(posX, posY);
                    }
                    if (longPressed) {
                        // Hands touch interception back to the parents that longPress blocked.
                        requestParentDisallow(false);
                    }
                    cancelLongPress();
                    break;
                case 2:
                    // Moves of under one pixel on both axes repeat the previous result, so jitter
                    // neither shifts the highlight nor flags a drag.
                    if (Math.abs(posX - lastPoint.x) < 1.0f && Math.abs(posY - lastPoint.y) < 1.0f) {
                        eventConsumed = consumed;
                    } else {
                        if (longPressed) {
                            updatePoint(posX, posY);
                        }
                        // The drag threshold is 3dp from the down point: with density 2.0, a move
                        // of 6.5px sets moved and a move of 5px does not. Once moved is set, the
                        // pending long press is ignored when it fires.
                        if (!moved && distance(downPoint.x, downPoint.y, posX, posY) > ((double) (density * 3.0f))) {
                            moved = true;
                        }

                        lastPoint.x = motionEvent.getX(0);
                        lastPoint.y = motionEvent.getY(0);
                    }
                    break;
                case 3:
                    cancelLongPress();
                    break;
                default:
                    break;
            }
            // DOWN and every event during or ending a long press are consumed, so the detector
            // keeps claiming the rest of the gesture.
            if (longPressed || wasLongPressed || eventConsumed) {
                eventConsumed = true;
            }
            consumed = eventConsumed;
        }
        return Boolean.valueOf(consumed);
    }

    private void updatePoint(float posX, float posY) {
        Log.d(StringDecryptor.decode(""), StringDecryptor.decode("") + posX + ',' + posY + ')');
        currentPoint.set(posX, posY);
        dirty = true;
        // When the new x falls outside the bounds, the view is invalidated here; inside them this
        // method issues no invalidate.
        if (posX > bounds.right || posX < bounds.left) {
            Log.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            View view = this.view;
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * Cancelling first drops any earlier pending message and clears moved and longPressed, so each
     * DOWN starts a fresh 500 ms window.
     */
    private void startLongPressTimer() {
        cancelLongPress();
        handler.sendEmptyMessageDelayed(longPressMessage, ((long) 500));
    }

    private void cancelLongPress() {
        handler.removeMessages(longPressMessage);
        longPressed = false;
        moved = false;
    }

    /**
     * Runs when the delayed message fires, and does nothing if the finger has already moved past
     * the threshold. Otherwise it highlights the last known point and blocks interception all the
     * way up the parent chain.
     */
    private void longPress() {
        if (!moved) {
            Log.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            handler.removeMessages(longPressMessage);
            longPressed = true;
            updatePoint(lastPoint.x, lastPoint.y);
            requestParentDisallow(true);
        }
    }

    private void requestParentDisallow(boolean disallow) {
        ViewParent viewParent = view != null ? view.getParent() : null;
        while (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(disallow);
            viewParent = viewParent.getParent();
        }
    }

    /**
     * Euclidean distance between two points; when the squared sum is zero it returns 0 without
     * calling sqrt.
     */
    private double distance(float startX, float startY, float endX, float endY) {
        float dx = endX - startX;
        float dy = endY - startY;
        float sum = dx * dx + dy * dy;
        return sum > 0.0f ? (double) Math.sqrt((double) sum) : 0.0d;
    }

    public LongPressDetector(View view) {
        this.view = view;
        this.handler = new LongPressHandler();
        this.density = 2.0f;
        downPoint = new PointF();
        lastPoint = new PointF();
        currentPoint = new PointF();
        bounds = new RectF();
        Context context = this.view != null ? this.view.getContext() : null;
        if (context != null) {
            Resources resources = context.getResources();
            density = resources.getDisplayMetrics().density;
        }
    }

    /**
     * Static accessors that LongPressHandler uses to read the message code and to run longPress.
     */
    public static final int getLongPressMessage(LongPressDetector longPressDetector) {
        return longPressDetector.longPressMessage;
    }

    public static final void triggerLongPress(LongPressDetector longPressDetector) {
        longPressDetector.longPress();
    }

    final class LongPressHandler extends Handler {
        public LongPressHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages with other codes, and null messages, are ignored.
            Integer what = msg != null ? Integer.valueOf(msg.what) : null;
            if (what != null && what.intValue() == LongPressDetector.getLongPressMessage(LongPressDetector.this)) {
                LongPressDetector.triggerLongPress(LongPressDetector.this);

            }
        }
    }
}
