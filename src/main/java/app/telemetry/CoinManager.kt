package app.telemetry

import io.reactivex.Observable as Observable2
import io.reactivex.functions.Consumer
import io.reactivex.functions.BiFunction as ZipFunction
import io.reactivex.functions.Function as Function2
import android.os.Handler
import android.os.Looper
import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.bean.CoinConfigData
import com.norbefen.money.cn.coin.bean.CoinInfoData
import com.norbefen.money.cn.coin.bean.ConsumeCoinConfig
import com.norbefen.money.cn.coin.bean.ConsumeResp
import com.norbefen.money.cn.coin.bean.DailyCoinStatusResp
import com.norbefen.money.cn.coin.bean.GoldRespData
import com.norbefen.money.cn.coin.bean.RewardCoin
import com.norbefen.money.cn.coin.bean.RewardCoinConfig
import com.norbefen.money.cn.coin.bean.RewardedReport
import com.norbefen.money.cn.network.ApiException
import java.util.concurrent.Executor

class CoinManager private constructor() {
    private val coinListeners: MutableList<CoinListener> = ArrayList()
    private val rewardListeners: MutableList<RewardListener> = ArrayList()
    private val mainExecutor: Executor = MainThreadExecutor()
    private val storage: MmkvStorage

    companion object {
        private val instanceHolder = lazy { CoinManager() }
        @JvmStatic
        val instance: CoinManager
            get() = instanceHolder.value
    }

    init {
        storage = MmkvStorage.getNamed(StringDecryptor.decode(""))
    }

    fun loadConfigAndInfo(): Observable2<Pair<CoinConfigData, CoinInfoData>> {
        return Observable2.zip(
            loadCoinConfig(),
            loadCoinInfo(),
            ConfigInfoZipper
        )
    }

    fun observeRewardGold(): Observable2<GoldRespData> {
        return loadConfigAndInfo()
            .filter { (config, data) ->
                data.hasRewardedFirstLogin == false &&
                        config.rewardConfig?.firstLogin?.reward != null &&
                        rewardConfig?.firstLogin?.reward != null &&
                        UserSession.INSTANCE.isLoggedIn()
            }
            .flatMap {
                fetchGoldReward(StringDecryptor.decode(""), rewardConfig?.firstLogin?.reward!!)
            }
    }

    fun handleError(e: Throwable): Boolean {
        if (e is ApiException) {
            when (e.errorCode) {
                74002 -> {
                    CustomToast.show(
                        bbase.cbd(),
                        bbase.cbd().getString(R.string.error_coin)
                    )
                    return true
                }
                74101 -> {
                    CustomToast.show(
                        bbase.cbd(),
                        bbase.cbd().getString(R.string.error_coin)
                    )
                    return true
                }
                74102 -> {
                    CustomToast.show(
                        bbase.cbd(),
                        bbase.cbd().getString(R.string.error_coin)
                    )
                    return true
                }
                74103 -> {
                    CustomToast.show(
                        bbase.cbd(),
                        bbase.cbd().getString(R.string.error_coin)
                    )
                    return true
                }
                74104 -> {
                    CustomToast.show(
                        bbase.cbd(),
                        bbase.cbd().getString(R.string.error_coin)
                    )
                    return true
                }
                74105 -> {
                    CustomToast.show(
                        bbase.cbd(),
                        bbase.cbd().getString(R.string.error_coin)
                    )
                    return true
                }
                else -> return false
            }
        }
        return false
    }

    private fun saveFetchTime(millis: Long) {
        storage.putLong(StringDecryptor.decode(""), millis)
    }

    private val fetchTime: Long
        get() = storage.getLong(StringDecryptor.decode(""), 0L)

    fun shouldRefresh(): Boolean {
        if (instance.rewardConfig == null) {
            return true
        }
        // One minute threshold when the checker reports true, ten minutes otherwise
        if (AppUpdateChecker.instance.isRecentlyUpdated(bbase.cbd()) && Math.abs(System.currentTimeMillis() - fetchTime) > 60000) {
            return true
        }
        return Math.abs(System.currentTimeMillis() - fetchTime) > 600000
    }

    fun loadCoinConfig(): Observable2<CoinConfigData> {
        return retryWithDelay(
            CoinApi.INSTANCE.getCoinConfig()
        )
            .map { data ->
                if (data.rewardConfig != null) {
                    saveRewardConfig(data.rewardConfig!!)
                }
                if (data.consumeConfig != null) {
                    saveConsumeConfig(data.consumeConfig!!)
                }
                saveFetchTime(System.currentTimeMillis())
                notifyRefreshAll()
                data
            }
    }

    val rewardConfig: RewardCoinConfig?
        get() = storage.getParcelable(
                StringDecryptor.decode(""),
            RewardCoinConfig::class.java
        )

    val consumeConfig: ConsumeCoinConfig?
        get() = storage.getParcelable(
                StringDecryptor.decode(""),
            ConsumeCoinConfig::class.java
        )

