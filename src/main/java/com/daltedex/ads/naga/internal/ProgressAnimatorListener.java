/*
 * On each animation repeat, stops the owner's countdown when playback has ended or stopped, when
 * the CTA progress is in 0..99, or when the end-card container is GONE. A missing button counts as
 * progress 0, which also stops it.
 */
package com.daltedex.ads.naga.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ProgressAnimatorListener extends AnimatorListenerAdapter {
    public final ExpressVideoView owner;

    public ProgressAnimatorListener(ExpressVideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);

        int progress = owner.ctaButton2 == null ? 0 : owner.ctaButton2.getProgress();

        // && binds tighter than ||, so the progress range is one of four alternative conditions.
        if (owner.ended || owner.stopped || progress < 100 && progress >= 0
                || owner.endCardContainer.getVisibility() == View.GONE) {
            owner.countdownView.stop();
        }
    }
}
