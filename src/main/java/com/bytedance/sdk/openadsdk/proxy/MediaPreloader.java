/*
 * Schedules background downloads that fill the proxy's disk cache ahead of playback, one task per
 * cache key and per type. preloadWithHeaders drops a request when the file is already cached up to
 * the size limit, when ProxyServer is already serving the key, when the key is already queued, or
 * when PreloadConfig.cacheMode blocks it during playback; otherwise it builds a FileDownloadTask,
 * records it in requestsByType and submits it to a small thread pool. updateState is called with
 * the key that starts playing, or with null when playback stops; it cancels queued tasks or defers
 * new requests into pendingRequests, and replays the deferred ones once the key is cleared.
 * Finished tasks remove themselves from requestsByType through removeListener. setFileCache and
 * setCacheDir must be called, as PreloadConfig.init does, before a non-mirror preload is accepted.
 */
package com.bytedance.sdk.openadsdk.proxy;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.proxy.cache.BaseCache;
import com.bytedance.sdk.openadsdk.proxy.cache.CacheLoader;
import com.bytedance.sdk.openadsdk.proxy.cache.FileCache;
import com.bytedance.sdk.openadsdk.proxy.store.CacheStore;
import com.bytedance.sdk.openadsdk.proxy.store.StorageUtils;
import com.bytedance.sdk.openadsdk.cache3.DigestUtil;
import com.bytedance.sdk.openadsdk.cache3.HttpUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.telemetry.StringDecryptor;

public class MediaPreloader {

    private static volatile MediaPreloader instance;

    private volatile CacheSlot primaryCache;
    private volatile CacheSlot secondaryCache;


    /**
     * Double-checked locking; the volatile instance field keeps other threads from seeing a
     * half-built object.
     */
    public static MediaPreloader getInstance() {
        if (instance == null) {
            synchronized (MediaPreloader.class) {
                if (instance == null) {
                    instance = new MediaPreloader();
                }
            }
        }
        return instance;
    }


    private volatile FileCache fileCache;
    private volatile CacheLoader preloadCacheDir;
    private volatile CacheStore storage;
    /**
     * Key and type flag last passed to updateState; a non-null pendingKey makes preloadWithHeaders
     * apply the cacheMode rules.
     */
    private volatile String pendingKey;
    private volatile boolean pendingFlag;
    /**
     * Default byte limit of a preload when the caller passes size <= 0: 160 * 1024 = 163840 bytes.
     */
    private volatile int sizeThreshold = 160 * 1024;

    /**
     * Queued tasks per type (indexes 0 and 1, created in the constructor), keyed by cache key.
     * This object is the lock for every read or change of the maps; pendingRequests is locked
     * either alone or inside this lock, never the other way round.
     */
    private final SparseArray<Map<String, FileDownloadTask>> requestsByType = new SparseArray<>(2);
    /**
     * Requests deferred while a key plays in mode 3; PreloadRequest's equals keeps one entry per
     * (isMirror, isRawKey, size, url).
     */
    private final HashSet<PreloadRequest> pendingRequests = new HashSet<>();

    /**
     * Given to every task as its callback; removes the task from its type's map under
     * task.filePath, which was set from the cache key. After that, a later preload of the same key
     * is no longer treated as a duplicate.
     */
    private final FileDownloadTask.Callback2 removeListener = new FileDownloadTask.Callback2() {
        @Override
        public void onComplete(FileDownloadTask task) {
            int type = task.getType();
            synchronized (requestsByType) {
                Map<String, FileDownloadTask> map = requestsByType.get(type);
                if (map != null) {
                    map.remove(task.filePath);
                }
            }
            if (PreloadConfig.debugEnabled) {
                Log.d(StringDecryptor.decode(""), StringDecryptor.decode("") + task.filePath);
            }
        }
    };

    private final ExecutorService executor;
    private final TaskQueue<Runnable> taskQueue = new TaskQueue<>();

    /**
     * The queue needs the executor before any task is offered, so setExecutor runs right after the
     * pool is built; both type maps exist from here on, so get(0) and get(1) never return null.
     */
    private MediaPreloader() {
        executor = createExecutor(taskQueue);
        taskQueue.setExecutor((ThreadPoolExecutor) executor);
        requestsByType.put(0, new HashMap<String, FileDownloadTask>());
        requestsByType.put(1, new HashMap<String, FileDownloadTask>());
    }


    void setFileCache(FileCache cache) {
        fileCache = cache;
    }

    void setCacheDir(CacheStore store) {
        storage = store;
    }


