// Stand-in for the naga ad SDK's holder of an ad web page's bridge state (served by no registry): the page's token
// (the SDK's web view, which no file holds, sets it; none here).
package com.daltedex.ads.naga.internal;

public class BridgeHolder {
    public String token;
}
