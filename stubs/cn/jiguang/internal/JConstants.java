// Stand-in for JPush core's settings holder (cn.jiguang.internal.JConstants), which no registry serves:
// the app context, the app key, the heartbeat and alarm intervals and the TCP session the core keeps.
package cn.jiguang.internal;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

public final class JConstants {
    public static final int SDK_VERSION_INT = 300;
    public static boolean DEBUG_MODE;
    public static boolean INTERNAL_USE;
    public static String APP_KEY;
    public static int DEFAULT_HEARTBEAT_INTERVAL = 290;
    public static int DEFAULT_ALARM_DELAY = 300;
    public static final AtomicBoolean isCallInit = new AtomicBoolean(false);
    public static boolean isInstrumentationHookFailed;
    public static Context mApplicationContext;
    public static byte tcpAlgorithm;
    public static int tcpSessionId;
    public static String testCountry;

    private JConstants() {
    }

    /** The application context, taken from the given one the first time. */
    public static Context getAppContext(Context context) {
        if (mApplicationContext == null && context != null) {
            mApplicationContext = context.getApplicationContext();
        }
        return mApplicationContext;
    }

    /** Whether Android 10's limits on device ids apply: the device runs Q or later and the app targets it. */
    public static boolean isAndroidQ(Context context, boolean checkTarget, String reason) {
        if (Build.VERSION.SDK_INT < 29) {
            return false;
        }
        if (!checkTarget) {
            return true;
        }
        Context ctx = getAppContext(context);
        return ctx == null || ctx.getApplicationInfo().targetSdkVersion >= 29;
    }

    public static boolean testAndroidQ() {
        return isAndroidQ(mApplicationContext, true, null);
    }

    public static boolean isTestEnv() {
        return false;
    }
}
