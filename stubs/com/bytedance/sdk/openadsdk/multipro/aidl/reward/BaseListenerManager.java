// Stand-in for Pangle's multi-process listener manager base (its IListenerManager binder, no registry serves the SDK):
// the reward-video members a registry implements.
package com.bytedance.sdk.openadsdk.multipro.aidl.reward;

import android.os.RemoteException;

import com.bytedance.sdk.openadsdk.IRewardAdInteractionListener;

public abstract class BaseListenerManager {
    public abstract void registerRewardVideoListener(String key, IRewardAdInteractionListener listener)
            throws RemoteException;

    public abstract void executeRewardVideoCallback(String key, String from, boolean rewardVerify, int rewardAmount,
            String rewardName) throws RemoteException;
}
