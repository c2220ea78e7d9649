// Stand-in for the naga ad SDK's source of an app result (served by no registry): where the SDK learnt it.
package com.daltedex.ads.naga.internal;

public enum AdSource2 {
    DEFAULT, EXTERNAL, UNAVAILABLE
}
