/*
 * Holds process-wide settings and the shared cache objects for the proxy and the preloader, and
 * wires them together once in init. init stores the application context and accepts only the first
 * FileCache. It then creates the CacheStore, removes store entries for files the cache drops, and
 * hands the cache and store to ProxyServer and MediaPreloader.
 */
package com.bytedance.sdk.openadsdk.proxy;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.proxy.cache.CacheLoader;
import com.bytedance.sdk.openadsdk.proxy.cache.FileCache;
import com.bytedance.sdk.openadsdk.proxy.store.CacheStore;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.util.Set;

import app.telemetry.StringDecryptor;

public class PreloadConfig {

    static volatile CacheLoader cacheLoader;
    static volatile FileCache cache;
    private static volatile Context appContext;

    static volatile boolean enabled = true;
    
    static volatile boolean wifiOnly;
    
    static volatile int networkPolicy;
    
    public static volatile Integer versionCode;
    
    // How preloads yield to playback: 3 defers them until playback ends,
    // 2 drops them, 1 only skips the key being played.
    public static volatile int cacheMode = 3;

    private static volatile CacheStore storage;
    
    public static volatile boolean verbose;

    /**
     * Read once when the class loads; later changes to the logging setting are not seen.
     */
    public static final boolean debugEnabled = LogUtils2.isDebugEnabled();

    public static Context getAppContext() {
        return appContext;
    }

    public static void setEnabled(boolean enabled) {
        PreloadConfig.enabled = enabled;
    }

    public static void setWifiOnly(boolean wifiOnly) {
        PreloadConfig.wifiOnly = wifiOnly;
    }

    public static void setNetworkPolicy(int policy) {
        networkPolicy = policy;
    }

    /**
     * appContext is replaced on every call, even when a cache is already set and the rest is
     * skipped. A CacheLoader with the same directory as the new cache is refused, so the two never
     * share one folder.
     */
    public static void init(FileCache cache, Context context) {
        if (cache == null || context == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        appContext = context.getApplicationContext();
        
        if (PreloadConfig.cache != null) return;
        
        CacheLoader loader = cacheLoader;
        if (loader != null && loader.cacheDir.getAbsolutePath().equals(cache.cacheDir.getAbsolutePath())) {
            
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        PreloadConfig.cache = cache;
        storage = CacheStore.getInstance(context);

        
        // When the cache removes files, their names are removed from the store with 0 as the
        // second argument, so the store stops listing files that are gone.
        PreloadConfig.cache.addListener(new FileCache.CacheListener() {
            @Override
            public void onFileAdded(String fileName) {
                if (debugEnabled) {
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + fileName);
                }
            }

            @Override
            public void onFilesRemoved(Set<String> fileNames) {
                
                storage.removeEntries(fileNames, 0);
                if (debugEnabled) {
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + fileNames);
                }
            }
        });
        
        // Done last, after cache and storage are both set, so neither singleton receives a null
        // store.
        ProxyServer hp = ProxyServer.getInstance();
        hp.setCacheLoader(cache);
        hp.setCacheStore(storage);

        MediaPreloader hl = MediaPreloader.getInstance();
        hl.setFileCache(cache);
        hl.setCacheDir(storage);
    }


    public static FileCache getCache() {
        return cache;
    }

    public static CacheLoader getCacheLoader() {
        return cacheLoader;
    }
}
