// Stand-in for the naga ad SDK's ad item (served by no registry): its id and interaction type (its parser sets them).
package com.daltedex.ads.naga.internal;

public class AdInfo {
    public String id;
    public int interactionType;
}
