package com.norbefen.money.cn.walkpunch.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.telemetry.AchievementLevel
import app.telemetry.AdMaterialManager
import app.telemetry.AppConfig3
import app.telemetry.CheckinHelper
import app.telemetry.CommonLoadingDialog
import io.reactivex.disposables.CompositeDisposable
import app.telemetry.ContextHelper
import app.telemetry.CoinManager
import app.telemetry.CustomToast
import app.telemetry.DailyShowTracker
import app.telemetry.DateUtils2
import app.telemetry.DateUtils3
import app.telemetry.DeviceInfo4
import app.telemetry.DisposableUtils
import app.telemetry.PunchEventReporter
import app.telemetry.FragTaskCommonDialog
import app.telemetry.FragTaskRepository
import app.telemetry.GoalTargetDialog
import app.telemetry.IoScheduler
import app.telemetry.Labeled
import app.telemetry.MainScheduler
import app.telemetry.PunchFinishDialogHelper
import app.telemetry.PunchView
import app.telemetry.RxEventBus
import app.telemetry.StepCounter
import app.telemetry.StepEventListener
import app.telemetry.StringDecryptor
import app.telemetry.ThreadHelper
import app.telemetry.TaskCenterCache
import app.telemetry.ToastHelper
import app.telemetry.UiHelper
import app.telemetry.UserSession
import app.telemetry.WalkPunchRepository
import app.telemetry.loadCircleImage
import com.daltedex.business.bbase
import com.gyf.immersionbar.ImmersionBar
import com.eldedor.android.mediation.api.IEmbeddedMaterial
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.CoinHelper
import com.norbefen.money.cn.coin.bean.GoldRespData
import com.norbefen.money.cn.common.base.BaseFragment
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivItem
import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo
import com.norbefen.money.cn.fragtask.db.FragTaskDB
import com.norbefen.money.cn.network.ApiException
import com.norbefen.money.cn.recording.ui.widget.BebasTextView
import com.norbefen.money.cn.utils.ABTest
import com.norbefen.money.cn.walkpunch.bean.PunchBroadcastResp
import com.norbefen.money.cn.walkpunch.bean.PunchRecord
import com.norbefen.money.cn.walkpunch.bean.PunchResp
import com.norbefen.money.cn.walkpunch.bean.WalkPlanStatus
import com.norbefen.money.cn.walkpunch.widget.CustomCircleProgressBar
import com.norbefen.money.cn.walkpunch.widget.StepCheckInCoinLayout
import com.norbefen.money.cn.walkpunch.widget.StepCheckInLayout

/**
 * 打卡页
 */
@Labeled("PunchPage")
class PunchFragment : BaseFragment(), StepEventListener {

    // 今日是否已打卡
    private var checkedIn = false

    // 累计打卡天数
    private var totalDays = 0

    private var startDate = ""
    private var punchRecords: List<PunchRecord>? = null

    private var targetDialog: GoalTargetDialog? = null // 设置目标弹框
    private var stepTarget = 0
    private var rewardDialog: PunchFinishDialogHelper? = null
    private var planId: String? = null
    private var pageId: String? = null

    private var progressDialog: FragTaskCommonDialog? = null //奖励弹框
    private var selectedTask: GetTaskDailyDivItem? = null
    private var requesting = false

    private var loadingDialog: CommonLoadingDialog? = null

    private val compositeDisposable = CompositeDisposable()
    private val broadcastList = mutableListOf<PunchBroadcastResp>()
    private val adapter = PunchAdapter(broadcastList)

