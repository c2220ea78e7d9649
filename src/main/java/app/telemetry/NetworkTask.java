/*
 * Sends a RequestContext's request over the network and lets a TaskCallback forward the results.
 * run first adds stored cookies for the URL when hasSchemeOverride is true, then stamps the
 * request's statistics, then passes the request and a TaskCallback to b.a. While responses arrive,
 * the TaskCallback writes contentLength and receivedChunks back into this task.
 */
package app.telemetry;

import android.text.TextUtils;

import anet.channel.request.Cancelable;
import anet.channel.request.Request;
import anet.channel.session.b;
import anet.channel.util.StringUtils;

public class NetworkTask implements CancellableTask {
    int contentLength = 0;
    int receivedChunks = 0;
    RequestContext context;
    /**
     * cancel forwards to this handle only when it is set. Otherwise cancelling just stops a run
     * that has not yet started.
     */
    volatile Cancelable cancelable = null;
    private Request request;
    private volatile boolean cancelled = false;

    public NetworkTask(RequestContext context) {
        this.context = context;
        this.request = context.request.getRequest();
    }

    @Override
    public void cancel() {
        this.cancelled = true;
        if (this.cancelable != null) {
            this.cancelable.cancel();
        }
    }

    @Override
    public void run() {
        if (!this.cancelled) {
            String cookie;
            String orgCookie;
            if (this.context.request.hasSchemeOverride()) {
                cookie = CookieBridge.getCookie(this.context.request.getUrlString());
                if (!TextUtils.isEmpty(cookie)) {
                    Request.Builder builder = this.request.newBuilder();
                    orgCookie = this.request.getHeaders().get(StringDecryptor.decode(""));
                    if (!TextUtils.isEmpty(orgCookie)) {
                        // A cookie header already on the request is kept, and the stored cookies
                        // are appended after a separator.
                        cookie = StringUtils.concatString(orgCookie, StringDecryptor.decode(""), cookie);
                    }

                    builder.addHeader(StringDecryptor.decode(""), cookie);
                    this.request = builder.build();
                }
            }

            // sendBeforeTime measures the time from the request's start until this hand-off.
            this.request.a.degraded = 2;
            this.request.a.sendBeforeTime = System.currentTimeMillis() - this.request.a.reqStart;
            b.a(this.request, new TaskCallback(this));
        }
    }
}
