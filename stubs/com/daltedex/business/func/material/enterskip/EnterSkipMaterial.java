// Stand-in for the business SDK's enter-skip material (com.daltedex.business.func.material.enterskip.EnterSkipMaterial),
// which no registry serves: the ad shown when the app's start skips its splash. The app only asks for the instance.
package com.daltedex.business.func.material.enterskip;

public final class EnterSkipMaterial {
    private static final EnterSkipMaterial instance = new EnterSkipMaterial();

    private EnterSkipMaterial() {
    }

    public static EnterSkipMaterial caz() {
        return instance;
    }
}
