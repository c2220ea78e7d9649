// Stand-in for the naga ad SDK's callback of an ad's "dislike" choice (com.daltedex.ads.naga.DislikeInteractionCallback, served by no registry).
package com.daltedex.ads.naga;

public interface DislikeInteractionCallback {
    void onSelected(int position, String value);
}
