// Stand-in for the naga ad SDK's listener of an ad view's end card (com.daltedex.ads.naga.internal.EndCardListener,
// served by no registry): told when an ad view's end card comes.
package com.daltedex.ads.naga.internal;

public interface EndCardListener {
    void onEndCard();
}
