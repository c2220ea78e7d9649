/*
 * Declares the Retrofit endpoints of the walking check-in feature. Each method maps to one POST
 * path, sends its argument as the JSON request body, and returns an RxJava Observable of the reply
 * wrapped in HttpBaseResp. Calls that need no input still send an EmptyReq body. getPlanStatus and
 * punch answer with PunchPlanResp and PunchResp, which bind the same plan JSON keys, and PunchReq
 * shares the plan_key wire name with PlanInfo.
 */
package com.norbefen.money.cn.walkpunch.api;

import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.network.bean.HttpBaseResp;
import com.norbefen.money.cn.walkpunch.bean.PunchBroadcastResp;
import com.norbefen.money.cn.walkpunch.bean.PunchPlanResp;
import com.norbefen.money.cn.walkpunch.bean.PunchReq;
import com.norbefen.money.cn.walkpunch.bean.PunchResp;
import com.norbefen.money.cn.walkpunch.bean.PunchTargetGetResp;
import com.norbefen.money.cn.walkpunch.bean.RangePlanStatus;
import com.norbefen.money.cn.walkpunch.bean.RangePlanStatusReq;
import com.norbefen.money.cn.walkpunch.bean.StartPlanReq;
import com.norbefen.money.cn.walkpunch.bean.StartPlanResp;
import com.norbefen.money.cn.walkpunch.bean.TargetUpdateReq;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface WalkPunchApiService {
    // 1).打卡计划
    /**
     * 1、获取行走打卡列表
     */
    @POST("walkingformoney/calendar/step_check_in/get")
    Observable<HttpBaseResp<List<RangePlanStatus>>> getRangePlanStatus(@Body RangePlanStatusReq rangePlanStatusReq);


    /**
     * 2、获取当前用户打卡计划状态
     */
    @POST("walkingformoney/step/plan/status")
    Observable<HttpBaseResp<PunchPlanResp>> getPlanStatus(@Body EmptyReq emptyReq);

    /**
     * 3、开始新一轮计划
     */
    @POST("walkingformoney/step/plan/new")
    Observable<HttpBaseResp<StartPlanResp>> startPlan(@Body StartPlanReq startPlanReq);

    /**
     * 4、打卡
     */
    @POST("walkingformoney/step/plan/check_in")
    Observable<HttpBaseResp<PunchResp>> punch(@Body PunchReq punchReq);

    /**
     * 5、打卡广播
     */
    @POST("walkingformoney/step/plan/broadcast")
    Observable<HttpBaseResp<List<PunchBroadcastResp>>> getPunchBroadcast(@Body EmptyReq emptyReq);

    /**
     * 6、提交用户自定义打卡目 标
     */
    @POST("walkingformoney/step/target/update")
    Observable<HttpBaseResp<Object>> setTargetUpdate(@Body TargetUpdateReq targetUpdateReq);

    /**
     * 7、获取用户自定义打卡目 标
     */
    @POST("/walkingformoney/step/target/get")
    Observable<HttpBaseResp<PunchTargetGetResp>> getTargetUpdate(@Body EmptyReq emptyReq);


}
