/*
 * Queues line writes onto one shared background thread, so writes from any caller run one at a
 * time, in submission order, through FileAppendTask. On its first qualifying call in the process,
 * rotateAndWrite tries to delete the log file, then queues a line built from a thread id, a size
 * and a count, with a 10 KB cap.
 */
package com.huawei.hms.util;

import android.content.Context;

import com.huawei.hms.support.log.Logger;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.telemetry.StringDecryptor;

public abstract class FileLogger {
    private static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    
    // Set once the old log file has been removed in this process
    private static boolean rotated;
    
    public static void writeLineAsync(File file, String line, long maxLength) {
        executor.execute(new FileAppendTask(file, maxLength, line));
    }

    public static void rotateAndWrite(Context context, File sourceFile, File logFile, String threadId, long size, int count) {
        // Does nothing unless sourceFile is an existing regular file; its contents are never read
        // here.
        if (!(sourceFile != null&& sourceFile.isFile() ) || !sourceFile.exists()) {
            return;
        }
        if (!rotated) {
            if ((logFile != null && logFile.exists()) && !logFile.delete()) {
                Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            rotated = true;
        }
        writeLineAsync(logFile, threadId + StringDecryptor.decode("") + size + StringDecryptor.decode("") + count, 10 * 1024L);
    }
    
}
