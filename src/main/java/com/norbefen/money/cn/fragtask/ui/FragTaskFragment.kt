/*
 * Drives a task-center screen with a sign-in punch card, a daily task list, a prizes list and a
 * new-user prize layout, all fed from an activity-scoped FragTaskViewModel. onViewCreated wires
 * the click handlers and two event-bus subscriptions (refresh and scroll requests), and observes
 * the view model's LiveData, pushing each result into its widget. Loading starts in onLazyLoad,
 * which calls loadData either at once (first time) or after a short delay. Sign-in info and daily
 * task info arrive through separate observers into signInItem and dailyDivInfo, and
 * runPendingSignInTask needs both before it acts. Rx work is collected in disposables, and the
 * StepCounter listener added in onViewCreated is removed again in onDestroyView.
 */
package com.norbefen.money.cn.fragtask.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels

import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.ad.CommonAdLoadingView
import com.norbefen.money.cn.common.base.BaseFragment
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.fragtask.api.bean.AwardTaskExtraResp
import com.norbefen.money.cn.fragtask.api.bean.DoTaskDailyDivInfoResp
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserAwardResp
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserFrag
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserInfoResp
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserPrizeUnit
import com.norbefen.money.cn.fragtask.api.bean.GetTaskDailyDivInfoResp
import com.norbefen.money.cn.fragtask.api.bean.MyPrize
import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoItem
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoResp
import com.norbefen.money.cn.fragtask.db.FragTaskDB
import com.norbefen.money.cn.fragtask.widget.FragTaskDailyDivView
import com.norbefen.money.cn.fragtask.widget.FragTaskExplosionNewUserLayout
import com.norbefen.money.cn.fragtask.widget.FragTaskPrizesLayout
import com.norbefen.money.cn.fragtask.widget.FragTaskPunchLayout
import com.norbefen.money.cn.main.bean.AwardStepTaskResp
import com.norbefen.money.cn.network.ApiException
import com.norbefen.money.cn.rain.ui.GiftRainStartActivity
import com.norbefen.money.cn.utils.ABTest

import app.telemetry.AchievementLevel
import app.telemetry.ActivityUtils
import app.telemetry.AdMaterialManager
import app.telemetry.AppInfoReporter
import app.telemetry.CalendarReminder2
import app.telemetry.DailyShowTracker
import app.telemetry.DeviceInfo4
import app.telemetry.DisposableUtils
import app.telemetry.EntranceManager
import app.telemetry.EventReporter5
import app.telemetry.ExtraAwardDialog
import app.telemetry.FragTaskCommonDialog
import app.telemetry.FragTaskRepository
import app.telemetry.FragTaskSignResultDialog
import app.telemetry.FragTaskViewModel
import app.telemetry.IoScheduler
import app.telemetry.Logger8
import app.telemetry.MainScheduler
import app.telemetry.NotifyDialog
import app.telemetry.NumberFormatter
import app.telemetry.PermissionRequester
import app.telemetry.PrizeDialog
import app.telemetry.ResultListener
import app.telemetry.RxBus
import app.telemetry.RxEventBus
import app.telemetry.RxUtils
import app.telemetry.SignResultDialog
import app.telemetry.StatReporter
import app.telemetry.StepCounter
import app.telemetry.StepEventListener
import app.telemetry.StringDecryptor
import app.telemetry.TaskCenterCache
import app.telemetry.ThreadHelper
import app.telemetry.ToastHelper
import app.telemetry.UiHelper
import app.telemetry.setAntiShakeClickListener

import io.reactivex.disposables.CompositeDisposable

/**
 * Acts as its own StatReporter (task show, click and close), ResultListener (sign-in result) and
 * StepEventListener (step ticks), so widgets and StepCounter call back straight into this
 * instance.
 */
class FragTaskFragment : BaseFragment(), StatReporter, ResultListener, StepEventListener {

    /**
     * Scoped to the host activity, so other fragments of that activity share the same instance and
     * its LiveData.
     */
    private val viewModel: FragTaskViewModel by activityViewModels()

    /**
     * Kept so onDestroyView can dismiss it; only this class can assign it.
     */
    var extraDialog: ExtraAwardDialog? = null
        private set

    /**
     * Guards reportShow against overlapping task requests; set before the request and cleared in
     * both its success and error callbacks.
     */
    private var dailyTaskBusy = false
    /**
     * Last merged daily task info from the view model; null until the first non-null emission.
     */
    private var dailyDivInfo: GetTaskDailyDivInfoResp? = null
    /**
     * Current day's sign-in item taken from the latest sign-in info; null until sign-in info has
     * arrived.
     */
    private var signInItem: SignInInfoItem? = null
    /**
     * Step tick from the previous onStepProgress call, used to throttle step-task refreshes to
     * whole-thousand boundaries.
     */
    private var lastTick = 0
    /**
     * True only until the first onLazyLoad, which loads at once; later calls delay the load.
     */
    private var firstLoad2 = true

