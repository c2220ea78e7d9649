/*
 * Holds every registered JDispatchAction in one static map keyed by action name and fans work out
 * to them. The private constructor, reached through getInstance, fills the map by creating each
 * handler class by reflection, so getInstance should run before the static methods rely on the
 * map. Incoming packets, timeouts, SDK calls and core events are routed to one named action or
 * looped over all of them. The same map also supplies the flag masks, pre-login values and version
 * lists that other code sends, built by scanning entries and matching on each action's priority.
 */
package cn.jiguang.alarm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JDispatchAction;
import cn.jiguang.internal.ActionManager;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import cn.jiguang.log.Logger2;
import cn.jiguang.bootstrap.Launcher;
import cn.jiguang.packet.PacketHeader;
import cn.jiguang.channel.ChannelManager;
import cn.jiguang.core.CoreDispatchAction;
import cn.jiguang.device3.DeviceUtils;
import app.telemetry.StringDecryptor;

/**
 * 消息动作分发器，将消息和事件分发给已注册的action
 */
public final class ActionDispatcher {
    /** 对象锁 */
    private static final Object lock = new Object();
    /** 唯一实例 */
    private static volatile ActionDispatcher instance;
    /** ActionName对应的实例的MAP */
    public static HashMap<String, JDispatchAction> actions = new HashMap<String, JDispatchAction>();

