/*
 * Exposes punch plan statuses, today's step count and punch results as LiveData for the UI. The
 * view model registers itself with the step counter on creation and removes itself in onCleared.
 * Network requests run on the IO scheduler, deliver on the main scheduler, and their disposables
 * go into the inherited disposables container.
 */
package app.telemetry

import kotlin.Pair
import kotlin.Unit

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.walkpunch.bean.RangePlanStatus

class PunchViewModel : ScopedViewModel(), StepEventListener {

    private val planStatusesData = MutableLiveData<List<RangePlanStatus>>()
    val planStatuses: LiveData<List<RangePlanStatus>> = planStatusesData

    private val stepCountData = MutableLiveData<Int>()
    val stepCount: LiveData<Int> = stepCountData

    /**
     * The first value is whether the status load succeeded, which is also true when logged out;
     * the second is whether the user triggered the load.
     */
    private val punchResultData = MutableLiveData<OneShot<Pair<Boolean, Boolean>>>()
    val punchResult: LiveData<OneShot<Pair<Boolean, Boolean>>> = punchResultData

    /**
     * Guards loadPlanStatuses against overlapping requests; it is set before subscribing and reset
     * in both the success and error handlers.
     */
    private var punching = false

    init {
        StepCounter.getInstance().addListener(this)
    }

    fun loadPlanStatuses(
        startDate: String,
        endDate: String,
        userClick: Boolean
    ) {
        // 1. 未登录：不发任何请求，直接刷新 UI
        if (!UserSession.INSTANCE.isLoggedIn()) {
            // Reported as a success with an empty list, so observers see no plans.
            punchResultData.value = OneShot(Pair(true, userClick))
            planStatusesData.value = ListUtils.emptyList()
            return
        }
        // Skip while a request is still in flight
        if (punching) return
        punching = true
        val disposable = WalkPunchRepository.INSTANCE.getRangePlanStatus(
            startDate, endDate
        )
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe(
                { result ->
                    punchResultData.postValue(
                        OneShot(Pair(true, userClick))
                    )
                    planStatusesData.postValue(result)
                    punching = false
                },
                { error ->
                    error.printStackTrace()
                    punchResultData.postValue(
                        OneShot(Pair(false, userClick))
                    )
                    punching = false
                }
            )
        disposables.add(disposable)
    }


    fun fetchServerTime(callback: ((Boolean) -> Unit)?) {
        val disposable = ServerTimeService.getTimeInfo()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe(
                TimeCallback(callback),
                ErrorCallback(callback)
            )
        disposables.add(disposable)
    }


    fun punchPlan(
        coin: Int?,
        status: RangePlanStatus,
        isMend: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        // A status without a planKey returns early, and the callback is never invoked.
        val planKey = status.planKey ?: return

        // A non-null coin means the punch spends coins. For example, coin 50 against a balance of
        // 30 shows a toast, reports a label and gives the callback false without sending any
        // request.
        if (coin != null && coin > CoinManager.instance.coinCount) {
            CustomToast.makeText(
                bbase.cbd(),
                bbase.cbd().getString(
                    R.string.punch_mend_no_coin
                ), Toast.LENGTH_SHORT
            )
                .show()

            PunchEventReporter.INSTANCE.reportLabel(
                StringDecryptor.decode(
                    ""
                )
            )
            callback?.invoke(false)
            return
        }
        // Coin-paying punches report a label before the request is sent.
        if (coin != null) {
            PunchEventReporter.INSTANCE.reportLabel(
                StringDecryptor.decode(
                    ""
                )
            )
        }

        // Sends the plan key, locally counted steps, optional coin amount and date; the punch
        // callbacks give callback true or false.
        val disposable = WalkPunchRepository.INSTANCE.punch(
            planKey,
            status.localSteps,
            coin,
            status.dateYmd
        )
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe(
                PunchSuccessCallback(isMend, callback),
                PunchErrorCallback(isMend, callback)
            )
        disposables.add(disposable)
    }




    fun loadCoinInfo() {
        // Unlike the other requests, this one sets no subscribeOn or observeOn; results and errors
        // go to the shared consumers, which ignore them.
        val disposable = CoinManager.instance.loadCoinInfo()
            .subscribe(
                CoinInfoCallback.instance,
                CoinErrorCallback.instance
            )
        disposables.add(disposable)
    }


    override fun onStepProgress(
        todaySteps: Int,
        distanceKm: Float,
        calories: Float,
        todaySeconds: Long,
        savedToday: Int,
        staticToday: Int
    ) {
        // setValue must run on the main thread, so the update is routed through it.
        ThreadHelper.runOnMainThread {
            stepCountData.setValue(todaySteps)
        }
    }

    override fun onAchievementUnlocked(
        todaySteps: Int,
        todayDistanceKm: Float,
        todayCalories: Float,
        badgeName: String?,
        oldLevel: AchievementLevel?,
        newLevel: AchievementLevel?
    ) {

    }

    override fun onRecordSaved(
        recordKey: String?,
        currentStep: Int,
        saveTime: Long,
        rowId: Int
    ) {

    }

    override fun onCleared() {
        super.onCleared()
        // Matches the registration made in init, so the step counter no longer holds this view
        // model.
        StepCounter.getInstance().removeListener(this)
    }

}
