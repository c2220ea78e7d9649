// Stand-in for the naga ad SDK's listener of a rewarded video view (served by no registry): an AdItem told when the video
// fails, when it ends (completed or not: the reward check follows) and when the ad is closed.
package com.daltedex.ads.naga.internal;

public interface RewardListener extends AdItem {
    void onVideoError();

    void onVideoFinished(boolean completed);

    void onRewardCheck(boolean eligible);

    void closeAd();
}
