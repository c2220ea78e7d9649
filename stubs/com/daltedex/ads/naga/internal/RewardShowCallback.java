// Stand-in for the naga ad SDK's callback of a reward ad's show asked by a web page (served by no registry): it tells
// the page whether the reward was granted.
package com.daltedex.ads.naga.internal;

public class RewardShowCallback {
    public final RewardVideoHost host;

    public RewardShowCallback(RewardVideoHost host) {
        this.host = host;
    }

    public void onResult(boolean rewarded, String message) {
        if (host != null && host.page != null) {
            host.page.dispatch(rewarded ? "rewarded" : "not_rewarded", message);
        }
    }
}
