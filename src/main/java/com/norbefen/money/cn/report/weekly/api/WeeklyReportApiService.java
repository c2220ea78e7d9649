/*
 * Declares the Retrofit endpoints for the weekly report and the daily-share task, each a POST
 * whose reply arrives as an RxJava Observable of HttpBaseResp around a bean. The relative paths
 * resolve against whatever base URL the Retrofit instance is built with.
 */
package com.norbefen.money.cn.report.weekly.api;

import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.network.bean.EmptyResp;
import com.norbefen.money.cn.network.bean.HttpBaseResp;
import com.norbefen.money.cn.report.weekly.bean.AwardDailyShareReq;
import com.norbefen.money.cn.report.weekly.bean.AwardDailyShareTaskResp;
import com.norbefen.money.cn.report.weekly.bean.DailyShareTaskInfo;
import com.norbefen.money.cn.report.weekly.bean.WeeklyReportDetail;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface WeeklyReportApiService {

    /**
     * Takes no parameter, so the request carries no body.
     */
    @POST("walkingformoney/step/weekly_report/get")
    Observable<HttpBaseResp<WeeklyReportDetail>> getDetail();

    /**
     * Sends an EmptyReq as body and expects an EmptyResp back.
     */
    @POST("walkingformoney/daily_report/share_times/add_one")
    Observable<HttpBaseResp<EmptyResp>> addDailyReportShare(@Body EmptyReq req);

    // 每日分享赢奖励
    @POST("hld/daily-share/task/info")
    Observable<HttpBaseResp<DailyShareTaskInfo>> getDailyShareTaskInfo(@Body EmptyReq req);

    /**
     * The body names the day to claim through AwardDailyShareReq. The reply carries prize lists
     * and a refreshed DailyShareTaskInfo.
     */
    @POST("hld/daily-share/task/award")
    Observable<HttpBaseResp<AwardDailyShareTaskResp>> awardDailyShareTask(@Body AwardDailyShareReq req);
}
