/*
 * Reads the test-server override, an on/off flag and a host, from private shared preferences,
 * under the file and key names declared here.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 服务器地址的覆盖设置（测试环境）：开关与主机，存于本地设置
 */
public final class EnvironmentHelper {
    public static final String PREFS_NAME = "server_environment";
    public static final String KEY_ENABLED = "override_enabled";
    public static final String KEY_HOST = "override_host";

    private EnvironmentHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isOverrideEnabled(Context context) {
        // A null context and an unset flag both read as off.
        return context != null && prefs(context).getBoolean(KEY_ENABLED, false);
    }

    public static String getOverrideHost(Context context) {
        // Null for a null context, or when no host was saved.
        return context == null ? null : prefs(context).getString(KEY_HOST, null);
    }
}
