/*
 * Declares the Retrofit POST call that fetches the ticket banner info, sending an EmptyReq body
 * and returning an RxJava Observable of the wrapped FuliTicketBannerInfo.
 */
package com.norbefen.money.cn.fuliticket;

import com.norbefen.money.cn.fuliticket.bean.FuliTicketBannerInfo;
import com.norbefen.money.cn.network.bean.EmptyReq;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface FuliTicketApiService {

    /**
     * 获取福利券banner信息
     */
    @POST("hld/welfare_ticket/banner/info")
    public Observable<HttpBaseResp<FuliTicketBannerInfo>> getBannerInfo(@Body EmptyReq req);
}