    /**
     * Cleared in onDestroyView rather than disposed, so the same composite can take subscriptions
     * again if the view is created anew.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_frag_task, group, false)
        return root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Only MessageEvent values are delivered; each refresh event reloads prizes, daily/step
        // data, or both.
        val events = RxEventBus.toObservable().ofType<MessageEvent>(MessageEvent::class.java)
        val eventDisposable = events.subscribe { event ->
            if (event != null) {
                when (event) {
                    MessageEvent.REFRESH_FRAG_TASK_DAILY -> {
                        refreshData()
                    }
                    MessageEvent.REFRESH_FRAG_TASK_PRIZES -> {
                        val layout = this.view?.findViewById<FragTaskPrizesLayout>(R.id.prizesLayout)
                        if (layout != null) {
                            layout.loadPrizes(true)
                        }
                    }
                    MessageEvent.REFRESH_FRAG_TASK_PAGE -> {
                        val layout = this.view?.findViewById<FragTaskPrizesLayout>(R.id.prizesLayout)
                        if (layout != null) {
                            layout.loadPrizes(true)
                        }
                        refreshData()
                    }
                    else -> {}
                }
            }
        }
        // This subscription goes to RxUtils.postEvent with the fragment, while the scroll
        // subscription below joins disposables.
        RxUtils.postEvent(eventDisposable, this)
        val disp = disposables
        // Scroll requests: the sign-in header target is the punch layout's top (0 when the layout
        // is absent); the task header target is computed from the daily view below.
        val scrollDisposable = RxBus.getInstance().observe<MessageEvent>(MessageEvent::class.java)
            .subscribe { event: MessageEvent? ->
            if (event == MessageEvent.SCROLL_TO_FRAG_TASK_SIGN_IN_HEADER) {
                val scroll = this.view?.findViewById<NestedScrollView>(R.id.main_content)
                if (scroll != null) {
                    val layout = this.view?.findViewById<FragTaskPunchLayout>(R.id.punchLayout)
                    scroll.scrollTo(0, if (layout != null) layout.top else 0)
                }
            } else if (event == MessageEvent.SCROLL_TO_FRAG_TASK_TASK_HEADER) {
                // The inner task block's top is measured inside FragTaskDailyDivView, so the outer
                // view's top is added; for an outer top of 800 and an inner top of 120 the scroll
                // goes to 920.
                val dailyView = this.view?.findViewById<FragTaskDailyDivView>(R.id.fragTaskDailyDivView)
                val layout = dailyView?.findViewById<ConstraintLayout>(R.id.cl_daily_div_task)
                val top = layout?.top ?: 0
                val viewTopY = this.view?.findViewById<FragTaskDailyDivView>(R.id.fragTaskDailyDivView)?.top ?: 0
                val scroll = this.view?.findViewById<NestedScrollView>(R.id.main_content)
                scroll?.scrollTo(0, viewTopY + top)
            }
        }
        DisposableUtils.add(disp, scrollDisposable)

        // The rules link reports an event and then opens a web page whose address comes from
        // StringDecryptor.
        val layout = this.view?.findViewById<FragTaskPrizesLayout>(R.id.prizesLayout)
        if (layout != null) {
            val ruler = layout.findViewById<TextView>(R.id.rulerTV)
            if (ruler != null) {
                ruler.setAntiShakeClickListener { _ ->
                    EventReporter5.INSTANCE.reportDefaultEvent()
                    ActivityUtils.instance.openWebPage(context, StringDecryptor.decode(""))
                }
            }
        }

        // Assigning flags replaces every existing paint flag, anti-aliasing included, which is why
        // the next statement turns anti-aliasing back on; the feedback text below repeats the same
        // two steps.
        val layout1 = this.view?.findViewById<FragTaskPrizesLayout>(R.id.prizesLayout)
        if (layout1 != null) { val t1 = layout1.findViewById<TextView>(R.id.rulerTV); if (t1 != null) { val rulerPaint = t1.paint; rulerPaint?.flags = 8 } }
        val layout2 = this.view?.findViewById<FragTaskPrizesLayout>(R.id.prizesLayout)
        if (layout2 != null) { val t2 = layout2.findViewById<TextView>(R.id.rulerTV); if (t2 != null) { val rulerPaint = t2.paint; rulerPaint?.isAntiAlias = true } }

        val feedback = this.view?.findViewById<TextView>(R.id.feedbackTV)
        if (feedback != null) {
            feedback.setAntiShakeClickListener { _ ->
                AppInfoReporter.instance.report(activity)
            }
        }

        // requireView is valid here because onViewCreated runs while the view exists; this lookup
        // throws if feedbackTV is missing from the layout.
        val paint1 = requireView().findViewById<TextView>(R.id.feedbackTV).paint
        paint1.flags = 8

        val paint2 = requireView().findViewById<TextView>(R.id.feedbackTV).paint
        paint2.isAntiAlias = true

        // Back closes the host only when the context is an Activity; otherwise the click does
        // nothing.
        val back = this.view?.findViewById<ImageView>(R.id.ivBack)
        if (back != null) {
            back.setAntiShakeClickListener { _ ->
                if (context is Activity) {
                    val ctx = context as Activity
                    ctx.finish()
                }
            }
        }

        // The offline reload panel delegates its click to PunchClickListener, which is given this
        // fragment.
        val layout3 = this.view?.findViewById<LinearLayout>(R.id.ll_no_network_reload)
        layout3?.setOnClickListener(PunchClickListener(this))

        val layout4 = this.view?.findViewById<FragTaskPunchLayout>(R.id.punchLayout)
        // Hands the fragment itself to the punch layout as its sign-in action.
        layout4?.signInAction = this

        val view5 = this.view?.findViewById<FragTaskDailyDivView>(R.id.fragTaskDailyDivView)
        // Hands the fragment to the daily view as its task action; reportShow, reportClick and
        // reportClose below are the StatReporter entry points.
        view5?.setTaskAction(this)

        val view6 = this.view?.findViewById<FragTaskDailyDivView>(R.id.fragTaskDailyDivView)
        if (view6 != null) {
            // When the flag is true a toast is shown; otherwise the scroll is posted so it runs
            // after pending layout, when the daily view's top is up to date.
            view6.setOnTaskProgressClick { z ->
                if (z) {
                    ToastHelper.showToast(this, R.string.other_frag_next_toast)
                } else {
                    val scroll = this.view?.findViewById<NestedScrollView>(R.id.main_content)
                    scroll?.post {
                        // Re-reads the view inside the posted block because the view may have been
                        // destroyed before it runs; requireView is reached only after that check
                        // passes.
                        val s = this.view?.findViewById<NestedScrollView>(R.id.main_content)
                        if (s != null) {
                            val dv = requireView().findViewById<FragTaskDailyDivView>(R.id.fragTaskDailyDivView)
                            s.smoothScrollTo(0, dv.top)
                        }
                    }
                }
            }
        }

        val view7 = this.view?.findViewById<FragTaskDailyDivView>(R.id.fragTaskDailyDivView)
        view7?.setOnWatchAdClick(TaskClickHandler(this))

        // pair.first says whether to attempt auto sign-in; under the matching AB sign-in style it
        // is forced off on the first day index (getCurrentDayIdx() == 1).
        viewModel.getSignInInfo().observe(viewLifecycleOwner) { pair ->
            if (pair != null) {
                var booleanValue = pair.first
                val second = pair.second
                if (ABTest.INSTANCE.getFragTaskSignInStyle() == StringDecryptor.decode("")) {
                    if (second != null && second.getCurrentDayIdx() == 1) {
                        booleanValue = false
                    }
                }
                if (second != null) {
                    val punch = this.view?.findViewById<FragTaskPunchLayout>(R.id.punchLayout)
                    punch?.bindSignInInfo(second)
                    // Stored for tryAutoSignIn and runPendingSignInTask; the auto-sign and pending
                    // steps run only while isShowingToUser reports true.
                    signInItem = second.findCurrentItem()
                    val shown = isShowingToUser()
                    Logger8.d(StringDecryptor.decode("") + shown)
                    if (shown) {
                        if (booleanValue) tryAutoSignIn()
                        runPendingSignInTask()
                    }
                }
            }
        }

        // Both this observer and the sign-in observer call runPendingSignInTask, so whichever of
        // dailyDivInfo and signInItem arrives second lets it proceed.
        viewModel.mergedDailyDivInfo.observe(viewLifecycleOwner) { resp ->
            if (resp != null) {
                dailyDivInfo = resp
                val dv = this.view?.findViewById<FragTaskDailyDivView>(R.id.fragTaskDailyDivView)
                // My items, activity key and display items are set on the same view in this order
                // from one response.
                dv?.setMyItems(resp.items)
                val dv2 = this.view?.findViewById<FragTaskDailyDivView>(R.id.fragTaskDailyDivView)
                dv2?.setMyActivityKey(resp.activityKey)
                val dv3 = this.view?.findViewById<FragTaskDailyDivView>(R.id.fragTaskDailyDivView)
                dv3?.setItems(resp.items)
                runPendingSignInTask()
                Logger8.d(StringDecryptor.decode("") + resp)
            }
        }
        // A null response hides the new-user layout instead of leaving stale content.
        viewModel.getNewUserInfo().observe(viewLifecycleOwner) { resp: ExplosionNewUserInfoResp? ->
            if (resp != null) {
                val layout = this.view?.findViewById<FragTaskExplosionNewUserLayout>(R.id.explosion_new_user)
                layout?.setInfo(resp)
            } else {
                val layout = this.view?.findViewById<FragTaskExplosionNewUserLayout>(R.id.explosion_new_user)
                layout?.isVisible = false
            }
        }

        // The new-user layout's callbacks are wired only under this AB flag; without it the layout
        // gets no fetch, refresh or click handlers.
        if (ABTest.INSTANCE.isFeatureExplosionStyleInBannerSignInOrEmpty) {
            val explosion = this.view?.findViewById<FragTaskExplosionNewUserLayout>(R.id.explosion_new_user)
            explosion?.doGetInfoAction = { viewModel.fetchNewUserInfo() }
            val explosion2 = this.view?.findViewById<FragTaskExplosionNewUserLayout>(R.id.explosion_new_user)
            // i is a remaining refresh count: i = 0 shows the limit toast, and any positive value
            // fetches award info; the event is reported in both cases.
            explosion2?.doRefreshAction = { i ->
                if (i > 0) viewModel.fetchNewUserAwardInfo()
                else ToastHelper.showToast(this, R.string.explosion_refresh_limit_out)
                EventReporter5.INSTANCE.reportEvent()
            }
            val explosion3 = this.view?.findViewById<FragTaskExplosionNewUserLayout>(R.id.explosion_new_user)
            // Checks run in order: the first flag shows the cooldown toast, the second the
            // count-limit toast, and only then is the prize awarded, via dialog plus video, video
            // alone, or directly, depending on AB style.
            explosion3?.onItemClick = { _, frag, z, z2 ->
                when {
                    z -> {
                        EventReporter5.INSTANCE.reportEndPair(frag.prizeKey, StringDecryptor.decode(""))
                        ToastHelper.showToast(this, R.string.explosion_waiting_cd_finish)
                    }
                    z2 -> {
                        ToastHelper.showToast(this, R.string.explosion_num_limit_toast)
                        EventReporter5.INSTANCE.reportEndPair(frag.prizeKey, StringDecryptor.decode(""))
                    }
                    ABTest.INSTANCE.isFeatureExplosionStyleInSignInOrEmpty -> {
                        if (ABTest.INSTANCE.isFeatureExplosionStyleSignIn) showExplosionBeforeVideoDialog(frag)
                        else showExplosionVideo(frag)
                        EventReporter5.INSTANCE.reportEndPair(frag.prizeKey, StringDecryptor.decode(""))
                    }
                    else -> {
                        awardExplosion(frag)
                        EventReporter5.INSTANCE.reportEndPair(frag.prizeKey, StringDecryptor.decode(""))
                    }
                }
            }
        }

        // Preloading starts here so the ad material may be ready before the first reward-ad
        // request.
        loadAdConfig()
        // Paired with removeListener in onDestroyView; skipping that removal would keep delivering
        // steps to a fragment without a view.
        StepCounter.getInstance().addListener(this)
    }

    /**
     * Returns silently when the fragment is detached; the dialog's first callback starts the
     * reward video and reports an open event.
     */
    private fun showExplosionBeforeVideoDialog(frag: ExplosionNewUserFrag) {
        val ctx = context ?: return
        FragTaskCommonDialog.createDialog(
            ctx, frag.bigImg, frag.prizeName + StringDecryptor.decode(""), "",
            StringDecryptor.decode(""), StringDecryptor.decode(""),
            AdMaterialManager.resolveDavinciId(32), false, 0,
            {
                showExplosionVideo(frag)
                EventReporter5.INSTANCE.reportOpenEvent(frag.prizeKey)
            },
            ExplosionBeforeVideoConfirmAction(frag),
            ExplosionBeforeVideoCloseAction(frag)
        )
        // Reported as soon as the dialog is created, not when it is closed.
        EventReporter5.INSTANCE.reportCloseEvent(frag.prizeKey)
    }

