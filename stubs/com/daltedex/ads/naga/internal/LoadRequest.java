// Stand-in for the naga ad SDK's request of an image load (served by no registry): its target, options and retries.
package com.daltedex.ads.naga.internal;

public class LoadRequest {
    public boolean direct;
    public String target;
    public Object options;
    public int retryCount;
}
