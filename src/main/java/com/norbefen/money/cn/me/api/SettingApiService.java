/*
 * Declares a Retrofit endpoint that posts an empty request body to the personalized-switch path
 * and emits the wrapped empty response as an RxJava Observable.
 */
package com.norbefen.money.cn.me.api;

import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.network.bean.EmptyResp;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface SettingApiService {

    @POST("hld/personalized/switch")
    Observable<HttpBaseResp<EmptyResp>> switchPersonalStatus(@Body EmptyReq emptyReq);
}
