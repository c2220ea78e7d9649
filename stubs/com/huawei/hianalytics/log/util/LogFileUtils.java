// Stand-in for HiAnalytics' log file helpers (com.huawei.hianalytics.log.util.LogFileUtils), which no registry serves:
// deletes a file or a folder with all it holds.
package com.huawei.hianalytics.log.util;

import java.io.File;

public final class LogFileUtils {
    private LogFileUtils() {
    }

    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
