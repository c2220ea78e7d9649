/*
 * Sends every log line to JCoreManager.onEvent under event code 18, carrying the tag, the message,
 * the numeric level and a boolean flag. Each public method fixes the level and flag, so callers
 * choose only tag and message.
 */
package cn.jiguang.log2;

import cn.jiguang.api.JCoreManager;

import app.telemetry.StringDecryptor;

/**
 * 日志工具，经由 JCoreManager 事件输出
 * 级别：3 debug，4 info，5 warn，6 error
 */
public final class Logger2 {
    /**
     * Only tag, level, toRemote and msg reach the event; the other event arguments are fixed as
     * null.
     */
    private static void log(int level, boolean toRemote, String tag, String msg, Throwable tr) {
        JCoreManager.onEvent(null, StringDecryptor.decrypt(""), 18,
                tag, null, level, toRemote, msg, null);
    }

    public static void debug(String tag, String msg) { // 纯 debug
        log(3, true, tag, msg, null);
    }

    /**
     * The Quiet variants pass false for toRemote, while all other methods pass true.
     */
    public static void debugQuiet(String tag, String msg) {
        log(3, false, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        log(4, true, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        log(5, true, tag, msg, null);
    }

    public static void warnQuiet(String tag, String msg) {
        log(5, false, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        log(6, true, tag, msg, null);
    }
}
