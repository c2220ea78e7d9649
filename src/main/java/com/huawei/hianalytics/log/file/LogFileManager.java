package com.huawei.hianalytics.log.file;

import android.text.TextUtils;

import com.huawei.hianalytics.log.util.LogFileUtil;
import com.huawei.hianalytics.log.util.LogFileUtils;
import com.huawei.hianalytics.log.HiLog;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.telemetry.StringDecryptor;

/**
 * manage log files.
 *
 */
public final class LogFileManager {
    public static class LastModifiedComparator implements Serializable, Comparator {
        public int compareLastModified(File file, File file2) {
            return Long.compare(file.lastModified(), file2.lastModified());
        }

        /**
         * compare two files.
         *
         * @param obj The first object to be compared
         * @param obj2 The second object to be compared
         * @return 0 : equal, left > right : > 0, left < right : < 0.
         */
        @Override
        public int compare(Object obj, Object obj2) {
            return compareLastModified((File) obj, (File) obj2);
        }
    }

    /**
     * create log file.
     *
     * @param dir dir path.
     * @param fileName file name.
     * @param fileCount file count.
     * @return new created log file.
     */
    public static File createCappedFile(String dir, String fileName, int fileCount) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName)) {
            HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }
        File file = new File(dir, fileName);
        try {
            if (file.createNewFile()) {
                HiLog.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        } catch (IOException e) {
            HiLog.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        }
        File[] existingFiles = listFiles(dir);
        int logFileCount = LogFileUtil.deleteLogFiles(existingFiles);
        int threshold = fileCount;
        int reservedFound = 0;
        for (File child : existingFiles) {
            if (child.getName().equals(StringDecryptor.decode(""))) {
                threshold++;
                reservedFound = 1;
            }
        }
        if (logFileCount > threshold) {
            if (reservedFound == 0) {
                Arrays.sort(existingFiles, new LastModifiedComparator());
                deleteOldFiles(existingFiles, fileCount);
            } else {
                File[] filtered = filterFiles(existingFiles);
                Arrays.sort(filtered, new LastModifiedComparator());
                deleteOldFiles(filtered, fileCount);
            }
        }
        return file;
    }

    /**
     * manage file count and file size in dir.
     *
     * @param dirPath dir path.
     * @param fileCount file count threshold.
     */
    public static void trimDirectory(String dirPath, int fileCount) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        File file = new File(dirPath);
        File[] fileList = file.listFiles();
        if (fileList == null) {
            HiLog.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        } else if (fileList.length > fileCount) {
            LogFileUtils.deleteFile(file);
            HiLog.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        } else {
            Arrays.sort(fileList, new LastModifiedComparator());
            long totalSize = 0;
            for (File child : fileList) {
                if (child.length() > 1.8874368E06 && child.delete()) {
                    HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    totalSize = 0;
                } else {
                    totalSize += child.length();
                    if (totalSize >= 1.8874368E06) {
                        if (LogFileUtil.deleteStaleFiles(fileList)) {
                            HiLog.debug(StringDecryptor.decode(""),
                                    StringDecryptor.decode(""));
                        } else if (fileList[0].delete()) {
                            HiLog.debug(StringDecryptor.decode(""),
                                    StringDecryptor.decode(""));
                        }
                        trimDirectory(dirPath, fileCount);
                    }
                }
            }
        }
    }

    public static boolean isWithinSizeLimit(File file) {
        return file.length() <= 204800;
    }

    public static boolean deleteOldFiles(File[] files, int keepCount) {
        if (files == null || files.length < keepCount) {
            HiLog.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return false;
        }
        int skipped = 0;
        boolean allDeleted = true;
        for (int index = 0; index < files.length; index++) {
            if (index < (files.length - keepCount) + skipped) {
                if (files[index].getName().contains(StringDecryptor.decode(""))) {
                    skipped++;
                } else if (!files[index].delete()) {
                    HiLog.warn(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                    allDeleted = false;
                } else {
                    HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
            if (skipped >= 5) {
                if (!files[0].delete()) {
                    HiLog.warn(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                    allDeleted = false;
                } else {
                    HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
        }
        return allDeleted;
    }

    public static File[] listFiles(String path) {
        return new File(path).listFiles();
    }

    public static File[] filterFiles(File[] files) {
        List arrayList = new ArrayList<>();
        for (File file : files) {
            if (!file.getName().equals(StringDecryptor.decode(""))) {
                arrayList.add(file);
            }
        }
        return (File[]) arrayList.toArray(new File[arrayList.size()]);
    }
}
