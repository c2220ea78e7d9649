// Stand-in for the naga ad SDK's mode of an app download (served by no registry): which part of the SDK asked
// for it, in the order DeepLinkActivity's switch takes them.
package com.daltedex.ads.naga.internal;

public enum AdMode {
    NORMAL, PRELOAD, INSTALLED
}
