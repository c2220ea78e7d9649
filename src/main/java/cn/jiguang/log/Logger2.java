package cn.jiguang.log;

import cn.jiguang.internal.JConstants;

import app.telemetry.StringDecryptor;

public final class Logger2 {
    public static void debug(String str, String str2) {
        LogPrinter.print(StringDecryptor.decode(""), str, true, 3, str2);
    }

    public static void debug(String str, String str2, Throwable th) {
        LogPrinter.print(StringDecryptor.decode(""), str, true, 3, str2);
    }

    public static void debugPublic(String str, String str2) {
        LogPrinter.print(StringDecryptor.decode(""), str, false, 3, str2);
    }

    public static void error(String str, String str2) {
        LogPrinter.print(StringDecryptor.decode(""), str, true, 6, str2);
    }

    public static void errorAndRethrow(String str, String str2, Throwable th) {
        errorPublicThrowable(str, str2, th);
        if (JConstants.INTERNAL_USE) {
            throw new RuntimeException(th);
        }
    }

    public static void errorPublic(String str, String str2) {
        LogPrinter.print(StringDecryptor.decode(""), str, false, 6, str2);
    }

    public static void errorPublicThrowable(String str, String str2, Throwable th) {
        LogPrinter.print(StringDecryptor.decode(""), str, false, 6, str2);
    }

    public static void errorThrowable(String str, String str2, Throwable th) {
        LogPrinter.print(StringDecryptor.decode(""), str, true, 6, str2);
    }

    public static void info(String str, String str2) {
        LogPrinter.print(StringDecryptor.decode(""), str, true, 4, str2);
    }

    public static void info(String str, String str2, Throwable th) {
        LogPrinter.print(StringDecryptor.decode(""), str, true, 4, str2);
    }

    public static void infoPublic(String str, String str2) {
        LogPrinter.print(StringDecryptor.decode(""), str, false, 4, str2);
    }

    public static void verbose(String str, String str2) {
        LogPrinter.print(StringDecryptor.decode(""), str, true, 2, str2);
    }

    public static void warn(String str, String str2) {
        LogPrinter.print(StringDecryptor.decode(""), str, true, 5, str2);
    }

    public static void warnPublic(String str, String str2) {
        LogPrinter.print(StringDecryptor.decode(""), str, false, 5, str2);
    }

    public static void warnThrowable(String str, String str2, Throwable th) {
        LogPrinter.print(StringDecryptor.decode(""), str, true, 5, str2);
    }
}
