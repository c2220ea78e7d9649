// Stand-in for JPush core's cache of report files waiting for upload (cn.jiguang.cache.CacheManager), which no
// registry serves: it writes each report under the app's files folder, knows which files are being sent, sends
// again the cached files that are not, and deletes them all when the server refuses the app key.
package cn.jiguang.cache;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

import cn.jiguang.device3.FileUtils2;
import cn.jiguang.thread.ThreadPoolManager;

final class CacheManager {
    private static final Set<File> cached = Collections.synchronizedSet(new LinkedHashSet<File>());
    private static final Set<File> sending = Collections.synchronizedSet(new HashSet<File>());
    private static int counter;

    private CacheManager() {
    }

    static File writeCacheFile(Context context, String dirPath, JSONObject report, boolean uploadable) {
        File dir = new File(context.getFilesDir(), dirPath);
        dir.mkdirs();
        File file;
        synchronized (CacheManager.class) {
            file = new File(dir, System.currentTimeMillis() + "_" + (counter++));
        }
        if (!FileUtils2.writeString(file, report.toString())) {
            throw new IllegalStateException("report not cached: " + file);
        }
        if (uploadable) {
            cached.add(file);
            sending.add(file);
        }
        return file;
    }

    static void removeProcessed(File file) {
        if (file != null) {
            sending.remove(file);
            if (!file.exists()) {
                cached.remove(file);
            }
        }
    }

    static void processCache(Context context) {
        File[] files;
        synchronized (cached) {
            files = cached.toArray(new File[0]);
        }
        for (File file : files) {
            if (!file.exists()) {
                cached.remove(file);
                continue;
            }
            if (!sending.add(file)) {
                continue;
            }
            try {
                JSONObject report = new JSONObject(FileUtils2.readString(file));
                ThreadPoolManager.execute2("report", new ReportUploadTask(context, ReportUploader.extractIds(report), report, file));
            } catch (Throwable e) {
                sending.remove(file);
            }
        }
    }

    static void deleteFiles(Context context, String appKey) {
        File[] files;
        synchronized (cached) {
            files = cached.toArray(new File[0]);
            cached.clear();
        }
        for (File file : files) {
            FileUtils2.deleteFileQuietly(file);
        }
    }
}
