// Stand-in for GDT's older native media ad loader (com.qq.e.ads.nativ.NativeMediaAD), which no registry serves: its loads
// ask GDT's ad server, which the GDT SDK here lacks, so every load ends in GDT's "no ad" error (5004): no fill.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeMediaAD {
    static final int NO_AD = 5004;

    private final NativeMediaADListener listener;

    public NativeMediaAD(Context context, String appId, String posId, NativeMediaADListener listener) {
        this.listener = listener;
    }

    public void loadAD(int count) {
        listener.onNoAD(new AdError(NO_AD, "no ad"));
    }

    public interface NativeMediaADListener {
        void onADLoaded(List<NativeMediaADData> ads);

        void onNoAD(AdError error);

        void onADError(NativeMediaADData ad, AdError error);

        void onADVideoLoaded(NativeMediaADData ad);

        void onADExposure(NativeMediaADData ad);

        void onADClicked(NativeMediaADData ad);

        void onADStatusChanged(NativeMediaADData ad);
    }
}
