/*
 * Sets up a disk-backed media preload cache and a local proxy once, then feeds preload requests to
 * the media preloader through a single background worker thread. init creates the disk cache,
 * configures and starts the proxy, starts the worker and hands the cache to the preload config.
 * submit re-runs init, so a failed setup is retried on the next request. Each request is wrapped
 * in a pooled task, queued as incoming, moved to pending under the worker's lock and then
 * dispatched by type.
 */
package com.bytedance.sdk.openadsdk.net.cache;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.proxy.MediaPreloader;
import com.bytedance.sdk.openadsdk.proxy.PreloadConfig;
import com.bytedance.sdk.openadsdk.proxy.ProxyServer;
import com.bytedance.sdk.openadsdk.cache3.CacheDirs;
import com.bytedance.sdk.openadsdk.cache3.HttpUtils2;
import com.bytedance.sdk.openadsdk.proxy.cache.FileCache;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import app.telemetry.StringDecryptor;

public class CacheManager {

    /**
     * Read once when the class loads, so later changes to the logging switch are not seen here.
     */
    public static final boolean ENABLED = LogUtils2.isEnabled();

    /**
     * lazy singleton holder
     */
    private static class InstanceHolder {
        private static final CacheManager instance = new CacheManager();
    }

    /**
     * get singleton instance
     */
    public static CacheManager getInstance() {
        return InstanceHolder.instance;
    }

    private HashMap<String, Boolean> flags = new HashMap<String, Boolean>();
    /**
     * Serves as the initialised marker: once set, init returns true at once without redoing any
     * setup.
     */
    private CacheWorker worker;

    private CacheManager() {
        // Setup runs during the holder's class initialisation; if it fails there, each later
        // submit tries again.
        init();
    }

    public boolean init() {
        if (worker != null) {
            return true;
        }
        // Without a disk cache no worker is created, so init returns false and submit refuses the
        // request.
        FileCache cache = createDiskCache();
        if (cache == null) {
            return false;
        }
        PreloadConfig.setEnabled(true);
        PreloadConfig.setWifiOnly(true);
        PreloadConfig.setNetworkPolicy(1);
        // The proxy is started before the worker exists, and stays started even if the worker
        // setup below throws.
        ProxyServer.getInstance().start2();
        try {
            worker = new CacheWorker();
            worker.start();
            PreloadConfig.init(cache, AppContext.getContext());
            MediaPreloader.getInstance().onUsage(30 * 1000, 30 * 1000, 30 * 1000);
        } catch (Exception e) {
            return false;
        }
        // Set only after setup succeeded; the value is 10485759, one less than 10 * 1024 * 1024.
        MediaPreloader.getInstance().setSizeThreshold(10 * 1024 * 1024 - 1);
        return true;
    }

    /**
     * Returns true once the request is queued, before any download starts; false means the disk
     * cache could not be set up.
     */
    public boolean submit(PreloadRequest request) {
        if (init()) {
            worker.submit(request);
            return true;
        }
        return false;
    }

    public String getCachePath(PreloadRequest request) {
        if (request == null) {
            return null;
        }
        String url = request.url;
        String key = request.key;
        boolean isKeyAvailable = !TextUtils.isEmpty(key);
        String cacheKey = isKeyAvailable ? key : url;
        return ProxyServer.getInstance().buildProxyUrl(false, isKeyAvailable, cacheKey, url);
    }

