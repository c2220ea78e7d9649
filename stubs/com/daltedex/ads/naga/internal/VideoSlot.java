// Stand-in for the naga ad SDK's cover image of a video ad (served by no registry): its url and backup url.
package com.daltedex.ads.naga.internal;

public class VideoSlot {
    public String url;
    public String backupUrl;
}
