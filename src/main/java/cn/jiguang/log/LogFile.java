/*
 * Collects formatted log lines in a static buffer and, once 500 have gathered, hands the whole
 * list to a LogWriteTask on the thread pool, which writes it to a dated file under external
 * storage. write splits each message into lines with a timestamp, padded level and padded tag;
 * flushBuffer checks the storage permission before queueing; deleteOldLogs runs after each write
 * and removes files dated past the age limit.
 */
package cn.jiguang.log;

import android.os.Environment;
import android.util.Log;

import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.device3.FileUtils;
import cn.jiguang.device3.StringUtils2;
import cn.jiguang.internal.JConstants;
import cn.jiguang.thread.ThreadPoolManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.telemetry.StringDecryptor;

public final class LogFile {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.ENGLISH);
    private static boolean disabled = false;
    /**
     * Replaced rather than cleared when lines are handed off, so the write task owns the old list
     * while new lines go to a fresh one.
     */
    static ArrayList<String> buffer = new ArrayList<>();
    private static boolean storageReady = false;
    static String logFolderName = StringDecryptor.decode("");
    /**
     * Directory named after logFolderName at the external storage root; logFilePath repeats that
     * name as the start of each file name, which deleteOldLogs relies on to find the date.
     */
    static String logDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + logFolderName + File.separator;
    static String logFilePath = logDirectory + logFolderName;

    private static void flushBuffer(ArrayList<String> arrayList) {
        try {
            // With no application context the permission check is skipped and the write is still
            // queued.
            if (JConstants.mApplicationContext != null && !DeviceUtils.hasPermission(JConstants.mApplicationContext, StringDecryptor.decode(""))) {
                Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            } else {
                ThreadPoolManager.execute2(StringDecryptor.decode(""), new LogWriteTask(arrayList));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void write(String str, String str2, String str3, Throwable th) {
        // A blank tag is replaced by a default; a null message logs nothing.
        if (str2 == null || str2.trim().equals("")) {
            str2 = StringDecryptor.decode("");
        }
        if (str3 == null) {
            return;
        }
        try {
            String format = dateFormat.format(new Date());
            // A multi-line message becomes one entry per line, all with the same timestamp and
            // prefix.
            BufferedReader bufferedReader = new BufferedReader(new StringReader(str3), 256);
            // Tag wrapped and padded to 24 characters, and level padded to 5, so entries line up
            // in columns.
            String padRight = StringUtils2.padRight(StringDecryptor.decode("") + str2 + StringDecryptor.decode(""), 24);
            while (true) {
                try {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    String str4 = format + " " + StringUtils2.padRight(str, 5) + " " + padRight + " " + readLine;
                    if (!disabled) {
                        try {
                            buffer.add(str4);
                            // hand the collected lines over to be written once 500 have gathered
                            if (buffer.size() == 500) {
                                ArrayList<String> arrayList = buffer;
                                buffer = new ArrayList<>();
                                // The buffer was already swapped, so without the permission these
                                // 500 lines are dropped.
                                boolean hasPermission = DeviceUtils.hasPermission(JConstants.mApplicationContext, StringDecryptor.decode(""));
                                storageReady = hasPermission;
                                if (hasPermission) {
                                    Logger2.verbose(StringDecryptor.decode(""), StringDecryptor.decode(""));
                                    flushBuffer(arrayList);
                                } else {
                                    Logger2.verbose(StringDecryptor.decode(""), StringDecryptor.decode(""));
                                }
                            }
                        } catch (ArrayIndexOutOfBoundsException unused) {
                            // Starts a fresh buffer, discarding the lines gathered so far.
                            buffer = new ArrayList<>();
                        } catch (Throwable th2) {
                            th2.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    Logger2.error(StringDecryptor.decode(""), e.getMessage());
                    return;
                }
            }
        } catch (Throwable th3) {
            Log.w(StringDecryptor.decode(""), StringDecryptor.decode("") + th3.getMessage());
        }
    }

    // Deletes log files whose date, read from the file name, is past the age limit.
    static void deleteOldLogs() {
        try {
            File directory = new File(logDirectory);
            if (!directory.exists()) {
                return;
            }
            // Skips the folder name and one more character, then takes as many characters as the
            // date pattern has; with a 6-character name and a 10-character pattern that is
            // substring(7, 17). A name too short for that range throws, and the catch below ends
            // the whole sweep.
            int dateStart = logFolderName.length() + 1;
            int dateEnd = FileUtils.DEFAULT_PATTERN.length() + dateStart;
            if (directory.listFiles() != null) {
                for (File logFile : directory.listFiles()) {
                    if (FileUtils.isOlderThanTwoDays(FileUtils.parseDate(logFile.getName().substring(dateStart, dateEnd)), 2)) {
                        logFile.delete();
                    }
                }
            }
        } catch (Throwable th) {
            Logger2.error(StringDecryptor.decode(""), th.getMessage());
        }
    }
}
