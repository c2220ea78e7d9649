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

import app.telemetry.Observable2;

public interface WeeklyReportApiService {

    @POST("walkingformoney/step/weekly_report/get")
    Observable2<HttpBaseResp<WeeklyReportDetail>> getDetail();

    @POST("walkingformoney/daily_report/share_times/add_one")
    Observable2<HttpBaseResp<EmptyResp>> addDailyReportShare(@Body EmptyReq req);

    // 每日分享赢奖励
    @POST("hld/daily-share/task/info")
    Observable2<HttpBaseResp<DailyShareTaskInfo>> getDailyShareTaskInfo(@Body EmptyReq req);

    @POST("hld/daily-share/task/award")
    Observable2<HttpBaseResp<AwardDailyShareTaskResp>> awardDailyShareTask(@Body AwardDailyShareReq req);
}