    /**
     * The prize is claimed only from the reward callback, so closing the ad before the reward
     * grants nothing.
     */
    private fun showExplosionVideo(frag: ExplosionNewUserFrag) {
        val ctx = context ?: return
        showRewardAd(ctx, AdMaterialManager.resolveDavinciId(34)) {
            awardExplosion(frag)
        }
    }

    private fun awardExplosion(frag: ExplosionNewUserFrag) {
        // Picks the first of the user's prizes whose key equals the awarded unit's key; with no
        // match, prize is null and no result dialog appears.
        val onSuccess: (ExplosionNewUserAwardResp?) -> Unit = onSuccess@{ resp ->
            if (resp == null) return@onSuccess
            val prize = resp.myPrizesInfo.firstOrNull { it.prizeKey == resp.awardPrizeUnit.prizeKey }
            showExplosionResultDialog(resp.awardPrizeUnit, prize)
            RxEventBus.post(MessageEvent.REFRESH_FRAG_TASK_PRIZES)
        }
        // The prizes list is refreshed on failure as well, so the screen re-syncs with the server;
        // an ApiException with code 74007 shows award_timeout, every other error a generic
        // server-error toast.
        val onError: (Throwable) -> Unit = { e ->
            RxEventBus.post(MessageEvent.REFRESH_FRAG_TASK_PRIZES)
            if (e is ApiException && e.getErrorCode() == 74007) {
                ToastHelper.showToast(this, R.string.award_timeout)
            } else {
                ToastHelper.showToast(this, R.string.range_load_server_error_msg)
            }
        }
        viewModel.claimNewUserAward(frag.showId, frag.prizeKey, frag.prizeAmount, frag.activityKey, onSuccess, onError)
    }

