// Stand-in for the naga ad SDK's callback of a reward ad's load asked by a web page (served by no registry): it tells
// the page the ad's id, or the error.
package com.daltedex.ads.naga.internal;

public class RewardLoadCallback {
    public final RewardVideoHost host;

    public RewardLoadCallback(RewardVideoHost host) {
        this.host = host;
    }

    public void onLoaded(int adId) {
        if (host != null && host.page != null) {
            host.page.dispatch("loaded", String.valueOf(adId));
        }
    }

    public void onError(int code, String message) {
        if (host != null && host.page != null) {
            host.page.dispatch("error", code + ": " + message);
        }
    }
}
