/*
 * Declares the Retrofit endpoints for the drink-water activity, each a POST whose JSON body is the
 * annotated parameter and whose result is an RxJava Observable of an HttpBaseResp wrapper. The
 * info call fetches activity state, the drink call sends an item id, and the award call sends a
 * task target.
 */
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

import io.reactivex.Observable;

public interface DrinkApiService {
    /**
     * Takes an EmptyReq body, so the request JSON carries no activity fields.
     */
    @POST("hld/drink_water/info")
    Observable<HttpBaseResp<DrinkInfoResp>> getDrinkInfo(@Body EmptyReq drinkInfoReq);

    @POST("hld/drink_water/drink")
    Observable<HttpBaseResp<DoDrinkWaterResp>> doDrinkWater(@Body DoDrinkWaterReq doDrinkWaterReq);

    @POST("hld/drink_water/count_task/award")
    Observable<HttpBaseResp<AwardDrinkCountTaskResp>> awardCountTask(@Body AwardDrinkCountTaskReq awardDrinkCountTaskReq);
}