    /**
     * Does nothing when detached or when prize is null.
     */
    private fun showExplosionResultDialog(unit: ExplosionNewUserPrizeUnit, prize: MyPrize?) {
        val context = getContext() ?: return
        prize?.let {
            // Remaining amount, never below zero
            val f = it.progress.target - it.progress.current
            // Clamped so an overfilled target shows 0: target 10 and current 12 give -2, shown as
            // 0.
            val f1 = if (f < 0) 0.0f else f
            FragTaskCommonDialog.createDialog(
                context, unit.bigImg, StringDecryptor.decode("") +
                        unit.prizeName + "*" + String.format(unit.prizeAmount) + "",
                StringDecryptor.decode("") +
                        UiHelper.formatFloat(f1) + StringDecryptor.decode("") + it.prizeName,
                StringDecryptor.decode(""), "",
                AdMaterialManager.resolveDavinciId(32), false, 0,
                {
                    // Under the banner style, confirming scrolls to the new-user layout; the
                    // scroll is posted so it runs after pending layout.
                    if (ABTest.INSTANCE.isFeatureExplosionStyleBanner) {
                        val main = view?.findViewById<NestedScrollView>(R.id.main_content)
                        main?.post {
                            val s = view?.findViewById<NestedScrollView>(R.id.main_content)
                            if (s != null) {
                                val layout = requireView().findViewById<FragTaskExplosionNewUserLayout>(R.id.explosion_new_user)
                                s.smoothScrollTo(0, layout.top)
                            }
                        }
                    }
                    EventReporter5.INSTANCE.reportLabeledEvent(
                        StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode("")
                    )
                },
                null,
                ExplosionResultCloseAction
            )
            EventReporter5.INSTANCE.reportEventQuint(
                unit.prizeKey, StringDecryptor.decode(""), StringDecryptor.decode(""),
                StringDecryptor.decode(""), StringDecryptor.decode("")
            )
        }
    }

    /**
     * Shows either the reload panel or the main content, never both, based on current
     * connectivity.
     */
    private fun updateNetworkState() {
        if (!DeviceInfo4.isNetworkConnected(bbase.cbd())) {
            val layout = view?.findViewById<LinearLayout>(R.id.ll_no_network_reload)
            layout?.isVisible = true
            val content = view?.findViewById<NestedScrollView>(R.id.main_content)
            content?.isVisible = false
        } else {
            val layout = view?.findViewById<LinearLayout>(R.id.ll_no_network_reload)
            layout?.isVisible = false
            val content = view?.findViewById<NestedScrollView>(R.id.main_content)
            content?.isVisible = true
        }
    }

