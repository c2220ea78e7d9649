/*
 * Loads one ad resource into the web cache when it is not already cached, keyed by the resource's
 * key rather than its URL. With no cache store nothing happens, and load failures are only
 * printed.
 */
package com.daltedex.ads.naga.internal;

import app.telemetry.StringDecryptor;

/**
 * 预加载资源任务
 */
public class PreloadTask implements Runnable {

    public final AdResource task;

    public PreloadTask(final WebCache webCache, final AdResource task) {
        this.task = task;
    }

    @Override
    public void run() {
        AdResource task = this.task;
        final String requestUrl = task.url;
        final String fileKey = task.key;

        CacheStore store = WebCache.getCache();
        AdLoader loader = store == null ? null : new AdLoader(store, new WebCache.UrlCacheKey(fileKey));

        // The network load is skipped when the loader reports the key as already cached.
        if (loader != null && !loader.isCached(null)) {
            try {
                StringDecryptor.decode("");
                AdUtils.loadResource(requestUrl, loader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
