/*
 * Holds the state and helpers shared by download tasks: a one-way state flag, a per-process task
 * id, the request headers, the cache and the host source, and progress reporting. For each host
 * attempt, subclasses call buildRequest. It copies the allowed headers, adds a range header built
 * from the offsets, attaches cache slots looked up by host, and sends the request unless the
 * cancelled flag is set. While reading, subclasses call updateProgress, which posts whole-percent
 * increases to the listener on the main thread.
 */
package com.bytedance.sdk.openadsdk.proxy;

import com.bytedance.sdk.adnet.err.VAdError;
import com.bytedance.sdk.openadsdk.proxy.cache.BaseCache;
import com.bytedance.sdk.openadsdk.proxy.cache.CacheLoader;
import com.bytedance.sdk.openadsdk.proxy.error.CancelException;
import com.bytedance.sdk.openadsdk.proxy.listener.ProgressListener;
import com.bytedance.sdk.openadsdk.proxy.net.NetClient;
import com.bytedance.sdk.openadsdk.proxy.net.NetClientManager;
import com.bytedance.sdk.openadsdk.proxy.net.NetRequest;
import com.bytedance.sdk.openadsdk.net.stack.NetResponse;
import com.bytedance.sdk.openadsdk.proxy.store.CacheStore;
import com.bytedance.sdk.openadsdk.cache3.HttpUtils2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.telemetry.StringDecryptor;

abstract class BaseDownloadTask implements Downloadable {
    /**
     * Shared by all tasks, so each new instance takes the next id, starting at 1.
     */
    private static final AtomicLong idGenerator;

    static {
        idGenerator = new AtomicLong();
    }

    /**
     * Subclasses add byte counts here; FileDownloadTask adds the size of every read it writes.
     */
    protected final AtomicInteger attemptCount = new AtomicInteger();
    protected final AtomicLong costTime = new AtomicLong();
    protected volatile ProgressListener listener;
    protected volatile List<HttpConfigParser.ConfigLine> headers;
    protected volatile BaseCache cache;
    protected volatile HostRotator chunkSource;
    protected volatile String url;
    protected volatile String filePath;
    protected volatile boolean cancelled = false;
    protected volatile HttpConfigParser fileInfo;

    public final long taskId = idGenerator.incrementAndGet();
    protected final CacheStore monitor;

    /**
     * 0 is the initial state. markRunning moves it to 1 and markFinished moves it to 2, each only
     * from 0, so the first of them to run wins and the state never changes again.
     */
    private final AtomicInteger state = new AtomicInteger(0);

    /**
     * Highest percent reported so far; -1 lets a first value of 0 through.
     */
    private int lastProgress = -1;


    public BaseDownloadTask(BaseCache cache, CacheStore monitor) {
        this.cache = cache;
        this.monitor = monitor;
    }

    public void markRunning() {
        state.compareAndSet(0, 1);
    }

    public boolean isRunning() {
        return state.get() == 1;
    }

    protected void markFinished() {
        state.compareAndSet(0, 2);
    }

    public boolean isFinished() {
        return state.get() == 2;
    }

    /**
     * Throws whenever the state is 1, that is after markRunning has been called; states 0 and 2
     * pass.
     */
    protected void checkCancelled() throws CancelException {
        if (isRunning()) {
            throw new CancelException();
        }
    }

