/*
 * Tries to register the strip's dislike callback each time the container is attached to a window.
 */
package com.eldedor.android.mediation.impl.toutiao;

import android.view.View;
import android.view.ViewGroup;

class StripAttachStateListener implements View.OnAttachStateChangeListener {
    final LifecycleStripMaterial material;
    final ViewGroup container;

    StripAttachStateListener(LifecycleStripMaterial _material, ViewGroup _container) {
        material = _material;
        container = _container;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Stays registered after a false result, so the next attach retries; it is removed once
        // registration succeeds.
        if (material.registerDislikeCallback(container)) {
            container.removeOnAttachStateChangeListener(this);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
