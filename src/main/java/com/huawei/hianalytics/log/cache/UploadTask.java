/*
 * Archives the event cache folder into the log folder and then asks the handler to flush. run
 * checks the log folder, trims the cache folder, archives it under appId, prunes log files beyond
 * ConfigStore's limit, and finally posts message 6 after 2000 ms, which CacheManager.CacheHandler
 * turns into a LogSendTask.
 */
package com.huawei.hianalytics.log.cache;

import android.os.Handler;

import com.huawei.hianalytics.config.ConfigStore;
import com.huawei.hianalytics.log.constants.LogPaths;
import com.huawei.hianalytics.log.file.ArchiveHandler;
import com.huawei.hianalytics.log.file.Archiver;
import com.huawei.hianalytics.log.file.LogFileManager;
import com.huawei.hianalytics.log.util.LogFileUtil;
import com.huawei.hianalytics.log.HiLog;

import java.io.File;
import java.util.Arrays;

import app.telemetry.StringDecryptor;

public class UploadTask implements LogTask {

    private String appId;

    private String dataFilePath;

    private String cacheDirPath;

    private Handler handler;

    /**
     * dataFilePath is the cache folder that gets archived and cacheDirPath the log folder that
     * receives archives; handler must be non-null because run posts to it.
     */
    public UploadTask(String tag, Handler handler, String cacheDir) {
        this.appId = tag;
        this.handler = handler;
        this.dataFilePath = cacheDir + LogPaths.Dirs.cacheDir;
        this.cacheDirPath = cacheDir + LogPaths.Dirs.logDir;
    }

    @Override
    public void run() {
        if (!LogFileUtil.ensureDir(cacheDirPath)) {
            HiLog.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return;
        }
        Archiver archiveHandler = new ArchiveHandler();
        // The limit passed is one more than the configured cache count.
        LogFileManager.trimDirectory(dataFilePath, ConfigStore.getMaxCacheCount() + 1);
        if (!archiveHandler.archive(dataFilePath, appId, cacheDirPath)) {
            HiLog.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        }

        File[] logFiles = LogFileManager.listFiles(cacheDirPath);
        int count = logFiles.length;
        // With no log files nothing is posted, so no flush is scheduled.
        if (count == 0) {
            HiLog.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return;
        } else if ((count > ConfigStore.getMaxLogFileCount()) && LogFileUtil.deleteLogFiles(logFiles) > ConfigStore.getMaxLogFileCount()) {
            logFiles = LogFileManager.listFiles(cacheDirPath);
            Arrays.sort(logFiles, new LogFileManager.LastModifiedComparator());
            LogFileManager.deleteOldFiles(logFiles, ConfigStore.getMaxLogFileCount());
        }
        handler.sendEmptyMessageDelayed(6, 2000L);
    }
}