    /**
     * Auto sign-in is attempted only when no first-time dialog was shown, z is false and the
     * account key differs from the decoded constant; the AB style can then force it off.
     */
    override fun onLazyLoad(z: Boolean) {
        super.onLazyLoad(z)
        Logger8.d(StringDecryptor.decode("") + z)
        val dialogShown = showFirstTimeDialog()
        var autoSignIn = !dialogShown && !z &&
                TaskCenterCache.INSTANCE.getAccountKey() != StringDecryptor.decode("")
        when (ABTest.INSTANCE.getFragTaskSignInStyle()) {
            StringDecryptor.decode("") -> {
                if (TaskCenterCache.INSTANCE.getAccountKey() == StringDecryptor.decode("")) {
                    autoSignIn = false
                }
            }
            StringDecryptor.decode("") -> {
                autoSignIn = false
            }
        }
        // The first load runs at once; later loads wait 50 ms on the main thread, capturing
        // autoSignIn in a val for the delayed block.
        if (firstLoad2) {
            firstLoad2 = false
            loadData(autoSignIn)
        } else {
            val signIn = autoSignIn
            ThreadHelper.runOnMainThreadDelayed(50L) {
                loadData(signIn)
            }
        }
        // Maps the stored account key to a label for reportCheckedEvent; a key matching no branch
        // is reported unchanged.
        var s2 = TaskCenterCache.INSTANCE.getAccountKey()
        when (s2) {
            StringDecryptor.decode("") -> s2 = StringDecryptor.decode("")
            StringDecryptor.decode("") -> s2 = StringDecryptor.decode("")
            StringDecryptor.decode("") -> s2 = StringDecryptor.decode("")
            StringDecryptor.decode("") -> s2 = StringDecryptor.decode("")
            StringDecryptor.decode("") -> s2 = StringDecryptor.decode("")
            StringDecryptor.decode("") -> s2 = StringDecryptor.decode("")
            StringDecryptor.decode("") -> s2 = StringDecryptor.decode("")
            StringDecryptor.decode("") -> s2 = StringDecryptor.decode("")
            StringDecryptor.decode("") -> s2 = StringDecryptor.decode("")
            StringDecryptor.decode("") -> s2 = StringDecryptor.decode("")
        }
        EventReporter5.INSTANCE.reportCheckedEvent(s2)
        // The account key is reset to an empty string unless it equals one of the two decoded
        // values.
        if (TaskCenterCache.INSTANCE.getAccountKey() != StringDecryptor.decode("") &&
            TaskCenterCache.INSTANCE.getAccountKey() != StringDecryptor.decode("")
        ) {
            TaskCenterCache.INSTANCE.setAccountKey("")
        }
        // The reminder switch is re-read on every lazy load so it reflects changes made while the
        // page was hidden.
        val layout = view?.findViewById<FragTaskPunchLayout>(R.id.punchLayout)
        layout?.refreshRemindSwitch()
        showPromoIfNeeded()
    }

    /**
     * One-shot: after markFlagDone, isFlagPending is expected to be false, so later calls return
     * false; a true result suppresses auto sign-in in onLazyLoad.
     */
    private fun showFirstTimeDialog(): Boolean {
        if (!ABTest.INSTANCE.isFlagPending) return false
        val requireContext = requireContext()
        val dialog = NotifyDialog(requireContext)
        dialog.setTitle(StringDecryptor.decode(""))
        dialog.setMessage(StringDecryptor.decode(""))
        dialog.setButtonText(StringDecryptor.decode(""))
        dialog.setCancelable2(true)
        dialog.setButtonClickListener(GwUpgradeDismissListener(dialog))
        dialog.show()
        ABTest.INSTANCE.markFlagDone()
        return true
    }

    /**
     * The enabled flag is set after the call whatever showPromptDialog decides, so this is
     * attempted at most once while the flag stays set; before two install units nothing happens.
     */
    private fun showPromoIfNeeded() {
        if (CalendarReminder2.isReminderEnabled) return
        if (!CalendarReminder2.hasBeenInstalledFor(2)) return
        showPromptDialog(2)
        CalendarReminder2.setReminderEnabled(true)
    }

    /**
     * Requests the permissions only when retry is allowed, no reminders exist yet and the activity
     * is alive; the outcome goes to the granted and denied handlers.
     */
    private fun showPromptDialog(i: Int) {
        if (!EntranceManager.INSTANCE.shouldRetry()) return
        if (CalendarReminder2.hasReminders(bbase.cbd())) return
        val activity = activity ?: return
        if (activity.isFinishing) return
        PermissionRequester.with(activity)
            .permissions(StringDecryptor.decode(""), StringDecryptor.decode(""))
            .onGranted(PermissionDeniedHandler(this, activity, i))
            .onDenied(DeniedPermissionLogger)
            .start()
    }

    /**
     * Only RESULT_OK with data is considered; the hash comparison is just a pre-filter, and the
     * equals check decides whether the gift-rain screen opens.
     */
    override fun onActivityResult(i: Int, i1: Int, intent: Intent?) {
        super.onActivityResult(i, i1, intent)
        if (i1 == Activity.RESULT_OK && intent != null) {
            val stringExtra = intent.getStringExtra(StringDecryptor.decode(""))
            if (stringExtra != null && stringExtra.hashCode() == -1402324284) {
                if (stringExtra == StringDecryptor.decode("")) {
                    GiftRainStartActivity.start(requireContext(), StringDecryptor.decode(""))
                }
            }
        }
    }

