/*
 * Drives a task panel. Each fetch or claim method subscribes to a repository stream on the IO
 * scheduler and observes it on the main scheduler. The result is either posted into a LiveData
 * that screens observe or handed to callbacks supplied by the caller. Private busy flags make a
 * repeated call return at once while the previous request of the same kind is still open; each
 * flag is set before subscribing and cleared in both the success and error handlers. A mediator
 * merges the daily task list with one item built from the step-task data, so the UI observes a
 * single list.
 */
package app.telemetry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxkotlin.plusAssign

import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.fragtask.api.bean.DoTaskDailyDivInfoResp
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserAwardResp
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserInfoResp
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivInfoResp
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivItem
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyProgress
import com.norbefen.money.cn.fragtask.api.bean.MyPrizesResp
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoResp
import com.norbefen.money.cn.fragtask.api.bean.SignInResp
import com.norbefen.money.cn.fragtask.db.FragTaskDB
import com.norbefen.money.cn.main.bean.AwardStepTaskResp
import com.norbefen.money.cn.main.bean.StepTaskInfo
import com.norbefen.money.cn.utils.ABTest

/**
 * 金币页-任务面板数据类
 */
class FragTaskViewModel : ScopedViewModel() {


    /**
     * These guard fetchSignInInfo, doSignIn and doDailyDivTask respectively; a call made while its
     * flag is set is dropped, not queued, so its arguments are lost.
     */
    private var signInBusy = false
    private var signInInfoBusy = false
    private var doTaskBusy = false

    /**
     * Unlike the flags above, these two also have public setters, so code outside this class can
     * reset them.
     */
    private var exchangeBusy = false
    private var stepAwardBusy = false

    /**
     * The first value is the caller's isLoading flag, passed through unchanged (doSignIn always
     * sends false); the second is the info, which may be null.
     */
    private val signInLiveData = MutableLiveData<Pair<Boolean, SignInInfoResp?>>()
    fun getSignInInfo(): LiveData<Pair<Boolean, SignInInfoResp?>> = signInLiveData

    // 签到信息
    fun fetchSignInInfo(isLoading: Boolean, forceRefresh: Boolean = false) {
        if (signInInfoBusy) return
        signInInfoBusy = true
        disposables += FragTaskRepository.INSTANCE.getSignInInfo(forceRefresh)
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe({
                signInLiveData.value = Pair(isLoading, it)
                signInInfoBusy = false
            }, { it.printStackTrace(); signInInfoBusy = false })
    }

    fun doSignIn(onSuccess: (SignInResp) -> Unit, onError: () -> Unit) {
        if (signInBusy) return
        signInBusy = true
        // The step limit is read from the cache when the call is made, not when the response
        // arrives.
        disposables += FragTaskRepository.INSTANCE.signIn(TaskCenterCache.INSTANCE.getStepLimit())
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe({
                // The sign-in response carries fresh info, so observers of getSignInInfo update
                // without a separate fetch.
                signInLiveData.value = Pair(false, it.info)
                onSuccess(it)
                // 签到事件
                FragTaskDB.saveModel(true)
                // A successful daily task records the same two side effects in doDailyDivTask.
                DailyShowTracker.INSTANCE.incrementCount()

                // 通知刷新任务奖品
                RxEventBus.post(MessageEvent.REFRESH_FRAG_TASK_PRIZES)
                // The flag is cleared only after the callback and event run, so a doSignIn call
                // made from inside onSuccess is ignored.
                signInBusy = false
            }, {
                it.printStackTrace()
                onError()
                signInBusy = false
                // The error goes to the cache only after onError has run and the flag has been
                // reset.
                TaskCenterCache.INSTANCE.onRequestError(it)
            })
    }

    private val dailyDivLiveData = MutableLiveData<GetTaskDailyDivInfoResp>()
    fun getDailyDivInfo(): LiveData<GetTaskDailyDivInfoResp> = dailyDivLiveData

    /**
     * There is no busy flag here, so overlapping calls each post a value and the last one to
     * finish wins. onSuccess runs before the LiveData is updated, so the callback still sees the
     * previous value through getDailyDivInfo.
     */
    fun fetchDailyDivInfo(force: Boolean = false,
                          onSuccess: ((GetTaskDailyDivInfoResp) -> Unit)? = null,
                          onError: ((Throwable) -> Unit)? = null) {
        disposables += FragTaskRepository.INSTANCE.getTaskDailyDiv(force)
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe({
                onSuccess?.invoke(it)
                dailyDivLiveData.value = it
            }, {
                it.printStackTrace()
                onError?.invoke(it)
            })
    }

