// Stand-in for the naga ad SDK's metadata of an ad's download (served by no registry): the url of the page it came from;
// its other fields come with the SDK's core, which no file holds.
package com.daltedex.ads.naga.internal;

public class CacheMetadata {
    public String referrer;

    public CacheMetadata() {
    }

    public CacheMetadata(String referrer) {
        this.referrer = referrer;
    }
}
