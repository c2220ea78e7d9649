package com.norbefen.money.cn.rain.api;

import com.norbefen.money.cn.network.bean.HttpBaseResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import app.telemetry.CoinsReward;
import app.telemetry.CountdownRequest;
import app.telemetry.CountdownState;
import shared.core.base.util.Observable2;
import shared.core.base.util.RedEnvelopeRainInfo;
import app.telemetry.RedEnvelopeSubmitReq;

public interface GiftRainService {
   @POST("walkingformoney/outburst/red_envelope_rain/rain")
   Observable2<HttpBaseResp<RedEnvelopeRainInfo>> getGiftRainDetail(@Body CountdownRequest request);

   @POST("walkingformoney/outburst/red_envelope_rain/get")
   Observable2<HttpBaseResp<CountdownState>> getGiftRainEntranceInfo(@Body CountdownRequest request);

   @POST("walkingformoney/outburst/red_envelope_rain/collect")
   Observable2<HttpBaseResp<CoinsReward>> uploadCollectInfo(@Body RedEnvelopeSubmitReq request);
}
