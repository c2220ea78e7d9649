// Stand-in for the naga ad SDK's callback of a landing page's resolve (served by no registry): the tracker and the ad item.
package com.daltedex.ads.naga.internal;

public class ImpressionCallback implements WebCache.CacheCallback {
    public final ImpressionTracker tracker;
    public final AdInfo ad;

    public ImpressionCallback(ImpressionTracker tracker, AdInfo ad) {
        this.tracker = tracker;
        this.ad = ad;
    }
}
