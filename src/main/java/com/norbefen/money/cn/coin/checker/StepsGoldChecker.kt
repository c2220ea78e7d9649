/*
 * Decides which coin reward to announce to listeners from step counts, login state, popup gating
 * and daily quota, through one shared instance. processCheck tries a blocked-session coin first,
 * then a pending guide reward, and only otherwise computes a step-exchange coin. That coin is
 * computed at once from stored steps, or after a delayed report fetch when the stored date isn't
 * today or a refresh was requested. Step counter and coin manager callbacks update stored step
 * values, may set needsRefresh, and rerun the check through onReset.
 */
package com.norbefen.money.cn.coin.checker

import androidx.lifecycle.LifecycleOwner
import app.telemetry.AchievementLevel
import app.telemetry.ActivityUtils
import app.telemetry.CoinManager
import app.telemetry.CoinPromptState
import io.reactivex.disposables.CompositeDisposable
import app.telemetry.DateUtils2
import io.reactivex.functions.Function as Function2
import app.telemetry.IoScheduler
import app.telemetry.Logger8
import app.telemetry.MainScheduler
import app.telemetry.MmkvStorage
import io.reactivex.Observable
import app.telemetry.PopupGate
import app.telemetry.StepCounter
import app.telemetry.StepEventListener
import app.telemetry.StringDecryptor
import app.telemetry.ThreadHelper
import app.telemetry.TimeFormat
import app.telemetry.UserSession
import com.daltedex.business.bbase
import com.norbefen.money.cn.coin.bean.Coin
import com.norbefen.money.cn.coin.bean.DailyCoinStatusResp
import com.norbefen.money.cn.coin.bean.RewardedReport
import com.norbefen.money.cn.walkpunch.bean.RangePlanStatus
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * The constructor is private and the only instance comes from getChecker, so all callers share its
 * flags, cached statuses and stored steps.
 */