    /**
     * Offline requests stop early with a network-error toast and load no ad.
     */
    private fun showRewardAd(context: Context, adId: Int, onReward: () -> Unit) {
        if (!DeviceInfo4.isNetworkConnected(context)) {
            val string = getString(R.string.network_error2)
            ToastHelper.showToast(this, string)
            return
        }

        AdMaterialManager.loadIncentive(context, adId, object : AdMaterialManager.LoadFlowListener {
            // Start shows the loading view; success and failure both hide it; onLoadEnd shows the
            // ad_load_failed toast.
            override fun onLoadStart() {
                showAdLoading()
            }

            override fun onLoadSuccess() {
                hideAdLoading()
            }

            override fun onLoadFailed() {
                hideAdLoading()
            }

            override fun onLoadEnd() {
                val fragment = this@FragTaskFragment
                val string = fragment.getString(R.string.ad_load_failed)
                ToastHelper.showToast(fragment, string)
            }
        }, object : AdMaterialManager.IncentiveListener {
            // Set by onRewarded and read in onClose; resetting it after onReward keeps a later
            // close from rewarding again.
            private var rewarded = false

            override fun onRewarded() { rewarded = true }
            override fun onClose() {
                if (rewarded) {
                    onReward()
                    rewarded = false
                } else {
                    // Without a reward, the toast depends on whether the material is loaded:
                    // loaded gives the watch-time message, otherwise the generic reward-failed
                    // message.
                    if (AdMaterialManager.isMaterialLoaded(adId)) {
                        val fragment = this@FragTaskFragment
                        val string1 = fragment.getString(R.string.watch_video_ad_reward_failed_6s)
                        ToastHelper.showToast(fragment, string1)
                    } else {
                        val fragment = this@FragTaskFragment
                        val string1 = fragment.getString(R.string.reward_task_coin_failed)
                        ToastHelper.showToast(fragment, string1)
                    }
                }
            }
            override fun onShow() {}
            override fun onDismissed() {}
            override fun onClick() {}
        })
    }

    /**
     * Drives the shared loading view, which is resumed while an ad loads and paused afterwards;
     * missing views are ignored.
     */
    private fun showAdLoading() {
        val view = view?.findViewById<CommonAdLoadingView>(R.id.ad_loading_view)
        if (view != null) {
            view.resume()
        }
    }

    private fun hideAdLoading() {
        val view = view?.findViewById<CommonAdLoadingView>(R.id.ad_loading_view)
        view?.pause()
    }

    /**
     * The network panel is updated before the check, so an offline load leaves the reload panel
     * visible and fetches nothing.
     */
    private fun loadData(z: Boolean) {
        updateNetworkState()
        if (!DeviceInfo4.isNetworkConnected(bbase.cbd())) {
            return
        }
        val layout = view?.findViewById<FragTaskPrizesLayout>(R.id.prizesLayout)
        layout?.loadPrizes(true)
        refreshData()
        // z reaches fetchSignInInfo through dispatchVisibility, becoming the auto-sign flag in the
        // sign-in observer.
        dispatchVisibility(z)
        checkPendingDialog()
        if (ABTest.INSTANCE.isFeatureExplosionStyleInBannerSignInOrEmpty) {
            viewModel.fetchNewUserInfo()
        }
    }

    /**
     * With an account key different from the decoded constant only a warning is logged; otherwise
     * the extra-award dialog may appear.
     */
    private fun checkPendingDialog() {
        if (TaskCenterCache.INSTANCE.getAccountKey() != StringDecryptor.decode("")) {
            val s = StringDecryptor.decode("")
            Logger8.w(s)
        } else {
            showExtraBeforeAwardDialog()
        }
    }

    /**
     * Runs only when the account key equals the decoded constant and both signInItem and
     * dailyDivInfo are known; an unsigned day tries auto sign-in, a signed day runs one randomly
     * chosen ready task.
     */
    private fun runPendingSignInTask() {
        if (TaskCenterCache.INSTANCE.getAccountKey() != StringDecryptor.decode("")) return
        val signIn = signInItem ?: return
        val daily = dailyDivInfo ?: return
        when {
            !signIn.isSignedIn -> {
                tryAutoSignIn()
                TaskCenterCache.INSTANCE.setAccountKey("")
            }
            else -> {
                val list = daily.readyItems
                // random() throws on an empty list, hence the explicit empty check.
                val item = if (list.isEmpty()) null else list.random()
                if (item != null) {
                    reportShow(item.taskKey, StringDecryptor.decode(""))
                    TaskCenterCache.INSTANCE.setAccountKey("")
                }
            }
        }
    }

    /**
     * Preloads the single ad material resolved for slot 30.
     */
    private fun loadAdConfig() {
        val adId = AdMaterialManager.resolveDavinciId(30)
        AdMaterialManager.preloadMaterials(*intArrayOf(adId))
    }

    /**
     * getCanRedeem acts as a shown-once marker: it is set before the dialog appears, so later
     * calls only log.
     */
    private fun showExtraBeforeAwardDialog() {
        if (TaskCenterCache.INSTANCE.getCanRedeem()) {
            val s = StringDecryptor.decode("")
            Logger8.w(s)
            return
        }
        val s = StringDecryptor.decode("")
        Logger8.w(s)
        TaskCenterCache.INSTANCE.setCanRedeem(true)
        // The dialog is stored in extraDialog first so that the following calls and onDestroyView
        // reach the same instance.
        run {
            val requireContext : Context = requireContext()
            val dialog = ExtraAwardDialog(requireContext)
            extraDialog = dialog
            dialog.confirmCallback = FragExtraBeforeAwardAction(this)
        }
        extraDialog?.giveUpCallback = ShowFragExtraBeforeAwardDialogAction
        extraDialog?.show()
        EventReporter5.INSTANCE.reportEventQuint(
            StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
            StringDecryptor.decode(""), StringDecryptor.decode("")
        )
    }

    /**
     * Fetches on the IO scheduler and handles on main; success refreshes prizes and then shows the
     * prize dialog, and errors go to ErrorConsumer.
     */
    private fun loadAwardTaskExtra(z: Boolean) {
        val disp = disposables
        val awardDisposable = FragTaskRepository.INSTANCE.awardTaskExtraInfo()
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe({ resp: AwardTaskExtraResp ->
                RxEventBus.post(MessageEvent.REFRESH_FRAG_TASK_PRIZES)
                showAwardTaskExtraDialog(z, resp.prizes)
            }, ErrorConsumer)
        DisposableUtils.add(disp, awardDisposable)
    }

