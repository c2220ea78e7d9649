/*
 * Declares the medal endpoints as a Retrofit interface. Each method POSTs its request bean as the
 * request body to a path relative to the client's base URL. Each returns an RxJava Observable of
 * the server's HttpBaseResp wrapper, and the request is sent when that Observable is subscribed.
 * The popup check returns a list of medals, while the coin reward and coin double calls share one
 * request type and one response type. The entrance and list calls send an EmptyReq body.
 */
package com.norbefen.money.cn.medal.api;

import com.norbefen.money.cn.medal.bean.CheckPopReq;
import com.norbefen.money.cn.medal.bean.CheckPopResp;
import com.norbefen.money.cn.medal.bean.MarkPopCloseReq;
import com.norbefen.money.cn.medal.bean.MedalCoinReq;
import com.norbefen.money.cn.medal.bean.MedalCoinResp;
import com.norbefen.money.cn.medal.bean.MedalEntranceResp;
import com.norbefen.money.cn.medal.bean.MedalItemReq;
import com.norbefen.money.cn.medal.bean.MedalItemResp;
import com.norbefen.money.cn.medal.bean.MedalListResp;
import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.network.bean.EmptyResp;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface MedalApiService {
    @POST("walkingformoney/medal/popup/check")
    Observable<HttpBaseResp<List<CheckPopResp>>> checkPop(@Body CheckPopReq reqBean);

    @POST("walkingformoney/medal/popup/close")
    Observable<HttpBaseResp<EmptyResp>> markPopClose(@Body MarkPopCloseReq reqBean);

    @POST("walkingformoney/medal/item/coin/reward")
    Observable<HttpBaseResp<MedalCoinResp>> rewardCoin(@Body MedalCoinReq reqBean);

    /**
     * Takes the same MedalCoinReq and gives the same MedalCoinResp as rewardCoin, so both calls
     * send a medal key and only the path differs.
     */
    @POST("walkingformoney/medal/item/coin/double")
    Observable<HttpBaseResp<MedalCoinResp>> doubleCoin(@Body MedalCoinReq reqBean);

    @POST("walkingformoney/medal/entrance")
    Observable<HttpBaseResp<MedalEntranceResp>> getEntranceInfo(@Body EmptyReq reqBean);

    @POST("walkingformoney/medal/list/get")
    Observable<HttpBaseResp<MedalListResp>> getMedalList(@Body EmptyReq reqBean);

    @POST("walkingformoney/medal/item/get")
    Observable<HttpBaseResp<MedalItemResp>> getMedalItem(@Body MedalItemReq reqBean);
}
