/*
 * Declares the Retrofit endpoints of the coin service. Each method sends a POST to a relative path
 * under walkingformoney/coins, with its request object serialized as the body. Each returns an
 * Observable of the response wrapped in HttpBaseResp, so a call is made only when subscribed.
 */
package com.norbefen.money.cn.coin.api;

import com.norbefen.money.cn.coin.bean.Coin;
import com.norbefen.money.cn.coin.bean.CoinConfigData;
import com.norbefen.money.cn.coin.bean.CoinInfoData;
import com.norbefen.money.cn.coin.bean.ConsumeReq;
import com.norbefen.money.cn.coin.bean.ConsumeResp;
import com.norbefen.money.cn.coin.bean.DailyCoinStatusReq;
import com.norbefen.money.cn.coin.bean.DailyCoinStatusResp;
import com.norbefen.money.cn.coin.bean.DateReq;
import com.norbefen.money.cn.coin.bean.GoldRespData;
import com.norbefen.money.cn.coin.bean.RewardedReport;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface CoinApiService {
    @POST("walkingformoney/coins/consume")
    Observable<HttpBaseResp<ConsumeResp>> consume(@Body ConsumeReq consumeReq);

    /**
     * The config query and the daily report query both take a DateReq as their body.
     */
    @POST("walkingformoney/coins/config/get")
    Observable<HttpBaseResp<CoinConfigData>> queryConfig(@Body DateReq dateReq);

    @POST("walkingformoney/coins/daily_stats/get")
    Observable<HttpBaseResp<DailyCoinStatusResp>> queryDailyCoinStatus(@Body DailyCoinStatusReq dailyCoinStatusReq);

    /**
     * The Coin object itself is sent as the reward request body.
     */
    @POST("walkingformoney/coins/reward")
    Observable<HttpBaseResp<GoldRespData>> reward(@Body Coin coin);

    @POST("walkingformoney/coins/info/get")
    Observable<HttpBaseResp<CoinInfoData>> queryInfo();

    @POST("walkingformoney/coins/daily_report/get")
    Observable<HttpBaseResp<RewardedReport>> queryRewardedReportByDay(@Body DateReq dateReq);
}
