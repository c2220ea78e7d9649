// Stand-in for the naga ad SDK's result of opening an ad's app (served by no registry): whether it is installed,
// where that was learnt, and the flag its caller handed on.
package com.daltedex.ads.naga.internal;

public class AdFileResult {
    public final boolean installed;
    public final AdSource2 source;
    public final boolean detail;

    public AdFileResult(boolean installed, AdSource2 source, boolean detail) {
        this.installed = installed;
        this.source = source;
        this.detail = detail;
    }

    /** The app is there. */
    public static AdFileResult of(boolean detail) {
        return new AdFileResult(true, AdSource2.DEFAULT, detail);
    }
}
