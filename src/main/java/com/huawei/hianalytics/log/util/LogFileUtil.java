/*
 * Housekeeping for analytics log files: rate checks backed by times stored in the default
 * SharedPreferences, directory and file cleanup, name stamps, and packing files into a size-capped
 * zip archive. shouldRefresh only reads its stored time. shouldReport also records the current
 * time whenever it returns true, which starts a new ten-minute window. The delete helpers filter
 * files by name markers or path suffixes before removing them. Building an archive is serialized
 * on the class lock.
 */
package com.huawei.hianalytics.log.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.text.TextUtils;

import app.telemetry.StringDecryptor;
import com.huawei.hianalytics.log.HiLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogFileUtil {

    /**
     * Reads the second field of the split config as a float, clamps it to the range 0 to 3 and
     * stores it. For example, 7 is saved as 3.0 and -2 as 0.0. A non-numeric field is logged and
     * saved as 1.0.
     */
    public static void parseRateConfig(Context context, String config) {
        float rate;
        String[] parts = config.split(StringDecryptor.decode(""));
        try {
            rate = Float.parseFloat(parts[1].trim());
            if (rate > 3.0f) {
                rate = 3.0f;
            }
            if (rate < 0.0f) {
                rate = 0.0f;
            }
        } catch (NumberFormatException e) {
            HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode("") + config);
            rate = 1.0f;
        }
        HiLog.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + rate);
        PrefsHelper.putValue(PrefsHelper.getDefaultPrefs(context), StringDecryptor.decode(""), Float.valueOf(rate));
    }

    public static boolean shouldRefresh(Context context) {
        if (context == null) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences defaultPrefs = PrefsHelper.getDefaultPrefs(context);
        // A missing stored time reads as -1, which forces a refresh.
        long lastTime = ((Long) PrefsHelper.getValue(defaultPrefs, StringDecryptor.decode(""), Long.valueOf(-1))).longValue();
        HiLog.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + lastTime);
        boolean result;
        if (-1 == lastTime) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            result = true;
        } else {
            float intervalDays = ((Float) PrefsHelper.getValue(defaultPrefs, StringDecryptor.decode(""), Float.valueOf(-1.0f))).floatValue();
            // Interval is stored in days
            long interval = (long) (86400000.0f * intervalDays);
            HiLog.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + intervalDays);
            // With no stored interval, a default of one day is saved and this call refreshes
            // immediately.
            if (-1.0f == intervalDays) {
                PrefsHelper.putValue(defaultPrefs, StringDecryptor.decode(""), Float.valueOf(1.0f));
                result = true;
            } else {
                // lastTime is only read here, so the result stays true until something else stores
                // a newer time.
                result = currentTimeMillis - lastTime > interval;
            }
        }
        HiLog.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + result);
        return result;
    }

    /**
     * Returns true when the path already exists, even if it is a plain file, or when mkdirs
     * creates it.
     */
    public static boolean ensureDir(String path) {
        File file = new File(path);
        boolean exists = file.exists();
        boolean created = true;
        if (!exists) {
            created = file.mkdirs();
        }
        return created;
    }

    /**
     * Returns true as soon as a non-matching file is found, whether or not its delete succeeded.
     * It returns false when every name contains the marker or the array is empty.
     */
    public static boolean deleteStaleFiles(File[] files) {
        // Deletes the first file whose name lacks the marker
        for (File file : files) {
            if (!file.getName().contains(StringDecryptor.decode(""))) {
                if (file.delete()) {
                    HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Joins the process id and a time stamp formatted in the default locale, with decoded
     * separators around them.
     */
    public static String getPidTag() {
        return Process.myPid() + StringDecryptor.decode("") + getTimeStamp() + StringDecryptor.decode("");
    }

    private static String getTimeStamp() {
        return new SimpleDateFormat(StringDecryptor.decode(""), Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    public static boolean shouldReport(Context context) {
        boolean result = false;
        if (context == null) {
            HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        SharedPreferences defaultPrefs = PrefsHelper.getDefaultPrefs(context);
        long currentTimeMillis = System.currentTimeMillis();
        long lastTime = ((Long) PrefsHelper.getValue(defaultPrefs, StringDecryptor.decode(""), Long.valueOf(-1))).longValue();
        HiLog.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + lastTime);
        // The order of the checks matters because the network is only queried after more than
        // 600,000 ms (ten minutes). For example, a call five minutes after the last report returns
        // false without touching ConnectivityManager. The first call ever reports regardless of
        // the network.
        if (-1 == lastTime || (currentTimeMillis - lastTime > 600000 && isNetworkAvailable(context))) {
            // Storing the time only on approval anchors the window to the last report rather than
            // the last attempt.
            PrefsHelper.putValue(defaultPrefs, StringDecryptor.decode(""), Long.valueOf(currentTimeMillis));
            HiLog.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            result = true;
        }
        HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + result);
        return result;
    }

    private static boolean isNetworkAvailable(Context context) {
        // Any checkPermission result other than 0 (PackageManager.PERMISSION_GRANTED) is treated
        // as no network.
        if (context == null || context.getPackageManager().checkPermission(StringDecryptor.decode(""), context.getPackageName()) != 0) {
            HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decode(""));
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Needs an active network that reports itself both connected and available.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || !activeNetworkInfo.isAvailable()) {
            return false;
        }
        return true;
    }

    /**
     * Files whose path ends with either decoded suffix are kept, and the rest are deleted. The
     * result is files.length minus successful deletions. With five files, two kept by suffix and
     * three deleted, it returns 2. A failed delete also raises the count.
     */
    public static int deleteLogFiles(File[] files) {
        int length = files.length;
        int i = 0;
        for (File file : files) {
            String path = file.getPath();
            if (!(path.endsWith(StringDecryptor.decode("")) || path.endsWith(StringDecryptor.decode("")))) {
                if (file.delete()) {
                    i++;
                    HiLog.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                } else {
                    HiLog.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
        }
        return length - i;
    }

    public static boolean zipLogFiles(File[] files, File file) {
        return doZipFiles(files, file);
    }

    private static boolean doZipFiles(File[] files, File file) {
        // The class lock runs one archive build at a time across all threads.
        synchronized (LogFileUtil.class) {
            byte[] buffer = new byte[1024];
            FileOutputStream fileOutputStream = null;
            ZipOutputStream zipOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                zipOutputStream = new ZipOutputStream(fileOutputStream);
                if (files != null && files.length > 0) {
                    // Counts the bytes actually copied across all entries, for the cumulative cap.
                    int zippedBytes = 0;
                    for (File logFile : files) {
                        // Oversized files are deleted instead of archived
                        if (logFile.length() > 1.8874368E06) {
                            if (logFile.delete()) {
                                HiLog.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                            }
                        } else {
                            // A FileNotFoundException here escapes the inner try and reaches the
                            // outer catch. That ends the whole archive with false after the
                            // streams are closed.
                            FileInputStream inputStream = new FileInputStream(logFile);
                            try {
                                // The entry is added before the size check, so a file that would
                                // push the total over the cap appears as an empty entry. For
                                // example, with 1,500,000 bytes already copied, a 500,000-byte
                                // file would total 2,000,000 and is left empty.
                                zipOutputStream.putNextEntry(new ZipEntry(logFile.getName()));
                                // Content is copied only while the archive stays under the size limit
                                if (!(zippedBytes + logFile.length() > 1.8874368E06)) {
                                    while (true) {
                                        int read = inputStream.read(buffer);
                                        if (read <= 0) {
                                            break;
                                        }
                                        zippedBytes += read;
                                        zipOutputStream.write(buffer, 0, read);
                                    }
                                }
                                zipOutputStream.flush();
                            } catch (IOException e) {
                                HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                            } finally {
                                NetworkUtils2.closeQuietly(1, inputStream);
                            }
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                HiLog.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return false;
            } finally {
                // Closing the zip stream first writes its closing directory data. The file stream
                // is closed after it.
                NetworkUtils2.closeQuietly(5, zipOutputStream);
                NetworkUtils2.closeQuietly(6, fileOutputStream);
            }
            return true;
        }
    }

    /**
     * Null or empty paths are ignored, and a failed delete is only logged.
     */
    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path) && !new File(path).delete()) {
            HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    /**
     * Formats the current date with a decoded pattern in the default locale.
     */
    public static String getDateStamp() {
        return new SimpleDateFormat(StringDecryptor.decode(""), Locale.getDefault()).format(Calendar.getInstance().getTime());
    }
}
