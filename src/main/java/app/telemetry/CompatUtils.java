/*
 * Small helpers for the telemetry classes: a package presence check, number parsing that falls
 * back to a default, background threads that catch and log a task's exceptions, and a map put that
 * skips null keys or values.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

final class CompatUtils {
    static boolean hasPackage(Context context, String pkg) {
        PackageManager pm = context.getPackageManager();
        boolean f;
        try {
            // A package that is not installed throws NameNotFoundException, which is turned into
            // false.
            f = pm.getPackageInfo(pkg, PackageManager.GET_META_DATA) != null;
        } catch (PackageManager.NameNotFoundException e) {
            f = false;
        }
        return f;
    }

    /**
     * Returns the default for null, empty or non-numeric input; for example "42" gives 42 and ""
     * with default -1 gives -1.
     */
    static long parseLongOrDefault(String strVal, long defaultVal) {
        long longVal = defaultVal;
        try {
            longVal = Long.parseLong(strVal);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return longVal;
    }

    /**
     * Same rule as parseLongOrDefault, for int values.
     */
    static int parseIntOrDefault(String strVal, int defaultVal) {
        int intVal = defaultVal;
        try {
            intVal = Integer.parseInt(strVal);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return intVal;
    }

    static void runAsync(Runnable runnable) {
        runAsync(null, runnable);
    }

    /**
     * Each call starts a new unpooled thread named by desc; a null task is ignored and an empty
     * desc gets a default name.
     */
    static void runAsync(String desc, Runnable runnable) {
        if (runnable == null) return;
        if (TextUtils.isEmpty(desc)) desc = StringDecryptor.decode("");
        new Thread(new SafeRunnable(runnable, desc), desc).start();
    }

    static <K, V> void putIfNotNull(Map<K, V> map, K key, V value) {
        if (key == null || value == null) return;
        map.put(key, value);
    }

    /**
     * Captures the scheduling thread's stack at construction, so a failure log shows where the
     * task was started as well as the error.
     */
    static class SafeRunnable implements Runnable {
        private final Runnable target;
        private final String threadName;
        private final String creatorStack;

        SafeRunnable(Runnable target, String threadName) {
            this.target = target;
            this.threadName = threadName;
            this.creatorStack = Log.getStackTraceString(new RuntimeException(StringDecryptor.decode("")));
        }

        @Override
        public void run() {
            try {
                // Only Exception is caught; an Error still ends the thread.
                target.run();
            } catch (Exception e) {
                e.printStackTrace();
                DrLog.debugWithThrowable(StringDecryptor.decode(""), StringDecryptor.decode("") + threadName + StringDecryptor.decode("") + creatorStack, e);
            }
        }
    }
}