    /**
     * With z true the dialog offers a sign-in step whose action resets the cache flags and then
     * runs checkSignInOnStart; otherwise a reporter is the primary action.
     */
    private fun showAwardTaskExtraDialog(z: Boolean, list: List<PrizeInfo>) {
        val context = getContext() ?: return
        val dialog = PrizeDialog(context)
        dialog.setPrizes(list)
        dialog.setOnKeyListener(AwardDialogAction())
        if (z) {
            dialog.setSubtitle(UiHelper.getStringOrNull(R.string.frag_extra_dialog_sub_tosign))
            dialog.setActionText(UiHelper.getStringOrNull(R.string.frag_extra_dialog_sub_tosign_btn))
            dialog.setPrimaryAction {
                TaskCenterCache.INSTANCE.setAccountKey("")
                TaskCenterCache.INSTANCE.setCanRedeem(true)
                EventReporter5.INSTANCE.reportLabeledEvent(
                    StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode("")
                )
                checkSignInOnStart()
            }
        } else {
            dialog.setPrimaryAction(AwardTaskExtraReporter)
        }
        dialog.setOnCancelListener(DialogCancelListener)
        dialog.setOnDismissListener(DialogDismissResetListener)
        dialog.show()
        // The prize list is joined through PrizeKeyMapper into one string for the show event.
        val s = list.joinToString(separator = StringDecryptor.decode(""), transform = PrizeKeyMapper)
        EventReporter5.INSTANCE.reportEventQuint(
            s, StringDecryptor.decode(""), StringDecryptor.decode(""),
            StringDecryptor.decode(""), StringDecryptor.decode("")
        )
    }

    /**
     * Disposables are cleared before super so no Rx callback reaches the view after it is gone;
     * the cache flags are reset and the step listener removed.
     */
    override fun onDestroyView() {
        disposables.clear()
        extraDialog?.dismiss()
        TaskCenterCache.INSTANCE.setAccountKey("")
        TaskCenterCache.INSTANCE.setCanRedeem(true)
        StepCounter.getInstance().removeListener(this)
        super.onDestroyView()
    }

    /**
     * Both fetches pass false; reportClick passes true only after a successful award.
     */
    private fun refreshData() {
        viewModel.fetchDailyDivInfo(false)
        viewModel.fetchStepTaskInfo(false)
    }

    /**
     * Closing a task reloads daily and step info.
     */
    override fun reportClose() {
        refreshData()
    }

    /**
     * A call made while a request is in flight is dropped; the task is sent with 0 and the daily
     * view's activity key, which may be null.
     */
    override fun reportShow(taskKey: String, source: String) {
        if (dailyTaskBusy) return
        dailyTaskBusy = true
        val disp = disposables
        val dv = view?.findViewById<FragTaskDailyDivView>(R.id.fragTaskDailyDivView)
        val taskDisposable = FragTaskRepository.INSTANCE.doTaskDailyDiv(taskKey, 0, dv?.getMyActivityKey())
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe({ resp: DoTaskDailyDivInfoResp? ->
                dailyTaskBusy = false
                if (resp != null) {
                    RxEventBus.post(MessageEvent.REFRESH_FRAG_TASK_PRIZES)
                    // Except for the task key equal to the decoded constant, the daily view takes
                    // the new activity key and updated items before the result dialog shows.
                    if (taskKey != StringDecryptor.decode("")) {
                        val v1 = view?.findViewById<FragTaskDailyDivView>(R.id.fragTaskDailyDivView)
                        v1?.setMyActivityKey(resp.activityKey)
                        val v2 = view?.findViewById<FragTaskDailyDivView>(R.id.fragTaskDailyDivView)
                        v2?.setItems(resp.updatedTaskInfo)
                    }
                    val v1 = view?.findViewById<FragTaskDailyDivView>(R.id.fragTaskDailyDivView)
                    v1?.showAddFragResultDialog(resp.awardPrizeUnits, taskKey, source)
                }
                // Saving the model and incrementing the show count happen after every successful
                // emission, including a null response.
                FragTaskDB.saveModel(true)
                DailyShowTracker.INSTANCE.incrementCount()
            }, { e ->
                dailyTaskBusy = false
                TaskCenterCache.INSTANCE.onRequestError(e)
                e.printStackTrace()
            })
        DisposableUtils.add(disp, taskDisposable)
    }

    /**
     * Stops silently if step info, an unawarded target, the daily view or its activity key is
     * missing; success refetches step info with true and shows the result, failure refetches with
     * false.
     */
    override fun reportClick(taskKey: String, source: String) {
        val value = viewModel.getStepTaskInfo().value ?: return
        val task = value.findLowestUnawardedPrizeTarget() ?: return
        val taskId = task.taskId
        val dv = view?.findViewById<FragTaskDailyDivView>(R.id.fragTaskDailyDivView)
        dv ?: return
        val myActivityKey = dv.getMyActivityKey() ?: return
        viewModel.claimStepAward(
            taskId, myActivityKey, { resp: AwardStepTaskResp ->
            viewModel.fetchStepTaskInfo(true)
            val v = view?.findViewById<FragTaskDailyDivView>(R.id.fragTaskDailyDivView)
            v?.showAddFragResultDialog(resp.awardPrizeUnits, taskKey, source)
        }, { _: Throwable ->
            viewModel.fetchStepTaskInfo(false)
        })
    }

    /**
     * z is forwarded to fetchSignInInfo and comes back as the auto-sign flag in the sign-in
     * observer.
     */
    fun dispatchVisibility(z: Boolean) {
        viewModel.fetchSignInInfo(z)
    }

    override fun onResult(z: Boolean) {
        doSignIn(z)
    }

    /**
     * The second callback refetches sign-in info with true.
     */
    private fun doSignIn(z: Boolean) {
        viewModel.doSignIn(SignInResultCallback(this, z), {
            dispatchVisibility(true)
        })
    }

