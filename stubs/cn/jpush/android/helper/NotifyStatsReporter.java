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
}
