// Stand-in for GDT's rewarded video ad (com.qq.e.ads.rewardvideo.RewardVideoAD), which no registry serves: the mediation
// only tells one apart from GDT's other ads; none is made here.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
}
