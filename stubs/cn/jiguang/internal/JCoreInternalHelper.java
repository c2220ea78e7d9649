// Stand-in for JPush core's internal event entry (cn.jiguang.internal.JCoreInternalHelper), which no registry
// serves: it hands the event to the core's entry, JCoreManager.onEvent, which passes it to the loaded action.
package cn.jiguang.internal;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.api.JCoreManager;

public final class JCoreInternalHelper {
    private static final JCoreInternalHelper INSTANCE = new JCoreInternalHelper();

    public static JCoreInternalHelper getInstance() {
        return INSTANCE;
    }

    public Object onEvent(Context context, String sdkType, int cmd, boolean inCoreThread, String action,
                          Bundle bundle, Object... args) {
        return JCoreManager.onEvent(context, sdkType, cmd, action, bundle, args);
    }
}
