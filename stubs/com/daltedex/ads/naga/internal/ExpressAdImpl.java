// Stand-in for the naga ad SDK's express ad (served by no registry): its dislike callback, reached from its listener.
package com.daltedex.ads.naga.internal;

import com.daltedex.ads.naga.DislikeInteractionCallback;

public class ExpressAdImpl {
    public DislikeInteractionCallback dislikeCallback;

    public static class Listener {
        public final ExpressAdImpl owner;

        public Listener(ExpressAdImpl owner) {
            this.owner = owner;
        }

        public ExpressAdImpl getOwner() {
            return owner;
        }
    }
}
