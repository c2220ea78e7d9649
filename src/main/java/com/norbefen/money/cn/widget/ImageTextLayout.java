/*
 * Vertical LinearLayout that creates its own ImageView and TextView in code. The image comes
 * first, so it sits above the text, and both are centred horizontally; callers fill them through
 * the getters.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An entry of the "me" page: a picture above its caption.
 */
public final class ImageTextLayout extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;

    public ImageTextLayout(Context context) {
        this(context, null);
    }

    /**
     * Attributes go only to LinearLayout and this class reads none; the one-argument constructor
     * passes null.
     */
    public ImageTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        textView = new TextView(context);
        addView(imageView);
        addView(textView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }
}
