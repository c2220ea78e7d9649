/*
 * Resolves where plugin data lives on disk: two app-private directories from Context.getDir, plus
 * a set of fixed-named files that all sit in the base directory. The directory names are computed
 * once, when the class loads, from SystemUtil.buildNewPathByProcessName. Callers pass any Context
 * and get back plain File objects.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;

import com.qq.e.comm.util.SystemUtil;

import java.io.File;

import app.telemetry.StringDecryptor;

final class PluginPaths {
    /**
     * Static initializers run once per class load, so both directory names stay fixed for the life
     * of the process.
     */
    private static String baseDirName = SystemUtil.buildNewPathByProcessName(StringDecryptor.decode(""));
    private static String pluginDirName = SystemUtil.buildNewPathByProcessName(StringDecryptor.decode(""));

    /**
     * This is the only getter that returns the second directory; none of the file getters below
     * place files in it.
     */
    static File getTempDir(Context appContext) {
        return appContext.getDir(pluginDirName, Context.MODE_PRIVATE);
    }

    /**
     * getDir with MODE_PRIVATE creates the directory when it is missing, so every file getter
     * below gets an existing parent.
     */
    static File getBaseDir(Context appContext) {
        return appContext.getDir(baseDirName, Context.MODE_PRIVATE);
    }

    /**
     * Each file getter builds a new File object only; nothing is created on disk for the file
     * itself.
     */
    static File getPluginFile(Context context) {
        return new File(getBaseDir(context), StringDecryptor.decode(""));
    }

    static File getPluginTempFile(Context context) {
        return new File(getBaseDir(context), StringDecryptor.decode(""));
    }

    static File getDownloadFile(Context context) {
        return new File(getBaseDir(context), StringDecryptor.decode(""));
    }

    static File getDownloadInfoFile(Context context) {
        return new File(getBaseDir(context), StringDecryptor.decode(""));
    }

    static File getBackupFile(Context context) {
        return new File(getBaseDir(context), StringDecryptor.decode(""));
    }

    static File getBackupInfoFile(Context context) {
        return new File(getBaseDir(context), StringDecryptor.decode(""));
    }

    static File getLockFile(Context context) {
        return new File(getBaseDir(context), StringDecryptor.decode(""));
    }
}
