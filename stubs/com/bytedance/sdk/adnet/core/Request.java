// Stand-in for the request of Pangle's network layer (com.bytedance.sdk.adnet, a Volley fork no registry serves): its
// method, URL and listener; the subclass parses the network answer and hands the result on.
package com.bytedance.sdk.adnet.core;

import app.telemetry.NetworkResponse2;
import app.telemetry.Response2;

public abstract class Request<T> implements Comparable<Request<T>> {
    private final String url;
    private final Response2.ResponseCallback<T> listener;

    public Request(int method, String url, Response2.ResponseCallback<T> listener) {
        this.url = url;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public abstract Response2<T> parseNetworkResponse(NetworkResponse2 response);

    public abstract void deliverResponse(Response2<T> response);
}
