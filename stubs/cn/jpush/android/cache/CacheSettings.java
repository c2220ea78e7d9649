// Stand-in for JPush's settings store (cn.jpush.android.cache.CacheSettings), which no registry serves: the values
// JPush keeps in its preferences (Sp) that its tag and alias code reads: whether push is stopped (nothing here stops
// it), and until when the server refuses tag and alias requests (its answer 100 says for how many seconds); the
// notification settings an app gives through JPushInterface (how many notifications stay, on which days and hours
// push may show, the silent time as JSON); none is set here, so no count caps the shown notifications and push may show at any time.
package cn.jpush.android.cache;

import android.content.Context;

public final class CacheSettings {
    private CacheSettings() {
    }

    public static boolean isPushStopped(Context context) {
        return Sp.get(context, Key.PushStopped());
    }

    public static void setServerUnavailable(Context context, long seconds) {
        Sp.set(context, Key.TagAliasUnavailableUntil().set(System.currentTimeMillis() + seconds * 1000L));
    }

    public static boolean isServerUnavailable(Context context) {
        return System.currentTimeMillis() < Sp.get(context, Key.TagAliasUnavailableUntil());
    }

    public static int getMaxNotificationCount(Context context) {
        return Sp.get(context, Key.MaxNotificationCount());
    }

    public static boolean isPushEnabled(Context context) {
        return Sp.get(context, Key.PushTimeEnabled());
    }

    public static String getPushTime(Context context) {
        return Sp.get(context, Key.PushTime());
    }

    public static String getSilenceTime(Context context) {
        return Sp.get(context, Key.SilenceTime());
    }
}
