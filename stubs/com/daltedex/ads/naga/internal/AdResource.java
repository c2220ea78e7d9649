// Stand-in for the naga ad SDK's resource of a landing page to preload (served by no registry): its url and cache key.
package com.daltedex.ads.naga.internal;

public class AdResource {
    public String url;
    public String key;
}
