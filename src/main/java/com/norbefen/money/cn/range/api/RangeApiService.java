/*
 * Declares the Retrofit POST calls for the step ranking: the top list, a ranked user's home page,
 * adding stealable times, and stealing coins. Each call returns an RxJava Observable of
 * HttpBaseResp and sends its request object as the body.
 */
package com.norbefen.money.cn.range.api;

import com.norbefen.money.cn.network.bean.HttpBaseResp;
import com.norbefen.money.cn.range.bean.RangeDetailInfo;
import com.norbefen.money.cn.range.bean.RangeDetailReq;
import com.norbefen.money.cn.range.bean.RangeDetailStealReq;
import com.norbefen.money.cn.range.bean.RangeStealAddReq;
import com.norbefen.money.cn.range.bean.StealingResultInfo;
import com.norbefen.money.cn.range.bean.TopListReq;
import com.norbefen.money.cn.range.bean.TopListResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface RangeApiService {
   @POST("walkingformoney/step_top_list/v2/get")
   Observable<HttpBaseResp<TopListResp>> getTopList(@Body TopListReq request);

   @POST("walkingformoney/step_top_list/v2/user_home/get")
   Observable<HttpBaseResp<RangeDetailInfo>> getTopUserHomeInfo(
         @Body RangeDetailReq request);

   @POST("walkingformoney/step_top_list/v2/stealable_times/add")
   Observable<HttpBaseResp<StealingResultInfo>> stealTimesAdd(@Body RangeStealAddReq request);

   /**
    * Shares StealingResultInfo as its result type with stealTimesAdd above.
    */
   @POST("walkingformoney/step_top_list/v2/user_home/steal_coins")
   Observable<HttpBaseResp<StealingResultInfo>> stealTopUserHomeCoins(
         @Body RangeDetailStealReq request);
}
