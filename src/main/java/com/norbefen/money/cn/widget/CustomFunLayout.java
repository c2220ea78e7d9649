/*
 * Lays out visible children in one row of equal slots, each one fifth of a width fixed at
 * construction as screen width minus 16 dp. onMeasure measures each visible child at exactly that
 * slot width and adds up the slot widths. The row can therefore be wider than the screen when more
 * than five children are visible. onLayout then places the children left to right in the same
 * slots, each offset down by its top margin. generateLayoutParams gives inflated children
 * MarginLayoutParams, so both passes can read their margins.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.DeviceInfo4;
import app.telemetry.Preconditions2;
import app.telemetry.ScreenUtils;
import app.telemetry.StringDecryptor;

public final class CustomFunLayout extends ViewGroup {
    /**
     * Computed once in the constructor, so it does not follow later size changes of this view;
     * getScreenWidth returns the same value.
     */
    private final int screenWidth;

    // 按掩码位决定是否使用默认参数
    public CustomFunLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0. The
        // one-argument constructor passes 6 to drop both, and the two-argument one passes 4 to
        // drop only the style.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * 获取组件的绘制区域宽度
     *
     * @return 绘制宽度
     */
    public final int getScreenWidth() {
        return screenWidth;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }

        // Integer division: a width of 1064 px gives 212 px per child, and the 4 px left over stay
        // empty at the right.
        int childWidth = screenWidth / 5;
        int xOffset = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) {
                // Breaks rather than skipping, so a null child also ends the layout of every later
                // child.
                break;
            }

            boolean isChildVisible = child.getVisibility() == View.VISIBLE;
            if (isChildVisible) {
                ViewGroup.MarginLayoutParams layoutParams =
                        (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                                ? (ViewGroup.MarginLayoutParams) child.getLayoutParams()
                                : null;

                int topMargin = (layoutParams != null) ? layoutParams.topMargin : 0;
                int bottomMargin = (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                        ? ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin
                        : 0;

                // Invisible and gone children take no slot, because xOffset only moves on for
                // visible ones. For example, visible, gone, visible puts the two visible children
                // at 0 and childWidth.
                int left = xOffset + 0;
                int top = topMargin + 0;
                int right = left + childWidth;
                // Uses the height measured in onMeasure; the bottom margin read above does not
                // move the child.
                int bottom = top + child.getMeasuredHeight();

                child.layout(left, top, right, bottom);

                xOffset += childWidth;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Must equal the slot width in onLayout, or the measured width and the laid-out width will
        // differ.
        int childWidth = screenWidth / 5;
        int totalWidth = 0;
        int maxTopMargin = 0;
        int maxBottomMargin = 0;
        int lastChildHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            Preconditions2.checkExpressionValueIsNotNull(child, StringDecryptor.decode(""));

            boolean isChildVisible = child.getVisibility() == View.VISIBLE;
            if (isChildVisible) {
                int widthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
                // The parent's height spec is passed on unchanged, so each child sizes its height
                // against this layout's own height constraint.
                measureChild(child, widthSpec, heightMeasureSpec);

                ViewGroup.MarginLayoutParams layoutParams =
                        (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                                ? (ViewGroup.MarginLayoutParams) child.getLayoutParams()
                                : null;

                int topMargin = (layoutParams != null) ? layoutParams.topMargin : 0;
                int bottomMargin = (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                        ? ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin
                        : 0;

                maxTopMargin = (topMargin > maxTopMargin) ? topMargin : maxTopMargin;
                maxBottomMargin = (bottomMargin > maxBottomMargin) ? bottomMargin : maxBottomMargin;

                // Only the last visible child's height counts, not the tallest. Heights 40 and 30
                // with a top margin of 4 and a bottom margin of 6 give 30 + 4 + 6 = 40.
                lastChildHeight = child.getMeasuredHeight();
                totalWidth += childWidth;
            }
        }

        int finalWidth = totalWidth;
        int finalHeight = lastChildHeight + maxTopMargin + maxBottomMargin;
        // Both dimensions ignore the incoming specs and this layout's padding.
        setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Both layout passes cast to MarginLayoutParams; children with any other params type get
        // zero margins.
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    public CustomFunLayout(Context context) {
        this(context, null, 0, 6, null);
    }

    public CustomFunLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public CustomFunLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        screenWidth = ScreenUtils.getScreenWidth(context) - DeviceInfo4.dpToPx(context, 16.0f);
    }

}
