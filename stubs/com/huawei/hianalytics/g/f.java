// Stand-in for HiAnalytics' log sink interface (com.huawei.hianalytics.g.f, obfuscated in its SDK), which no registry serves.
package com.huawei.hianalytics.g;

import android.content.Context;

public interface f {
    void a(Context context, String name);

    void a(String line, int level, String tag, String msg);
}
