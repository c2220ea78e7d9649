/*
 * Horizontal scroll container that reports how far it has scrolled as a whole-number percentage
 * through an optional callback. onSizeChanged records the container's width. onScrollChanged
 * divides the scroll offset by the scrollable range of the first child and passes the result to
 * onProgress when it is set. No progress is reported until the first size pass has run.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import kotlin.Unit;

public final class CustomFunScrollView extends HorizontalScrollView {
    /**
     * Zero until the first onSizeChanged; while it is zero, onScrollChanged reports nothing.
     */
    private int viewWidth;
    /**
     * Optional listener; while it is null, scrolling is tracked but not reported.
     */
    private Function1<? super Integer, Unit> onProgress;

    // 按掩码位决定是否使用默认参数
    public CustomFunScrollView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final Function1<Integer, Unit> getOnProgress() {
        return (Function1<Integer, Unit>) this.onProgress;
    }

    public final void setOnProgress(Function1<? super Integer, Unit> progress) {
        this.onProgress = progress;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.viewWidth = width;
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (this.viewWidth == 0) {
            return;
        }
        View child = getChildAt(0);
        Preconditions2.checkExpressionValueIsNotNull(child, StringDecryptor.decode(""));
        int childWidth = child.getWidth();
        if (childWidth == 0) {
            return;
        }
        // 按可滚动范围换算滚动进度百分比
        int position = (int) ((((float) scrollX) * 100.0f) / ((float) (childWidth - this.viewWidth)));
        if (this.onProgress != null) {
            Unit unit = this.onProgress.invoke(Integer.valueOf(position));
        }
    }

    public CustomFunScrollView(Context context) {
        this(context, null, 0, 6, null);
    }

    public CustomFunScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public CustomFunScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
    }
}
