/*
 * Wraps a rendered native express ad as a strip material tied to the activity that shows it.
 * addStrip looks up the container's activity. If one is found, the material keeps a weak reference
 * to it, registers for application-wide activity callbacks and sets the SDK dislike callback; if
 * not, it adds an attach listener to the container instead. When the stored activity is destroyed,
 * the material destroys itself and unregisters. destroy detaches the view and destroys the ad,
 * leaving both null, so repeated calls do nothing and addStrip then returns false.
 */
package com.eldedor.android.mediation.impl.toutiao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.eldedor.android.mediation.impl.StripMaterialImpl;

import java.lang.ref.WeakReference;

public class LifecycleStripMaterial extends StripMaterialImpl implements Application.ActivityLifecycleCallbacks {
    private View adView;
    TTNativeExpressAd expressAd;
    private WeakReference<Activity> activityRef = null;
    private float width, height;

    LifecycleStripMaterial(TTNativeExpressAd ad, View _adView, float _width, float _height) {
        expressAd = ad;
        adView = _adView;
        width = _width;
        height = _height;
        expressAd.setExpressInteractionListener(new ExpressStripInteractionListener(this));
    }

    @Override
    public View getAdView() {
        return adView;
    }

    /**
     * Taller than wide gives 2, anything else gives 1. A 300 by 500 view gives 2, and a square
     * gives 1.
     */
    @Override
    public int getImageOrientation() {
        if (height > width) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public boolean addStrip(ViewGroup container) {
        if (adView != null && expressAd != null) {
            // If registration fails, the view is still added below, but this call sets no dislike
            // callback.
            if (!registerDislikeCallback(container)) {
                container.addOnAttachStateChangeListener(new StripAttachStateListener(this, container));
            }
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            container.addView(adView);
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        if (adView != null) {
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            adView = null;
        }
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // These callbacks fire for every activity in the app, so only the stored one triggers
        // cleanup; once that activity has been collected, nothing matches.
        if (activityRef != null && activity.equals(activityRef.get())) {
            LifecycleStripMaterial.this.destroy();
            activity.getApplication().unregisterActivityLifecycleCallbacks(LifecycleStripMaterial.this);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    /**
     * Walks up the parent chain and returns the first view whose context is itself an Activity. A
     * context that only wraps an activity is not unwrapped, and a chain with no such context gives
     * null.
     */
    private Activity findActivity(View v) {
        Context context = v.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        final ViewParent parent = v.getParent();
        if (parent instanceof View) {
            return findActivity((View) parent);
        }
        return null;
    }

    boolean registerDislikeCallback(ViewGroup container) {
        Activity activity = findActivity(container);
        if (activity == null || expressAd == null) {
            return false;
        }
        // The activity is held weakly because this callback registration lives on the application.
        activityRef = new WeakReference<>(activity);
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        // The container is also held weakly for the dislike callback.
        WeakReference<ViewGroup> containerRef = new WeakReference<>(container);
        expressAd.setDislikeCallback(activity, new DislikeCallback(this, containerRef));
        return true;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public int getMaterialType() {
        return 73;
    }
}
