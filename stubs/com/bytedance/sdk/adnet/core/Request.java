// Stand-in for the request of Pangle's network layer (com.bytedance.sdk.adnet, a Volley fork no registry serves): its
// method, URL, listener and retry policy, and the IP it was sent to; the subclass parses the network answer and hands
// the result on; build() queues it.
package com.bytedance.sdk.adnet.core;

import app.telemetry.NetworkResponse2;
import app.telemetry.RequestQueue;
import app.telemetry.Response2;
import app.telemetry.RetryPolicy;

public abstract class Request<T> implements Comparable<Request<T>> {
    private final int method;
    private final String url;
    private final Response2.ResponseCallback<T> listener;
    private RetryPolicy retryPolicy = new RetryPolicy();
    private String ipAddrStr;

    public Request(int method, String url, Response2.ResponseCallback<T> listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    protected Response2.ResponseCallback<T> getListener() {
        return listener;
    }

    public Request<T> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public String getIpAddrStr() {
        return ipAddrStr;
    }

    public void setIpAddrStr(String ipAddrStr) {
        this.ipAddrStr = ipAddrStr;
    }

    public Request<T> build(RequestQueue queue) {
        return queue.add(this);
    }

    public abstract Response2<T> parseNetworkResponse(NetworkResponse2 response);

    public abstract void deliverResponse(Response2<T> response);
}
