// Stand-in for JPush core's entry (cn.jiguang.api.JCoreManager), which no registry serves. As the real core
// does, it loads its action implementation by class name (cn.jiguang.dispatch.ActionDispatcher here) and
// hands it each event; with no implementation loaded, events go nowhere and return null.
package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.internal.JCoreHelperAction;

public final class JCoreManager {
    private static final String ACTION_CLASS = "cn.jiguang.dispatch.ActionDispatcher";
    private static JCoreHelperAction action;
    private static boolean loaded;

    private JCoreManager() {
    }

    public static void init(Context context) {
        JConstants.getAppContext(context);
        action();
    }

    public static Context getAppContext(Context context) {
        return JConstants.getAppContext(context);
    }

    public static boolean getDebugMode() {
        return JConstants.DEBUG_MODE;
    }

    public static boolean isInternal() {
        return JConstants.INTERNAL_USE;
    }

    public static boolean isTestEnv() {
        return JConstants.isTestEnv();
    }

    public static void addDispatchAction(String key, String className) {
        ActionManager.addAction(key, className);
    }

    public static Object onEvent(Context context, String sdkType, int cmd, String action, Bundle bundle,
                                 Object... args) {
        JCoreHelperAction impl = action();
        if (impl == null) {
            return null;
        }
        return impl.onEvent(JConstants.getAppContext(context), sdkType, cmd, action, bundle, args);
    }

    private static synchronized JCoreHelperAction action() {
        if (!loaded) {
            loaded = true;
            try {
                action = (JCoreHelperAction) Class.forName(ACTION_CLASS).getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                Log.w("JCoreManager", "no core action: " + e);
            }
        }
        return action;
    }
}
