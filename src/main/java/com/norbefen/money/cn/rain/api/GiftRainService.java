/*
 * Declares the Retrofit POST calls for the gift rain feature. Each one returns an RxJava
 * Observable of HttpBaseResp and sends its request object as the body.
 */
package com.norbefen.money.cn.rain.api;

import com.norbefen.money.cn.network.bean.HttpBaseResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import app.telemetry.CoinsReward;
import app.telemetry.CountdownRequest;
import app.telemetry.CountdownState;
import io.reactivex.Observable;
import app.telemetry.RedEnvelopeInfo;
import app.telemetry.RedEnvelopeSubmitReq;

public interface GiftRainService {
   @POST("walkingformoney/outburst/red_envelope_rain/rain")
   Observable<HttpBaseResp<RedEnvelopeInfo>> getGiftRainDetail(@Body CountdownRequest request);

   /**
    * Takes the same CountdownRequest body as the detail call above, but returns the entrance
    * countdown state.
    */
   @POST("walkingformoney/outburst/red_envelope_rain/get")
   Observable<HttpBaseResp<CountdownState>> getGiftRainEntranceInfo(@Body CountdownRequest request);

   @POST("walkingformoney/outburst/red_envelope_rain/collect")
   Observable<HttpBaseResp<CoinsReward>> uploadCollectInfo(@Body RedEnvelopeSubmitReq request);
}
