// Stand-in for the naga ad SDK's network policy of a download (served by no registry): the two its callers name.
package com.daltedex.ads.naga.internal;

public enum ConnectionType {
    UNKNOWN, ANY
}
