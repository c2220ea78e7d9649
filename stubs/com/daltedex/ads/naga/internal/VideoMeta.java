// Stand-in for the naga ad SDK's video meta of an ad item (served by no registry): its orientation (1: portrait) and cover slot.
package com.daltedex.ads.naga.internal;

public class VideoMeta {
    public int orientation;
    public VideoSlot slot;
}
