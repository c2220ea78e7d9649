/*
 * Sends every log call to JCoreManager.onEvent as event 18 with the tag, a numeric level, a file
 * flag and the message. Nothing is written through android.util.Log here.
 */
package cn.jiguang.core;

import android.util.Log;

import cn.jiguang.api.JCoreManager;

import app.telemetry.StringDecryptor;

public final class Logger2 {
    private static void log(int level,boolean isLogFile,String tag,String msg,Throwable t){
        JCoreManager.onEvent(null, StringDecryptor.decode(""), 18,tag,null,level,isLogFile,msg,null);
    }

    public static void verbose(String tag, String text) {
        log(Log.VERBOSE,true, tag, text, null);
    }

    public static void debug(String tag, String text) {
        log(Log.DEBUG,true, tag, text, null);
    }

    public static void log(String tag, String text) {
        log(5,true, tag, text, null);
    }

    /**
     * Uses the same level 5 as log(tag, text) but with the file flag off; errorQuiet does the same
     * at level 6.
     */
    public static void warn(String tag, String text) {
        log(5,false, tag, text, null);
    }

    public static void error(String tag, String text) {
        log(6,true, tag, text, null);
    }

    public static void errorQuiet(String tag, String text) {
        log(6,false, tag, text, null);
    }
}
