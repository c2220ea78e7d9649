/*
 * Wraps android.util.Log with a level threshold and a flag mask. A message is dropped only when
 * its level is below MIN_LEVEL and its flags share no bit with FLAG_MASK. The warn, info and debug
 * shortcuts pass FLAG_MASK itself as the flags. Every entry goes through printLog, where an
 * optional LogInterceptor can consume it before Log.println.
 */
package app.telemetry;

import android.util.Log;

/**
 * 增强版 Logger，支持按级别与标志位控制日志输出。
 */
public class Logger5 {
    public static int FLAG_NONE = 0x00;
    public static int FLAG_1 = 1 << 0;
    public static int FLAG_2 = 1 << 1;
    public static int FLAG_4 = 1 << 2;
    public static int FLAG_8 = 1 << 3;
    public static int FLAG_16 = 1 << 4;
    public static int FLAG_32 = 1 << 5;
    public static int FLAG_64 = 1 << 6;
    public static int FLAG_128 = 1 << 7;
    public static int FLAG_256 = 1 << 8;
    public static int FLAG_512 = 1 << 9;
    public static int FLAG_1024 = 1 << 10;
    public static int FLAG_2048 = 1 << 11;
    public static int FLAG_4096 = 1 << 12;
    public static int FLAG_8192 = 1 << 13;
    public static int FLAG_16384 = 1 << 14;
    public static int FLAG_32768 = 1 << 15;
    public static int FLAG_65536 = 1 << 16;
    public static int FLAG_131072 = 1 << 17;
    public static int FLAG_ALL = ~0;

    /**
     * These values match the android.util.Log priorities from VERBOSE 2 to ERROR 6, because they
     * are passed straight to Log.println.
     */
    public static int FLAG_WARN = 5;
    public static int FLAG_INFO = 4;
    public static int FLAG_ERROR = 6;
    public static int FLAG_DEBUG = 3;
    public static int FLAG_VERBOSE = 2;
    /**
     * Levels at or above this value (INFO, WARN, ERROR) are printed whatever the flags are.
     */
    protected static int MIN_LEVEL = 4;
    /**
     * OR-ing more bits into 0xffffffff leaves it at -1, so every bit is set and any nonzero flags
     * pass the filter.
     */
    protected static int FLAG_MASK = 0xffffffff
            | 0x1000
            | 8
            | 0x10
            | 0x8000;


    private static LogInterceptor interceptor;

    public static int getFlagMask() {
        return FLAG_MASK;
    }

    public static void warnWithFlags(int flags, String tag, String message) {
        logWithLevel(flags, FLAG_WARN, tag, message);
    }

    public static void warn(String tag, String message) {
        warnWithFlags(FLAG_MASK, tag, message);
    }

    public static void infoWithFlags(int flags, String tag, String message) {
        logWithLevel(flags, FLAG_INFO, tag, message);
    }


    public static void info(String tag, String message) {
        infoWithFlags(FLAG_MASK, tag, message);
    }

    public static void debugWithFlags(int flags, String tag, String message) {
        logWithLevel(flags, FLAG_DEBUG, tag, message);
    }


    public static void debug(String tag, String message) {
        // DEBUG (3) is below MIN_LEVEL, so this prints only because FLAG_MASK & FLAG_MASK is
        // nonzero. It would be dropped only if the mask were set to zero.
        debugWithFlags(FLAG_MASK, tag, message);
    }
    /**
     * 根据级别与标志决定是否输出（无堆栈）。
     */
    protected static void logWithLevel(int flags, int level, String tag, String message) {
        logWithThrowable(flags, level, tag, message, null);
    }

    protected static void logWithThrowable(int flags, int level, String tag, String message, Throwable throwable) {
        // Example: debugWithFlags(FLAG_NONE, ...) has level 3 < 4 and flags 0, so it returns.
        // debugWithFlags(FLAG_8, ...) prints because 8 & -1 = 8.
        if (level < MIN_LEVEL && (flags & getFlagMask()) == FLAG_NONE) {
            return;
        }
        printLog(level, tag, message);
        if (throwable != null) {
            // The stack trace becomes a second entry with the same level and tag, and it is also
            // offered to the interceptor.
            printLog(level, tag, Log.getStackTraceString(throwable));
        }
    }

    protected static void printLog(int level, String tag, String message) {
        // The message reaches the system log when no interceptor is set or when the interceptor
        // returns false.
        if (interceptor == null || !interceptor.intercept(level, tag, message)) {
            Log.println(level, tag, message);
        }
    }

    public interface LogInterceptor {
        /**
         * 返回 true 表示已拦截，无需再走系统日志输出。
         */
        boolean intercept(int level, String tag, String message);
    }

    /**
     * 使用 level 进行输出
     */
    public static void logLevel(int level, String tag, String message) {
        logWithLevel(Logger5.FLAG_MASK, level, tag, message);
    }


}
