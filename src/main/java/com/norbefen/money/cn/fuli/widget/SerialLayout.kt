/*
 * Draws a serial check-in card that a presenter fills and drives, and turns the presenter's
 * callbacks into UI changes, reward dialogs and logged events. The host calls showToUser or
 * reloadData, and the presenter answers through the FuliCheckinListener methods. The main ones are
 * onSerialCheckinResult, which draws the day list and tomorrow's text, and onCheckinResult, which
 * opens the reward dialog. An action that needs a signed-in user stores its target in currentUrl,
 * sets loginPending and invokes onLogin; handleActivityResult later replays that target through
 * loadUrl. The dialogShowing flag is shared by the dialog helper, the presenter callbacks and
 * isReadyForDialog, and a reminder switch is kept in step with the device calendar.
 */
package com.norbefen.money.cn.fuli.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fuli.bean.CheckinAndLuckyResp
import com.norbefen.money.cn.fuli.bean.CoinStoreResp
import com.norbefen.money.cn.fuli.bean.SerialCheckinAndLuckyBean
import com.norbefen.money.cn.network.bean.EmptyResp
import com.norbefen.money.cn.widget.RewardDialogHelper

import app.telemetry.CalendarReminder
import app.telemetry.CalendarReminder2
import app.telemetry.CommonAlertDialog
import app.telemetry.DeviceInfo4
import app.telemetry.FragTaskCommonDialog
import app.telemetry.FuliCheckinCallbacks
import app.telemetry.GiftRainEventLogger
import app.telemetry.HighlightHelper
import app.telemetry.JsonUtil
import app.telemetry.Logger8
import app.telemetry.LotteryCoinDialogHelper
import app.telemetry.LotteryDrawInfo
import app.telemetry.LotteryInfo2
import app.telemetry.PopupGate
import app.telemetry.RapidClickGuard
import app.telemetry.ScreenEvents
import app.telemetry.SerialCheckinPresenter
import app.telemetry.StringDecryptor
import app.telemetry.UiHelper
import app.telemetry.UserSession
import download.getStringOrNull
import app.telemetry.setAntiShakeClickListener
import download.showToast

import io.reactivex.disposables.CompositeDisposable

/**
 * The view implements the presenter's listener itself, so the presenter created below calls
 * straight back into this view.
 */
class SerialLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr),
    FuliCheckinCallbacks.FuliCheckinListener {

    /**
     * Invoked with every check-in result, null included, before the view decides whether to hide
     * itself.
     */
    var onRefreshInfo: ((SerialCheckinAndLuckyBean?) -> Unit)? = null

    /**
     * Invoked whenever an action needs sign-in; the outcome is expected back through
     * handleActivityResult.
     */
    var onLogin: (() -> Unit)? = null

    /**
     * Set just before onLogin is invoked, and cleared when login fails or when the pending action
     * is replayed. A later successful result therefore resumes only when a request is actually
     * waiting.
     */
    @Volatile
    private var loginPending = false

    /**
     * Receives the coin count to animate, both from the reward dialog closing and from loading
     * changes.
     */
    var onShowCoinsAnim: ((Int) -> Unit)? = null

    /** Tracks whether a reward dialog is currently visible. */
    private var dialogShowing = false

    /** Callback for clicks on the phone-credit (huafei) entry. */
    var onHuaFeiClick: ((CoinStoreResp) -> Unit)? = null
    /**
     * Stored by setCoinStoreInfo. When it is present and its status is not ok, the continuous-days
     * line turns into a phone-credit link.
     */
    private var coinStoreInfo: CoinStoreResp? = null

    /**
     * Created in init only when a context is given; otherwise it stays null and every show call on
     * it is skipped.
     */
    var mRewardDialogHelper: LotteryCoinDialogHelper? = null

    protected val disposables = CompositeDisposable()

    /**
     * Holds the last target passed to loadUrl or set by a login prompt. It is replayed after
     * login, sent with logged events and cleared on detach.
     */
    private var currentUrl = ""

    /** Tracks whether this tab is currently visible to the user. */
    private var visibleToUser = false

    /** Ensures the checkin shown event fires only once. */
    private var checkinDialogShown = false

    /**
     * Built in the property initializer with this view as its listener, before init runs, so the
     * dialog helper's callbacks can already reach it.
     */
    private val presenter = SerialCheckinPresenter(this)

    /**
     * Resolved once during construction from the view's context; the reminder listener passes it
     * to the calendar helpers.
     */
    private val activity = findActivity(this)

    /**
     * The dialog helper is set up before initView inflates the layout and wires the listeners.
     */
    init {
        context?.let { ctx ->
            mRewardDialogHelper = LotteryCoinDialogHelper(ctx, 0, 0, 0) { isTodaySignedIn ->
                dialogShowing = false
                ScreenEvents.INSTANCE.logTripleGamma(
                    presenter.luckyBean?.totalDays.toString(), currentUrl,
                    StringDecryptor.decrypt(if (isTodaySignedIn) "" else "")
                )
                if (isTodaySignedIn) {
                    presenter.checkinWithAd(ctx, currentUrl, true)
                } else {
                    presenter.onCheckinFrom(currentUrl)
                }
            }.apply {
                // Only a button close logs a reward label. Every close type then animates any
                // awarded coins and clears dialogShowing.
                resultCallback = object : RewardDialogHelper.CloseListener {
                    override fun onClose(
                        resultBundle: Bundle,
                        injectBundle: Bundle?,
                        closeType: RewardDialogHelper.CloseType
                    ) {
                        when (closeType) {
                            RewardDialogHelper.CloseType.Button -> {
                                val awardNum = resultBundle.getInt(StringDecryptor.decrypt(""))
                                // A missing or empty JSON string yields null, so the reward label
                                // falls through to the no-reward branch.
                                val lotteryInfo =
                                    resultBundle.getString(StringDecryptor.decrypt(""))?.let { json ->
                                        if (json.isEmpty()) null
                                        else JsonUtil.fromJson(json, LotteryInfo2::class.java)
                                    }
                                // A label is picked from the prize award type only when coins were
                                // awarded and the prize info parsed. For example, awardNum 0
                                // always logs the no-reward label.
                                val reward = if (awardNum > 0 && lotteryInfo != null) {
                                    when {
                                        lotteryInfo.prize?.awardType == StringDecryptor.decrypt("") -> StringDecryptor.decrypt("")
                                        lotteryInfo.prize?.awardType == StringDecryptor.decrypt("") -> StringDecryptor.decrypt("")
                                        else -> StringDecryptor.decrypt("")
                                    }
                                } else StringDecryptor.decrypt("")
                                ScreenEvents.INSTANCE.logTripleBeta(
                                    presenter.luckyBean?.totalDays.toString(), currentUrl, reward
                                )
                            }

                            RewardDialogHelper.CloseType.SystemBack -> {
                            }
                        }
                        // The award number is read again here so the coin animation also runs for
                        // system-back closes, not only for the button.
                        val awardNum = resultBundle.getInt(StringDecryptor.decrypt(""))
                        if (awardNum > 0) {
                            showCoinsAnim(awardNum)
                        }
                        dialogShowing = false
                    }

                    override fun onDismiss(resultBundle: Bundle, injectBundle: Bundle?) {
                    }
                }
                dialogCallback = object : RewardDialogHelper.Callback {}
            }
        }
        initView(context)
    }

    /**
     * Lets the host mark a dialog as shown or gone, so isReadyForDialog reflects dialogs opened
     * elsewhere.
     */
    fun setDialogShow(show: Boolean) {
        dialogShowing = show
    }

    /** Returns true if the checkin card is ready for a dialog to appear. */
    fun isReadyForDialog(): Boolean {
        // An open dialog counts as ready and a signed-out user never does. Missing data also
        // counts as ready.
        if (dialogShowing) return true
        if (!UserSession.isLoggedIn()) return false
        val data = presenter.luckyBean ?: return true
        val hasAward = data.hasLotteryAward()
        val todayUnsigned = data.isTodayNotSignedIn
        // Sign-in is needed when today's info is empty, when there is an award but today is
        // unsigned, or when there is no award at all. For example, an award with today already
        // signed and info present gives false.
        val needSignIn = data.isTodayInfoEmpty || (hasAward && todayUnsigned) || !hasAward
        if (!needSignIn) return false
        Logger8.log(StringDecryptor.decrypt(""))
        return true
    }

    /**
     * Animates today's base prize, doubled while isLoading is true. A prize of 50 animates 100
     * while loading and 50 after; a zero or missing prize animates nothing.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        val baseCoins = presenter.luckyBean?.todayItem?.checkInfo?.prizeAmount ?: 0
        if (baseCoins != 0) {
            val coins = if (isLoading) {
                baseCoins * 2
            } else {
                baseCoins
            }
            showCoinsAnim(coins)
        }
    }

    override fun onLuckyResult(lotteryInfo: LotteryDrawInfo) {
        showAwardDialog(lotteryInfo)
    }

    /**
     * Returns when there is no context. Otherwise it builds text from a decrypted prefix, the
     * prize intro, "*" and the award count (1 when absent), and shows it in a common task dialog
     * with the toast image.
     */
    private fun showAwardDialog(lotteryInfo: LotteryDrawInfo) {
        val context = context ?: return
        val content = StringDecryptor.decrypt("") + (lotteryInfo.prize?.intro ?: StringDecryptor.decrypt("")) + "*" + (lotteryInfo.prize?.awardNum
            ?: 1) + "枚"
        FragTaskCommonDialog.show(
            context,
            lotteryInfo.toast?.image ?: "",
            content,
            "",
            StringDecryptor.decrypt(""),
            "",
            0,
            false,
            0,
            {},
            null,
            null
        )
    }

    private fun showCoinsAnim(coinsAmount: Int) {
        onShowCoinsAnim?.invoke(coinsAmount)
    }

    /**
     * Marks the tab visible first, because reportCheckinShown bails out otherwise. It then
     * refreshes data; after the refresh, a signed-in user with auto-play requested gets the
     * check-in target loaded.
     */
    fun showToUser(isAutoPlayContinuousCheckin: Boolean) {
        visibleToUser = true
        reportCheckinShown()
        presenter.refreshData(false) {
            if (UserSession.isLoggedIn() && isAutoPlayContinuousCheckin) {
                Logger8.log(StringDecryptor.decrypt(""))
                loadUrl(StringDecryptor.decrypt(""))
            }
        }
        syncRemindSwitch()
    }

    /**
     * Only clears visibility; a shown event that was already reported stays reported.
     */
    fun onUserHidden() {
        visibleToUser = false
    }

    private fun initView(context: Context?) {
        context ?: return
        // Inflates into this layout with attachToRoot true, so the findViewById calls below search
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_serial_layout, this, true)
        initListeners()
        findViewById<ConstraintLayout>(R.id.cl_checkin)?.setBackgroundResource(R.drawable.ic_fuli_check_bg)
    }

    /**
     * Sets the reminder switch from the calendar before attaching listeners. Clicks are taken by
     * the frame around the switch, not by the switch itself.
     */
    private fun initListeners() {
        findViewById<SwitchCompat>(R.id.sw_open_remind)?.apply {
            isChecked = CalendarReminder2.hasReminders(
                this@SerialLayout.context
            )
        }
        val reminderSwitch = findViewById<FrameLayout>(R.id.fl_open_remind)
        reminderSwitch?.setOnClickListener(RemindClickListener(this))

        val rulerIcon = findViewById<ImageView>(R.id.iv_checkin_ruler)
        rulerIcon?.setOnClickListener(RulerClickListener(this))

        // Tap entire card area → jump to login if not logged in
        val checkinCard = findViewById<ConstraintLayout>(R.id.cl_checkin)
        checkinCard?.setOnClickListener(LoginClickListener(this))
    }

    /**
     * Because the target is cleared here, a login result arriving after detach replays an empty
     * target.
     */
    override fun onDetachedFromWindow() {
        currentUrl = ""
        super.onDetachedFromWindow()
    }

    /**
     * Walks the ContextWrapper chain through baseContext until it finds an Activity; a context
     * that is not a wrapper yields null.
     */
    private fun findActivity(view: View?): Activity? {
        if (view == null) return null
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    /**
     * Releases the presenter's ad slots before a fresh fetch, with no follow-up action.
     */
    fun reloadData() {
        presenter.releaseAdSlots()
        presenter.refreshData(false, null)
    }

    /**
     * The refresh callback fires before anything else, even for null. Null hides the whole card.
     * The first non-null result after the card was not visible makes it visible and tries to
     * report the shown event.
     */
    override fun onSerialCheckinResult(bean: SerialCheckinAndLuckyBean?) {
        onRefreshInfo?.invoke(bean)
        Logger8.log(StringDecryptor.decrypt("") + bean)
        if (bean == null) {
            visibility = GONE
            return
        } else if (visibility != VISIBLE) {
            visibility = VISIBLE
            reportCheckinShown()
        }
        // cache req state and req money
        val todayChecked = bean.todayItem?.checkInfo?.state
        val todayMoney = bean.todayItem?.checkInfo?.prizeAmount ?: 0
        // Caches today's state, today's prize (0 when missing) and the total days.
        PopupGate.saveConfig(todayChecked, todayMoney, bean.totalDays)
        // cache end
        val checkinLayout = findViewById<SerialCheckInAndLuckyLayout>(R.id.scl_checkin)
        // Tapping today's cell loads the check-in target. Tapping a future day checks the network,
        // then sign-in, then shows a come-back-tomorrow toast. Taps on past days do nothing.
        checkinLayout?.setCheckList(
            bean.todayDayNum,
            bean.checkAndSignInfo
        ) { todayDayNum, pointToDayNum, url, state ->

            if (todayDayNum == pointToDayNum) {
                loadUrl(StringDecryptor.decrypt(""))
            } else if (pointToDayNum > todayDayNum) {
                val context = bbase.cbd()
                if (!DeviceInfo4.isNetworkConnected(context)) {
                    showToast(this@SerialLayout, R.string.network_error2)
                    return@setCheckList
                }
                // A signed-out tap on a future day sets the pending flag and target directly
                // instead of going through loadUrl, so the rapid-click guard does not apply here.
                if (!UserSession.isLoggedIn()) {
                    loginPending = true
                    currentUrl = StringDecryptor.decrypt("")
                    onLogin?.invoke()
                    return@setCheckList
                }
                showToast(this@SerialLayout, R.string.fuli_checkin_tomorrow_tips)
            }
        }

        // Tomorrow's coin figure is twice its prize amount, so 30 shows as 60. When tomorrow's
        // prize id maps to a fragment name, that name replaces the coin text.
        val coin = 2 * (bean.tomorrowItem?.checkInfo?.prizeAmount ?: 0)
        val prizeName = describeReward(bean.tomorrowItem?.lotterySignAward?.prizeId ?: 0)
        // Only the coin branch highlights; the fragment branch wraps the text in a SpannableString
        // without styling.
        val tvCommonTomorrowStr: CharSequence = if (prizeName.isNullOrEmpty()) {
            val baseStr = getStringOrNull(R.string.tv_tomorrow_checkin, coin)
            HighlightHelper.highlight(baseStr, coin.toString(), Color.parseColor(StringDecryptor.decrypt("")))
        } else {
            val baseStr = getStringOrNull(R.string.tv_tomorrow_checkin_frag, prizeName)
            SpannableString(baseStr)
        }
        findViewById<TextView>(R.id.tv_tomorrow_get_coin)?.apply {
            text = tvCommonTomorrowStr
        }
        refreshContinueDays(bean)

    }

    /** Maps a prize id to the name of its fragment reward, or null if it has none. */
    private fun describeReward(prizeId: Int): String? {
        // A missing prize id defaults to 0 at the caller, which lands in the null branch and so
        // picks the coin text.
        return when (prizeId) {
            -1, 1, 2, 3 -> getStringOrNull(R.string.phone_frag)
            5, 6 -> getStringOrNull(R.string.tv_frag)
            else -> null
        }
    }

    /**
     * Completion marks a dialog as showing and failure clears it, keeping isReadyForDialog in step
     * with the presenter.
     */
    override fun onComplete() {
        dialogShowing = true
    }

    override fun onFailure() {
        dialogShowing = false
    }

    /**
     * Shows the reward dialog when either the check-in paid coins or the lottery returned data.
     * When both yield nothing, nothing is shown or logged.
     */
    override fun onCheckinResult(
        checkinResp: CheckinAndLuckyResp<EmptyResp>,
        awardResp: CheckinAndLuckyResp<LotteryInfo2>
    ) {
        Logger8.log(StringDecryptor.decrypt("") + checkinResp + StringDecryptor.decrypt("") + awardResp)
        // The amount comes from cached today data, not from the response, so a successful check-in
        // with no cached prize counts as 0.
        val amount: Int = if (checkinResp.success) {
            presenter.luckyBean?.todayItem?.checkInfo?.prizeAmount ?: 0
        } else 0
        val item = if (awardResp.success) JsonUtil.toJson(awardResp.data) else ""
        if (amount == 0 && item.isEmpty()) {
            return
        }
        // The close listener reads the award number and lottery JSON back out of this bundle.
        val bundle = bundleOf(
            StringDecryptor.decrypt("") to amount,
            StringDecryptor.decrypt("") to item,
            StringDecryptor.decrypt("") to (presenter.luckyBean?.totalDays ?: 0)
        )
        mRewardDialogHelper?.show(bundle)
        val prize = awardResp.data
        // Here the label needs both a coin amount and prize data. The close listener instead keys
        // on the dialog's award number.
        val rewardStr = if (amount > 0 && prize != null) {
            when {
                StringDecryptor.decrypt("") == prize.prize?.awardType -> StringDecryptor.decrypt("")
                StringDecryptor.decrypt("") == prize.prize?.awardType -> StringDecryptor.decrypt("")
                else -> StringDecryptor.decrypt("")
            }
        } else StringDecryptor.decrypt("")
        ScreenEvents.INSTANCE.logTripleDelta(
            presenter.luckyBean?.totalDays.toString(),
            currentUrl, rewardStr
        )
    }

    /**
     * Reports the checkin card as shown, only once.
     * Requires both: the tab is visible to user AND cl_checkin is actually visible.
     */
    private fun reportCheckinShown() {
        // All three guards must pass, and the flag is set only after them. An early call while
        // hidden can therefore still be followed by a report once the tab and card are visible.
        if (checkinDialogShown) return
        if (!visibleToUser) return
        val card = findViewById<ConstraintLayout>(R.id.cl_checkin)
        if (card?.visibility != VISIBLE) return
        checkinDialogShown = true
        Logger8.log(StringDecryptor.decrypt(""))
        val totalDays = presenter.luckyBean?.totalDays.toString()
        val type = UiHelper.describeTaskType(presenter.luckyBean?.todayItem?.lotterySignAward?.prizeId)
        ScreenEvents.INSTANCE.logPair(totalDays, type)
    }

    /**
     * Load URL via presenter — blocks unless logged in.
     */
    fun loadUrl(urlInfo: String) {
        // Calls within 1000 ms under the same guard key are dropped before anything changes, so a
        // double tap does not overwrite the target.
        if (RapidClickGuard.isRapidClick(StringDecryptor.decrypt(""), 1000)) {
            Logger8.log(StringDecryptor.decrypt("") + urlInfo)
            return
        }
        // Stored before the sign-in check so resumePendingLogin can replay exactly this target
        // after login.
        this.currentUrl = urlInfo
        if (!UserSession.isLoggedIn()) {
            loginPending = true
            onLogin?.invoke()
            return
        }
        presenter.onClickType(context, urlInfo)
    }

    /**
     * Handle result from login activity — auto-resume pending action.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A non-OK result while a login is pending cancels it without replaying anything.
        if (loginPending && resultCode != Activity.RESULT_OK) {
            loginPending = false
            Logger8.log(StringDecryptor.decrypt(""))
            return
        }

        // Only an OK result whose decrypted extra matches the expected value resumes the pending
        // action; other values are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (data.getStringExtra(StringDecryptor.decrypt(""))) {
                StringDecryptor.decrypt("") -> {
                    Logger8.log(StringDecryptor.decrypt(""))
                    resumePendingLogin()
                }
            }
        }
    }


    /**
     * Ignored unless isFirst is true; an accepted response redraws the days line from the cached
     * data.
     */
    fun setCoinStoreInfo(isFirst: Boolean, resp: CoinStoreResp?) {
        if (!isFirst) {
            return
        }
        this.coinStoreInfo = resp
        refreshContinueDays(presenter.luckyBean)
    }

    private fun refreshContinueDays(bean: SerialCheckinAndLuckyBean?) {
        // Nothing is drawn until data with a total day count exists.
        val totalDays = bean?.totalDays ?: return
        // A coin store response whose status is not ok switches to the phone-credit line. The
        // arrow is shown, the rule icon is hidden, and both the text and the arrow forward clicks
        // to onHuaFeiClick.
        if (coinStoreInfo != null && !coinStoreInfo!!.isStatusOk) {
            val gradientText =
                bbase.cbd()
                    .getString(R.string.continue_checkin_days_link_huafei, totalDays)
            val huafei = HighlightHelper.highlight(
                gradientText,
                totalDays.toString(),
                Color.parseColor(StringDecryptor.decrypt(""))
            )
            findViewById<TextView>(R.id.tv_continue_checkin_days)?.text = huafei
            // 显示箭头
            findViewById<ImageView>(R.id.iv_checkin_arraw)?.isVisible = true
            findViewById<ImageView>(R.id.iv_checkin_ruler)?.isVisible = false


            // 点击领取话费
            findViewById<TextView>(R.id.tv_continue_checkin_days)?.setAntiShakeClickListener {
                coinStoreInfo?.let { info ->
                    onHuaFeiClick?.invoke(info)
                }
            }

            findViewById<ImageView>(R.id.iv_checkin_arraw)?.setAntiShakeClickListener {
                coinStoreInfo?.let { info ->
                    onHuaFeiClick?.invoke(info)
                }
            }
        } else {
            // 连续签到 TextView
            val continueCheckinStr = bbase.cbd().getString(R.string.continue_checkin_days_new, totalDays)
            val continueCheckin = HighlightHelper.highlight(
                continueCheckinStr,
                totalDays.toString(),
                Color.parseColor(StringDecryptor.decrypt(""))
            )
            // The plain branch removes the text's click listener, hides the arrow and restores the
            // rule icon.
            findViewById<TextView>(R.id.tv_continue_checkin_days)?.text = continueCheckin
            findViewById<TextView>(R.id.tv_continue_checkin_days)?.setOnClickListener(null)
            findViewById<ImageView>(R.id.iv_checkin_arraw)?.isVisible = false
            findViewById<ImageView>(R.id.iv_checkin_ruler)?.isVisible = true

        }
    }

    /**
     * Resume the pending login action if login succeeded.
     */
    private fun resumePendingLogin() {
        // Needs both a signed-in user and a pending request. The flag is cleared before loadUrl,
        // which sets it again only if the user is still signed out.
        if (UserSession.isLoggedIn() && loginPending) {
            loginPending = false
            loadUrl(currentUrl)
        }
    }


    /**
     * Update the reminder switch to match current event state in calendar.
     */
    fun syncRemindSwitch() {
        // Called from showToUser so the switch picks up calendar changes made while the tab was
        // hidden.
        findViewById<SwitchCompat>(R.id.sw_open_remind)
            ?.apply { isChecked = CalendarReminder2.hasReminders(this@SerialLayout.context) }
    }

    /**
     * Toggles reminders based on what the calendar holds, not on the switch's own state.
     */
    private class RemindClickListener(private val layout: SerialLayout) : View.OnClickListener {
        override fun onClick(view: View) {
            val context = layout.context
            // When reminders exist, this deletes the account-type event and asks for confirmation.
            // Only confirming removes all events and unchecks the switch.
            if (CalendarReminder2.hasReminders(context)) {
                CalendarReminder.deleteEvent(
                    layout.activity,
                    CalendarReminder.accountType
                )

                GiftRainEventLogger.INSTANCE.logEventWithTwoTags(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                CalendarReminder2.showSerialDialog(layout.activity) {
                    CalendarReminder2.deleteAllEvents(layout.context)
                    layout.findViewById<SwitchCompat>(R.id.sw_open_remind)
                        ?.setChecked(false)
                }
            } else {
                GiftRainEventLogger.INSTANCE.logEventWithTwoTags(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                // When no reminders exist, this syncs the events from buildEvents(0). Its callback
                // sets the switch to the reported state and then deletes the account-type event.
                CalendarReminder2.syncEvent(
                    layout.activity,
                    CalendarReminder2.buildEvents(0)
                ) { isOn ->
                    layout.findViewById<SwitchCompat>(R.id.sw_open_remind)
                        ?.setChecked(isOn)
                    CalendarReminder.deleteEvent(
                        layout.activity,
                        CalendarReminder.accountType
                    )
                }
            }
        }
    }

    private class RulerClickListener(private val layout: SerialLayout) : View.OnClickListener {
        override fun onClick(it: View) {
            GiftRainEventLogger.INSTANCE.logBareEvent()
            // No dialog appears when the rule text is missing.
            layout.presenter.luckyBean?.ruleCnt?.let { rule ->
                CommonAlertDialog(layout.context).apply {
                    title = context.getString(R.string.checkin_ruler)
                    setMessage(rule)
                    positiveText = context.getString(R.string.bargain_rule_dialog_ok)
                    hideNegativeButton()
                    show()
                }
            }
        }
    }

    /**
     * Does nothing for a signed-in user. Otherwise it records a pending login with the decrypted
     * target and invokes onLogin.
     */
    private class LoginClickListener(private val layout: SerialLayout) : View.OnClickListener {
        override fun onClick(it: View) {
            if (!UserSession.isLoggedIn()) {
                layout.loginPending = true
                layout.currentUrl = StringDecryptor.decrypt("")
                layout.onLogin?.invoke()
            }
        }
    }

}
