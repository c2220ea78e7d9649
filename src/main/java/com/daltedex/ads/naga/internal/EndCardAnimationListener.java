package com.daltedex.ads.naga.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class EndCardAnimationListener extends AnimatorListenerAdapter
{
    public final ExpressVideoView container;

    public EndCardAnimationListener(ExpressVideoView container)
    {
        this.container = container;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        final int progress = container.ctaButton2 == null ? 0 : container.ctaButton2.getProgress();
        if (container.ended || container.finished || (progress < 100 && progress >= 0) || container.endCardContainer.getVisibility() == View.GONE)
        {
            container.animator.removeAllListeners();
            container.animator.cancel();
        }
        else
        {
            container.animator.setStartDelay(500);
            container.animator.start();
        }
    }
}
