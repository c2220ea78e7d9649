package cn.jiguang.alarm;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.action2.CoreEvents;
import cn.jiguang.api.JDispatchAction;
import cn.jiguang.appinfo.ComponentChecker;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.packet.PacketBuilder;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;

import java.util.HashMap;
import java.util.Map;

import static app.telemetry.StringDecryptor.decode;

/**
 * 动作缓存
 */
public final class DispatchCache {

    private Map<Long, String> pendingActions = new HashMap();
    private static final Object instanceLock = new Object();
    private static volatile DispatchCache instance;
    //单例
    public static DispatchCache getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new DispatchCache();
                }
            }
        }
        return instance;
    }

    public DispatchCache() {
    }

    /**
     * 缓存判断：版本与已保存的不同时返回该版本，否则返回空串
     */
    private static String selectSdkVersion(Context context, String action, String sdkVersion) {
        String savedVersion = (String) SpHelper.getValue(context, PrefEntry.stringWithSuffix(action));
        if (!TextUtils.isEmpty(sdkVersion) && !sdkVersion.equals(savedVersion)) {
            return sdkVersion;
        }
        Logger2.verbose(decode(""), new StringBuilder(decode("")).append(action).append(decode("")).append(TextUtils.isEmpty(sdkVersion) ? decode("") : sdkVersion).toString());
        return "";
    }

    public final void removePending(long sequence) {
        Logger2.debug(decode(""), new StringBuilder(decode("")).append(sequence).toString());
        this.pendingActions.remove(Long.valueOf(sequence));
    }

    /**
     * 移除该序号对应的待处理动作，并保存其SDK版本
     */
    public final void handleAck(long sequence, int code) {
        String action = (String) this.pendingActions.remove(Long.valueOf(sequence));
        if (TextUtils.isEmpty(action)) {
            Logger2.debug(decode(""), new StringBuilder(decode("")).append(sequence).toString());
            return;
        }
        Logger2.debug(decode(""), new StringBuilder(decode("")).append(sequence).append(decode("")).append(action).append(decode("")).append(code).toString());
        String version = ActionDispatcher.getInstance().getSdkVersionOr(action, "");
        if (!TextUtils.isEmpty(version)) {
            SpHelper.putValues(JConstants.getAppContext(null), PrefEntry.stringWithSuffix(action).withValue(version));
        } else {
            Logger2.debug(decode(""), new StringBuilder(decode("")).append(action).toString());
        }
    }

    /**
     * 创建request包发送
     */
    public final void sendAll(Context context) {
        if (context == null) {
            Logger2.warn(decode(""), decode(""));
            return;
        }
        HashMap<String, JDispatchAction> hashMap = ActionDispatcher.actions;
        if (hashMap == null || hashMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, JDispatchAction> entry : hashMap.entrySet()) {
            JDispatchAction jDispatchAction = (JDispatchAction) entry.getValue();
            if (jDispatchAction != null) {
                String action = (String) entry.getKey();
                String sdkVersion = selectSdkVersion(context, action, jDispatchAction.getSdkVersion(action));
                if (!TextUtils.isEmpty(sdkVersion)) {
                    short userCtrlProperty = jDispatchAction.getUserCtrlProperty(action);
                    Logger2.debug(decode(""), new StringBuilder(decode("")).append(action).append(decode("")).append(userCtrlProperty).append(decode("")).append(sdkVersion).toString());
                    long sequence = SendCache.nextSequence();
                    CoreEvents.reportPayload(context, decode(""), 26, 0, sequence, 10000L, PacketBuilder.buildAckPacket(userCtrlProperty, (short) 1, sdkVersion));
                    this.pendingActions.put(Long.valueOf(sequence), action);
                }
            }
        }
    }

    /**
     * 移除该序号对应的动作，并保存其SDK版本
     */
    public final void handleTimeout(Context context, long sequence) {
        String action = (String) this.pendingActions.remove(Long.valueOf(sequence));
        if (!TextUtils.isEmpty(action)) {
            Logger2.debug(decode(""), new StringBuilder(decode("")).append(sequence).append(decode("")).append(action).toString());
            String version = ActionDispatcher.getInstance().getSdkVersionOr(action, "");
            if (!TextUtils.isEmpty(version)) {
                SpHelper.putValues(context, PrefEntry.stringWithSuffix(action).withValue(version));
            } else {
                Logger2.debug(decode(""), new StringBuilder(decode("")).append(action).toString());
            }
        } else {
            Logger2.debug(decode(""), new StringBuilder(decode("")).append(sequence).toString());
        }
        Map<Long, String> map = this.pendingActions;
        if (map != null && map.isEmpty() && !ComponentChecker.getInstance().hasEither()) {
            CacheEntry.getInstance().save(context, decode(""), null);
        }
    }

    /**
     * 判断缓存
     */
    public final boolean hasPending(Context context) {
        if (context == null) {
            Logger2.errorPublic(decode(""), decode(""));
            return false;
        }
        HashMap<String, JDispatchAction> hashMap = ActionDispatcher.actions;
        if (hashMap == null || hashMap.isEmpty()) {
            return false;
        }
        for (Map.Entry<String, JDispatchAction> entry : hashMap.entrySet()) {
            JDispatchAction jDispatchAction = (JDispatchAction) entry.getValue();
            if (jDispatchAction != null && !TextUtils.isEmpty(selectSdkVersion(context, (String) entry.getKey(), jDispatchAction.getSdkVersion((String) entry.getKey())))) {
                return true;
            }
        }
        return false;
    }
}
