/*
 * Shows a lock-screen page with the live date and time, today's steps against the goal, hint
 * texts, a punch button or a step-task action, a slide-to-unlock control, and floating lottery,
 * fragment and task entries. onViewCreated wires the views and listeners and starts a one-second
 * clock tick. onResume loads remote state and registers with StepCounter, and onPause unregisters.
 * Live step updates arrive in onStepProgress, which redraws the counts and queries the step task
 * again each time the count enters a new thousand. Each click listener passes a join point and a
 * closure to ClickAspect and keeps its real action in a static onClickBody. Subscriptions and
 * animators are collected and released in onDestroyView.
 */
package com.norbefen.money.cn.lockscreen

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.base.BaseFragment
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivInfoResp
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivItem
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoResp
import com.norbefen.money.cn.main.widget.LockScreenWalkStepView
import com.norbefen.money.cn.recording.ui.widget.BebasTextView
import com.norbefen.money.cn.utils.ABTest
import com.norbefen.money.cn.walkpunch.bean.PunchPlanResp
import com.norbefen.money.cn.widget.ColorArcProgressBar
import com.norbefen.money.cn.widget.round.RoundButton

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.Random

import kotlin.Pair

import io.reactivex.functions.BiFunction
import app.telemetry.ClickAspect
import app.telemetry.CloseLockScreenConfirmDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import app.telemetry.ContextHelper
import app.telemetry.DefaultMarker
import app.telemetry.DefaultStepAction
import app.telemetry.DeviceInfo4
import app.telemetry.DisposableUtils
import app.telemetry.FragTaskRepository
import app.telemetry.IoScheduler
import app.telemetry.Labeled
import app.telemetry.MainScheduler
import app.telemetry.LockScreenEventLogger
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.LockScreenSettings
import app.telemetry.StepTaskThree
import app.telemetry.LotteryStore
import app.telemetry.StepTaskOne
import app.telemetry.MultiFieldEventReporter
import io.reactivex.Observable
import app.telemetry.PlaceholderStepAction
import app.telemetry.PrizeStepAction
import app.telemetry.PunchClickClosure
import app.telemetry.StepTaskFive
import app.telemetry.RewardDialogData
import app.telemetry.RewardRepository
import app.telemetry.StepAction
import app.telemetry.StepCounter
import app.telemetry.StepEventListener
import app.telemetry.StepPanelView
import app.telemetry.StepRangeTable
import app.telemetry.StepTaskFour
import app.telemetry.StepTaskSix
import app.telemetry.StepTaskTwo
import app.telemetry.StringDecryptor
import app.telemetry.TaskCenterCache
import app.telemetry.ThreadHelper
import app.telemetry.ActivityUtils
import app.telemetry.WalkPunchRepository
import app.telemetry.AchievementLevel
import app.telemetry.loadImage
import app.telemetry.setAntiShakeClickListener

/**
 * 锁屏弹窗Fragment - 显示日期、时间、步数进度、鼓励文字、打卡按钮
 */
@Labeled(value = "LockScreenPage")
class StepFragment : BaseFragment(), StepEventListener {