    protected NetResponse buildRequest(HostRotator.HostEntry hostEntry, int startOffset, int endOffset, String method) throws IOException, VAdError {
        NetClient client = NetClientManager.getInstance().getClient();
        NetRequest req = new NetRequest();
        Map<String, String> headerMap = new HashMap<>();

        req.url = hostEntry.url;
        req.method = 0;
        // Method code 0 is the default; 4 is used only when the given method matches the decoded
        // name, compared without regard to case.
        if (StringDecryptor.decode("").equalsIgnoreCase(method)) {
            req.method = 4;
        }

        List<HttpConfigParser.ConfigLine> headers = this.headers;
        if (headers != null && !headers.isEmpty()) {
            Iterator<HttpConfigParser.ConfigLine> it = headers.iterator();
            while (it.hasNext()) {
                HttpConfigParser.ConfigLine line = it.next();

                // 过滤掉由本任务自行设置的请求头
                if (!StringDecryptor.decode("").equalsIgnoreCase(line.name)
                        && !StringDecryptor.decode("").equalsIgnoreCase(line.name)
                        && !StringDecryptor.decode("").equalsIgnoreCase(line.name)
                        && !StringDecryptor.decode("").equalsIgnoreCase(line.name)) {

                    headerMap.put(line.name, line.value);
                }
            }
        }

        // The range header is added only when the helper returns a non-null value for these
        // offsets.
        String range = HttpUtils2.buildRangeHeader(startOffset, endOffset);

        if (range != null) {
            headerMap.put(StringDecryptor.decode(""), range);
        }

        if (PreloadConfig.wifiOnly) {
            headerMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }

        MediaPreloader preloader = MediaPreloader.getInstance();
        ProxyServer proxyServer = ProxyServer.getInstance();
        // With no fileInfo the slots come from the preloader, otherwise from the proxy server;
        // each non-null slot is looked up by the entry's host.
        boolean isChunk = (fileInfo == null);
        CacheSlot cacheSlot = isChunk ? preloader.getPrimaryCache() : proxyServer.getPrimarySession();
        CacheSlot cacheSlot1 = isChunk ? preloader.getSecondaryCache() : proxyServer.getSecondarySession();

        if (cacheSlot != null || cacheSlot1 != null) {
            if (cacheSlot != null) {
                req.primary = cacheSlot.lookup(hostEntry.host);
            }

            if (cacheSlot1 != null) {
                req.secondary = cacheSlot1.lookup(hostEntry.host);
            }

        }

        req.headers = headerMap;
        // A pending cancel is consumed here: the flag is cleared and null is returned without
        // sending anything, so callers must handle a null response.
        if (cancelled) {
            cancelled = false;
            return null;
        } else {
            return client.execute(req);
        }
    }

    protected int getType() {
        // Uses the parsed spec's type when fileInfo is set; otherwise returns 1 for a CacheLoader
        // cache and 0 for any other cache.
        return fileInfo != null ? fileInfo.spec.type : cache instanceof CacheLoader ? 1 : 0;
    }

    protected boolean isSpecialType() {
        return getType() == 1;
    }

    protected void updateProgress(int total, int downloaded2) {
        // Skips reports that have no known total or a negative count.
        if (total <= 0 || downloaded2 < 0) {
            return;
        }

        int data = PreloadConfig.networkPolicy;
        int ratio = getType();
        // Reports only under policy 1, or under policy 2 for type-1 tasks.
        if (data == 1 || (data == 2 && ratio == 1)) {
            // For example, a total of 2000 with 500 downloaded gives 25; results over 100 are
            // clamped to 100.
            int local = (int) (((float) downloaded2 / (float) total) * 100.0f);
            if (local > 100) {
                local = 100;
            }
            // The check and the update run under the task's monitor, so concurrent callers post
            // only strictly rising percents.
            synchronized (this) {
                if (local <= lastProgress) {
                    return;
                }
                lastProgress = local;
            }
            // The runnable reads lastProgress when it runs on the main thread, so it can report a
            // later value than the one set here.
            HttpUtils2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (BaseDownloadTask.this.listener != null) {
                        BaseDownloadTask.this.listener.onProgress(BaseDownloadTask.this.chunkSource, BaseDownloadTask.this.lastProgress);
                    }
                }
            });
        }
    }

    /**
     * Empty hook; FileDownloadTask calls it with the type-1 flag, the url and the error for the
     * failures it handles.
     */
    protected void onError(Boolean specialType, String url, Throwable t) {
    }
}
