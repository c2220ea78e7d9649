// Stand-in for HiAnalytics' public v2 API (com.huawei.hianalytics.v2.HiAnalytics), which no registry serves: the SDK
// counts as started only once its init runs (no file here calls it), and an event is written to Android's log and
// sent nowhere (its server is in no file).
package com.huawei.hianalytics.v2;

import android.content.Context;
import android.util.Log;

public final class HiAnalytics {
    private static volatile boolean initFlag;

    private HiAnalytics() {
    }

    public static boolean getInitFlag() {
        return initFlag;
    }

    public static void onEvent(Context context, String eventId, String content) {
        Log.i("HiAnalytics", eventId + " " + content);
    }
}