    /**
     * Values <= 0 are ignored and the previous limit stays.
     */
    public void setSizeThreshold(int threshold) {
        if (threshold > 0) {
            sizeThreshold = threshold;
        }
        if (PreloadConfig.debugEnabled) {
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + threshold);
        }
    }

    public synchronized void onUsage(long used, long extra, long max) {

    }

    CacheSlot getPrimaryCache() {
        return primaryCache;
    }

    CacheSlot getSecondaryCache() {
        return secondaryCache;
    }


    /**
     * The key is stored before anything else, so requests replayed below see pendingKey == null
     * and are not deferred again. With null, the deferred set is copied and cleared under its
     * lock, then each entry goes back through preloadWithHeaders outside that lock, since that
     * method takes both locks itself. With a key, modes 3 and 2 cancel every queued task and mode
     * 3 also keeps their requests; mode 1 cancels only the task for this key and type.
     */
    void updateState(boolean isMirror, String key) {
        pendingKey = key;
        pendingFlag = isMirror;
        if (PreloadConfig.debugEnabled) {
            Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + key);
        }
    if (key == null) {
        HashSet<PreloadRequest> snapshot = null;
        synchronized (pendingRequests) {
            if (!pendingRequests.isEmpty()) {
                snapshot = new HashSet<>(pendingRequests);
                pendingRequests.clear();
            }
        }
        if (snapshot != null) {
            for (PreloadRequest r : snapshot) {
                preloadWithHeaders(r.isMirror, r.isRawKey, r.size, r.url, r.headers, r.urls);
                if (PreloadConfig.debugEnabled) {
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + r.url);
                }
            }
        }
    } else {
        int mode = PreloadConfig.cacheMode;
        if (mode == 3 || mode == 2) {
            HashSet<FileDownloadTask> snapshot = null;
            // Every map is emptied while collecting, so a new preload of one of these keys is not
            // rejected as a duplicate; markRunning is called only after the lock is released.
            synchronized (requestsByType) {
                int len = requestsByType.size();
                for (int i = 0; i < len; i++) {
                    Map<String, FileDownloadTask> m = requestsByType.get(requestsByType.keyAt(i));
                    if (m != null) {
                        Collection<FileDownloadTask> vs = m.values();
                        if (vs != null && !vs.isEmpty()) {
                            if (snapshot == null) {
                                snapshot = new HashSet<>();
                            }
                            snapshot.addAll(vs);
                        }
                    m.clear();
                }
            }
        }
            if (snapshot != null && !snapshot.isEmpty()) {
                for (FileDownloadTask t : snapshot) {
                    t.markRunning();
                    if (PreloadConfig.debugEnabled) {
                        Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + t.url);
                    }
                }
                    // mode 3 keeps the cancelled requests to run again once playback ends
                    if (mode == 3) {
                    synchronized (pendingRequests) {
                        for (FileDownloadTask t : snapshot) {
                            // A task whose state is null is cancelled without being kept for
                            // replay.
                            PreloadRequest pr = (PreloadRequest) t.state;
                            if (pr != null) {
                                pendingRequests.add(pr);
                            }
                        }
                    }
                }
            }
        } else if (mode == 1) {
            FileDownloadTask old = null;
            synchronized (requestsByType) {
                // Mode 1 removes only the entry for the playing key in the map of its own type.
                Map<String, FileDownloadTask> m =
                        requestsByType.get(StorageUtils.typeOf(isMirror));
                if (m != null) {
                    old = m.remove(key);
                }
            }
            if (old != null) {
                old.markRunning();
            }
        }
    }
    }

    /**
     * Same as preloadWithHeaders with no extra headers.
     */
    public void preload(boolean isMirror, boolean isRawKey, int size, String url, String... urls) {
        preloadWithHeaders(isMirror, isRawKey, size, url, null, urls);
    }

    /**
     * Returns without queueing when the chosen cache or the store is unset, when url is empty or
     * no source urls are given, or when one of the checks below matches. urls go to HostRotator as
     * download sources, and url, digested unless isRawKey, gives the cache key.
     */
    public void preloadWithHeaders(boolean isMirror, boolean isRawKey, int size, String url, Map<String, String> headers, String... urls) {
        if (PreloadConfig.debugEnabled) {
            Log.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        BaseCache cacheLoader = isMirror ? preloadCacheDir : fileCache;
        CacheStore store = storage;
        if (cacheLoader == null || store == null) {
            if (PreloadConfig.debugEnabled) {
                Log.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
            return;
        }
        if (TextUtils.isEmpty(url) || urls == null || urls.length <= 0) {
            return;
        }
        // Example: size 0 with the default threshold gives max 163840, while size 500000 gives
        // 500000; max is also stored in the PreloadRequest, so a replayed request keeps the same
        // limit.
        int max = size > 0 ? size : sizeThreshold;
        // cancelKey rebuilds the key the same way, so it must receive the same url and isRawKey
        // flag to find the task.
        final String key = isRawKey ? url : DigestUtil.digestHex(url);
        File f = cacheLoader.peekFile(key);
        // A cached file of 200000 bytes with max 163840 counts as enough and nothing is fetched; a
        // shorter or missing file is downloaded up to max.
        if (f != null && f.length() >= max) {
            if (PreloadConfig.debugEnabled) {
                Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + f.length() + StringDecryptor.decode("") + max);
            }
            return;
        }
        // Keys the proxy already has pending are skipped, so the same bytes are not fetched twice.
        if (ProxyServer.getInstance().hasPendingUrl(StorageUtils.typeOf(isMirror), key)) {
            if (PreloadConfig.debugEnabled) {
                Log.w(StringDecryptor.decode(""), StringDecryptor.decode("") + url);
            }
            return;
        }
        FileDownloadTask task;
        synchronized (requestsByType) {
            Map<String, FileDownloadTask> m = requestsByType.get(isMirror ? 1 : 0);
            if (m.containsKey(key)) {
                return;
            }
            PreloadRequest self = new PreloadRequest(isMirror, isRawKey, max, url, headers, urls);
            // While a key is in playback, the mode decides whether this request waits in
            // pendingRequests, is dropped, or proceeds.
            String currentKey = pendingKey;
            if (currentKey != null) {
                int mode = PreloadConfig.cacheMode;
                if (mode == 3) {
                    synchronized (pendingRequests) {
                        pendingRequests.add(self);
                    }
                    if (PreloadConfig.debugEnabled) {
                        Log.w(StringDecryptor.decode(""), StringDecryptor.decode("") + url + StringDecryptor.decode(""));
                    }
                    return;
                }
                if (mode == 2) {
                    if (PreloadConfig.debugEnabled) {
                        Log.w(StringDecryptor.decode(""), StringDecryptor.decode("") + url);
                    }
                    return;
                }
                // Mode 1 blocks only a request for the very key and type being played; any other
                // request is queued normally.
                if (mode == 1 && pendingFlag == isMirror && currentKey.equals(key)) {
                    if (PreloadConfig.debugEnabled) {
                        Log.w(StringDecryptor.decode(""), StringDecryptor.decode("") + url + StringDecryptor.decode(""));
                    }
                    return;
                }
            }
            // Headers are filtered and each remaining line copied into a new list, skipping null
            // entries.
            List<HttpConfigParser.ConfigLine> allow = HttpUtils2.filterHeaders(HttpUtils2.toHeaderList(headers));
            List<HttpConfigParser.ConfigLine> safe = null;
            if (allow != null) {
                safe = new ArrayList<>(allow.size());
                for (HttpConfigParser.ConfigLine c : allow) {
                    if (c != null) {
                        safe.add(new HttpConfigParser.ConfigLine(c.key, c.value));
                    }
                }
            }
            task = new FileDownloadTask.Builder().setAdapter(cacheLoader).setStore(store).setUrl(url).setFilePath(key).setChunkSource(new HostRotator(HttpUtils2.filterHttpUrls(urls))).setHeaders(safe).setMaxLength(max).setCallback(removeListener).setLock(self).build();
            // Registered before execute, so a second preload of the same key that arrives
            // meanwhile is rejected as a duplicate.
            m.put(key, task);
        }
        // Submitted outside the lock; TaskQueue.offer decides between a new thread and the head of
        // the queue.
        executor.execute(task);
    }

    /**
     * Cancels a non-mirror preload whose key is the digest of str.
     */
    public void cancel(String str) {
        cancelKey(false, false, str);
    }

    /**
     * The lookup runs later through HttpUtils2.runInBackground, so this returns before the task is
     * removed; empty keys are ignored.
     */
    public void cancelKey(final boolean isMirror, final boolean isRawKey, final String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        HttpUtils2.runInBackground(new Runnable() {
            @Override
            public void run() {
                FileDownloadTask task = null;
                synchronized (requestsByType) {
                    Map<String, FileDownloadTask> m = requestsByType.get(StorageUtils.typeOf(isMirror));
                    if (m != null) {
                        task = m.remove(isRawKey ? key : DigestUtil.digestHex(key));
                    }
                }
                if (task != null) {
                    task.markRunning();
                }
            }
        });
    }

    /**
     * Runs in the background. It empties every type map and drops queued runnables from taskQueue
     * while holding requestsByType, then calls markRunning on each collected task outside the
     * lock. pendingRequests is left alone, so deferred requests still replay when updateState gets
     * a null key.
     */
    public void cancelAll() {
        HttpUtils2.runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<FileDownloadTask> stopList = new ArrayList<FileDownloadTask>();
                synchronized (requestsByType) {
                    int len = requestsByType.size();
                    for (int i = 0; i < len; i++) {
                        Map<String, FileDownloadTask> m = requestsByType.get(requestsByType.keyAt(i));
                        if (m != null) {
                            stopList.addAll(m.values());
                            m.clear();
                        }
                    }
                    taskQueue.clear();
                }
                for (FileDownloadTask t : stopList) {
                    t.markRunning();
                    if (PreloadConfig.debugEnabled) {
                        Log.w(StringDecryptor.decode(""), StringDecryptor.decode("") + t + StringDecryptor.decode(""));
                    }
                }
            }
        });
    }


    /**
     * No core threads and at most min(max(cpus, 1), 4) threads: 2 CPUs give 2, 8 give 4, 0 give 1.
     * Idle threads end after 60 seconds. Threads are daemons at background priority, and a task
     * the pool rejects is pushed to the front of the queue instead of being thrown away.
     */
    private static ExecutorService createExecutor(TaskQueue<Runnable> queue) {
        int cpus = HttpUtils2.getCpuCount();
        int maxThreads = cpus < 1 ? 1 : (cpus > 4 ? 4 : cpus);
        return new ThreadPoolExecutor(0, maxThreads, 60L, TimeUnit.SECONDS, queue
                , new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r) {
                    @Override
                    public void run() {
                        // A failure to lower the priority is only printed; the task still runs.
                        try {
                            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        super.run();
                    }
                };
                thread.setName(StringDecryptor.decode("") + thread.getId());
                thread.setDaemon(true);
                if (PreloadConfig.debugEnabled) {
                    Log.i(StringDecryptor.decode(""), StringDecryptor.decode("") + thread.getName());
                }
                return thread;
            }
        }, new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                try {
                    queue.offerFirst(r);
                    if (PreloadConfig.debugEnabled) {
                        Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Saved arguments of one preload, replayed by updateState. equals and hashCode use only
     * isMirror, isRawKey, size and url, so requests that differ just in headers or urls count as
     * one and the first one stored stays. url is never null here, since preloadWithHeaders rejects
     * empty urls before building one.
     */
    static final class PreloadRequest {
        final boolean isMirror;
        final boolean isRawKey;
        final int size;
        final String url;
        final Map<String, String> headers;
        final String[] urls;

        PreloadRequest(boolean m, boolean k, int s, String u, Map<String, String> h, String[] us) {
            isMirror = m;
            isRawKey = k;
            size = s;
            url = u;
            headers = h;
            urls = us;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PreloadRequest r = (PreloadRequest) o;
            if (isMirror != r.isMirror) return false;
            if (isRawKey != r.isRawKey) return false;
            if (size != r.size) return false;
            return url.equals(r.url);
        }

        @Override
        public int hashCode() {
            int h = (isMirror ? 1 : 0);
            h = 31 * h + (isRawKey ? 1 : 0);
            h = 31 * h + size;
            h = 31 * h + url.hashCode();
            return h;
        }
    }

  /**
   * Work queue of the pool that hands out the newest task first.
   */
  static final class TaskQueue<T> extends LinkedBlockingDeque<T> {

        private ThreadPoolExecutor executor;

        private TaskQueue() {}

        /**
         * May be set only once and never to null; offer reads the executor, so it must be set
         * before the first execute.
         */
        public void setExecutor(ThreadPoolExecutor executor) {
            synchronized (this) {
                if (this.executor != null) throw new IllegalStateException(StringDecryptor.decode(""));
                if (executor == null) throw new NullPointerException(StringDecryptor.decode(""));
                this.executor = executor;
            }
        }

        // Refuses to queue while the pool can still grow, so a new thread gets started;
        // otherwise the newest task is put at the head of the queue.
        @Override
        public boolean offer(T t) {
            // Example: with 2 threads, both active, and a maximum of 4, this returns false and
            // ThreadPoolExecutor adds a third thread for the task; with 3 of 4 threads and only 2
            // active, the task waits at the head.
            synchronized (this) {
                int ps = executor.getPoolSize();
                int ac = executor.getActiveCount();
                int mp = executor.getMaximumPoolSize();
                if (ac >= ps && ps < mp) {
                    if (PreloadConfig.debugEnabled) {
                        Log.i(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    }
                    return false;
                }
            }
            return offerFirst(t);
        }
    }
}
