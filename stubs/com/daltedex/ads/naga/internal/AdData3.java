// Stand-in for the naga ad SDK's ad data (served by no registry): the fields the compiled code reads; the SDK's loader,
// which no file holds, fills them from its server's answer.
package com.daltedex.ads.naga.internal;

public class AdData3 {
    public int platform;
    public AdStyle style;
    public int slot;
    public AdInfo info;
    public AdRequest request;
}
