// Stand-in for Pangle's full-screen draw feed ad (com.bytedance.sdk.openadsdk.TTDrawFeedAd; no registry serves the SDK).
// Pangle hands one out only when an ad loads; no ad loads here (no fill).
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;

public interface TTDrawFeedAd extends TTFeedAd {
    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setPauseIcon(Bitmap icon, int size);

    void setDrawVideoListener(DrawVideoListener listener);

    interface DrawVideoListener {
        void onClick();
    }
}
