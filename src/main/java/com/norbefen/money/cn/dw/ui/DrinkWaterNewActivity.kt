/*
 * Runs a daily drink-water check-in screen with rewards for each cup. Data flows from
 * loadDrinkInfo to setDrinkInfo, which picks a cup to select, fills the cup strip and counters,
 * then calls refreshFloatView and updateCardState. updateCardState leaves selectedId and
 * canReissue, and the add button reads them to choose between a normal submitDrink and
 * reissueDrinkWater, which is gated behind a rewarded ad. The submitting and awarding flags stop
 * overlapping check-in and claim requests, and every Rx subscription is added to one
 * CompositeDisposable. A countdown view reloads the data when it ends, and the companion's Of
 * functions let outside code run private steps on a given instance.
 */
package com.norbefen.money.cn.dw.ui

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.ad.CommonAdLoadingView
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.dw.api.bean.DrinkAwardPrizeUnits
import com.norbefen.money.cn.dw.api.bean.DrinkInfoItem
import com.norbefen.money.cn.dw.api.bean.DrinkInfoResp
import com.norbefen.money.cn.fragtask.api.bean.MyPrize
import com.norbefen.money.cn.rain.ui.CountDownTextView
import com.norbefen.money.cn.widget.CustomLottieView
import com.norbefen.money.cn.widget.DollyLinearLayout

import app.telemetry.AdMaterialManager
import app.telemetry.ActivityUtils
import app.telemetry.BaseScreen
import app.telemetry.CoinManager
import io.reactivex.disposables.CompositeDisposable
import app.telemetry.DeviceInfo4
import app.telemetry.DisposableUtils
import app.telemetry.DrinkPrizeDialog
import app.telemetry.DrinkRepository
import app.telemetry.DrinkWaterCoinDialogHelper
import app.telemetry.DrinkWaterPrefs
import app.telemetry.EventTracker2
import app.telemetry.IoScheduler
import app.telemetry.Labeled
import app.telemetry.Logger8
import app.telemetry.MainScheduler
import app.telemetry.MessageHolder
import app.telemetry.RapidClickGuard
import app.telemetry.RxBus
import app.telemetry.RxEventBus
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import app.telemetry.UiHelper
import app.telemetry.UserSession
import app.telemetry.setAntiShakeClickListener

@Labeled("DrinkWaterPage")
class DrinkWaterNewActivity : BaseScreen() {

    /**
     * Set true by sendDrinkRecord before its request starts and cleared here only on that
     * request's error path; outside code can clear it through setSubmittingOf. While it is true,
     * sendDrinkRecord returns early, and the add button and both floating badges show the
     * dw_drinking toast instead of acting.
     */
    private var submitting = false
    /**
     * Holds the last dialog built by showFragDialog so onDestroy can dismiss it. A later call
     * replaces the reference without dismissing the earlier dialog.
     */
    private var rewardDialog: DrinkPrizeDialog? = null
    /**
     * Guards awardTask against a second claim while one is pending. Every exit path resets it: the
     * null activity key, success and error.
     */
    private var awarding = false

    /**
     * Source tags passed to setDrinkInfo that pick the cursor rule. sourceInit is used for the
     * first load, sourceReload for later loads and sourceAward after a task claim. sourceLocate
     * has its own branch and is reachable from outside through getActionKeyC and applyDrinkInfoOf.
     */
    val sourceInit = StringDecryptor.decrypt("")
    val sourceReload = StringDecryptor.decrypt("")
    val sourceLocate = StringDecryptor.decrypt("")
    val sourceExtra = StringDecryptor.decrypt("")
    val sourceAward = StringDecryptor.decrypt("")

    /**
     * Latest server response, assigned in setDrinkInfo. It is null until the first load succeeds.
     * In that state the add button goes to submitDrink with a null selectedId, and sendDrinkRecord
     * returns without sending anything.
     */
    var drinkInfo: DrinkInfoResp? = null
        private set

    /**
     * Id of the cup the add button acts on. updateCardState sets it only for the current undone
     * cup or a missed undone cup. In every other case it stays null, so presses end at
     * sendDrinkRecord's null check. The countdown finish also clears it.
     */
    var selectedId: Int? = null

    /**
     * True only when updateCardState selected a missed, undone cup. It routes the add button to
     * reissueDrinkWater, so the rewarded ad must finish before the record is sent.
     */
    var canReissue = false
        private set

    /**
     * Coin reward dialog helper. showRewardPopup calls onHide on the previous helper before it
     * creates a new one.
     */
    private var adRewardHelper: DrinkWaterCoinDialogHelper? = null

    /** 来源页面 */
    private var fromSource = ""

    /**
     * Collects the load, submit, claim and coin subscriptions through DisposableUtils.add.
     */
    private val disposables = CompositeDisposable()

    /**
     * Exposes the sourceLocate tag so callers can pass it back through applyDrinkInfoOf.
     */
    fun getActionKeyC() = sourceLocate
    fun getActionKeyD() = sourceExtra

