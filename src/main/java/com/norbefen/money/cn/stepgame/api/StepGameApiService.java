/*
 * Declares the three step-race HTTP calls as a Retrofit interface: loading the race home data,
 * signing up, and claiming a reward. Each call posts its request object as the body and returns an
 * RxJava Observable of the reply wrapped in HttpBaseResp. Retrofit sends the request only when
 * that Observable is subscribed.
 */
package com.norbefen.money.cn.stepgame.api;

import com.norbefen.money.cn.network.bean.HttpBaseResp;
import com.norbefen.money.cn.stepgame.bean.GetStepGameRes;
import com.norbefen.money.cn.stepgame.bean.GetStepGameResp;
import com.norbefen.money.cn.stepgame.bean.StepGameRewardReq;
import com.norbefen.money.cn.stepgame.bean.StepGameRewardResp;
import com.norbefen.money.cn.stepgame.bean.StepGameSignUpReq;
import com.norbefen.money.cn.stepgame.bean.StepGameSignUpResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface StepGameApiService {
    /**
     * The paths have no leading slash, so Retrofit resolves each one against the path of the base
     * URL.
     */
    @POST("walkingformoney/step_race/home/get")
    Observable<HttpBaseResp<GetStepGameResp>> getStepRaceHome(@Body GetStepGameRes getStepGameRes);

    @POST("walkingformoney/step_race/sign_up")
    Observable<HttpBaseResp<StepGameSignUpResp>> signUpStepMatch(@Body StepGameSignUpReq stepGameSignUpReq);

    @POST("walkingformoney/step_race/reward")
    Observable<HttpBaseResp<StepGameRewardResp>> rewardStepMatch(@Body StepGameRewardReq stepGameRewardReq);
}
