/*
 * Runs one request from a RequestContext. run first ends the request early when offline or when
 * the app has stayed in the background too long. Otherwise it picks a SessionCenter for the
 * request's app key and environment, obtains a session and sends. Eligible first attempts look up
 * a host-rewritten URL, blocking in getSession with DelayedRequestTask as the slow path, or
 * through SessionFetchCallback in debug mode. All paths meet in fetchSession, which supplies a
 * fallback session, and sendRequest, which adds headers and hands the response to
 * CacheResponseCallback.
 */
package app.telemetry;

import android.text.TextUtils;

import anet.channel.Config;
import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.NoAvailStrategyException;
import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.appmonitor.AppMonitor;
import anet.channel.bytes.ByteArray;
import anet.channel.entity.ENV;
import anet.channel.entity.a;
import anet.channel.entity.c;
import anet.channel.request.Cancelable;
import anet.channel.request.Request;
import anet.channel.session.d;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.status.NetworkStatusHelper;
import anet.channel.thread.ThreadPoolExecutorFactory;
import anet.channel.util.ALog;
import anet.channel.util.AppLifecycle;
import anet.channel.util.ErrorConstant;
import anet.channel.util.HttpUrl;
import anet.channel.util.StringUtils;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.cache.Cache;
import anetwork.channel.http.NetworkSdkSetting;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * HTTP request task: obtains a session and sends the request over it.
 */
class SessionRequestTask implements CancellableTask {


    public static final String TAG = StringDecryptor.decode("");

    RequestContext context;
    Cache cache = null;
    Cache.Entry cacheEntry = null;
    ByteArrayOutputStream responseBuffer = null;
    String referer = StringDecryptor.decode("");

    volatile Cancelable cancelable = null;
    /**
     * Checked at the start of run and again in sendRequest, so cancelling before the send stops
     * the request from being issued.
     */
    volatile boolean cancelled = false;
    /**
     * Same AtomicBoolean as the context's doneFlag, so setting it here marks the request done for
     * the context too.
     */
    volatile AtomicBoolean doneFlag = null;
    int chunkIndex = 0;
    int contentLength = 0;
    boolean finished = false;
    boolean fromCache = false;
    ResponseBuffer pendingResponse = null;


    SessionRequestTask(RequestContext context, Cache cache, Cache.Entry cacheEntry) {
        this.context = context;
        this.doneFlag = context.doneFlag;
        this.cache = cache;
        this.cacheEntry = cacheEntry;
        this.referer = (String) context.request.getHeaders().get(StringDecryptor.decode(""));
    }

 
    /**
     * Sets the flag before aborting the stored Cancelable. With nothing sent yet, the flag alone
     * makes run and sendRequest return early.
     */
    @Override
    public void cancel() {
        cancelled = true;

        if (cancelable != null) {
            cancelable.cancel();
        }
    }


