/*
 * Runs the walk check-in screen. It fetches plan status from WalkPunchRepository and puts one of
 * three fragments in fragment_container: start plan, punch progress or step result. It also
 * handles re-punch requests that come back through the PunchView callbacks. loadPlanData is the
 * only place that fetches, and its repunch and fromResult flags can bypass the status branch. Each
 * successful load overwrites planInfo, punchPlanResp and targetSteps, which showPunchResult and
 * punchAgain read later, so no punch request is sent before a load has succeeded. Every Rx
 * subscription goes into one CompositeDisposable, which onDestroy clears along with any open
 * dialogs.
 */
package com.norbefen.money.cn.walkpunch.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.bean.CoinInfoData
import com.norbefen.money.cn.network.ApiException
import com.norbefen.money.cn.walkpunch.bean.PlanInfo
import com.norbefen.money.cn.walkpunch.bean.PunchPlanResp
import com.norbefen.money.cn.walkpunch.bean.PunchRecord
import com.norbefen.money.cn.walkpunch.bean.PunchResp
import com.norbefen.money.cn.walkpunch.bean.WalkPlanStatus
import com.norbefen.money.cn.widget.MaterialLoadingView
import com.norbefen.money.cn.widget.NormalErrorView
import java.io.IOException
import app.telemetry.IoScheduler
import app.telemetry.BaseScreen
import app.telemetry.CheckinHelper
import app.telemetry.CoinManager
import app.telemetry.CustomToast
import app.telemetry.DateUtils3
import io.reactivex.disposables.CompositeDisposable
import app.telemetry.DisposableUtils
import app.telemetry.EntranceManager
import app.telemetry.PunchEventReporter
import app.telemetry.MainScheduler
import app.telemetry.DeviceInfo4
import app.telemetry.PunchAgainDialog
import app.telemetry.PunchAgainDisEnableDialog
import app.telemetry.PunchView
import app.telemetry.RewardController
import app.telemetry.StepCounter
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import io.reactivex.functions.Consumer as ValueConsumer
import app.telemetry.WalkPunchRepository

class WalkPunchActivity : BaseScreen(), PunchView {

