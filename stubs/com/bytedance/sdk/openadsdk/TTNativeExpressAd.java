// Stand-in for Pangle's express ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd), which no registry serves.
// Pangle hands one out only when an ad loads; no ad loads here (no fill), so only a caller's own ad ever shows.
// Its render, listeners and extra info are Pangle's work: here render shows nothing and no extra info is known.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import java.util.Collections;
import java.util.Map;

public interface TTNativeExpressAd {
    void showInteractionExpressAd(Activity activity);

    // How the ad acts on a click, which Pangle reads from the loaded ad; nothing renders here, so it is not known (-1).
    default int getInteractionType() {
        return -1;
    }

    default void setExpressInteractionListener(ExpressAdInteractionListener listener) {
    }

    default void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    default void render() {
    }

    // The view Pangle renders the ad into; nothing renders here, so there is none.
    default View getExpressAdView() {
        return null;
    }

    default void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    default Map<String, Object> getMediaExtraInfo() {
        return Collections.emptyMap();
    }

    default void destroy() {
    }

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
