package com.daltedex.ads.naga.internal;

import android.view.View;

public class SkipCountdownListener implements CountdownTimer.Listener
{
    public final SplashSkipView owner;

    public SkipCountdownListener(SplashSkipView splashSkipView)
    {
        owner = splashSkipView;
    }

    @Override
    public void onTick(long remain)
    {
        owner.timeView.setText(String.valueOf(remain / 1000));
    }

    @Override
    public void onFinish()
    {
        owner.timeView.setVisibility(View.GONE);

        owner.skipBackground.setCornerRadius(AdUtils.dpToPx(5.0F, owner.context));
        owner.timeView.setBackground(owner.skipBackground);
        owner.hideContainer();
        if (owner.listener instanceof SplashItem && ((SplashItem) owner.listener).adListener != null)
        {
            ((SplashItem) owner.listener).adListener.onAdDismiss();
        }
    }
}