    @Override
    public void run() {
        if (cancelled) {
            return;
        }

        RequestStatistic statistic = context.request.statistic;
        statistic.f_refer = referer;
        // With reporting enabled, the first offline pass sets the status to ERROR_NO_NETWORK and
        // schedules a TaskSubmitter for this task 1000 ms later. If this task runs again while
        // still offline, the status already matches, so it finishes with the error instead of
        // scheduling again.
        if (!NetworkStatusHelper.isConnected()) { 
            if (NetworkConfig.isReportEnabled() && statistic.statusCode != ErrorConstant.ERROR_NO_NETWORK) {
                statistic.statusCode = ErrorConstant.ERROR_NO_NETWORK;
                ThreadPoolExecutorFactory.submitScheduledTask(new TaskSubmitter(this), 1000,
                    TimeUnit.MILLISECONDS);
            } else {
                if (ALog.isPrintLog(2)) {
                    ALog.i(TAG, StringDecryptor.decode(""), context.key, StringDecryptor.decode(""),
                        NetworkStatusHelper.getStatus());
                }
                doneFlag.set(true);
                context.cancelFuture();
                statistic.isDone.set(true);
                statistic.statusCode = ErrorConstant.ERROR_NO_NETWORK;
                statistic.msg = ErrorConstant.getErrMsg(ErrorConstant.ERROR_NO_NETWORK);
                statistic.rspEnd = System.currentTimeMillis();
                context.sink.onFinish(new DefaultFinishEvent(ErrorConstant.ERROR_NO_NETWORK, null,
                    statistic));
            }
            return;
        }

        // All five conditions must hold. For example, with an interval of 60000 ms and the app
        // backgrounded 90000 ms ago, 90000 > 60000, so a URL matching no host/path rule finishes
        // with -205 and an ExceptionStatistic is committed. A lastEnterBackgroundTime of 0 skips
        // the check.
        if (NetworkConfig.isTraceEnabled() && GlobalAppRuntimeInfo.isAppBackground()
                && AppLifecycle.lastEnterBackgroundTime > 0 && System.currentTimeMillis() - AppLifecycle.lastEnterBackgroundTime > NetworkConfig.getIntervalMillis()
                && !NetworkConfig.matchesHostPathRules(context.request.getHttpUrl())) {
            doneFlag.set(true);
            context.cancelFuture();
            if (ALog.isPrintLog(2)) {
                ALog.i(TAG, StringDecryptor.decode(""), context.key, StringDecryptor.decode(""),
                    context.request.getHttpUrl());
            }
            statistic.isDone.set(true);
            statistic.statusCode = -205;
            statistic.msg = ErrorConstant.getErrMsg(-205);
            statistic.rspEnd = System.currentTimeMillis();
            context.sink
                .onFinish(new DefaultFinishEvent(-205, null,
                    statistic));
            ExceptionStatistic ec = new ExceptionStatistic(-205,
                null, StringDecryptor.decode(""));
            ec.host = context.request.getHttpUrl().host();
            ec.url = context.request.getUrlString();
            AppMonitor.getInstance().commitStat(ec);
            return;
        }

        if (ALog.isPrintLog(2)) {
            ALog.i(TAG, StringDecryptor.decode(""), context.key, StringDecryptor.decode(""),
                context.request.retryCount);
        }

        if (NetworkConfig.getDebugMode()) {

            requestAsync();
        } else {
            try {
                Session session = getSession();
                // getSession returns null only after handing the send to a DelayedRequestTask, so
                // returning here leaves the request with that task.
                if (session == null) {
                    return;
                }
                sendRequest(session, context.request.getRequest());
            } catch (Exception e) {
                ALog.e(TAG, StringDecryptor.decode(""), context.key, e);
            }
        }
    }

    /**
     * Replaces the first occurrence of the host in the URL string with a request header's value.
     * An empty header or an unparsable result keeps the original URL.
     */
    private HttpUrl rewriteHost(HttpUrl url) {
        String httpdnsHost = (String) context.request.getHeaders().get(StringDecryptor.decode(""));
        if (!TextUtils.isEmpty(httpdnsHost)) {
            HttpUrl tempUrl = HttpUrl.parse(url.urlString().replaceFirst(url.host(), httpdnsHost));
            if (tempUrl != null) {
                return tempUrl;
            }
        }
        return url;
    }


    /**
     * Without an app key parameter the default instance is used. Otherwise the environment is
     * ONLINE unless another parameter matches PREPARE's or TEST's value case-insensitively. The
     * Config for that key and environment is looked up, or built with the auth code parameter.
     */
    private SessionCenter getSessionCenter() {
        String appKey = context.request.getParam(StringDecryptor.decode(""));
        if (TextUtils.isEmpty(appKey)) {
            return SessionCenter.getInstance();
        }
        ENV env = ENV.ONLINE;
        String envStr = context.request.getParam(StringDecryptor.decode(""));
        if (StringDecryptor.decode("").equalsIgnoreCase(envStr)) {
            env = ENV.PREPARE;
        } else if (StringDecryptor.decode("").equalsIgnoreCase(envStr)) {
            env = ENV.TEST;
        }
        // Changes the process-wide current environment and switches SessionCenter to it, which is
        // state shared beyond this request.
        if (env != NetworkSdkSetting.CURRENT_ENV) {
            NetworkSdkSetting.CURRENT_ENV = env;
            SessionCenter.switchEnvironment(NetworkSdkSetting.CURRENT_ENV);
        }
        Config config = Config.getConfig(appKey, env);
        if (config == null) {
            config = new Config.Builder().setAppkey(appKey).setEnv(env)
                .setAuthCode(context.request.getParam(StringDecryptor.decode(""))).build();
        }
        return SessionCenter.getInstance(config);
    }


