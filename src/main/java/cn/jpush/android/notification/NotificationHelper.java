/*
 * Chooses the notification channel a notification will use and registers it with the system when
 * it does not exist yet. applyToBuilder and applyToNotification wrap the caller's channel id,
 * name, priority, flags and sound name in a NotificationParams, let resolveChannel rewrite it in
 * place, then pass it to NotificationHelper2. resolveChannel either adopts an existing system
 * channel as it is, or normalizes priority, flags and sound, derives a channel id from them and
 * creates the channel through createOrUpdateChannel. After resolveChannel, priority is always the
 * legacy value derived from importance.
 */
package cn.jpush.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.util.AppUtils;

import java.util.Locale;

import app.telemetry.StringDecryptor;

/**
 * 统一处理 NotificationChannel 的相关逻辑，包括创建、解析、应用到通知
 */
public class NotificationHelper {

    /**
     * notification.priority 转 importance
     */
    private static int convertImportance(int priority) {
        // Priority 1 and 2 give importance 4, -2 gives 1, -1 gives 2, and every other value,
        // including 0 and out-of-range ones such as 5, gives 3.
        switch (priority) {
            case 1:
            case 2:
                return 4; // IMPORTANCE_HIGH

            case -2:
                return 1; // IMPORTANCE_MIN

            case -1:
                return 2; // IMPORTANCE_LOW

            default:
                return 3; // IMPORTANCE_DEFAULT
        }
    }

