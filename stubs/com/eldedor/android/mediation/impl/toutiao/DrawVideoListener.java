// Stand-in for the Pangle adapter's draw click listener (com.eldedor.android.mediation.impl.toutiao.DrawVideoListener),
// declared by no file here: Pangle tells it of a click on the draw feed ad's video, which it tells the material.
package com.eldedor.android.mediation.impl.toutiao;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

class DrawVideoListener implements TTDrawFeedAd.DrawVideoListener {
    final DrawFeedMaterial material;

    DrawVideoListener(DrawFeedMaterial material) {
        this.material = material;
    }

    @Override
    public void onClick() {
        material.onClick();
    }
}
