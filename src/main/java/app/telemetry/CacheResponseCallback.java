/*
 * Handles network callbacks for one SessionRequestTask and turns them into calls on the request
 * context's sink, while keeping an HTTP cache entry up to date. onResponseCode does one of three
 * things: it follows a redirect by scheduling a fresh task, it answers a 304 from the cached
 * entry, or it prepares a new cache entry and then either forwards the headers at once or holds
 * them in a pending buffer. onDataReceive forwards or buffers each body chunk and copies it into
 * the cache buffer, storing the entry on the last chunk. onFinish either schedules a retry task or
 * flushes the pending response, checks the body length, sends the finish event and commits flow
 * statistics. The task's doneFlag guards all three methods, so once a redirect or finish has
 * claimed the task, later callbacks return early.
 */
package app.telemetry;

import anet.channel.RequestCb;
import anet.channel.appmonitor.AppMonitor;
import anet.channel.bytes.ByteArray;
import anet.channel.request.Request;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.status.NetworkStatusHelper;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;
import anet.channel.util.HttpHelper;
import anet.channel.util.HttpUrl;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.cache.Cache;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

class CacheResponseCallback implements RequestCb {
    /**
     * Task whose flags, chunk counter, buffers and cache entry these callbacks read and update.
     */
    final SessionRequestTask task;
    final Request request;
    /**
     * Statistic used for redirect recording, the protocol-type header and the 131072-byte flush
     * threshold; onFinish works on its own rs argument instead.
     */
    final RequestStatistic statistic;

    CacheResponseCallback(SessionRequestTask task, Request request,
                          RequestStatistic statistic) {
        this.task = task;
        this.request=request;
        this.statistic=statistic;
    }

