/*
 * Declares the three Retrofit POST calls behind consecutive check-in: fetch the streak info, check
 * in, and claim the doubled reward. Each returns an RxJava Observable wrapping HttpBaseResp, and
 * each request object is serialized as the body.
 */
package com.norbefen.money.cn.fuli.checkin;

import com.norbefen.money.cn.fuli.bean.SerialCheckInfoResp;
import com.norbefen.money.cn.fuli.bean.SerialCheckinReq;
import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.network.bean.EmptyResp;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * Check-in and the double claim share SerialCheckinReq as their body. Only the info call returns a
 * typed payload; the other two return EmptyResp.
 */
public interface SerialCheckinApiService {

    /**
     * 获取连续签到信息
     * */
    @POST("walkingformoney/serial_checkin/get")
    public Observable<HttpBaseResp<SerialCheckInfoResp>> getList(@Body EmptyReq req);

    /**
     * 签到
     * */
    @POST("walkingformoney/serial_checkin/checkin")
    public Observable<HttpBaseResp<EmptyResp>> checkin(@Body SerialCheckinReq req);

    /**
     * 领取双倍签到奖励
     * */
    @POST("walkingformoney/serial_checkin/double")
    public Observable<HttpBaseResp<EmptyResp>> doubleCheckIn(@Body SerialCheckinReq req);
}
