// Stand-in for JPush core's loader of its optional modules (cn.jiguang.init.InitManager), which no registry
// serves: none of those modules is in this app, so preparing and starting load nothing.
package cn.jiguang.init;

import android.content.Context;

public final class InitManager {
    private static final InitManager INSTANCE = new InitManager();

    public static InitManager getInstance() {
        return INSTANCE;
    }

    public void prepare() {
    }

    public static void start(Context context) {
    }
}
