/*
 * Size-based trimming policy that deletes files once the directory's total byte count reaches
 * maxSize. deleteUntilFit removes files in listing order until the total drops below half of
 * maxSize. With sortByTime set, deleteOldestFirst removes files oldest first until the total is at
 * most a fixed 18 MiB, whatever maxSize is. Unlike FileCountCache, the sortByTime flag is never
 * cleared. findFile is overridden to always return null, so lookups through this class never find
 * a file.
 */
package com.bytedance.sdk.openadsdk.cache;

import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.telemetry.StringDecryptor;

public class FileSizeCache extends FileCache {
    /**
     * Default of 80 MiB, which is 83,886,080 bytes; also used when the constructor is given a
     * non-positive size.
     */
    protected long maxSize = 1024 * 1024 * 80;
    private volatile boolean sortByTime = false;

    public FileSizeCache() {
    }

    public FileSizeCache(long maxSize, boolean sortByTime) {
        this.maxSize = maxSize;
        if (maxSize <= 0) {
            // defensive
            this.maxSize = 1024 * 1024 * 80;
        }
        this.sortByTime = sortByTime;
    }

    @Override
    protected boolean isWithinLimit(long totalSize, int totalCount) {
        // Strict check, so a total equal to maxSize already triggers trimming.
        return totalSize < maxSize;
    }

    @Override
    protected boolean isFileWithinLimit(File f, long totalSize, int totalCount) {
        LogUtils2.debug(StringDecryptor.decode(""),
                StringDecryptor.decode("") + maxSize);
        // With the 80 MiB default, a listing-order trim stops once the total is below 40 MiB;
        // totalCount and f are ignored.
        return totalSize < maxSize / 2;
    }

    @Override
    public void trimFiles(List<File> files) {
        if (sortByTime) {
            deleteOldestFirst(files);
        } else {
            deleteUntilFit(files);
        }
    }

    /**
     * Example with maxSize 80 MiB and 100 MiB of files: files are deleted in listing order, each
     * successful deletion subtracting its length, until the total falls below 40 MiB. When the
     * total is already under maxSize, the loop visits every file but deletes none.
     */
    private void deleteUntilFit(List<File> files) {
        if (files == null || files.size() == 0) {
            return;
        }
        long totalSize = totalSize(files);
        LogUtils2.info(StringDecryptor.decode(""),
                StringDecryptor.decode("") + totalSize / 1024 / 1024 + StringDecryptor.decode(""));
        int totalCount = files.size();

        boolean withinSizeLimit = isWithinLimit(totalSize, totalCount);
        if (withinSizeLimit) {
            LogUtils2.info(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + withinSizeLimit);
        } else {
            LogUtils2.info(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + withinSizeLimit);
        }
        for (File file : files) {
            if (withinSizeLimit) {
                continue;
            }
            LogUtils2.info(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            long lastSize = file.length();
            // A failed delete leaves totalSize unchanged, so the stop check below sees the same
            // total as before.
            if (file.delete()) {
                totalCount -= 1;
                totalSize -= lastSize;
                LogUtils2.info(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + totalSize / 1024 / 1024 + StringDecryptor.decode(""));
            } else {

                LogUtils2.debug(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + file + StringDecryptor.decode(""));
            }
            boolean fitConstraints = isFileWithinLimit(file, totalSize, totalCount);
            if (fitConstraints) {
                LogUtils2.info(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + totalSize / 1024 / 1024 +
                        StringDecryptor.decode("") + maxSize / 1024 / 1024 +
                        StringDecryptor.decode("") + fitConstraints);
                break;
            }
        }
    }

    /**
     * Example with maxSize 80 MiB and 90 MiB of files: the oldest files go first until at most 18
     * MiB remain. With maxSize 10 MiB and 12 MiB of files, the check after the first file already
     * passes even if that delete fails, so the pass ends there. Any Throwable ends the pass
     * silently.
     */
    private void deleteOldestFirst(List<File> files) {
        LogUtils2.debug(StringDecryptor.decode(""),
                StringDecryptor.decode("") + files.size());
        try {
            if (files == null || files.size() == 0) {
                return;
            }

            long totalSize = totalSize(files);

            boolean withinSizeLimit = isWithinLimit(totalSize, files.size());
            if (withinSizeLimit) {
                LogUtils2.info(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + withinSizeLimit);
                return;
            }

            // Iterates from oldest to newest by lastModified; files with equal timestamps collapse
            // to the last one put.
            Map<Long, File> fileTt = new TreeMap<Long, File>();
            for (File file : files) {
                fileTt.put(file.lastModified(), file);
            }

            for (Map.Entry<Long, File> entry : fileTt.entrySet()) {
                if (entry == null || withinSizeLimit) {
                    continue;
                }
                long key = entry.getKey();
                LogUtils2.debug(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + key);

                File value = entry.getValue();
                long lastSize = value.length();
                if (value.delete()) {
                    totalSize -= lastSize;
                    LogUtils2.info(StringDecryptor.decode(""),
                            StringDecryptor.decode("") +
                            totalSize / 1024f / 1024f + StringDecryptor.decode(""));
                } else {
                    LogUtils2.debug(StringDecryptor.decode(""),
                            StringDecryptor.decode("") +
                            value + StringDecryptor.decode(""));
                }

                boolean fitConstraints = isTotalSizeWithinLimit(totalSize);
                if (fitConstraints) {
                    LogUtils2.info(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + totalSize / 1024f / 1024f +
                            StringDecryptor.decode("") + maxSize / 1024f / 1024f +
                            StringDecryptor.decode("") + fitConstraints);
                    return;
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * The bound is a fixed 18 MiB, which is 18,874,368 bytes, and inclusive; maxSize is only
     * logged here.
     */
    protected boolean isTotalSizeWithinLimit(long totalSize) {
        LogUtils2.debug(StringDecryptor.decode(""),
                StringDecryptor.decode("") + maxSize + StringDecryptor.decode("") + "");
        return totalSize <= (long) (18 * 1024 * 1024);
    }

    @Override
    public File findFile(String url, File dataFile) throws IOException {
        return null;
    }
}
