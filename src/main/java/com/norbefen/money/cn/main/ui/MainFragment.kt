package com.norbefen.money.cn.main.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.bean.CoinConfigData
import com.norbefen.money.cn.coin.bean.DailyCoinStatusResp
import com.norbefen.money.cn.coin.checker.GuideCoinChecker
import com.norbefen.money.cn.coin.checker.StepsGoldChecker
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.dw.ui.DrinkWaterNewActivity
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivItem
import com.norbefen.money.cn.fragtask.api.bean.MyPrize
import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoItem
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoResp
import com.norbefen.money.cn.fragtask.api.bean.SignInResp
import com.norbefen.money.cn.fuli.bean.CoinStoreResp
import com.norbefen.money.cn.fuli.bean.FuliTask
import com.norbefen.money.cn.fuli.ui.CoinStoreDetailWebActivity
import com.norbefen.money.cn.luckybag.LuckyBagActivity
import com.norbefen.money.cn.main.MainBubbleStatus
import com.norbefen.money.cn.main.OfflineCoinHelper
import com.norbefen.money.cn.main.bean.AwardStepTaskResp
import com.norbefen.money.cn.main.bean.EntranceData
import com.norbefen.money.cn.main.bean.ScratchEntrance
import com.norbefen.money.cn.main.bean.StepTaskInfo
import com.norbefen.money.cn.rain.ui.GiftRainActivity
import com.norbefen.money.cn.rain.ui.GiftRainStartActivity
import com.norbefen.money.cn.rain.ui.GiftRainState
import com.norbefen.money.cn.report.weekly.bean.WeeklyReportDetail
import com.norbefen.money.cn.report.weekly.ui.WeeklyReportActivity
import com.norbefen.money.cn.utils.ABTest
import com.norbefen.money.cn.walkpunch.bean.RangePlanStatus
import com.norbefen.money.cn.walkpunch.ui.WalkPunchActivity
import com.norbefen.money.cn.range.ui.RangeActivity
import com.norbefen.money.cn.recording.ui.RecordActivity
import com.norbefen.money.cn.widget.CoinGroupLayout
import com.norbefen.money.cn.widget.RewardDialogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_main_august.*
import app.telemetry.AchievementLevel
import app.telemetry.AdMaterialManager as AdLoader
import app.telemetry.AnalyticsEvents
import app.telemetry.AwardStepTaskTipDialog
import app.telemetry.BgPermissionGuideDialog
import app.telemetry.BubbleStatusManager
import app.telemetry.CoinAnimator
import app.telemetry.CoinManager as CoinConfigManager
import app.telemetry.CoinToast
import app.telemetry.CountdownState
import app.telemetry.CustomToast
import app.telemetry.CoinViewModel as DailyCoinViewModel
import app.telemetry.DrawStatusInfo
import app.telemetry.WelfareViewModel as DrawStatusViewModel
import app.telemetry.DrinkWaterPrefs
import app.telemetry.EntranceManager
import app.telemetry.EntranceViewModel
import app.telemetry.EventObserver
import app.telemetry.EventReporter
import app.telemetry.FeedBackHelper
import app.telemetry.FissionSourceTracker
import app.telemetry.FragTaskCommonDialog
import app.telemetry.FuliTaskManager
import app.telemetry.FuliCoinViewModel
import app.telemetry.GiftRainSettingsViewModel as GiftRainEntryViewModel
import app.telemetry.GiftRainRecorder
import app.telemetry.GiftRainSettings as GiftRainResult
import app.telemetry.GiftRainSettings
import app.telemetry.DailyCounter
import app.telemetry.HappySportWidgetManager
import app.telemetry.HealthHelper
import app.telemetry.HomeEntryViews
import app.telemetry.HomeEventTracker
import app.telemetry.Labeled
import app.telemetry.DefaultMarker
import app.telemetry.LotteryFragment
import app.telemetry.LotteryStore
import app.telemetry.LuckyBagRepository
import app.telemetry.LuckyBagTipDialog
import app.telemetry.MessageHolder
import app.telemetry.EventReporter5
import app.telemetry.DeviceInfo4 as NetworkUtils
import app.telemetry.NumberFormatter
import app.telemetry.EntryItemView as OperateEntry
import app.telemetry.ActivityUtils as PageRouter
import app.telemetry.PermissionHelper
import app.telemetry.PermissionRequester
import app.telemetry.EntranceRouter as PopupRouter
import app.telemetry.MmkvStorage
import app.telemetry.PrizeDialog
import app.telemetry.PrizeStepAction
import app.telemetry.RainSettings
import app.telemetry.PunchViewModel as RangePlanViewModel
import app.telemetry.ReportHintDialog
import app.telemetry.ReportKeys
import com.norbefen.money.cn.report.notification.ReportNotifier
import app.telemetry.ModuleHub
import app.telemetry.RewardDialogData
import app.telemetry.RxBus
import app.telemetry.RxEventBus
import app.telemetry.ScrollHelper
import app.telemetry.TimeSyncManager as ServerTimeSource
import app.telemetry.TriStateSetting
import app.telemetry.SignResultDialog
import app.telemetry.StartLuckyBagDialog
import app.telemetry.StepAction
import app.telemetry.StepCounter
import app.telemetry.StepEventListener
import app.telemetry.StepPanelView
import app.telemetry.StepRecordStore
import app.telemetry.RewardRepository
import app.telemetry.StepTaskReporter
import app.telemetry.StepTaskRewardDialogHelper
import app.telemetry.FragTaskViewModel as StepTaskViewModel
import app.telemetry.StringDecryptor as TextDecoder
import app.telemetry.UserSession
import app.telemetry.WeeklyReportEntranceDialog
import app.telemetry.WeeklyReportTexts
import app.telemetry.WeeklyReportViewModel
import app.telemetry.RxUtils
import app.telemetry.setAntiShakeClickListener as onThrottledClick
import java.util.ArrayList
import java.util.HashSet

@Labeled("MainPage")
class MainFragment : MainTabFragment(), StepEventListener {

    private var stepProgressView: StepPanelView? = null
    private var funEntryGroup: HomeEntryViews? = null
    private var coinGroupLayout: CoinGroupLayout? = null
    private var weeklyReportDialog: WeeklyReportEntranceDialog? = null
    private var stepTaskDialog: ReportHintDialog? = null
    private var scratchEntrance: ScratchEntrance? = null
    private var operateEntryGroup: OperateEntry? = null
    private var coinAnimHelper: CoinAnimator? = null
    private var fuliTaskCount = 0
    private var coinTotal = 0
    private var stepTaskInfo: StepTaskInfo? = null

    // 上一次步数进度
    private var lastStepCount = 0
    private var giftRainState: CountdownState? = null
    private var rewardDialog: StepTaskRewardDialogHelper? = null

    private val disposables = CompositeDisposable()
    private var isFirstStepUpdate = true
    private val dailyCoinViewModel by activityViewModels<DailyCoinViewModel>()
    private val rangePlanViewModel by viewModels<RangePlanViewModel>()
    private val weeklyReportViewModel by activityViewModels<WeeklyReportViewModel>()
    private val fuliViewModel by activityViewModels<FuliCoinViewModel>()
    internal val stepTaskViewModel by activityViewModels<StepTaskViewModel>()
    private val giftRainViewModel by viewModels<DrawStatusViewModel>()
    private val luckyWheelViewModel by viewModels<GiftRainEntryViewModel>()
    private val entranceViewModel by activityViewModels<EntranceViewModel> { EntranceViewModelFactory() }
    private val permissionHelper = PermissionHelper()
    private val offlineCoinHelper = OfflineCoinHelper()

    private val coinListener = object : CoinConfigManager.CoinListener {
        override fun onDataRefreshed() {
            refreshDrinkWater()
        }

        override fun onDataCleared() {
        }

        override fun onDataChanged(key: String) {
        }
    }

