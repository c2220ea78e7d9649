// Stand-in for GDT's express ad loader (com.qq.e.ads.nativ.NativeExpressAD, no registry serves the SDK): its loads ask
// GDT's ad server, which the GDT SDK here lacks, so every load ends in GDT's "no ad" error (5004): no fill; and its
// adapter that hands the ad plugin's events to the app's video listener.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD {
    private NativeExpressADListener listener;

    public NativeExpressAD(android.content.Context context, String appId, String posId, NativeExpressADListener listener) {
        this.listener = listener;
    }

    public void loadAD(int count) {
        listener.onNoAD(new AdError(NativeMediaAD.NO_AD, "no ad"));
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> ads);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }

    public static class ADListenerAdapter {
        private final NativeExpressMediaListener mediaListener;

        public ADListenerAdapter(NativeExpressMediaListener mediaListener) {
            this.mediaListener = mediaListener;
        }
    }
}
