// Stand-in for Pangle's splash ad (com.bytedance.sdk.openadsdk.TTSplashAd; no registry serves the SDK): only what the mediation's
// tracking reads of it. Pangle hands one out only when an ad loads; no ad loads here (no fill).
package com.bytedance.sdk.openadsdk;

public interface TTSplashAd {
    int getInteractionType();

    // The view Pangle draws the splash into; no splash loads here, so there is none.
    default android.view.View getSplashView() {
        return null;
    }
}
