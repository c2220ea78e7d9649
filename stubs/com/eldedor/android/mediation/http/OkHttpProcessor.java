// Stand-in for the ad mediation SDK's HTTP client (com.eldedor.android.mediation.http.OkHttpProcessor), which no
// registry serves: no request leaves this machine; each one fails as an unreachable server would.
package com.eldedor.android.mediation.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

public final class OkHttpProcessor {
    private static final OkHttpProcessor INSTANCE = new OkHttpProcessor();

    private OkHttpProcessor() {
    }

    public static OkHttpProcessor getInstance() {
        return INSTANCE;
    }

    public Response getSync(String url, Map<String, Object> params) throws IOException {
        throw new IOException("mediation server unreachable");
    }

    public void get(String url, Map<String, Object> params, OkHttpCallBack callBack) {
        if (callBack != null) {
            callBack.onError(new IOException("mediation server unreachable"));
        }
    }
}
