/*
 * Count-based trimming policy: once a directory holds more than maxCount files, it deletes files
 * one at a time until at most keepCount remain. Normally files are removed in listing order. When
 * forceTrim is set, one pass removes them oldest first by modification time and then clears the
 * flag, so later passes fall back to listing order. File sizes are tracked but never affect the
 * decision.
 */
package com.bytedance.sdk.openadsdk.cache;

import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.telemetry.StringDecryptor;

public class FileCountCache extends FileCache {
    /**
     * Both constructors overwrite these defaults.
     */
    private int maxCount = 15;//最大个数，超过时开始删除缓存

    private int keepCount = 3;//剩余个数，超过时最会每删一个都会检测是否剩余足够

    /**
     * Read and cleared by trimFiles, which runs on the executor thread, so it is volatile for
     * visibility across threads.
     */
    private volatile boolean forceTrim;

    /**
     * maxCount must be positive; keepCount is not validated.
     */
    public FileCountCache(int maxCount, int keepCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        this.maxCount = maxCount;
        this.keepCount = keepCount;
    }

    public FileCountCache(int maxCount, int keepCount, boolean forceTrim) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        this.maxCount = maxCount;
        this.keepCount = keepCount;
        this.forceTrim = forceTrim;
    }

    @Override
    protected boolean isWithinLimit(long totalSize, int totalCount) {
        // Strict count check, so exactly maxCount files needs no trim.
        return totalCount <= maxCount;
    }

    @Override
    protected boolean isFileWithinLimit(File f, long totalSize, int totalCount) {
        // Stop condition checked after each deletion; f and totalSize are ignored.
        return totalCount <= keepCount;
    }

    @Override
    protected void trimFiles(List<File> files) {
        if (forceTrim) {
            deleteOldestFirst(files);
            // Cleared after the forced pass, so the oldest-first order applies only once per flag
            // setting.
            forceTrim = false;
        } else {
            deleteUntilFit(files);
        }
    }

    /**
     * Example with maxCount 15 and keepCount 3: 20 files exceed the limit, so files are deleted in
     * listing order until the count reaches 3, which is 17 deletions if each succeeds. A failed
     * delete leaves the counts unchanged and the loop moves to the next file, so the pass can end
     * with more than keepCount files.
     */
    private void deleteUntilFit(List<File> files) {
        long totalSize = totalSize(files);
        int totalCount = files.size();

        boolean withinFileCountLimit = isWithinLimit(totalSize, totalCount);
        if (withinFileCountLimit) {
            return;
        }
        for (File file : files) {
            long lastSize = file.length();
            if (file.delete()) {

                totalCount -= 1;
                totalSize -= lastSize;

                LogUtils2.info(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + file
                        + StringDecryptor.decode(""));
            } else {
                LogUtils2.info(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + file + StringDecryptor.decode(""));

            }
            boolean fitConstraints = isFileWithinLimit(file, totalSize, totalCount);
            if (fitConstraints) {
                break;
            }
        }
    }

    /**
     * Stops at the first point where the remaining count is at or below keepCount; any Throwable
     * ends the pass silently.
     */
    private void deleteOldestFirst(List<File> files) {
        LogUtils2.debug(StringDecryptor.decode(""),
                StringDecryptor.decode("") + files.size());
        try {
            if (files == null || files.size() == 0) {
                return;
            }

            long totalSize = totalSize(files);
            int totalCount = files.size();

            boolean withinFileCountLimit = isWithinLimit(totalSize, totalCount);
            if (withinFileCountLimit) {
                LogUtils2.info(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + withinFileCountLimit);
                return;
            }

            // Keyed by lastModified, so iteration runs from oldest to newest. Files sharing a
            // timestamp keep only the last one put, and the others are not deleted in this pass.
            Map<Long, File> fileTt = new TreeMap<Long, File>();
            for (File file : files) {
                fileTt.put(file.lastModified(), file);
            }

            for (Map.Entry<Long, File> entry : fileTt.entrySet()) {
                if (entry == null || withinFileCountLimit) {
                    continue;
                }
                long key = entry.getKey();
                LogUtils2.debug(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + key);

                File value = entry.getValue();
                long lastSize = value.length();
                if (value.delete()) {

                    totalCount -= 1;
                    totalSize -= lastSize;

                    LogUtils2.info(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + totalCount);
                } else {
                    LogUtils2.debug(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + value + StringDecryptor.decode(""));
                }
                // Checked even after a failed delete, using the unchanged count.
                boolean fitConstraints = isFileWithinLimit(value, totalSize, totalCount);
                if (fitConstraints) {
                    LogUtils2.info(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + totalCount +
                            StringDecryptor.decode("") + maxCount +
                            StringDecryptor.decode("") + keepCount
                    );
                    break;
                }
            }
        } catch (Throwable e) {
        }
    }
}
