/*
 * Filters a log call by level and by the build flags in JConstants, sends what passes to the
 * Android log, and copies the same line into the file log.
 */
package cn.jiguang.log;

import android.util.Log;

import cn.jiguang.internal.JConstants;

import app.telemetry.StringDecryptor;

public final class LogPrinter {
    public static void print(String str, String str2, boolean z, int i, String str3) {
        try {
            // Outside debug mode only warnings and errors (5 and 6) pass; outside internal use a
            // call flagged internal passes only at level 6, so an internal warning is dropped
            // there.
            if (!JConstants.DEBUG_MODE && i < 5) {
                return;
            }
            if (!JConstants.INTERNAL_USE && z && i < 6) {
                return;
            }
        } catch (Throwable th) {
            // A failure while reading the flags drops the message.
            return;
        }
        // Levels below 2 are dropped, and those above 6 hit the default branch below and return
        // before reaching the file log.
        if (i < 2) {
            return;
        }
        try {
            switch (i) {
                case 2:
                    // Tag and message each get a fixed prefix, and the message joins the caller's
                    // tag to its text.
                    Log.v(StringDecryptor.decode("") + str, StringDecryptor.decode("") + str2 + StringDecryptor.decode("") + str3);
                    break;
                case 3:
                    Log.d(StringDecryptor.decode("") + str, StringDecryptor.decode("") + str2 + StringDecryptor.decode("") + str3);
                    break;
                case 4:
                    Log.i(StringDecryptor.decode("") + str, StringDecryptor.decode("") + str2 + StringDecryptor.decode("") + str3);
                    break;
                case 5:
                    Log.w(StringDecryptor.decode("") + str, StringDecryptor.decode("") + str2 + StringDecryptor.decode("") + str3);
                    break;
                case 6:
                    Log.e(StringDecryptor.decode("") + str, StringDecryptor.decode("") + str2 + StringDecryptor.decode("") + str3);
                    break;
                default:
                    return;
            }
            // also keep the line in the file log, tagged by level
            switch (i) {
                case 2:
                    LogFile.write(StringDecryptor.decode(""), str2, str3, null);
                    return;
                case 3:
                    LogFile.write(StringDecryptor.decode(""), str2, str3, null);
                    return;
                case 4:
                    LogFile.write(StringDecryptor.decode(""), str2, str3, null);
                    return;
                case 5:
                    LogFile.write(StringDecryptor.decode("MiQzeg=="), str2, str3, null);
                    return;
                case 6:
                    LogFile.write(StringDecryptor.decode(""), str2, str3, null);
                    return;
                default:
                    return;
            }
        } catch (Throwable th2) {
        }
    }
}
