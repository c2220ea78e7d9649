// Stand-in for the naga ad SDK's ad style (served by no registry): how its close button shows (0: none of its own).
package com.daltedex.ads.naga.internal;

public class AdStyle {
    public int closeStyle;
}
