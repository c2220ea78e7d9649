/*
 * Declares the Retrofit endpoints for the lucky-bag feature, each a POST whose result arrives as
 * an RxJava Observable of HttpBaseResp wrapping a feature bean. Five calls send an EmptyReq body;
 * only the task award call sends data. The start and info calls both return a LuckyBagInfo, and
 * the do, end and award responses each carry an updated LuckyBagInfo for refreshing the caller's
 * view.
 */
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

import io.reactivex.Observable;

public interface LuckyBagApiService {
    /**
     * Retrofit resolves this relative path against the base URL of the Retrofit instance that
     * creates the service, so it must not start with a slash.
     */
    @POST("hld/lucky-bag/start")
    Observable<HttpBaseResp<LuckyBagInfo>> startLuckyBag(@Body EmptyReq req);

    @POST("hld/lucky-bag/do")
    Observable<HttpBaseResp<DoLuckyBagResp>> doLuckyBag(@Body EmptyReq req);

    @POST("hld/lucky-bag/end")
    Observable<HttpBaseResp<EndLuckyBagResp>> endLuckyBag(@Body EmptyReq req);

    @POST("hld/lucky-bag/info")
    Observable<HttpBaseResp<LuckyBagInfo>> getLuckyBagInfo(@Body EmptyReq req);

    /**
     * The request body holds a single int score, the same kind of value as the target_score field
     * of each LuckyBagTask in LuckyBagInfo.
     */
    @POST("hld/lucky-bag/accumulation-tasks/award")
    Observable<HttpBaseResp<AwardLuckyBagTaskResp>> awardLuckyBagTask(@Body AwardLuckyBagTaskReq req);

    @POST("hld/lucky-bag/status")
    Observable<HttpBaseResp<LuckyBagStatus>> getLuckyBagStatus(@Body EmptyReq req);
}
