/*
 * Turns a ParcelableRequest into an executable Request, plus the state needed to retry and
 * redirect it. The constructor derives timeouts, a retry limit and a sequence id, parses the URL,
 * creates the RequestStatistic and then builds the Request. That order matters, because the
 * statistic needs the parsed host and the builder attaches the statistic. Request parameters read
 * through caz drive scheme locking, header filtering and the cache and scheme checks.
 */
package app.telemetry;

import anet.channel.request.Request;
import anet.channel.statist.RequestStatistic;
import anet.channel.strategy.utils.c;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;
import anet.channel.util.Utils;

import anetwork.channel.aidl.ParcelableRequest;

import java.util.HashMap;
import java.util.Map;

public class RequestInfo {
    private int maxRetries = 0;
    public final int connectTimeout;
    public final int readTimeout;
    private final boolean sync;
    private ParcelableRequest parcelable;
    private Request request = null;
    public final String seq;
    public final int channelType;
    public RequestStatistic statistic;
    public int retryCount = 0;
    private int redirectCount = 0;

    public RequestInfo(ParcelableRequest pcRequest, int channelType, boolean sync) {
        if (pcRequest == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        this.parcelable = pcRequest;
        this.channelType = channelType;
        this.sync = sync;
        // The unique-name prefix depends only on whether channelType is 0.
        this.seq = IdGenerator.createUniqueName(pcRequest.seqNo, channelType == 0 ? StringDecryptor.decode("") : StringDecryptor.decode(""));
        // Non-positive timeouts fall back to 12 seconds scaled by the network time factor
        this.connectTimeout = pcRequest.connectTimeout <= 0 ? (int) (Utils.getNetworkTimeFactor() * 12000.0F) : pcRequest.connectTimeout;
        // For example, a time factor of 1.5 with a readTimeout of 0 gives 18000 ms.
        this.readTimeout = pcRequest.readTimeout <= 0 ? (int) (Utils.getNetworkTimeFactor() * 12000.0F) : pcRequest.readTimeout;
        // Values from 0 to 3 are kept and anything else becomes 2, so a retryTime of 5 and one of
        // -1 both end up as 2.
        this.maxRetries = pcRequest.retryTime >= 0 && pcRequest.retryTime <= 3 ? pcRequest.retryTime : 2;
        HttpUrl url = buildUrl();
        statistic = new RequestStatistic(url.host(), String.valueOf(pcRequest.bizId));
        statistic.url = url.simpleUrlString();
        this.request = buildRequest(url);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    private HttpUrl buildUrl() {
        HttpUrl url = HttpUrl.parse(parcelable.url);
        if (url == null) {
            throw new IllegalArgumentException(StringDecryptor.decode("") + parcelable.url);
        }
        // With the strategy disabled, the scheme is downgraded and locked. Otherwise it is locked
        // only when a request parameter matches a constant, ignoring case.
        if (!NetworkConfig.isStrategyEnabled()) {
            url.downgradeSchemeAndLock();
        } else if (StringDecryptor.decode("").equalsIgnoreCase(parcelable.caz(StringDecryptor.decode(""))))
            url.lockScheme();
        return url;
    }

    private Request buildRequest(HttpUrl url) {
        // redirectCount is read here, so redirect must increment it before calling this method for
        // the new request to carry the updated count.
        Request.Builder builder = new Request.Builder()
                .setUrl(url)
                .setMethod(parcelable.method)
                .setBody(parcelable.bodyEntry)
                .setReadTimeout(readTimeout)
                .setConnectTimeout(connectTimeout)
                .setRedirectEnable(parcelable.allowRedirect)
                .setRedirectTimes(redirectCount)
                .setBizId(parcelable.bizId)
                .setSeq(seq)
                .setRequestStatistic(statistic);
        builder.setParams(parcelable.params);
        if (parcelable.charset != null) {
            builder.setCharset(parcelable.charset);
        }
        Map<String, String> headers = buildHeaders(url);
        builder.setHeaders(headers);
        return builder.build();
    }

    public int getTotalTimeout() {
        // For example, a readTimeout of 12000 with maxRetries of 2 gives 36000 ms, one read
        // timeout per attempt.
        return readTimeout * (maxRetries + 1);
    }

    public boolean isSync() {
        return sync;
    }

    public String getParam(String param) {
        return parcelable.caz(param);
    }

    public boolean canRetry() {
        // With maxRetries of 2, this is true while retryCount is 0 or 1.
        return retryCount < maxRetries;
    }

    public boolean canFallback() {
        // Caching must be enabled and a request parameter must not match a constant. After the
        // first attempt, NetworkConfig.isCacheActive() must also be true.
        return NetworkConfig.getEnableCache()
                && !StringDecryptor.decode("").equalsIgnoreCase(parcelable.caz(StringDecryptor.decode("")))
                && (NetworkConfig.isCacheActive() || retryCount == 0);
    }

    public HttpUrl getHttpUrl() {
        return request.getHttpUrl();
    }

    public String getUrlString() {
        return request.getUrlString();
    }

    public Map<String, String> getHeaders() {
        return request.getHeaders();
    }

    private Map<String, String> buildHeaders(HttpUrl url) {
        String host = url.host();
        boolean isIpv4 = c.a(host);
        // Bracketed IPv6 literal such as "[::1]"
        boolean isIpv6 = host.length() > 2 && host.charAt(0) == '[' && host.charAt(host.length() - 1) == ']'
                && c.b(host.substring(1, host.length() - 1));
        Map<String, String> result = new HashMap<>();
        // Null headers yield an empty map. Copied keys keep their original case.
        if (parcelable.headers != null) {
            for (Map.Entry<String, String> entry : parcelable.headers.entrySet()) {
                String key = entry.getKey();
                if (StringDecryptor.decode("").equalsIgnoreCase(key) || StringDecryptor.decode("").equalsIgnoreCase(key)) {
                    // Either of two header names, matched ignoring case, is kept only when isIpv4
                    // or isIpv6 is true. It is then stored under one fixed key, so if both appear,
                    // whichever comes last in iteration replaces the other.
                    if (isIpv4 || isIpv6) {
                        result.put(StringDecryptor.decode(""), entry.getValue());
                    }
                } else {
                    boolean hasCookie = StringDecryptor.decode("").equalsIgnoreCase(parcelable.caz(StringDecryptor.decode("")));
                    // One header name is dropped unless a request parameter matches a constant.
                    // All other headers are copied as given.
                    if (StringDecryptor.decode("").equalsIgnoreCase(key) && !hasCookie) {
                        continue;
                    }
                    result.put(key, entry.getValue());
                }
            }
        }
        return result;
    }

    public boolean hasSchemeOverride() {
        // This compares ignoring case, whereas isDefaultScheme below needs an exact,
        // case-sensitive match.
        return !StringDecryptor.decode("").equalsIgnoreCase(parcelable.caz(StringDecryptor.decode("")));
    }

    public boolean isDefaultScheme() {
        return StringDecryptor.decode("").equals(parcelable.caz(StringDecryptor.decode("")));
    }

    public void incrementRetry() {
        retryCount++;
        statistic.retryTimes = retryCount;
    }

    public void redirect(HttpUrl location) {
        ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), seq, StringDecryptor.decode(""), location.toString());
        redirectCount++;
        statistic.url = location.simpleUrlString();
        // The Request is rebuilt for the new location with the incremented redirect count and the
        // same statistic.
        this.request = buildRequest(location);
    }
}
