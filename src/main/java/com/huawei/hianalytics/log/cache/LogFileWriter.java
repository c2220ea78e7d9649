/*
 * Appends one log entry, with an optional stack trace, to a file in a cache directory under the
 * given path. run first settles the target file name in one of three ways: it creates the
 * directory and makes a new name, it reuses the name kept in ConfigStore, or it picks among the
 * existing files. It then calls writeLog under a class-wide lock. writeLog switches to a new
 * capped file when the current one is over its size limit and saves the new name in ConfigStore,
 * so later writers append to it.
 */
package com.huawei.hianalytics.log.cache;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.hianalytics.config.ConfigStore;
import com.huawei.hianalytics.log.HiLog;
import com.huawei.hianalytics.log.constants.LogPaths;
import com.huawei.hianalytics.log.file.LogFileManager;
import com.huawei.hianalytics.log.model.LogEntry;
import com.huawei.hianalytics.log.util.LogFileUtil;
import com.huawei.hianalytics.log.util.LogFileUtils;
import com.huawei.hianalytics.log.util.NetworkUtils2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

import app.telemetry.StringDecryptor;

/**
 * log file writer task
 */
public class LogFileWriter implements LogTask {
    /**
     * Its stack trace follows the message after a newline; for a null error
     * Log.getStackTraceString returns an empty string, so only the message is written.
     */
    private Throwable error;
    private String fileName;
    private String dirPath;
    private LogEntry info;

    /**
     * log file writer
     *
     * @param thread log entry to write
     * @param error  error whose stack trace is written
     * @param path   file path
     */
    public LogFileWriter(LogEntry thread, Throwable error, String path) {
        info = thread;
        dirPath = path + LogPaths.Dirs.cacheDir;
        this.error = error;
    }

    private void writeLog() {
        File file = new File(dirPath, fileName);
        // When the current file fails the size check, a new pid-tag name is saved in ConfigStore
        // before the capped file is made, so later tasks return early in chooseFile with that
        // name.
        if (!LogFileManager.isWithinSizeLimit(file)) {
            String pidFlag = LogFileUtil.getPidTag();
            ConfigStore.setLogFileName(pidFlag);
            file = LogFileManager.createCappedFile(dirPath, pidFlag, ConfigStore.getFileCap());
        }
        assert file != null;
        BufferedWriter bufferedWriter = null;
        OutputStreamWriter outputStreamWriter = null;
        FileOutputStream fileOutputStream = null;
        try {
            // Append mode, so each entry is added after the earlier ones rather than replacing
            // them.
            fileOutputStream = new FileOutputStream(file, true);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, StringDecryptor.decode(""));
            bufferedWriter = new BufferedWriter(outputStreamWriter);
            // The arguments go in as date stamp, level, tag, then the message and stack trace
            // joined by a newline.
            bufferedWriter.append(String.format(Locale.getDefault(), StringDecryptor.decode(""),
                    LogFileUtil.getDateStamp(), info.getLevel(), info.getTag(),
                    info.getMessage() + "\n" + Log.getStackTraceString(error)));
            bufferedWriter.flush();
        } catch (FileNotFoundException e) {
            // Each failure is only logged; the entry is dropped and run returns normally.
            HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (UnsupportedEncodingException e) {
            HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } catch (IOException e) {
            HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } finally {
            NetworkUtils2.closeQuietly(9, bufferedWriter);
            NetworkUtils2.closeQuietly(10, outputStreamWriter);
            NetworkUtils2.closeQuietly(0, fileOutputStream);
        }
    }

    /**
     * A name already kept in ConfigStore wins. Otherwise an empty or unlistable directory gets a
     * new pid-tag name and a single file is reused. With several files, the filtered ones are
     * sorted by size and the smallest is taken: files of 500, 200 and 900 bytes pick the 200-byte
     * one. Unlike the new-directory path in run, the choice made here is not saved to ConfigStore.
     */
    private void chooseFile(String filePath) {
        fileName = ConfigStore.getLogFileName();
        if (!TextUtils.isEmpty(fileName)) {
            return;
        }
        File folder = new File(filePath);
        File[] files = folder.listFiles();
        LogFileUtils.deleteExpiredFiles(filePath);
        if (files == null || files.length == 0) {
            fileName = LogFileUtil.getPidTag();
        } else if (files.length == 1) {
            fileName = files[0].getName();
        } else {
            File[] files1 = LogFileManager.filterFiles(files);
            Arrays.sort(files1, new FileSizeComparator());
            fileName = files1[0].getName();
        }
    }

    /**
     * start write log file
     */
    @Override
    public void run() {
        File cacheDir = new File(dirPath);
        if (!cacheDir.exists()) {
            // A newly made directory is empty, so a fresh name is made and saved to ConfigStore
            // for later tasks.
            if (cacheDir.mkdirs()) {
                fileName = LogFileUtil.getPidTag();
                ConfigStore.setLogFileName(fileName);
            } else {
                // Without the directory nothing can be written, so the task stops here.
                HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
        } else {
            chooseFile(dirPath);
        }
        // Locking on the class object serialises writeLog across all LogFileWriter instances, so
        // rotation and appends from concurrent tasks do not interleave; the file choice above
        // happens before the lock.
        synchronized (LogFileWriter.class) {
            writeLog();
        }
    }

    /**
     * Comparator to sort File Size
     */
    static class FileSizeComparator implements Serializable, Comparator {

        private FileSizeComparator() {
        }

        /**
         * Comparator of file size
         *
         * @param file1 to compare file1
         * @param file2 to compare file2
         * @return the size difference of file1 and file2, cast to int
         */
        public int compareSize(File file1, File file2) {
            // Orders files ascending by length: 200 and 500 bytes give -300, so the smaller file
            // sorts first.
            return (int) (file1.length() - file2.length());
        }

        @Override
        public int compare(Object file1, Object file2) {
            return compareSize((File) file1, (File) file2);
        }
    }
}
