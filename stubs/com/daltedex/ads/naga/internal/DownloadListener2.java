// Stand-in for the naga ad SDK's base of its download listeners (com.daltedex.ads.naga.internal.DownloadListener2,
// served by no registry): the SDK's AppDownloadListener with nothing to do while idle.
package com.daltedex.ads.naga.internal;

import com.daltedex.ads.naga.AppDownloadListener;

public abstract class DownloadListener2 implements AppDownloadListener {
    @Override
    public void onIdle() {
    }
}