    private var listener: PunchView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PunchView) {
            listener = context
        }
    }

    override fun onDetach() {
        targetDialog?.dismiss()
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_punch, container, false)
    }

    private val goldHelper: CoinHelper by lazy {
        CoinHelper(requireContext())
    }

    // 打卡记录的总步数
    private val stepTotal: Int by lazy {
        var total = 0
        if ((punchRecords?.size ?: 0) > 0) {
            punchRecords?.forEach { record ->
                total += record.steps
            }
        }
        total
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val config = ImmersionBar.with(this)
        config.statusBarColorInt(Color.parseColor(StringDecryptor.decrypt("")))
        config.fitsSystemWindows(true)
        config.autoStatusBarDarkModeEnable(true)
        config.init()

        bindScheduleViews()

        view.findViewById<ImageView>(R.id.img_btn_back)!!.setOnClickListener(FinishClickListener(this))
        view.findViewById<ImageView>(R.id.img_btn_target)!!.setOnClickListener(ResetClickListener(this))
        val imgBtnMedal = view.findViewById<ImageView>(R.id.img_btn_medal)
        imgBtnMedal?.isVisible = ABTest.INSTANCE.isMedalEntryAddEnabled()
        view.findViewById<ImageView>(R.id.img_btn_medal)?.setOnClickListener(MedalHallClickListener(this))

        planId = arguments?.getString(StringDecryptor.decrypt(""))
        val isNewPlan = arguments?.getBoolean(StringDecryptor.decrypt("")) ?: false

        if (isNewPlan && !CheckinHelper.instance.isRewardClaimed(planId)) {
            CustomToast(requireContext(), getString(R.string.new_walk_punch_plan_created), Toast.LENGTH_SHORT, null).show()
            CheckinHelper.instance.markRewardClaimed(planId)
        }

        val textTips = view.findViewById<TextView>(R.id.text_punch_tip)
        textTips.text = if (arguments != null && arguments!!.getBoolean(StringDecryptor.decrypt(""))) {
            getString(R.string.start_punch_plan_tip)
        } else {
            resources.getStringArray(R.array.punch_tips).random()
        }

        val currentStep = StepCounter.getInstance().totalStep
        val textCurrentStep = view.findViewById<BebasTextView>(R.id.text_current_step)
        textCurrentStep.text = currentStep.toString()

        val currentDay = arguments?.getInt(StringDecryptor.decrypt(""), 1) ?: 1
        val textCurrentDay = view.findViewById<BebasTextView>(R.id.text_current_day)
        textCurrentDay.text = currentDay.toString()

        totalDays = arguments?.getInt(StringDecryptor.decrypt(""), 0) ?: 0
        val textTotalDay = view.findViewById<TextView>(R.id.text_total_day)
        textTotalDay.text = totalDays.toString()

        // 目标数
        stepTarget = arguments?.getInt(StringDecryptor.decrypt(""), 6000) ?: 6000

        val textPunchDesc = view.findViewById<TextView>(R.id.text_punch_desc)
        startDate = arguments?.getString(StringDecryptor.decrypt("")) ?: ""
        punchRecords = arguments?.getParcelableArrayList(StringDecryptor.decrypt(""))
        checkedIn = arguments?.getBoolean(StringDecryptor.decrypt("")) ?: false

        if (checkedIn) {
            textPunchDesc.text = buildFinishText()
        } else {
            textPunchDesc.text = if (currentStep >= stepTarget) {
                buildFinishText()
            } else {
                buildUnfinishedTargetText(currentStep, stepTarget)
            }
        }

        view.findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.punch_title_target, stepTarget)

        showPlanProgress(currentStep, stepTarget)

        refreshPunchView()

        val punchListView = view.findViewById<RecyclerView>(R.id.punch_list_view)
        punchListView.isNestedScrollingEnabled = false
        punchListView.adapter = adapter

        DisposableUtils.add(
            compositeDisposable,
            WalkPunchRepository.INSTANCE.getPunchBroadcast()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.main())
                .subscribe({
                    broadcastList.clear()
                    broadcastList.addAll(it)
                    adapter.notifyDataSetChanged()
                }, PrintErrorConsumer)
        )

        val currentTaskId = arguments?.getString(StringDecryptor.decrypt(""))
        PunchEventReporter.INSTANCE.reportEventWithCounts(
            getPunchLabel(),
            getDayLabel(),
            totalDays,
            stepTarget,
            currentTaskId
        )

        requireActivity().onBackPressedDispatcher.addCallback(this) {
            PunchEventReporter.INSTANCE.reportEventWithTwoValues(getPunchLabel(), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            activity?.finish()
        }

        view.findViewById<StepCheckInLayout>(R.id.scl_checkin)?.setCheckList(startDate, punchRecords, stepTarget) { supplement, date, day ->
            listener?.showPunchResult(supplement, date, day, false)
        }
        view.findViewById<StepCheckInCoinLayout>(R.id.scl_checkin_coin)?.setCheckList(startDate, punchRecords?.toMutableList(), stepTarget) { supplement, date, day ->
            listener?.showPunchResult(supplement, date, day, false)
        }

        setupScrollAlpha()

        StepCounter.getInstance().addListener(this)

        loadAd()

        AdMaterialManager.bindNagaImage(
            view.findViewById<ImageView>(R.id.iv_gift_img),
            view.findViewById<ImageView>(R.id.iv_gift_img),
            AdMaterialManager.resolveDavinciId(11), StringDecryptor.decrypt("")
        )
    }

    /** 初始化计划日程区域的文案和样式 */
    private fun bindScheduleViews() {
        val scheduleTextView = view?.findViewById<TextView>(R.id.text_planning_schedule)
        scheduleTextView?.let { tv ->
            val content = SpannableStringBuilder()
            content.append(this@PunchFragment.getString(R.string.planning_schedule_2))

            val start = content.length
            content.append(2888.toString())
            content.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecryptor.decrypt(""))),
                start,
                content.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            content.append(this@PunchFragment.getString(R.string.coin_text))

            tv.text = SpannedString(content)
        }
        view?.findViewById<TextView>(R.id.text_planning_schedule)?.textSize = 14f
        view?.findViewById<TextView>(R.id.text_today_cur)?.textSize = 14f
        view?.findViewById<TextView>(R.id.tv_plan_schedule_progress)?.isVisible = false
        view?.findViewById<LinearLayout>(R.id.title_punch_card)?.let { title ->
            val layoutParams = title.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = DeviceInfo4.dpToPx(ContextHelper.resolveContext(this@PunchFragment), 24f)
            title.layoutParams = layoutParams
        }
        view?.findViewById<StepCheckInLayout>(R.id.scl_checkin)?.isVisible = false
        view?.findViewById<StepCheckInCoinLayout>(R.id.scl_checkin_coin)?.isVisible = true
    }

    /** 加载打卡页广告 */
    private fun loadAd() {
        val adId = AdMaterialManager.resolveDavinciId(35)
        val adRequestId = AdMaterialManager.generateRequestId()

        val adHeight = UiHelper.getScreenWidth(this@PunchFragment) - UiHelper.dpToPx(this@PunchFragment, 32f)
        bbase.cbk().prepareMaterial(adId, adHeight.toFloat())
        bbase.cbl().recordRequest(adId)

        AdMaterialManager.loadEmbeddedMaterial(
            adId,
            adRequestId,
            object : AdMaterialManager.EmbeddedMaterialCallback {
                override fun onEmbeddedLoaded(material: IEmbeddedMaterial) {
                    view?.findViewById<CardView?>(R.id.ad_view)?.let { container ->
                        container.visibility = View.VISIBLE
                        AdMaterialManager.showAd300x250NewStyle(container, material)
                        material.setOnMaterialClickListener {
                            bbase.cbl().recordClicked(adId, adRequestId, null)
                            loadAd()
                        }
                        bbase.cbl().recordShown(adId, adRequestId, null)
                    }
                }
            },
            object : AdMaterialManager.LoadFailCallback {
                override fun onComplete() {
                    view?.findViewById<CardView?>(R.id.ad_view)?.visibility = View.GONE
                }
            }
        )
    }

    /** 显示计划进度文案 */
    private fun showPlanProgress(stepTotal: Int, stepTarget: Int) {
        try {
            val content =
                getString(R.string.planning_schedule_progress, stepTotal, stepTarget)
            val textSpan = SpannableString(content)

            val start = textSpan.indexOf(stepTotal.toString())
            val end = start + stepTotal.toString().length
            textSpan.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecryptor.decrypt(""))),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            view?.findViewById<TextView>(R.id.tv_plan_schedule_progress)?.let {
                it.text = textSpan
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun setupScrollAlpha() {
        view?.findViewById<RelativeLayout>(R.id.title_bar)?.background?.alpha = 0
        val scrollView = view?.findViewById<NestedScrollView>(R.id.scroll_view)
        scrollView?.viewTreeObserver?.addOnScrollChangedListener {
            val sY = view?.findViewById<NestedScrollView>(R.id.scroll_view)?.scrollY ?: 0
            if (sY in 0..255) {
                view?.findViewById<RelativeLayout>(R.id.title_bar)?.background?.alpha = sY
            }
            if (sY <= 0) {
                view?.findViewById<RelativeLayout>(R.id.title_bar)?.background?.alpha = 0
            }
        }
    }

    private fun getPunchLabel(): String {
        return if (checkedIn) StringDecryptor.decrypt("") else StringDecryptor.decrypt("")
    }

    private fun getDayLabel(): String {
        val currentDay = arguments?.getInt(StringDecryptor.decrypt(""), 1) ?: 1
        return StringDecryptor.decrypt("") + currentDay
    }

    override fun onDestroy() {
        StepCounter.getInstance().removeListener(this)
        progressDialog?.dismiss()
        super.onDestroy()
        compositeDisposable.clear()
    }

    fun showAds() {
        val davinciId =
            AdMaterialManager.resolveDavinciId(6)
        AdMaterialManager.preloadMaterials(*intArrayOf(davinciId))
    }

    private fun doTaskResult(prizes: List<PrizeInfo>, resp: PunchResp, prizeId: Int) {
        context?.let {
            prizes.firstOrNull()?.let { firstPrize ->
                val builder = StringBuilder()
                builder.append(StringDecryptor.decrypt(""))
                for (prize in prizes) {
                    builder.append(prize.prizeName)
                    builder.append(StringDecryptor.decrypt(""))
                    builder.append(prize.prizeAmount.toInt())
                    builder.append(StringDecryptor.decrypt(""))
                }
                val prizeName = builder.toString().drop(1)

                val btnText = if (prizeId > 0) {
                    "${StringDecryptor.decrypt("")}$prizeId${StringDecryptor.decrypt("")}"
                } else {
                    StringDecryptor.decrypt("")
                }

                showAds()
                progressDialog = FragTaskCommonDialog.createDialog(
                    it,
                    firstPrize.bigImg,
                    prizeName,
                    btnText,
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""),
                    AdMaterialManager.resolveDavinciId(5),
                    true,
                    prizeId,
                    DoTaskResultAdLauncher(this@PunchFragment, it, prizeId, resp),
                    DoTaskResultFinish(it),
                    DoTaskResultLogger
                )
                PunchEventReporter.INSTANCE.reportTag(StringDecryptor.decrypt(""))
            }
        }
    }

    private fun loadTaskInfo(doAfterLoaded: (() -> Unit)?) {
        DisposableUtils.add(
            compositeDisposable,
            FragTaskRepository.INSTANCE.getTaskDailyDiv(false)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.main())
                .subscribe({
                    this@PunchFragment.pageId = it.activityKey
                    val nextTask = it.items.find { item -> item.taskKey == StringDecryptor.decrypt("") }
                    selectedTask = nextTask
                    doAfterLoaded?.invoke()
                }, { error ->
                    TaskCenterCache.INSTANCE.onRequestError(error)
                    doAfterLoaded?.invoke()
                })
        )
    }

    fun selectTask(divItem: GetTaskDailyDivItem) {
        selectedTask = divItem
        loadTaskInfo(null)
    }

    fun submitPunch(
        taskKey: String,
        id: String,
        callback: ((unit: List<PrizeInfo>) -> Unit)?,
        errorCallback: ((Throwable) -> Unit)?
    ) {
        if (requesting) return
        requesting = true
        DisposableUtils.add(
            compositeDisposable,
            FragTaskRepository.INSTANCE.doTaskDailyDiv(taskKey, 0, pageId)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.main())
                .subscribe({
                    requesting = false
                    if (it != null) {
                        RxEventBus.post(MessageEvent.REFRESH_FRAG_TASK_PRIZES)
                        pageId = it.activityKey
                        val task = it.updatedTaskInfo
                        selectTask(task)

                        callback?.invoke(it.awardPrizeUnits)
                    }
                    FragTaskDB.saveModel(true)
                    DailyShowTracker.INSTANCE.incrementCount()
                }, { throwable ->
                    errorCallback?.invoke(throwable)
                    requesting = false
                    TaskCenterCache.INSTANCE.onRequestError(throwable)
                    throwable.printStackTrace()
                })
        )
    }

    private fun requestPunch() {
        if (!DeviceInfo4.isNetworkConnected(requireContext())) {
            CustomToast(requireContext(), R.string.network_error3, Toast.LENGTH_SHORT, null).show()
            return
        }

        view?.findViewById<LinearLayout>(R.id.btn_punch_action)?.isEnabled = false

        planId?.let {
            DisposableUtils.add(
                compositeDisposable,
                WalkPunchRepository.INSTANCE.punch(it, StepCounter.getInstance().totalStep, null, null)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainScheduler.main())
                    .subscribe(PunchResultConsumer(this), {
                        it.printStackTrace()
                        view?.findViewById<LinearLayout>(R.id.btn_punch_action)?.isEnabled = true
                        (it as? ApiException)?.let { ex ->
                            when (ex.errorCode) {
                                74005 -> ToastHelper.showToast(this, getString(R.string.repeat_punch))
                                74107 -> ToastHelper.showToast(this, getString(R.string.illegal_punch))
                                else -> {}
                            }
                        }
                    })
            )
        }
    }

    private fun checkResult(punchResp: PunchResp, coinAmount: Int) {
        if (coinAmount > 0) {
            showRewardDialog(coinAmount) { amount ->
                ToastHelper.showToast(
                    this,
                    getString(R.string.report_share_get_toast, amount)
                )
                if (isTodayPunched()) {
                    listener?.showStepPunchResult(
                        punchResp.planInfo.startDate,
                        punchResp.planInfo.planDays,
                        punchResp.planInfo.targetSteps,
                        punchResp.punchRecords
                    )
                }
            }
        } else {
            if (WalkPlanStatus.valueOf(punchResp.planStatus) == WalkPlanStatus.finished) {
                listener?.showStepPunchResult(
                    punchResp.planInfo.startDate,
                    punchResp.planInfo.planDays,
                    punchResp.planInfo.targetSteps,
                    punchResp.punchRecords
                )
            } else {
                openShareFor(StringDecryptor.decrypt(""))
            }
        }
    }

    private fun showRewardDialog(amount: Int, callback: (Int) -> Unit) {
        rewardDialog?.onPause()

        val floatingAdId =
            AdMaterialManager.resolveDavinciId(5)
        val nagaAdId =
            AdMaterialManager.resolveDavinciId(6)
        rewardDialog = PunchFinishDialogHelper(requireContext(), floatingAdId, nagaAdId, 0).apply {
            setRewardListener(RewardDialogListener(this@PunchFragment, callback))
        }

        val bundle = bundleOf(StringDecryptor.decrypt("") to amount)
        rewardDialog?.show(bundle)

        PunchEventReporter.INSTANCE.reportTag(StringDecryptor.decrypt(""))
    }

    private fun rewardCoinsFor(adUuid: String, amount: Int, callback: (Boolean) -> Unit) {
        if (!UserSession.INSTANCE.isLoggedIn()) return

        goldHelper.requestReward(
            adUuid,
            amount,
            "",
            object : CoinHelper.Callback2 {
                override fun onStart() {}

                override fun onSuccess(data: GoldRespData) {
                    callback(true)
                }

                override fun onFailure(e: Throwable) {
                    callback(false)
                    if (!CoinManager.instance.handleError(e)) {
                        ToastHelper.showToast(
                            this@PunchFragment,
                            bbase.app().getString(R.string.reward_fail),
                            Toast.LENGTH_LONG
                        )
                    }
                }
            },
            true
        )
    }

    private fun showTargetDialog() {
        targetDialog?.dismiss()
        if (targetDialog == null) {
            targetDialog = context?.let { GoalTargetDialog(it, StringDecryptor.decrypt("")) }
        } else {
            targetDialog?.loadGoal()
        }
        targetDialog?.setOnStepsChangedListener {
            refreshStepTargetValue(it)
        }
        targetDialog?.show()
    }

    private fun refreshStepTargetValue(target: Int) {
        stepTarget = target
        val currentStep = StepCounter.getInstance().totalStep

        view?.findViewById<TextView?>(R.id.text_punch_desc)?.text = if (checkedIn) {
            buildFinishText()
        } else if (currentStep >= stepTarget) {
            buildFinishText()
        } else {
            buildUnfinishedTargetText(currentStep, stepTarget)
        }

        if (checkedIn) {
            ToastHelper.showToast(
                this,
                getString(R.string.step_target_checkin, stepTarget)
            )
        } else {
            ToastHelper.showToast(
                this,
                getString(R.string.step_target_no_checkin, stepTarget)
            )
        }

        view?.findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.punch_title_target, stepTarget)

        showPlanProgress(currentStep, stepTarget)

        updatePunchButton(currentStep, stepTarget, true)
    }

    /** 构建打卡完成文案，包含金币信息 */
    private fun buildFinishText(): SpannedString {
        if (checkedIn) {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(getString(R.string.punch_finish_step_target))

            return SpannedString(spannableStringBuilder)
        } else {
            val coinCount = getCoinReward()
            if (coinCount > 0) {
                val content = getString(R.string.punch_finish_step_target_coin, coinCount)
                val textSpan = SpannableStringBuilder(content)

                val start = textSpan.lastIndexOf(coinCount.toString())
                val end = start + coinCount.toString().length
                textSpan.setSpan(
                    ForegroundColorSpan(Color.parseColor(StringDecryptor.decrypt(""))),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                return SpannedString(textSpan)
            }

            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(getString(R.string.punch_finish_step_target))

            return SpannedString(spannableStringBuilder)
        }
    }

    /** 构建未完成时的文案，标注剩余步数 */
    private fun buildUnfinishedTargetText(currentSteps: Int, targetSteps: Int): SpannableString {
        val diff = targetSteps - currentSteps
        val stepTargetText = getString(R.string.punch_unfinish_step_target_2, targetSteps, diff)
        val spannableString = SpannableString(stepTargetText)

        val start = spannableString.lastIndexOf(diff.toString())
        val end = start + diff.toString().length
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecryptor.decrypt(""))),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    /** 更新签到按钮的状态和样式，根据是否完成今日打卡 */
    private fun updatePunchButton(currentSteps: Int, targetSteps: Int, animate: Boolean) {
        if (checkedIn) {
            if (AppConfig3.INSTANCE.isFlagA()) {
                view?.findViewById<LinearLayout>(R.id.btn_punch_action)?.background = ContextCompat.getDrawable(
                    requireContext(),
                    com.norbefen.money.cn.R.drawable.bg_step_checkin_circle_share
                )

                view?.findViewById<TextView>(R.id.text_btn_punch_action)?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                view?.findViewById<TextView>(R.id.text_btn_punch_action)?.text = getString(R.string.share)

                view?.findViewById<CustomCircleProgressBar>(R.id.progress_punch)?.isVisible = false
                view?.findViewById<CustomCircleProgressBar>(R.id.progress_punch)?.setProgressNoAnim(0)

                val today = DateUtils2.formatMillis(System.currentTimeMillis())
                if (CheckinHelper.instance.isStepClaimed(today)) {
                    view?.findViewById<TextView>(R.id.text_btn_punch_action_coin)?.isVisible = false
                } else {
                    view?.findViewById<TextView>(R.id.text_btn_punch_action_coin)?.isVisible = true

                    view?.findViewById<TextView>(R.id.text_btn_punch_action_coin)?.text =
                        getString(R.string.text_btn_punch_action_coin, 88)
                }

            } else {
                view?.findViewById<LinearLayout>(R.id.btn_punch_action)?.background = ContextCompat.getDrawable(
                    requireContext(),
                    com.norbefen.money.cn.R.drawable.bg_step_checkin_circle_share
                )

                view?.findViewById<TextView>(R.id.text_btn_punch_action_coin)?.isVisible = false
                view?.findViewById<TextView>(R.id.text_btn_punch_action)?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                view?.findViewById<TextView>(R.id.text_btn_punch_action)?.text = StringDecryptor.decrypt("")

                view?.findViewById<CustomCircleProgressBar>(R.id.progress_punch)?.isVisible = false
                view?.findViewById<CustomCircleProgressBar>(R.id.progress_punch)?.setProgressNoAnim(0)
            }
        } else {
            if (currentSteps < targetSteps) {
                view?.findViewById<LinearLayout>(R.id.btn_punch_action)?.background = ContextCompat.getDrawable(
                    requireContext(),
                    com.norbefen.money.cn.R.drawable.bg_step_checkin_circle_share_gray
                )

                view?.findViewById<TextView>(R.id.text_btn_punch_action)?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                view?.findViewById<TextView>(R.id.text_btn_punch_action)?.text = getString(R.string.punch)

                view?.findViewById<CustomCircleProgressBar>(R.id.progress_punch)?.isVisible = true

                view?.findViewById<CustomCircleProgressBar>(R.id.progress_punch)?.setMaxProgress(targetSteps)
                if (animate) {
                    view?.findViewById<CustomCircleProgressBar>(R.id.progress_punch)?.setProgress(currentSteps)
                } else {
                    view?.findViewById<CustomCircleProgressBar>(R.id.progress_punch)?.setProgressNoAnim(currentSteps)
                }

                view?.findViewById<TextView>(R.id.text_btn_punch_action_coin)?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            } else {
                view?.findViewById<LinearLayout>(R.id.btn_punch_action)?.background = ContextCompat.getDrawable(
                    requireContext(),
                    com.norbefen.money.cn.R.drawable.bg_step_checkin_circle_share
                )

                view?.findViewById<TextView>(R.id.text_btn_punch_action)?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
                view?.findViewById<TextView>(R.id.text_btn_punch_action)?.text = getString(R.string.punch)

                view?.findViewById<CustomCircleProgressBar>(R.id.progress_punch)?.isVisible = false
                view?.findViewById<CustomCircleProgressBar>(R.id.progress_punch)?.setProgressNoAnim(0)

                view?.findViewById<TextView>(R.id.text_btn_punch_action_coin)?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            }

            val coinCount = getCoinReward()
            if (coinCount > 0) {
                view?.findViewById<TextView>(R.id.text_btn_punch_action_coin)?.text =
                    getString(R.string.text_btn_punch_action_coin, coinCount)
            } else {
                view?.findViewById<TextView>(R.id.text_btn_punch_action_coin)?.isVisible = false
            }
        }

        showPlanProgress(currentSteps, targetSteps)
    }

    /** 获取今日签到可获得的金币数 */
    private fun getCoinReward(): Int {
        val target = getDayIndex()
        val checkinCoins = CheckinHelper.instance.checkinDays
        if (target < 0 || target >= checkinCoins.size) {
            return 0
        }
        return checkinCoins[target]
    }

    /** 根据今日日期计算对应的签到天索引 */
    private fun getDayIndex(): Int {
        val today = DateUtils3.instance.formatDateString(System.currentTimeMillis())
        val sT = DateUtils3.instance.parseDate(startDate)?.time ?: 0L
        for (i in 0..6) {
            val sDate = DateUtils3.instance.formatDateAfterDays(sT, i)

            if (today == sDate?.toString()) {
                return i
            }
        }

        return 0
    }

    private fun openShareFor(pageId: String) {
        val currentStep = StepCounter.getInstance().totalStep
        val stepTarget = arguments?.getInt(StringDecryptor.decrypt(""), 6000) ?: 6000
        WalkPunchShareActivity.start(
            requireContext(),
            stepTarget,
            currentStep,
            totalDays,
            pageId
        )
    }

    private fun refreshPunchView() {
        val currentStep = StepCounter.getInstance().totalStep
        stepTarget = arguments?.getInt(StringDecryptor.decrypt(""), 6000) ?: 6000
        view?.findViewById<TextView?>(R.id.text_punch_desc)?.text = if (checkedIn) {
            buildFinishText()
        } else if (currentStep >= stepTarget) {
            buildFinishText()
        } else {
            buildUnfinishedTargetText(currentStep, stepTarget)
        }

        updatePunchButton(currentStep, stepTarget, true)

        view?.findViewById<LinearLayout>(R.id.btn_punch_action)?.setOnClickListener(PunchClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        refreshPunchView()
    }

    private fun isTodayPunched(): Boolean {
        val todayString =
            DateUtils3.instance.formatNullableDate(System.currentTimeMillis()) ?: return false
        val start = DateUtils3.instance.parseDate(startDate) ?: return false
        val lastCheckinTime = DateUtils3.instance.formatDateAfterDays(start.time, 6)
        return todayString == lastCheckinTime
    }

    fun showRewardAd(context: Context, prize: Int, callback: (() -> Unit)?) {
        if (!DeviceInfo4.isNetworkConnected(context)) {
            CustomToast(context, context.getString(R.string.network_error2), Toast.LENGTH_SHORT, null).show()
            return
        }

        if (prize == 0) return

        AdMaterialManager.loadIncentive(
            context,
            prize,
            object : AdMaterialManager.LoadFlowListener {
                override fun onLoadStart() {
                    showLoadingDialog()
                }

                override fun onLoadFailed() {
                    hideLoadingDialog()
                }

                override fun onLoadSuccess() {
                    hideLoadingDialog()
                }

                override fun onLoadEnd() {
                    CustomToast(context, context.getString(R.string.ad_load_failed), Toast.LENGTH_SHORT, null).show()
                }
            },
            CoinRewardListener(callback, context)
        )
    }

    private fun showLoadingDialog() {
        context?.let {
            loadingDialog = CommonLoadingDialog.create(it)
        }
    }

    private fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun onStepProgress(stepCount: Int, calories: Float, distance: Float, elapsedSeconds: Long, source: Int, sensorTotal: Int) {
        ThreadHelper.runOnMainThread {
            view?.findViewById<TextView?>(R.id.text_punch_desc)?.let {
                it.text = if (!checkedIn && stepCount < stepTarget) {
                    buildUnfinishedTargetText(stepCount, stepTarget)
                } else {
                    buildFinishText()
                }
            }

            updatePunchButton(stepCount, stepTarget, false)
        }
    }

    override fun onRecordSaved(date: String, steps: Int, distance: Long, source: Int) { }

    override fun onAchievementUnlocked(level: Int, distance: Float, progress: Float, title: String, finishedType: AchievementLevel, type: AchievementLevel) { }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getPageIdValue() = pageId
    fun setPageIdValue(value: String?) { pageId = value }

    fun getSelectedTask() = selectedTask
    fun setSelectedTask(value: GetTaskDailyDivItem?) { selectedTask = value }

    companion object {
        fun isCheckedIn(f: PunchFragment) = f.checkedIn
        fun setCheckedIn(f: PunchFragment, value: Boolean) { f.checkedIn = value }
        fun getTotalDays(f: PunchFragment) = f.totalDays
        fun setTotalDays(f: PunchFragment, value: Int) { f.totalDays = value }
        fun getStartDate(f: PunchFragment) = f.startDate
        fun getPunchRecords(f: PunchFragment) = f.punchRecords
        fun setPunchRecords(f: PunchFragment, value: List<PunchRecord>?) { f.punchRecords = value }
        fun getStepTarget(f: PunchFragment) = f.stepTarget
        fun getListener(f: PunchFragment) = f.listener
        fun getPageId(f: PunchFragment) = f.getPunchLabel()
        fun getDayLabelFor(f: PunchFragment) = f.getDayLabel()
        fun getCoinRewardFor(f: PunchFragment) = f.getCoinReward()
        fun refreshPunchViewFor(f: PunchFragment) = f.refreshPunchView()
        fun handlePunchResult(f: PunchFragment, resp: PunchResp, coin: Int) = f.checkResult(resp, coin)
        fun showPrizeDialog(f: PunchFragment, prizes: List<PrizeInfo>, resp: PunchResp, coin: Int) = f.doTaskResult(prizes, resp, coin)
        fun openShare(f: PunchFragment, pageId: String) = f.openShareFor(pageId)
        fun triggerPunch(f: PunchFragment) = f.requestPunch()
        fun resetPunch(f: PunchFragment) = f.showTargetDialog()
        fun isTodayPunchedFor(f: PunchFragment) = f.isTodayPunched()
        fun rewardCoins(f: PunchFragment, adUuid: String, amount: Int, callback: (Boolean) -> Unit) = f.rewardCoinsFor(adUuid, amount, callback)

        fun newInstance(
            isCheckIn: Boolean,
            isCreatePlan: Boolean,
            pageId: String,
            latestCurrentDay: Int,
            totalPunchDays: Int,
            stepTarget: Int,
            exceedAdLimit: Boolean,
            startDate: String,
            taskId: String,
            puncks: List<PunchRecord>
        ): PunchFragment {
            val fragment = PunchFragment().apply {
                arguments = bundleOf(
                    StringDecryptor.decrypt("") to isCheckIn,
                    StringDecryptor.decrypt("") to isCreatePlan,
                    StringDecryptor.decrypt("") to pageId,
                    StringDecryptor.decrypt("") to latestCurrentDay,
                    StringDecryptor.decrypt("") to totalPunchDays,
                    StringDecryptor.decrypt("") to stepTarget,
                    StringDecryptor.decrypt("") to exceedAdLimit,
                    StringDecryptor.decrypt("") to startDate,
                    StringDecryptor.decrypt("") to taskId,
                    StringDecryptor.decrypt("") to puncks
                )
            }
            return fragment
        }
    }

    class PunchAdapter(private val broadcastList: List<PunchBroadcastResp>) :
        RecyclerView.Adapter<PunchViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PunchViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_punch_list, parent, false)
            return PunchViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return broadcastList.size
        }

        override fun onBindViewHolder(holder: PunchViewHolder, position: Int) {
            val item = broadcastList[position]

            holder.icon.loadCircleImage(item.headimgurl)

            holder.title.text = item.nickname
            holder.dailyStep.text = holder.dailyStep.context.getString(R.string.daily_x_step, item.targetSteps)
            holder.punchDays.text = holder.punchDays.context.getString(R.string.x_day, item.checkInTotalDays)
        }
    }

    class PunchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon = itemView.findViewById<ImageView>(com.happy.walk.health.money.R.id.uw)
        val title = itemView.findViewById<TextView>(com.happy.walk.health.money.R.id.aof)
        val dailyStep = itemView.findViewById<TextView>(R.id.text_daily_step)
        val punchDays = itemView.findViewById<TextView>(R.id.text_punch_days)
    }
}
