// Stand-in for Taobao's network SDK (anet.channel.request.Request), which no file declares and no registry serves: a request (URL, method, headers, statistic in a).
package anet.channel.request;

import anet.channel.statist.RequestStatistic;
import anet.channel.util.HttpUrl;
import java.util.HashMap;
import java.util.Map;

public class Request {
    public final RequestStatistic a;
    private final Builder builder;

    private Request(Builder builder) {
        this.builder = builder;
        this.a = builder.statistic != null ? builder.statistic : new RequestStatistic(builder.url == null ? null : builder.url.host(), String.valueOf(builder.bizId));
    }

    public String getSeq() {
        return builder.seq;
    }

    public Map<String, String> getHeaders() {
        return builder.headers;
    }

    public HttpUrl getHttpUrl() {
        return builder.url;
    }

    public String getUrlString() {
        return builder.url.urlString();
    }

    public Builder newBuilder() {
        Builder b = new Builder();
        b.url = builder.url; b.method = builder.method; b.body = builder.body;
        b.readTimeout = builder.readTimeout; b.connectTimeout = builder.connectTimeout;
        b.redirectEnable = builder.redirectEnable; b.redirectTimes = builder.redirectTimes;
        b.bizId = builder.bizId; b.seq = builder.seq; b.statistic = a;
        b.params = builder.params; b.charset = builder.charset;
        b.headers = new HashMap<>(builder.headers);
        return b;
    }

    public static class Builder {
        HttpUrl url;
        String method;
        Object body;
        int readTimeout;
        int connectTimeout;
        boolean redirectEnable;
        int redirectTimes;
        Object bizId;
        String seq;
        RequestStatistic statistic;
        Map<String, String> params;
        String charset;
        Map<String, String> headers = new HashMap<>();

        public Builder setUrl(HttpUrl url) { this.url = url; return this; }
        public Builder setMethod(String method) { this.method = method; return this; }
        public Builder setBody(Object body) { this.body = body; return this; }
        public Builder setReadTimeout(int t) { this.readTimeout = t; return this; }
        public Builder setConnectTimeout(int t) { this.connectTimeout = t; return this; }
        public Builder setRedirectEnable(boolean e) { this.redirectEnable = e; return this; }
        public Builder setRedirectTimes(int n) { this.redirectTimes = n; return this; }
        public Builder setBizId(Object bizId) { this.bizId = bizId; return this; }
        public Builder setSeq(String seq) { this.seq = seq; return this; }
        public Builder setRequestStatistic(RequestStatistic s) { this.statistic = s; return this; }
        public Builder setParams(Map<String, String> params) { this.params = params; return this; }
        public Builder setCharset(String charset) { this.charset = charset; return this; }
        public Builder setHeaders(Map<String, String> headers) { this.headers = headers == null ? new HashMap<>() : new HashMap<>(headers); return this; }
        public Builder addHeader(String key, String value) { headers.put(key, value); return this; }
        public Request build() { return new Request(this); }
    }
}