    fun doDailyDivTask(taskKey: String, activityKey: String, onSuccess: ((DoTaskDailyDivInfoResp) -> Unit)?, onError: ((Throwable) -> Unit)?) {
        if (doTaskBusy) return
        doTaskBusy = true
        // The middle argument is always 0 here.
        disposables += FragTaskRepository.INSTANCE.doTaskDailyDiv(taskKey, 0, activityKey)
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe({
                // The flag is cleared before the callbacks run, so onSuccess may start another
                // task right away.
                doTaskBusy = false
                // 执行任务事件
                FragTaskDB.saveModel(true)
                DailyShowTracker.INSTANCE.incrementCount()
                onSuccess?.invoke(it)
            }, {
                doTaskBusy = false
                TaskCenterCache.INSTANCE.onRequestError(it)
                it.printStackTrace()
                onError?.invoke(it)
            })
    }

    private val stepTaskLiveData = MutableLiveData<StepTaskInfo>()
    fun getStepTaskInfo(): LiveData<StepTaskInfo> = stepTaskLiveData

    fun fetchStepTaskInfo(force: Boolean) {
        // Every value posted here also feeds the mediator below, which rebuilds the merged list.
        disposables += RewardRepository.fetchStepTaskInfo(force)
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe({ info ->
                stepTaskLiveData.value = info
            },{
                it.printStackTrace()
            })
    }

    /**
     * A direct set has the same effect as a fetch: the mediator rebuilds its synthetic step item.
     */
    fun setStepTaskInfo(info: StepTaskInfo) {
        stepTaskLiveData.value = info
    }

    fun setStepAwardBusy(value: Boolean) {
        stepAwardBusy = value
    }

    fun claimStepAward(no: Int, doubleToken: String, onSuccess: ((AwardStepTaskResp) -> Unit)?, onError: ((Throwable) -> Unit)?) {
        if (stepAwardBusy) return
        stepAwardBusy = true
        disposables += RewardRepository.awardStepTask(no, doubleToken)
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe({
                onSuccess?.invoke(it)
                // The flag is reset through the public setter after the callback, so callers can
                // also clear it early.
                setStepAwardBusy(false)
            }, {
                onError?.invoke(it)
                it.printStackTrace()
                setStepAwardBusy(false)
            })
    }

    fun setExchangeBusy(value: Boolean) {
        exchangeBusy = value
    }

    fun claimStepReward(no: Int, doubleToken: String, onSuccess: ((AwardStepTaskResp) -> Unit)?, onError: ((Throwable) -> Unit)?) {
        val context = bbase.cbd()
        // The network check comes before the busy check, so an offline call shows the toast and
        // leaves exchangeBusy untouched.
        if (!DeviceInfo4.isNetworkConnected(context)) {
            CustomToast.makeText(context, R.string.network_error, 0).show()
            return
        }
        if (exchangeBusy) return
        exchangeBusy = true
        disposables += RewardRepository.doubleStepTask(no, doubleToken)
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe({
                onSuccess?.invoke(it)
                setExchangeBusy(false)
            }, {
                onError?.invoke(it)
                // This toast is shown in addition to, and after, the caller's onError.
                CustomToast.makeText(bbase.cbd(), R.string.reward_fail, 0).show()
                it.printStackTrace()
                setExchangeBusy(false)
            })
    }

    fun fetchMyPrizes(force: Boolean,
                      onSuccess: ((MyPrizesResp) -> Unit)? = null,
                      onError: ((Throwable) -> Unit)? = null) {
        // Nothing is stored or posted to a LiveData; the result reaches only the callbacks.
        disposables += FragTaskRepository.INSTANCE.getMyPrizes(force)
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe({
                onSuccess?.invoke(it)
            },{
                it.printStackTrace()
                onError?.invoke(it)
            })
    }

    /**
     * These guard fetchNewUserInfo, fetchNewUserAwardInfo and claimNewUserAward; all three methods
     * write to newUserLiveData.
     */
    private var newUserLoading = false
    private var newUserInfoBusy = false
    private var newUserAwardBusy = false
    private val newUserLiveData = MutableLiveData<ExplosionNewUserInfoResp?>()

    fun getNewUserInfo(): LiveData<ExplosionNewUserInfoResp?> = newUserLiveData

    fun fetchNewUserInfo() {
        if (newUserLoading) return
        newUserLoading = true
        // The item handler only stores the value. The completion handler posts it, so observers
        // see null if completion arrives with no stored item.
        var result: ExplosionNewUserInfoResp? = null
        disposables += FragTaskRepository.INSTANCE.getExplosionInfo(ABTest.INSTANCE.isFeatureExplosionStyleInSignInOrEmpty())
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe({
                result = it
            }, {
                it.printStackTrace()
                // On error, observers receive null rather than keeping the old info.
                newUserLiveData.value = null
                newUserLoading = false
            }, {
                newUserLiveData.value = result
                newUserLoading = false
            })
    }

