// Stand-in for the naga ad SDK's ad tracker (served by no registry): the one instance its callers get.
package com.daltedex.ads.naga.internal;

public class AdTracker {
    private static final AdTracker INSTANCE = new AdTracker();

    public static AdTracker getInstance() {
        return INSTANCE;
    }
}
