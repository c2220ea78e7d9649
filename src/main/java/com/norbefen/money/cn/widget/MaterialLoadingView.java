/*
 * Image view that shows a spinning progress drawable, configured from XML attributes for a size
 * type and a single colour. The drawable is built and started during construction. It is then
 * started or stopped as the view is attached, detached or changes visibility, so it animates only
 * while it can be seen.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.norbefen.money.cn.R;

import app.telemetry.MaterialProgressDrawable;

public class MaterialLoadingView extends AppCompatImageView {
    private MaterialProgressDrawable drawable;

    public MaterialLoadingView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public MaterialLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public MaterialLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Attributes are read by index: index 0 is the size type (default 1) and index 1 is the
        // colour (default black). The TypedArray is recycled before the drawable is built.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialLoadingView);

        final int sizeType = a.getInt(0, 1);
        final int color = a.getColor(1,
                ContextCompat.getColor(context, android.R.color.black));
        a.recycle();

        drawable = new MaterialProgressDrawable(context, this);
        drawable.setSizeType(sizeType);
        drawable.setColors(new int[]{color});
        setImageDrawable(drawable);
        drawable.setAlpha(255);
        drawable.start();
    }

    /**
     * Replaces the single XML colour with the given list.
     */
    public void setColors(int... colors) {
        drawable.setColors(colors);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSpinning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSpinning();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Spins only when both the reported visibility and this view's own visibility are VISIBLE,
        // so hiding an ancestor also stops it.
        boolean isVisible = visibility == VISIBLE && getVisibility() == VISIBLE;
        if (isVisible) {
            startSpinning();
        } else {
            stopSpinning();
        }
    }

    private void startSpinning() {
        // drawable is null until initAttributes has run, so this check covers any callback made
        // before then.
        if (drawable != null) {
            drawable.start();
        }
    }

    private void stopSpinning() {
        if (drawable != null) {
            drawable.stop();
        }
    }
}