    /**
     * 解析 Channel 的名字
     */
    private static String resolveChannelName(Context context, int notificationPriority) {

        // 先根据优先级确定资源名前缀
        String baseResourceName;
        switch (notificationPriority) {
            case -2:
                baseResourceName = StringDecryptor.decode("");
                break;
            case 1:
            case 2:
                baseResourceName = StringDecryptor.decode("");
                break;
            case -1:
                baseResourceName = StringDecryptor.decode("");
                break;
            default:
                baseResourceName = StringDecryptor.decode("");
                break;
        }

        String channelName = "";
        try {
            // 第一步：尝试通过资源名称获取（支持国际化）
            String resourceName = StringDecryptor.decode("") + baseResourceName.toLowerCase();
            // getIdentifier returns 0 when the app has no resource of that name and type, and that
            // is the only case that skips reading the string; any exception is just logged,
            // leaving channelName empty so the locale fallback below runs.
            int resId = context.getResources().getIdentifier(resourceName, StringDecryptor.decode(""), context.getPackageName());
            if (resId != 0) {
                channelName = context.getResources().getString(resId);
                Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + channelName + StringDecryptor.decode("") + resourceName);
            } else {
                Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + resourceName);
            }
        } catch (Throwable e) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }

        if (!TextUtils.isEmpty(channelName)) {
            return channelName;
        }

        // 第二步：如果资源获取失败，根据语言给出默认名称
        Locale locale = Locale.getDefault();
        boolean languageMatched;
        try {
            // If reading the locale throws, languageMatched is forced true, so the first name of
            // each pair below is used; the four priority buckets match those used for
            // baseResourceName.
            languageMatched = locale.getLanguage().contains(StringDecryptor.decode(""));
        } catch (Throwable e) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            languageMatched = true;
        }

        // 根据优先级和语言选择默认名称
        switch (notificationPriority) {
            case -2:
                return languageMatched ? StringDecryptor.decode("") :
                        StringDecryptor.decode("");
            case 1:
            case 2:
                return languageMatched ? StringDecryptor.decode("") :
                        StringDecryptor.decode("");
            case -1:
                return languageMatched ? StringDecryptor.decode("") :
                        StringDecryptor.decode("");
            default:
                return languageMatched ? StringDecryptor.decode("") :
                        StringDecryptor.decode("");
        }
    }

    /**
     * 创建一个 Channel
     *
     * @param notificationPriority notification.priority 字段
     * @param flags notification.flags 字段
     * @return channelId，创建失败时为空字符串
     */
    private static String createChannelForLevel(Context context, int notificationPriority, int flags) {
        // Priority -1 with flags 0 gives importance 2, so the id is the decoded prefix, 2, the
        // decoded separator and 0, built the same way as buildChannelId does without a sound.
        int importance = convertImportance(notificationPriority);

        String channelId = StringDecryptor.decode("") + importance + StringDecryptor.decode("") + flags;
        String channelName = resolveChannelName(context, notificationPriority);

        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + channelId + StringDecryptor.decode("") + channelName);

        // No sound Uri is passed, so a newly built channel keeps its default sound only when flags
        // has the DEFAULT_SOUND bit; an empty id comes back when creation fails, including below
        // Android O.
        boolean success = createOrUpdateChannel(context, channelId, channelName, importance,
                flags, null);
        return success ? channelId : "";
    }

    /**
     * 根据 importance、flags 生成 ChannelId，有 sound 时再加上 soundPath。
     */
    private static String buildChannelId(NotificationParams params) {
        // The sound path is appended only when a sound Uri was resolved, so two channels with the
        // same importance and flags but different custom sounds get distinct ids.
        String id = StringDecryptor.decode("") + params.importance + StringDecryptor.decode("") + params.flags;
        if (null != params.sound) {
            id += StringDecryptor.decode("") + params.soundPath;
        }
        return id;
    }

    /**
     * 创建默认的 Channel
     */
    public static void createDefaultChannels(Context c) {
        // The first call gives a low-importance channel with no sound, lights or vibration
        // (importance 2, flags 0); the second gives a default-importance one with all three
        // default bits (importance 3, flags 7). Return values are ignored.
        createChannelForLevel(c, -1, 0);
        createChannelForLevel(c, 0, 0x07);
    }

    /**
     * 解析 channel 参数，并应用到 builder
     */
    public static void applyToBuilder(Context context, Notification.Builder builder, String channelId,
                                      CharSequence channelName, int priority, int flags, String soundName) {
        // resolveChannel must run first: it fills importance, sound, the final channel id and
        // resolved, which the constructor leaves at 0, null and false.
        NotificationParams params = new NotificationParams(channelId, channelName, priority, flags, soundName);
        resolveChannel(context, params);
        NotificationHelper2.applyChannelAndDefaults(context, builder, params);
    }

    /**
     * 解析 channel 参数，并应用到 notification
     */
    public static void applyToNotification(Context context, Notification notification,
                                           String channelId, CharSequence channelName,
                                           int priority, int flags, String soundName) {
        NotificationParams params = new NotificationParams(channelId, channelName, priority, flags, soundName);
        resolveChannel(context, params);
        NotificationHelper2.applyLegacyOptions(notification, params);
    }

    /**
     * 解析 Channel 的详细参数，如果没有，则创建；并输出用于构建 Notification 的参数
     */
    public static void resolveChannel(Context c, NotificationParams p) {

        // 勿扰时清空 channelId、flags 和 soundPath
        if (NotificationHelper2.isInDoNotDisturb(c)) {
            // The caller's id is dropped without a lookup and processing continues below; with
            // flags 0 and no sound path, a priority of 0 or more then falls to -1, giving
            // importance 2.
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            p.channelId = "";
            p.flags = 0x00;
            p.soundPath = null;
        }
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 当处于 O 及以上的系统
                NotificationChannel ch = getChannel(c, p.channelId);
                if (ch != null) {
                    p.channelId = ch.getId();

                    // 一但确定已经存在了 Channel，那原有的参数不再使用了
                    p.channelName = ch.getName();
                    p.importance = ch.getImportance();
                    p.priority = toLegacyImportance(p.importance);
                    p.sound = ch.getSound();
                    if (p.sound != null) {
                        p.soundPath = p.sound.getPath();
                    }
                    p.resolved = true;
                    return;
                }
            }
        }

        // 下面是在找不到 channel 的时候进行的处理：
        // 如果优先级为 -2/-1，就把 flags、soundName 修正为 0；
        // 如果 >= 0，但是 flags=0 且 soundName 为空，则优先级为 -1
        if (p.priority == -2 || p.priority == -1) {
            p.flags = 0x00;
            p.soundPath = null;
        }
        else if (p.priority >=0) {
            if ((p.flags == 0) && TextUtils.isEmpty(p.soundPath)) {
                p.priority = -1;
            }
        }
        // Only the DEFAULT_SOUND, DEFAULT_VIBRATE and DEFAULT_LIGHTS bits (1, 2, 4) survive, so
        // DEFAULT_ALL (-1) becomes 7; priority 2 folds into 1, which maps to the same importance
        // 4.
        p.flags &= 0x07;
        if (p.priority == 2) {
            p.priority = 1;
        }

        // 根据 priority 生成 importance，在 O 及其以上用于创建 channel
        p.importance = convertImportance(p.priority);
        // Round-tripping turns an out-of-range priority into a standard one, for example 5 becomes
        // importance 3 and then 0 (PRIORITY_DEFAULT).
        p.priority = toLegacyImportance(p.importance);
        // With a resolved Uri the DEFAULT_SOUND bit (1) is cleared below, so flags 7 become 6;
        // without one, soundPath is cleared so it cannot reach the channel id.
        p.sound = NotificationHelper2.getResourceUri(c, p.soundPath);

        // 有 sound 时，去掉 flags 中的 DEFAULT_SOUND
        if (p.sound != null) {
            p.flags &= ~Notification.DEFAULT_SOUND;
        } else {
            p.soundPath = null;
        }

        // 要创建 Channel 的话，channelId 就不能空了
        if (TextUtils.isEmpty(p.channelId)) {
            // A caller-supplied id already missed the lookup above and goes straight to creation;
            // a derived id is looked up first, and when it exists only its id and name are taken,
            // while the normalized importance, priority, flags and sound stay in p.
            p.channelId = buildChannelId(p);

            // 根据刚生成的 channelId 查是否存在，不存在则再创建，这样可以防止重复创建
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel ch = getChannel(c, p.channelId);
                if (ch != null) {
                    p.channelId = ch.getId();
                    p.channelName = ch.getName();
                    p.resolved = true;
                    return;
                }
            }
        }

        // channelName 为空时，按优先级取默认名称
        if (TextUtils.isEmpty(p.channelName)) {
            p.channelName = resolveChannelName(c, p.priority);
        }

        // 根据 p 创建 Channel，结果记录在 resolved 中
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + p.channelId + StringDecryptor.decode("") + p.channelName + StringDecryptor.decode("") + p.sound);
        // resolved is false whenever registration fails, which includes every device below Android
        // O and apps targeting below API 26.
        p.resolved = createOrUpdateChannel(c, p.channelId, p.channelName, p.importance, p.flags, p.sound);
    }

    /**
     * 创建或更新 Channel
     */
    private static boolean createOrUpdateChannel(Context c, String channelId, CharSequence channelName, int importance, int flags, Uri sound) {
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O) || (c.getApplicationInfo().targetSdkVersion < 26)) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }

        try {
            NotificationManager manager = (NotificationManager) c.getSystemService(StringDecryptor.decode(""));
            if (manager == null) {
                Logger.ee(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            }

            Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + channelId);

            // 先更新（系统支持的最小接口为 API 26）
            try {
                // An existing channel only gets its name updated and re-registered; the
                // importance, flags and sound passed in are not applied. If this lookup throws,
                // the error is logged and a new channel object with the same id is built below.
                NotificationChannel ch = manager.getNotificationChannel(channelId);
                if (ch != null) {
                    ch.setName(channelName);
                    manager.createNotificationChannel(ch);
                    return true;
                }
            } catch (Throwable e) {
                Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            }

            // 创建
            NotificationChannel ch = new NotificationChannel(channelId, channelName, importance);
            // Group failures are caught here, so the channel is still created, only without a
            // group; below API 28 there is no group query, so the group, named after the app
            // label, is created on every call.
            try {
                // 创建分组（系统支持的最小接口为 API 26）
                boolean createGroup = true;
                if (Build.VERSION.SDK_INT >= 28) {
                    NotificationChannelGroup group = manager.getNotificationChannelGroup(StringDecryptor.decode(""));
                    createGroup = (group == null);
                }

                if (createGroup) {
                    manager.createNotificationChannelGroup(new NotificationChannelGroup(StringDecryptor.decode(""), AppUtils.getAppLabel(c)));
                }

                // 设置分组
                ch.setGroup(StringDecryptor.decode(""));
            } catch (Throwable e) {
                // 这里出问题，不影响后面的继续运行
                Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            }

            // 设置 lights 和 vibrate（系统支持的最小接口为 API 26）
            try {
                // Lights follow DEFAULT_LIGHTS (4) and vibration follows DEFAULT_VIBRATE (2);
                // flags 6 enable both and flags 1 enable neither.
                ch.enableLights((0 != (flags & Notification.DEFAULT_LIGHTS)) ? true : false);
            } catch (Throwable e) {
                Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
            }
            try {
                ch.enableVibration((0 != (flags & Notification.DEFAULT_VIBRATE)) ? true : false);
            } catch (Throwable e) {
                Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
            }
            try {
                // A resolved Uri is set with no audio attributes; without one, the DEFAULT_SOUND
                // bit decides between keeping the channel's default sound and muting it, so flags
                // 7 keep it and flags 6 mute.
                if (null != sound) {
                    ch.setSound(sound, null);
                } else {
                    boolean useDefaultSound = (0 != (flags & Notification.DEFAULT_SOUND));
                    if (!useDefaultSound) {
                        ch.setSound(null, null);
                    }
                }
            } catch (Throwable e) {
                Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
            }

            // 将 ch 添加到 system 里面
            manager.createNotificationChannel(ch);
            return true;
        } catch (Throwable e) {
            // Failures outside the inner try blocks, including the final registration, make the
            // method return false.
            Logger.ee(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
            return false;
        }
    }

    /**
     * 从系统查找指定 channel，只按 channelId 匹配
     */
    private static NotificationChannel getChannel(Context c, String channelId) {
        try {
            // Null comes back below Android O, for an empty id, when the manager is missing, when
            // no channel has that id, or when anything throws; callers then go on to create a
            // channel.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && (!TextUtils.isEmpty(channelId))) {
                NotificationManager manager = (NotificationManager) c.getSystemService(StringDecryptor.decode(""));
                final NotificationChannel channel = (manager != null) ? manager.getNotificationChannel(channelId) : null;
                if (channel != null) {
                    Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode("") + channelId);
                    return channel;
                } else {
                    Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
        } catch (Throwable e) {
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
        }
        return null;
    }

    /**
     * importance 转 priority
     */
    private static int toLegacyImportance(int importance) {
        // Inverse of convertImportance on the standard levels: 5 and 4 give PRIORITY_HIGH (1), 3
        // gives 0, 2 gives -1, 1 gives -2, and any other value, such as IMPORTANCE_NONE (0), stays
        // PRIORITY_DEFAULT.
        int result = Notification.PRIORITY_DEFAULT;
        switch (importance) {
            case NotificationManager.IMPORTANCE_MAX:
            case NotificationManager.IMPORTANCE_HIGH:
            {
                // IMPORTANCE_MAX=5, IMPORTANCE_HIGH=4
                result = Notification.PRIORITY_HIGH;
            }
            break;
            case NotificationManager.IMPORTANCE_DEFAULT:
            {
                // IMPORTANCE_DEFAULT=3
                result = Notification.PRIORITY_DEFAULT;
            }
            break;
            case NotificationManager.IMPORTANCE_LOW:
            {
                // IMPORTANCE_LOW=2
                result = Notification.PRIORITY_LOW;
            }
            break;
            case NotificationManager.IMPORTANCE_MIN:
            {
                // IMPORTANCE_MIN=1
                result = Notification.PRIORITY_MIN;
            }
            break;
        }
        return result;
    }

    /**
     * 用于存储通知参数的类
     */
    public static class NotificationParams {
        /**
         * Callers read the results from the same object they passed in, because resolveChannel
         * rewrites these fields in place; importance and sound are only set there.
         */
        public String channelId;
        public CharSequence channelName;
        public int priority;
        public int importance;
        public int flags;
        public String soundPath;
        public Uri sound;
        public boolean resolved;

        public NotificationParams(String channelId, CharSequence channelName, int priority, int flags, String soundPath) {
            this.channelId = channelId;
            this.channelName = channelName;
            this.priority = priority;
            this.flags = flags;
            this.soundPath = soundPath;
        }
    }
}