    /**
     * Runs once per response; it is ignored after the task has been redirected or finished.
     */
    @Override
    public void onResponseCode(int httpCode, Map<String, List<String>> headers) {
        if (task.doneFlag.get()) {
            return;
        }
        String seq = request.getSeq();
        if (ALog.isPrintLog(2)) {
            ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""),
                    seq, StringDecryptor.decode(""), httpCode);
            ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""),
                    seq, StringDecryptor.decode(""), headers);
        }
        if (HttpHelper.checkRedirect(request, httpCode)) {
            String location = HttpHelper.getSingleHeaderFieldByKey(headers, StringDecryptor.decode(""));
            if (location != null) {
                HttpUrl url = HttpUrl.parse(location);
                if (url != null) {
                    // Only the first caller wins the flag, and winning marks this task done so its
                    // later callbacks return early.
                    if (task.doneFlag.compareAndSet(false, true)) {
                        url.lockScheme();
                        task.context.request.redirect(url);
                        task.context.doneFlag = new AtomicBoolean();
                        // The new task gets no cache and no cache entry, so the redirected request
                        // starts without cache negotiation.
                        task.context.task = new SessionRequestTask(task.context, null, null);
                        statistic.recordRedirect(httpCode, url.simpleUrlString());
                        anet.channel.thread.ThreadPoolExecutorFactory.submitPriorityTask(task.context.task, anet.channel.thread.ThreadPoolExecutorFactory.Priority.HIGH);
                        //URL already change
                    }
                    // Returns even when the flag was already taken, so a late redirect does
                    // nothing further.
                    return;
                }
                else {
                    // A header value that does not parse is only logged, and this response then
                    // goes through normal processing below.
                    ALog.e(StringDecryptor.decode(""), StringDecryptor.decode(""), seq, StringDecryptor.decode(""), location);
                }
            }
        }

        try {
            // Called once response headers arrive; context.future is where
            // RequestSession.scheduleTimeout stores the scheduled TimeoutTask.
            task.context.cancelFuture();
            CookieBridge.setCookies(task.context.request.getUrlString(), headers);
            task.contentLength = HttpHelper.parseContentLength(headers);
            String urlString = task.context.request.getUrlString();
            // This path is taken only when the task was built with a cached entry from an earlier
            // request and the server answered 304.
            if (task.cacheEntry != null && httpCode == 304) { //only negotiated with cache use cache processor.
                            // Combine cached headers with network headers
                            task.cacheEntry.responseHeaders.putAll(headers);

                            // The TTL is only ever extended: with a cached ttl of 60, a new ttl of
                            // 300 replaces it, while a new ttl of 30 leaves 60.
                            Cache.Entry newEntry = HttpCacheParser.parseCacheHeaders(headers);
                            if (newEntry != null && newEntry.ttl > task.cacheEntry.ttl) {
                                task.cacheEntry.ttl = newEntry.ttl;
                            }
                            // The sink sees a 200 carrying the merged headers, followed by the
                            // whole cached body as a single chunk with index 1.
                            task.context.sink.onResponseCode(200, task.cacheEntry.responseHeaders);
                            task.context.sink.onDataReceive(1, task.cacheEntry.data.length, ByteArray.wrap(task.cacheEntry.data));
                            long startPutTime = System.currentTimeMillis();
                            task.cache.put(urlString, task.cacheEntry);
                            ALog.i(StringDecryptor.decode(""),
                                    StringDecryptor.decode(""),
                                    task.context.key, StringDecryptor.decode(""), System.currentTimeMillis() - startPutTime, StringDecryptor.decode(""), urlString);
                            // Returning here skips the pending-buffer logic below, so finished
                            // stays false on the 304 path.
                            return;
            } else {
                if (task.cache != null) //try to cache
                {
                    // When a particular header carries a particular value, the URL's cache entry
                    // is dropped instead of being rebuilt.
                    if (StringDecryptor.decode("").equals(HttpHelper.getSingleHeaderFieldByKey(headers, StringDecryptor.decode("")))) {
                        task.cache.remove(urlString);
                    } else {
                        // A null result means the response is not cacheable; no responseBuffer is
                        // created, and nothing is stored later.
                        task.cacheEntry = HttpCacheParser.parseCacheHeaders(headers);
                        if (task.cacheEntry != null) {
                            HttpHelper.removeHeaderFiledByKey(headers, StringDecryptor.decode(""));
                            headers.put(StringDecryptor.decode(""), Arrays.asList(StringDecryptor.decode("")));

                            // The buffer is sized to the content length, or to 5120 bytes when
                            // that length is 0.
                            int dataLength = task.contentLength != 0 ? task.contentLength : 1024 * 5; //consider the mini buffer size
                            task.responseBuffer = new ByteArrayOutputStream(dataLength);
                        }
                    }
                }
            }
            headers.put(StringDecryptor.decode(""), Arrays.asList(statistic.protocolType));
            // When app monitoring is on and the content length is at most 131072 bytes (128 KiB),
            // including 0, the code and headers are held in pendingResponse for writeTo to deliver
            // later. Otherwise they go to the sink now, and finished is set, which stops onFinish
            // from retrying.
            if (NetworkConfig.getEnableAppMonitor() && task.contentLength <= 131072) {
                task.pendingResponse = new SessionRequestTask.ResponseBuffer(httpCode, headers);
            } else {
                task.context.sink.onResponseCode(httpCode, headers);
                task.finished = true;
            }
        } catch (Exception e) {
            // A failure is logged and not rethrown, so the callback returns normally.
            ALog.w(StringDecryptor.decode(""), StringDecryptor.decode(""), task.context.key, e);
        }
    }

    @Override
    public void onDataReceive(ByteArray data, boolean isLast) {
        if (task.doneFlag.get()) {
            return;
        }
        // chunkIndex is 0 only before the first chunk has been counted.
        if (task.chunkIndex == 0) {
            ALog.i(StringDecryptor.decode(""),
                    StringDecryptor.decode(""),
                    task.context.key);
        }
        if (isLast) {
            ALog.i(StringDecryptor.decode(""),
                    StringDecryptor.decode(""),
                    task.context.key);
        }
        // The counter is incremented before use, so the first directly forwarded chunk has index
        // 1, the same index the 304 path uses.
        ++task.chunkIndex;
        try {
            if (task.pendingResponse != null) {
                task.pendingResponse.chunks.add(data);

                // Buffered chunks are flushed once the received byte count passes 131072 or the
                // last chunk arrives. Later chunks then take the else branch and continue counting
                // from the value writeTo returns.
                if ((statistic.recDataSize > 131072L) || isLast) {
                    task.chunkIndex = task.pendingResponse.writeTo(task.context.sink, task.contentLength);
                    task.finished = true;
                    // The task is flagged when writeTo returns more than 1; onFinish then refuses
                    // to retry.
                    task.fromCache = task.chunkIndex > 1;
                    task.pendingResponse = null;
                }

            } else {
                task.context.sink.onDataReceive(task.chunkIndex, task.contentLength, data);
                // Once any chunk has reached the sink directly, onFinish will not retry the
                // request.
                task.fromCache = true;
            }
            // Write data to cache
            if (task.responseBuffer != null) {
                // Every chunk is copied into the cache buffer, whichever branch delivered it to
                // the sink.
                task.responseBuffer.write(data.getBuffer(), 0, data.getDataLength());
                if (isLast) {
                    String urlString = task.context.request.getUrlString();

                    // On the last chunk the full buffered body becomes the entry's data, and the
                    // entry is stored under the request's current URL.
                    task.cacheEntry.data = task.responseBuffer.toByteArray();
                    long startPutTime = System.currentTimeMillis();
                    task.cache.put(urlString, task.cacheEntry);
                    ALog.i(StringDecryptor.decode(""),
                            StringDecryptor.decode(""),
                            task.context.key, StringDecryptor.decode(""), (System.currentTimeMillis() - startPutTime), StringDecryptor.decode(""), task.cacheEntry.data.length, StringDecryptor.decode(""), urlString);
                }
            }
        } catch (Exception e) {
            // A failure here is only logged; the sink is not told about it.
            ALog.w(StringDecryptor.decode(""),
                    StringDecryptor.decode(""), task.context.key, e);
        }
    }

    @Override
    public void onFinish(int errorCode, String msg, RequestStatistic rs) {
        // getAndSet lets only the first finish, or a prior redirect, proceed; any later finish is
        // ignored.
        if (task.doneFlag.getAndSet(true)) {
            return;
        }

        if (ALog.isPrintLog(2)) {
            ALog.i(StringDecryptor.decode(""),
                    StringDecryptor.decode(""),
                    task.context.key,
                    StringDecryptor.decode(""), errorCode, StringDecryptor.decode(""), msg);
        }

        try {
            // A retry happens only for a negative error code on a retryable request, and only
            // while nothing has reached the sink (finished and fromCache both false).
            if (errorCode < 0 && task.context.request.canRetry()) {
                if (!task.finished && !task.fromCache) {
                    //retry strategy
                    ALog.e(StringDecryptor.decode(""), StringDecryptor.decode(""), task.context.key);

                    if (task.pendingResponse != null) {
                        // roaming records 3 when the pending buffer held no chunks and 4 when it
                        // held some; the buffer is then released, because the new task fetches
                        // again.
                        rs.roaming = task.pendingResponse.chunks.isEmpty() ? 3 : 4;
                        task.pendingResponse.recycle();
                        task.pendingResponse = null;
                    }
                    task.context.request.incrementRetry();
                    task.context.doneFlag = new AtomicBoolean();
                    // The retry task keeps the cache and cache entry, so the next attempt can
                    // still be answered with a 304.
                    task.context.task = new SessionRequestTask(task.context, task.cache, task.cacheEntry);
                    // The trace entry is the error code, plus a separator and tnetErrorCode when
                    // that is nonzero; tnetErrorCode is then zeroed so the next attempt starts
                    // clean.
                    String errorInfo = String.valueOf(errorCode);
                    if (rs.tnetErrorCode != 0) {
                        errorInfo += StringDecryptor.decode("") + rs.tnetErrorCode;
                        rs.tnetErrorCode = 0; //reset
                    }
                    rs.appendErrorTrace(errorInfo);
                    // The failed attempt's time is added to retryCostTime. For example, with start
                    // 1000 and now 1750, 750 is added and start becomes 1750.
                    long now = System.currentTimeMillis();
                    rs.retryCostTime += (now - rs.start);
                    rs.start = now;
                    anet.channel.thread.ThreadPoolExecutorFactory.submitPriorityTask(task.context.task, anet.channel.thread.ThreadPoolExecutorFactory.Priority.HIGH);
                    return;
                } else {
                    // Data has already been delivered, so no retry is made; fromCache is checked
                    // before finished, giving roaming 2 before 1.
                    rs.msg += StringDecryptor.decode("");
                    if (task.fromCache) {
                        rs.roaming = 2;
                    } else if (task.finished) {
                        rs.roaming = 1;
                    }
                    ALog.e(StringDecryptor.decode(""), StringDecryptor.decode(""), task.context.key);
                }
            }

            // Headers and chunks still held are delivered whenever no retry was scheduled.
            if (task.pendingResponse != null) {
                task.pendingResponse.writeTo(task.context.sink, task.contentLength);
            }
            // Setting isDone just after this makes the isDone checks in RequestSession.cancel and
            // TimeoutTask fail, so they do not commit their own statistics.
            task.context.cancelFuture();
            // commit statistic data

            rs.isDone.set(true);
            // When the referer equals a particular value, the URL and both sizes are logged.
            if (StringDecryptor.decode("").equals(task.referer)) {
                ALog.e(StringDecryptor.decode(""), null, task.context.key,
                        StringDecryptor.decode(""), request.getHttpUrl().simpleUrlString(), StringDecryptor.decode(""), task.contentLength, StringDecryptor.decode(""), rs.rspBodyDeflateSize);
            }
            // For default-scheme requests, a nonzero declared length that differs from the
            // received body size becomes error -206. For example, 2048 against 1500 triggers it,
            // while a declared length of 0 skips the check.
            if (task.context.request.isDefaultScheme() && rs.contentLength != 0 && rs.contentLength != rs.rspBodyDeflateSize) {
                rs.ret = 0;
                rs.statusCode = -206;
                rs.msg = ErrorConstant.getErrMsg(-206);
                ALog.e(StringDecryptor.decode(""),
                        StringDecryptor.decode(""), task.context.key,
                        StringDecryptor.decode(""), task.contentLength, StringDecryptor.decode(""), rs.rspBodyDeflateSize);
                ExceptionStatistic exceptionStat =
                        new ExceptionStatistic(-206, rs.msg, StringDecryptor.decode(""));
                exceptionStat.url = task.context.request.getUrlString();
                AppMonitor.getInstance().commitStat(exceptionStat);
                // The sink receives -206 and its message instead of the original code.
                errorCode = -206;
                msg = rs.msg;
            }
            DefaultFinishEvent event = null;

            // A 304 served from the cache finishes as 200, matching the 200 sent in
            // onResponseCode.
            if (errorCode == 304 && task.cacheEntry != null) {
                rs.protocolType = StringDecryptor.decode("");
                event = new DefaultFinishEvent(200, msg, rs);
            } else {
                event = new DefaultFinishEvent(errorCode, msg, rs);
            }
            task.context.sink.onFinish(event);
            // For a nonnegative code, the send and response times and the summed body and header
            // sizes are passed on; for a negative code, only the network subtype is recorded.
            if (errorCode >= 0) {
                anet.channel.monitor.b.a().a(rs.sendStart, rs.rspEnd, rs.rspBodyDeflateSize + rs.rspHeadDeflateSize);

            } else {
                rs.netType = NetworkStatusHelper.getNetworkSubType();
            }
            // Any exception in this block, including one from sink.onFinish, is caught by the
            // empty catch below and dropped.
            anet.channel.flow.NetworkAnalysis.getInstance().commitFlow(new anet.channel.flow.FlowStat(task.referer, rs));
        } catch (Exception e) {
        }

    }
}
