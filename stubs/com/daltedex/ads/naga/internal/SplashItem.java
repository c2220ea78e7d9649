// Stand-in for the naga ad SDK's splash ad (com.daltedex.ads.naga.internal.SplashItem, served by no registry): the
// splash view's listener that holds the app's ad listener, told when the splash goes away.
package com.daltedex.ads.naga.internal;

public class SplashItem {
    public AdListener adListener;

    public interface AdListener {
        void onAdDismiss();
    }
}
