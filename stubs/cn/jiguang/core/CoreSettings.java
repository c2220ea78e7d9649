// Stand-in for JPush core's feature switches (cn.jiguang.core.CoreSettings), which no registry serves: the
// switches the server would turn on; with no server they stay off.
package cn.jiguang.core;

import android.content.Context;

public final class CoreSettings {
    private CoreSettings() {
    }

    public static boolean isAdIdEnabled(Context context) {
        return false;
    }

    public static boolean isPlaceholderEnabled(Context context) {
        return false;
    }
}
