// Stand-in for the sampling SDK's Retrofit service (com.eldedor.android.sampling.http.TPService), which no registry
// serves: the one call SamplingService makes, posting an encrypted batch to the path it builds from the token.
package com.eldedor.android.sampling.http;

import app.telemetry.EncryptedPayload;
import app.telemetry.SamplingResponse2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TPService {

    @POST
    Call<SamplingResponse2> postSamplingData(@Url String url, @Body EncryptedPayload payload);
}