    /**
     * The instanceof check is also false for a null map, so a null map skips registration
     * entirely, including the core action. The batch is registered before the core action, and
     * registerAction never overwrites, so a batch entry with the core action's name keeps its own
     * handler.
     */
    private ActionDispatcher() {
        HashMap<String, String> hashMap = ActionManager.getActionMap();
        if (hashMap instanceof HashMap) {
            Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(hashMap.size()).toString());
            registerActions(hashMap);
            registerAction(StringDecryptor.decode(""), CoreDispatchAction.class.getCanonicalName());
        }
    }

    /**
     * Double-checked locking: the volatile field means a second thread sees either null or a fully
     * built instance, and the lock keeps the constructor, and so the registration, from running
     * twice.
     */
    public static ActionDispatcher getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ActionDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 注册一批action
     *
     * @param hashMap actionName——actionHandler
     */
    private void registerActions(HashMap<String, String> hashMap) {
        // A null or empty map only logs; the constructor still goes on to register the core
        // action.
        if (hashMap == null || hashMap.isEmpty()) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        Set<Map.Entry<String, String>> set = hashMap.entrySet();
        for (Map.Entry<String, String> item : set) {
            registerAction(item.getKey(), item.getValue());
        }
    }

    /**
     * 注册action，已注册的不覆盖
     */
    private static void registerAction(String actionName, String handler) {
        // The action name is not checked, so an empty or null name can become a map key if its
        // handler is valid.
        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(actionName).append(StringDecryptor.decode("")).append(handler).toString());
        if (TextUtils.isEmpty(handler)) {
            return;
        }
        // The first registration for a name wins; later handlers for the same name are ignored.
        if (actions.containsKey(actionName)) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        try {
            // The handler needs a public no-argument constructor; a missing class or failed
            // instantiation lands in the catch below and only logs, leaving the name unregistered.
            Object obj = Class.forName(handler).newInstance();
            if (obj instanceof JDispatchAction) {
                actions.put(actionName, (JDispatchAction) obj);
                Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(obj.getClass().getName()).toString());
            } else {
                Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
        } catch (Throwable e) {
            Logger2.warnPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(handler).append(StringDecryptor.decode("")).append(e).toString());
        }
    }

    /**
     * 使用actionName 获取协议版本号
     */
    public static String getSdkVersionOr(String actionName, String defSdkVersion) {
        // Falls back to defSdkVersion in two cases: no action is registered under the name, or the
        // action returns a null or empty version.
        JDispatchAction action = ActionDispatcher.actions.get(actionName);
        String sdkVersion = null;
        if (action != null) {
            sdkVersion = action.getSdkVersion(actionName);
            if (!TextUtils.isEmpty(sdkVersion)) {
                return sdkVersion;
            }
            Logger2.verbose(StringDecryptor.decode(""), actionName + StringDecryptor.decode("") + sdkVersion);
        } else {
            Logger2.verbose(StringDecryptor.decode(""), actionName + StringDecryptor.decode(""));
        }
        return defSdkVersion;
    }

    /**
     * 检查所有action是否允许执行（参数未使用，固定以0检查）
     */
    public static boolean checkAllActions(int type) {
        // The type argument is ignored and 0 is always passed. checkAction runs twice per entry,
        // once for the log line and once for the decision. The first action that answers false
        // makes the result false; an action that throws is logged and skipped, so it counts as
        // allowing. An empty map returns true.
        Set<Map.Entry<String, JDispatchAction>> set = actions.entrySet();
        for (Map.Entry<String, JDispatchAction> item : set) {
            JDispatchAction action = item.getValue();
            if (action != null) {
                try {
                    Logger2.debugPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(0)
                            .append(StringDecryptor.decode("")).append(item.getKey()).append(StringDecryptor.decode(""))
                            .append(action.checkAction(item.getKey(), 0)).toString());
                    if (!action.checkAction(item.getKey(), 0)) {
                        return false;
                    }
                } catch (Throwable e) {
                    Logger2.warn(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
                }
            }
        }
        return true;
    }

    /**
     * 获取指定注册优先级的action的SDK版本号
     */
    public static String getSdkVersionByRegPriority(int priority) {
        // Returns the version of the first entry whose registration priority matches, in HashMap
        // iteration order, so with two actions at one priority either may be returned; no match
        // gives "".
        Set<Map.Entry<String, JDispatchAction>> set = actions.entrySet();
        for (Map.Entry<String, JDispatchAction> item : set) {
            JDispatchAction action = item.getValue();
            if (action != null && action.getRegPriority(item.getKey()) == priority) {
                return action.getSdkVersion(item.getKey());
            }
        }
        return "";
    }

    /**
     * 调用每一个SDK分发网络消息到业务。
     *
     * @param context   上下文
     * @param header    网络包的解析头部
     * @param byteBuffer 网络原字节数组序列
     */
    public static void dispatchMessage(Context context, PacketHeader header, ByteBuffer byteBuffer) {
        // A null header is logged and dropped before any lookup.
        if (header == null) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        // A SendCache entry under header.command means the packet answers a message sent for a
        // known action, so only that action gets it, with the cached msgId.
        // HeartbeatManager2.runAction is called with the command in a Bundle even when that action
        // is no longer registered.
        ActionMessage actionMessage = SendCache.getInstance().get(header.command);
        if (actionMessage != null) {
            Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(actionMessage).toString());
            JDispatchAction action = actions.get(actionMessage.actionName);
            if (action != null) {
                action.dispatchMessage(context, actionMessage.actionName, header.minorVersion, header.majorVersion, header.command, actionMessage.msgId, byteBuffer);
            }
            Bundle bundle = new Bundle();
            bundle.putLong(StringDecryptor.decode(""), header.command);
            HeartbeatManager2.getInstance().runAction(context, StringDecryptor.decode(""), bundle);
        } else {
            // With no cached sender, every action that reports support for header.minorVersion
            // gets the packet, with -1 passed as msgId.
            Set<Map.Entry<String, JDispatchAction>> set = actions.entrySet();
            for (Map.Entry<String, JDispatchAction> item : set) {
                JDispatchAction action = item.getValue();
                if (action == null || !action.isSupportedCMD(item.getKey(), header.minorVersion)) {
                    continue;
                }
                action.dispatchMessage(context, item.getKey(), header.minorVersion, header.majorVersion, header.command,
                        -1, byteBuffer);
            }
        }
    }

    /**
     * 接收超时的消息，通知 超时的消息给到一个JDispatchAction实例继续处理
     *
     * @param context    上下文
     * @param actionName 哪个action
     * @param msgId      消息ID
     * @param level      类型码
     */
    public static void dispatchTimeOut(Context context, String actionName, long msgId, int level) {
        // Any name other than the one fixed name, including an empty one, is looked up and handed
        // to that action, with a warning if none is registered. Only the fixed name reaches the
        // switch.
        if (TextUtils.isEmpty(actionName) || !actionName.equals(StringDecryptor.decode(""))) {
            JDispatchAction action = actions.get(actionName);
            if (action != null) {
                action.dispatchTimeOutMessage(context, actionName, msgId, level);
            } else {
                Logger2.warn(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(actionName).toString());
            }
            return;
        }
        // Level 26 removes msgId from DispatchCache. Levels 30 and 32 pass the level to
        // ChannelManager.onTimerTick, and 32 then falls into default, which does nothing. Every
        // other level is ignored.
        switch (level) {
            case 26:
                DispatchCache.getInstance().removePending(msgId);
                break;
            case 30:
            case 32:
                ChannelManager.getInstance().onTimerTick(context, level);
            default:
                break;
        }
    }

    /**
     * SDK调用接口
     */
    public static void dispatchAction(Context context, String actionName, Bundle data) {
        // The Bundle is checked before the name, so a call with both missing logs only the data
        // warning.
        if (data == null) {
            Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        if (TextUtils.isEmpty(actionName)) {
            Logger2.warnPublic(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        // A name contained in a fixed string is replaced by one fixed action name, so several
        // caller-side names reach the same registered action.
        if (StringDecryptor.decode("").contains(actionName)) {
            actionName = StringDecryptor.decode("");
        }
        JDispatchAction action = actions.get(actionName);
        if (action == null) {
            Logger2.warnPublic(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(actionName).toString());
            return;
        }
        // The action gets both a single string read from the Bundle and the whole Bundle.
        action.onActionRun(context, actionName, data.getString(StringDecryptor.decode("")), data);
    }

    /**
     * 核心事件通知SDK
     *
     * @param context 上下文
     * @param cmd     动作ID
     * @param code    返回状态值
     * @param desc    描述
     */
    public final void onEvent(Context context, int cmd, int code, String desc) {
        // Every action is notified first; an exception from an action's onEvent is not caught here
        // and leaves the loop early, skipping the broadcast. Afterwards cmd 0 with code 0
        // broadcasts desc, and cmd -1 or 1 broadcasts false or true under a second action string.
        // Other cmd values, such as 19 from HeartbeatManager, send nothing.
        Set<Map.Entry<String, JDispatchAction>> set = actions.entrySet();
        for (Map.Entry<String, JDispatchAction> item : set) {
            JDispatchAction action = item.getValue();
            if (action != null) {
                action.onEvent(context, item.getKey(), cmd, code, desc);
            }
        }
        try {
            String key = StringDecryptor.decode("");
            String key1 = StringDecryptor.decode("");
            Intent intent = null;
            if (cmd == 0 && code == 0) {
                intent = new Intent(key1);
                intent.putExtra(StringDecryptor.decode(""), desc);
            } else if (cmd == -1 || cmd == 1) {
                intent = new Intent(key);
                if (cmd == -1) {
                    intent.putExtra(StringDecryptor.decode(""), false);
                } else {
                    intent.putExtra(StringDecryptor.decode(""), true);
                }
            }
            if (intent != null) {
                // The category and the package are both set to the app's own package name, so only
                // receivers in this app match the broadcast.
                String packgName = context.getPackageName();
                intent.addCategory(packgName);
                intent.setPackage(packgName);
                DeviceUtils.sendBroadcastSafely(context, intent);
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
        }
    }

    /**
     * 获取登录byte
     */
    public static byte getBeforeLoginByte(Context context) {
        // Each action is asked through beforLogin with code 23; the first answer that is a Byte,
        // in HashMap order, is returned, and 0 if none is.
        Set<Map.Entry<String, JDispatchAction>> set = actions.entrySet();
        byte result = 0;
        for (Map.Entry<String, JDispatchAction> item : set) {
            JDispatchAction action = item.getValue();
            if (action != null) {
                Object obj = action.beforLogin(context, item.getKey(), 23, StringDecryptor.decode(""));
                if (obj instanceof Byte) {
                    result = (byte) obj;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 获取登录string
     */
    public static String getBeforeLoginString(Context context) {
        // Same scan as getBeforeLoginByte, but it keeps the first String answer and defaults to
        // "".
        Set<Map.Entry<String, JDispatchAction>> set = actions.entrySet();
        String result = "";
        for (Map.Entry<String, JDispatchAction> item : set) {
            JDispatchAction action = item.getValue();
            if (action != null) {
                Object obj = action.beforLogin(context, item.getKey(), 23, StringDecryptor.decode(""));
                if (obj instanceof String) {
                    result = (String) obj;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 获取全部注册命令码（SDK核心事件）
     */
    public static short getRegFlags() {
        // The flags of all actions are ORed together, so an action returning 0x01 and another 0x04
        // give 0x05; an empty map gives 0.
        Set<Map.Entry<String, JDispatchAction>> set = actions.entrySet();
        short flags = 0;
        for (Map.Entry<String, JDispatchAction> item : set) {
            JDispatchAction action = item.getValue();
            if (action != null) {
                short flag = action.getRegFlag(item.getKey());
                if(flag != 0){
                    flags |= flag;
                }
            }
        }
        return flags;
    }

    /**
     * 获取全部登录命令码（SDK核心事件）
     */
    public static short getLoginFlags() {
        // Same OR merge as getRegFlags, over login flags instead.
        Set<Map.Entry<String, JDispatchAction>> set = actions.entrySet();
        short flags = 0;
        for (Map.Entry<String, JDispatchAction> item : set) {
            JDispatchAction action = item.getValue();
            if (action != null) {
                short flag = action.getLoginFlag(item.getKey());
                if(flag != 0){
                    flags |= flag;
                }
            }
        }
        return flags;
    }

    /**
     * 构建注册列表
     */
    public static String buildRegList() {
        // The highest registration priority sets the number of slots, but max starts at 3, so
        // there are at least four slots (0 to 3). Entries are not null-checked here, so every
        // value must be non-null.
        Set<Map.Entry<String, JDispatchAction>> set = actions.entrySet();
        short max = 3;
        for (Map.Entry<String, JDispatchAction> item : set) {
            JDispatchAction action = item.getValue();
            int tmpPar = action.getRegPriority(item.getKey());
            if(max < tmpPar){
                max = (short) tmpPar;
            }
        }
        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(max).toString());
        int priority = 0;
        String register = "";
        // Each slot gets the version of the first action at that priority, or nothing, then a
        // separator; slot 3 always holds Launcher.sdkVersionName. Example: actions at priorities 0
        // and 1 with versions A and B give A, B, empty, core, each followed by a separator.
        while (priority <= max) {
            // 优先级3固定为核心SDK自身的版本
            if (priority == 3) {
                register += Launcher.sdkVersionName;
            } else {
                for (Map.Entry<String, JDispatchAction> item : set) {
                    JDispatchAction action = item.getValue();
                    if (action.getRegPriority(item.getKey()) == priority) {
                        register += action.getSdkVersion(item.getKey());
                        break;
                    }
                }
            }
            register += StringDecryptor.decode("");
            priority++;
        }
        // Removes the last character, the separator added after the final slot; max is never below
        // 3, so the string is never empty here.
        register = register.substring(0, register.length() - 1);
        return register;
    }

    /**
     * 构建日志列表
     */
    public static String buildLogList() {
        // Slot 0 is always the core version code. Later slots run from priority 1 up to the
        // highest log priority, and each holds the version code of the first action at that
        // priority, or stays empty.
        Set<Map.Entry<String, JDispatchAction>> set = actions.entrySet();
        int priority = 1;
        String register = parseVersionCode(Launcher.sdkVersionName) + StringDecryptor.decode("");
        // max starts at 0, so if no action has a log priority of 1 or more the loop is skipped and
        // the string is just the core code and its separator.
        short max = 0;
        for (Map.Entry<String, JDispatchAction> item : set) {
            JDispatchAction action = item.getValue();
            int tmpPar = action.getLogPriority(item.getKey());
            if(max < tmpPar){
                max = (short) tmpPar;
            }
        }
        Logger2.debug(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(max).toString());
        while (priority <= max) {
            for (Map.Entry<String, JDispatchAction> item : set) {
                JDispatchAction action = item.getValue();
                if (action.getLogPriority(item.getKey()) == priority) {
                    register += parseVersionCode(action.getSdkVersion(item.getKey()));
                    break;
                }
            }
            register += StringDecryptor.decode("");
            priority++;
        }
        // Removes the last character, which drops the separator after the final slot; with no
        // later slots only the core version code remains.
        register = register.substring(0, register.length() - 1);
        return register;
    }

    /**
     * 解析版本号字符串
     *
     * @param sdkVersionName SDK版本号名称
     * @return 返回版本号Code
     */
    private static int parseVersionCode(final String sdkVersionName) {
        // Null or empty gives 0. Otherwise the first three parts after splitting are packed as
        // major<<16 plus minor<<8 plus revision, so 3, 1 and 2 give 196608 + 256 + 2 = 196866.
        // Fewer than three parts or a non-numeric part throws, and a part above 255 runs into the
        // bits of the part to its left.
        if (TextUtils.isEmpty(sdkVersionName)) {
            return 0;
        }
        String[] versions = sdkVersionName.split(StringDecryptor.decode(""));
        // 主版本号
        int majorVersion = Integer.parseInt(versions[0]);
        // 次版本号
        int minorVersion = Integer.parseInt(versions[1]);
        // 修订版本号
        int revisionVersion = Integer.parseInt(versions[2]);
        return ((majorVersion << 16) + (minorVersion << 8) + revisionVersion);
    }

}
