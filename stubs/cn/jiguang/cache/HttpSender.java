// Stand-in for JPush core's HTTP poster of its reports (cn.jiguang.cache.HttpSender), which no registry serves:
// JPush's report servers can't be had and no request leaves this machine, so each post fails (-1) and the caller
// keeps the report in its cache.
package cn.jiguang.cache;

import android.content.Context;

public final class HttpSender {
    private HttpSender() {
    }

    public static HttpResponse post(Context context, String url, byte[] body, int encryptKey, int retries, int type) {
        return new HttpResponse(-1, "not sent: no request leaves this machine (" + url + ")");
    }
}