    companion object {
        /**
         * onCreate compares this with the launch extra, and a match shows a reward dialog over the
         * screen.
         */
        @JvmField
        val REWARD_SOURCE: String = StringDecryptor.decode("")

        /**
         * Does nothing when context is null. Otherwise it puts source into the intent as a string
         * extra and starts the activity.
         */
        fun start(context: Context?, source: String) {
            if (context != null) {
                val intent = Intent(context, WalkPunchActivity::class.java)
                intent.putExtra(StringDecryptor.decode(""), source)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Plan from the most recent successful load. punchAgain needs both it and its planKey to send
     * a punch, and returns quietly when either is null.
     */
    private var planInfo: PlanInfo? = null
    /**
     * Full response from the last successful load. refreshPlan reads its planStatus and does
     * nothing while this is still null.
     */
    private var punchPlanResp: PunchPlanResp? = null
    /**
     * Kept so that showing a new dialog first dismisses the previous one, and so that onDestroy
     * can dismiss whatever is still open.
     */
    private var punchDialog: PunchAgainDisEnableDialog? = null

    private var coinDialog: PunchAgainDialog? = null
    /**
     * Holds every subscription made here, so onDestroy can drop pending callbacks in one call.
     */
    private val disposables = CompositeDisposable()
    /**
     * Created only when the activity was launched with REWARD_SOURCE. onDestroy dismisses its
     * dialog.
     */
    private var rewardPopup: RewardController? = null
    /**
     * Filled from checkInTotalDays on each load and passed to event reporting and to both punch
     * dialogs. It stays 0 until a load succeeds.
     */
    private var targetSteps: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_walk_punch)
        ImmersionBar.with(this).apply {
            statusBarColorInt(Color.WHITE)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            init()
        }

        // The error view starts hidden. Only the load error callback makes it visible, and its
        // close action ends the activity.
        findViewById<NormalErrorView>(R.id.error_layout)!!.visibility = View.GONE
        findViewById<NormalErrorView>(R.id.error_layout)!!.findViewById<TextView>(com.happy.walk.health.money.R.id.o4)!!.text = getString(R.string.network_error3)
        findViewById<NormalErrorView>(R.id.error_layout)!!.setOnClose {
            finish()
        }
        // After recreation the fragment manager restores the fragment that was in the container,
        // so data is fetched only on a fresh launch. In that case planInfo and punchPlanResp stay
        // null.
        if (savedInstanceState == null) {
            loadPlanData(repunch = false, fromResult = false)
        }
        if (intent.getStringExtra(StringDecryptor.decode("")) == REWARD_SOURCE) {
            rewardPopup = RewardController(this).apply {
                bindViews(null, null)
                // The reward amount falls back to 28 when the reward config or its guide entry is
                // missing.
                showRewardDialog(StringDecryptor.decode(""), CoinManager.instance.rewardConfig?.guideStepPunchCoin?.rewardCoins ?: 28, null)
            }
        }

        // Records the current time as the last close on EntranceManager every time onCreate runs.
        EntranceManager.INSTANCE.setLastClose(System.currentTimeMillis())
    }

    /**
     * Works from the status of the last response, not a fresh one. An expired plan closes the
     * screen, and any other status reloads with both flags false. valueOf throws
     * IllegalArgumentException for a status name the enum does not have.
     */
    override fun refreshPlan() {
        punchPlanResp?.let {
            when (WalkPlanStatus.valueOf(it.planStatus)) {
                WalkPlanStatus.expired -> {
                   finish()
                }
                else -> {
                    loadPlanData(repunch = false, fromResult = false)
                }

            }
        }
    }

    /**
     * 从服务器获取打卡相关信息
     * @param repunch true 重新打卡
     */
    private fun loadPlanData(repunch: Boolean, fromResult: Boolean) {
        // The spinner is shown before the request, and both callbacks hide it again.
        findViewById<MaterialLoadingView>(R.id.view_loading)!!.visibility = View.VISIBLE
        // loadPlanStatus runs on the IO scheduler and its results arrive on the main thread, so
        // both callbacks can touch views directly.
        val subscribe = WalkPunchRepository.INSTANCE.loadPlanStatus(false).subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe({ punchPlanResp: PunchPlanResp ->
                findViewById<MaterialLoadingView>(R.id.view_loading)!!.visibility = View.GONE
                // Stored before any fragment is chosen, so later punches and refreshPlan see this
                // response.
                this@WalkPunchActivity.punchPlanResp = punchPlanResp
                this@WalkPunchActivity.planInfo = punchPlanResp.planInfo
                this@WalkPunchActivity.targetSteps = punchPlanResp.checkInTotalDays
                // After a punch, the plan status is ignored. fromResult true reopens the result
                // page, and false shows the progress fragment.
                if (repunch) {
                    if (fromResult) {
                        punchPlanResp.planInfo?.let { showStepPunchResult(it.startDate, it.planDays, it.targetSteps, punchPlanResp.punchRecords) }
                    } else {
                        punchPlanResp.planInfo?.let {
                            showPunchFragment(
                                punchAgain =  false,
                                hasNext = punchPlanResp.hasNextPlan ?: false,
                                total = punchPlanResp.checkInTotalDays,
                                checked = punchPlanResp.checkIn ?: false,
                                info = it,
                                list = punchPlanResp.punchRecords
                            )
                        }
                    }
                } else {
                    // valueOf maps the server's status name onto WalkPlanStatus and throws
                    // IllegalArgumentException for a name the enum lacks. When planInfo is null in
                    // the branches that need it, nothing is shown and only the spinner is hidden.
                    when (WalkPlanStatus.valueOf(punchPlanResp.planStatus)) {
                        WalkPlanStatus.none -> {
                            // With no plan, the start page opens with the step target that
                            // StepCounter reports or defaults to.
                            showStartPlanFragment(StepCounter.getInstance().targetStepsOrDefault, activityResultLauncher = false, punchAgain = false)
                        }
                        WalkPlanStatus.in_progress -> {
                            punchPlanResp.planInfo?.let {
                                showPunchFragment(
                                    punchAgain = false,
                                    hasNext = punchPlanResp.hasNextPlan ?: false,
                                    total = punchPlanResp.checkInTotalDays,
                                    checked = punchPlanResp.checkIn ?: false,
                                    info = it,
                                    list = punchPlanResp.punchRecords
                                )
                            }
                        }
                        // A finished plan with a next plan available goes straight back to the
                        // progress fragment.
                        WalkPlanStatus.finished -> {
                            if (punchPlanResp.hasNextPlan == true) {
                                punchPlanResp.planInfo?.let {
                                    showPunchFragment(
                                        punchAgain = false,
                                        hasNext = true,
                                        total = punchPlanResp.checkInTotalDays,
                                        checked = punchPlanResp.checkIn ?: false,
                                        info = it,
                                        list = punchPlanResp.punchRecords
                                    )
                                }
                            } else {
                                // 是否已领取打卡奖励
                                punchPlanResp.planInfo?.let {
                                    // isSignClaimed is keyed by startDate, and showStepPunchResult
                                    // marks that key. So a finished plan shows its result page
                                    // once, and every later load shows the progress fragment
                                    // instead.
                                    if (CheckinHelper.instance.isSignClaimed(it.startDate)) {
                                        showPunchFragment(
                                            punchAgain = false,
                                            hasNext = punchPlanResp.hasNextPlan ?: false,
                                            total = punchPlanResp.checkInTotalDays,
                                            checked = punchPlanResp.checkIn ?: false,
                                            info = it,
                                            list = punchPlanResp.punchRecords
                                        )
                                    } else {
                                        showStepPunchResult(it.startDate, it.planDays, it.targetSteps, punchPlanResp.punchRecords)
                                    }
                                }
                            }
                        }
                        // An expired plan whose result was already seen leads to the start page
                        // for a new plan. Otherwise the result page appears, once, as in the
                        // finished branch.
                        WalkPlanStatus.expired -> {
                            punchPlanResp.planInfo?.let {
                                if (CheckinHelper.instance.isSignClaimed(it.startDate)) {
                                    showStartPlanFragment(StepCounter.getInstance().targetStepsOrDefault, activityResultLauncher = false, punchAgain = false)
                                } else {
                                    showStepPunchResult(it.startDate, it.planDays, it.targetSteps, punchPlanResp.punchRecords)
                                }
                            }
                        }
                    }
                }

            }, { error: Throwable ->
                error.printStackTrace()
                // Any failure hides the spinner and shows the error view. Only an IOException also
                // shows the network toast.
                findViewById<MaterialLoadingView>(R.id.view_loading)!!.visibility = View.GONE
                findViewById<NormalErrorView>(R.id.error_layout)!!.visibility = View.VISIBLE
                if (error is IOException) {
                    CustomToast(this, R.string.network_error3, 0, null).show()
                }
            })

        DisposableUtils.addTo(disposables, subscribe)
    }

    /**
     * Parameter names differ from the factory arguments they feed: punchAgain goes to isCheckIn,
     * hasNext to isCreatePlan, and checked to exceedAdLimit. Every call in this class passes
     * punchAgain as false. taskId falls back to an empty string when the launch extra is absent.
     */
    override fun showPunchFragment(
        punchAgain: Boolean,
        hasNext: Boolean,
        total: Int,
        checked: Boolean,
        info: PlanInfo,
        list: List<PunchRecord>
    ) {
        val fragment = PunchFragment.newInstance(
            isCheckIn = punchAgain,
            isCreatePlan = hasNext,
            pageId = info.planKey,
            latestCurrentDay = info.currentDays,
            totalPunchDays = total,
            stepTarget =  info.targetSteps,
            exceedAdLimit = checked,
            taskId = intent.getStringExtra(StringDecryptor.decode("")) ?: "",
            startDate = info.startDate,
            puncks = list
        )
        val transaction = supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the replace go through even if the callback arrives after
        // the state was saved. In that case the change may be missing after a restore.
        transaction.replace(R.id.fragment_container, fragment).commitAllowingStateLoss()
    }

    /**
     * Callers in this class pass the plan's targetSteps as countDays. The records are copied into
     * a mutable list for the fragment.
     */
    override fun showStepPunchResult(startDate: String, planDays: Int, countDays: Int, punchRecords: List<PunchRecord>) {
        val fragment = StepPunchResultFragment.newInstance(startDate, planDays, countDays, punchRecords.toMutableList())
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment).commitAllowingStateLoss()
        // Marked right after the fragment is committed, so the next load for the same startDate
        // skips the result page, as described in loadPlanData.
        CheckinHelper.instance.markSignClaimed(startDate)
    }

