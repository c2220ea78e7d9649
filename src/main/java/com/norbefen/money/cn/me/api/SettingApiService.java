package com.norbefen.money.cn.me.api;

import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.network.bean.EmptyResp;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import app.core.shared.util.Observable2;

public interface SettingApiService {

    @POST("hld/personalized/switch")
    Observable2<HttpBaseResp<EmptyResp>> switchPersonalStatus(@Body EmptyReq emptyReq);
}
