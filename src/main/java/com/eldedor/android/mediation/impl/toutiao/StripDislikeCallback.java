/*
 * On a picked dislike reason, tells the express strip material it closed and then destroys it;
 * unlike DislikeCallback, it leaves the views in place.
 */
package com.eldedor.android.mediation.impl.toutiao;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class StripDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    final TTExpressStripMaterial material;

    StripDislikeCallback(TTExpressStripMaterial _material) {
        material = _material;
    }

    @Override
    public void onSelected(int position, String value) {
        material.onClose();
        material.destroy();
    }

    @Override
    public void onCancel() {
    }
}
