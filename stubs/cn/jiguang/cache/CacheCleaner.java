// Stand-in for JPush core's clean-up of its optional modules' stored data when the core is told to stop
// (cn.jiguang.cache.CacheCleaner), which no registry serves: none of those modules is in this app, so there is
// nothing of theirs to clean.
package cn.jiguang.cache;

import android.content.Context;

public final class CacheCleaner {
    private CacheCleaner() {
    }

    public static void clean(Context context) {
    }
}