    /**
     * Eligible means channelType 1, channel enabled, retryCount 0 and containsNonDefaultPort
     * false. Those requests try the rewritten URL with a zero timeout. A found session is returned
     * with spdyRequestSend set. NoAvailStrategyException goes straight to fetchSession on the
     * original URL. Any other miss submits a DelayedRequestTask and returns null.
     */
    private Session getSession() {
        SessionCenter sessionCenter = getSessionCenter();
        HttpUrl url = context.request.getHttpUrl();
        // Despite its name, isHttps holds containsNonDefaultPort. When true it skips the
        // rewritten-host path here and the fallback lookup in fetchSession.
        boolean isHttps = url.containsNonDefaultPort();
        RequestStatistic statistic = context.request.statistic;
        if (context.request.channelType == 1
                && NetworkConfig.isChannelEnabled() && context.request.retryCount == 0 
                && !isHttps) {
            HttpUrl newUrl = rewriteHost(url);
            Session session = null;
            try {
                session = sessionCenter.getThrowsException(newUrl, c.a, 0);
            } catch (NoAvailStrategyException e) {
                return fetchSession(session, sessionCenter, url, isHttps);
            } catch (Exception e) {}
            if (session != null) {
                ALog.i(TAG, StringDecryptor.decode(""), context.key, StringDecryptor.decode(""),
                    session);
                statistic.spdyRequestSend = true;
                return session;
            }
            ThreadPoolExecutorFactory.submitPriorityTask(new DelayedRequestTask(this, sessionCenter, newUrl, statistic, url, isHttps),
                ThreadPoolExecutorFactory.Priority.NORMAL);
            return null;
        }
        return fetchSession(null, sessionCenter, url, isHttps);
    }


    /**
     * Uses the same eligibility test as getSession, but looks up the rewritten URL with asyncGet
     * and a 3000 ms limit. waitTime is taken before the call so connWaitTime covers the whole
     * wait.
     */
    private void requestAsync() {
        SessionCenter sessionCenter = getSessionCenter();
        HttpUrl url = context.request.getHttpUrl();
        boolean isHttps = url.containsNonDefaultPort();
        RequestStatistic statistic = context.request.statistic;
        Request request = context.request.getRequest();
        if (context.request.channelType == 1
                && NetworkConfig.isChannelEnabled() && context.request.retryCount == 0 
                && !isHttps) { 
            HttpUrl newUrl = rewriteHost(url);
            long waitTime = System.currentTimeMillis();
            sessionCenter.asyncGet(newUrl, c.a, 3 * 1000, new SessionFetchCallback(
                this, statistic, waitTime, request, sessionCenter, url, isHttps));
        } else {
            sendRequest(fetchSession(null, sessionCenter, url, isHttps), request);
        }
    }


