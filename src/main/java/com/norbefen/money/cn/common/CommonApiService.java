/*
 * Retrofit interface for shared endpoints, all sent as POST with a JSON body. Server time comes in
 * two forms, an RxJava Observable and a Kotlin suspend call, both on the same path.
 */
package com.norbefen.money.cn.common;

import com.norbefen.money.cn.common.bean.CommonReq;
import com.norbefen.money.cn.common.bean.ServerTimeResp;
import com.norbefen.money.cn.common.bean.TimeInfo;
import com.norbefen.money.cn.common.bean.TimeInfoReq;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;
import io.reactivex.Observable;

public interface CommonApiService {

    @POST("mig/common/v1/time-msec")
    Observable<HttpBaseResp<ServerTimeResp>> getServerTimeWithRx(@Body CommonReq commonReq);

    /**
     * Kotlin suspend form: the caller passes the continuation, and the Object result is either the
     * response or a suspension marker.
     */
    @POST("mig/common/v1/time-msec")
    Object getServerTime(@Body CommonReq commonReq, Continuation<? super HttpBaseResp<ServerTimeResp>> continuation);

    /**
     * Time info is fetched from a different path than the server time.
     */
    @POST("walkingformoney/time_info/get")
    Observable<HttpBaseResp<TimeInfo>> getTimeInfo(@Body TimeInfoReq timeInfoReq);
}
