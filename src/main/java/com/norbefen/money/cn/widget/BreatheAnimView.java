/*
 * Container that animates two float properties of itself in an endless loop. startAnimation builds
 * an ObjectAnimator from one shared value list and replaces any earlier animator. With auto start
 * on, attaching schedules a start after 500 ms if the view is visible, and setVisibility starts or
 * stops the loop. Detaching cancels the loop and blocks new starts until the view is attached
 * again.
 */
package com.norbefen.money.cn.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norbefen.money.cn.R;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class BreatheAnimView extends FrameLayout {

    /**
     * Controls whether visibility changes and attachment drive the animation; setAutoStart also
     * starts or stops it right away.
     */
    private boolean autoStart;
    private float[] animValues;
    private long duration;
    /**
     * True only while the view is attached to a window; startAnimation does nothing while it is
     * false.
     */
    private boolean running;
    private ValueAnimator animatorSet;

    public final boolean getAutoStart() {
        return this.autoStart;
    }

    /**
     * Starting before attach does nothing because running is still false, so the attach handler
     * starts the animation later.
     */
    public final void setAutoStart(boolean auto) {
        if (auto) {
            this.startAnimation();
        } else {
            this.stopAnimation();
        }

        this.autoStart = auto;
    }

    /**
     * Keyframe values shared by both properties. They take effect on the next startAnimation, and
     * the default 1.0, 0.8, 1.0 ends each cycle where it began.
     */
    public final void setAnimValues(float... values) {
        Preconditions2.checkNotNullParameter(values, StringDecryptor.decode("EwQNQQBL"));
        this.animValues = values;
    }

    public final void setDuration(long duration) {
        // Takes effect on the next startAnimation; an animator that is already running keeps its
        // old duration.
        this.duration = duration;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.running = true;
        if (this.getAutoStart()) {
            this.postDelayed((Runnable)(new Runnable() {
                @Override
                public final void run() {
                    // Visibility is checked again when the delayed task runs, so a view hidden
                    // during the 500 ms wait does not start.
                    if (BreatheAnimView.this.getVisibility() == 0) {
                        BreatheAnimView.this.startAnimation();
                    }

                }
            }), 500L);
        }

    }

    public final ValueAnimator getAnimatorSet() {
        return this.animatorSet;
    }

    public final void setAnimatorSet(ValueAnimator animatorSet) {
        this.animatorSet = animatorSet;
    }

    public final void startAnimation() {
        if (this.running) {
            ValueAnimator animator = this.animatorSet;
            if (animator != null) {
                // Cancelling the previous animator first keeps two loops from driving the same
                // properties.
                animator.cancel();
            }

            // Each holder gets its own copy of animValues, so later setAnimValues calls leave an
            // animator already built unchanged.
            PropertyValuesHolder firstHolder = PropertyValuesHolder.ofFloat(StringDecryptor.decode("FgYAWABg"), Arrays.copyOf(this.animValues, this.animValues.length));
            PropertyValuesHolder secondHolder = PropertyValuesHolder.ofFloat(StringDecryptor.decode("FgYAWABh"), Arrays.copyOf(this.animValues, this.animValues.length));
            this.animatorSet = (ValueAnimator)ObjectAnimator.ofPropertyValuesHolder(this, firstHolder, secondHolder);
            // -1 is ValueAnimator.INFINITE, so the loop runs until it is cancelled or ended.
            if (this.animatorSet != null) {
                (this.animatorSet).setRepeatCount(-1);
            }

            // Each start waits 400 ms, on top of the 500 ms attach delay when the start comes from
            // attaching.
            if (this.animatorSet != null) {
                (this.animatorSet).setStartDelay(400L);
            }

            if (this.animatorSet != null) {
                (this.animatorSet).setDuration(this.duration);
            }

            if (this.animatorSet != null) {
                (this.animatorSet).start();
            }
        }

    }

    public final void stopAnimation() {
        if (this.animatorSet != null) {
            (this.animatorSet).cancel();
        }

    }

    public final void endAnimation() {
        // end jumps to the final values, whereas the cancel in stopAnimation leaves the properties
        // at their current values.
        if (this.animatorSet != null) {
            (this.animatorSet).end();
        }

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Without auto start, visibility changes leave the animation alone. The superclass runs
        // first, so the view is already visible when startAnimation runs.
        if (this.getAutoStart()) {
            if (visibility == 0) {
                this.startAnimation();
            } else {
                this.stopAnimation();
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared on detach, so a delayed start that runs later finds running false and does
        // nothing.
        this.running = false;
        if (this.animatorSet != null) {
            (this.animatorSet).cancel();
        }

    }

    // The mask marks which of the optional arguments fall back to their defaults.
    public BreatheAnimView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public BreatheAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode("BgoPQABATA=="));
        // Defaults applied before attributes are read: values 1.0, 0.8, 1.0 over 800 ms, with auto
        // start on.
        this.animValues = new float[]{1.0F, 0.8F, 1.0F};
        this.duration = 800L;
        this.autoStart = true;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BreatheAnimView);
            // Reads index 0 of the styleable with true as the default. setAutoStart cannot start
            // anything yet because running is false.
            this.setAutoStart(typedArray.getBoolean(0, true));
            typedArray.recycle();
        }

    }

    public BreatheAnimView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and defaults defStyleAttr to 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public BreatheAnimView(Context context) {
        // Mask 6 defaults both attrs and defStyleAttr.
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }
}
