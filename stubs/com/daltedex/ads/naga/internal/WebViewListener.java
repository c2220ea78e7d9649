// Stand-in for the naga ad SDK's listener of an ad's web page (com.daltedex.ads.naga.internal.WebViewListener, served by
// no registry): the page is ready, opens a link or its landing page, closes, shows its end card, or reports an event.
package com.daltedex.ads.naga.internal;

public interface WebViewListener {
    void onReady();

    void onOpenUrl(String url);

    void onClose();

    void onEndCard();

    void onLandingUrl(String url);

    void onEvent(String tag, String action);
}