    /**
     * Two AB styles use showMainSignResult; any other builds "first" text with, per prize, its
     * name, separator, formatted amount, unit and the "and" string, then removes the text's last
     * character.
     */
    private fun showSignResult(
        list: List<PrizeInfo>,
        z: Boolean,
        resp: SignInInfoResp,
        z1: Boolean,
        onDismiss: () -> Unit
    ) {
        when (ABTest.INSTANCE.getFragTaskSignInStyle()) {
            StringDecryptor.decode("") -> {
                showMainSignResult(list, z, resp)
                return
            }
            StringDecryptor.decode("") -> {
                showMainSignResult(list, z, resp)
                return
            }
            else -> {
                val builder = StringBuilder()
                builder.append(getString(R.string.frag_task_sign_success_first))
                for (info in list) {
                    builder.append(info.prizeName).append(StringDecryptor.decode(""))
                        .append(NumberFormatter.instance.formatDouble(info.prizeAmount))
                        .append(getString(R.string.frag_unit))
                        .append(getString(R.string.login_agreement_and))
                }
                var s = builder.toString()
                if (s.contains(getString(R.string.login_agreement_and))) {
                    s = s.substring(0, s.length - 1)
                }
                // z picks the collect-more text over the default description; z1 selects which
                // decoded label the dialog receives.
                val s1 = list.joinToString(separator = StringDecryptor.decode(""), transform = SignResultKindName)
                val s2 = if (z) getString(R.string.do_task_collect_more_fragment)
                else getString(R.string.dialog_frag_task_sign_result_des)
                FragTaskSignResultDialog.Companion.show(
                    requireContext(), s, s2,
                    null, null, s1, StringDecryptor.decode(""),
                    StringDecryptor.decode(if (z1) "" else ""), null, null
                ).setOnDismissListener(DismissCallbackListener(onDismiss))
            }
        }
    }

    /**
     * Builds its text the same way as showSignResult, but with a decoded prefix and, when z is
     * false, a days message that uses signedDayIdx.
     */
    private fun showMainSignResult(list: List<PrizeInfo>, z: Boolean, resp: SignInInfoResp) {
        val builder = StringBuilder()
        builder.append(StringDecryptor.decode(""))
        for (info in list) {
            builder.append(info.prizeName).append(StringDecryptor.decode(""))
                .append(NumberFormatter.instance.formatDouble(info.prizeAmount))
                .append(getString(R.string.frag_unit)).append(getString(R.string.login_agreement_and))
        }
        var s = builder.toString()
        if (s.contains(getString(R.string.login_agreement_and))) {
            s = s.substring(0, s.length - 1)
        }
        val s1 = list.joinToString(separator = StringDecryptor.decode(""), transform = MainSignResultKindName)
        val s2 = if (z) getString(R.string.do_task_collect_more_fragment)
        else getString(R.string.dialog_frag_task_sign_result_days, resp.signedDayIdx)
        val dialog = SignResultDialog.create(
            requireContext(), s, s2, StringDecryptor.decode(""), null, s1, StringDecryptor.decode(""),
            resp, StringDecryptor.decode("")
        )
        dialog.confirmCallback = ShowMainSignResultDialogAction
        dialog.setOnDismissListener(NoOpDismissListener)
    }

    /**
     * Returns early on the decoded account key, the ready flag, the badge flag or a missing item;
     * the two signed-in checks together stop any signed-in item whether awarded or not.
     */
    private fun tryAutoSignIn() {
        if (TaskCenterCache.INSTANCE.getAccountKey() == StringDecryptor.decode("")) return
        if (TaskCenterCache.INSTANCE.isReadyFlag()) return
        if (TaskCenterCache.INSTANCE.isShowBadge()) return
        val signIn = signInItem ?: return

        if (signIn.isSignedIn && !signIn.isAwarded) return
        if (signIn.isSignedIn && signIn.isAwarded) return

        doSignIn(true)
    }

    /**
     * With no item known yet, sign-in info is fetched with the auto-sign flag true so the observer
     * can attempt it; otherwise sign-in is tried at once.
     */
    private fun checkSignInOnStart() {
        if (signInItem == null) dispatchVisibility(true) else tryAutoSignIn()
    }

    /**
     * Uses integer division to refresh once per thousand-tick boundary: lastTick 1999 to tick 2000
     * gives 2 - 1 = 1 and refreshes, while 1000 to 1999 gives 1 - 1 = 0 and does not.
     */
    override fun onStepProgress(tick: Int, f: Float, f1: Float, l: Long, i: Int, i1: Int) {
        if (tick / 1000 - lastTick / 1000 >= 1) {
            viewModel.fetchStepTaskInfo(false)
        }
        lastTick = tick
    }

    /**
     * Lets code outside an instance call these private methods by passing the fragment explicitly.
     */
    companion object {
        fun showRewardAdFor(fragment: FragTaskFragment, context: Context, adId: Int, onReward: () -> Unit) =
            fragment.showRewardAd(context, adId, onReward)

        fun loadDataFor(fragment: FragTaskFragment, z: Boolean) = fragment.loadData(z)

        fun loadAwardTaskExtraFor(fragment: FragTaskFragment, z: Boolean) = fragment.loadAwardTaskExtra(z)

        fun showSignResultFor(
            fragment: FragTaskFragment, list: List<PrizeInfo>, z: Boolean, resp: SignInInfoResp, z1: Boolean,
            onDismiss: () -> Unit
        ) = fragment.showSignResult(list, z, resp, z1, onDismiss)
    }

    /**
     * No-op; the fragment reacts only to step progress from StepCounter.
     */
    override fun onAchievementUnlocked(i: Int, f: Float, f1: Float, s: String, ibf: AchievementLevel, ibf1: AchievementLevel) {}

    /**
     * No-op for the same reason.
     */
    override fun onRecordSaved(s: String, i: Int, l: Long, i1: Int) {}
}
