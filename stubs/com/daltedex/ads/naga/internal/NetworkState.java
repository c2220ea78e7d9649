// Stand-in for the naga ad SDK's network kinds (com.daltedex.ads.naga.internal.NetworkState, served by no registry).
package com.daltedex.ads.naga.internal;

public enum NetworkState {
    NONE, WIFI, MOBILE
}
