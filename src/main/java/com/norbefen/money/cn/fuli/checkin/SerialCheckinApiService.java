package com.norbefen.money.cn.fuli.checkin;

import com.norbefen.money.cn.fuli.bean.SerialCheckInfoResp;
import com.norbefen.money.cn.fuli.bean.SerialCheckinReq;
import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.network.bean.EmptyResp;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import app.telemetry.jbz;

public interface SerialCheckinApiService {

    /**
     * 获取连续签到信息
     * */
    @POST("walkingformoney/serial_checkin/get")
    public jbz<HttpBaseResp<SerialCheckInfoResp>> getList(@Body EmptyReq req);

    /**
     * 签到
     * */
    @POST("walkingformoney/serial_checkin/checkin")
    public jbz<HttpBaseResp<EmptyResp>> checkin(@Body SerialCheckinReq req);

    /**
     * 领取双倍签到奖励
     * */
    @POST("walkingformoney/serial_checkin/double")
    public jbz<HttpBaseResp<EmptyResp>> doubleCheckIn(@Body SerialCheckinReq req);
}
