package com.norbefen.money.cn.luckybag.api;

import com.norbefen.money.cn.luckybag.api.bean.AwardLuckyBagTaskReq;
import com.norbefen.money.cn.luckybag.api.bean.AwardLuckyBagTaskResp;
import com.norbefen.money.cn.luckybag.api.bean.DoLuckyBagResp;
import com.norbefen.money.cn.luckybag.api.bean.EndLuckyBagResp;
import com.norbefen.money.cn.luckybag.api.bean.LuckyBagInfo;
import com.norbefen.money.cn.luckybag.api.bean.LuckyBagStatus;
import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import shared.lib.core.util.Observable2;

public interface LuckyBagApiService {
    @POST("hld/lucky-bag/start")
    Observable2<HttpBaseResp<LuckyBagInfo>> startLuckyBag(@Body EmptyReq req);

    @POST("hld/lucky-bag/do")
    Observable2<HttpBaseResp<DoLuckyBagResp>> doLuckyBag(@Body EmptyReq req);

    @POST("hld/lucky-bag/end")
    Observable2<HttpBaseResp<EndLuckyBagResp>> endLuckyBag(@Body EmptyReq req);

    @POST("hld/lucky-bag/info")
    Observable2<HttpBaseResp<LuckyBagInfo>> getLuckyBagInfo(@Body EmptyReq req);

    @POST("hld/lucky-bag/accumulation-tasks/award")
    Observable2<HttpBaseResp<AwardLuckyBagTaskResp>> awardLuckyBagTask(@Body AwardLuckyBagTaskReq req);

    @POST("hld/lucky-bag/status")
    Observable2<HttpBaseResp<LuckyBagStatus>> getLuckyBagStatus(@Body EmptyReq req);
}