    /**
     * Takes no arguments and sets no Bundle, because the fragment reads everything it shows from
     * singletons such as StepCounter and ABTest.
     */
    companion object {
        fun newInstance(): StepFragment = StepFragment()

    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment, so the
     * clock ticks run there. onDestroyView stops them with removeCallbacksAndMessages(null).
     */
    private val handler = Handler()
    /**
     * A single reused instance that posts itself again every second. Because it is one object,
     * clearing the handler's callbacks ends the whole chain.
     */
    private val tickTask = TickRunnable()
    /**
     * Every Rx subscription in this class is added here and disposed together in onDestroyView. By
     * RxJava's rules, anything added after that dispose is disposed at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the infinite float animations. They never end by themselves, so onDestroyView must
     * cancel each one.
     */
    private val animators = HashSet<Animator>()
    /**
     * Declared as StepPanelView but filled with the LockScreenWalkStepView from the layout. It is
     * set to null in onDestroyView, so async callbacks that reach it through ?. do nothing after
     * the view is gone.
     */
    private var walkStepView: StepPanelView? = null

    /** 是否已打卡 */
    private var punched = false
    /**
     * Step count from the previous onStepProgress call, used to detect crossing a thousand-step
     * boundary. It starts at 0, so a first callback of 1000 or more steps triggers a refresh.
     */
    private var lastStepCount = 0

    /**
     * True only until the first onStepProgress call. After that, animateProgress is always told
     * not to animate the step count for the rest of this fragment's life.
     */
    private var animateSteps = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_lockscreen_step, container, false)
    }

    /**
     * Setup runs in this order: wallpaper, unlock slider, menu button, clock, A/B layout choice,
     * action clicks, step display, lottery entry, floating-entry listeners, and finally a
     * page-show event. Remote data is loaded later, in onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 沉浸式状态栏
        ImmersionBar.with(this).apply {
            // The bar settings must be made before init(), which applies the accumulated
            // configuration.
            transparentBar()
            init()
        }

        // 加载锁屏壁纸
        loadBackground()

        // 滑动解锁
        view.findViewById<LinearLayout>(R.id.slide_up_layout)?.visibility = View.VISIBLE
        // Dragging the slider moves content_view. Completing the slide logs an event and finishes
        // the host activity, which is what unlocks.
        view.findViewById<SlideView>(R.id.slide_view)?.apply {
            visibility = View.VISIBLE
            setMoveView(view.findViewById<ConstraintLayout>(R.id.content_view))
            setSlideListener(object : SlideView.SlideListener {
                override fun onSlideCompleted() {
                    LockScreenEventLogger.INSTANCE.logEventTextOne(getPageName())
                    activity?.finish()
                }
            })
        }

        // 更多按钮
        view.findViewById<ImageView>(R.id.btn_more)?.setOnClickListener(MoreClickListener(this))

        // 初始化日期时间
        updateDateTime()
        // The first tick is posted one second out. updateDateTime was just called directly, so the
        // clock is never blank meanwhile.
        handler.postDelayed(tickTask, 1000L)

        walkStepView = view.findViewById<LockScreenWalkStepView>(R.id.walk_step_view)
        val step_benefit_layout = view.findViewById<LinearLayout>(R.id.step_benefit_layout)
        // This flag and the one below are read the same way, so exactly one of the step-benefit
        // and punch layouts is visible: flag true shows benefit and hides punch, flag false the
        // reverse.
        if (ABTest.INSTANCE.isStepTaskOptInExplosionOrSignIn) {
            step_benefit_layout.visibility = View.VISIBLE
        } else {
            step_benefit_layout.visibility = View.GONE
        }
        val step_punch_layout = view.findViewById<FrameLayout>(R.id.step_punch_layout)
        if (!ABTest.INSTANCE.isStepTaskOptInExplosionOrSignIn) {
            step_punch_layout.visibility = View.VISIBLE
        } else {
            step_punch_layout.visibility = View.GONE
        }

        // The action layout's tag is read as the current StepAction. A null tag or any other type
        // reaches the else branch and only the generic event above is logged.
        walkStepView?.getStepActionLayout()?.setAntiShakeClickListener { v ->
            val data: StepAction? = v.tag as? StepAction
            LockScreenEventLogger.INSTANCE.logEventPairAndInteger(data?.name, data?.subtitle, data?.iconRes)
            // Branches by action type. Reward and prize actions report and go home. A default
            // action goes home without a report. The marker only reports and keeps the lock screen
            // open. The placeholder reports and opens the secondary screen.
            when (data) {
                is RewardDialogData -> {
                    MultiFieldEventReporter.INSTANCE.reportClickEvent( StringDecryptor.decode(""),data.name, data.iconRes, data.subtitle) 
                    ActivityUtils.navigateHome(context)
                    activity?.finish()
                }

                is DefaultStepAction -> {
                    ActivityUtils.navigateHome(context)
                    activity?.finish()
                }

                is PrizeStepAction -> {
                    MultiFieldEventReporter.INSTANCE.reportClickEvent( StringDecryptor.decode(""),data.name, data.iconRes,  data.subtitle) 
                    ActivityUtils.navigateHome(context)
                    activity?.finish()
                }

                is DefaultMarker -> {
                    // updatePunchAction sets this marker when the plan is already checked in, so a
                    // tap records the click but neither navigates nor finishes.
                    MultiFieldEventReporter.INSTANCE.reportClickEvent( StringDecryptor.decode(""),null,null, null) 
                }

                is PlaceholderStepAction -> {
                    // updatePunchAction sets this placeholder when the plan is not checked in. A
                    // tap leads to the secondary screen.
                    MultiFieldEventReporter.INSTANCE.reportClickEvent( StringDecryptor.decode(""),null,null, null) 
                    ActivityUtils.navigateSecondary(context)
                    activity?.finish()
                }

                else -> {
                }
            }
        }

        // 步数进度
        val currentStep: Int = StepCounter.getInstance().getTotalStep()
        // Goal and steps are read synchronously from StepCounter so the page shows numbers before
        // any listener callback arrives.
        val stepGoal: Int = StepCounter.getInstance().getStepGoal()
        // punched is still false at this point, so the button first shows the unpunched state.
        // loadPunchPlan redraws it once the plan status returns.
        updateStep(currentStep, stepGoal)
        walkStepView?.showStepGoal(currentStep, stepGoal, true )
        // hint2 步数区间描述
        view.findViewById<TextView>(R.id.text_step_hint2)?.text = formatStepHint(currentStep)

        // 抽奖入口

        val lottery = view.findViewById<ImageView>(R.id.lottery_view)
        lottery.setImageResource(R.drawable.ic_lockscreen_lottery_new)
        // The entry stays visible while today's lottery count is below 10. For example, a count of
        // 9 shows it and a count of 10 hides it.
        lottery.visibility = if (LotteryStore.INSTANCE.getTodayCount() < 10) View.VISIBLE else View.GONE

        // A hidden entry gets no animator, so nothing is added to animators for it.
        if (lottery.visibility == View.VISIBLE) {
            startFloatAnimation(lottery)
        }
        lottery.setOnClickListener(LotteryClickListener(this))

        view?.findViewById<ImageView>(R.id.fragment_view)?.setOnClickListener(FragmentClickListener(this))
        view?.findViewById<ImageView>(R.id.task_view)?.setOnClickListener(TaskClickListener(this))
        // The page-show event is logged once per view creation, with a null first argument and the
        // page name.
        LockScreenEventLogger.INSTANCE.logEventPairFive(null,getPageName())
    }

    /**
     * Bobs the view between +15 and -15 px of translationY on a 3000 ms linear loop that restarts
     * forever. The start delay is nextInt(5) × 200 ms, one of 0, 200, 400, 600 or 800. A draw of 3
     * gives 600 ms, so entries started together move out of step.
     */
    private fun startFloatAnimation(lottery: View) {
        val random = Random()
        val lotteryAnimator = ObjectAnimator.ofFloat(lottery, View.TRANSLATION_Y, 15f, -15f, 15f).apply {
            interpolator = LinearInterpolator()
            duration = 3000L
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            startDelay = (random.nextInt(5) * 200).toLong()
            start()
        }
        // Kept so onDestroyView can cancel it. Otherwise the infinite animation would keep holding
        // the view.
        animators.add(lotteryAnimator)
    }

    /**
     * Decodes the same constant on every call. The result is used as the page name in the
     * lock-screen events and the close dialog.
     */
    private fun getPageName(): String {
        return StringDecryptor.decode("")
    }

    /**
     * Only the close_lockscreen item is handled, and returning true for it consumes the click. Any
     * other item returns false so the menu's default handling applies.
     */
    private fun showMenu(anchor: View) {
        val popupMenu = PopupMenu(requireContext(), anchor)
        popupMenu.menuInflater.inflate(R.menu.menu_close_lockscreen, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { item ->

            if (item.itemId == R.id.close_lockscreen) {
                val name = getPageName()
                LockScreenEventLogger.INSTANCE.logEventPairThree(name,StringDecryptor.decode("") )
                showCloseConfirmDialog()
                true
            } else {
                false
            }
        }
        popupMenu.show()

    }

    /**
     * name and value are computed once and shared by the dialog, its click listener and the two
     * events. One event is logged before show() and one after, so both bracket the display.
     */
    private fun showCloseConfirmDialog() {
        val name = getPageName()
        val value =StringDecryptor.decode("") 
        CloseLockScreenConfirmDialog(requireContext(), true, name, value).apply {
            LockScreenEventLogger.INSTANCE.logEventPairFour( name, value)
            setLockscreenListener  (CloseConfirmClickListener(this@StepFragment, name, value))
            show()
            LockScreenEventLogger.INSTANCE.logEventPairTwo( name, value)
        }
    }

    /**
     * Builds both formatters on every call, once a second, with patterns decoded at call time and
     * the device's default locale. After the view is destroyed, view is null and the updates are
     * skipped.
     */
    private fun updateDateTime() {
        val now = Date()
        val dateFormat = SimpleDateFormat(StringDecryptor.decode(""), Locale.getDefault())
        val timeFormat = SimpleDateFormat(StringDecryptor.decode("") , Locale.getDefault())
        view?.findViewById<TextView>(R.id.text_date)?.text = dateFormat.format(now)
        view?.findViewById<TextView>(R.id.text_time)?.text = timeFormat.format(now)
    }

    /**
     * The punch button has three states. If punched, it shows the punched text with no click
     * action. If not punched and step < goal, it gets the grey background and the retry listener.
     * Otherwise it gets the normal background and the punch listener. For example, 4000 of 6000 is
     * grey, while 6000 of 6000 is active because the test is strictly less-than. A goal of 0 is
     * always active.
     */
    private fun updateStep(step: Int, goal: Int) {
        // 大字号当前步数
        view?.findViewById<BebasTextView>(R.id.text_today_steps)?.text = step.toString()
        view?.findViewById<TextView>(R.id.text_target_steps)?.text = goal.toString()
        // The max is set before the current value so the arc measures the steps against the new
        // goal.
        view?.findViewById<ColorArcProgressBar>(R.id.progress_bar)?.setMaxValues(goal.toFloat())
        view?.findViewById<ColorArcProgressBar>(R.id.progress_bar)?.setCurrentValues(step.toFloat())

        // 鼓励文字
        view?.findViewById<TextView>(R.id.text_step_hint)?.text = formatStepHint(step)
        // 打卡按钮
        val btnPunch = view?.findViewById<TextView>(R.id.btn_punch)
        if (punched) {
            btnPunch?.setBackgroundResource(R.drawable.bg_lockscreen_btn_punch_slector)
            btnPunch?.text = getString(R.string.punched)
            btnPunch?.setOnClickListener(null)
        } else {
            if (step < goal) {
                btnPunch?.setBackgroundResource(R.drawable.bg_lockscreen_btn_punch_gery_slector)
                btnPunch?.text = getString(R.string.punch)
                btnPunch?.setOnClickListener(PunchRetryClickListener(this))
            } else {
                btnPunch?.setBackgroundResource(R.drawable.bg_lockscreen_btn_punch_slector)
                btnPunch?.text = getString(R.string.punch)
                btnPunch?.setOnClickListener(PunchClickListener(this))
            }
        }
    }

    /**
     * Delegates the range-based wording to StepRangeTable with a context resolved from this
     * fragment. The same text fills both hint views.
     */
    private fun formatStepHint(step: Int): String {
        return StepRangeTable.INSTANCE.buildReviewText(ContextHelper.resolveContext(this), step)
    }




    /**
     * 加载计划状态，获取是否已打卡
     */
    private fun loadPunchPlan() {
        // Fetches the plan status on the io scheduler and handles it on the main thread. A null
        // checkIn counts as not punched. On error only the trace is printed, so punched keeps its
        // earlier value.
        val disposable = WalkPunchRepository.INSTANCE.loadPlanStatus(true)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe({ planResp: PunchPlanResp ->
                punched = planResp.checkIn ?: false
                // Reads fresh counts instead of reusing the ones from onViewCreated, so the
                // redrawn button matches the steps at the moment the response arrives.
                val currentStep = StepCounter.getInstance().getTotalStep()
                val stepGoal = StepCounter.getInstance().getStepGoal()
                updateStep(currentStep, stepGoal)
            }, LoadPunchErrorHandler)
        DisposableUtils.addTo(disposables, disposable)
    }

    /**
     * Runs only from dispatchVisibility, once no unawarded step target remains. checkIn true sets
     * the marker, which later makes dispatchVisibility return early. false or null sets the
     * placeholder.
     */
    private fun updatePunchAction() {
        //查询 打卡状态
        val disposable2 = WalkPunchRepository.INSTANCE.loadPlanStatus(true)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe({ planResp: PunchPlanResp ->
                if (planResp.checkIn == true) {
                    walkStepView?.setStepAction(DefaultMarker.INSTANCE)
                } else {
                    walkStepView?.setStepAction(PlaceholderStepAction.DEFAULT)
                }
            }, UpdatePunchErrorHandler)
        DisposableUtils.addTo(disposables, disposable2)
    }

    /**
     * Does nothing unless the A/B flag selects the step-benefit layout, or when the marker is
     * already set, so a checked-in plan stops further queries. Otherwise it picks the task from
     * findLowestUnawardedTarget. If there is none, it falls back to the punch status. Below the
     * target it shows a prize action. At or above the target it shows a reward to collect. For
     * example, with a target of 3000, 2500 steps gives the prize action and 3200 gives the reward.
     * isNeedIcon is true from onResume and false from step updates.
     */
    private fun dispatchVisibility(isNeedIcon: Boolean) {
        if(!ABTest.INSTANCE.isStepTaskOptInExplosionOrSignIn){
            return
        }
        val stepActionLayout = walkStepView?.getStepActionLayout()
        val stepAction: StepAction ?  = stepActionLayout?.tag as? StepAction
        // This is an equality check against the shared marker instance. Any other action, or a
        // null tag, goes on to the request.
        if (stepAction == DefaultMarker.INSTANCE) {
            return
        }
        val sub=RewardRepository.fetchStepTaskInfo(isNeedIcon)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                {
                               val stepTask=it.findLowestUnawardedTarget()
                                if(stepTask == null){
                                    updatePunchAction()
                                } else {
                                    val totalStep = StepCounter.getInstance().getTotalStep()
                                    // Strict less-than means that reaching the target exactly
                                    // already switches to the collectable reward.
                                    if (totalStep < stepTask.targetSteps ) {
                                        walkStepView?.setStepAction( PrizeStepAction( it.activityKey, stepTask.taskId, stepTask.targetSteps, stepTask.prize.prizeKind, stepTask.prize.prizeAmount  ))
                                    } else {
                                       //显示领取按钮
                                        walkStepView?.setStepAction(
                                            RewardDialogData(
                                                it.activityKey,
                                                stepTask.taskId,
                                                stepTask.targetSteps,
                                                stepTask.prize.prizeKind,
                                                stepTask.prize.prizeAmount,
                                                if (stepTask.targetSteps == 0) {
                                                    // A zero-step target gets a dedicated label string,
                                                    // and every other target passes null.
                                                    getString(R.string.collect_0_step_reward)
                                                } else {
                                                    null
                                                },
                                                stepTask.isWatchAdTarget
                                            )
                                        )

                                    }
                                }
                },
                StepTaskErrorHandler
            )
        DisposableUtils.addTo(disposables, sub)
    }


    /**
     * 查询签到和任务中心的数据，初始化“分”的悬浮窗
     */
    private fun loadSignInAndTasks() {
        val signInTaskZipper = SignInTaskZipper
        // zip emits a single pair only after both the sign-in and daily-task requests succeed. If
        // either fails, the error branch below hides both floating entries.
        val disposable = Observable.zip(
            FragTaskRepository.INSTANCE.getSignInInfo(true), FragTaskRepository.INSTANCE.getTaskDailyDiv(
                true
            ), signInTaskZipper
        )
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe({
                val signInInfoResp = it.first
                val getTaskDailyDivInfoResp = it.second
                // Fragments from sign-in and from tasks are added together. For example, 3 + 2 = 5
                // is positive, so the fragment entry wins. With a total of 0, a matching task item
                // shows the task entry. With neither, both are hidden.
                val fragmentTotal =
                    signInInfoResp.fragmentAmount + getTaskDailyDivInfoResp.totalFragmentAmount
                val matchingItem: GetTaskDailyDivItem? = getTaskDailyDivInfoResp.findMatchingItem()
                if(  fragmentTotal > 0 ) {
                    view?.findViewById<FrameLayout>(R.id.fragment_layout)?.visibility = View.VISIBLE
                    view?.findViewById<FrameLayout>(R.id.task_layout)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.text_fragment_amount)?.text = fragmentTotal.toString()
                    startFloatAnimation(view?.findViewById<FrameLayout>(R.id.fragment_layout)!!)
                    LockScreenEventLogger.INSTANCE.logEventTextFive( StringDecryptor.decode(""))

                }else if(matchingItem != null ) {
                    view?.findViewById<FrameLayout>(R.id.fragment_layout)?.visibility = View.GONE
                    view?.findViewById<FrameLayout>(R.id.task_layout)?.visibility = View.VISIBLE
                    val task_name = TaskCenterCache.INSTANCE.getLockscreenTitle(matchingItem)
                    // A null or empty title hides the task-name button but still shows and
                    // animates the task layout.
                    view?.findViewById<RoundButton>(R.id.text_task_name)?.visibility = if (task_name.isNullOrEmpty()) View.GONE else View.VISIBLE
                    view?.findViewById<RoundButton>(R.id.text_task_name)?.text = task_name
                    startFloatAnimation(view?.findViewById<FrameLayout>(R.id.task_layout)!!)
                    LockScreenEventLogger.INSTANCE.logEventTextFive( StringDecryptor.decode(""))

                }else{
                    view?.findViewById<FrameLayout>(R.id.fragment_layout)?.visibility = View.GONE
                    view?.findViewById<FrameLayout>(R.id.task_layout)?.visibility = View.GONE
                }
            }, {
                view?.findViewById<FrameLayout>(R.id.fragment_layout)?.visibility = View.GONE
                view?.findViewById<FrameLayout>(R.id.task_layout)?.visibility = View.GONE
                it.printStackTrace()
            })
        DisposableUtils.addTo(disposables, disposable)
    }

    /**
     * Each resume logs a lottery exposure if the entry is visible. It refreshes the punch plan or
     * the step task depending on the A/B flag, reloads the sign-in and task entries, and then
     * starts listening for steps.
     */
    override fun onResume() {
        super.onResume()

        val lottery = view?.findViewById<ImageView>(R.id.lottery_view)
        if (lottery?.visibility == View.VISIBLE) {
            LockScreenEventLogger.INSTANCE.logEventTextFive( StringDecryptor.decode(""))
        }


        if(ABTest.INSTANCE.isStepTaskOptInExplosionOrSignIn){
            dispatchVisibility(true)
        }else{
            loadPunchPlan()
        }

        loadSignInAndTasks()

        // 注册记步监听
        StepCounter.getInstance().addListener(this)
    }



    override fun onPause() {
        super.onPause()

        // After this, onStepProgress stops firing, and the next onResume catches up by loading
        // state again.
        StepCounter.getInstance().removeListener(this)
    }

    /**
     * Teardown runs before super.onDestroyView: animators are stopped, the panel reference is
     * dropped, the tick is removed and the subscriptions are disposed. This way nothing touches
     * views that are being released.
     */
    override fun onDestroyView() {
        for (a in animators) {
            a.cancel()
        }
        animators.clear()

        // 释放StepPanelView引用
        walkStepView = null
        // Passing null removes every callback and message, including the pending TickRunnable, so
        // the chain stops posting itself again.
        handler.removeCallbacksAndMessages(null)
        disposables.dispose()

        super.onDestroyView()
    }

    /**
     * 记步实时数据更新回调
     */
    override fun onStepProgress(
        walkedStep: Int,
        kcal: Float,
        distance: Float,
        duration: Long,
        targetStep: Int,
        prommpt: Int
    ) {
        // Step callbacks may come from another thread, so all view work is moved to the main
        // thread.
        ThreadHelper.runOnMainThread {
            updateStep(walkedStep, targetStep)

            // Integer division compares thousands. Going from 1999 to 2003 gives 2 - 1 = 1 and
            // refreshes, while 1200 to 1900 gives 0 and does not. A jump from 500 to 3500
            // refreshes once, and a falling count never does.
            if (walkedStep / 1000 - lastStepCount / 1000 >= 1) {
                dispatchVisibility(false)
            }
            // Updated on every callback, not only when a refresh fires, so each thousand boundary
            // triggers once.
            lastStepCount = walkedStep

            walkStepView?.animateProgress(
                walkedStep,
                targetStep,
                kcal,
                distance,
                duration,
                animateSteps
            )
            // Cleared after the first call and never set again, so only the first update after
            // creation animates the step count.
            animateSteps = false
            // hint2 步数区间描述
            view?.findViewById<TextView>(R.id.text_step_hint2)?.text = formatStepHint(walkedStep)
        }
    }

    /**
     * Required by StepEventListener, but this page shows nothing for achievements.
     */
    override fun onAchievementUnlocked(
        walkedStep: Int,
        kcal: Float,
        distance: Float,
        prompt: String?,
        currentLevel: AchievementLevel?,
        nextLevel: AchievementLevel?
    ) {
    }

    /**
     * Required by StepEventListener, and saved records change nothing on this page.
     */
    override fun onRecordSaved(recordName: String?, stepCount: Int, duration: Long, targetStep: Int) {
    }

    /**
     * 每秒更新时间
     */
    private inner class TickRunnable : Runnable {
        /**
         * Refreshes the clock, then posts itself again one second later. It runs until
         * onDestroyView clears the handler.
         */
        override fun run() {
            updateDateTime()
            handler.postDelayed(this, 1000L)
        }
    }




    /**
     * 加载锁屏壁纸
     */
    private fun loadBackground() {
        // view is already set when onViewCreated calls this. The wallpaper source from the
        // lock-screen settings is loaded at the full screen width and height.
        view?.findViewById<android.widget.ImageView>(R.id.img_background)?.loadImage(
            LockScreenSettings.INSTANCE.getSource(),
            width = DeviceInfo4.getScreenWidth(ContextHelper.resolveContext(this)),
            height = DeviceInfo4.getScreenHeight(ContextHelper.resolveContext(this))
        )
    }

    /**
     * Only prints the trace. punched and the button keep their previous state.
     */
    private object LoadPunchErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Only prints the trace. The step action already set on the panel stays as it was.
     */
    private object UpdatePunchErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Only prints the trace. The panel keeps whatever step action it already had.
     */
    private object StepTaskErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Combines the two zip results into a kotlin.Pair, first the sign-in response and second the
     * daily-task response, in that order.
     */
    private object SignInTaskZipper : BiFunction<SignInInfoResp, GetTaskDailyDivInfoResp, Pair<SignInInfoResp, GetTaskDailyDivInfoResp>> {
        override fun apply(signInInfoResp: SignInInfoResp, getTaskDailyDivInfoResp: GetTaskDailyDivInfoResp): Pair<SignInInfoResp, GetTaskDailyDivInfoResp> {
            return Pair(signInInfoResp, getTaskDailyDivInfoResp)
        }
    }

    /**
     * onClick builds a join point from the shared static part and hands a closure of this, the
     * view and the join point to ClickAspect.traceClick. The menu action itself is in onClickBody.
     */
    class MoreClickListener(private val fragment: StepFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            // 点击处理经切面包装后执行，实际逻辑在 onClickBody
            val jp = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, view)
            ClickAspect.aspectOf().traceClick(
                StepTaskOne(arrayOf<Any>(this, view, jp)).linkClosureAndJoinPoint(69648)
            )
        }

        companion object {
            /**
             * Filled once by the companion's init when the class loads, and shared by every
             * instance's join points.
             */
            private var joinPointStaticPart: JoinPoint2.JoinPointStaticPart? = null

            init {
                initJoinPointStaticPart()
            }

            /**
             * Describes the traced onClick as a method execution with one View parameter and a
             * void return, under this file and class.
             */
            private fun initJoinPointStaticPart() {
                val factory = JoinPointFactory("StepFragment.kt", MoreClickListener::class.java)
                joinPointStaticPart = factory.makeStaticPart(
                    "method-execution",
                    factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.lockscreen.StepFragment\$onViewCreated\$3", "android.view.View", "it", "", "void"),
                    104
                )
            }

            /**
             * JvmStatic makes this a real static method on the listener class, taking the
             * listener, the clicked view and the join point. It logs a click and opens the close
             * menu anchored on the tapped button.
             */
            @JvmStatic
            fun onClickBody(listener: MoreClickListener, view: View, joinPoint: JoinPoint2) {
                val name = listener.fragment.getPageName()
                LockScreenEventLogger.INSTANCE.logEventPairOne(name, StringDecryptor.decode(""))
                listener.fragment.showMenu(view)
            }
        }
    }

    /**
     * Attached by updateStep when the plan is not punched and steps are below the goal.
     * onClickBody logs the flag as false, opens the secondary screen and finishes the activity.
     */
    class PunchRetryClickListener(private val fragment: StepFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            val jp = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, view)
            ClickAspect.aspectOf().traceClick(
                StepTaskFive(arrayOf<Any>(this, view, jp)).linkClosureAndJoinPoint(69648)
            )
        }

        companion object {
            /**
             * Built once when the class loads and reused for every click.
             */
            private var joinPointStaticPart: JoinPoint2.JoinPointStaticPart? = null

            init {
                initJoinPointStaticPart()
            }

            private fun initJoinPointStaticPart() {
                val factory = JoinPointFactory("StepFragment.kt", PunchRetryClickListener::class.java)
                joinPointStaticPart = factory.makeStaticPart(
                    "method-execution",
                    factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.lockscreen.StepFragment\$updateStep\$1", "android.view.View", "it", "", "void"),
                    316
                )
            }

            @JvmStatic
            fun onClickBody(listener: PunchRetryClickListener, view: View, joinPoint: JoinPoint2) {
                LockScreenEventLogger.INSTANCE.logEventFlagOne(false)
                ActivityUtils.navigateSecondary(listener.fragment.context)
                listener.fragment.activity?.finish()
            }
        }
    }

    /**
     * Attached by updateStep once steps reach the goal while still unpunched. onClickBody logs the
     * flag as true, then goes to the same secondary screen and finishes.
     */
    class PunchClickListener(private val fragment: StepFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            val jp = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, view)
            ClickAspect.aspectOf().traceClick(
                PunchClickClosure(arrayOf<Any>(this, view, jp)).linkClosureAndJoinPoint(69648)
            )
        }

        companion object {
            private var joinPointStaticPart: JoinPoint2.JoinPointStaticPart? = null

            init {
                initJoinPointStaticPart()
            }

            private fun initJoinPointStaticPart() {
                val factory = JoinPointFactory("StepFragment.kt", PunchClickListener::class.java)
                joinPointStaticPart = factory.makeStaticPart(
                    "method-execution",
                    factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.lockscreen.StepFragment\$updateStep\$2", "android.view.View", "it", "", "void"),
                    324
                )
            }

            @JvmStatic
            fun onClickBody(listener: PunchClickListener, view: View, joinPoint: JoinPoint2) {
                LockScreenEventLogger.INSTANCE.logEventFlagOne(true)
                ActivityUtils.navigateSecondary(listener.fragment.context)
                listener.fragment.activity?.finish()
            }
        }
    }

    /**
     * Set on the close-confirm dialog. On confirm, onClickBody turns the lock-screen setting off
     * before finishing the activity, so the page is not brought back afterwards.
     */
    class CloseConfirmClickListener(
        private val fragment: StepFragment,
        private val name: String,
        private val value: String
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            val jp = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, view)
            ClickAspect.aspectOf().traceClick(
                StepTaskSix(arrayOf<Any>(this, view, jp)).linkClosureAndJoinPoint(69648)
            )
        }

        companion object {
            private var joinPointStaticPart: JoinPoint2.JoinPointStaticPart? = null

            init {
                initJoinPointStaticPart()
            }

            private fun initJoinPointStaticPart() {
                val factory = JoinPointFactory("StepFragment.kt", CloseConfirmClickListener::class.java)
                joinPointStaticPart = factory.makeStaticPart(
                    "method-execution",
                    factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.lockscreen.StepFragment\$showCloseConfirmDialog\$\$inlined\$apply\$lambda\$1", "android.view.View", "it", "", "void"),
                    285
                )
            }

            @JvmStatic
            fun onClickBody(listener: CloseConfirmClickListener, view: View, joinPoint: JoinPoint2) {
                // The setting is written first so it is already off when the activity finishes.
                LockScreenSettings.INSTANCE.setEnabled(false)
                listener.fragment.activity?.finish()
            }
        }
    }

    /**
     * Handles the fragment floating entry shown when the fragment total is positive. onClickBody
     * logs, opens the fragment screen and finishes.
     */
    class FragmentClickListener(private val fragment: StepFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            val jp = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, view)
            ClickAspect.aspectOf().traceClick(
                StepTaskTwo(arrayOf<Any>(this, view, jp)).linkClosureAndJoinPoint(69648)
            )
        }

        companion object {
            private var joinPointStaticPart: JoinPoint2.JoinPointStaticPart? = null

            init {
                initJoinPointStaticPart()
            }

            private fun initJoinPointStaticPart() {
                val factory = JoinPointFactory("StepFragment.kt", FragmentClickListener::class.java)
                joinPointStaticPart = factory.makeStaticPart(
                    "method-execution",
                    factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.lockscreen.StepFragment\$onViewCreated\$6", "android.view.View", "it", "", "void"),
                    187
                )
            }

            @JvmStatic
            fun onClickBody(listener: FragmentClickListener, view: View, joinPoint: JoinPoint2) {
                LockScreenEventLogger.INSTANCE.logEventTextFour( StringDecryptor.decode(""))
                ActivityUtils.navigateFragment(listener.fragment.context)
                listener.fragment.activity?.finish()
            }
        }
    }

    /**
     * Handles the task floating entry shown when there are no fragments but a matching task
     * exists. onClickBody logs, opens the task screen and finishes.
     */
    class TaskClickListener(private val fragment: StepFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            val jp = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, view)
            ClickAspect.aspectOf().traceClick(
                StepTaskFour(arrayOf<Any>(this, view, jp)).linkClosureAndJoinPoint(69648)
            )
        }

        companion object {
            private var joinPointStaticPart: JoinPoint2.JoinPointStaticPart? = null

            init {
                initJoinPointStaticPart()
            }

            private fun initJoinPointStaticPart() {
                val factory = JoinPointFactory("StepFragment.kt", TaskClickListener::class.java)
                joinPointStaticPart = factory.makeStaticPart(
                    "method-execution",
                    factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.lockscreen.StepFragment\$onViewCreated\$7", "android.view.View", "it", "", "void"),
                    192
                )
            }

            @JvmStatic
            fun onClickBody(listener: TaskClickListener, view: View, joinPoint: JoinPoint2) {
                LockScreenEventLogger.INSTANCE.logEventTextFour( StringDecryptor.decode(""))
                ActivityUtils.navigateTasks(listener.fragment.context)
                listener.fragment.activity?.finish()
            }
        }
    }

    /**
     * Handles the lottery entry, which is visible while today's count is below 10. onClickBody
     * logs, opens the lottery screen and finishes.
     */
    class LotteryClickListener(private val fragment: StepFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            val jp = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, view)
            ClickAspect.aspectOf().traceClick(
                StepTaskThree(arrayOf<Any>(this, view, jp)).linkClosureAndJoinPoint(69648)
            )
        }

        companion object {
            private var joinPointStaticPart: JoinPoint2.JoinPointStaticPart? = null

            init {
                initJoinPointStaticPart()
            }

            private fun initJoinPointStaticPart() {
                val factory = JoinPointFactory("StepFragment.kt", LotteryClickListener::class.java)
                joinPointStaticPart = factory.makeStaticPart(
                    "method-execution",
                    factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.lockscreen.StepFragment\$onViewCreated\$5", "android.view.View", "it", "", "void"),
                    182
                )
            }

            @JvmStatic
            fun onClickBody(listener: LotteryClickListener, view: View, joinPoint: JoinPoint2) {
                LockScreenEventLogger.INSTANCE.logEventTextFour( StringDecryptor.decode("CRACXxJQXVRb"))
                ActivityUtils.navigateLottery(listener.fragment.context)
                listener.fragment.activity?.finish()
            }
        }
    }
}
