// Stand-in for Pangle's rewarded video ad (com.bytedance.sdk.openadsdk.TTRewardVideoAd; no registry serves the SDK).
// Pangle hands one out only when an ad loads; no ad loads here (no fill), so nothing is ever shown or rewarded.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTRewardVideoAd {
    int getInteractionType();

    Map<String, Object> getMediaExtraInfo();
}
