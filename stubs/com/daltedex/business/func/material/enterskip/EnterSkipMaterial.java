// Stand-in for the business SDK's enter-skip material (com.daltedex.business.func.material.enterskip.EnterSkipMaterial),
// which no registry serves: the ad shown when the app's start skips its splash. Its configuration is not
// fetched here, so it is off and has no fill.
package com.daltedex.business.func.material.enterskip;

public final class EnterSkipMaterial {
    private static final EnterSkipMaterial instance = new EnterSkipMaterial();

    private EnterSkipMaterial() {
    }

    public static EnterSkipMaterial caz() {
        return instance;
    }

    /** Whether the SDK's configuration turns this ad on: it is not fetched here, so no. */
    public boolean cay() {
        return false;
    }

    /** Whether an ad is loaded for it: never any fill here. */
    public boolean cba() {
        return false;
    }
}
