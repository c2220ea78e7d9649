/*
 * Retrofit interface that posts an LSConfigReq as the request body to the lock-screen wallpaper
 * config path. It emits the reply wrapped in HttpBaseResp as an RxJava Observable.
 */
package com.norbefen.money.cn.lockscreen.api;

import io.reactivex.Observable;

import com.norbefen.money.cn.lockscreen.bean.LSConfigReq;
import com.norbefen.money.cn.lockscreen.bean.LSConfigResp;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

import retrofit2.http.Body;
import retrofit2.http.POST;


public interface LSApiService {

    @POST("/walkingformoney/config/ls_wallpaper")
    Observable<HttpBaseResp<LSConfigResp>> getLockScreenConfig(@Body LSConfigReq req);
}
