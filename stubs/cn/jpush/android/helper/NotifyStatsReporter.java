// Stand-in for JPush's message statistics reporter (cn.jpush.android.helper.NotifyStatsReporter), which no
// registry serves. Its reports go to JPush's server, which can't be had here: each one is logged and not sent.
package cn.jpush.android.helper;

import android.content.Context;

public final class NotifyStatsReporter {
    private static final String TAG = "NotifyStatsReporter";

    private NotifyStatsReporter() {
    }

    public static void reportFailure(String msgId, int code, String extra, Context context) {
        Logger.w(TAG, "not sent: msg " + msgId + " code " + code + (extra == null ? "" : " " + extra));
    }

    public static void report(String msgId, int code, Context context) {
        reportFailure(msgId, code, null, context);
    }

    public static void reportWithExtra(String msgId, int code, String extra, Context context) {
        reportFailure(msgId, code, extra, context);
    }

    public static void reportEvent(String msgId, String meta, byte platform, int code, Context context) {
        reportFailure(msgId, code, "platform " + platform, context);
    }
}
