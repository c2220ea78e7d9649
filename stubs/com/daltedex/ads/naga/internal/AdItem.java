// Stand-in for the naga ad SDK's listener of an ad view's state (served by no registry): told when the view is shown and clicked.
package com.daltedex.ads.naga.internal;

public interface AdItem {
    void onShown();

    void onClicked();
}
