// Stand-in for the ad mediation SDK's HTTP answer callback (com.eldedor.android.mediation.http.OkHttpCallBack), which no
// registry serves: told a server's status and body, or the failure of the request.
package com.eldedor.android.mediation.http;

public abstract class OkHttpCallBack {
    public abstract void onResponse(int statusCode, Object data);

    public abstract void onError(Exception e);
}
