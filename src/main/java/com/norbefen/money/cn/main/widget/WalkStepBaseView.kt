/*
 * Draws a step-count panel: today's steps against a goal, a progress indicator, a goal-setting
 * dialog, a WeChat sync entry and one slot that shows either a share entry or a promotional
 * bubble. Construction inflates the subclass layout and wires the click listeners. After that,
 * callers push data through showStepGoal, animateProgress or bindViews, and the last steps and
 * goal are stored so bindViews can redraw. The bubble slot's status is kept in
 * BubbleStatusManager, and each tap on the share entry or a bubble moves it to the next status and
 * redraws the slot.
 */
package com.norbefen.money.cn.main.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.main.MainBubbleStatus
import com.norbefen.money.cn.signin.domain.WXHandler
import com.norbefen.money.cn.utils.ABTest
import app.telemetry.ActivityUtils
import app.telemetry.AnalyticsEvents
import app.telemetry.BubbleStatusManager
import app.telemetry.CustomToast
import app.telemetry.FeatureConfig
import app.telemetry.FormatUtils
import app.telemetry.GoalTargetDialog
import app.telemetry.ShareSourceProvider
import app.telemetry.StepCounter
import app.telemetry.StepPanelView
import app.telemetry.StringDecryptor

/**
 * Subclasses supply the layout and choose whether progress is measured against a constant goal or
 * the user's goal.
 */
abstract class WalkStepBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), StepPanelView {
    /**
     * Read from the init block, which runs before subclass property initializers, so the override
     * must return its value without depending on subclass constructor state.
     */
    abstract val layoutId: Int

    /**
     * Last step count pushed in; it stays 0 until showStepGoal or animateProgress runs, and
     * bindViews reuses it.
     */
    private var steps = 0

    private var goal = 0

    /**
     * Created on the first goal tap and reused afterwards, so a single dialog instance serves
     * every later tap.
     */
    private var stepDialog: GoalTargetDialog? = null

    /**
     * When true, calculateProgress ignores the goal passed in and divides by FIXED_GOAL instead.
     * Like layoutId, it can be called before subclass initializers have run.
     */
    abstract fun useFixedGoal(): Boolean

    open fun getCachedView(id: Int): View? = findViewById(id)

