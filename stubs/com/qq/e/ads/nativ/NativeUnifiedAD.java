// Stand-in for GDT's unified native ad loader (com.qq.e.ads.nativ.NativeUnifiedAD), which no registry serves: its loads
// ask GDT's ad server, which the GDT SDK here lacks, so every load ends in GDT's "no ad" error (5004): no fill.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        listener.onNoAD(new AdError(NativeMediaAD.NO_AD, "no ad"));
    }
}
