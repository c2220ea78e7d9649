// Stand-in for GDT's express ad loader (com.qq.e.ads.nativ.NativeExpressAD, no registry serves the SDK): only its adapter that hands the ad plugin's events to the app's video listener.
package com.qq.e.ads.nativ;

public class NativeExpressAD {

    public static class ADListenerAdapter {
        private final NativeExpressMediaListener mediaListener;

        public ADListenerAdapter(NativeExpressMediaListener mediaListener) {
            this.mediaListener = mediaListener;
        }
    }
}
