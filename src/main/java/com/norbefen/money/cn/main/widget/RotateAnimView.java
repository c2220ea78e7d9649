/*
 * A frame layout that runs a looping three-holder keyframe animation on itself, pivoted at its
 * bottom-left corner and gated by an autoStart flag that defaults to true. Measuring starts the
 * animation when autoStart is set, becoming visible schedules a start 500 ms later under the same
 * condition, becoming hidden ends it, and detaching cancels it. setAutoStart starts or ends the
 * animation immediately as well as storing the flag. startAnimation does nothing before the first
 * attach, and each call cancels the held animator before replacing it.
 */
package com.norbefen.money.cn.main.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.StringDecryptor;

public final class RotateAnimView extends FrameLayout {

    private ValueAnimator animatorSet;

    private boolean attached;

    /**
     * Set to true by the three-argument constructor, and read by onMeasure and setVisibility to
     * decide whether to start.
     */
    private boolean autoStart;

    public final boolean getAutoStart() {
        return this.autoStart;
    }

    public final void setAutoStart(boolean autoStart) {
        // startAnimation checks only attached, not this flag, so setAutoStart(true) before attach
        // starts nothing and the next onMeasure starts it instead.
        if (autoStart) {
            this.startAnimation();
        } else {
            this.stopAnimation();
        }

        this.autoStart = autoStart;
    }

    public RotateAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.autoStart = true;
    }

    // Falls back to the default style attribute when bit 4 of the mask is set.
    public RotateAnimView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Not cleared on detach, so once attached, any later measure or visibility start can run.
        this.attached = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.getAutoStart()) {
            this.startAnimation();
        }

    }

    public final ValueAnimator getAnimatorSet() {
        return this.animatorSet;
    }

    public final void setAnimatorSet(ValueAnimator animatorSet) {
        this.animatorSet = animatorSet;
    }

    private final void startAnimation() {
        if (this.attached) {
            // Bottom-left pivot at x 0 and y equal to the measured height; for example, a 100x80
            // view turns about (0, 80).
            this.setPivotX(0.0F);
            this.setPivotY((float)this.getMeasuredHeight());
            ValueAnimator animator = this.animatorSet;
            if (animator != null && animator != null) {
                animator.cancel();
            }

            // Over the 1500 ms cycle, the first two holders reach 0.7 at 750 ms, and the third
            // holder's seven keyframes sit 250 ms apart: 0 until 500 ms, then -25 at 750, -5 at
            // 1000, 15 at 1250 and 0 again at 1500.
            this.animatorSet = (ValueAnimator) ObjectAnimator.ofPropertyValuesHolder((Object) this, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(StringDecryptor.decode(""), new float[]{1.0F, 0.7F, 1.0F}), PropertyValuesHolder.ofFloat(StringDecryptor.decode(""), new float[]{1.0F, 0.7F, 1.0F}), PropertyValuesHolder.ofFloat(StringDecryptor.decode(""), new float[]{0.0F, 0.0F, 0.0F, -25.0F, -5.0F, 15.0F, 0.0F})});
            if (this.animatorSet != null) {
                animator = this.animatorSet;
                if (animator != null) {
                    // -1 is ValueAnimator.INFINITE, so the cycle loops until it is ended or
                    // cancelled.
                    animator.setRepeatCount(-1);
                }

                animator = this.animatorSet;
                if (animator != null) {
                    animator.setStartDelay(500L);
                }

                animator = this.animatorSet;
                if (animator != null) {
                    animator.setDuration(1500L);
                }

                animator = this.animatorSet;
                if (animator != null) {
                    animator.start();
                }

            }
        }
    }

    private final void stopAnimation() {
        ValueAnimator animator = this.animatorSet;
        if (animator != null) {
            // end() sets each holder to its last keyframe (1.0, 1.0 and 0.0), leaving the view at
            // rest.
            animator.end();
        }

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // With autoStart false, becoming visible starts nothing, but hiding still ends any
            // running animator.
            if (this.getAutoStart()) {
                this.postDelayed((Runnable) (new Runnable() {
                    @Override
                    public final void run() {
                        RotateAnimView.startAnimationDelayed(RotateAnimView.this);
                    }
                }), 500L);
            }
        } else {
            this.stopAnimation();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator animator = this.animatorSet;
        if (animator != null) {
            // cancel() freezes the values in place instead of snapping to the last keyframe.
            animator.cancel();
        }

    }

    public RotateAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    /**
     * Lets the posted runnable call the private startAnimation.
     */
    public static final void startAnimationDelayed(RotateAnimView view) {
        view.startAnimation();
    }
}
