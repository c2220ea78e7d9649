// Stand-in for vivo push's statistics (com.vivo.push.util.StatisticsUtil), which no registry serves: they go to
// vivo's push service, which is not on this machine, so each is only logged.
package com.vivo.push.util;

import android.content.Context;
import android.util.Log;

public final class StatisticsUtil {
    private StatisticsUtil() {
    }

    public static void report(Context context, long msgId, long code) {
        Log.d("StatisticsUtil", "message " + msgId + ": " + code);
    }
}
