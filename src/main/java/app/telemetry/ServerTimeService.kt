/*
 * Makes two server calls through one CommonApiService created from Retrofit. fetchServerTime
 * suspends until the response arrives and returns its milliseconds, or null when there is no data.
 * getTimeInfo sends the device time in seconds and passes the result through ResponseTransformer.
 */
package app.telemetry

import io.reactivex.Observable

import com.norbefen.money.cn.common.CommonApiService
import com.norbefen.money.cn.common.bean.CommonReq
import com.norbefen.money.cn.common.bean.CommonSourceReq
import com.norbefen.money.cn.common.bean.ServerTimeResp
import com.norbefen.money.cn.common.bean.TimeInfo
import com.norbefen.money.cn.common.bean.TimeInfoReq
import com.norbefen.money.cn.network.bean.HttpBaseResp
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * 服务器时间服务
 */
object ServerTimeService {
    
    /**
     * Created once, on first use of the object.
     */
    private val service = RetrofitFactory.INSTANCE.createRetrofit(null).create(CommonApiService::class.java)
    
    /**
     * 获取服务器时间
     * @return 服务器时间，无数据时返回 null
     */
    suspend fun fetchServerTime(): Long? {
        val req = CommonReq(CommonSourceReq.createDefault())
        // Hands the current continuation to getServerTime, so the call either returns a result at
        // once or resumes this function later.
        val response = suspendCoroutineUninterceptedOrReturn<HttpBaseResp<ServerTimeResp>> { service.getServerTime(req, it) }
        return response.data?.timeMsec
    }
    
    fun getTimeInfo(): Observable<TimeInfo> {
        // Milliseconds become whole seconds as an Int, so 1,700,000,000,123 becomes 1,700,000,000.
        return service.getTimeInfo(TimeInfoReq((System.currentTimeMillis() / 1000).toInt()))
            .compose(ResponseTransformer())
    }
}
