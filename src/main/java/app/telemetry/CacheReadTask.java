/*
 * A request is served from the cache when possible; otherwise it is handed to a SessionRequestTask
 * that runs on the same thread. A request header is compared with two constants. One match evicts
 * the cached entry and runs the network task without a cache. The other match reads the entry but
 * forbids answering from it. A fresh entry that may be used is delivered to the context's sink as
 * a 200 response, guarded by the context's doneFlag so that only one delivery path reaches the
 * sink.
 */
package app.telemetry;

import anet.channel.bytes.ByteArray;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.cache.Cache;

public class CacheReadTask implements CancellableTask {
    private RequestContext context = null;
    private volatile boolean cancelled = false;
    private Cache cache = null;

    public CacheReadTask(RequestContext context, Cache cache) {
        this.context = context;
        this.cache = cache;
    }

    @Override
    public void cancel() {
        // cancel only sets the flag and the statistic. run checks the flag at its start and again
        // before starting network work, so a cancel that arrives during the cache lookup still
        // stops the SessionRequestTask.
        this.cancelled = true;
        this.context.request.statistic.ret = 2;
    }

    @Override
    public void run() {
        if (!this.cancelled) {
            RequestStatistic statistic = this.context.request.statistic;
            Cache.Entry entry = null;
            if (this.cache != null) {
                String cacheKey = this.context.request.getUrlString();
                String headerValue = this.context.request.getRequest().getHeaders().get(StringDecryptor.decode(""));
                boolean noCache = StringDecryptor.decode("").equals(headerValue);
                long start = System.currentTimeMillis();
                boolean bypassCache = false;
                if (noCache) {
                    this.cache.remove(cacheKey);
                } else {
                    bypassCache = StringDecryptor.decode("").equals(headerValue);
                    entry = this.cache.get(cacheKey);
                    if (ALog.isPrintLog(2)) {
                        ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), this.context.key,
                                StringDecryptor.decode(""), entry != null, StringDecryptor.decode(""), statistic.cacheTime,
                                StringDecryptor.decode(""), entry != null ? entry.data.length : 0,
                                StringDecryptor.decode(""), cacheKey);
                    }
                }

                long end = System.currentTimeMillis();
                // cacheTime covers only the eviction or the lookup, measured around that step.
                statistic.cacheTime = end - start;
                // A fresh cached entry answers the request without touching the network
                if (entry != null && !bypassCache && entry.isFresh()) {
                    // If this race is lost, another path has already finished the request. The
                    // method still returns without going to the network.
                    if (this.context.doneFlag.compareAndSet(false, true)) {
                        this.context.cancelFuture();
                        statistic.ret = 1;
                        statistic.statusCode = 200;
                        statistic.msg = StringDecryptor.decode("");
                        statistic.protocolType = StringDecryptor.decode("");
                        statistic.rspEnd = end;
                        // processTime runs from the statistic's start to the end of the cache
                        // lookup.
                        statistic.processTime = end - statistic.start;
                        if (ALog.isPrintLog(2)) {
                            ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), this.context.key, StringDecryptor.decode(""), this.context.request.getHttpUrl().urlString());
                        }

                        this.context.sink.onResponseCode(200, entry.responseHeaders);
                        this.context.sink.onDataReceive(1, entry.data.length, ByteArray.wrap(entry.data));
                        DefaultFinishEvent statInfo = new DefaultFinishEvent(200, StringDecryptor.decode(""), statistic);
                        this.context.sink.onFinish(statInfo);
                    }

                    return;
                }

                if (!this.cancelled) {
                    // A stale or bypassed entry is still handed over. The cache itself is withheld
                    // when the entry was just evicted.
                    SessionRequestTask task = new SessionRequestTask(this.context, noCache ? null : this.cache, entry);
                    this.context.task = task;
                    task.run();
                }
            }

        }
    }
}