class StepsGoldChecker private constructor() : BaseStatusChecker<Coin>(), CoinManager.CoinListener,
    StepEventListener {

    private val stepStore = MmkvStorage.getNamed(StringDecryptor.decrypt(""))
    /**
     * Holds the delayed report subscriptions so that onDestroy can cancel them.
     */
    private val disposables = CompositeDisposable()

    /**
     * True makes scheduleCheck fetch the report before computing. It is cleared when a fetch is
     * scheduled and set again by onDestroy, onDataRefreshed and a matching onDataChanged.
     */
    private var needsRefresh: Boolean = true

    private var dailyStatus: DailyCoinStatusResp? = null
    private var rangePlanStatus: RangePlanStatus? = null

    private val coinType = StringDecryptor.decrypt("")
    /**
     * While true, grantPendingReward returns false before any of its checks.
     */
    private var claimed: Boolean = false
    fun setClaimed(value: Boolean) {
        claimed = value
    }

    fun isClaimed(): Boolean = claimed

    /**
     * onCreate and the data callbacks all route through here, so every reset runs a full
     * processCheck.
     */
    override fun onReset() {
        super.onReset()
        processCheck()
    }

    fun setRangePlanStatus(status: RangePlanStatus?) {
        rangePlanStatus = status
    }

    fun setDailyStatus(status: DailyCoinStatusResp?) {
        dailyStatus = status
    }

    /**
     * Eligible once total steps reach the goal and today's flag isn't set. For example, 8000 steps
     * against a goal of 6000 passes unless the flag is set.
     */
    fun isRewardEligible(): Boolean {
        val steps = StepCounter.getInstance().getTotalStep()
        val goal = StepCounter.getInstance().getStepGoal()
        return steps >= goal && !CoinManager.instance.isFlagSet(StringDecryptor.decrypt(""), DateUtils2.formatToday())
    }

    /**
     * The first branch that announces a coin stops the rest, so a step-exchange coin is computed
     * only when neither earlier grant applies.
     */
    fun processCheck(forceRefresh: Boolean = false) {
        if (tryGrantBlockedCoin()) return
        if (grantPendingReward()) return
        scheduleCheck { checked -> if (!checked) onTick() }
    }

    private fun tryGrantBlockedCoin(): Boolean {
        // An expired session with an unfinished task yields a zero-amount coin and returns true so
        // that callers stop.
        if (CoinPromptState.INSTANCE.isSessionExpired() && !CoinPromptState.INSTANCE.isTaskCompleted()) {
            notifyListeners(Coin(StringDecryptor.decrypt(""), 0, null, 0, null, null, 60, null))
            return true
        }
        return false
    }

    private fun grantPendingReward(): Boolean {
        if (!UserSession.INSTANCE.isLoggedIn()) return false
        if (claimed) return false

        // Comparing with false means a null result does not take this branch.
        if (PopupGate.INSTANCE.matchesGroupA() == false) {
            val cached = PopupGate.INSTANCE.getCachedVersion()
            // Only a positive cached value is announced as the amount. Zero or less falls through
            // to the daily checks.
            if (cached > 0) {
                val coin = Coin(StringDecryptor.decrypt(""), cached, null, 0, null, null, 60, null)
                notifyListeners(coin)
                Logger8.log(StringDecryptor.decrypt("") + coin)
                return true
            }
        }

        // Nothing is announced until a status has been supplied through setDailyStatus.
        val daily = dailyStatus ?: return false
        if (!daily.hasRemainingQuota()) return false
        if (!isRewardEligible()) return false

        if (CoinManager.instance.rewardConfig?.getGuideStepPunchCoin() == null) return false
        // falls back to 28 coins when the config is gone on the second read
        val coin = Coin(StringDecryptor.decrypt(""), CoinManager.instance.rewardConfig?.getGuideStepPunchCoin()?.rewardCoins ?: 28, null, 0, null, null, 60, null)
        notifyListeners(coin)
        Logger8.log(StringDecryptor.decrypt("") + coin)
        return true
    }

    private fun scheduleCheck(callback: (Boolean) -> Unit) {
        // Fast path: when the stored date is today and no refresh is pending, the reward is
        // computed synchronously from stored steps.
        val isToday = isToday()
        if (isToday && !needsRefresh) {
            callback(rewardForSteps(loadSteps()))
            return
        }
        if (!isToday) {
            // Stamps today's date so that later calls take the fast path once needsRefresh is
            // false.
            stepStore.putString(StringDecryptor.decrypt(""), TimeFormat.formatNow())
        }
        // Cleared before the delay starts, so resets arriving meanwhile take the fast path instead
        // of queuing another fetch, unless a callback sets the flag again.
        needsRefresh = false
        // the report is fetched after a random delay of up to a minute
        disposables.add(
            Observable.timer(
                Random().nextInt(60).toLong(),
                TimeUnit.SECONDS,
            )
                .map(ReportFetcher)
                .subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread())
                .subscribe(
                    {
                        // Once the delay ends, the same grant order as processCheck runs again,
                        // because state may have changed during the wait.
                        if (!tryGrantBlockedCoin() && !grantPendingReward()) {
                            callback(rewardForSteps(loadSteps()))
                        }
                    },
                    {
                        // A failed fetch still falls through to the same grant order, so an error
                        // only delays the step reward.
                        it.printStackTrace()
                        if (!tryGrantBlockedCoin() && !grantPendingReward()) {
                            callback(rewardForSteps(loadSteps()))
                        }
                    },
                )
        )
    }

    /**
     * Uses the same calculation as rewardForSteps but returns the coin without notifying anyone.
     * It returns null when no steps config exists.
     */
    fun buildExchangeCoin(): Coin? {
        val curSteps = loadSteps()
        val config = CoinManager.instance.rewardConfig?.getStepsV2() ?: return null
        val coinCount = CoinManager.instance.getRewardCount(coinType)
        // For example, a daily max of 300 with 120 already counted passes 180 as the remaining
        // allowance.
        val remaining = config.dailyRewardMax - coinCount
        val coins = config.calculateExchangeCoins(curSteps, remaining)
        val coin = Coin(coinType, coins, null, 0, null, null, 60, null)
        Logger8.log(StringDecryptor.decrypt("") + coin + StringDecryptor.decrypt("") + curSteps + StringDecryptor.decrypt("") + coinCount)
        return coin
    }

    private fun rewardForSteps(curStepCount: Int): Boolean {
        val config = CoinManager.instance.rewardConfig?.getStepsV2() ?: return false
        val coinCount = CoinManager.instance.getRewardCount(coinType)
        val remaining = config.dailyRewardMax - coinCount
        val coins = config.calculateExchangeCoins(curStepCount, remaining)
        val coin = Coin(coinType, coins, null, 0, null, null, 60, null)
        Logger8.log(StringDecryptor.decrypt("") + coin + StringDecryptor.decrypt("") + curStepCount + StringDecryptor.decrypt("") + coinCount)
        notifyListeners(coin)
        // Listeners receive the coin even when it is worth zero. The result only tells the
        // callback whether anything was earned.
        return coins > 0
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        StepCounter.getInstance().addListener(this)
        CoinManager.instance.addCoinListener(this)
        // Runs a first check as soon as both listeners are attached.
        onReset()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        StepCounter.getInstance().removeListener(this)
        CoinManager.instance.removeCoinListener(this)
        disposables.clear()
        // Makes the next check after recreation fetch the report again.
        needsRefresh = true
    }

    override fun onDataCleared() {
        // no-op
    }

    override fun onStepProgress(
        stepCount: Int,
        distanceKm: Float,
        calories: Float,
        activeTimeSec: Long,
        verifiedSteps: Int,
        stepGoal: Int,
    ) {
        // The store update and recheck run on the main thread, the same thread where scheduleCheck
        // delivers its results.
        ThreadHelper.runOnMainThread {
            saveSteps(stepCount, isProgress = true)
            onReset()
        }
    }

    override fun onRecordSaved(
        record: String,
        confirmedSteps: Int,
        activeTimeSec: Long,
        stepGoal: Int,
    ) {
        // Stores the confirmed steps without the progress delta and without triggering a recheck.
        saveSteps(confirmedSteps)
        if (!isToday()) {
            stepStore.putString(StringDecryptor.decrypt(""), TimeFormat.formatNow())
        }
    }

    override fun onAchievementUnlocked(
        currentSteps: Int,
        distanceKm: Float,
        calories: Float,
        label: String,
        previousStatus: AchievementLevel,
        currentStatus: AchievementLevel,
    ) {
        // no-op
    }

    override fun onDataRefreshed() {
        needsRefresh = true
        onReset()
    }

    override fun onDataChanged(coinType: String) {
        if (coinType == this.coinType) {
            needsRefresh = true
            onReset()
        }
    }

    /**
     * Two special coin types get a zero coin announced without touching stored steps. Any other
     * type writes the current total steps and a zero into the store, then refreshes widgets.
     */
    fun grantCoin(coinType: String, isNotify: Boolean = true) {
        if (coinType == StringDecryptor.decrypt("") || coinType == StringDecryptor.decrypt("")) {
            val coin = Coin(coinType, 0, null, 0, null, null, 60, null)
            Logger8.log(StringDecryptor.decrypt("") + coin)
            notifyListeners(coin)
            return
        }
        val totalSteps = StepCounter.getInstance().getTotalStep()
        stepStore.putInt(StringDecryptor.decrypt(""), totalSteps)
        stepStore.putInt(StringDecryptor.decrypt(""), 0)
        val coin = Coin(this.coinType, 0, null, 0, null, null, 60, null)
        Logger8.log(StringDecryptor.decrypt("") + coin)
        // With isNotify false, the store writes and the widget refresh still happen; only the
        // listener call is skipped.
        if (isNotify) {
            notifyListeners(coin)
        }
        ActivityUtils.refreshWidgets(bbase.cbd())
    }

    // --- Step persistence ---

    fun saveSteps(steps: Int, isProgress: Boolean = false) {
        if (!isToday()) {
            stepStore.putInt(StringDecryptor.decrypt(""), steps)
        }
        if (isProgress) {
            // The delta is steps past a stored baseline. For example, 5200 steps over a baseline
            // of 5000 stores 200, while a count below the baseline leaves the old value in place.
            val delta = steps - stepStore.getInt(StringDecryptor.decrypt(""), 0)
            if (delta >= 0) {
                stepStore.putInt(StringDecryptor.decrypt(""), delta)
            }
        }
    }

    fun reportSteps(steps: Int) {
        saveSteps(steps, isProgress = true)
        if (!isToday()) {
            stepStore.putString(StringDecryptor.decrypt(""), TimeFormat.formatNow())
        }
    }

    private fun loadSteps(): Int {
        // When the stored date isn't today, a step entry is zeroed before the read.
        if (!isToday()) {
            stepStore.putInt(StringDecryptor.decrypt(""), 0)
        }
        return stepStore.getInt(StringDecryptor.decrypt(""), 0)
    }

    private fun isToday(): Boolean {
        val today = TimeFormat.formatNow()
        // Every day-rollover branch in this class depends on this string comparison against
        // TimeFormat.formatNow.
        val storedDate = stepStore.getString(StringDecryptor.decrypt(""), "")
        return storedDate == today
    }

    private fun onTick() {}

    companion object {
        private val TAG = StepsGoldChecker::class.java.simpleName

        /**
         * The instance is built on the first getChecker call.
         */
        private val sharedChecker: StepsGoldChecker by lazy { StepsGoldChecker() }

        fun getChecker(): StepsGoldChecker = sharedChecker
    }

    /**
     * Ignores the timer value and returns CoinManager's report Observable. The success handler in
     * scheduleCheck does not read what it receives.
     */
    private object ReportFetcher : Function2<Long, Observable<RewardedReport>> {
        override fun apply(t: Long): Observable<RewardedReport> {
            return CoinManager.instance.loadRewardedReport()
        }
    }

}
