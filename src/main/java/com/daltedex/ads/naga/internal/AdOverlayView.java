/*
 * A relative layout that shows an ad overlay and handles its dismissal. dismiss runs at most once,
 * guarded by the dismissed flag. It reports the visibility change, starts a 500 ms
 * shrink-and-fade, hides the view, and tells the presenter through the listener. reportDismiss
 * separately notifies the close with the reward ids and reports the ad's dismiss tracking URLs.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import java.util.List;

import app.telemetry.StringDecryptor;

public class AdOverlayView extends RelativeLayout {

    public Context context;
    public AdContext adContext;
    public AdBannerConfig config;
    public List<Integer> rewardIds;

    public ActionController actionHandler;
    public AdViewListener listener;

    public boolean shown = false;
    public boolean dismissed = false;

    public AdOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void dismiss(boolean triggeredByUser) {
        // A repeated call returns early, so the visibility report and the presenter notice happen
        // once.
        if (dismissed) {
            return;
        }

        dismissed = true;
        AdEventTracker.getInstance().reportVisibilityChange(adContext, triggeredByUser);
        // Scales from full size to zero on both axes around the view's centre (0.5 relative to
        // itself).
        Animation scaleAnim = new ScaleAnimation(1.0f, 0, 1.0f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        Animation alphaAnim = new AlphaAnimation(1.0f, 0);
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(scaleAnim);
        animation.addAnimation(alphaAnim);
        animation.setDuration(500);
        // The end state is not kept after the animation; the view is hidden by setVisibility
        // instead.
        animation.setFillAfter(false);

        this.startAnimation(animation);

        setVisibility(GONE);

        if (listener != null) {
            // The listener is cast to AdViewHolder, so any other AdViewListener implementation
            // would throw ClassCastException here.
            AdViewActions.notifyDismissed(((AdViewHolder) listener).presenter);
        }
    }

    /**
     * Does nothing without a listener, and does not look at the dismissed flag.
     */
    public static void reportDismiss(AdOverlayView overlayView) {
        if (overlayView.listener != null) {
            List<Integer> ids = overlayView.rewardIds;
            AdViewHolder holder = (AdViewHolder) overlayView.listener;
            AdViewActions.notifyClosed(holder.presenter, ids);
            AdPresenter presenter = holder.presenter;
            presenter.report(presenter.adItem.info.dismissTracking, StringDecryptor.decode(""));
        }
    }

}
