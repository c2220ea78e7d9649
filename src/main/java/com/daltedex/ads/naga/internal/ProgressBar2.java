/*
 * Frame layout that inflates a call-to-action layout, either from the layoutRes attribute or a
 * default, and holds the ProgressImageView and TextView found in it. Progress calls are forwarded
 * to the image view and text calls to the text view. setGradientColors replaces the image's
 * drawable with a rounded gradient clipped from the start edge and keeps the current level.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltedex.ads.naga.R;
import com.daltedex.ads.naga.core.view.widget.ProgressImageView;

public class ProgressBar2 extends FrameLayout {
    public ProgressImageView progressImage;
    public TextView textView;
    public CharSequence text;

    public ProgressBar2(Context context) {
        this(context, null);
    }

    public ProgressBar2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBar2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public final void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NagaProgressTextView, defStyle, 0);
        // A custom layout must contain views with the ids neCtaProgressIg and neCtaTv; otherwise
        // the fields stay null and the later calls throw NullPointerException.
        int layoutId = typedArray.getResourceId(R.styleable.NagaProgressTextView_layoutRes, R.layout.__naga__ne_t0_cta);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(layoutId, this);
        progressImage = findViewById(R.id.neCtaProgressIg);
        textView = findViewById(R.id.neCtaTv);
        typedArray.recycle();
    }

    public int getProgress() {
        return progressImage.getProgress();
    }

    public void setProgress(int progress) {
        progressImage.setProgress(progress);
    }

    /**
     * Passes the duration straight to the image view's animated progress.
     */
    public void setProgressWitnAnim(int durationMillis) {
        progressImage.setProgressWithAnim(durationMillis);
    }

    public final void setText(int resId) {
        textView.setText(resId);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        // The field keeps only the first text ever set, with null stored as an empty string. Later
        // calls change the view but not the field; for example, setText("A") then setText("B")
        // leaves the field "A" and the view showing "B".
        if (this.text == null) {
            if (text == null) {
                this.text = "";
            } else {
                this.text = text;
            }
        }
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setGradientColors(int startColor, int endColor) {
        ProgressImageView progressImage = this.progressImage;
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor});
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The 19.5dp radius is converted with the display density; a density of 2 gives 39 pixels.
        gradient.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19.5F,
                progressImage.getContext().getResources().getDisplayMetrics()));
        // The horizontal clip from the start edge lets the drawable level, from 0 to 10000, decide
        // how much of the gradient is visible.
        ClipDrawable clip = new ClipDrawable(gradient, Gravity.START, ClipDrawable.HORIZONTAL);
        progressImage.setImageDrawable(clip);
        // keep the current progress level on the new drawable
        clip.setLevel(progressImage.clipDrawable.getLevel());
        // The new clip is stored so that later progress updates act on it; the level copy above
        // needs the previous clipDrawable to be non-null.
        progressImage.clipDrawable = clip;
    }
}
