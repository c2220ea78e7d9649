// Stand-in for the naga ad SDK's video of an ad item (served by no registry): its url.
package com.daltedex.ads.naga.internal;

public class VideoData {
    public String url;
}
