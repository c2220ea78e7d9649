// Stand-in for the naga ad SDK's ad item (served by no registry): its id, interaction type, request id and retry count (its parser sets them).
package com.daltedex.ads.naga.internal;

public class AdInfo {
    public String id;
    public int interactionType;
    public String requestId;
    public int retryCount;
}
