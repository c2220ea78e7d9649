// Stand-in for the naga ad SDK's download formats (served by no registry): no file lists them, so every id is unknown.
package com.daltedex.ads.naga.internal;

public enum AdFormat {
    UNKNOWN;

    public static AdFormat fromId(int id) {
        return UNKNOWN;
    }
}
