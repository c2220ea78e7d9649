package app.telemetry;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class PulseAnimationBuilder {

    private View target;

    private long duration = 100;
    private long startDelay = 1200;

    private float maxScale = 1.00f;
    private float minScale = 0.80f;

    private PulseAnimationBuilder(View target) {
        this.target = target;
    }

    public static PulseAnimationBuilder create(View target) {
        return new PulseAnimationBuilder(target);
    }

    public PulseAnimationBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public PulseAnimationBuilder setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public PulseAnimationBuilder setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        return this;
    }

    public PulseAnimationBuilder setMinScale(float minScale) {
        this.minScale = minScale;
        return this;
    }

    public AnimatorSet build() {
        final PropertyValuesHolder upX = PropertyValuesHolder.ofFloat(StringDecryptor.decode("FgYAWABg"), maxScale, minScale);
        final PropertyValuesHolder upY = PropertyValuesHolder.ofFloat(StringDecryptor.decode("FgYAWABh"), maxScale, minScale);
        final PropertyValuesHolder downX = PropertyValuesHolder.ofFloat(StringDecryptor.decode("FgYAWABg"), minScale, maxScale);
        final PropertyValuesHolder downY = PropertyValuesHolder.ofFloat(StringDecryptor.decode("FgYAWABh"), minScale, maxScale);

        ObjectAnimator animatorUp = ObjectAnimator.ofPropertyValuesHolder(target, upX, upY);
        animatorUp.setStartDelay(startDelay);
        animatorUp.setDuration(duration);
        animatorUp.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator animatorDown = ObjectAnimator.ofPropertyValuesHolder(target, downX, downY);
        animatorDown.setDuration(duration);
        animatorDown.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorUp, animatorDown);
        animatorSet.addListener(new Animator.AnimatorListener() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            // restart the finished set so the pulse loops, unless it was cancelled
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    animation.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
        return animatorSet;
    }
}
