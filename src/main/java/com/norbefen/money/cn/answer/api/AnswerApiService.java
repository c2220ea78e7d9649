/*
 * Declares one Retrofit endpoint that POSTs an empty request body and emits the answer-game map,
 * wrapped in the common response envelope, as an RxJava Observable.
 */
package com.norbefen.money.cn.answer.api;

import com.norbefen.money.cn.answer.bean.AnswerMapResp;
import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface AnswerApiService {
    @POST("hld/answer-game/map/info")
    Observable<HttpBaseResp<AnswerMapResp>> getMapInfo(@Body EmptyReq question);
}
