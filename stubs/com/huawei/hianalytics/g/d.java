// Stand-in for HiAnalytics' log sink factory (com.huawei.hianalytics.g.d, obfuscated in its SDK), which no registry
// serves: its sink writes each formatted line to Android's log at the line's level.
package com.huawei.hianalytics.g;

import android.content.Context;
import android.util.Log;

public final class d implements f {
    private d() {
    }

    public static f a() {
        return new d();
    }

    @Override
    public void a(Context context, String name) {
    }

    @Override
    public void a(String line, int level, String tag, String msg) {
        Log.println(level, tag == null ? "" : tag, line);
    }
}
