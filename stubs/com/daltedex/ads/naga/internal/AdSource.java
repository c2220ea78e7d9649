// Stand-in for the naga ad SDK's source of a download (served by no registry): the three its callers name.
package com.daltedex.ads.naga.internal;

public enum AdSource {
    PRIMARY, SECONDARY, TERTIARY
}
