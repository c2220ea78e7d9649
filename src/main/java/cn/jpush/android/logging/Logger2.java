package cn.jpush.android.logging;

import app.telemetry.StringDecryptor;

public final class Logger2 {

    public static void trace(String tag, String detail) {
        LogWriter.writeLog(StringDecryptor.decode("JDY0ZzpobWJ/"), tag, 2, detail);
    }

    public static void debug(String tag, String detail) {
        LogWriter.writeLog(StringDecryptor.decode("JDY0ZzpobWJ/"), tag, 3, detail);
    }

    public static void debugMessage(String tag, String detail) {
        LogWriter.writeLog(StringDecryptor.decode("JDY0ZzpobWJ/"), tag, 3, detail);
    }

    public static void info(String tag, String detail) {
        LogWriter.writeLog(StringDecryptor.decode("JDY0ZzpobWJ/"), tag, 4, detail);
    }

    public static void warn(String tag, String detail) {
        LogWriter.writeLog(StringDecryptor.decode("JDY0ZzpobWJ/"), tag, 5, detail);
    }

    public static void warnMessage(String tag, String detail) {
        LogWriter.writeLog(StringDecryptor.decode("JDY0ZzpobWJ/"), tag, 5, detail);
    }

    public static void error(String tag, String detail) {
        LogWriter.writeLog(StringDecryptor.decode("JDY0ZzpobWJ/"), tag, 6, detail);
    }

    public static void errorMessage(String tag, String detail) {
        LogWriter.writeLog(StringDecryptor.decode("JDY0ZzpobWJ/"), tag, 6, detail);
    }
}
