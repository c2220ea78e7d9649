/*
 * Lays out its visible children in one row, left to right, as equal-width columns. Each column is
 * screenWidth divided by onScreenViewCount. screenWidth starts as the screen width minus an
 * optional attribute offset, and onScreenViewCount defaults to 7; both can be changed through
 * setters. onMeasure and onLayout each recompute the column width, and the setters do not request
 * layout, so a change takes effect on the next measure and layout pass. Children inflated from XML
 * get MarginLayoutParams, whose top and bottom margins set the row's height and each child's
 * vertical offset.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.norbefen.money.cn.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.ScreenUtils;

public final class CustomFragTaskPunchLayout extends ViewGroup {
    private int onScreenViewCount;
    private int screenWidth;

    public CustomFragTaskPunchLayout(Context context) {
        // Mask 6 sets bits 2 and 4, so the bridge constructor passes a null AttributeSet and a
        // defStyleAttr of 0.
        this(context, null, 0, 6, (DefaultConstructorMarker) null);
    }

    public CustomFragTaskPunchLayout(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the given AttributeSet is kept and defStyleAttr becomes 0.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    /**
     * Mirrors Kotlin default arguments: bit 2 of mask replaces the attributes with null and bit 4
     * replaces the style with 0.
     */
    public CustomFragTaskPunchLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CustomFragTaskPunchLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.screenWidth = ScreenUtils.getScreenWidth(context);
        this.onScreenViewCount = 7;
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CustomFragTaskPunchLayout);
            // Index 1 of the styleable is the column count (default 7), and the pixel size at
            // index 0 is subtracted from the screen width.
            int visibleCount = obtainStyledAttributes.getInteger(1, 7);
            this.onScreenViewCount = visibleCount;
            this.screenWidth -= obtainStyledAttributes.getDimensionPixelSize(0, 0);
            obtainStyledAttributes.recycle();
        }
    }

    public final int getScreenWidth() {
        return this.screenWidth;
    }

    public final void setScreenWidth(int v) {
        this.screenWidth = v;
    }

    public final int getOnScreenViewCount() {
        return this.onScreenViewCount;
    }

    public final void setOnScreenViewCount(int onScreenViewCount) {
        this.onScreenViewCount = onScreenViewCount;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        if (childCount != 0) {
            // Integer division: 1080 / 7 = 154 px per column, and the 2 px left over is not used.
            int width = getScreenWidth() / getOnScreenViewCount();
            int childLeft = 0;
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                // A null child stops the layout of every child after it.
                if (view == null) {
                    return;
                }
                // 0 is View.VISIBLE; invisible and gone children get no column and do not move
                // childLeft.
                if (view.getVisibility() == 0) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    int topMargin = 0;
                    ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                    if (marginLayoutParams != null) {
                        topMargin = marginLayoutParams.topMargin;
                    }
                    ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
                    if (marginLayoutParams2 != null) {
                        int bottomMargin = marginLayoutParams2.bottomMargin;
                    }
                    int childRight = childLeft + width;
                    // The child is placed at its column edges, with horizontal margins ignored;
                    // its top is at its top margin and its height is the height set in onMeasure.
                    view.layout(childLeft, topMargin, childRight, view.getMeasuredHeight() + topMargin);
                    childLeft = childRight;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int bottomMargin;
        int childCount = getChildCount();
        if (childCount == 0) {
            // With no children, the default View measurement applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = getScreenWidth() / getOnScreenViewCount();
        int totalWidth = 0;
        int childHeight = 0;
        int maxTopMargin = 0;
        int maxBottomMargin = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() == 0) {
                // 1073741824 is MeasureSpec.EXACTLY, so each child is forced to the column width
                // while the parent's height spec is passed through unchanged.
                measureChild(childAt, MeasureSpec.makeMeasureSpec(width, 1073741824), heightMeasureSpec);
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                int topMargin = marginLayoutParams == null ? 0 : marginLayoutParams.topMargin;
                ViewGroup.LayoutParams layoutParams2 = childAt.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
                if (marginLayoutParams2 == null) {
                    bottomMargin = 0;
                } else {
                    bottomMargin = marginLayoutParams2.bottomMargin;
                }
                if (topMargin > maxTopMargin) {
                    maxTopMargin = topMargin;
                }
                if (bottomMargin > maxBottomMargin) {
                    maxBottomMargin = bottomMargin;
                }
                // Overwritten for each visible child, so the last visible child sets the row
                // height.
                childHeight = childAt.getMeasuredHeight();
                totalWidth += width;
            }
        }
        // Three visible children of 154 px, the last 60 px tall, with a largest top margin of 8
        // and a largest bottom margin of 4, give 462 by 72.
        setMeasuredDimension(totalWidth, childHeight + maxTopMargin + maxBottomMargin);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        // Inflated children get MarginLayoutParams, so the instanceof checks in onMeasure and
        // onLayout find their margins; children added with other params count as having margins of
        // 0.
        return new ViewGroup.MarginLayoutParams(getContext(), attributeSet);
    }
}
