package com.daltedex.ads.naga.internal;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.ViewTreeObserver;

import com.daltedex.ads.naga.R;

public class EndCardPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final ExpressVideoView container;

    public EndCardPreDrawListener(final ExpressVideoView container)
    {
        this.container = container;
    }

    @Override
    public boolean onPreDraw()
    {
        if(container.ended)
        {
            if (container.getViewTreeObserver().isAlive())
            {
                container.getViewTreeObserver().removeOnPreDrawListener(this);
            }
        }

        boolean visible = ViewUtils.isAreaVisible(container.endCardContainer, 1, 1);
        if (visible)
        {
            AdEventTracker.getInstance().reportImpression(container.impressionData);

            if (container.getViewTreeObserver().isAlive())
            {
                container.getViewTreeObserver().removeOnPreDrawListener(this);
            }

            int mode = container.adData.info.ctaAnimationType;
            if (mode > 0 && mode <= 2 && !container.finished)
            {
                if (mode == 1)
                {
                    container.animator = (AnimatorSet) AnimatorInflater.loadAnimator(container.context, R.animator.__naga__cta_animation_1);
                    container.animator.setTarget(container.ctaButton2);
                    container.animator.addListener(new EndCardAnimationListener(container));
                    container.animator.start();
                }
                else
                {
                    if (container.countdownView != null)
                    {
                        container.countdownView.startAnimation(0, 10, 1000, new ProgressAnimatorListener(container));
                    }
                }
            }
        }
        return true;
    }
}
