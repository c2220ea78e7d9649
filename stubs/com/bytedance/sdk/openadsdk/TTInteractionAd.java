// Stand-in for Pangle's interstitial ad (com.bytedance.sdk.openadsdk.TTInteractionAd; no registry serves the SDK): only what the mediation's
// tracking reads of it. Pangle hands one out only when an ad loads; no ad loads here (no fill).
package com.bytedance.sdk.openadsdk;

public interface TTInteractionAd {
    int getInteractionType();
}