    private fun saveRewardConfig(config: RewardCoinConfig) {
        storage.putParcelable(StringDecryptor.decode(""), config)
    }

    private fun saveConsumeConfig(config: ConsumeCoinConfig) {
        storage.putParcelable(StringDecryptor.decode(""), config)
    }

    private fun applyRewardConfigUpdate(update: (RewardCoinConfig) -> Boolean) {
        val config = rewardConfig
        if (config != null && update(config)) saveRewardConfig(config)
    }

    fun addCoinListener(listener: CoinListener) {
        coinListeners.add(listener)
    }

    fun removeCoinListener(listener: CoinListener) {
        coinListeners.remove(listener)
    }

    private fun notifyRefreshAll() {
        mainExecutor.execute {
            for (listener in coinListeners) {
                listener.onDataRefreshed()
            }
        }
    }

    private fun notifyListenersWithStringPrivate(key: String) {
        mainExecutor.execute {
            for (listener in coinListeners) {
                listener.onDataChanged(key)
            }
        }
    }

    private fun notifyListenersUpdated() {
        mainExecutor.execute {
            for (listener in coinListeners) {
                listener.onDataCleared()
            }
        }
    }

    val coinCount: Int
        get() = storage.getInt(StringDecryptor.decode(""), 0)

    fun setCoinCount(count: Int) {
        storage.putInt(StringDecryptor.decode(""), count)
        notifyRewardListeners(count)
    }

    fun clearStorage() {
        storage.remove(StringDecryptor.decode(""))
    }

    fun addRewardListener(listener: RewardListener) {
        rewardListeners.add(listener)
    }

    fun removeRewardListener(listener: RewardListener) {
        rewardListeners.remove(listener)
    }

    private fun notifyRewardListeners(newCount: Int) {
        mainExecutor.execute {
            for (listener in rewardListeners) {
                listener.onRewardChanged(newCount)
            }
        }
    }

    fun fetchGoldReward(rewardId: String, coin: Int, rewardGroup: String = ""): Observable2<GoldRespData> {
        return CoinApi.INSTANCE.reward(rewardId, coin, rewardGroup)
            .map(GoldRewardMapper(rewardId))
    }

    private fun saveRewardCountForKey(key: String, count: Int) {
        storage.putInt(
                StringDecryptor.decode("") + key,
            count
        )
    }

    fun getRewardCount(key: String): Int {
        val result = this.storage.getParcelable(
                StringDecryptor.decode("") + key,
            RewardCoin::class.java
        ) ?: return 0
        val today = DateUtils3.instance.now()
        if (DateUtils3.instance.formatDateString(today) != result.rewardTime) {
            return 0
        }
        return result.rewardCoin
    }

    fun addRewardCount(key: String, count: Int) {
        val totalCount = getRewardCount(key) + count
        val result = RewardCoin(
            key, DateUtils3.instance.formatDateString(DateUtils3.instance.now()),
            totalCount
        )
        storage.putParcelable(
                StringDecryptor.decode("") + result.rewardType,
            result
        )
    }

    fun loadCoinInfo(): Observable2<CoinInfoData> {
        return CoinApi.INSTANCE.getCoinInfo()
            .map { data ->
                if (data.balance != null) {
                    setCoinCount(data.balance)
                }
                if (data.hasRewardedFirstLogin != null) {
                    storage.putBoolean(
                        StringDecryptor.decode(""),
                        data.hasRewardedFirstLogin
                    )
                    notifyListenersUpdated()
                }
                if (data.hasRewardedFirstLogin == null || data.hasRewardedFirstLogin == true) {
                    EntranceManager.INSTANCE.setPending(true)
                }
                data
            }
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .doOnNext(CoinInfoConsumer)
            .observeOn(IoScheduler.io())
    }

    fun isBonusShown(): Boolean {
        return storage.getBoolean(
                StringDecryptor.decode(""),
            false
        )
    }

    fun setFlag(key: String, date: String) {
        storage.putBoolean(StringDecryptor.decode("") + key + date, true)
    }

    fun isFlagSet(key: String, date: String): Boolean {
        return storage.getBoolean(StringDecryptor.decode("") + key + date, false)
    }

    fun loadRewardedReport(): Observable2<RewardedReport> {
        return CoinApi.INSTANCE.getRewardedReport()
            .map(RewardedReportMapper())
    }

    interface RewardListener {
        fun onRewardChanged(newCount: Int)
    }

    interface CoinListener {
        fun onDataCleared()
        fun onDataRefreshed()
        fun onDataChanged(key: String)
    }

    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    fun consumeCoins(userId: String, amount: Int, reason: String): Observable2<ConsumeResp> {
        return CoinApi.INSTANCE.consume(userId, amount, reason)
            .map { resp ->
                if (resp.balance != null) {
                    setCoinCount(resp.balance)
                }
                resp
            }
    }

    fun fetchDailyStatus(userId: String): Observable2<DailyCoinStatusResp> {
        return CoinApi.INSTANCE.getDailyCoinStatus(userId)
    }

