/*
 * Retrofit service declaring the POST endpoints for the main screen. Each call returns an RxJava
 * Observable that emits the server's HttpBaseResp wrapper around a typed payload. Retrofit's
 * RxJava adapter sends no request until the Observable is subscribed. The calls form three groups:
 * activity entrance lookups, new-user gift calls in a first and a v2 form, and step-task info,
 * award and double calls.
 */
package com.norbefen.money.cn.main.api;

import com.norbefen.money.cn.main.bean.ActEntranceData;
import com.norbefen.money.cn.main.bean.AwardNewUserGiftReq;
import com.norbefen.money.cn.main.bean.AwardNewUserGiftResp;
import com.norbefen.money.cn.main.bean.AwardStepTaskReq;
import com.norbefen.money.cn.main.bean.AwardStepTaskResp;
import com.norbefen.money.cn.main.bean.EntranceData;
import com.norbefen.money.cn.main.bean.NewUserGiftInfoResp;
import com.norbefen.money.cn.main.bean.ReserveNewUserGiftResp;
import com.norbefen.money.cn.main.bean.StepTaskAbTest;
import com.norbefen.money.cn.main.bean.StepTaskInfo;
import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.network.bean.EmptyResp;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface MainApiService {
    /**
     * The two entrance lookups send no body. Every other call posts a JSON body, even when that
     * body is only an EmptyReq.
     */
    @POST("walkingformoney/activity/entrances/get")
    Observable<HttpBaseResp<EntranceData>> getEntranceInfo();

    @POST("hld/activity/entrances/info")
    Observable<HttpBaseResp<ActEntranceData>> getActEntranceInfo();

    @POST("hld/fragment-center/new_user_gift/info")
    Observable<HttpBaseResp<NewUserGiftInfoResp>> getNewUserGiftInfo(@Body EmptyReq emptyReq);

    @POST("hld/fragment-center/new_user_gift/award")
    Observable<HttpBaseResp<AwardNewUserGiftResp>> awardNewUserGift(@Body EmptyReq emptyReq);

    @POST("hld/fragment-center/new-user-gift/v2/info")
    Observable<HttpBaseResp<NewUserGiftInfoResp>> getNewUserGiftInfoV2(@Body EmptyReq emptyReq);

    @POST("hld/fragment-center/new-user-gift/v2/reserve")
    Observable<HttpBaseResp<ReserveNewUserGiftResp>> reserveNewUserGiftV2(@Body EmptyReq emptyReq);

    /**
     * The v1 award posts an EmptyReq, but the v2 award posts the chosen prize units in an
     * AwardNewUserGiftReq.
     */
    @POST("hld/fragment-center/new-user-gift/v2/award")
    Observable<HttpBaseResp<AwardNewUserGiftResp>> awardNewUserGiftV2(@Body AwardNewUserGiftReq awardNewUserGiftReq);

    @POST("hld/fragment-center/new-user-gift/v2/give-up")
    Observable<HttpBaseResp<EmptyResp>> giveUpNewUserGiftInfoV2(@Body EmptyReq emptyReq);

    /**
     * The StepTaskAbTest object is sent as the request body, so its fields decide which step-task
     * info the server returns.
     */
    @POST("hld/step_task/info")
    Observable<HttpBaseResp<StepTaskInfo>> getStepTaskInfo(@Body StepTaskAbTest stepTaskAbTest);

    @POST("hld/step_task/award")
    Observable<HttpBaseResp<AwardStepTaskResp>> awardStepTask(@Body AwardStepTaskReq awardStepTaskReq);

    /**
     * Award and double share both request and response types, so an AwardStepTaskReq built for an
     * award can also be posted here. Either call returns the updated StepTaskInfo inside
     * AwardStepTaskResp.
     */
    @POST("hld/step_task/double")
    Observable<HttpBaseResp<AwardStepTaskResp>> doubleStepTask(@Body AwardStepTaskReq awardStepTaskReq);
}
