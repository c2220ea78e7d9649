// Stand-in for Pangle's native ad (com.bytedance.sdk.openadsdk.TTNativeAd; no registry serves the SDK): what a caller reads
// of a loaded ad and how it binds its views. Pangle hands one out only when an ad loads; no ad loads here (no fill).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

public interface TTNativeAd {
    String getTitle();

    String getDescription();

    String getButtonText();

    String getSource();

    TTImage getIcon();

    TTImage getVideoCoverImage();

    List<TTImage> getImageList();

    int getInteractionType();

    int getImageMode();

    Bitmap getAdLogo();

    Map<String, Object> getMediaExtraInfo();

    void setActivityForDownloadApp(Activity activity);

    void setDownloadListener(TTAppDownloadListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