    private inner class GoldRewardMapper(private val key: String) : Function2<GoldRespData, GoldRespData> {
        override fun apply(resp: GoldRespData): GoldRespData {
            if (resp.balance != null) {
                setCoinCount(resp.balance)
            }
            if (resp.rewardedToday != null) {
                saveRewardCountForKey(key, resp.rewardedToday)
            }
            if (resp.dailyRewardMax != null) {
                applyRewardConfigUpdate { config ->
                    var updated = false
                    if (key.hashCode() == 109761319 && key == StringDecryptor.decode("")) {
                        val stepsV2 = config.stepsV2
                        if (stepsV2 == null || stepsV2.dailyRewardMax != resp.dailyRewardMax) {
                            stepsV2?.dailyRewardMax = resp.dailyRewardMax!!
                            notifyListenersWithStringPrivate(
                                    StringDecryptor.decode("")
                            )
                            updated = true
                        }
                    }
                    updated
                }
            }
            if (resp.nextTimeInterval != null) {
                // Each random reward slot keeps its own interval; only the slot matching the key is updated
                applyRewardConfigUpdate { config ->
                    when (key.hashCode()) {
                        -1709775040 -> {
                            if (key == StringDecryptor.decode("")) {
                                if (config.randomShowNum != null && config.randomShowNum!!.intervalSecond == resp.nextTimeInterval) {
                                    return@applyRewardConfigUpdate false
                                }
                                if (config.randomShowNum != null) {
                                    config.randomShowNum!!.intervalSecond = resp.nextTimeInterval
                                }
                                notifyListenersWithStringPrivate(
                                        StringDecryptor.decode("")
                                )
                                return@applyRewardConfigUpdate true
                            }
                        }
                        115963983 -> {
                            if (key == StringDecryptor.decode("")) {
                                if (config.randomBox != null && config.randomBox!!.intervalSecond == resp.nextTimeInterval) {
                                    return@applyRewardConfigUpdate false
                                }
                                if (config.randomBox != null) {
                                    config.randomBox!!.intervalSecond = resp.nextTimeInterval
                                }
                                notifyListenersWithStringPrivate(
                                        StringDecryptor.decode("")
                                )
                                return@applyRewardConfigUpdate true
                            }
                        }
                        365757115 -> {
                            if (key == StringDecryptor.decode("")) {
                                if (config.randomNotification != null && config.randomNotification!!
                                        .intervalSecond == resp.nextTimeInterval
                                ) {
                                    return@applyRewardConfigUpdate false
                                }
                                if (config.randomNotification != null) {
                                    config.randomNotification!!.intervalSecond = resp.nextTimeInterval
                                }
                                notifyListenersWithStringPrivate(
                                        StringDecryptor.decode("")
                                )
                                return@applyRewardConfigUpdate true
                            }
                        }
                        1150107397 -> {
                            if (key == StringDecryptor.decode("")) {
                                if (config.randomHideNum != null && config.randomHideNum!!.intervalSecond == resp.nextTimeInterval) {
                                    return@applyRewardConfigUpdate false
                                }
                                if (config.randomHideNum != null) {
                                    config.randomHideNum!!.intervalSecond = resp.nextTimeInterval
                                }
                                notifyListenersWithStringPrivate(
                                        StringDecryptor.decode("")
                                )
                                return@applyRewardConfigUpdate true
                            }
                        }
                    }
                    false
                }
            }
            return resp
        }
    }

    private inner class RewardedReportMapper : Function2<RewardedReport, RewardedReport> {
        override fun apply(report: RewardedReport): RewardedReport {
            if (report.details != null) {
                val steps = report.details!!.steps
                if (steps != null) {
                    saveRewardCountForKey(StringDecryptor.decode("FhEERBY="), steps.rewarded)
                    applyRewardConfigUpdate { config ->
                        val stepsV2 = config.stepsV2
                        if (stepsV2 != null && stepsV2.dailyRewardMax == steps.dailyRewardMax) {
                            false
                        } else {
                            stepsV2?.dailyRewardMax = steps.dailyRewardMax
                            notifyListenersWithStringPrivate(
                                    StringDecryptor.decode("")
                            )
                            true
                        }
                    }
                }
            }
            return report
        }
    }

    private object CoinInfoConsumer : Consumer<CoinInfoData> {
        @Throws(Exception::class)
        override fun accept(info: CoinInfoData) {
            val balance = info.balance ?: 0
            if (!MmkvStorage.getDefault().getBoolean(
                        StringDecryptor.decode(""),
                    false
                )
            ) {
                MmkvStorage.getDefault().putBoolean(
                        StringDecryptor.decode(""),
                    true
                )
                PageEvents.INSTANCE.logCount(balance)
            }
        }
    }

    private object ConfigInfoZipper :
        ZipFunction<CoinConfigData, CoinInfoData, Pair<CoinConfigData, CoinInfoData>> {
        @Throws(Exception::class)
        override fun apply(
            config: CoinConfigData,
            info: CoinInfoData
        ): Pair<CoinConfigData, CoinInfoData> {
            return Pair(config, info)
        }
    }
}
