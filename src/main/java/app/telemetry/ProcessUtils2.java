/*
 * Finds this process among the running processes ActivityManager reports, matching by pid, to tell
 * whether it is the app's main process or to get its name.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessUtils2 {
    /**
     * True only when the entry with this pid is named exactly as the package, the default name of
     * the main process; a name with a suffix after the package gives false. A missing context,
     * manager or list also gives false.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecryptor.decode(""));
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }
        String packageName = context.getPackageName();
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == pid && packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the process name for this pid, or the decoded fallback when the context, manager or
     * list is missing or no entry matches.
     */
    public static String getCurrentProcessName(Context context) {
        if (context == null) {
            return StringDecryptor.decode("");
        }
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecryptor.decode(""));
        if (am == null) {
            return StringDecryptor.decode("");
        }
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null){
            return StringDecryptor.decode("");
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info: processInfos) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return StringDecryptor.decode("");
    }
}
