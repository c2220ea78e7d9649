/*
 * Declares the Retrofit endpoints of the lucky-draw feature as RxJava Observables, each wrapping
 * its payload in ApiResponse. Every call passes the same tests query parameter. The GET calls
 * fetch or act on draw state, such as playing, doing a task, signing in and reading status or
 * notify settings. Only redeem posts a form body.
 */
package com.norbefen.money.cn.lottery.net.apis;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.telemetry.ApiResponse;
import app.telemetry.DrawStatusInfo;
import app.telemetry.FragmentList;
import app.telemetry.LotteryDrawInfo;
import app.telemetry.LotteryDrawTask;
import app.telemetry.LotteryInfo;
import app.telemetry.LotteryInfo2;
import app.telemetry.NotifyConfig;
import io.reactivex.Observable;

public interface AFLotteryApis {

    /**
     * Runs one draw; the body comes back as LotteryInfo inside the ApiResponse.
     */
    @GET("new/hld/lucky-draw-2/play")
    Observable<ApiResponse<LotteryInfo>> play(@Query("tests") String tests);

    /**
     * Sends the chosen task_id together with tests; the reply is parsed as LotteryDrawTask.
     */
    @GET("new/hld/lucky-draw-2/do-task")
    Observable<ApiResponse<LotteryDrawTask>> doTask(@Query("task_id") String id, @Query("tests") String tests);


    /**
     * 签到
     */

    @GET("new/hld/lucky-draw-2/sign-in")
    Observable<ApiResponse<LotteryInfo2>> sign(@Query("tests") String tests);

    /**
     * 签到获取奖励
     */

    @GET("new/hld/lucky-draw-2/sign-in/award")
    Observable<ApiResponse<LotteryDrawInfo>> getSignAward(@Query("tests") String tests);


    /**
     * Returns DrawStatusInfo rather than LotteryInfo, so its response shape differs from play.
     */
    @GET("new/hld/lucky-draw-2/info")
    Observable<ApiResponse<DrawStatusInfo>> getLotteryInfo(@Query("tests") String tests);

    @GET("new/hld/lucky-draw-2/notify")
    Observable<ApiResponse<NotifyConfig>> getNotify(@Query("tests") String tests);

    /**
     * 领取奖励，提交手机号、姓名、收货地址、身份证号
     */
    @POST("new/hld/lucky-draw-2/claim")
    @FormUrlEncoded
    Observable<ApiResponse<FragmentList>> redeem(@Field("award_type") String awardType,
                                                            @Field("phone") String phone,
                                                            @Field("name") String name,
                                                            @Field("address") String address,
                                                            @Field("id_card") String idCard,
                                                            @Query("tests") String tests);
}
