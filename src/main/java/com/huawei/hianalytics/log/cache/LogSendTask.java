/*
 * Archives cached log files, encrypts the archive with a fresh random key and reports it together
 * with that key in hex form. run first prunes expired files and trims the cache to the directory
 * cap, then archives only when a network type is available. After a report the temporary directory
 * is deleted. If the report fails, the archive is unpacked back into the cache directory;
 * otherwise the archive is deleted.
 */
package com.huawei.hianalytics.log.cache;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.config.ConfigStore;
import com.huawei.hianalytics.log.HiLog;
import com.huawei.hianalytics.log.constants.LogPaths;
import com.huawei.hianalytics.log.file.ArchiveHandler;
import com.huawei.hianalytics.log.file.LogFileHandler;
import com.huawei.hianalytics.log.file.LogFileManager;
import com.huawei.hianalytics.log.util.CryptoUtils;
import com.huawei.hianalytics.log.util.LogFileUtil;
import com.huawei.hianalytics.log.util.LogFileUtils;
import com.huawei.hianalytics.log.util.NetworkUtils2;

import java.io.File;
import java.security.Key;

import app.telemetry.StringDecryptor;

/**
 * send logTask
 */
public class LogSendTask implements LogTask {
    private Context context;
    private String name;
    private String cacheDir;
    private String logDir;
    private String tempDir;

    /**
     * SendTask constructor
     *
     * @param context  context
     * @param fileName file name
     * @param path     file path
     */
    public LogSendTask(Context context, String fileName, String path) {
        this.context = context;
        name = fileName;
        tempDir = path + LogPaths.Dirs.crashDir;
        cacheDir = path + LogPaths.Dirs.logDir;
        logDir = path + LogPaths.Dirs.baseDir;
    }

    /**
     * Returns true only when the folder holds exactly one file below the fixed byte threshold.
     * More files, or one file at or above it, deletes the whole folder and returns false. An empty
     * or unlistable folder returns false and is left alone.
     */
    private boolean checkCache(String path) {
        File folder = new File(path);
        File[] files = folder.listFiles();
        if (files == null || files.length <= 0) {
            return false;
        }
        if (files.length != 1 || files[0].length() >= 1887436.8d) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            LogFileUtils.deleteFile(folder);
            return false;
        }
        HiLog.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return true;
    }

    /**
     * start task
     */
    @Override
    public void run() {
        boolean archiveStatus = false;
        LogFileHandler handler = new ArchiveHandler();
        LogFileUtils.deleteExpiredFiles(cacheDir);
        LogFileManager.trimDirectory(cacheDir, ConfigStore.getDirectoryCap());
        boolean hasCacheDir = LogFileUtil.ensureDir(tempDir);
        if (!hasCacheDir) {
            HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        String networkType = NetworkUtils2.getNetworkType(context);
        // With no network type, or the one matched here, archiving is skipped, so archiveStatus
        // stays false and nothing is sent.
        if (TextUtils.isEmpty(networkType) || networkType.equals(StringDecryptor.decode(""))) {
            HiLog.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else {
            LogFileUtils.deleteFile(new File(tempDir));
            archiveStatus = handler.archiveFiles(cacheDir, name, logDir);
        }
        if (archiveStatus) {
            // A new key is made on each run; the same key encrypts the file and, as hex, goes with
            // the report.
            Key key = CryptoUtils.randomKey();
            LogFileHandler encryptHandler = new ArchiveHandler();
            String cacheFileName = logDir + name;
            String sendFileName = tempDir + name;
            encryptHandler.encryptFile(cacheFileName, sendFileName, key);
            if (checkCache(tempDir)) {
                boolean reportStatus = handler.reportLogs(tempDir, CryptoUtils.keyToHex(key), context);
                LogFileUtils.deleteFile(new File(tempDir));
                if (!reportStatus) {
                    // After a failed report the archive content goes back into cacheDir, and the
                    // return skips deleting the archive below.
                    encryptHandler.unzipFile(cacheDir, logDir + name);
                    return;
                }
            }
            // Reached after a successful report or when checkCache rejects the encrypted output;
            // the archive is removed in both cases.
            LogFileUtil.deleteFile(logDir + name);
        }
    }
}
