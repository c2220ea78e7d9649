/*
 * Gathers process and memory facts for telemetry: whether the app is in the foreground, whether
 * some process is not responding, which process the code runs in, memory statistics as JSON, and
 * two static values read by reflection from a class named after the package. The process name, the
 * crash upload service's process suffix and the reflected class and fields are cached in static
 * fields after their first lookup, without synchronization, so later calls reuse them.
 * appendMemoryStats fills a caller's JSONObject through three private helpers, each adding one
 * nested object.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.tea.crash.upload.CrashUploadService;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProcessInfoUtils {
    /**
     * Suffix of CrashUploadService's process name, set on the first isCrashUploadProcess call;
     * after a failure it holds the decoded fallback and is never recomputed.
     */
    private static String serviceProcessName;

    /**
     * Reused only while non-empty, so a lookup that ended with an empty or null name is retried on
     * the next call.
     */
    private static String currentProcessName;

    private static Class<?> configClass;

    /**
     * Set after the first Class.forName attempt, so a missing class is not searched for again.
     */
    private static boolean configClassLookedUp;

    /**
     * Stays null while the field lookup fails, in which case getConfigString repeats the lookup on
     * each call.
     */
    private static Field stringConfigField;

    private static Field intConfigField;

    /*
     * check if the app's package is in foreground
     */
    public static boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }

        String pkg = context.getPackageName();
        try {
            ActivityManager am =
                    (ActivityManager) context.getSystemService(StringDecryptor.decode(""));
            if (am == null) {
                return false;
            }
            // Below API 21 the top task's activity package is compared; from 21 on,
            // getRunningTasks is restricted, so the running process list is scanned instead.
            if (Build.VERSION.SDK_INT < 21) {
                List<ActivityManager.RunningTaskInfo> apps = am.getRunningTasks(1);
                if (apps != null && !apps.isEmpty()) {
                    ComponentName cn = apps.get(0).topActivity;
                    if (cn != null) {
                        if (pkg.equals(cn.getPackageName())) {
                            return true;
                        }
                    }
                }
            } else {
                List<ActivityManager.RunningAppProcessInfo> apps = am.getRunningAppProcesses();
                if (apps != null) {
                    for (ActivityManager.RunningAppProcessInfo app : apps) {
                        // Only the first foreground entry is examined: if its first package
                        // matches, the result is true; otherwise the loop stops and false is
                        // returned, even if a later foreground entry belongs to this app.
                        if (app.importance
                                == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            if (pkg.equals(app.pkgList[0])) {
                                return true;
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // ignore
        }
        return false;
    }

    /**
     * poll up to the given number of times for a process in the not-responding state
     */
    public static ActivityManager.ProcessErrorStateInfo waitForAnrState(
            Context context, int times) {
        // Each round sleeps 200 ms before querying, so the call blocks for up to times × 200 ms,
        // e.g. 10 rounds wait about 2 s. It returns the first NOT_RESPONDING entry of any process,
        // not only this one; times of 0 or less returns null at once.
        ActivityManager am =
                (ActivityManager) context.getSystemService(StringDecryptor.decode(""));
        if (am == null) {
            return null;
        }
        for (int i = 0; i < times; ++i) {
            SystemClock.sleep(200L);
            List<ActivityManager.ProcessErrorStateInfo> errorStates = am.getProcessesInErrorState();
            // A null list means no process was in an error state during this round.
            if (errorStates == null) {
                continue;
            }
            for (ActivityManager.ProcessErrorStateInfo errorState : errorStates) {
                if (errorState.condition
                        != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    continue;
                }

                return errorState;
            }
        }
        return null;
    }

    /**
     * A name containing the decoded marker is rejected before anything else; otherwise the process
     * counts as main when its name equals the package name or the application's declared
     * processName.
     */
    public static boolean isMainProcess(Context context) {
        final String currentProcessName = getCurrentProcessName(context);
        if (currentProcessName != null
                && currentProcessName.contains(StringDecryptor.decode(""))) {
            return false;
        }

        if (currentProcessName != null &&
                currentProcessName.equals(context.getPackageName())) {
            return true;
        } else if (currentProcessName != null &&
                currentProcessName.equals(context.getApplicationInfo().processName)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isCrashUploadProcess(Context context) {
        final String currentProcessName = getCurrentProcessName(context);

        if (serviceProcessName == null) {
            try {
                // The service's declared process name comes from the package manager; the suffix
                // starts at the last occurrence of a decoded separator, and if the separator is
                // absent, substring(-1) throws and the catch stores the fallback.
                String processName =
                        context.getPackageManager()
                                .getServiceInfo(
                                        new ComponentName(context, CrashUploadService.class),
                                        65536)
                                .processName;
                // The full name is stored first and replaced by the suffix on the next statement;
                // if that throws, the catch overwrites it.
                serviceProcessName = processName;
                serviceProcessName =
                        processName.substring(
                                processName.lastIndexOf(StringDecryptor.decode("")));
            } catch (Throwable e) {
                e.printStackTrace();
                serviceProcessName = StringDecryptor.decode("");
            }
        }
        return ((currentProcessName != null) && currentProcessName.endsWith(serviceProcessName));
    }

    /**
     * Tries three sources in order: the cached value, the ActivityManager process list matched
     * against this pid, then readProcessCmdline. Each found name is cached for later calls.
     */
    public static String getCurrentProcessName(Context context) {
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName;
        }
        try {
            final int pid = android.os.Process.myPid();
            final ActivityManager mActivityManager =
                    (ActivityManager)
                            context.getSystemService(StringDecryptor.decode(""));
            if (mActivityManager != null) {
                // If getRunningAppProcesses returns null the loop throws, and the catch logs a
                // warning before the cmdline fallback runs.
                for (ActivityManager.RunningAppProcessInfo appProcess :
                        mActivityManager.getRunningAppProcesses()) {
                    if (appProcess.pid == pid) {
                        currentProcessName = appProcess.processName;
                        return currentProcessName;
                    }
                }
            }
        } catch (Throwable e) {
            AppLogger.logWarning(e);
        }

        // read cmd line
        currentProcessName = readProcessCmdline();

        // A null from the fallback is returned as an empty string while the cache stays null, so
        // the next call retries.
        return currentProcessName == null ? "" : currentProcessName;
    }

    /**
     * Reads a file whose path is built around this process's pid, using a decoded charset. Returns
     * null on any failure, such as a missing file or an unsupported charset.
     */
    private static String readProcessCmdline() {
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader =
                    new BufferedReader(
                            new InputStreamReader(
                                    new FileInputStream(
                                            StringDecryptor.decode("")
                                                    + android.os.Process.myPid()
                                                    + StringDecryptor.decode("")),
                                    StringDecryptor.decode("")));
            StringBuilder processName = new StringBuilder();
            int c;
            // The > 0 test stops at the first NUL character as well as at end of stream (-1), so
            // only text before the first NUL becomes the name.
            while ((c = cmdlineReader.read()) > 0) {
                processName.append((char) c);
            }
            return processName.toString();
        } catch (Throwable e) {
            // ignore
        } finally {
            IoUtils2.closeQuietly(cmdlineReader);
        }
        return null;
    }

    /**
     * Any Throwable aborts silently: objects added before the failure stay in info, while later
     * ones are missing.
     */
    public static void appendMemoryStats(Context context, JSONObject info) {
        try {
            appendDalvikMemory(info);

            //read system memory info
            ActivityManager am =
                    (ActivityManager)
                            context.getSystemService(StringDecryptor.decode(""));
            if (am != null) {
                appendSystemMemory(info, am);
            }

            // Runs even when am is null; the runtime object is then written without the two
            // memory-class entries.
            appendRuntimeMemory(info, am);
        } catch (Throwable e) {
        }
    }

    private static void appendRuntimeMemory(JSONObject info, ActivityManager am)
            throws JSONException {
        JSONObject runtimeInfo = new JSONObject();
        // Debug native heap figures and the Runtime values below are in bytes.
        runtimeInfo.put(StringDecryptor.decode(""), Debug.getNativeHeapSize());
        runtimeInfo.put(StringDecryptor.decode(""), Debug.getNativeHeapAllocatedSize());
        runtimeInfo.put(StringDecryptor.decode(""), Debug.getNativeHeapFreeSize());
        final Runtime runtime = Runtime.getRuntime();
        runtimeInfo.put(StringDecryptor.decode(""), runtime.maxMemory());
        runtimeInfo.put(StringDecryptor.decode(""), runtime.freeMemory());
        runtimeInfo.put(StringDecryptor.decode(""), runtime.totalMemory());
        if (am != null) {
            // Both memory classes are heap limits in megabytes, so their units differ from the
            // byte values above.
            runtimeInfo.put(StringDecryptor.decode(""), am.getMemoryClass());
            runtimeInfo.put(StringDecryptor.decode(""), am.getLargeMemoryClass());
        }
        info.put(StringDecryptor.decode(""), runtimeInfo);
    }

    private static void appendSystemMemory(JSONObject info, ActivityManager am)
            throws JSONException {
        JSONObject memInfo = new JSONObject();
        final ActivityManager.MemoryInfo systemInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place.
        am.getMemoryInfo(systemInfo);
        memInfo.put(StringDecryptor.decode(""), systemInfo.availMem);
        memInfo.put(StringDecryptor.decode(""), systemInfo.lowMemory);
        memInfo.put(StringDecryptor.decode(""), systemInfo.threshold);
        // supports api 16+
        long totalMemory = MemoryInfoReaders.getTotalMemory(systemInfo);
        memInfo.put(StringDecryptor.decode(""), totalMemory);
        info.put(StringDecryptor.decode(""), memInfo);
    }

    private static void appendDalvikMemory(JSONObject info) throws JSONException {

        // Debug.MemoryInfo counts are in kilobytes; most are converted with kbToBytes, but
        // otherSharedDirty, the two MemoryStats clean values and the total private dirty are
        // stored as returned, so units differ between keys.
        Debug.MemoryInfo mi = new Debug.MemoryInfo();
        Debug.getMemoryInfo(mi);

        JSONObject memory = new JSONObject();
        memory.put(StringDecryptor.decode(""), kbToBytes(mi.dalvikPrivateDirty));
        memory.put(StringDecryptor.decode(""), kbToBytes(mi.dalvikPss));
        memory.put(StringDecryptor.decode(""), kbToBytes(mi.dalvikSharedDirty));

        memory.put(StringDecryptor.decode(""), kbToBytes(mi.nativePrivateDirty));
        memory.put(StringDecryptor.decode(""), kbToBytes(mi.nativePss));
        memory.put(StringDecryptor.decode(""), kbToBytes(mi.nativeSharedDirty));

        memory.put(StringDecryptor.decode(""), kbToBytes(mi.otherPrivateDirty));
        memory.put(StringDecryptor.decode(""), kbToBytes(mi.otherPss));
        memory.put(StringDecryptor.decode(""), mi.otherSharedDirty);

        memory.put(StringDecryptor.decode(""), MemoryStats.getPrivateClean(mi));
        memory.put(StringDecryptor.decode(""), mi.getTotalPrivateDirty());

        memory.put(StringDecryptor.decode(""), kbToBytes(mi.getTotalPss()));
        memory.put(StringDecryptor.decode(""), MemoryStats.getSharedClean(mi));
        memory.put(StringDecryptor.decode(""), kbToBytes(mi.getTotalSharedDirty()));
        memory.put(
                StringDecryptor.decode(""), kbToBytes(MemoryStats.getSwappablePss(mi)));

        info.put(StringDecryptor.decode(""), memory);
    }

    /**
     * Negative counts clamp to 0; the cast to long before multiplying avoids int overflow, e.g.
     * 3,000,000 kB becomes 3,072,000,000 bytes, beyond the int range.
     */
    private static long kbToBytes(int kb) {
        return kb < 0 ? 0 : (long) kb * 1024;
    }

    /*
     * get a static string field value from the app's config class
     *
     * @return field value, empty string if unavailable
     */
    public static String getConfigString(Context context) {
        String value = "";
        Class<?> config = loadConfigClass(context);
        if (stringConfigField == null && config != null) {
            try {
                // getDeclaredField also finds non-public fields, but no setAccessible call is
                // made, so reading such a field throws below and the default stays.
                stringConfigField = config.getDeclaredField(StringDecryptor.decode(""));
            } catch (NoSuchFieldException e) {
            }
        }
        if (stringConfigField != null) {
            try {
                // get(null) works only on a static field; a field holding null makes the method
                // return null rather than the empty default.
                value = (String) stringConfigField.get(null);
            } catch (Throwable e) {
            }
        }
        return value;
    }

    /*
     * get a static integer field value from the app's config class
     *
     * @return value, -1 if unavailable
     */
    public static int getConfigInt(Context context) {
        int value = -1;
        Class<?> config = loadConfigClass(context);
        if (intConfigField == null && config != null) {
            try {
                intConfigField = config.getDeclaredField(StringDecryptor.decode(""));
            } catch (NoSuchFieldException e) {
            }
        }
        if (intConfigField != null) {
            try {
                // An int field comes back boxed and unboxes here; a field of another type throws
                // ClassCastException, which is caught, leaving -1.
                value = (Integer) intConfigField.get(null);
            } catch (Throwable e) {
            }
        }
        return value;
    }

    /**
     * The class name is the package name plus a decoded suffix. Lookup happens at most once per
     * process; later calls return the cached result, null included.
     */
    private static Class<?> loadConfigClass(Context context) {
        if (configClass == null && !configClassLookedUp) {
            try {
                configClass = Class.forName(
                        context.getPackageName() +
                                StringDecryptor.decode(""));
            } catch (ClassNotFoundException e) {
            }
            configClassLookedUp = true;
        }
        return configClass;
    }
}