    /**
     * Returns null when external storage is not ready or FileCache throws IOException; otherwise
     * the cache is capped at 104857600 (100 * 1024 * 1024).
     */
    private static FileCache createDiskCache() {
        FileCache fileCache = null;
        if (CacheDirs.isExternalStorageReady()) {
            File videoCache = new File(CacheDirs.createDir(CacheDirs.getAppCacheDir(), StringDecryptor.decode("")).getPath());
            if (!videoCache.exists()) {
                videoCache.mkdirs();
            }
            try {
                fileCache = new FileCache(videoCache);
                fileCache.setMaxCacheSize(100 * 1024 * 1024);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileCache;
    }

    /**
     * Single consumer thread: submitters add to incoming under the worker's monitor, and run
     * drains incoming into pending and handles every pending task before waiting again.
     */
    class CacheWorker extends Thread {
        private boolean running = true;

        public CacheWorker() {
        }

        private CacheTask obtainTask(int type, PreloadRequest request) {
            checkAlive();
            LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + pool.size());
            // poll returns null on an empty pool, and a fresh task is allocated instead.
            CacheTask task = pool.poll();
            if (task == null) {
                task = new CacheTask();
            }
            task.type = type;
            task.request = request;
            return task;
        }

        /**
         * Clears every field so a pooled task holds no old request or URL; type -1 matches no
         * CacheTask constant. When all 10 pool slots are taken, offer returns false and the task
         * is dropped.
         */
        private void recycleTask(CacheTask task) {
            checkState();
            task.urls = null;
            task.path = null;
            task.type = -1;
            task.request = null;
            pool.offer(task);
        }

        private final Queue<CacheTask> pool = new ArrayBlockingQueue<CacheTask>(10);
        private Queue<CacheTask> pending = new LinkedBlockingQueue<CacheTask>();
        private Queue<CacheTask> incoming = new LinkedBlockingQueue<CacheTask>();

        /**
         * Synchronized on the worker, so a task cannot arrive between run's emptiness checks and
         * its wait.
         */
        private synchronized void addIncoming(CacheTask task) {
            checkAlive();
            incoming.add(task);
            this.notify();
        }

        /**
         * Called only from prepareIncoming inside run's synchronized block, so this notify holds
         * the monitor.
         */
        private void addPending(CacheTask task) {
            checkState();
            if (task == null) {
                return;
            }
            pending.offer(task);
            this.notify();
        }

        @Override
        public void run() {
            while (running) {
                synchronized (this) {
                    if (!incoming.isEmpty()) {
                        prepareIncoming();
                    }
                    while (!pending.isEmpty()) {
                        CacheTask task = pending.poll();
                        if (task == null) {
                            continue;
                        }
                        switch (task.type) {
                            case CacheTask.preload: {
                                if (task.urls == null || task.urls.length <= 0) {
                                    break;
                                }
                                String[] urls;
                                {
                                    ArrayList<String> collection = new ArrayList<String>();
                                    for (String url : task.urls) {
                                        if (HttpUtils2.hasAcceptedPrefix(url)) {
                                            collection.add(url);
                                        }
                                    }
                                    urls = collection.toArray(new String[collection.size()]);
                                }
                                boolean isKeyAvailable = !TextUtils.isEmpty(task.key);
                                // task.path is the key when one was given, else the URL.
                                MediaPreloader.getInstance().preload(false, isKeyAvailable, task.size, task.path, urls);
                                break;
                            }
                            case CacheTask.cancel: {
                                MediaPreloader.getInstance().cancel(task.path);
                                break;
                            }
                            case CacheTask.cancelAll: {
                                MediaPreloader.getInstance().cancelAll();
                                break;
                            }
                            // Stops all preloads before clearing the cache loader and the disk
                            // cache, each only when configured.
                            case CacheTask.release: {
                                MediaPreloader.getInstance().cancelAll();
                                if (PreloadConfig.getCacheLoader() != null) {
                                    PreloadConfig.getCacheLoader().clearAll();
                                }
                                if (PreloadConfig.getCache() != null) {
                                    PreloadConfig.getCache().clearAll();
                                }
                                break;
                            }
                            case CacheTask.exit: {
                                MediaPreloader.getInstance().cancelAll();
                                // running is checked only at the top of the outer loop, so the
                                // thread still waits once more and ends after its next wake-up.
                                running = false;
                                break;
                            }
                        }
                        // Every dequeued task is recycled, whatever its type.
                        recycleTask(task);
                    }
                    try {
                        // wait releases the monitor until addIncoming notifies; an interrupt is
                        // printed and the loop goes on.
                        this.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        private void prepareIncoming() {
            checkState();
            for (CacheTask task = incoming.poll(); ; task = incoming.poll()) {
                if (task == null) {
                    break;
                }
                task.path = task.request.url;
                task.urls = new String[]{task.request.url};
                task.size = task.request.size;
                task.key = task.request.key;
                if (!TextUtils.isEmpty(task.request.key)) {
                    task.path = task.request.key;
                }
                // Cleared once its fields are copied, so pending tasks keep no request reference.
                task.request = null;
                addPending(task);
            }
        }

        public void submit(PreloadRequest request) {
            addIncoming(obtainTask(CacheTask.preload, request));
        }

        /**
         * Mutable record reused through the pool; type picks the branch in run and prepareIncoming
         * fills the other fields.
         */
        class CacheTask {
            public static final int preload = 0;
            public static final int cancel = 1;
            public static final int cancelAll = 2;
            public static final int release = 3;
            public static final int exit = 4;

            public int type;

            public String[] urls;
            public String path;
            public int size;
            public String key;

            public PreloadRequest request;

        }

        // no-op hook
        private void checkAlive() {
        }

        // no-op hook
        private void checkState() {
        }
    }

}
