package app.telemetry;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import java.util.Arrays;

public final class AnimationHelper {

    /**
     * 抖动动画
     *
     * @param view 控件
     */
    public static final void shake(View view) {
        Preconditions2.checkNotNullParameter(view, StringDecryptor.decode(""));
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f);
        animator.start();
    }

    /**
     * 启动脉冲动画
     *
     * @param view         目标视图
     * @param scaleValues  缩放值数组
     * @param startDelay   初始延迟
     * @param duration     单次动画持续时间
     * @param loopDelay    循环延迟
     */
    public static Animator startPulseAnimation(View view, float[] scaleValues, long startDelay, long duration, long loopDelay, int mask, Object obj) {
        if ((mask & 1) != 0) {
            scaleValues = new float[]{1.0F, 0.8F, 1.0F};
        }
        if ((mask & 2) != 0) {
            startDelay = 400;
        }
        if ((mask & 4) != 0) {
            duration = 800;
        }
        if ((mask & 8) != 0) {
            loopDelay = 3000;
        }
        return startPulseAnimation(view, scaleValues, startDelay, duration, loopDelay);
    }

    // The Kotlin call form startPulseAnimation(view), with the default scale, delays and duration.
    public static Animator startPulseAnimation(View view) {
        return startPulseAnimation(view, null, 0, 0, 0, 15, null);
    }

    public static final Animator startPulseAnimation(View view, float[] scaleValues, long startDelay, long duration, long loopDelay) {
        Preconditions2.checkNotNullParameter(view, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(scaleValues, StringDecryptor.decode(""));
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.SCALE_X, Arrays.copyOf(scaleValues, scaleValues.length)), PropertyValuesHolder.ofFloat(View.SCALE_Y, Arrays.copyOf(scaleValues, scaleValues.length))});
        Preconditions2.checkNotNull(pulse, StringDecryptor.decode(""));
        pulse.setStartDelay(startDelay);
        pulse.setDuration(duration);
        pulse.start();
        pulse.addListener(new Animator.AnimatorListener() {
            private boolean cancelled;

            @Override
            public void onAnimationEnd(Animator animator) {
                Preconditions2.checkNotNullParameter(animator, StringDecryptor.decode(""));
                if (cancelled) {
                    return;
                }
                ObjectAnimator objectAnimator = pulse;
                Preconditions2.checkNotNull(objectAnimator, StringDecryptor.decode(""));
                objectAnimator.setStartDelay(loopDelay);
                pulse.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Preconditions2.checkNotNullParameter(animator, StringDecryptor.decode(""));
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Preconditions2.checkNotNullParameter(animator, StringDecryptor.decode(""));
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Preconditions2.checkNotNullParameter(animator, StringDecryptor.decode(""));
                cancelled = false;
            }
        });
        return pulse;
    }
}
