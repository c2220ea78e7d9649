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

import shared.runtime.util.common.Observable2;

public interface MedalApiService {
    @POST("walkingformoney/medal/popup/check")
    Observable2<HttpBaseResp<List<CheckPopResp>>> checkPop(@Body CheckPopReq reqBean);

    @POST("walkingformoney/medal/popup/close")
    Observable2<HttpBaseResp<EmptyResp>> markPopClose(@Body MarkPopCloseReq reqBean);

    @POST("walkingformoney/medal/item/coin/reward")
    Observable2<HttpBaseResp<MedalCoinResp>> rewardCoin(@Body MedalCoinReq reqBean);

    @POST("walkingformoney/medal/item/coin/double")
    Observable2<HttpBaseResp<MedalCoinResp>> doubleCoin(@Body MedalCoinReq reqBean);

    @POST("walkingformoney/medal/entrance")
    Observable2<HttpBaseResp<MedalEntranceResp>> getEntranceInfo(@Body EmptyReq reqBean);

    @POST("walkingformoney/medal/list/get")
    Observable2<HttpBaseResp<MedalListResp>> getMedalList(@Body EmptyReq reqBean);

    @POST("walkingformoney/medal/item/get")
    Observable2<HttpBaseResp<MedalItemResp>> getMedalItem(@Body MedalItemReq reqBean);
}
