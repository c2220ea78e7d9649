// Stand-in for the metis sampling SDK's Retrofit service (com.daltedex.metis.net.TPService), which no registry serves:
// the one call SamplingTask makes, posting its sample under the auth token (taken as the path on the server's address).
package com.daltedex.metis.net;

import app.telemetry.SamplingResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TPService {

    @POST
    Call<SamplingResponse> postSamplingData(@Url String token, @Body JSONObject payload);
}