    /**
     * Bridges that forward to private members of the given instance. Code outside the class can
     * then drive the animation, the submitting flag, data application and the reward dialogs.
     */
    companion object {
        fun stopLottieOf(a: DrinkWaterNewActivity) = a.stopLottie()
        fun playLottieThenOf(a: DrinkWaterNewActivity, callback: () -> Unit) = a.playLottieThen(callback)
        fun playSecondAnimOf(a: DrinkWaterNewActivity) = a.playSecondAnim()
        fun isSubmittingOf(a: DrinkWaterNewActivity) = a.submitting
        fun setSubmittingOf(a: DrinkWaterNewActivity, value: Boolean) { a.submitting = value }
        fun showDrinkingStateOf(a: DrinkWaterNewActivity) = a.showDrinkingState()
        fun applyDrinkInfoOf(a: DrinkWaterNewActivity, info: DrinkInfoResp, source: String) = a.setDrinkInfo(info, source)
        fun loadDrinkHistoryOf(a: DrinkWaterNewActivity) = a.loadDrinkHistory()
        fun showRewardPopupOf(a: DrinkWaterNewActivity, coinAmount: Int, showRewardPopup: Boolean, remindText: String, taskTarget: Int) =
            a.showRewardPopup(coinAmount, showRewardPopup, remindText, taskTarget)
        fun showRewardDialogOf(a: DrinkWaterNewActivity, prizeUnits: List<DrinkAwardPrizeUnits>, myPrizes: List<MyPrize>, showRewardPopup: Boolean, from: String, cup: Int) =
            a.showFragDialog(prizeUnits, myPrizes, showRewardPopup, from, cup)

        /**
         * Does nothing for a null context. Otherwise it starts the screen with the caller's source
         * as a string extra. onCreate reads an extra into fromSource and uses an empty string when
         * it is missing.
         */
        fun start(context: Context?, source: String) {
            if (context == null) return
            Intent(context, DrinkWaterNewActivity::class.java).apply {
                putExtra(StringDecryptor.decrypt(""), source)
            }.let { context.startActivity(it) }
        }
    }

    /**
     * The order of setup matters. setupCountDown configures the countdown view before setupLottie
     * starts the first loadDrinkInfo. The load's setDrinkInfo can then call startCountDownSeconds
     * on a view that is already set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drink_water_new)
        ImmersionBar.with(this)
            .statusBarColor(R.color.dw_color)
            .fitsSystemWindows(true)
            .statusBarDarkFont(false)
            .init()
        fromSource = intent.getStringExtra(StringDecryptor.decrypt("")).orEmpty()
        // The non-null assertion throws if the layout lacks iv_back. The same holds for the record
        // and remind buttons below.
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener(DrinkWaterNewActivityCloseClickHandler(this))
        setupCountDown()
        findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.drink_title)

        // Main check-in button. It sits behind both the anti-shake listener and RapidClickGuard,
        // so a burst of taps yields at most one action.
        findViewById<FrameLayout>(R.id.ll_dw_add).setAntiShakeClickListener { view ->
            if (RapidClickGuard.isRapidClick(view)) return@setAntiShakeClickListener
            // This lookup only feeds the tracking call. When selectedId is null or matches no cup,
            // describeItem returns an empty label.
            val item = drinkInfo?.items?.firstOrNull { it.id == selectedId }
            EventTracker2.INSTANCE.trackFlags(
                UserSession.INSTANCE.isLoggedIn(),
                DeviceInfo4.isNetworkConnected(this),
                selectedId.toString(),
                fromSource,
                describeItem(item, drinkInfo)
            )
            // The first matching rule wins. A pending submission blocks everything. No network
            // shows an error. A missed cup with canReissue goes through the ad flow, and any other
            // press submits normally, even with a null id.
            when {
                submitting -> ToastHelper.showToast(this, getString(R.string.dw_drinking))
                !DeviceInfo4.isNetworkConnected(this) -> ToastHelper.showToast(this, getString(R.string.network_error))
                canReissue -> reissueDrinkWater(selectedId)
                else -> submitDrink(selectedId, false)
            }
        }
        findViewById<ImageView>(R.id.iv_dw_record)!!.setOnClickListener(DrinkWaterNewActivityRecordClickHandler(this))
        findViewById<ImageView>(R.id.iv_dw_remind)!!.setOnClickListener(DrinkWaterNewActivityRemindClickHandler(this))

        setupLottie()

        // Used as a one-shot flag. The first visit with it set clears it and plays the strip's
        // scroll animation 500 ms later. Later visits skip the animation until something sets the
        // flag again.
        if (DrinkWaterPrefs.instance.isSoundEnabled) {
            DrinkWaterPrefs.instance.isSoundEnabled = false
            findViewById<DrinkViewGroup>(R.id.group_card)?.postDelayed({
                findViewById<DrinkViewGroup>(R.id.group_card)?.playScrollAnimation()
            }, 500)
        }
    }

    /**
     * Also picks a random tip and starts the first data load with isFirstLoad true, so
     * setDrinkInfo applies the sourceInit cursor rules.
     */
    private fun setupLottie() {
        setupTips()
        findViewById<CustomLottieView>(R.id.lottie_view)?.apply {
            setImageAssetsFolder(StringDecryptor.decrypt(""))
        }
        findViewById<CustomLottieView>(R.id.lottie_view)?.setAnimation(R.raw.dw_one)
        loadDrinkInfo(true)
    }

    /**
     * Puts one random entry of drink_water_new_tips into the dw_tips format. The array must not be
     * empty, because random() throws on an empty array. submitDrink calls this too, so the tip
     * changes on every check-in attempt.
     */
    private fun setupTips() {
        val tips = resources.getStringArray(R.array.drink_water_new_tips)
        findViewById<TextView>(R.id.tv_bottom_tips)?.text =
            getString(R.string.dw_tips, tips.random().toString())
    }

