// Stand-in for Pangle's express ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd), which no registry serves.
// Pangle hands one out only when an ad loads; no ad loads here (no fill), so only a caller's own ad ever shows.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTNativeExpressAd {
    void showInteractionExpressAd(Activity activity);
}
