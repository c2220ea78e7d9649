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
    final SessionRequestTask task;
    final Request request;
    final RequestStatistic statistic;

    CacheResponseCallback(SessionRequestTask task, Request request,
                          RequestStatistic statistic) {
        this.task = task;
        this.request=request;
        this.statistic=statistic;
    }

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
                    if (task.doneFlag.compareAndSet(false, true)) {
                        url.lockScheme();
                        task.context.request.redirect(url);
                        task.context.doneFlag = new AtomicBoolean();
                        task.context.task = new SessionRequestTask(task.context, null, null);
                        statistic.recordRedirect(httpCode, url.simpleUrlString());
                        anet.channel.thread.ThreadPoolExecutorFactory.submitPriorityTask(task.context.task, anet.channel.thread.ThreadPoolExecutorFactory.Priority.HIGH);
                        //URL already change
                    }
                    return;
                }
                else {
                    ALog.e(StringDecryptor.decode(""), StringDecryptor.decode(""), seq, StringDecryptor.decode(""), location);
                }
            }
        }

        try {
            task.context.cancelFuture();
            CookieBridge.setCookies(task.context.request.getUrlString(), headers);
            task.pendingCount = HttpHelper.parseContentLength(headers);
            String urlString = task.context.request.getUrlString();
            if (task.cacheEntry != null && httpCode == 304) { //only negotiated with cache use cache processor.
                            // Combine cached headers with network headers
                            task.cacheEntry.responseHeaders.putAll(headers);

                            Cache.Entry newEntry = HttpCacheParser.parseCacheHeaders(headers);
                            if (newEntry != null && newEntry.ttl > task.cacheEntry.ttl) {
                                task.cacheEntry.ttl = newEntry.ttl;
                            }
                            task.context.sink.onResponseCode(200, task.cacheEntry.responseHeaders);
                            task.context.sink.onDataReceive(1, task.cacheEntry.data.length, ByteArray.wrap(task.cacheEntry.data));
                            long startPutTime = System.currentTimeMillis();
                            task.cache.put(urlString, task.cacheEntry);
                            ALog.i(StringDecryptor.decode(""),
                                    StringDecryptor.decode(""),
                                    task.context.key, StringDecryptor.decode(""), System.currentTimeMillis() - startPutTime, StringDecryptor.decode(""), urlString);
                            return;
            } else {
                if (task.cache != null) //try to cache
                {
                    if (StringDecryptor.decode("").equals(HttpHelper.getSingleHeaderFieldByKey(headers, StringDecryptor.decode("")))) {
                        task.cache.remove(urlString);
                    } else {
                        task.cacheEntry = HttpCacheParser.parseCacheHeaders(headers);
                        if (task.cacheEntry != null) {
                            HttpHelper.removeHeaderFiledByKey(headers, StringDecryptor.decode(""));
                            headers.put(StringDecryptor.decode(""), Arrays.asList(StringDecryptor.decode("")));

                            int dataLength = task.pendingCount != 0 ? task.pendingCount : 1024 * 5; //consider the mini buffer size
                            task.responseBuffer = new ByteArrayOutputStream(dataLength);
                        }
                    }
                }
            }
            headers.put(StringDecryptor.decode(""), Arrays.asList(statistic.protocolType));
            if (NetworkConfig.getEnableAppMonitor() && task.pendingCount <= 131072) {
                task.buffer = new SessionRequestTask.ResponseBuffer(httpCode, headers);
            } else {
                task.context.sink.onResponseCode(httpCode, headers);
                task.sessionRequested = true;
            }
        } catch (Exception e) {
            ALog.w(StringDecryptor.decode(""), StringDecryptor.decode(""), task.context.key, e);
        }
    }

    @Override
    public void onDataReceive(ByteArray data, boolean isLast) {
        if (task.doneFlag.get()) {
            return;
        }
        if (task.errorCount == 0) {
            ALog.i(StringDecryptor.decode(""),
                    StringDecryptor.decode(""),
                    task.context.key);
        }
        if (isLast) {
            ALog.i(StringDecryptor.decode(""),
                    StringDecryptor.decode(""),
                    task.context.key);
        }
        ++task.errorCount;
        try {
            if (task.buffer != null) {
                task.buffer.chunks.add(data);

                if ((statistic.recDataSize > 131072L) || isLast) {
                    task.errorCount = task.buffer.writeTo(task.context.sink, task.pendingCount);
                    task.sessionRequested = true;
                    task.cacheEnabled = task.errorCount > 1;
                    task.buffer = null;
                }

            } else {
                task.context.sink.onDataReceive(task.errorCount, task.pendingCount, data);
                task.cacheEnabled = true;
            }
            // Write data to cache
            if (task.responseBuffer != null) {
                task.responseBuffer.write(data.getBuffer(), 0, data.getDataLength());
                if (isLast) {
                    String urlString = task.context.request.getUrlString();

                    task.cacheEntry.data = task.responseBuffer.toByteArray();
                    long startPutTime = System.currentTimeMillis();
                    task.cache.put(urlString, task.cacheEntry);
                    ALog.i(StringDecryptor.decode(""),
                            StringDecryptor.decode(""),
                            task.context.key, StringDecryptor.decode(""), (System.currentTimeMillis() - startPutTime), StringDecryptor.decode(""), task.cacheEntry.data.length, StringDecryptor.decode(""), urlString);
                }
            }
        } catch (Exception e) {
            ALog.w(StringDecryptor.decode(""),
                    StringDecryptor.decode(""), task.context.key, e);
        }
    }

    @Override
    public void onFinish(int errorCode, String msg, RequestStatistic rs) {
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
            if (errorCode < 0 && task.context.request.canRetry()) {
                if (!task.sessionRequested && !task.cacheEnabled) {
                    //retry strategy
                    ALog.e(StringDecryptor.decode(""), StringDecryptor.decode(""), task.context.key);

                    if (task.buffer != null) {
                        rs.roaming = task.buffer.chunks.isEmpty() ? 3 : 4;
                        task.buffer.recycle();
                        task.buffer = null;
                    }
                    task.context.request.incrementRetry();
                    task.context.doneFlag = new AtomicBoolean();
                    task.context.task = new SessionRequestTask(task.context, task.cache, task.cacheEntry);
                    String errorInfo = String.valueOf(errorCode);
                    if (rs.tnetErrorCode != 0) {
                        errorInfo += StringDecryptor.decode("") + rs.tnetErrorCode;
                        rs.tnetErrorCode = 0; //reset
                    }
                    rs.appendErrorTrace(errorInfo);
                    long now = System.currentTimeMillis();
                    rs.retryCostTime += (now - rs.start);
                    rs.start = now;
                    anet.channel.thread.ThreadPoolExecutorFactory.submitPriorityTask(task.context.task, anet.channel.thread.ThreadPoolExecutorFactory.Priority.HIGH);
                    return;
                } else {
                    rs.msg += StringDecryptor.decode("");
                    if (task.cacheEnabled) {
                        rs.roaming = 2;
                    } else if (task.sessionRequested) {
                        rs.roaming = 1;
                    }
                    ALog.e(StringDecryptor.decode(""), StringDecryptor.decode(""), task.context.key);
                }
            }

            if (task.buffer != null) {
                task.buffer.writeTo(task.context.sink, task.pendingCount);
            }
            task.context.cancelFuture();
            // commit statistic data

            rs.isDone.set(true);
            if (StringDecryptor.decode("").equals(task.referer)) {
                ALog.e(StringDecryptor.decode(""), null, task.context.key,
                        StringDecryptor.decode(""), request.getHttpUrl().simpleUrlString(), StringDecryptor.decode(""), task.pendingCount, StringDecryptor.decode(""), rs.rspBodyDeflateSize);
            }
            if (task.context.request.isDefaultScheme() && rs.contentLength != 0 && rs.contentLength != rs.rspBodyDeflateSize) {
                rs.ret = 0;
                rs.statusCode = -206;
                rs.msg = ErrorConstant.getErrMsg(-206);
                ALog.e(StringDecryptor.decode(""),
                        StringDecryptor.decode(""), task.context.key,
                        StringDecryptor.decode(""), task.pendingCount, StringDecryptor.decode(""), rs.rspBodyDeflateSize);
                ExceptionStatistic exceptionStat =
                        new ExceptionStatistic(-206, rs.msg, StringDecryptor.decode(""));
                exceptionStat.url = task.context.request.getUrlString();
                AppMonitor.getInstance().commitStat(exceptionStat);
                errorCode = -206;
                msg = rs.msg;
            }
            DefaultFinishEvent event = null;

            if (errorCode == 304 && task.cacheEntry != null) {
                rs.protocolType = StringDecryptor.decode("");
                event = new DefaultFinishEvent(200, msg, rs);
            } else {
                event = new DefaultFinishEvent(errorCode, msg, rs);
            }
            task.context.sink.onFinish(event);
            if (errorCode >= 0) {
                anet.channel.monitor.b.a().a(rs.sendStart, rs.rspEnd, rs.rspBodyDeflateSize + rs.rspHeadDeflateSize);

            } else {
                rs.netType = NetworkStatusHelper.getNetworkSubType();
            }
            anet.channel.flow.NetworkAnalysis.getInstance().commitFlow(new anet.channel.flow.FlowStat(task.referer, rs));
        } catch (Exception e) {
        }

    }
}
