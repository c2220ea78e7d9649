/*
 * Declares the Retrofit POST endpoints of the fragment-center task area, each returning an RxJava
 * Observable wrapping its response in HttpBaseResp. The calls come in related pairs: the daily-div
 * info and award, sign-in info and the sign-in action, reading and redeeming prizes, and reading
 * and awarding the extra task. The show-frags group has three calls, info, refresh and award, and
 * fragment records can also be fetched. Nothing here orders the calls; any sequencing is left to
 * the callers.
 */
package com.norbefen.money.cn.fragtask.api;

import com.norbefen.money.cn.fragtask.api.bean.AwardTaskExtraResp;
import com.norbefen.money.cn.fragtask.api.bean.DoTaskDailyDivInfoReq;
import com.norbefen.money.cn.fragtask.api.bean.DoTaskDailyDivInfoResp;
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserAwardReq;
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserAwardResp;
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserInfoReq;
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserInfoResp;
import com.norbefen.money.cn.fragtask.api.bean.GetFragRecordsReq;
import com.norbefen.money.cn.fragtask.api.bean.GetFragRecordsResp;
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivInfoReq;
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivInfoResp;
import com.norbefen.money.cn.fragtask.api.bean.GetTaskExtraResp;
import com.norbefen.money.cn.fragtask.api.bean.MyPrizesReq;
import com.norbefen.money.cn.fragtask.api.bean.MyPrizesResp;
import com.norbefen.money.cn.fragtask.api.bean.RedeemReq;
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoReq;
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoResp;
import com.norbefen.money.cn.fragtask.api.bean.SignInResp;
import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface FragTaskApiService {

    @POST("hld/fragment-center/task/daily-div/info")
    Observable<HttpBaseResp<GetTaskDailyDivInfoResp>> getTaskDailyDiv(@Body GetTaskDailyDivInfoReq req);

    @POST("hld/fragment-center/task/daily-div/award")
    Observable<HttpBaseResp<DoTaskDailyDivInfoResp>> doTaskDailyDiv(@Body DoTaskDailyDivInfoReq req);

    /**
     * The info query and the sign-in action below send the same SignInInfoReq body type.
     */
    @POST("hld/fragment-center/task/sign-in/info/get")
    Observable<HttpBaseResp<SignInInfoResp>> getSignInInfo(@Body SignInInfoReq signInInfoReq);

    @POST("hld/fragment-center/task/sign-in/do")
    Observable<HttpBaseResp<SignInResp>> signIn(@Body SignInInfoReq signInInfoReq);

    /**
     * Reading prizes and redeeming one both answer with MyPrizesResp, so a redeem response can
     * refresh the prize view directly.
     */
    @POST("hld/fragment-center/my-prizes/info/get")
    Observable<HttpBaseResp<MyPrizesResp>> getMyPrizes(@Body MyPrizesReq myPrizesReq);

    @POST("hld/fragment-center/my-prizes/info/redeem")
    Observable<HttpBaseResp<MyPrizesResp>> redeem(@Body RedeemReq redeemReq);

    /**
     * Info and refresh share request and response types; only the award call differs, taking its
     * own request and returning ExplosionNewUserAwardResp.
     */
    @POST("hld/fragment-center/task/show-frags/info")
    Observable<HttpBaseResp<ExplosionNewUserInfoResp>> getExplosionInfo(@Body ExplosionNewUserInfoReq explosionNewUserInfoReq);

    @POST("hld/fragment-center/task/show-frags/refresh")
    Observable<HttpBaseResp<ExplosionNewUserInfoResp>> refreshExplosionInfo(@Body ExplosionNewUserInfoReq explosionNewUserInfoReq);

    @POST("hld/fragment-center/task/show-frags/award")
    Observable<HttpBaseResp<ExplosionNewUserAwardResp>> awardExplosionInfo(@Body ExplosionNewUserAwardReq explosionNewUserAwardReq);

    @POST("hld/fragment-center/fragment/records/get")
    Observable<HttpBaseResp<GetFragRecordsResp>> getFragRecords(@Body GetFragRecordsReq getFragRecordsReq);

    /**
     * Both extra-task calls send an EmptyReq body rather than no body, so each POST still carries
     * a serialized request object.
     */
    @POST("hld/fragment-center/task/extra/info")
    Observable<HttpBaseResp<GetTaskExtraResp>> getTaskExtraInfo(@Body EmptyReq emptyReq);

    @POST("hld/fragment-center/task/extra/award")
    Observable<HttpBaseResp<AwardTaskExtraResp>> awardTaskExtraInfo(@Body EmptyReq emptyReq);
}
