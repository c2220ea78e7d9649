// Stand-in for the naga ad SDK's ways an ad opens an app (served by no registry): the one its callers name.
package com.daltedex.ads.naga.internal;

public enum LaunchType {
    SCHEME
}