    /**
     * Inflation must come first, because initListeners looks up views that only exist once the
     * layout has been inflated.
     */
    init {
        initViews(context)
        initListeners(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(layoutId, this)
        stepCountTextView?.setBebasTextStyle()
        stepCountTextView?.setDuration(1000)
        stepCountTextView?.isSingleLine = true
        // Registers this context with the WeChat handler that the sync button later calls.
        WXHandler.instance.register(context)
        // The info view starts hidden, and only animateProgress feeds it data.
        stepInfoView?.isVisible = false
    }

    /**
     * Stores the values and redraws the goal, progress and count at once; the anim flag only
     * affects the progress bar.
     */
    override fun showStepGoal(steps: Int, goal: Int, anim: Boolean) {
        this.steps = steps
        this.goal = goal

        stepGoalTextView?.text = FormatUtils.formatNumber(goal)
        stepProgressView?.setProgress(calculateProgress(steps, goal), anim)

        updateStepCountText(steps)
    }

    /**
     * Unlike showStepGoal, this also forwards both progress fractions and the duration to the info
     * view. The uncovered flag doubles as the progress bar's animate flag.
     */
    override fun animateProgress(steps: Int, goal: Int, lastProgress: Float, curProgress: Float, duration: Long, uncovered: Boolean) {
        this.steps = steps
        this.goal = goal

        stepGoalTextView?.text = FormatUtils.formatNumber(goal)
        stepProgressView?.setProgress(calculateProgress(steps, goal), uncovered)

        updateStepCountText(steps)
        stepInfoView?.updateStepInfo(steps, goal, lastProgress, curProgress, duration, uncovered)
    }

    private fun updateStepCountText(steps: Int) {
        // Counts of five or more digits get the smaller 38sp size so the number stays on its
        // single line; for example, 9999 uses 42sp and 10000 uses 38sp.
        if (steps >= 10000) {
            stepCountTextView?.setTextSize(COMPLEX_UNIT_SP, 38f)
        } else {
            stepCountTextView?.setTextSize(COMPLEX_UNIT_SP, 42f)
        }
        stepCountTextView?.setNumber(steps)
    }

    private fun initListeners(context: Context) {
        stepTargetView?.setOnClickListener(StepTargetClickListener(this, context))
        // The sync entry is hidden when the feature is off, but its click listener is still
        // attached.
        if (!FeatureConfig.isWxSyncEnabled()) {
            wxSyncEntryView?.isVisible = false
        }
        wxSyncEntryView?.setOnClickListener(WxSyncClickListener(context))
        // Under the bubble-guide style, the slot shows whatever status was saved. A missing status
        // is saved as DailyShare so that advanceBubbleStatus has a starting point. Under any other
        // style, the plain share entry is always shown.
        if (ABTest.INSTANCE.getMainBubbleGuideStyle() == StringDecryptor.decode("")) {
            val mainBubbleStatus = BubbleStatusManager.INSTANCE.getSecondaryBubble()
            if (mainBubbleStatus == null || mainBubbleStatus == MainBubbleStatus.DailyShare) {
                BubbleStatusManager.INSTANCE.setSecondaryBubble(MainBubbleStatus.DailyShare)
                updateShareView()
            } else {
                setDailyShareBubbleViewByStatus(mainBubbleStatus)
            }
        } else {
            updateShareView()
        }
        stepShareView?.setOnClickListener(ShareClickListener(this, context))
    }

    /**
     * Reloads the goal from StepCounter, falling back to its default, but keeps the stored step
     * count, so before any data push the bar shows 0 steps.
     */
    override fun bindViews() {
        val counter = StepCounter.getInstance()

        goal = counter.getTargetStepsOrDefault()
        stepGoalTextView?.text = FormatUtils.formatNumber(goal)
        stepProgressView?.setProgress(calculateProgress(steps, goal), false)

        updateStepCountText(steps)
    }

    private fun calculateProgress(steps: Int, goal: Int): Float {
        val validGoal = if (useFixedGoal()) FIXED_GOAL else goal
        // A goal of 0 counts as complete, which avoids dividing by zero, and the result is capped
        // at 1. For example, with the fixed goal, 3000 steps gives 0.5 and 7000 steps gives 1.
        return if (validGoal == 0 || steps >= validGoal) 1f else steps / validGoal.toFloat()
    }

    private fun updateShareView() {
        // The exposure event fires only when the share entry goes from hidden to visible, so
        // repeated calls do not log it again.
        if (stepShareView != null && stepShareView?.isVisible == false) {
            AnalyticsEvents.sendNote(StringDecryptor.decode(""))
        }

        stepShareView?.isVisible = true
        stepShareBubbleView?.isVisible = false
    }

    /**
     * Does nothing unless the bubble-guide style is active. Otherwise it treats a missing status
     * as DailyShare, asks the manager for the next status, saves it and redraws the slot.
     */
    private fun advanceBubbleStatus() {
        if (ABTest.INSTANCE.getMainBubbleGuideStyle() != StringDecryptor.decode("")) {
            return
        }

        val mainBubbleStatus = BubbleStatusManager.INSTANCE.getSecondaryBubble() ?: MainBubbleStatus.DailyShare
        val nextBubbleStatus = BubbleStatusManager.INSTANCE.pickSecondaryBubble(mainBubbleStatus)
        BubbleStatusManager.INSTANCE.setSecondaryBubble(nextBubbleStatus)
        setDailyShareBubbleViewByStatus(nextBubbleStatus)
    }

    /**
     * Every non-share status follows the same pattern: hide the share entry, show the bubble, log
     * an exposure, then set an icon, a text and a tap action. The tap action logs the tap, opens
     * the matching page and advances the status. Statuses not listed here leave the slot
     * unchanged.
     */
    private fun setDailyShareBubbleViewByStatus(status: MainBubbleStatus) {
        when (status) {
            MainBubbleStatus.DailyShare -> {
                updateShareView()
            }

            MainBubbleStatus.Answer -> {
                stepShareView?.isVisible = false
                stepShareBubbleView?.isVisible = true
                AnalyticsEvents.sendNote(StringDecryptor.decode(""))
                stepShareBubbleView?.setBubbleContent(R.drawable.ic_bubble_answer, context.getString(R.string.main_answer_text)) {
                    AnalyticsEvents.sendDetail(StringDecryptor.decode(""))
                    ActivityUtils.openAnswerPage(context, url = null, source = StringDecryptor.decode(""))
                    advanceBubbleStatus()
                }
            }

            MainBubbleStatus.Drink -> {
                stepShareView?.isVisible = false
                stepShareBubbleView?.isVisible = true
                AnalyticsEvents.sendNote(StringDecryptor.decode(""))
                stepShareBubbleView?.setBubbleContent(R.drawable.ic_bubble_drink, context.getString(R.string.main_drink_water_text)) {
                    AnalyticsEvents.sendDetail(StringDecryptor.decode(""))
                    ActivityUtils.openDrink(context, StringDecryptor.decode(""))
                    advanceBubbleStatus()
                }
            }

            MainBubbleStatus.Lottery -> {
                stepShareView?.isVisible = false
                stepShareBubbleView?.isVisible = true
                AnalyticsEvents.sendNote(StringDecryptor.decode(""))
                stepShareBubbleView?.setBubbleContent(R.drawable.ic_bubble_lottery, context.getString(R.string.weekly_report_coin_phone)) {
                    AnalyticsEvents.sendDetail(StringDecryptor.decode(""))
                    ActivityUtils.openPage(context, url = StringDecryptor.decode(""))
                    advanceBubbleStatus()
                }
            }

            MainBubbleStatus.FuliTicket -> {
                stepShareView?.isVisible = false
                stepShareBubbleView?.isVisible = true
                AnalyticsEvents.sendNote(StringDecryptor.decode(""))
                stepShareBubbleView?.setBubbleContent(R.drawable.ic_bubble_fuli_ticket, context.getString(R.string.main_ticket_text)) {
                    AnalyticsEvents.sendDetail(StringDecryptor.decode(""))
                    ActivityUtils.openTicketPage(context, url = null, source = StringDecryptor.decode(""))
                    advanceBubbleStatus()
                }
            }

            MainBubbleStatus.StepGame -> {
                stepShareView?.isVisible = false
                stepShareBubbleView?.isVisible = true
                AnalyticsEvents.sendNote(StringDecryptor.decode(""))
                stepShareBubbleView?.setBubbleContent(R.drawable.ic_bubble_step_game, context.getString(R.string.main_step_game_text)) {
                    AnalyticsEvents.sendDetail(StringDecryptor.decode(""))
                    ActivityUtils.openStepGame(context, StringDecryptor.decode(""))
                    advanceBubbleStatus()
                }
            }

            MainBubbleStatus.WishLamp -> {
                stepShareView?.isVisible = false
                stepShareBubbleView?.isVisible = true
                AnalyticsEvents.sendNote(StringDecryptor.decode(""))
                stepShareBubbleView?.setBubbleContent(R.drawable.ic_bubble_wish_lamp, context.getString(R.string.main_wishing_lamp_text)) {
                    AnalyticsEvents.sendDetail(StringDecryptor.decode(""))
                    ActivityUtils.openWishLamp(context, StringDecryptor.decode(""))
                    advanceBubbleStatus()
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Starts the WeChat flow through the handler registered in initViews, then records a sync
     * event.
     */
    class WxSyncClickListener(private val context: Context) : View.OnClickListener {
        override fun onClick(it: View) {
            WXHandler.instance.launch(context, StringDecryptor.decode(""))
            AnalyticsEvents.sendSync()
        }
    }

    /**
     * Opens the share page, then advances the bubble status so the slot moves on after the user
     * shares. As a nested class, it can call the outer view's private method.
     */
    class ShareClickListener(private val walkStepView: WalkStepBaseView, private val context: Context) : View.OnClickListener {
        override fun onClick(it: View) {
            AnalyticsEvents.sendDetail(StringDecryptor.decode(""))
            AnalyticsEvents.sendRetry()
            ActivityUtils.openSharePage(
                context,
                url = StringDecryptor.decode(""),
                fromCoinPage = false,
                shareFrom = ShareSourceProvider.getShareFrom()
            )

            walkStepView.advanceBubbleStatus()
        }
    }

    /**
     * Each tap either creates the dialog or reloads its goal. It then sets the steps-changed
     * callback again, replacing the earlier one, and shows a toast naming the new step target
     * whenever the user changes it.
     */
    class StepTargetClickListener(private val walkStepView: WalkStepBaseView, private val context: Context) :
        View.OnClickListener {
        override fun onClick(it: View) {
            if (walkStepView.stepDialog == null) {
                walkStepView.stepDialog = GoalTargetDialog(this.context, StringDecryptor.decode(""))
            } else {
                walkStepView.stepDialog?.loadGoal()
            }
            val context = this.context
            walkStepView.stepDialog?.setOnStepsChangedListener { steps ->
                CustomToast.show(
                    context,
                    bbase.cbd().getString(R.string.step_target_no_checkin, steps)
                )
            }
            walkStepView.stepDialog?.show()

        }
    }

    companion object {
        /**
         * The divisor calculateProgress uses when useFixedGoal returns true.
         */
        private const val FIXED_GOAL = 6000
    }
}
