package com.fenririx.android.common.remoteconfig;

import com.fenririx.android.common.network.bean.HttpBaseResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface CommonConfigService {
    @POST("/mig/common/v1/config")
    Observable<HttpBaseResp<CommonConfig>> queryCommonConfig(@Body CommonConfigReq request);
}
