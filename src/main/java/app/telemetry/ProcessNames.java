/*
 * Finds the current process name by matching this process's pid against ActivityManager's
 * running-process list, and derives a suffix from that name. A null context, service or list, or
 * no matching pid, each return a decoded fallback string instead of null.
 */
package app.telemetry;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessNames {

    public static String getCurrentProcessName(Context context) {
        if (context == null) {
            return StringDecryptor.decode("");
        }
        ActivityManager am = ((ActivityManager) context.getSystemService(StringDecryptor.decode("")));
        if (am == null) {
            return StringDecryptor.decode("");
        }
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        if (procInfos == null) {
            return StringDecryptor.decode("");
        }

        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
            if (procInfo.pid == pid) {
                // String.valueOf turns a null processName into the text "null" rather than
                // returning null.
                return String.valueOf(procInfo.processName);
            }
        }

        return StringDecryptor.decode("");
    }

    public static String getProcessSuffix(Context context) {
        String processName = getCurrentProcessName(context);

        // When the name contains the decoded marker, everything after the first ':' is returned.
        // If there is no ':', indexOf gives -1 and substring(0) returns the whole name.
        if (processName.contains(StringDecryptor.decode(""))) {
            int separatorIndex = processName.indexOf(':');
            return processName.substring(separatorIndex + 1);
        } else if (processName.equals(context.getPackageName())) {
            return StringDecryptor.decode("");
        } else {
            return processName;
        }
    }
}