    /**
     * Never returns null. When no session is passed in, it first tries the original URL with c.b,
     * provided the request can fall back, isHttps is false and no proxy is set. Failing that, it
     * builds a new d from the scheme, host and request key. degraded becomes 1 whenever
     * spdyRequestSend is already true, even when the given session is returned as is.
     */
    final Session fetchSession(Session session, SessionCenter sessionCenter, HttpUrl url,
            boolean isHttps) {
        RequestStatistic statistic = context.request.statistic;
        if (session == null && context.request.canFallback() && !isHttps && !NetworkStatusHelper.isProxy()) {
            session = sessionCenter.get(url, c.b, 0);
        }
        if (session == null) {
            ALog.i(TAG, StringDecryptor.decode(""), context.key);
            String url2 = StringUtils.concatString(url.scheme(), StringDecryptor.decode(""), url.host());
            session = new d(GlobalAppRuntimeInfo.getContext(), new a(url2, context.key, null));
        }
        if (statistic.spdyRequestSend) {
            statistic.degraded = 1;
        }
        ALog.i(TAG, StringDecryptor.decode(""), context.key, StringDecryptor.decode(""), session);
        return session;
    }


    /**
     * Copies the request only when a change applies. The changes are a CookieBridge cookie, joined
     * after the existing header value, when hasSchemeOverride holds, and headers from the cache
     * entry's etag and positive lastModified. A 3000 ms read timeout is added on the first attempt
     * when referer matches a fixed value.
     */
    private Request buildRequest(Request request) {
        Request.Builder builder = null;
        if (context.request.hasSchemeOverride()) {
            String cookie = CookieBridge.getCookie(context.request.getUrlString());
            if (!TextUtils.isEmpty(cookie)) {
                builder = request.newBuilder();
                String originCookie = (String) request.getHeaders().get(StringDecryptor.decode(""));
                if (!TextUtils.isEmpty(originCookie)) {
                    cookie = StringUtils.concatString(originCookie, StringDecryptor.decode(""), cookie);
                }
                builder.addHeader(StringDecryptor.decode(""), cookie);
            }
        }
        if (cacheEntry != null) {         
            if (builder == null) {
                builder = request.newBuilder();
            }
            if (cacheEntry.etag != null) {
                builder.addHeader(StringDecryptor.decode(""), cacheEntry.etag);
            }
            if (cacheEntry.lastModified > 0) {
                builder.addHeader(StringDecryptor.decode(""), HttpCacheParser.formatDate(cacheEntry.lastModified));
            }
        }
        if (context.request.retryCount == 0 && StringDecryptor.decode("").equalsIgnoreCase(referer)) {
            if (builder == null) {
                builder = request.newBuilder();
            }
            builder.setReadTimeout(3 * 1000);
        }
        // builder stays null when no rule applied, so the original Request is returned unchanged.
        request = (builder != null) ? builder.build() : request;
        return request;
    }


    /**
     * reqStart is stamped after the headers are built. The returned Cancelable is stored so cancel
     * can abort the call in flight.
     */
    final void sendRequest(Session session, Request request) {
        if (session == null || cancelled) {
            return;
        }

        request = buildRequest(request);
        RequestStatistic statistic = context.request.statistic;
        statistic.reqStart = System.currentTimeMillis();
        cancelable = session.request(request, new CacheResponseCallback(this, request, statistic));
    }

    /**
     * Holds a response code, headers and data chunks so they can be replayed to a ResponseListener
     * later. recycle calls recycle on each chunk.
     */
    static class ResponseBuffer {
        int code;
        Map<String, List<String>> headers;
        List<ByteArray> chunks = new ArrayList<ByteArray>();

        ResponseBuffer(int code, Map<String, List<String>> headers) {
            this.code = code;
            this.headers = headers;
        }

        void recycle() {
            for (ByteArray byteArray : chunks) {
                byteArray.recycle();
            }
        }

        /**
         * Sends the code and headers, then each chunk with a 1-based index, and returns the next
         * index. Three chunks get 1, 2 and 3 and 4 is returned; with no chunks, 1 is returned.
         * bufferOffset is passed unchanged with every chunk.
         */
        int writeTo(ResponseListener sink, int bufferOffset) {
            sink.onResponseCode(code, headers);
            // chunk indices start at 1
            int index = 1;
            for (ByteArray byteArray : chunks) {
                sink.onDataReceive(index, bufferOffset, byteArray);
                index++;
            }
            return index;
        }
    }
}
