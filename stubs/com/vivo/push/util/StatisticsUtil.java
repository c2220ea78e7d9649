// Stand-in for vivo push's statistics (com.vivo.push.util.StatisticsUtil), which no registry serves: they go to
// vivo's push service, which is not on this machine, so none is sent.
package com.vivo.push.util;

import android.content.Context;

public final class StatisticsUtil {
    private StatisticsUtil() {
    }

    public static void report(Context context, long msgId, long code) {
    }
}
