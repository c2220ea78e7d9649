// Stand-in for the lamech push SDK's server API (com.daltedex.lamech.push.network.LamechApi), which no registry serves:
// the calls the SDK makes to its push server (the real paths are the SDK's; no such server is reachable here).
package com.daltedex.lamech.push.network;

import com.daltedex.lamech.common.model.SimpleResponse;
import com.daltedex.lamech.push.model.BindTokenRequest;
import com.daltedex.lamech.push.model.NotiConfigRequest;
import com.daltedex.lamech.push.upload.PushStatusUsageRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LamechApi {
    @POST("token/bind")
    Call<SimpleResponse> bindToken(@Body BindTokenRequest request);

    @POST("noti/config")
    Call<SimpleResponse> uploadNotiConfig(@Body NotiConfigRequest request);

    @POST("push/status")
    Call<Void> uploadPushStatus(@Body PushStatusUsageRequest request);
}
