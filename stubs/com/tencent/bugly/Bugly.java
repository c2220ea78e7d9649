// Stand-in for Tencent Bugly's entry (com.tencent.bugly.Bugly), which no file declares and the offline build does not
// have: it keeps the app id, debug switch and strategy it is started with; no crash or upgrade check reaches Tencent.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    private static String appId;
    private static boolean debug;
    private static BuglyStrategy strategy;

    public static synchronized void init(Context context, String id, boolean isDebug, BuglyStrategy buglyStrategy) {
        appId = id;
        debug = isDebug;
        strategy = buglyStrategy;
    }
}
