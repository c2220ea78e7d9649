package app.telemetry;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.daltedex.business.bbase;

public final class DebugDetector {

    public static final DebugDetector INSTANCE = new DebugDetector();

    private DebugDetector() {
    }

    private static boolean forceDebug = false;

    public static final void setForceDebug(boolean value) {
        forceDebug = value;
    }

    public static final boolean isForceDebug() {
        return forceDebug;
    }

    private static boolean debuggable = INSTANCE.hasDebugFlags();

    public static final void setDebuggable(boolean value) {
        debuggable = value;
    }

    public static final boolean isDebuggable() {
        return debuggable;
    }

    private static String label = "";

    public final boolean hasDebugFlags() {
        boolean flag1 = false;
        try {
            Application application = bbase.cbd();
            Preconditions2.checkNotNull(application, StringDecryptor.decode(""));
            ApplicationInfo applicationInfo = application.getApplicationInfo();
            Preconditions2.checkNotNull(applicationInfo, StringDecryptor.decode(""));
            flag1 = (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ignored) {
        }

        boolean flag2 = false;
        try {
            Application application = bbase.cbd();
            Preconditions2.checkNotNull(application, StringDecryptor.decode(""));
            ApplicationInfo applicationInfo = application.getApplicationInfo();
            Preconditions2.checkNotNull(applicationInfo, StringDecryptor.decode(""));
            flag2 = (applicationInfo.flags & ApplicationInfo.FLAG_TEST_ONLY) != 0;
        } catch (Exception ignored) {
        }

        return flag1 || flag2;
    }
}
