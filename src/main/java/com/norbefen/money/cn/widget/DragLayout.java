/*
 * Frame layout whose first child can be dragged with ViewDragHelper and is placed from two stored
 * offsets, leftOffset and topOffset. onSizeChanged sets the offsets from dp constants, measuring
 * either from a fixed top anchor or from the bottom edge. onLayout puts the child at topOffset,
 * pinned to the left or right edge by where leftOffset falls. While dragging, the callback clamps
 * the child inside the padding and writes the position back to the offsets. On release, the child
 * settles at the right edge, and computeScroll redraws until settling ends.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.UnitUtils;

public final class DragLayout extends FrameLayout {
    private static String label;
    public static final Companion Companion;

    static {
        label = StringDecryptor.decode("");
        Companion = new Companion(null);
        label = StringDecryptor.decode("");
    }

    /**
     * True after construction. When true, onSizeChanged calls updateOffsetsForWidth, otherwise
     * updateOffsetsForSize; a change only matters at the next size change.
     */
    private boolean initByTop;
    /**
     * 268 dp after construction; it is the top anchor used by updateOffsetsForWidth.
     */
    private final int baseWidth;
    /**
     * 24 dp after construction; updateOffsetsForSize keeps this gap between the child and the
     * bottom edge.
     */
    private final int basePadding;
    /**
     * 100 dp after construction; it is taken as the child's width and height while the child still
     * measures 0.
     */
    private int defaultSize;
    private ViewDragHelper dragHelper;
    /**
     * True after construction. When false, both touch methods fall through to FrameLayout, so the
     * child cannot be dragged.
     */
    private boolean mDragEnabled;

    // 按掩码位决定是否使用默认参数
    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setInitByTop(boolean initByTop) {
        this.initByTop = initByTop;
    }

    public final void setMDragEnabled(boolean enabled) {
        this.mDragEnabled = enabled;
    }

    public final boolean getMDragEnabled() {
        return this.mDragEnabled;
    }

    public final View getDragView() {
        try {
            // With no children, getChildAt returns null, so every caller checks for null.
            return getChildAt(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Preconditions2.checkParameterIsNotNull(motionEvent, StringDecryptor.decode(""));
        if (!this.mDragEnabled) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        ViewDragHelper viewDragHelper = this.dragHelper;
        // Returns false when no helper exists; otherwise the helper decides whether to take the
        // gesture away from the children.
        return viewDragHelper != null && viewDragHelper.shouldInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Preconditions2.checkParameterIsNotNull(motionEvent, StringDecryptor.decode(""));
        if (this.mDragEnabled) {
            ViewDragHelper viewDragHelper = this.dragHelper;
            if (viewDragHelper != null) {
                viewDragHelper.processTouchEvent(motionEvent);
            }
            // Consumes every event while dragging is enabled, so the helper receives the whole
            // gesture.
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.initByTop) {
            updateOffsetsForWidth(w);
        } else {
            updateOffsetsForSize(w, h);
        }
    }

    private void updateOffsetsForSize(int width, int height) {
        Context context = getContext();
        Preconditions2.checkExpressionValueIsNotNull(context, StringDecryptor.decode(""));
        // At density 3 with height 1920: 1920 - (24 + 100) * 3 = 1548. This value only stands when
        // there is no child, because it is overwritten below.
        this.topOffset = height - UnitUtils.dpToPx(context, this.basePadding + this.defaultSize);
        View dragView = getDragView();
        if (dragView != null) {
            int dragWidth;
            int dragHeight;
            // A child that has not been measured reports 0, so its size is taken as 100 dp.
            if (dragView.getMeasuredWidth() == 0) {
                Context context2 = getContext();
                Preconditions2.checkExpressionValueIsNotNull(context2, StringDecryptor.decode(""));
                dragWidth = UnitUtils.dpToPx(context2, this.defaultSize);
            } else {
                dragWidth = dragView.getMeasuredWidth();
            }
            if (dragView.getMeasuredHeight() == 0) {
                Context context3 = getContext();
                Preconditions2.checkExpressionValueIsNotNull(context3, StringDecryptor.decode(""));
                dragHeight = UnitUtils.dpToPx(context3, this.defaultSize);
            } else {
                dragHeight = dragView.getMeasuredHeight();
            }
            // Places the child's right edge against the right padding.
            this.leftOffset = (width - dragWidth) - getPaddingRight();
            Context context4 = getContext();
            Preconditions2.checkExpressionValueIsNotNull(context4, StringDecryptor.decode(""));
            // Keeps the child's bottom 24 dp above this view's bottom. At density 3, with height
            // 1920 and a 300 px child: 1920 - 72 - 300 = 1548.
            this.topOffset = (height - UnitUtils.dpToPx(context4, this.basePadding)) - dragHeight;
        }
    }

    private void updateOffsetsForWidth(int width) {
        Context context = getContext();
        Preconditions2.checkExpressionValueIsNotNull(context, StringDecryptor.decode(""));
        // At density 3: (268 - 100 - 25) * 3 = 429 px; a child, if present, replaces this below.
        this.topOffset = UnitUtils.dpToPx(context, (this.baseWidth - this.defaultSize) - 25);
        View dragView = getDragView();
        if (dragView != null) {
            int dragWidth;
            int dragHeight;
            if (dragView.getMeasuredWidth() == 0) {
                Context context2 = getContext();
                Preconditions2.checkExpressionValueIsNotNull(context2, StringDecryptor.decode(""));
                dragWidth = UnitUtils.dpToPx(context2, this.defaultSize);
            } else {
                dragWidth = dragView.getMeasuredWidth();
            }
            if (dragView.getMeasuredHeight() == 0) {
                Context context3 = getContext();
                Preconditions2.checkExpressionValueIsNotNull(context3, StringDecryptor.decode(""));
                dragHeight = UnitUtils.dpToPx(context3, this.defaultSize);
            } else {
                dragHeight = dragView.getMeasuredHeight();
            }
            this.leftOffset = (width - dragWidth) - getPaddingRight();
            Context context4 = getContext();
            Preconditions2.checkExpressionValueIsNotNull(context4, StringDecryptor.decode(""));
            // At density 3 with a 300 px child: 243 * 3 - 300 = 429, so the child's bottom sits
            // 243 dp below the top.
            this.topOffset = UnitUtils.dpToPx(context4, this.baseWidth - 25) - dragHeight;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View dragView = getDragView();
        if (dragView != null) {
            int dragWidth;
            int dragHeight;
            if (dragView.getMeasuredWidth() == 0) {
                Context context = getContext();
                Preconditions2.checkExpressionValueIsNotNull(context, StringDecryptor.decode(""));
                dragWidth = UnitUtils.dpToPx(context, this.defaultSize);
            } else {
                dragWidth = dragView.getMeasuredWidth();
            }
            if (dragView.getMeasuredHeight() == 0) {
                Context context2 = getContext();
                Preconditions2.checkExpressionValueIsNotNull(context2, StringDecryptor.decode(""));
                dragHeight = UnitUtils.dpToPx(context2, this.defaultSize);
            } else {
                dragHeight = dragView.getMeasuredHeight();
            }
            int measuredWidth = getMeasuredWidth();
            int paddingLeft = getPaddingLeft();
            // The rightmost left edge that still keeps the child inside the right padding.
            int maxLeft = (getMeasuredWidth() - dragWidth) - getPaddingRight();
            Context context3 = getContext();
            Preconditions2.checkExpressionValueIsNotNull(context3, StringDecryptor.decode(""));
            // Right-side placement starts 8 dp left of that edge and reaches the full measured
            // width. The child is therefore laid out wider than its measured width, by 8 dp plus
            // the right padding.
            int rightEdgeLeft = (maxLeft - UnitUtils.dpToPx(context3, 8));
            // 位于左半边时贴左侧摆放，否则贴右侧
            if (this.leftOffset + dragWidth < measuredWidth / 2) {
                // Left placement ignores leftOffset and pins the child to the left padding; only
                // topOffset is used.
                dragView.layout(paddingLeft, this.topOffset, dragWidth + paddingLeft, this.topOffset + dragHeight);
            } else {
                dragView.layout(rightEdgeLeft, this.topOffset, getMeasuredWidth(), this.topOffset + dragHeight);
            }
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        ViewDragHelper viewDragHelper = this.dragHelper;
        if (viewDragHelper != null) {
            if (viewDragHelper == null) {
                Preconditions2.throwNpe();
            }
            // Each call advances the settle one step; invalidate triggers another draw and so
            // another computeScroll, until continueSettling returns false.
            if (viewDragHelper.continueSettling(true)) {
                invalidate();
            }
        }
    }

    private int topOffset;
    private int leftOffset;



    public DragLayout(Context context) {
        this(context, null, 0, 6, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        this.defaultSize = 100;
        this.initByTop = true;
        this.baseWidth = 268;
        this.basePadding = 24;
        this.mDragEnabled = true;
        ViewDragHelper.Callback callBack = new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                Preconditions2.checkParameterIsNotNull(child, StringDecryptor.decode(""));
                // Any child can be captured, although onLayout only positions the first one.
                return true;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                Preconditions2.checkParameterIsNotNull(child, StringDecryptor.decode(""));
                int minWidth = getPaddingLeft() + 0;
                int maxWidth = ((DragLayout.this.getWidth() - child.getWidth()) - getPaddingRight()) - 0;
                int newLeft = Math.min(Math.max(left, minWidth), maxWidth);
                // Writing the clamped value back means the next onLayout starts from where the
                // child was dragged to.
                DragLayout.this.leftOffset = newLeft;
                return newLeft;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                Preconditions2.checkParameterIsNotNull(child, StringDecryptor.decode(""));
                int minHeight = getPaddingTop() + 0;
                int maxHeight = ((DragLayout.this.getHeight() - child.getHeight()) - getPaddingBottom()) - 0;
                int newTop = Math.min(Math.max(top, minHeight), maxHeight);
                // Same write-back for the vertical position, which onLayout uses as is.
                DragLayout.this.topOffset = newTop;
                return newTop;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                Preconditions2.checkParameterIsNotNull(child, StringDecryptor.decode(""));
                // A range above zero lets the helper treat the child as draggable on this axis;
                // the size of the value plays no other part here.
                return 1;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                Preconditions2.checkParameterIsNotNull(child, StringDecryptor.decode(""));
                return 1;
            }

            @Override
            public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
                Preconditions2.checkParameterIsNotNull(releasedChild, StringDecryptor.decode(""));
                super.onViewReleased(releasedChild, xVelocity, yVelocity);
                int childWidth = releasedChild.getWidth();
                int cWidth = DragLayout.this.getWidth() - childWidth;
                getPaddingLeft();
                // The same bound as the horizontal clamp: the rightmost position inside the right
                // padding.
                int maxOffset = DragLayout.this.getWidth() - releasedChild.getWidth() - getPaddingRight() - 0;
                // 松手后吸附到右侧边缘
                ViewDragHelper dragHelper = DragLayout.this.dragHelper;
                if (dragHelper != null) {
                    // Ignores release velocity and keeps the vertical position reached during the
                    // drag.
                    dragHelper.settleCapturedViewAt(maxOffset, DragLayout.this.topOffset);
                }
                // Starts the draw cycle that calls computeScroll.
                DragLayout.this.invalidate();
            }

        };

        // Until this assignment the field is null, which the touch and scroll methods treat as no
        // dragging.
        this.dragHelper = ViewDragHelper.create((ViewGroup) this, callBack);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