    // ==================== 喝水信息加载 ====================

    private fun loadDrinkInfo(isFirstLoad: Boolean) {
        // Fetches on the IO scheduler and delivers on the main thread. On error,
        // CoinManager.handleError gets the first chance, and a network toast appears only when it
        // declines. Nothing retries, so a failed first load leaves drinkInfo null.
        val disposable = DrinkRepository.INSTANCE.fetchDrinkInfo()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe(
                { info -> setDrinkInfo(info, if (isFirstLoad) sourceInit else sourceReload) },
                {
                    if (!CoinManager.instance.handleError(it))
                        ToastHelper.showToast(this, R.string.network_error)
                }
            )
        DisposableUtils.add(disposables, disposable)
    }

    /**
     * Picks the cup index to select, starting from findCurrentItemIndex. A cursor outside
     * items.indices means no cup is selected, and updateCardState then sets no selected id.
     */
    private fun setDrinkInfo(info: DrinkInfoResp, source: String) {
        var cursor = info.findCurrentItemIndex()
        val itemAtCursor = if (cursor in info.items.indices) info.items[cursor] else null
        // 根据来源决定要选中的杯子位置
        if (source == sourceInit) {
            // For the first load, currentItemId 0 selects cup 0. updateCardState then shows the
            // countdown until the first slot opens.
            if (info.currentItemId == 0) {
                cursor = 0
            } else if (info.currentItemId > info.items.size) {
                cursor = if (info.findPreviousUndoneIndex() >= 0) info.findPreviousUndoneIndex() else info.items.size - 1
            } else if (itemAtCursor == null || itemAtCursor.isDone) {
                if (itemAtCursor != null && itemAtCursor.isDone && info.findPreviousUndoneIndex() >= 0) {
                    cursor = info.findPreviousUndoneIndex()
                } else if (info.countdown <= 0L || itemAtCursor == null || !itemAtCursor.isDone) {
                    cursor = -1
                } else if (cursor + 1 < info.items.size) {
                    cursor += 1
                }
            }
            val targetItem = if (cursor in info.items.indices) info.items[cursor] else null
            // Tracking for the first load only, describing the cup that was chosen rather than the
            // raw current cup.
            EventTracker2.INSTANCE.trackDetailed(
                DeviceInfo4.isNetworkConnected(this),
                UserSession.INSTANCE.isLoggedIn(),
                fromSource,
                targetItem?.id.toString(),
                StringDecryptor.decrypt(if (DrinkWaterPrefs.instance.isRemindEnabled) "" else ""),
                StringDecryptor.decrypt(""),
                describeItem(targetItem, info)
            )
        } else if (source == sourceLocate) {
            // For sourceLocate, a done or missing current cup moves to an earlier undone cup.
            // Failing that, it moves one step forward unless it is already on the last cup, and
            // otherwise clears the selection.
            if (itemAtCursor == null || itemAtCursor.isDone) {
                if (info.findPreviousUndoneIndex() >= 0) {
                    cursor = info.findPreviousUndoneIndex()
                } else if (cursor in info.items.indices) {
                    if (cursor != info.items.size - 1) cursor += 1
                } else {
                    cursor = -1
                }
            }
        } else if (itemAtCursor != null && itemAtCursor.isDone && info.findPreviousUndoneIndex() >= 0) {
            cursor = info.findPreviousUndoneIndex()
        } else if (info.countdown > 0L && itemAtCursor != null && itemAtCursor.isDone) {
            if (cursor + 1 < info.items.size) cursor += 1
        }

        // Rebuilds the strip. A tap on a cup reselects it through updateCardState with
        // shouldScroll false, so it neither scrolls nor restarts the countdown.
        findViewById<DrinkViewGroup>(R.id.group_card)?.setCheckList(info.currentItemId, info.countdown, info.items) { index, item ->
            EventTracker2.INSTANCE.trackIndexed(item.id, describeItem(item, info))
            updateCardState(index, false)
        }
        // Must be assigned before updateCardState runs, because that method returns early while
        // drinkInfo is null. The strip callbacks also read this field.
        drinkInfo = info

        // Prefs are written and WATER_AMOUNT_CHANGE is posted only when the server total differs
        // from the stored today count. Reloads with an unchanged total post nothing.
        if (info.total != DrinkWaterPrefs.instance.todayCount) {
            DrinkWaterPrefs.instance.drinkCount = info.total
            DrinkWaterPrefs.instance.lastDrinkTime = System.currentTimeMillis()
            RxEventBus.post(MessageEvent.WATER_AMOUNT_CHANGE)
        }

        // Builds the label, then the total, then the cup count and unit. Only the total is
        // coloured: with 3 of 8 cups, the span covers just the "3". SPAN_INCLUSIVE_EXCLUSIVE keeps
        // the text appended afterwards out of the span.
        findViewById<TextView>(R.id.drink_today_total)?.let { tv ->
            val sb = SpannableStringBuilder().apply {
                append(UiHelper.getStringOrNull(R.string.dw_today_des_v2))
                append(StringDecryptor.decrypt(""))
                val color = ForegroundColorSpan(Color.parseColor(StringDecryptor.decrypt("")))
                val start = length
                append(info.total.toString())
                setSpan(color, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append(StringDecryptor.decrypt(""))
                append(info.items.size.toString())
                append(UiHelper.getStringOrNull(R.string.drink_unit))
            }
            tv.text = SpannedString(sb)
        }

        // Badges are refreshed first. updateCardState runs with shouldScroll true, so data
        // refreshes scroll the strip and restart the countdown.
        refreshFloatView(info)
        updateCardState(cursor, true)
    }

    /**
     * Tracking label for a cup, with the first matching rule winning: the current undone cup, then
     * any done cup, then cups before the current id, then later cups. Because done is checked
     * first, an earlier cup that was drunk is labelled done, not missed.
     */
    private fun describeItem(item: DrinkInfoItem?, info: DrinkInfoResp?): String = when {
        item == null || info == null -> ""
        item.id == info.currentItemId && !item.isDone -> StringDecryptor.decrypt("")
        item.isDone -> StringDecryptor.decrypt("")
        item.id < info.currentItemId -> StringDecryptor.decrypt("")
        else -> StringDecryptor.decrypt("")
    }

    /**
     * Each badge shows the first unawarded task of its kind after sorting: isPrizeKindMatch for
     * the fragment badge and isPrizeKindSame for the box badge. A kind with no such task has its
     * badge hidden and its listener cleared. Click handlers use the total captured in this info
     * but read activityKey from the current drinkInfo.
     */
    private fun refreshFloatView(info: DrinkInfoResp) {
        val sortedTasks = info.tasks.sortedWith(DrinkWaterNewActivityTaskOrderComparator())
        val fragTask = sortedTasks.firstOrNull { it.isPrizeKindMatch && !it.isAwarded }
        val boxTask = sortedTasks.firstOrNull { it.isPrizeKindSame && !it.isAwarded }

        if (fragTask == null) {
            findViewById<DollyLinearLayout>(R.id.float_frag_layout)?.isVisible = false
            findViewById<DollyLinearLayout>(R.id.float_frag_layout)?.setOnClickListener(null)
        } else {
            // The lock image stays visible until the target is reached. With target 6 and total 4,
            // it shows, and a tap toasts a gap of 2.
            findViewById<ImageView>(R.id.float_frag_block)?.isVisible = info.total < fragTask.target
            findViewById<TextView>(R.id.float_frag_hint)?.text = UiHelper.getStringOrNull(R.string.drink_float_title_target, fragTask.target)
            findViewById<DollyLinearLayout>(R.id.float_frag_layout)?.apply {
                isVisible = true
                setAntiShakeClickListener {
                    if (submitting) {
                        EventTracker2.INSTANCE.trackWithFlag(StringDecryptor.decrypt(""), fragTask.target, false)
                        ToastHelper.showToast(this@DrinkWaterNewActivity, getString(R.string.dw_drinking))
                    } else if (info.total >= fragTask.target) {
                        EventTracker2.INSTANCE.trackWithFlag(StringDecryptor.decrypt(""), fragTask.target, true)
                        awardTask(fragTask.target, drinkInfo?.activityKey)
                    } else {
                        EventTracker2.INSTANCE.trackWithFlag(StringDecryptor.decrypt(""), fragTask.target, false)
                        ToastHelper.showToast(this@DrinkWaterNewActivity, UiHelper.getStringOrNull(R.string.drink_task_get_frag_gap, fragTask.target - info.total).toString())
                    }
                }
            }
        }

        // Same rules as the fragment badge, applied to the box task, with a box-specific gap
        // message.
        if (boxTask == null) {
            findViewById<DollyLinearLayout>(R.id.float_box_layout)?.isVisible = false
            findViewById<DollyLinearLayout>(R.id.float_box_layout)?.setOnClickListener(null)
        } else {
            findViewById<ImageView>(R.id.float_box_block)?.isVisible = info.total < boxTask.target
            findViewById<TextView>(R.id.float_box_hint)?.text = UiHelper.getStringOrNull(R.string.drink_float_title_target, boxTask.target)
            findViewById<DollyLinearLayout>(R.id.float_box_layout)?.apply {
                isVisible = true
                setAntiShakeClickListener {
                    if (submitting) {
                        EventTracker2.INSTANCE.trackWithFlag(StringDecryptor.decrypt(""), boxTask.target, false)
                        ToastHelper.showToast(this@DrinkWaterNewActivity, getString(R.string.dw_drinking))
                    } else if (info.total >= boxTask.target) {
                        EventTracker2.INSTANCE.trackWithFlag(StringDecryptor.decrypt(""), boxTask.target, true)
                        awardTask(boxTask.target, drinkInfo?.activityKey)
                    } else {
                        EventTracker2.INSTANCE.trackWithFlag(StringDecryptor.decrypt(""), boxTask.target, false)
                        ToastHelper.showToast(this@DrinkWaterNewActivity, UiHelper.getStringOrNull(R.string.drink_task_get_box_gap, boxTask.target - info.total).toString())
                    }
                }
            }
        }
    }

    /**
     * Plays the incentive ad for id 20 and submits the cup with isReissue true only after the ad
     * reports a reward.
     */
    private fun reissueDrinkWater(id: Int?) {
        showRewardAd(this, AdMaterialManager.resolveDavinciId(20)) {
            submitDrink(id, true)
        }
    }

    /**
     * Resets selectedId, canReissue and the ad icon first, so only the cases below can make the
     * button actionable. The first matching case wins. If none matches, for example with position
     * -1, the button views keep their earlier state and nothing is selected. Example: with
     * currentIndex 3, position 1 undone is a missed cup, and position 4 with cup 3 done shows the
     * countdown.
     */
    private fun updateCardState(position: Int, shouldScroll: Boolean) {
        selectedId = null
        canReissue = false
        val info = drinkInfo ?: return
        val currentIndex = info.findCurrentItemIndex()
        val currentItem = if (currentIndex in info.items.indices) info.items[currentIndex] else null
        findViewById<ImageView>(R.id.iv_ads)?.isVisible = false
        val selectedItem = if (position in info.items.indices) info.items[position] else null

        when {
            // Nothing started yet and cup 0 selected: the countdown replaces the text and the
            // button is disabled.
            info.currentItemId == 0 && position == 0 -> {
                findViewById<TextView>(R.id.tv_add_drinking)?.isVisible = false
                findViewById<CountDownTextView>(R.id.cd_add_drinking)?.isVisible = true
                findViewById<FrameLayout>(R.id.ll_dw_add)?.setBackgroundResource(R.drawable.bg_drink_water_circle_disable)
            }
            // All slots have passed. An undone selected cup becomes a missed cup: the reissue text
            // shows its prize amount, the ad icon appears and canReissue is set. Otherwise the
            // button shows punched.
            info.currentItemId > info.items.size -> {
                findViewById<TextView>(R.id.tv_add_drinking)?.isVisible = true
                findViewById<CountDownTextView>(R.id.cd_add_drinking)?.isVisible = false
                if (selectedItem != null && !selectedItem.isDone) {
                    findViewById<TextView>(R.id.tv_add_drinking)?.text = if (selectedItem.isPrizeKindMatch)
                        UiHelper.getStringOrNull(R.string.drink_reissue_frag, UiHelper.formatFloat(selectedItem.prize.prizeAmount))
                    else
                        UiHelper.getStringOrNull(R.string.drink_reissue_coin, UiHelper.formatFloat(selectedItem.prize.prizeAmount))
                    findViewById<FrameLayout>(R.id.ll_dw_add)?.setBackgroundResource(R.drawable.bg_drink_water_circle)
                    selectedId = selectedItem.id
                    findViewById<ImageView>(R.id.iv_ads)?.isVisible = true
                    canReissue = true
                } else {
                    findViewById<TextView>(R.id.tv_add_drinking)?.text = UiHelper.getStringOrNull(R.string.punched)
                    findViewById<FrameLayout>(R.id.ll_dw_add)?.setBackgroundResource(R.drawable.bg_drink_water_circle_disable)
                }
            }
            // An earlier undone cup gets the same missed-cup treatment as above.
            selectedItem != null && !selectedItem.isDone && position < currentIndex -> {
                findViewById<TextView>(R.id.tv_add_drinking)?.isVisible = true
                findViewById<CountDownTextView>(R.id.cd_add_drinking)?.isVisible = false
                findViewById<TextView>(R.id.tv_add_drinking)?.text = if (selectedItem.isPrizeKindMatch)
                    UiHelper.getStringOrNull(R.string.drink_reissue_frag, UiHelper.formatFloat(selectedItem.prize.prizeAmount))
                else
                    UiHelper.getStringOrNull(R.string.drink_reissue_coin, UiHelper.formatFloat(selectedItem.prize.prizeAmount))
                findViewById<FrameLayout>(R.id.ll_dw_add)?.setBackgroundResource(R.drawable.bg_drink_water_circle)
                selectedId = selectedItem.id
                findViewById<ImageView>(R.id.iv_ads)?.isVisible = true
                canReissue = true
            }
            selectedItem != null && selectedItem.isDone && position < currentIndex -> {
                findViewById<TextView>(R.id.tv_add_drinking)?.isVisible = true
                findViewById<CountDownTextView>(R.id.cd_add_drinking)?.isVisible = false
                findViewById<TextView>(R.id.tv_add_drinking)?.text = UiHelper.getStringOrNull(R.string.punched)
                findViewById<FrameLayout>(R.id.ll_dw_add)?.setBackgroundResource(R.drawable.bg_drink_water_circle_disable)
            }
            // The current undone cup is the only case that sets selectedId without canReissue, so
            // the button sends a normal check-in.
            selectedItem != null && !selectedItem.isDone && position == currentIndex -> {
                val text = if (selectedItem.isPrizeKindMatch)
                    UiHelper.getStringOrNull(R.string.drink_get_frag, UiHelper.formatFloat(selectedItem.prize.prizeAmount))
                else
                    UiHelper.getStringOrNull(R.string.drink_get_coin, UiHelper.formatFloat(selectedItem.prize.prizeAmount))
                findViewById<TextView>(R.id.tv_add_drinking)?.isVisible = true
                findViewById<CountDownTextView>(R.id.cd_add_drinking)?.isVisible = false
                findViewById<TextView>(R.id.tv_add_drinking)?.text = text
                findViewById<FrameLayout>(R.id.ll_dw_add)?.setBackgroundResource(R.drawable.bg_drink_water_circle)
                selectedId = selectedItem.id
            }
            selectedItem != null && selectedItem.isDone && position == currentIndex -> {
                findViewById<TextView>(R.id.tv_add_drinking)?.isVisible = true
                findViewById<CountDownTextView>(R.id.cd_add_drinking)?.isVisible = false
                findViewById<TextView>(R.id.tv_add_drinking)?.text = UiHelper.getStringOrNull(R.string.punched)
                findViewById<FrameLayout>(R.id.ll_dw_add)?.setBackgroundResource(R.drawable.bg_drink_water_circle_disable)
            }
            // The cup after a finished current cup shows the countdown only while countdown > 0.
            // At 0, the visibility of the text and countdown views is left as it was.
            selectedItem != null && currentItem != null && currentItem.isDone && position == currentIndex + 1 -> {
                if (info.countdown > 0) {
                    findViewById<TextView>(R.id.tv_add_drinking)?.isVisible = false
                    findViewById<CountDownTextView>(R.id.cd_add_drinking)?.isVisible = true
                }
                findViewById<FrameLayout>(R.id.ll_dw_add)?.setBackgroundResource(R.drawable.bg_drink_water_circle_disable)
            }
            // Later cups show their time window with can_punch, and the button stays disabled with
            // no selected id.
            selectedItem != null && position > currentIndex -> {
                findViewById<TextView>(R.id.tv_add_drinking)?.isVisible = true
                findViewById<CountDownTextView>(R.id.cd_add_drinking)?.isVisible = false
                findViewById<TextView>(R.id.tv_add_drinking)?.apply {
                    val sb = "${selectedItem.startTime}${StringDecryptor.decrypt("")}${selectedItem.endTime}${getString(R.string.can_punch)}"
                    text = sb
                }
                findViewById<FrameLayout>(R.id.ll_dw_add)?.setBackgroundResource(R.drawable.bg_drink_water_circle_disable)
            }
        }

        // The time hint changes only when a cup is selected, so an unselected position keeps the
        // previous hint.
        if (selectedItem != null) {
            findViewById<TextView>(R.id.drink_time_tips)?.text =
                "${UiHelper.getStringOrNull(R.string.nth_cup_of_water, selectedItem.id)} ${selectedItem.startTime}${StringDecryptor.decrypt("")}${selectedItem.endTime}"
        }

        findViewById<DrinkViewGroup>(R.id.group_card)?.apply {
            selectPosition = position
            refreshItems(shouldScroll)
        }

        // Only data refreshes restart the countdown, with one second added: a countdown of 600
        // starts at 601.
        if (shouldScroll && info.countdown > 0) {
            findViewById<CountDownTextView>(R.id.cd_add_drinking)?.startCountDownSeconds(info.countdown + 1)
        }
    }

    /**
     * Configures the countdown view once. Each tick forwards the remaining time to the strip. On
     * finish, the selection is cleared, the strip countdown is zeroed and the data reloads with
     * sourceReload. findViewById must find cd_add_drinking, because the reset call asserts
     * non-null.
     */
    private fun setupCountDown() {
        findViewById<CountDownTextView>(R.id.cd_add_drinking).apply {
            setBaseText(StringDecryptor.decrypt(""))
            setFormat("", UiHelper.getStringOrNull(R.string.drink_count_latter).toString())
            setBlocked(false)
            setClickableWhileCounting(false)
            setCustomFormat(true)
            setTimeFormatHHMMSS(StringDecryptor.decrypt(""))
            setTimeFormatMMSS(StringDecryptor.decrypt(""))
            setTimeFormatSS(StringDecryptor.decrypt(""))
            forceEnableMMSS = true
            setFinishListener(object : CountDownTextView.OnFinishListener { override fun onFinish() {
                selectedId = null
                this@DrinkWaterNewActivity.findViewById<DrinkViewGroup>(R.id.group_card)?.countdown = 0L
                this@DrinkWaterNewActivity.findViewById<DrinkViewGroup>(R.id.group_card)?.refreshItems(false)
                loadDrinkInfo(false)
            } })
            setTickListener(object : CountDownTextView.OnTickListener { override fun onTick(left: Long) {
                this@DrinkWaterNewActivity.findViewById<DrinkViewGroup>(R.id.group_card)?.countdown = left
                Logger8.debug(StringDecryptor.decrypt("") + left)
            } })
        }
        findViewById<CountDownTextView>(R.id.cd_add_drinking)!!.reset()
    }

    // ==================== 任务领取 ====================

    fun requestTask(actionCode: String, taskId: Int, scene: String = "", callback: (Boolean) -> Unit) {
        val disposable = CoinManager.instance.fetchGoldReward(actionCode, taskId, scene)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe(
                DrinkWaterNewActivityGoldConsumer(callback),
                { if (!CoinManager.instance.handleError(it)) ToastHelper.showToast(this, R.string.network_error); callback(false) }
            )
        DisposableUtils.add(disposables, disposable)
    }

    // ==================== 喝水提交 ====================

    private fun submitDrink(id: Int?, isReissue: Boolean) {
        // For a normal press only: when the highlighted strip cup's id is more than one past
        // currentItemId, a hint with its time window and prize type appears. With currentItemId 2,
        // a cup with id 4 triggers it. sendDrinkRecord still runs and returns at once if the id is
        // null.
        if (!isReissue) {
            drinkInfo?.let { di ->
                val clickedPos = findViewById<DrinkViewGroup>(R.id.group_card)?.selectPosition ?: -1
                val clicked = if (clickedPos in di.items.indices) di.items[clickedPos] else null
                if (clicked != null && di.currentItemId < clicked.id - 1) {
                    val timeRange = "${clicked.startTime}${StringDecryptor.decrypt("")}${clicked.endTime}"
                    val hint = UiHelper.getStringOrNull(
                        R.string.drink_select_more_next,
                        timeRange,
                        if (clicked.isPrizeKindMatch) UiHelper.getStringOrNull(R.string.fragment_text) else UiHelper.getStringOrNull(R.string.coin_text)
                    )
                    if (hint != null) ToastHelper.showToast(this, hint)
                }
            }
        }
        setupTips()
        sendDrinkRecord(id, drinkInfo?.activityKey, isReissue)
    }

    /**
     * Shows the prize units. A subtitle is added only when the user's prize matching the first
     * unit's key is still short of its target: target 10 and current 7 give a gap of 3. The
     * primary button opens the main tab and posts TAB_FRAG_TASK. Dismissing the dialog plays the
     * second animation when showRewardPopup is true.
     */
    private fun showFragDialog(prizeUnits: List<DrinkAwardPrizeUnits>, myPrizes: List<MyPrize>, showRewardPopup: Boolean, from: String, cup: Int) {
        val dialog = DrinkPrizeDialog(this)
        dialog.setPrizes(prizeUnits)
        val firstUnit = prizeUnits.firstOrNull()
        myPrizes.firstOrNull { it.prizeKey == firstUnit?.prizeKey }?.let { myPrize ->
            if (firstUnit != null && myPrize.progress.current < myPrize.progress.target)
                dialog.setSubtitle(UiHelper.getStringOrNull(R.string.drink_frag_dialog_sub, UiHelper.formatFloat(myPrize.progress.target - myPrize.progress.current), myPrize.prizeName))
        }
        dialog.setButtonText(UiHelper.getStringOrNull(R.string.frag_task_collect_coin_des_finish))
        dialog.setPrimaryCallback {
            if (fromSource == StringDecryptor.decrypt(""))
                EventTracker2.INSTANCE.trackCount(from, cup)
            else
                EventTracker2.INSTANCE.trackValue(StringDecryptor.decrypt(""), from, cup)
            ActivityUtils.startMainTab(this, false)
            RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_FRAG_TASK, StringDecryptor.decrypt("")))
        }
        dialog.setSecondaryButtonText(getString(R.string.drink_continue_dw))
        dialog.setSecondaryCallback(DrinkWaterNewActivityShowFragDialog2)
        dialog.setOnDismissListener { if (showRewardPopup) playSecondAnim() }
        dialog.show()
        if (StringDecryptor.decrypt("") == fromSource)
            EventTracker2.INSTANCE.trackAmount(fromSource, cup)
        else
            EventTracker2.INSTANCE.trackCombo(false, StringDecryptor.decrypt(""), fromSource, cup)
        rewardDialog = dialog
    }

    /**
     * Requests coin info from CoinManager. Results and errors go to the shared consumer objects.
     */
    private fun loadDrinkHistory() {
        val disposable = CoinManager.instance.loadCoinInfo()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe(DrinkWaterNewActivityCoinInfoConsumer, DrinkWaterNewActivityErrorConsumer)
        DisposableUtils.add(disposables, disposable)
    }

    /**
     * Replaces any earlier coin dialog helper with one built for ad ids 19 and 20. The subtitle
     * shows the gap to the first unclaimed fragment task, with a default target of 6 when there is
     * none. With total 4 it reads 2. It is empty when the target is met or no data has loaded.
     */
    private fun showRewardPopup(coinAmount: Int, showRewardPopup: Boolean, remindText: String, taskTarget: Int) {
        adRewardHelper?.onHide()
        val adId19 = AdMaterialManager.resolveDavinciId(19)
        val adId20 = AdMaterialManager.resolveDavinciId(20)
        adRewardHelper = DrinkWaterCoinDialogHelper(this, adId19, adId20, 0)
        adRewardHelper?.setCallback(DrinkWaterNewActivityRewardListener(this, showRewardPopup, remindText))
        val total = drinkInfo?.total ?: 0
        val fragTask = drinkInfo?.tasks?.sortedWith(DrinkWaterNewActivityTaskComparator())?.firstOrNull { it.isPrizeKindMatch && !it.isAwarded }
        val target = fragTask?.target ?: 6
        val subtitle = if (drinkInfo != null && total < target)
            UiHelper.getStringOrNull(R.string.drink_get_frag_gap, target - total).toString() else ""
        val args = bundleOf(
            StringDecryptor.decrypt("") to coinAmount,
            StringDecryptor.decrypt("") to taskTarget,
            StringDecryptor.decrypt("") to subtitle,
            StringDecryptor.decrypt("") to remindText
        )
        adRewardHelper?.showDialog(args)
    }

    /**
     * Super runs first, so the back action proceeds before tracking is sent and the animation is
     * cancelled.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EventTracker2.INSTANCE.trackLabel(StringDecryptor.decrypt(""))
        stopLottie()
    }

    /**
     * Loads dw_one and runs the callback when it ends, then cancels the animation. The listener is
     * added on the same view each time this is called.
     */
    private fun playLottieThen(callback: () -> Unit) {
        findViewById<CustomLottieView>(R.id.lottie_view)?.setAnimation(R.raw.dw_one)
        findViewById<CustomLottieView>(R.id.lottie_view)?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) { callback(); findViewById<CustomLottieView>(R.id.lottie_view)?.cancelAnimation() }
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        findViewById<CustomLottieView>(R.id.lottie_view)?.playAnimation()
    }

    private fun playSecondAnim() {
        findViewById<CustomLottieView>(R.id.lottie_view)?.setAnimation(R.raw.dw_two)
        findViewById<CustomLottieView>(R.id.lottie_view)?.playAnimation()
    }

    private fun stopLottie() { findViewById<CustomLottieView>(R.id.lottie_view)?.cancelAnimation() }

    // ==================== 广告激励 ====================

    private fun showRewardAd(ctx: Context, adId: Int, onSuccess: () -> Unit) {
        if (!DeviceInfo4.isNetworkConnected(ctx)) { ToastHelper.showToast(this, getString(R.string.network_error2)); return }
        AdMaterialManager.loadIncentive(ctx, adId, object : AdMaterialManager.LoadFlowListener {
            override fun onLoadStart() { showAdLoading() }
            override fun onLoadFailed() { hideAdLoading() }
            override fun onLoadSuccess() { hideAdLoading() }
            override fun onLoadEnd() { ToastHelper.showToast(this@DrinkWaterNewActivity, getString(R.string.ad_load_failed)) }
        }, object : AdMaterialManager.IncentiveListener {
            override fun onShow() {}
            override fun onClick() {}
            override fun onDismissed() {}
            private var rewarded = false
            override fun onRewarded() { rewarded = true }
            override fun onClose() {
                if (rewarded) { onSuccess(); rewarded = false }
                else if (AdMaterialManager.isAdDisabled(adId))
                    ToastHelper.showToast(this@DrinkWaterNewActivity, getString(R.string.watch_video_ad_reward_failed_6s))
                else
                    ToastHelper.showToast(this@DrinkWaterNewActivity, getString(R.string.reward_task_coin_failed))
            }
        })
    }

    private fun showAdLoading() { findViewById<CommonAdLoadingView>(R.id.ad_loading_view)?.resume() }
    private fun hideAdLoading() { findViewById<CommonAdLoadingView>(R.id.ad_loading_view)?.pause() }

    /**
     * Preconditions are checked in order. A null id returns silently. A null activity key shows a
     * toast and reloads. A pending submission drops the call. Only after these checks does the
     * flag go up and the button switch to its drinking state.
     */
    private fun sendDrinkRecord(id: Int?, activityKey: String?, isReissue: Boolean) {
        if (id == null) return
        if (activityKey == null) {
            ToastHelper.showToast(this, getString(R.string.topic_discussion_commit_no_network))
            loadDrinkInfo(false)
            return
        }
        if (submitting) return
        submitting = true
        showDrinkingState()
        val disposable = DrinkRepository.INSTANCE.doDrinkWater(id, activityKey)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe(
                DrinkWaterNewActivityDoDrinkConsumer(this, isReissue, id),
                {
                    // On failure the flag is cleared and the data reloads, so updateCardState
                    // rebuilds the button from fresh server state.
                    it.printStackTrace()
                    submitting = false
                    showDrinkingState()
                    loadDrinkInfo(false)
                }
            )
        DisposableUtils.add(disposables, disposable)
    }

    /**
     * awarding is set before the key check, so the null-key path must clear it too.
     */
    private fun awardTask(taskTarget: Int, activityKey: String?) {
        if (awarding) return
        awarding = true
        if (activityKey == null) {
            ToastHelper.showToast(this, getString(R.string.topic_discussion_commit_no_network))
            loadDrinkInfo(false)
            awarding = false
            return
        }
        val disposable = DrinkRepository.INSTANCE.claimCountTask(taskTarget, activityKey)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe(
                {
                    Logger8.debug(StringDecryptor.decrypt(""))
                    // Applies the returned data with sourceAward, which refreshes both badges. The
                    // first prize unit then decides the follow-up: a coin popup after a coin-info
                    // load, or the prize dialog. An empty unit list shows nothing.
                    setDrinkInfo(it.updatedData, sourceAward)
                    awarding = false
                    val first = it.awardPrizeUnits.firstOrNull()
                    if (first != null) {
                        if (first.isPrizeKindMatch) {
                            loadDrinkHistory()
                            showRewardPopup(first.prizeAmount.toInt(), false, StringDecryptor.decrypt(""), taskTarget)
                        } else {
                            showFragDialog(it.awardPrizeUnits, it.myPrizesInfo, false, StringDecryptor.decrypt(""), taskTarget)
                        }
                    }
                },
                {
                    it.printStackTrace()
                    loadDrinkInfo(false)
                    awarding = false
                }
            )
        DisposableUtils.add(disposables, disposable)
    }

    /**
     * Acts only while submitting is true. It locks the button into a drinking state and hides the
     * countdown and the ad icon until updateCardState runs again.
     */
    private fun showDrinkingState() {
        if (submitting) {
            findViewById<TextView>(R.id.tv_add_drinking)?.isVisible = true
            findViewById<TextView>(R.id.tv_add_drinking)?.text = UiHelper.getStringOrNull(R.string.dw_drinking_str)
            findViewById<ImageView>(R.id.iv_ads)?.isVisible = false
            findViewById<CountDownTextView>(R.id.cd_add_drinking)?.isVisible = false
            findViewById<FrameLayout>(R.id.ll_dw_add)?.setBackgroundResource(R.drawable.bg_drink_water_circle_disable)
        }
    }

    /**
     * Dismisses the last prize dialog and stops the animation before the activity is torn down.
     */
    override fun onDestroy() {
        rewardDialog?.dismiss()
        findViewById<CustomLottieView>(R.id.lottie_view)?.cancelAnimation()
        super.onDestroy()
    }
}
