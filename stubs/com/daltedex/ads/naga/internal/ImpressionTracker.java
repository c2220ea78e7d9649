// Stand-in for the naga ad SDK's tracker of a shown ad's landing page (served by no registry): it keeps the url the
// landing page resolved to.
package com.daltedex.ads.naga.internal;

public class ImpressionTracker {
    public String resolvedUrl;
}
