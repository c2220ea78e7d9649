// Stand-in for the naga ad SDK's listener of a rewarded video view (served by no registry): an AdItem told when the video fails.
package com.daltedex.ads.naga.internal;

public interface RewardListener extends AdItem {
    void onVideoError();
}
