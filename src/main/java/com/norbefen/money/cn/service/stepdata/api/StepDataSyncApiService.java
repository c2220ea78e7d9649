package com.norbefen.money.cn.service.stepdata.api;

import com.norbefen.money.cn.network.bean.HttpBaseResp;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import app.telemetry.DownloadRangeRequest;
import io.reactivex.Observable;
import app.telemetry.Records;
import app.telemetry.StepCount;
import app.telemetry.StepSummary;

/**
 * This interface defines POST APIs for syncing step data between client and server.
 */
public interface StepDataSyncApiService {

    /**
     * This API is used to upload today's step data after it was modified.
     * @param stepCountRequestBody the today's step data.
     * @return the server response.
     */
    @POST("walkingformoney/steps/current/upload")
    Observable<HttpBaseResp<Object>> uploadTodayStepsByModify(
            @Body StepCount stepCountRequestBody);

    /**
     * This API is used to upload step data by batch.
     * @param stepSummeryRequestBody the step records which will be uploaded.
     * @return the server response.
     */
    @POST("walkingformoney/steps/record/upload")
    Observable<HttpBaseResp<Object>> uploadStepRecordsByBatch(
            @Body Records<List<StepSummary>> stepSummeryRequestBody);


    /**
     * This API is used to download step data by batch.
     * @param downloadRangeRequestBody the batch of record date range.
     * @return step records response.
     */
    @POST("walkingformoney/steps/record/get")
    Observable<HttpBaseResp<List<StepSummary>>> downloadStepRecordsByBatch(
            @Body DownloadRangeRequest downloadRangeRequestBody);
}