    /**
     * The activityResultLauncher flag goes to applyLater, while the factory's own
     * activityResultLauncher argument gets the launch extra, which may be null. Every call in this
     * class passes both flags as false.
     */
    fun showStartPlanFragment(aimStep: Int, activityResultLauncher: Boolean, punchAgain: Boolean) {
        val fragment = StartPunchPlanFragment.newInstance(
            aimStep = aimStep,
            applyLater = activityResultLauncher,
            punchAgain = punchAgain,
            activityResultLauncher = intent.getStringExtra(StringDecryptor.decode(""))
        )
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Both branches report the same event with targetSteps and step. For example, targetSteps 6000
     * and step 4200 go out as the strings "6000" and "4200". Only mendEnabled decides which dialog
     * follows.
     */
    override fun showPunchResult(mendEnabled: Boolean, date: Long, step: Int, again: Boolean) {
        if (mendEnabled) {
            PunchEventReporter.INSTANCE.reportQuad(
                StringDecryptor.decode(""),
                targetSteps.toString(),
                step.toString(),
                if (again) StringDecryptor.decode("") else StringDecryptor.decode("")
            )
            // 补打卡
            val mendCoins = CoinManager.instance.consumeConfig?.mendStepCheckin?.coin ?: 500
            coinDialog?.dismiss()
            coinDialog = PunchAgainDialog(this, 0, 2, null).apply {
                setRewardCoins(mendCoins)
                setCounts(targetSteps, step)
                show()
                // The first callback re-punches without spending coins and with dialog false. The
                // second spends the coins the dialog hands back and sets dialog true, so only that
                // path refreshes the coin balance afterwards.
                setCallbacks({ punchAgain(null, date, step, again, false) }, { coins: Int -> punchAgain(coins, date, step, again, true) })
            }
        } else {
            PunchEventReporter.INSTANCE.reportQuad(
                StringDecryptor.decode(""),
                targetSteps.toString(),
                step.toString(),
                if (again) StringDecryptor.decode("") else StringDecryptor.decode("")
            )
            punchDialog?.dismiss()
            punchDialog = PunchAgainDisEnableDialog.Companion(null).showDialog(
                this,
                targetSteps,
                step
            )
        }
    }

    /**
     * 重新打卡
     * @param coins 消耗的金币
     * @param step 本地步数
     * @param result 是否为打卡结果页面点击再次打卡
     * @param dialog 是否为弹框点击再次打卡
     */
    private fun punchAgain(coins: Int?, date: Long?, step: Int, result: Boolean, dialog: Boolean) {
        // The connectivity check comes first, so an offline tap shows the network toast even
        // before planInfo is checked.
        if (!DeviceInfo4.isNetworkConnected(this)) {
            CustomToast(this, R.string.network_error3, 0, null).show()
            return
        }
        if (planInfo != null) {
            val planKey = planInfo!!.planKey
            if (planKey != null) {
                if (coins != null) {
                    // Checked against the locally held balance before any request. For example,
                    // coins 500 with coinCount 300 shows the not-enough-coins toast, reports the
                    // event and sends nothing.
                    if (coins > CoinManager.instance.coinCount) {
                        CustomToast(this, getString(R.string.punch_mend_no_coin), 0, null).show()
                        PunchEventReporter.INSTANCE.reportEvent(StringDecryptor.decode(""))
                        return
                    }
                    PunchEventReporter.INSTANCE.reportEvent(StringDecryptor.decode(""))
                }
                // realDate is the formatted date as a string, or null when the formatter returns
                // null.
                val realDate = DateUtils3.instance.formatNullableDate(date)?.toString()
                val subscribe = WalkPunchRepository.INSTANCE.punch(planKey, step, coins, realDate).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread())
                    .subscribe({ punchResp: PunchResp ->
                        ToastHelper.showToast(this, getString(R.string.punch_again_result))
                        PunchEventReporter.INSTANCE.reportEventWithValue(StringDecryptor.decode(""), StringDecryptor.decode(if (dialog) "" else ""))
                        // Reloads with repunch true, which bypasses the status branch. result then
                        // decides between the result page and the progress fragment.
                        loadPlanData(repunch = true, result)
                        if (dialog) {
                            subscribeCoinInfo()
                        }
                    }) { throwable: Throwable ->
                        throwable.printStackTrace()
                        // Only ApiException is reported. Codes 74005, 74107 and 74201 each show
                        // their own string resource. Other codes, and errors that are not
                        // ApiException, are only printed.
                        if (throwable is ApiException) {
                            PunchEventReporter.INSTANCE.reportEventWithValue(StringDecryptor.decode(""), StringDecryptor.decode(if (dialog) "" else ""))
                            when (throwable.errorCode) {
                                74005 -> {
                                    ToastHelper.showToast(this, getString(R.string.repeat_punch))
                                }
                                74107 -> {
                                    ToastHelper.showToast(this, getString(R.string.punch_again_error))
                                }
                                74201 -> {
                                    ToastHelper.showToast(this, getString(R.string.punch_mend_no_coin))
                                }
                            }
                        }
                    }

                DisposableUtils.addTo(disposables, subscribe)
            }
        }
    }