    private val luckyBagAnimators = HashSet<Animator>() //正在执行的动画

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_august, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        initServerTime()
        observeWeeklyReport() // 周报入口
        initStepGameEntry()
        initWishingLamp()
        initMainFragSign()
        initMainFragRouter()
        fetchLuckyBag()
    }

    /**
     * 初始化上方功能区域
     */
    private fun initMainFragRouter() {
        view_fun_entry_divider?.isVisible = true
        bg_operate?.isVisible = true
        iv_read_triangle?.isVisible = true
        frag_task_router_group?.isVisible = true
        operate_bottom_line?.isVisible = true
        frag_task_router_group?.onCanAwardClick = { item: GetTaskDailyDivItem ->
            HomeEventTracker.trackFragTask(TextDecoder.decode(""), item.taskKey)
            if (item.taskKey == TextDecoder.decode("")) {
                showVideoAdSelectDialog(item)
            } else {
                doTaskDailyDiv(item.taskKey)
            }
        }
        frag_task_router_group?.onCanDoClick = { key: String ->
            HomeEventTracker.trackFragTask(TextDecoder.decode(""), key)
            jumpToTask(key)
        }
        frag_task_router_group?.onMoreClick = {
            RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_FRAG_TASK, TextDecoder.decode("")))
        }
        frag_task_router_group?.onMoreTaskClick = { coin: Float ->
            HomeEventTracker.trackFragTask(TextDecoder.decode(""), TextDecoder.decode(""))
            showMoreTaskSelectDialog(coin)
        }
        frag_task_router_group?.onReload = { loadTaskRouterData(false) }
    }

    private fun showMoreTaskSelectDialog(coin: Float) {
        val ctx = context ?: return
        FragTaskCommonDialog.Companion(null).createDialog(
            ctx, "",
            TextDecoder.decode("") + formatAmount(coin) + TextDecoder.decode(""),
            TextDecoder.decode(""), TextDecoder.decode(""),
            TextDecoder.decode(""), AdLoader.resolveDavinciId(32), true, 0,
            MoreTaskDialogAction, null, null)
    }

    private fun showVideoAdSelectDialog(item: GetTaskDailyDivItem) {
        val ctx = context ?: return
        // 计算额外奖励
        val coin = item.progress.target - item.progress.current
        val showCoin = if (coin < 0) 0F else coin
        FragTaskCommonDialog.Companion(null).createDialog(
            ctx, "", TextDecoder.decode(""),
            TextDecoder.decode("") + formatAmount(showCoin) + TextDecoder.decode(""),
            TextDecoder.decode(""), TextDecoder.decode(""), AdLoader.resolveDavinciId(32), true, 0,
            {
                watchRewardVideo(ctx) { doTaskDailyDiv(item.taskKey) }
            }, null, null
        )
    }

    /**
     * 跳转到任务对应的页面
     */
    private fun jumpToTask(taskName: String) {
        when (taskName) {
            TextDecoder.decode("") -> {
                PageRouter.openTicketPage(context, null, TextDecoder.decode(""))
            }
            TextDecoder.decode("") -> {
                GiftRainStartActivity.start(context, TextDecoder.decode(""))
            }
            TextDecoder.decode("") -> {
                WalkPunchActivity.start(context, TextDecoder.decode(""))
            }
            TextDecoder.decode("") -> {
                PageRouter.openWishLamp(context, TextDecoder.decode(""))
            }
            TextDecoder.decode("") -> {
                ModuleHub.openLotteryActivity(context, TextDecoder.decode(""))
            }
            TextDecoder.decode("") -> {
                DrinkWaterNewActivity.start(context, TextDecoder.decode(""))
            }
            TextDecoder.decode("") -> {
                FuliTaskManager.INSTANCE.performClick(TextDecoder.decode(""))
            }
        }
    }

    /**
     * 执行去完成
     * @param taskKey 任务名称
     */
    internal fun doTaskDailyDiv(taskKey: String) {
        val viewModel = stepTaskViewModel
        val activityKey = frag_task_router_group?.myActivityKey ?: ""
        viewModel.doDailyDivTask(taskKey, activityKey, { resp ->
            frag_task_router_group?.setActivityKey(resp.activityKey)
            frag_task_router_group?.updateTask(resp.updatedTaskInfo)
            refreshOperateEntry()
            // 弹出奖励窗口
            showAddFragDialog(taskKey, resp.awardPrizeUnits)
        }, {
            loadTaskRouterData(false)
            refreshOperateEntry()
        })
    }

    /**
     * 展示奖励
     */
    private fun showAddFragDialog(taskName: String, rewardList: List<PrizeInfo>) {
        val ctx = context ?: return
        val fromTab = when (taskName) {
            TextDecoder.decode("") -> TextDecoder.decode("")
            TextDecoder.decode("") -> TextDecoder.decode("")
            TextDecoder.decode("") -> TextDecoder.decode("")
            TextDecoder.decode("") -> TextDecoder.decode("")
            TextDecoder.decode("") -> TextDecoder.decode("")
            TextDecoder.decode("") -> TextDecoder.decode("")
            TextDecoder.decode("") -> TextDecoder.decode("")
            TextDecoder.decode("") -> TextDecoder.decode("")
            TextDecoder.decode("") -> TextDecoder.decode("")
            TextDecoder.decode("") -> TextDecoder.decode("")
            else -> TextDecoder.decode("")
        }
        val dialog = PrizeDialog(ctx)
        dialog.setPrizes(rewardList)
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                HomeEventTracker.trackFragTask(fromTab, TextDecoder.decode(""))
            }
            false
        }
        dialog.setPrimaryAction {
            HomeEventTracker.trackFragTask(fromTab, TextDecoder.decode(""))
        }
        dialog.setOnDismissListener {
        }
        dialog.show()
        val kinds = rewardList.joinToString(TextDecoder.decode("")) { it.prizeKind }
        EventReporter5.INSTANCE.reportEventQuint(
            kinds, fromTab,
            TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode("")
        )
    }

    /**
     * 刷新每日任务列表
     */
    private fun loadTaskRouterData(forceRefresh: Boolean) {
        stepTaskViewModel.fetchDailyDivInfo(forceRefresh, { task ->
            val tasks = if (ABTest.INSTANCE.isStepTaskOptInExplosionOrSignIn()) {
                task.items.filter { it.taskKey != TextDecoder.decode("") }
            } else {
                task.items
            }
            frag_task_router_group?.setActivityKey(task.activityKey)
            frag_task_router_group?.setInfo(tasks)
        })
    }

    /**
     * 展示激励视频
     */
    private fun showRewardVideo(ctx: Context, block: () -> Unit) {
        loadRewardVideo(ctx, AdLoader.resolveDavinciId(29), block)
    }

    /**
     * 初始化签到信息
     */
    internal fun initMainFragSign() {
        // 签到
        fl_frag_sign?.onMainFragSignClick = { needDialog: Boolean, _: SignInInfoItem ->
            if (!needDialog) {
                showNoSignResultDialog(fl_frag_sign?.info)
            } else stepTaskViewModel.doSignIn({ signIn: SignInResp ->
                val prizes = signIn.prizes
                val resp = signIn.info
                if (prizes.isNullOrEmpty()) {
                    showNoSignResultDialog(resp)
                } else if (resp != null) {
                    showSignResultDialog(prizes, false, resp)
                }
            }, {})
        }
        // 签到状态更新
        stepTaskViewModel.getSignInInfo().observe(viewLifecycleOwner, Observer<Pair<Boolean, SignInInfoResp?>> {
            setSignInfo(it?.second)
        })
        stepTaskViewModel.getStepTaskInfo().observe(viewLifecycleOwner, Observer<StepTaskInfo> {
            stepTaskInfo = it
            refreshStepAction()
        })
    }

    internal fun refreshStepAction() {
        val info = stepTaskInfo ?: return
        val task = info.findLowestUnawardedTarget()
        if (task == null) {
            stepProgressView?.setStepAction(DefaultMarker.INSTANCE)
        } else if (StepCounter.getInstance().totalStep < task.targetSteps) {
            stepProgressView?.setStepAction(
                PrizeStepAction(
                    info.activityKey,
                    task.taskId,
                    task.targetSteps,
                    task.prize.prizeKind,
                    task.prize.prizeAmount
                )
            )
        } else {
            stepProgressView?.setStepAction(
                RewardDialogData(
                    info.activityKey,
                    task.taskId,
                    task.targetSteps,
                    task.prize.prizeKind,
                    task.prize.prizeAmount,
                    if (task.targetSteps == 0) {
                        getString(R.string.collect_0_step_reward)
                    } else {
                        null
                    },
                    task.isWatchAdTarget
                )
            )
        }
    }

    internal fun refreshSignInfo() {
        stepTaskViewModel.fetchSignInInfo(false, true)
    }

    internal fun showNoSignResultDialog(resp: SignInInfoResp?) {
        if (resp == null) return
        val title = TextDecoder.decode(if (resp.findCurrentItem()?.isSignedIn == true) "" else "")
        val content = if (resp.findCurrentItem()?.isSignedIn == true) {
            getString(R.string.do_task_collect_more_fragment)
        } else {
            getString(R.string.dialog_frag_task_sign_result_days, resp.signedDayIdx)
        }
        val dialog = SignResultDialog.create(
            requireContext(), title, content,
            getString(R.string.do_task_award_frag), getString(R.string.go_home),
            "", TextDecoder.decode(""), resp, TextDecoder.decode("")
        )
        dialog.confirmCallback = {
        }
        dialog.setOnDismissListener {
        }
    }

    internal fun showSignResultDialog(prizes: List<PrizeInfo>, isSigned: Boolean, resp: SignInInfoResp) {
        val builder = StringBuilder()
        builder.append(TextDecoder.decode(""))
        for (info in prizes) {
            builder.append(info.prizeName)
            builder.append(TextDecoder.decode(""))
            builder.append(NumberFormatter.instance.formatDouble(info.prizeAmount))
            builder.append(getString(R.string.frag_unit))
            builder.append(getString(R.string.login_agreement_and))
        }
        var title = builder.toString()
        if (title.contains(getString(R.string.login_agreement_and))) {
            // 去掉末尾的分隔符
            title = title.substring(0, title.length - 1)
        }
        val kinds = prizes.joinToString(TextDecoder.decode("")) { it.prizeKind }
        val content = if (isSigned) {
            getString(R.string.do_task_collect_more_fragment)
        } else {
            getString(R.string.dialog_frag_task_sign_result_days, resp.signedDayIdx)
        }
        val dialog = SignResultDialog.create(
            requireContext(), title, content,
            getString(R.string.do_task_award_frag), getString(R.string.go_home),
            kinds, TextDecoder.decode(""), resp, TextDecoder.decode("")
        )
        dialog.confirmCallback = {
        }
        dialog.setOnDismissListener {
        }
    }

    private fun setSignInfo(resp: SignInInfoResp?) {
        fl_frag_sign?.setCurrentInfo(resp)
    }

    private fun initWishingLamp() {
        funEntryGroup?.getWishingLampEntryView()?.onThrottledClick {
            EventReporter.report(TextDecoder.decode(""), UserSession.INSTANCE.isLoggedIn())
            if (!UserSession.INSTANCE.isLoggedIn()) {
                PageRouter.startLogin(this, TextDecoder.decode(""), false, TextDecoder.decode(""))
            } else {
                PageRouter.openWishLamp(context, TextDecoder.decode(""))
            }
        }
    }

    private fun initStepGameEntry() {
        funEntryGroup?.getStepGameEntryView()?.setOnClickListener {
            PageRouter.openStepGame(context, TextDecoder.decode(""))
        }
    }

    override fun onDestroyView() {
        permissionHelper.dismissDialog()
        rewardDialog?.dismissDialog()
        PopupRouter.INSTANCE.prepareEntrance()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 状态更新
     */
    override fun onPrepareLoad() {
        super.onPrepareLoad()
        HomeEventTracker.trackPageShow()
        loadCoinConfig()
        showHomePopups()
        subscribeCoinEvents()
        loadEntrances()
        EntranceManager.INSTANCE.fetchEntrance(false)
        when (EntranceManager.INSTANCE.currentCode) {
            TextDecoder.decode("") -> {
                checkStepTaskAward(TextDecoder.decode(""))
                EntranceManager.INSTANCE.setCurrentCode("")
            }
            TextDecoder.decode("") -> {
                checkStepTaskAward(TextDecoder.decode(""))
                EntranceManager.INSTANCE.setCurrentCode("")
            }
            else -> {
                refreshStepTask(false)
            }
        }
        refreshOfflineCoin()
        offlineCoinHelper.initCoinTimestamp()
        if (UserSession.INSTANCE.isLoggedIn()) {
            fuliViewModel.loadTasks()
            fuliViewModel.loadSerialCheckInfo()
            if (GuideCoinChecker.Companion(null).getInstance(safeContext()).isGuideAvailable()) {
                dailyCoinViewModel.loadDailyStatus(TextDecoder.decode(""))
            }
        } else {
            GuideCoinChecker.Companion(null).getInstance(safeContext()).grantCoin(false)
        }
        if (UserSession.INSTANCE.isLoggedIn() && StepsGoldChecker.getChecker().isRewardEligible()) {
            dailyCoinViewModel.loadDailyStatus(TextDecoder.decode(""))
        }
        requestGuideCoinStatus()
        funEntryGroup?.initEntries()
        ModuleHub.refreshLottery(false)
        StepsGoldChecker.getChecker().processCheck(true)
        main_coin_store?.onResume()
        refreshSignInfo()
        loadTaskRouterData(false)
        refreshOperateEntry()
        stepProgressView?.bindViews()
        fetchLuckyBag(true)
        EntranceManager.INSTANCE.showEntrance(context)
    }

    private fun refreshOperateEntry() {
        if (!DateUtils.isToday(EntranceManager.INSTANCE.lastOpen)) {
            EntranceManager.INSTANCE.setLastOpen(System.currentTimeMillis())
        }
        stepTaskViewModel.fetchMyPrizes(false, {
            val size = it.prizes.size
            if (size <= 0) return@fetchMyPrizes
            // 每半小时轮换一次
            val index = Math.abs(System.currentTimeMillis() - EntranceManager.INSTANCE.lastOpen) / 1800000 % size
            val hit = it.prizes.firstOrNull { value -> value.prizeName.contains(TextDecoder.decode("")) }
                ?: it.prizes[index.toInt()]
            operateEntryGroup?.setIcon(R.drawable.operate_entry_iv_p_40)
            operateEntryGroup?.setTitle(TextDecoder.decode("") + hit.prizeName)
            operateEntryGroup?.setProgress(hit.progress.current, hit.progress.target.toInt())
            operateEntryGroup?.setOperateVisibility(View.VISIBLE)
        })
    }

    override fun onInvisible() {
        super.onInvisible()
        GuideCoinChecker.Companion(null).getInstance(safeContext()).setSuspended(true)
        main_coin_store?.onPause()
    }

    private fun refreshOfflineCoin() {
        OfflineCoinHelper.fetchCoinInfo { coin: Int ->
            val checker = GuideCoinChecker.Companion(null).getInstance(safeContext())
            checker.setCoins(coin)
            checker.grantCoin(false)
        }
    }

    private fun subscribeCoinEvents() {
        disposables += CoinConfigManager.instance.loadConfigAndInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
            })
    }

    /**
     * 刷新金币配置项。
     */
    private fun loadCoinConfig() {
        if (CoinConfigManager.instance.shouldRefresh() && NetworkUtils.isNetworkConnected(context)) {
            disposables += CoinConfigManager.instance.loadCoinConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _: CoinConfigData ->
                    // 刷新入口
                    funEntryGroup?.initEntries()
                }, {
                })
        }
    }

    private fun initViews() {
        coin_group!!.visibility = View.VISIBLE
        stepProgressView = view_step_count_progress
        coinGroupLayout = coin_group
        funEntryGroup = fun_entry_group2
        operateEntryGroup = operate_entry_group
        hot_fun_entry_group!!.visibility = View.VISIBLE
        bottom_line_layout!!.visibility = View.VISIBLE
        operateEntryGroup?.setOnClickListener { type: String ->
            when (type) {
                TextDecoder.decode("") -> {
                    HomeEventTracker.trackOperateClick(TextDecoder.decode(""), TextDecoder.decode(""))
                    RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_FRAG_TASK, TextDecoder.decode("")))
                }
                TextDecoder.decode("") -> {
                    HomeEventTracker.trackOperateClick(TextDecoder.decode(""), "")
                    HomeEventTracker.trackOperateExpand(TextDecoder.decode(""))
                    ModuleHub.openLotteryActivity(context, TextDecoder.decode(""))
                }
            }
        }
        // 初始化兑换项
        main_coin_store?.onViewCreated()
        main_coin_store?.onItemClick = { _: Int, resp: CoinStoreResp ->
            val fissionId = resp.goodsKey
            fissionId?.let { FissionSourceTracker.record(it, TextDecoder.decode("")) }
            // 没登陆的情况，先去登陆
            if (!UserSession.INSTANCE.isLoggedIn()) {
                PageRouter.navigate(
                    this, TextDecoder.decode(""), false, TextDecoder.decode(""),
                    bundleOf(TextDecoder.decode("") to resp.goodsKey)
                )
            } else {
                resp.goodsKey?.let { id ->
                    if (id != TextDecoder.decode("")) {
                        val intent = Intent(activity, CoinStoreDetailWebActivity::class.java)
                        intent.putExtra(TextDecoder.decode(""), FuliTaskManager.INSTANCE.buildUrl(id, TriStateSetting.INSTANCE.isFeatureEnabled()))
                        startActivity(intent)
                    } else {
                        PageRouter.openUrlWithAction(
                            activity, FuliTaskManager.INSTANCE.buildTrackingUrl(id, TriStateSetting.INSTANCE.isFeatureEnabled()),
                            TextDecoder.decode(""), TextDecoder.decode("")
                        )
                    }
                }
            }
        }
        main_coin_store?.onAfterLogin = { id: String ->
            if (id != TextDecoder.decode("")) {
                val intent = Intent(activity, CoinStoreDetailWebActivity::class.java)
                intent.putExtra(TextDecoder.decode(""), FuliTaskManager.INSTANCE.buildUrl(id, TriStateSetting.INSTANCE.isFeatureEnabled()))
                startActivity(intent)
            }
        }
        coinGroupLayout?.setAnimView(root)
        coinGroupLayout?.observeCoins(this)
        coinGroupLayout?.loginAction = object : CoinGroupLayout.LoginAction {
            override fun onLoginRequired(from: String, params: Bundle?) {
                PageRouter.navigate(this@MainFragment, TextDecoder.decode(""), false, from, params)
            }
        }
        coinGroupLayout?.offlineCoinHelper = offlineCoinHelper
        coinAnimHelper = CoinAnimator(requireContext(), coinGroupLayout?.coinHelper).also {
            it.bind(root, null, null)
        }
        refreshDrinkWater()

        hot_fun_entry_group?.setLaunchGiftRain {
            if (UserSession.INSTANCE.isLoggedIn()) {
                GiftRainStartActivity.start(requireContext(), TextDecoder.decode(""))
            } else {
                PageRouter.startLogin(this, TextDecoder.decode(""), false, TextDecoder.decode(""))
            }
        }

        giftRainFloatEntryView!!.launchGiftRain = {
            HomeEventTracker.trackBubbleClick(TextDecoder.decode(""))
            if (UserSession.INSTANCE.isLoggedIn()) {
                GiftRainStartActivity.start(requireContext(), TextDecoder.decode(""))
            } else {
                PageRouter.startLogin(this, TextDecoder.decode(""), false, TextDecoder.decode(""))
            }
            switchBubble()
        }

        ScrollHelper.instance.attachScrollListener(scroll_view, null)
    }

    private fun switchBubble() {
        if (ABTest.INSTANCE.mainBubbleGuideStyle != TextDecoder.decode("")) return
        val status = BubbleStatusManager.INSTANCE.primaryBubble ?: MainBubbleStatus.RedPocket
        val showedStatus = BubbleStatusManager.INSTANCE.pickPrimaryBubble(status)
        BubbleStatusManager.INSTANCE.setPrimaryBubble(showedStatus)
        setGiftRainBubbleViewByStatus(showedStatus)
    }

    private fun setGiftRainBubbleViewByStatus(status: MainBubbleStatus) {
        when (status) {
            MainBubbleStatus.RedPocket -> showGiftRainFloatEntry(giftRainState)
            MainBubbleStatus.Lottery -> showBubble(
                R.drawable.ic_bubble_lottery, R.string.weekly_report_coin_phone, TextDecoder.decode("")
            ) {
                HomeEventTracker.trackBubbleClick(TextDecoder.decode(""))
                ModuleHub.openLotteryActivity(requireContext(), TextDecoder.decode(""))
                switchBubble()
            }
            MainBubbleStatus.WishLamp -> showBubble(
                R.drawable.ic_bubble_wish_lamp, R.string.main_wishing_lamp_text, TextDecoder.decode("")
            ) {
                HomeEventTracker.trackBubbleClick(TextDecoder.decode(""))
                PageRouter.openWishLamp(requireContext(), TextDecoder.decode(""))
                switchBubble()
            }
            MainBubbleStatus.Answer -> showBubble(
                R.drawable.ic_bubble_answer, R.string.main_answer_text, TextDecoder.decode("")
            ) {
                HomeEventTracker.trackBubbleClick(TextDecoder.decode(""))
                PageRouter.openAnswerPage(context, null, TextDecoder.decode(""))
                switchBubble()
            }
            MainBubbleStatus.Drink -> showBubble(
                R.drawable.ic_bubble_drink, R.string.main_drink_water_text, TextDecoder.decode("")
            ) {
                HomeEventTracker.trackBubbleClick(TextDecoder.decode(""))
                PageRouter.openDrink(context, TextDecoder.decode(""))
                switchBubble()
            }
            MainBubbleStatus.FuliTicket -> showBubble(
                R.drawable.ic_bubble_fuli_ticket, R.string.main_ticket_text, TextDecoder.decode("")
            ) {
                HomeEventTracker.trackBubbleClick(TextDecoder.decode(""))
                PageRouter.openTicketPage(context, null, TextDecoder.decode(""))
                switchBubble()
            }
            MainBubbleStatus.StepGame -> showBubble(
                R.drawable.ic_bubble_step_game, R.string.main_step_game_text, TextDecoder.decode("")
            ) {
                HomeEventTracker.trackBubbleClick(TextDecoder.decode(""))
                PageRouter.openStepGame(context, TextDecoder.decode(""))
                switchBubble()
            }
            else -> {
            }
        }
    }

    private fun showBubble(@DrawableRes iconID: Int, @StringRes contentRes: Int, showEvent: String, listener: () -> Unit) {
        giftRainFloatEntryView!!.visibility = View.GONE
        giftRainBubbleView!!.visibility = View.VISIBLE
        HomeEventTracker.trackBubbleShow(showEvent)
        giftRainBubbleView!!.setBubbleContent(iconID, getString(contentRes), listener)
    }

    private fun showGiftRainFloatEntry(giftRainState: CountdownState?) {
        if (giftRainState == null) {
            giftRainFloatEntryView!!.visibility = View.GONE
            return
        }
        if (giftRainState.isStarted) {
            giftRainFloatEntryView?.setState(GiftRainState.READY)
        } else {
            giftRainFloatEntryView?.setState(GiftRainState.NOT_READY, giftRainState.countdown)
        }

        giftRainFloatEntryView!!.visibility = View.VISIBLE
        giftRainBubbleView!!.visibility = View.GONE

        if (giftRainFloatEntryView?.isVisible == false) {
            RainSettings.INSTANCE.setCount(0)
            HomeEventTracker.trackBubbleShow(TextDecoder.decode(""))
        }
    }

    private fun initListeners() {
        val owner = viewLifecycleOwner
        owner.lifecycle.addObserver(offlineCoinHelper)
        giftRainViewModel.state.observe(viewLifecycleOwner, Observer<DrawStatusInfo> {
            preloadDrawImages(it)
            updateLottery(it.fragments)
            val dayAward = it.freeDraw
            val mergeAward = (it.tasks?.filter { task ->
                task.isShow && task.isEligible && task.extra == false
            }?.sumOf { task -> task.maxNum - task.userCurrentNum } ?: 0)
            coinTotal = dayAward + mergeAward
        })
        funEntryGroup?.getLuckyWheelEntryView()?.setOnClickListener {
            ModuleHub.openLotteryActivity(context, TextDecoder.decode(""))
        }
        funEntryGroup?.getDrinkWaterEntryView()?.setOnClickListener {
            PageRouter.openDrink(context, TextDecoder.decode(""))
        }
        funEntryGroup?.getStepPunchEntryView()?.setOnClickListener {
            WalkPunchActivity.start(context, TextDecoder.decode(""))
        }
        funEntryGroup?.getRankEntryView()?.setOnClickListener {
            RangeActivity.Companion.launch(context, TextDecoder.decode(""))
        }
        hot_fun_entry_group!!.getLuckyWheelEntryView()?.setOnClickListener {
            ModuleHub.openLotteryActivity(context, TextDecoder.decode(""))
        }
        hot_fun_entry_group!!.getAnswerCardView()?.setOnClickListener {
            PageRouter.openAnswerPage(context, null, TextDecoder.decode(""))
        }
        StepCounter.getInstance().addListener(this)
        StepCounter.getInstance().publish()
        val coinViewModel = dailyCoinViewModel
        coinViewModel.goldResult.observe(viewLifecycleOwner, EventObserver<Any> {
        })
        coinViewModel.dailyStatus.observe(viewLifecycleOwner, Observer<Pair<String, DailyCoinStatusResp>> {
            val type = it.first
            val status = it.second
            when (type) {
                TextDecoder.decode("") -> {
                    val checker = StepsGoldChecker.getChecker()
                    checker.setDailyStatus(status)
                    checker.processCheck(true)
                }
                TextDecoder.decode("") -> {
                    val checker = GuideCoinChecker.Companion(null).getInstance(safeContext())
                    checker.setStatusResp(status)
                    checker.grantCoin(false)
                }
                TextDecoder.decode("") -> Unit
            }
        })
        RxUtils.postEvent(RxEventBus.toObservable().ofType(MessageEvent::class.java)
            .subscribe {
                when (it) {
                    MessageEvent.SET_GOAL_FINISH -> {
                        if (context != null) {
                            stepProgressView?.bindViews()
                            PageRouter.refreshWidgets(requireContext())
                        }
                    }
                    MessageEvent.NORMAL_WEB_DESTROY, MessageEvent.COIN_AMOUNT_CHANGE -> {
                        dailyCoinViewModel.loadCoinInfo()
                    }
                    MessageEvent.HUAWEI_FRAGMENT_AMOUNT_CHANGE -> {
                        giftRainViewModel.setActive(true)
                    }
                    MessageEvent.WATER_AMOUNT_CHANGE -> {
                        // 刷新喝水
                        refreshDrinkWater()
                    }
                    MessageEvent.SIGN_IN -> {
                        onSignIn()
                    }
                    MessageEvent.SIGN_OUT -> {
                        onSignOut()
                    }
                    MessageEvent.REFRESH_MAIN_OPERATE -> {
                        // 刷新运营位
                        refreshOperateEntry()
                    }
                    else -> Unit
                }
            }, this)
        disposables += RxBus.getInstance().observe(MessageHolder::class.java).subscribe {
            when (it.event) {
                MessageEvent.SET_ENTRANCES_CONFIG -> {
                    main_coin_store?.loadData()
                }
                else -> Unit
            }
        }
        funEntryGroup?.getSedentaryEntryView()?.setOnClickListener {
            PageRouter.openByKey(context, TextDecoder.decode(""))
        }
        funEntryGroup?.getMorningPunchEntryView()?.setOnClickListener {
            PageRouter.openByKey(context, TextDecoder.decode(""))
        }
        funEntryGroup?.getAnswerEntryView()?.setOnClickListener {
            PageRouter.openAnswerPage(context, null, TextDecoder.decode(""))
        }
        funEntryGroup?.getTicketEntryView()?.setOnClickListener {
            PageRouter.openTicketPage(context, null, TextDecoder.decode(""))
        }
        funEntryGroup?.getSportRecord()?.setOnClickListener {
        }
        rangePlanViewModel.planStatuses.observe(viewLifecycleOwner, Observer<List<RangePlanStatus>> {
            val checker = StepsGoldChecker.getChecker()
            checker.setRangePlanStatus(it.firstOrNull { plan -> plan.isToday() })
            if (UserSession.INSTANCE.isLoggedIn() && StepsGoldChecker.getChecker().isRewardEligible()) {
                dailyCoinViewModel.loadDailyStatus(TextDecoder.decode(""))
            }
        })
        fuliViewModel.taskList.observe(viewLifecycleOwner, Observer<List<FuliTask>> {
            val fuli = GuideCoinChecker.Companion(null).getInstance(safeContext())
            var task: FuliTask? = null
            if (UserSession.INSTANCE.isLoggedIn() && it != null) {
                task = it.firstOrNull { item -> item.state == FuliTask.State.GET_REWARD }
            }
            fuli.setFuliTask(task)
            fuli.grantCoin(false)
            val pending = it?.filter { item -> item.state != FuliTask.State.GET_REWARD } ?: emptyList()
            fuliTaskCount = pending.size
        })
        fuliViewModel.completeResult.observe(viewLifecycleOwner, EventObserver<Any> {
        })
        val lifecycleOwner: LifecycleOwner = this
        entranceViewModel.entranceData.observe(lifecycleOwner, Observer<EntranceData> {
            scratchEntrance = it.scratchInfo
            val coupons = EntranceManager.INSTANCE.entranceData?.hasActivityName() ?: false
            hot_fun_entry_group?.setVisibleFuliTicket(coupons)
        })
        luckyWheelViewModel.settingsLiveData.observe(lifecycleOwner, EventObserver<GiftRainResult> { result ->
            giftRainState = result.config
            val state = result.config
            GiftRainRecorder.saveRound(state.dailyCollectedTimes)
            if (state.isStarted) {
                hot_fun_entry_group?.setGiftRainState(GiftRainState.READY)
            } else {
                hot_fun_entry_group?.setGiftRainState(GiftRainState.NOT_READY, state.countdown)
            }
            hot_fun_entry_group?.let { group ->
                if (!group.getVisibleGiftRain()) {
                    RainSettings.INSTANCE.setCount(0)
                }
                group.setVisibleGiftRain(true)
            }
            ll_gift_rain_entrance?.isVisible = true
            if (ABTest.INSTANCE.mainBubbleGuideStyle == TextDecoder.decode("")) {
                val status = BubbleStatusManager.INSTANCE.primaryBubble
                if (status != null && status != MainBubbleStatus.RedPocket) {
                    setGiftRainBubbleViewByStatus(status)
                } else {
                    BubbleStatusManager.INSTANCE.setPrimaryBubble(MainBubbleStatus.RedPocket)
                    showGiftRainFloatEntry(state)
                }
            } else {
                showGiftRainFloatEntry(state)
            }
            if (result.isEnabled) {
                HomeEventTracker.trackGiftRainLaunch(state.countdown, result.label, DailyCounter.INSTANCE.countC)
                if (state.isStarted) {
                    GiftRainActivity.start(safeContext(), result.label)
                } else {
                    showToast(R.string.gift_rain_banner_not_start)
                }
            }
        })
        stepProgressView?.getStepActionLayout()?.onThrottledClick {
            refreshStepTask(true)
        }
        CoinConfigManager.instance.addCoinListener(coinListener)
        v_strategy_msg?.isVisible = EntranceManager.INSTANCE.isEnabled()
        tv_strategy?.onThrottledClick {
            HomeEventTracker.trackStrategyClick()
            MainStrategyActivity.start(requireContext(), "")
            if (EntranceManager.INSTANCE.isEnabled()) {
                EntranceManager.INSTANCE.setEnabled(false)
                v_strategy_msg?.isVisible = false
            }
        }
    }

    private fun preloadDrawImages(status: DrawStatusInfo?) {
        if (status == null) return
        val linkList = ArrayList<String>()
        status.siteMaps?.forEach { val url = it.image; if (!url.isNullOrEmpty()) linkList.add(url) }
        status.fragments?.forEach { val url = it.image; if (!url.isNullOrEmpty()) linkList.add(url) }
        status.claimUsers?.forEach { val url = it.prizeImage; if (!url.isNullOrEmpty()) linkList.add(url) }
        ModuleHub.preloadImages(linkList.distinct())
    }

    private fun onSignIn() {
        giftRainViewModel.setActive(true)
        syncServerTime()
        main_coin_store?.loadData()
    }

    private fun onSignOut() {
        giftRainViewModel.setActive(true)
        setLuckyWheelProgress(0, 10)
        FeedBackHelper.instance.resetFeedBackState()
        main_coin_store?.loadData()
    }

    private fun refreshDrinkWater() {
        val total = HealthHelper.getDisplayLimit(TextDecoder.decode(""))
        val finish = HealthHelper.getDisplayCount(TextDecoder.decode(""))
        funEntryGroup?.setDrinkWaterProgress(finish, total)
        HappySportWidgetManager.getInstance().setMode(requireContext(), DrinkWaterPrefs.instance.getTodayCount())
    }

    private fun initServerTime() {
        if (!UserSession.INSTANCE.isLoggedIn()) return
        syncServerTime()
    }

    private fun updateLottery(data: List<LotteryFragment>?) {
        applyLotteryItems(data)
    }

    private fun applyLotteryItems(data: List<LotteryFragment>?) {
        data ?: return
        var coins = 0f
        for (item in data) {
            coins += item.userGetNum
            if (TextDecoder.decode("") == item.awardType) {
                applyAllLottery(item)
            } else if (TextDecoder.decode("") == item.awardType) {
                applySingleLottery(item)
            }
        }
        LotteryStore.INSTANCE.setTotalCoin(coins)
        RxEventBus.post(MessageEvent.HUAWEI_FRAGMENT_AMOUNT_CHANGE_AFTER)
    }

    private fun requestGuideCoinStatus() {
        dailyCoinViewModel.loadDailyStatus(TextDecoder.decode(""))
    }

    private fun syncServerTime() {
        if (!UserSession.INSTANCE.isLoggedIn()) return
        disposables += ServerTimeSource.instance.currentTime.subscribe({
        }, {
        })
    }

    private fun observeWeeklyReport() {
        weeklyReportViewModel.reportDetail.observe(this, Observer<WeeklyReportDetail> {
            if (it != null) {
                weeklyReportDialog?.bindReport(it)
            }
        })
    }

    private fun loadEntrances() {
        if (entranceViewModel.entranceData.value == null) {
            entranceViewModel.loadEntrance()
        }
        luckyWheelViewModel.loadSettings(false, TextDecoder.decode(""))
    }

    private fun applyAllLottery(item: LotteryFragment) {
        LotteryStore.INSTANCE.setAllCoin(item.userGetNum)
        LotteryStore.INSTANCE.setAllCount(item.minClaimNum)
        setLuckyWheelCoinProgress(item.userGetNum, item.minClaimNum)
    }

    private fun applySingleLottery(item: LotteryFragment) {
        LotteryStore.INSTANCE.setSingleCoin(item.userGetNum)
        LotteryStore.INSTANCE.setSingleCount(item.minClaimNum)
    }

    private fun setLuckyWheelProgress(total: Int, finish: Int) {
        funEntryGroup?.setLuckyWheelProgress(total, finish)
        hot_fun_entry_group?.setLuckyWheelProgress(total, finish)
    }

    private fun setLuckyWheelCoinProgress(total: Float, finish: Int) {
        funEntryGroup?.setLuckyWheelProgress(total, finish)
        hot_fun_entry_group?.setLuckyWheelProgress(total, finish)
    }

    override fun onDestroy() {
        main_coin_store?.reset()
        CoinConfigManager.instance.removeCoinListener(coinListener)
        coinAnimHelper?.release()
        ScrollHelper.instance.clearCache()
        super.onDestroy()
        disposables.clear()
        StepCounter.getInstance().removeListener(this)
        RxEventBus.unsubscribe(this)
    }

    override fun onStepProgress(
        stepCount: Int, calories: Float, distance: Float, activeTime: Long, planSteps: Int,
        extra: Int
    ) {
        postToMain {
            // 每多走一千步刷新一次步数任务
            if (stepCount / 1000 - lastStepCount / 1000 >= 1) {
                refreshStepTask(false)
            }
            lastStepCount = stepCount
            stepProgressView?.showStepGoal(stepCount, planSteps, !isFirstStepUpdate)
            isFirstStepUpdate = false
        }
    }

    override fun onAchievementUnlocked(restartStep: Int, nonWalkStep: Float, walkStep: Float, scene: String, walkStepAchievementState: AchievementLevel?, nonWalkStepAchievementState: AchievementLevel?) {}

    override fun onRecordSaved(date: String, step: Int, version: Long, reason: Int) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val type = data.getStringExtra(TextDecoder.decode("")) ?: return
            data.getBundleExtra(TextDecoder.decode(""))
            when (type) {
                TextDecoder.decode("") -> {
                    GiftRainStartActivity.start(requireContext(), TextDecoder.decode(""))
                }
                TextDecoder.decode("") -> {
                    PageRouter.openAnswerPage(requireContext(), null, TextDecoder.decode(""))
                }
                TextDecoder.decode("") -> {
                    PageRouter.openWishLamp(context, TextDecoder.decode(""))
                }
                TextDecoder.decode("") -> {
                    WeeklyReportActivity.start(requireContext(), TextDecoder.decode(""))
                }
                TextDecoder.decode("") -> {
                    GiftRainStartActivity.start(requireContext(), TextDecoder.decode(""))
                }
                TextDecoder.decode("") -> {
                    WalkPunchActivity.start(requireContext(), TextDecoder.decode(""))
                }
                TextDecoder.decode("") -> {
                    PageRouter.openStepGame(context, TextDecoder.decode(""))
                }
                TextDecoder.decode("") -> {
                    WalkPunchActivity.start(requireContext(), TextDecoder.decode(""))
                }
            }
        }
        coinGroupLayout?.handleActivityResult(requestCode, resultCode, data)
        main_coin_store?.onActivityResult(requestCode, resultCode, data)
    }

    private fun showHomePopups() {
        if (!EntranceManager.INSTANCE.isDisplayEnabled()) return
        if (UserSession.INSTANCE.isLoggedIn()) {
            if (PopupRouter.INSTANCE.canShowEntrance(requireContext())) return
            if (!CoinConfigManager.instance.isBonusShown() && !EntranceManager.INSTANCE.settingFlag) {
                dailyCoinViewModel.loadGold()
                return
            }
        }
        if (!ABTest.INSTANCE.isFragNewUserStyleNotLuckyBag && !DateUtils.isToday(MmkvStorage.getDefault().getLong(TextDecoder.decode(""), 0L))
            && !DateUtils.isToday(MmkvStorage.getDefault().getLong(TextDecoder.decode(""), 0L))
        ) {
            showNewUserLuckyBagDialog()
            return
        }
        if (WeeklyReportTexts.instance.shouldShowReport()) {
            showWeeklyReportDialog()
            return
        }
        ReportNotifier.get().check()
        if (ReportNotifier.get().hasPending()) {
            if (!showStepReportDialog()) {
                requestPermissionsOrGuide()
            }
            return
        }
        requestPermissionsOrGuide()
    }

    private fun requestPermissionsOrGuide() {
        if (BgPermissionGuideDialog.Companion(null).shouldShow()) {
            BgPermissionGuideDialog.Companion(null).show(requireContext())
            return
        }
        PermissionRequester.with(requireActivity()).permissions(
            TextDecoder.decode(""),
            TextDecoder.decode(""),
            TextDecoder.decode(""),
            TextDecoder.decode("")
        ).start()
    }

    private fun showStepReportDialog(): Boolean {
        val context = this.context ?: return false
        if (stepTaskDialog == null) {
            stepTaskDialog = ReportHintDialog(context, R.style.CustomDialog)
        }
        val dialog = stepTaskDialog!!
        if (dialog.isShowing) return false
        val date = ReportNotifier.get().reportDate
        val record = StepRecordStore.find(date) ?: return false
        if (record.getTotalStep() <= 0) {
            return false
        }
        if (TextUtils.isEmpty(date)) {
            return false
        }
        stepTaskDialog?.bindReport(date, record)
        stepTaskDialog?.setReportListener(
            View.OnClickListener { getContext()?.let { RecordActivity.Companion(null).start(it) } }
        )
        stepTaskDialog?.show()
        MmkvStorage.getDefault().putBoolean(ReportKeys.shownKey(date), true)
        return true
    }

    /**
     * 周报弹框的入口
     */
    private fun showWeeklyReportDialog() {
        val context = this.context ?: return
        if (weeklyReportDialog == null) {
            weeklyReportDialog = WeeklyReportEntranceDialog(context).also {
                it.loggedInAction = { WeeklyReportActivity.start(getContext(), TextDecoder.decode("")) }
                it.notLoggedInAction = {
                    PageRouter.startLogin(this, TextDecoder.decode(""), false, TextDecoder.decode(""))
                }
            }
        }
        val dialog = weeklyReportDialog!!
        if (dialog.isShowing) return
        weeklyReportDialog?.let {
            if (UserSession.INSTANCE.isLoggedIn()) {
                weeklyReportViewModel.loadReport()
            } else {
                it.bindNotLoggedIn()
            }
        }
    }

    /**
     * 刷新顶部信息
     */
    internal fun refreshStepTask(force: Boolean) {
        val action = stepProgressView?.getStepActionLayout()?.tag as? StepAction
        if (DefaultMarker.INSTANCE == action) {
            return
        }
        stepTaskViewModel.fetchStepTaskInfo(force)
    }

    /**
     * 步数打卡领取奖励
     */
    internal fun awardStepTask(coin: Int, reason: String, onAwardSuccess: ((AwardStepTaskResp) -> Unit)?, onAwardFailure: ((Throwable) -> Unit)?) {
        stepTaskViewModel.claimStepAward(coin, reason, {
            if (it.hasMatchingPrizeUnit()) {
                dailyCoinViewModel.loadCoinInfo()
            }
            onAwardSuccess?.invoke(it)
        }, {
            onAwardFailure?.invoke(it)
            showToast(R.string.reward_fail)
        })
    }

    internal fun doubleStepTask(coinReward: Int, reason: String, onAwardSuccess: ((AwardStepTaskResp) -> Unit)? = null, onAwardFailure: ((Throwable) -> Unit)? = null) {
        if (!NetworkUtils.isNetworkConnected(requireContext())) {
            CustomToast.makeText(requireContext(), R.string.network_error, 0).show()
            return
        }
        stepTaskViewModel.claimStepReward(coinReward, reason, {
            onAwardSuccess?.invoke(it)
        }, {
            onAwardFailure?.invoke(it)
        })
    }

    /**
     * 调用激励视频
     */
    internal fun watchRewardVideo(context: Context, callback: () -> Unit) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            showToastText(getString(R.string.network_error2))
            return
        }
        loadRewardVideo(context, AdLoader.resolveDavinciId(29), callback)
    }

    private fun loadRewardVideo(context: Context, positionCode: Int, callback: () -> Unit) {
        // 检查一下网络状态
        if (!NetworkUtils.isNetworkConnected(context)) {
            showToastText(getString(R.string.network_error2))
            return
        }
        AdLoader.loadIncentive(context, positionCode,
            object : AdLoader.LoadFlowListener {
                override fun onLoadStart() = showAdLoading()
                override fun onLoadSuccess() = hideAdLoading()
                override fun onLoadFailed() = hideAdLoading()
                override fun onLoadEnd() {
                    this@MainFragment.showToastText(getString(R.string.ad_load_failed))
                }
            },
            object : AdLoader.IncentiveListener {
                private var received = false
                override fun onRewarded() {
                    received = true
                }

                override fun onClose() {
                    if (received) {
                        callback()
                        received = false
                    } else if (AdLoader.isMaterialLoaded(positionCode)) {
                        this@MainFragment.showToastText(getString(R.string.watch_video_ad_reward_failed_6s))
                    } else {
                        this@MainFragment.showToastText(getString(R.string.reward_task_coin_failed))
                    }
                }

                override fun onShow() = Unit

                override fun onClick() = Unit

                override fun onDismissed() = Unit

            }
        )
    }

    private fun showAdLoading() {
        ad_loading_view?.showLoading()
    }

    internal fun hideAdLoading() {
        ad_loading_view?.hideLoading()
    }

    internal fun showStepRewardDialog(from: String, stepCoin: Int, title: String, coin: Int, rewardType: Int, hint: String) {
        rewardDialog?.dismissDialog()
        val loadingPosition = AdLoader.resolveDavinciId(28)
        val videoPosition = AdLoader.resolveDavinciId(29)
        rewardDialog = StepTaskRewardDialogHelper(requireContext(), loadingPosition, videoPosition, 0).also {
            it.setCallback(object : RewardDialogHelper.Callback {
                override fun onDoubleClick() {
                    showRewardVideo(requireContext()) {
                        doubleStepTask(stepCoin, from, { showDoubleSuccessToast(stepCoin) })
                    }
                }
            })
        }
        val params = bundleOf(
            TextDecoder.decode("") to title,
            TextDecoder.decode("") to coin,
            TextDecoder.decode("") to rewardType,
            TextDecoder.decode("") to hint
        )
        rewardDialog?.showDialog(params)
        StepTaskReporter.reportDialogShow(title, TextDecoder.decode(""), rewardType, hint)
    }

    internal fun showStepTaskPrizesDialog(from: String, prizes: List<PrizeInfo>, tasks: List<MyPrize>?, hint: String) {
        val totalCoins = prizes.map { it.prizeAmount.toInt() }.sum()
        val dialog = PrizeDialog(requireContext())
        dialog.setPrizes(prizes)
        if (prizes.isNotEmpty()) {
            val first = prizes[0]
            tasks?.firstOrNull { it.prizeKind == first.prizeKind }?.let {
                dialog.setSubtitle(
                    TextDecoder.decode("") + (it.progress.target - it.progress.current).toInt() +
                        TextDecoder.decode("") + it.prizeName
                )
            }
        }
        dialog.setActionText(TextDecoder.decode(""))
        dialog.setPrimaryAction {
            StepTaskReporter.reportDialogClick(from, TextDecoder.decode(""), totalCoins, hint)
        }
        dialog.setSecondaryText(TextDecoder.decode(""))
        dialog.setSecondaryAction {
            StepTaskReporter.reportDialogClick(from, TextDecoder.decode(""), totalCoins, hint)
        }
        dialog.show()
        StepTaskReporter.reportDialogShow(from, TextDecoder.decode(""), totalCoins, hint)
    }

    private fun showDoubleSuccessToast(coin: Int) {
        val context = safeContext()
        val title = getString(R.string.double_success)
        val desc = getString(R.string.dw_add_coin, coin)
        (CoinToast.Companion).showToast(context, title, desc, 1)
    }

    /**
     * 拉取幸运盲盒信息
     */
    private fun fetchLuckyBag(force: Boolean = false, callback: ((Int) -> Unit)? = null) {
        if (ABTest.INSTANCE.isFragNewUserStyleNotLuckyBag) {
            return
        }
        disposables += LuckyBagRepository.instance.loadLuckyBagStatus(!force)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback?.invoke(it.status)
            }, {
            })
    }

    private fun showStartLuckyBagDialog() {
        val dialog = StartLuckyBagDialog(requireContext())
        dialog.callback = {
            dialog.dismiss()
            fetchLuckyBag(true)
            LuckyBagActivity.startActivity(context)
        }
        dialog.show()
    }

    private fun showOpenLuckyBagTipDialog() {
        val dialog = LuckyBagTipDialog(requireContext())
        dialog.setTitle(getString(R.string.open_lucky_bag_tip_dialog_title))
        dialog.setButtonText(getString(R.string.open_lucky_bag_tip_dialog_action))
        dialog.onAction = {
            AnalyticsEvents.sendKey(TextDecoder.decode(""))
            LuckyBagActivity.startActivity(context)
        }
        dialog.setShowHand(true)
        dialog.show()
    }

    private fun showNewUserLuckyBagDialog() {
        fetchLuckyBag {
            when (it) {
                0 -> {
                    showStartLuckyBagDialog()
                    AnalyticsEvents.sendKey(TextDecoder.decode(""))
                    MmkvStorage.getDefault().putLong(TextDecoder.decode(""), System.currentTimeMillis())
                }
                2 -> {
                    showOpenLuckyBagTipDialog()
                    AnalyticsEvents.sendKey(TextDecoder.decode(""))
                    MmkvStorage.getDefault().putLong(TextDecoder.decode(""), System.currentTimeMillis())
                }
            }
        }
    }

    internal fun startLuckyBagAnim(luckyBtn: View?, menu: View?) {
        stopLuckyBagAnim()
        if (luckyBtn == null) return
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            luckyBtn,
            PropertyValuesHolder.ofFloat(
                View.SCALE_X,
                1F, 0.80F, 1F,
                1F, 1F, 1F, 1F,
                1F, 1F, 1F, 1F,
                1F
            ), PropertyValuesHolder.ofFloat(
                View.SCALE_Y,
                1F, 0.80F, 1F,
                1F, 1F, 1F, 1F,
                1F, 1F, 1F, 1F,
                1F
            ),
            PropertyValuesHolder.ofFloat(
                View.ROTATION,
                0F, 0F, 0F, 0F,
                0F, -12F, 12F, 0F,
                0F, 0F, 0F, 0F,
                0F, 0F, 0F, 0F,
                0F, 0F, 0F, 0F,
                0F, 0F, 0F, 0F
            )
        )
        animator.repeatCount = ValueAnimator.INFINITE
        animator.startDelay = 500
        animator.duration = 3000
        animator.start()
        animators.add(animator)
        luckyBagAnimators.add(animator)
        menu?.let {
            it.visibility = View.VISIBLE
            it.pivotY = dpToPx(18F)
            val animator1 = ObjectAnimator.ofPropertyValuesHolder(
                it,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1F, 0.70F, 1F),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1F, 0.70F, 1F),
                PropertyValuesHolder.ofFloat(View.ROTATION, 0F, 0F, 0F, -25F, -5F, 15F, 0F)
            )
            animator1.repeatCount = ValueAnimator.INFINITE
            animator1.startDelay = 500
            animator1.duration = 12 * 125L
            animator1.start()
            animators.add(animator1)
            luckyBagAnimators.add(animator1)
        }
    }

    private fun stopLuckyBagAnim() {
        luckyBagAnimators.forEach { it.cancel() }
        luckyBagAnimators.clear()
        text_lucky_bag_msg?.isVisible = false
    }

    /**
     * 展示领奖弹框
     */
    private fun checkStepTaskAward(fromTab: String) {
        val info = stepTaskInfo
        if (info != null && info.isAllAwarded) {
            return
        }
        disposables += RewardRepository.fetchStepTaskInfo(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                stepTaskViewModel.setStepTaskInfo(result)
                doAwardStepTaskWithInfo(result, fromTab)
            }, {
            })
    }

    private fun doAwardStepTaskWithInfo(info: StepTaskInfo, fromTab: String) {
        val task = info.findLowestUnawardedTarget() ?: return
        if (StepCounter.getInstance().totalStep >= task.targetSteps) {
            val hint = TextDecoder.decode("") + task.targetSteps
            val awardAction = {
                awardStepTask(task.taskId, info.activityKey, null, null)
            }
            if (task.isWatchAdTarget) {
                val dialog = AwardStepTaskTipDialog(requireContext())
                dialog.setImageRes(if (task.matchesPrizeKind()) R.drawable.lucky_reward_pop_coins else R.drawable.lucky_reward_pop_fragment)
                val contentMsg = if (task.matchesPrizeKind()) {
                    "${task.prize.prizeAmount}${TextDecoder.decode("")}"
                } else {
                    "${TextDecoder.decode("")}${task.prize.prizeAmount}${TextDecoder.decode("")}"
                }
                dialog.setTitle(contentMsg)
                dialog.setActionCallback {
                    dialog.dismiss()
                    awardAction()
                }
                dialog.setDismissCallback {}
                dialog.setSecondaryCallback {}
                dialog.setOnKeyListener { _, keyCode, _ -> // 返回true消耗掉，弹框不消失
                    keyCode == KeyEvent.KEYCODE_BACK
                }
                dialog.show()
                StepTaskReporter.reportRewardShow(
                    fromTab, hint,
                    task.prize.prizeAmount,
                    task.prize.prizeKind
                )
            } else {
                awardAction()
            }
        }
    }

    /**
     * 看视频领取步数奖励的提示框，确认后领取
     */
    internal fun showSignInDialog(activity: Activity, onConfirm: () -> Unit) {
        val dialog = AwardStepTaskTipDialog(activity)
        dialog.setActionCallback {
            dialog.dismiss()
            onConfirm()
        }
        dialog.show()
    }
}
