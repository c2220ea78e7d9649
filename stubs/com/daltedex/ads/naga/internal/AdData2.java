// Stand-in for the naga ad SDK's data of a download an ad asks for (served by no registry): its request info and the
// tracking and extra data its reports carry.
package com.daltedex.ads.naga.internal;

public class AdData2 {
    public final AdRequestInfo info;
    public final String trackingInfo;
    public final String extras;

    public AdData2(AdRequestInfo info, String trackingInfo, String extras) {
        this.info = info;
        this.trackingInfo = trackingInfo;
        this.extras = extras;
    }
}
