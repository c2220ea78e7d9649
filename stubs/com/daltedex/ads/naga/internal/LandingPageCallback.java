// Stand-in for the naga ad SDK's callback of a landing page web view (served by no registry): the members its web view
// implements for the page's controller.
package com.daltedex.ads.naga.internal;

public interface LandingPageCallback {
    void setAdditionTracking(AdMetadata additionTracking);

    void setCanLoadUrl(boolean canLoadUrl);

    void notifyResult(boolean complete);

    void handleMessage(String message);

    boolean canHandle(String message);

    void watchDownload(String url);
}
