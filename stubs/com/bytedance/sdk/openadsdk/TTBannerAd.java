// Stand-in for Pangle's banner ad (com.bytedance.sdk.openadsdk.TTBannerAd; no registry serves the SDK): only what the mediation's
// tracking reads of it. Pangle hands one out only when an ad loads; no ad loads here (no fill).
package com.bytedance.sdk.openadsdk;

public interface TTBannerAd {
    int getInteractionType();
}
