// Stand-in for the naga ad SDK's mark of an ad view that handles its own touches (served by no registry).
package com.daltedex.ads.naga.internal;

public interface InteractiveAdView {
}
