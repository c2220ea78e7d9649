// Stand-in for the maker's push SDK logger (com.daltedex.lamech.common.log.TLog), which no registry serves:
// it writes each message to Android's log at its level.
package com.daltedex.lamech.common.log;

import android.util.Log;

public final class TLog {
    public enum LogLevel {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }

    private TLog() {
    }

    public static void cay(String tag, String msg) {
        print(LogLevel.DEBUG, tag, msg);
    }

    public static void caz(String tag, String msg) {
        print(LogLevel.VERBOSE, tag, msg);
    }

    public static void cba(String tag, String msg) {
        print(LogLevel.INFO, tag, msg);
    }

    public static void cbb(String tag, String msg) {
        print(LogLevel.WARN, tag, msg);
    }

    public static void cbc(String tag, String msg) {
        print(LogLevel.ERROR, tag, msg);
    }

    public static void i(String tag, String msg) {
        print(LogLevel.INFO, tag, msg);
    }

    private static void print(LogLevel level, String tag, String msg) {
        Log.println(Log.VERBOSE + level.ordinal(), String.valueOf(tag), String.valueOf(msg));
    }
}
