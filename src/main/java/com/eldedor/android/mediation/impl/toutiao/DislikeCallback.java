/*
 * When the user picks a dislike reason, empties the strip's container if it still exists, then
 * closes and destroys the material; cancelling does nothing.
 */
package com.eldedor.android.mediation.impl.toutiao;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

import java.lang.ref.WeakReference;

class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    final LifecycleStripMaterial material;
    /**
     * Weak, so the callback does not keep the container from being collected.
     */
    final WeakReference<ViewGroup> containerRef;

    DislikeCallback(LifecycleStripMaterial _material, WeakReference<ViewGroup> _containerRef) {
        material = _material;
        containerRef = _containerRef;
    }

    @Override
    public void onSelected(int position, String value) {
        ViewGroup container = containerRef.get();
        if (container != null) {
            container.removeAllViews();
        }
        material.onClose();
        material.destroy();
    }

    @Override
    public void onCancel() {
    }
}
