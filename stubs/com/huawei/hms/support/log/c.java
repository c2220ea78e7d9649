// Stand-in for HMS' log node interface (com.huawei.hms.support.log.c), which no registry serves: a node is set up with
// a context and handed each line to print.
package com.huawei.hms.support.log;

import android.content.Context;

public interface c {
    void a(Context context, String adapter);

    void a(String adapter, int level, String tag, String message);
}
