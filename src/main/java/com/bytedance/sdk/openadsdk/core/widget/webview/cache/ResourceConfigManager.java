package com.bytedance.sdk.openadsdk.core.widget.webview.cache;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.d.o;
import com.bytedance.sdk.openadsdk.utils.HashUtils;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class ResourceConfigManager {
    private static o config;

    public static void loadConfigFromFile() {
        InputStream inputStream = null;
        try {
            File cacheDir = OfflineCacheManager.getCacheDir3();
            File cacheFile = new File(cacheDir, StringDecryptor.decode(""));
            Long fileLen = cacheFile.length();
            if (fileLen > 0 && cacheFile.exists() && cacheFile.isFile()) {
                byte[] data = new byte[fileLen.intValue()];
                inputStream = new FileInputStream(cacheFile);
                inputStream.read(data);
                String configJson = new String(data, StringDecryptor.decode(""));
                o parsedConfig = o.a(new JSONObject(configJson));
                if (parsedConfig != null) {
                    config = parsedConfig;
                    LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode("") + config.b());
                }
            } else {
                LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        } catch (Throwable e) {
            LogUtils2.logError(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    public static synchronized o getConfig() {
        return config;
    }

    public static synchronized void setConfig(o newConfig) {
        if (newConfig != null && newConfig.e()) {
            config = newConfig;
        }
    }

    // Writes to a temporary file first, then replaces the config file with it.
    public static void saveConfigToFile() {
        o configToSave = config;
        if (configToSave == null) {
            LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        String configJson = configToSave.f();
        if (TextUtils.isEmpty(configJson)) {
            LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        FileOutputStream outputStream = null;
        File cacheDir = OfflineCacheManager.getCacheDir3();
        File cacheFile = new File(cacheDir, StringDecryptor.decode(""));
        File tmpWriteFile = new File(cacheFile + StringDecryptor.decode(""));
        if (tmpWriteFile.exists()) {
            tmpWriteFile.delete();
        }
        try {
            outputStream = new FileOutputStream(tmpWriteFile);
            outputStream.write(configJson.getBytes(StringDecryptor.decode("")));
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
            tmpWriteFile.renameTo(cacheFile);
        } catch (Throwable e) {
            LogUtils2.logError(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    public static o.a findResource(String resourceName) {
        if (TextUtils.isEmpty(resourceName)) {
            return null;
        }
        if (getConfig() != null && getConfig().d() != null && getConfig().e()) {
            for (o.a resource : getConfig().d()) {
                if (resource.a() != null && resource.a().equals(resourceName)) {
                    return resource;
                }
            }
        }
        return null;
    }

    // Compares version segments: a longer segment wins, then the lexical order, then the segment count.
    public static boolean isNewerVersion(String remoteVersionName) {
        try {
            if (getConfig() == null
                    || TextUtils.isEmpty(getConfig().b())) {
                return true;
            }

            if (TextUtils.isEmpty(remoteVersionName)) {
                return false;
            }

            String localVersionName = getConfig().b();
            String[] remoteVerNums = remoteVersionName.split(StringDecryptor.decode(""));
            String[] localVerNums = localVersionName.split(StringDecryptor.decode(""));

            final int verSegCount = Math.min(remoteVerNums.length, localVerNums.length);
            for (int i = 0; i < verSegCount; i++) {
                int lenDiff = remoteVerNums[i].length() - localVerNums[i].length();
                if (lenDiff != 0) {
                    return lenDiff > 0;
                }

                int verDiff = remoteVerNums[i].compareTo(localVerNums[i]);
                if (verDiff > 0) {
                    return true;
                } else if (verDiff < 0) {
                    return false;
                }

                if (i == verSegCount - 1) {
                    return remoteVerNums.length > localVerNums.length;
                }
            }
        } catch (Throwable th) {
        }
        return false;
    }

    public static void clearConfig() {
        o cfg = getConfig();
        if (cfg == null) {
            return;
        }

        File cacheDir = OfflineCacheManager.getCacheDir3();
        try {
            File configFile = new File(cacheDir, StringDecryptor.decode(""));
            configFile.delete();
        } catch (Throwable th) {
        }

        if (cfg.d() != null) {
            for (o.a item : cfg.d()) {
                try {
                    String fileName = HashUtils.hash(item.a());
                    File itemFile = new File(cacheDir, fileName);
                    itemFile.delete();
                } catch (Throwable th) {
                }
            }
        }
        config = null;
    }
}
