package app.telemetry

import io.reactivex.Observable
import io.reactivex.functions.Function as Function2

import android.util.Base64
import com.norbefen.money.cn.app.OkHttpLogger
import com.norbefen.money.cn.coin.bean.ConsumeResp
import com.norbefen.money.cn.lottery.net.apis.AFLotteryApis
import com.norbefen.money.cn.utils.ABTest
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class LotteryRepository private constructor() {

    private val tag = LotteryRepository::class.java.simpleName

    private val apis: AFLotteryApis by lazy {
        val retrofitBuilder = newRetrofitBuilder()
        val client = buildClient(newClientBuilder())
        buildRetrofit(retrofitBuilder, client, ModuleHub.configProvider.identifier)
            .create(AFLotteryApis::class.java)
    }

    private object SingletonHolder {
        private val instance = LotteryRepository()
        fun get(): LotteryRepository = instance
    }

    private fun newClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()

    private fun newRetrofitBuilder(): Retrofit.Builder = Retrofit.Builder()

    private fun buildRetrofit(
        builder: Retrofit.Builder,
        client: OkHttpClient,
        baseUrl: String
    ): Retrofit {
        Logger7.log(tag, StringDecryptor.decode("") + baseUrl)
        val retrofit = builder
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        return retrofit
    }

    private object ClientHeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
                .newBuilder()
                .addHeader(
                    StringDecryptor.decode(""),
                    DateTimeUtils.INSTANCE.currentTimeMillis().toString()
                )
                .addHeader(
                    StringDecryptor.decode(""),
                    DateTimeUtils.INSTANCE.getUtcOffsetId()
                )
                .build()
            return chain.proceed(request)
        }
    }

    private fun buildClient(builder: OkHttpClient.Builder): OkHttpClient {
        builder.addInterceptor(app.telemetry.HeaderInterceptor()).addInterceptor(ClientHeaderInterceptor)
        val logInterceptor = HttpLoggingInterceptor(OkHttpLogger).apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        builder.addInterceptor(logInterceptor)
            .addInterceptor(LoggingInterceptor())
            .connectTimeout(5L, TimeUnit.SECONDS)
            .readTimeout(5L, TimeUnit.SECONDS)
            .writeTimeout(5L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)

        return builder.build()
    }

    fun getTimeout(): Int {
        return 1000
    }

    // The lottery's own settings: the add-time task adds one draw (no server field names another count).
    class LotteryConfig(val addTimeNum: Int)

    companion object {
        private val instance: LotteryRepository = SingletonHolder.get()

        val lotteryConfig = LotteryConfig(1)

        @JvmStatic
        fun getInstance(): LotteryRepository {
            return instance
        }
    }

    fun getLotteryInfo2(): Observable<DrawStatusInfo> {
        return apis.getLotteryInfo(LotteryStore.INSTANCE.getExperimentConfig())
            .compose(ResultTransformer())
            .map(LotteryInfoMapper)
    }

    fun play2(): Observable<LotteryInfo> {
        return apis.play(LotteryStore.INSTANCE.getExperimentConfig())
            .compose(ResultTransformer())
            .map(PlayMapper)
    }

    fun doTask2(taskId: String): Observable<LotteryDrawTask> {
        return apis.doTask(taskId, LotteryStore.INSTANCE.getExperimentConfig())
            .compose(ResultTransformer())
            .map(DoTaskMapper)
    }

    fun sign2(): Observable<LotteryInfo2> {
        return apis.sign(LotteryStore.INSTANCE.getExperimentConfig())
            .compose(ResultTransformer())
            .map(SignMapper)
    }

    fun signWithStatus(): Observable<ApiResponse<LotteryInfo2>> {
        return apis.sign(LotteryStore.INSTANCE.getExperimentConfig())
            .map(SignResultMapper)
    }

    fun getSignAward2(): Observable<LotteryDrawInfo> {
        return apis.getSignAward(LotteryStore.INSTANCE.getExperimentConfig())
            .compose(ResultTransformer())
            .map(SignAwardMapper)
    }

    fun redeem(
        packageId: String,
        tagTitle: String,
        tagEventParams: String,
        from: String,
        account: String
    ): Observable<ApiResponse<Any>> {
        val b64 =
            Base64.encodeToString(account.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        return apis.redeem(packageId, tagTitle, tagEventParams, from, b64, LotteryStore.INSTANCE.getExperimentConfig())
            .compose(ResultTransformer())
            .flatMap(RedeemMapper)
    }

    fun getNotify2(): Observable<NotifyConfig> {
        return apis.getNotify(LotteryStore.INSTANCE.getExperimentConfig())
            .compose(ResultTransformer())
    }

    fun consume(
        id: Int,
        reason: String,
    ): Observable<ConsumeResp> {
        return CoinManager.instance.consumeCoins(StringDecryptor.decode(""), id, reason)
    }

    private object PlayMapper : Function2<LotteryInfo, LotteryInfo> {
        override fun apply(tLotteryInfo: LotteryInfo): LotteryInfo {
            LotteryStore.INSTANCE.saveBonus(tLotteryInfo)
            LotteryStore.INSTANCE.setTodayCount(tLotteryInfo.getTodayDrawNum())
            return tLotteryInfo
        }
    }

    private object LotteryInfoMapper : Function2<DrawStatusInfo, DrawStatusInfo> {
        override fun apply(data: DrawStatusInfo): DrawStatusInfo {
            if (!ABTest.INSTANCE.isNoLoginEnabled() && !UserSession.INSTANCE.isLoggedIn()) {
                val fragmentList = ArrayList<LotteryFragment>()
                data.getFragments()?.forEach {
                    if (!ABTest.INSTANCE.isNoLoginEnabled() && !UserSession.INSTANCE.isLoggedIn()) {
                        fragmentList.add(
                            LotteryFragment(
                                it.awardType,
                                it.image,
                                it.intro,
                                it.minClaimNum,
                                0f,
                                it.claimPrizeNum
                            )
                        )
                    }
                }
                if (fragmentList.size > 0) {
                    data.setFragments(fragmentList)
                }
            }
            LotteryStore.INSTANCE.saveLotteryState(data)
            return data
        }
    }

    private object DoTaskMapper : Function2<LotteryDrawTask, LotteryDrawTask> {
        override fun apply(data: LotteryDrawTask): LotteryDrawTask {
            LotteryStore.INSTANCE.saveChanceResult(data)
            return data
        }
    }

    private object SignAwardMapper : Function2<LotteryDrawInfo, LotteryDrawInfo> {
        override fun apply(data: LotteryDrawInfo): LotteryDrawInfo {
            LotteryStore.INSTANCE.markComplete(data)
            return data
        }
    }

    private object SignMapper : Function2<LotteryInfo2, LotteryInfo2> {
        override fun apply(result: LotteryInfo2): LotteryInfo2 {
            LotteryStore.INSTANCE.saveUserInfo(result)
            return result
        }
    }

    private object SignResultMapper : Function2<ApiResponse<LotteryInfo2>, ApiResponse<LotteryInfo2>> {
        override fun apply(response: ApiResponse<LotteryInfo2>): ApiResponse<LotteryInfo2> {
            if (response.errorCode == 0) {
                LotteryStore.INSTANCE.saveUserInfo(response.data)
            }
            return response
        }
    }

    private object RedeemMapper : Function2<FragmentList, Observable<ApiResponse<Any>>> {
        override fun apply(data: FragmentList): Observable<ApiResponse<Any>> {
            LotteryStore.INSTANCE.saveTask(data)
            RxBus2.getInstance().post(data)
            return Observable.just(ApiResponse())
        }
    }

}
