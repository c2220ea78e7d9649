/*
 * Keeps reward-ad listeners that arrive over Binder under string keys and replays named events to
 * them. registerRewardVideoListener puts each listener in its own RemoteCallbackList inside a
 * static synchronized map. executeRewardVideoCallback hands off to dispatchRewardEvent, which
 * looks up the key's list, broadcasts to every item and calls the listener method whose event name
 * equals from. Depending on that name, the list is also removed from the map before the broadcast
 * or killed after it. Both entry points hold the instance lock, so they do not interleave on one
 * instance.
 */
package com.bytedance.sdk.openadsdk.multipro.aidl.reward;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import app.telemetry.StringDecryptor;
import com.bytedance.sdk.openadsdk.IRewardAdInteractionListener;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RewardListenerRegistry extends BaseListenerManager {
    /**
     * Volatile, so a thread that sees it non-null also sees the finished object.
     */
    private static volatile RewardListenerRegistry instance;

    /**
     * 全局Map，按key保存监听器列表
     */
    private static Map<String, RemoteCallbackList<IRewardAdInteractionListener>> listenerMap =
            Collections.synchronizedMap(new HashMap<String, RemoteCallbackList<IRewardAdInteractionListener>>());

    /**
     * Double-checked locking: the second test inside the lock stops two racing threads from each
     * building an instance.
     */
    public static RewardListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (RewardListenerRegistry.class) {
                if (instance == null) {
                    instance = new RewardListenerRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 注册激励视频广告互动监听器
     * 
     * @param key 监听器对应的键
     * @param listener 激励视频广告互动监听器
     */
    @Override
    public synchronized void registerRewardVideoListener(String key,
            IRewardAdInteractionListener listener) throws RemoteException {
        // A fresh list is made on every call and stored under the key, replacing any list stored
        // earlier. Only the latest listener registered for a key gets events.
        RemoteCallbackList<IRewardAdInteractionListener> rewardListeners =
                new RemoteCallbackList<>();

        rewardListeners.register(listener);
        listenerMap.put(key, rewardListeners);
    }

    /**
     * 执行激励视频广告互动监听器回调
     * 
     * @param key 监听器对应的键
     */
    @Override
    public void executeRewardVideoCallback(String key, String from, boolean rewardVerify,
            int rewardAmount, String rewardName) throws RemoteException {

        dispatchRewardEvent(key, from, rewardVerify, rewardAmount, rewardName);
    }

    private synchronized void dispatchRewardEvent(String key, String from, boolean rewardVerify,
            int rewardAmount, String rewardName) {
        try {
            if (listenerMap == null) {
                return;
            }
            final RemoteCallbackList<IRewardAdInteractionListener> list;
            // For one event name the list is taken out of the map, so later events under this key
            // find nothing and return early. For any other name the list stays registered.
            if (StringDecryptor.decrypt("").equals(from)) {
                list = listenerMap.remove(key);
            } else {
                list = listenerMap.get(key);
            }

            if (list == null) {
                return;
            }

            // beginBroadcast must be paired with finishBroadcast before another broadcast on this
            // list can start. The per-item catch below lets the loop reach finishBroadcast even
            // when a listener call throws.
            final int itemCount = list.beginBroadcast();

            for (int i = 0; i < itemCount; i++) {
                try {
                    IRewardAdInteractionListener listener = list.getBroadcastItem(i);
                    if (listener != null) {
                        // The event name in from selects one listener method, and the first
                        // matching comparison wins. An unknown name makes the loop call nothing.
                        if (StringDecryptor.decrypt("").equals(from)) {
                            listener.onAdShow();
                        } else if (StringDecryptor.decrypt("").equals(from)) {
                            listener.onAdClose();
                        } else if (StringDecryptor.decrypt("").equals(from)) {
                            listener.onVideoComplete();
                        } else if (StringDecryptor.decrypt("").equals(from)) {
                            listener.onVideoError();
                        } else if (StringDecryptor.decrypt("").equals(from)) {
                            listener.onAdVideoBarClick();
                        } else if (StringDecryptor.decrypt("").equals(from)) {
                            listener.onRewardVerify(rewardVerify, rewardAmount, rewardName);
                        } else if (StringDecryptor.decrypt("").equals(from)) {
                            listener.onSkippedVideo();
                        } else if (StringDecryptor.decrypt("").equals(from)) {
                            listener.onDestroy();
                        }
                    }
                } catch (final Throwable e) {
                    // A failing remote listener is logged and skipped, so the rest of the list
                    // still gets the event.
                    LogUtils2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + from
                            + StringDecryptor.decrypt(""), e);
                }
            }

            list.finishBroadcast();

            // This runs after finishBroadcast and only for one event name. Once killed, the list
            // unregisters its callbacks and refuses new registrations.
            if (StringDecryptor.decrypt("").equals(from)) {
                // 释放该回调列表
                list.kill();
            }
        } catch (final Throwable e) {
            LogUtils2.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + from
                    + StringDecryptor.decrypt(""), e);
        }

    }
}
