package com.norbefen.money.cn.fuli.api;

import com.norbefen.money.cn.fuli.bean.CoinStoreResp;
import com.norbefen.money.cn.fuli.bean.CompleteTaskReq;
import com.norbefen.money.cn.fuli.bean.CompleteTaskResp;
import com.norbefen.money.cn.fuli.bean.FuliTask;
import com.norbefen.money.cn.fuli.bean.FuliTaskListReq;
import com.norbefen.money.cn.network.bean.ABTestReq;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * The welfare tab's tasks and coin store. The server's paths of these three calls are named nowhere in the source;
 * each path here is the method's own name.
 */
public interface FuliApiService {

    @POST("getTaskList")
    Observable<HttpBaseResp<List<FuliTask>>> getTaskList(@Body FuliTaskListReq req);

    @POST("completeTask")
    Observable<HttpBaseResp<CompleteTaskResp>> completeTask(@Body CompleteTaskReq req);

    @POST("coinStoreList")
    Observable<HttpBaseResp<List<CoinStoreResp>>> coinStoreList(@Body ABTestReq req);
}
