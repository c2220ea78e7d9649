package com.norbefen.money.cn.dw.api;

import com.norbefen.money.cn.dw.api.bean.AwardDrinkCountTaskReq;
import com.norbefen.money.cn.dw.api.bean.AwardDrinkCountTaskResp;
import com.norbefen.money.cn.dw.api.bean.DoDrinkWaterReq;
import com.norbefen.money.cn.dw.api.bean.DoDrinkWaterResp;
import com.norbefen.money.cn.dw.api.bean.DrinkInfoResp;
import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import sf.oj.xz.download.Observable2;

public interface DrinkApiService {
    @POST("hld/drink_water/info")
    Observable2<HttpBaseResp<DrinkInfoResp>> getDrinkInfo(@Body EmptyReq drinkInfoReq);

    @POST("hld/drink_water/drink")
    Observable2<HttpBaseResp<DoDrinkWaterResp>> doDrinkWater(@Body DoDrinkWaterReq doDrinkWaterReq);

    @POST("hld/drink_water/count_task/award")
    Observable2<HttpBaseResp<AwardDrinkCountTaskResp>> awardCountTask(@Body AwardDrinkCountTaskReq awardDrinkCountTaskReq);
}