    fun fetchNewUserAwardInfo() {
        if (newUserInfoBusy) return
        newUserInfoBusy = true
        var result: ExplosionNewUserInfoResp? = null
        disposables += FragTaskRepository.INSTANCE.refreshExplosionInfo(ABTest.INSTANCE.isFeatureExplosionStyleInSignInOrEmpty())
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe({
                result = it
            }, {
                it.printStackTrace()
                // If the refresh fails, the code falls back to a plain fetch, which is skipped if
                // one is already running.
                fetchNewUserInfo()
                newUserInfoBusy = false
            }, {
                newUserLiveData.value = result
                newUserInfoBusy = false
            })
    }

    fun claimNewUserAward(index: Int, taskKey: String, index2: Float, taskKey2: String, onSuccess: ((ExplosionNewUserAwardResp?)->Unit)?, onError: ((Throwable)->Unit)?) {
        if (newUserAwardBusy) return
        newUserAwardBusy = true
        var result: ExplosionNewUserAwardResp? = null
        // taskKey2 is passed before index2, which is not the order of this method's parameters.
        disposables += FragTaskRepository.INSTANCE.awardExplosionInfo(ABTest.INSTANCE.isFeatureExplosionStyleInSignInOrEmpty(), index, taskKey, taskKey2, index2)
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe({
                result = it
            },{
                it.printStackTrace()
                onError?.invoke(it)
                fetchNewUserInfo()
                newUserAwardBusy = false
            }, {
                // The award response's updatedData replaces the panel info; if no item was stored,
                // null is posted and onSuccess receives null.
                newUserLiveData.value = result?.updatedData
                onSuccess?.invoke(result)
                newUserAwardBusy = false
            })
    }

    // region 合并了 日常任务 和 临时任务 为一倍显示
    private val mergedDailyDivLiveData = MediatorLiveData<GetTaskDailyDivInfoResp>().apply {
        // This closure state persists across emissions: the latest daily items, the latest step
        // item, the latest activity key, and a reused output list.
        val dailyItems = arrayListOf<GetTaskDailyDivItem>()
        var tempItem: GetTaskDailyDivItem? = null
        var activityKey = ""
        val items = arrayListOf<GetTaskDailyDivItem>()

        addSource(dailyDivLiveData) { info ->
            dailyItems.clear()
            dailyItems += info.items
            items.clear()
            items += dailyItems
            // The step item is appended after the daily items. A daily update keeps the step item
            // from the last step emission, including that emission's step count.
            if (tempItem != null) items += tempItem!!
            activityKey = info.activityKey
            value = GetTaskDailyDivInfoResp(items, activityKey)
        }
        addSource(stepTaskLiveData) { stepTask ->
            val currentSteps = StepCounter.getInstance().totalStep
            val info = stepTask.findLowestUnawardedPrizeTarget()
            // If no item matches this prize kind, the whole block is skipped and the merged value
            // stays as it was.
            val beginTask = stepTask.items!!.filter { it.prize.prizeKind == StringDecryptor.decode("") }.firstOrNull()
            beginTask?.let { task ->
                val beginCount = stepTask.items!!.filter { it.prize.prizeKind == StringDecryptor.decode("") }.size
                // 已领取的步数任务
                val lastBeginTask = stepTask.items!!.filter {
                    it.prize.prizeKind == StringDecryptor.decode("") && it.isAwarded
                }
                // With no unawarded target, the target comes from the first matching task and the
                // count reads beginCount of beginCount. Otherwise it reads awarded of total: for
                // example, 5 matching items with 2 awarded gives 2 and 5.
                val item1 = if (info == null) {
                    GetTaskDailyDivItem(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        GetTaskDailyProgress(currentSteps.toFloat(), task.targetSteps.toFloat()),
                        task.prize.prizeAmount.toFloat(),
                        0L,
                        beginCount,
                        beginCount)
                } else {
                    GetTaskDailyDivItem(
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(if (info.isWatchAdTarget) "" else ""),
                        GetTaskDailyProgress(currentSteps.toFloat(), info.targetSteps.toFloat()),
                        info.prize.prizeAmount.toFloat(),
                        0L,
                        lastBeginTask.size,
                        beginCount)
                }
                // The item is stored so that later daily-list emissions keep appending it.
                tempItem = item1
                items.clear()
                items += dailyItems
                items += tempItem!!
                value = GetTaskDailyDivInfoResp(items, activityKey)
            }
        }
    }
    /**
     * A MediatorLiveData observes its sources only while it has active observers, so no merging
     * happens until the UI observes this.
     */
    val mergedDailyDivInfo = mergedDailyDivLiveData
    // endregion
}