    private fun subscribeCoinInfo() {
        // Both the result and any error are discarded. No schedulers are applied here, so
        // threading is whatever the stream from loadCoinInfo sets up.
        val subscribe = CoinManager.instance.loadCoinInfo().subscribe(CoinInfoIgnorer, ErrorIgnorer)
        DisposableUtils.addTo(disposables, subscribe)
    }

    /**
     * Clearing the disposables drops pending callbacks, so a request that finishes after
     * destruction does not touch views or fragments. Dialogs are dismissed before super.onDestroy.
     */
    override fun onDestroy() {
        coinDialog?.dismiss()
        punchDialog?.dismiss()
        disposables.clear()
        rewardPopup?.dismissRewardDialog()
        super.onDestroy()
    }

    /**
     * A named consumer that drops the coin info. Passing ErrorIgnorer as the error handler means a
     * failed fetch is swallowed instead of reaching RxJava's global error handler as an unhandled
     * error.
     */
    private object CoinInfoIgnorer : ValueConsumer<CoinInfoData> {
        override fun accept(t: CoinInfoData) {
            ignore(t)
        }

        fun ignore(coinInfoData: CoinInfoData) {}
    }

    /**
     * Swallows any error from the coin info fetch, null included.
     */
    private object ErrorIgnorer : ValueConsumer<Throwable?> {
        override fun accept(t: Throwable?) {
            ignore(t)
        }

        fun ignore(throwable: Throwable?) {}
    }
}
