package com.norbefen.money.cn.wish.api;

import com.norbefen.money.cn.network.bean.EmptyResp;
import com.norbefen.money.cn.network.bean.HttpBaseResp;
import com.norbefen.money.cn.wish.bean.WishLampReq;
import com.norbefen.money.cn.wish.bean.WishLampResp;
import com.norbefen.money.cn.wish.bean.WishLampSignAwardReq;
import com.norbefen.money.cn.wish.bean.WishLampSignReq;
import com.norbefen.money.cn.wish.bean.WishLampSignResp;
import com.norbefen.money.cn.wish.bean.WishLampTasksAwardReq;
import com.norbefen.money.cn.wish.bean.WishLampTasksAwardResp;
import com.norbefen.money.cn.wish.bean.WishLampTasksReq;
import com.norbefen.money.cn.wish.bean.WishLampTasksResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface WishLampApiService {

    /**
     * 获取神灯游戏信息
     *
     * @param req 活动组信息ID。
     * @return 神灯游戏信息。
     */
    @POST("hld/wish/home/get")
    Observable<HttpBaseResp<WishLampResp>> wishHomeGet(@Body WishLampReq req);

    /**
     * 执行当前神灯项
     *
     * @param req 活动组信息ID。
     * @return 神灯游戏信息。
     */
    @POST("hld/wish/item/do")
    Observable<HttpBaseResp<WishLampResp>> wishItemDo(@Body WishLampReq req);

    /**
     * 获取新的神灯项
     *
     * @param req 活动组信息ID。
     * @return 神灯游戏信息。
     */
    @POST("hld/wish/item/new")
    Observable<HttpBaseResp<WishLampResp>> wishItemNew(@Body WishLampReq req);

    /**
     * 获取神灯游戏签到信息
     *
     * @param req 空请求。
     * @return 神灯游戏签到信息。
     */
    @POST("hld/wish/sign-in/info")
    Observable<HttpBaseResp<WishLampSignReq>> wishSignInfo(@Body EmptyResp req);

    /**
     * 领取神灯游戏签到奖励
     *
     * @param req 签到活动标识。
     * @return 签到奖励信息。
     */
    @POST("hld/wish/sign-in/award")
    Observable<HttpBaseResp<WishLampSignAwardReq>> wishSignAward(@Body WishLampSignResp req);

    /**
     * 获取神灯游戏任务信息
     *
     * @param req 任务关键字。
     * @return 任务信息。
     */
    @POST("hld/wish/tasks/info")
    Observable<HttpBaseResp<WishLampTasksReq>> wishTasksInfo(@Body WishLampTasksResp req);

    /**
     * 领取神灯游戏任务奖励
     *
     * @param req 任务关键字。
     * @return 任务领取信息。
     */
    @POST("hld/wish/tasks/award")
    Observable<HttpBaseResp<WishLampTasksAwardReq>> wishTasksAward(@Body WishLampTasksAwardResp req);

}
