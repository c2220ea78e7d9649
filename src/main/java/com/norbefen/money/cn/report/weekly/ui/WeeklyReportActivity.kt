/*
 * Shows one week's step report and lets the user share it for a coin reward. onCreate wires the
 * views and asks the view model to load; the reportDetail observer then picks an error,
 * empty-exercise or full layout and fills it through the bind* helpers, while trendData feeds the
 * daily trend chart. Sharing renders the cl_share_root card through ShareHelper. A successful
 * share opens the reward dialog helper only while ReportConfig2 still flags that report's weeks.
 * Its callbacks submit coins through CoinHelper, and a successful claim clears the flag and
 * rewrites the share preview text.
 */
package com.norbefen.money.cn.report.weekly.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.CoinHelper
import com.norbefen.money.cn.coin.bean.GoldRespData
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.report.weekly.bean.WeeklyReportDetail
import com.norbefen.money.cn.report.weekly.ui.widget.WeeklyCoinListLayout
import com.norbefen.money.cn.report.weekly.ui.widget.WeeklyStepAvgLayout
import com.norbefen.money.cn.report.weekly.ui.widget.WeeklyStepScoreLayout
import com.norbefen.money.cn.signin.domain.WXHandler
import com.norbefen.money.cn.utils.ABTest
import com.norbefen.money.cn.widget.RewardDialogHelper
import de.hdodenhof.circleimageview.CircleImageView
import app.telemetry.ActivityUtils
import app.telemetry.AdMaterialManager
import app.telemetry.AppConfig3
import app.telemetry.BaseScreen
import app.telemetry.CommonLoadingDialog
import app.telemetry.CoinManager
import app.telemetry.CustomToast
import app.telemetry.EventLogger5
import app.telemetry.KeyValueWriter
import app.telemetry.MessageHolder
import app.telemetry.MmkvStorage
import app.telemetry.ReportConfig2
import app.telemetry.ReportDialogHelper
import app.telemetry.RxBus
import app.telemetry.ShareHelper
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import app.telemetry.UserSession
import app.telemetry.WeeklyReportShareDialog
import app.telemetry.WeeklyReportTexts
import app.telemetry.WeeklyReportViewModel
import app.telemetry.loadImage

/**
 * The screen state is the launch source, the view model, a lazily built reward dialog helper, a
 * coin helper and at most one tracked loading dialog.
 */
class WeeklyReportActivity : BaseScreen() {

    /**
     * Holds the source extra read in onCreate, or null when the launcher passed none; it is only
     * passed on to KeyValueWriter.writeTitle.
     */
    private var entrySource: String? = null
    private val viewModel: WeeklyReportViewModel by viewModels()
    /**
     * Lazy, so the helper and its ad ids are first built in the first onResume, which calls
     * refreshDialog, unless a share succeeds earlier.
     */
    private val shareRewardDialogHelper: ReportDialogHelper by lazy {
        val strategyA = AdMaterialManager.resolveDavinciId(5)
        val strategyB = AdMaterialManager.resolveDavinciId(6)
        ReportDialogHelper(this, strategyA, strategyB, 0).apply {
            setDialogCallback(object : RewardDialogHelper.DialogCallback {
                // Reads a coin count and week number from the dialog's bundle and asks for twice
                // the coins; for example a count of 288 requests 576.
                override fun onReward(data: Bundle, strategyInfo: Bundle?) {
                    val coins = data.getInt(StringDecryptor.decrypt(""))
                    val fromWeeks = data.getInt(StringDecryptor.decrypt(""))
                    requestReward(StringDecryptor.decrypt(""), coins * 2, fromWeeks)
                }

                // Closing also submits a claim, but with the plain count. Only a close by system
                // back also logs an event tagged with the login state.
                override fun onClose(data: Bundle, strategyInfo: Bundle?, type: RewardDialogHelper.CloseType) {
                    val coins = data.getInt(StringDecryptor.decrypt(""))
                    val fromWeeks = data.getInt(StringDecryptor.decrypt(""))
                    requestReward(StringDecryptor.decrypt(""), coins, fromWeeks)
                    if (type == RewardDialogHelper.CloseType.SystemBack) {
                        val loginState = StringDecryptor.decrypt(if (UserSession.INSTANCE.isLoggedIn()) "" else "")
                        EventLogger5.logEventWithParams(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") to loginState,
                            StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
                        )
                    }
                }
            })
            // shouldIntercept reports true exactly when a user is logged in; any action the helper
            // raises is forwarded to navigateTo.
            setCallback(object : ReportDialogHelper.RewardActionCallback {
                override fun shouldIntercept(): Boolean = UserSession.INSTANCE.isLoggedIn()

                override fun onAction(action: String, params: Bundle?) {
                    navigateTo(action, params)
                }
            })
        }
    }
    /**
     * Built on first use by requestReward and bound to this activity.
     */
    private val goldHelper: CoinHelper by lazy { CoinHelper(this) }
    /**
     * Reference to the current loading dialog; dismissLoading dismisses it but keeps the
     * reference, so dismissing twice reaches the same dialog.
     */
    private var loadingDialog: CommonLoadingDialog? = null

    companion object {
        /**
         * Does nothing for a null context; the source goes into an extra that onCreate reads back
         * into entrySource.
         */
        fun start(context: Context?, source: String?) {
            context?.let {
                Intent(it, WeeklyReportActivity::class.java).apply {
                    putExtra(StringDecryptor.decrypt(""), source)
                    it.startActivity(this)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weekly_report)
        // Sets a fixed status bar color with light text, and fitsSystemWindows keeps the layout
        // below the bar.
        ImmersionBar.with(this)
            .statusBarColorInt(Color.parseColor(StringDecryptor.decrypt("")))
            .fitsSystemWindows(true)
            .statusBarDarkFont(false)
            .init()
        entrySource = intent.getStringExtra(StringDecryptor.decrypt(""))
        // The toolbar back button logs its own name and finishes; the system back key goes through
        // onBackPressed instead.
        findViewById<ImageView>(R.id.btnBack)?.setOnClickListener {
            KeyValueWriter.instance.writeName(StringDecryptor.decrypt(""))
            finish()
        }
        findViewById<ImageView>(R.id.btnShare)?.setOnClickListener {
            showShareDialog()
        }
        // 点击网络异常提示区域再次请求接口
        findViewById<LinearLayout>(R.id.errorContainer)?.setOnClickListener {
            viewModel.loadReport()
        }
        findViewById<TextView>(R.id.btnEmptyStep)?.setOnClickListener {
            // The tag is written by showEmptyState. A missing or non-Boolean tag becomes null and
            // counts as false, so the toast only appears in the first-week empty state. The logged
            // label also depends on the tag, and the screen finishes in both cases.
            val isSevenDay = it.tag as? Boolean
            if (isSevenDay == true) {
                ToastHelper.showToast(
                    this,
                    this.getString(R.string.remind_checkout_weekly_report)
                )
            }

            KeyValueWriter.instance.writeLabel(
                StringDecryptor.decrypt(if (isSevenDay == true) "" else "")
            )
            finish()
        }
        // Tapping the trend content clears a stored value and posts a TAB_RECORD message on RxBus
        // for other screens to react to.
        findViewById<WeeklyStepAvgLayout>(R.id.weeklyStepAvgLayout)?.setOnContentClicked {
            KeyValueWriter.instance.removeValue()
            RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_RECORD, StringDecryptor.decrypt("")))
        }
        // 头像
        if (ABTest.INSTANCE.isNoLoginEnabled()) {
            // With the no-login test enabled the logo is shown whatever the login state. Otherwise
            // a logged-in user's avatar is loaded with a default fallback, and logged-out users
            // also get the logo.
            findViewById<CircleImageView>(R.id.iv_avatar)?.setImageResource(R.drawable.ic_cirle_logo)
        } else if (UserSession.INSTANCE.isLoggedIn()) {
            findViewById<CircleImageView>(R.id.iv_avatar)?.let { imageView ->
                val user = UserSession.INSTANCE.loadUser()
                // loadUser may return null, in which case a null URL goes to loadImage and the
                // default head drawable applies.
                imageView.loadImage(user?.avatar, R.drawable.ic_head_circle_default)
            }
        } else {
            findViewById<CircleImageView>(R.id.iv_avatar)?.setImageResource(R.drawable.ic_cirle_logo)
        }
        // Marks the current week's key as seen in MMKV on every creation, before the report has
        // loaded.
        MmkvStorage.getDefault().putBoolean(WeeklyReportTexts.instance.currentWeekKey(), true)
        // Observers are attached first, so the result of loadReport lands in the observer
        // callbacks below.
        observeViewModel()
        viewModel.loadReport()


        KeyValueWriter.instance.writeTitle(entrySource)
        // These inline share icons share directly and log a tracking pair, just like the buttons
        // in the share dialog.
        findViewById<ImageView>(R.id.iv_wechat)?.setOnClickListener {
            shareToWeChat(WXHandler.ShareTarget.WECHAT)
            KeyValueWriter.instance.writeStringPair(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }

        findViewById<ImageView>(R.id.iv_moment)?.setOnClickListener {
            shareToWeChat(WXHandler.ShareTarget.WECHAT_MOMENT)
            KeyValueWriter.instance.writeStringPair(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the reward dialog helper can refresh its state after the user
        // comes back from another app.
        shareRewardDialogHelper.refreshDialog()
    }

    private fun navigateTo(action: String?, params: Bundle?) {
        ActivityUtils.navigate(
            this,
            StringDecryptor.decrypt(""),
            false,
            action,
            params
        )
    }

    /**
     * Does nothing if the share card root is missing. The lambdas, in order, handle success,
     * failure, loading start, loading end, and then showing and hiding the QR block with the coin
     * list's share-mode bottom tips.
     */
    private fun shareToWeChat(target: WXHandler.ShareTarget) {
        findViewById<ConstraintLayout>(R.id.cl_share_root)?.let {
            ShareHelper.shareView(
                it,
                target,
                {
                    showShareSuccess()
                },
                { errorCode ->
                    if(errorCode == 1){
                        CustomToast.makeText(this, R.string.login_wx_uninstalled, 0).show()
                    }else {
                        CustomToast.makeText(this, R.string.shared_failed, 0).show()
                    }
                },
                {
                    showLoading()
                },
                {
                    dismissLoading()
                },
                {
                    findViewById<ConstraintLayout>(R.id.ll_qrcode)?.isVisible = true
                    findViewById<WeeklyCoinListLayout>(R.id.weeklyCoinListLayout)?.updateBottomTips(viewModel.reportDetail.value?.coinReportInfo, true)
                },
                {
                    findViewById<ConstraintLayout>(R.id.ll_qrcode)?.isVisible = false
                    findViewById<WeeklyCoinListLayout>(R.id.weeklyCoinListLayout)?.updateBottomTips(viewModel.reportDetail.value?.coinReportInfo, false)
                },
            )
        }
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    private fun showLoading() {
        // Dismisses any earlier dialog before creating a new one, so repeated starts never leave
        // an untracked dialog on screen.
        loadingDialog?.dismiss()
        loadingDialog = CommonLoadingDialog.create(this)
    }

    /**
     * 分享成功：提示成功并弹出奖励弹窗
     */
    private fun showShareSuccess() {
        // The toast is always shown. The reward dialog needs a live activity, a loaded report and
        // an unclaimed flag for its weeks.
        CustomToast.makeText(this, R.string.share_success, 0).show()
        // Activity 已销毁或不可见时不显示奖励弹窗
        if (isFinishing || isDestroyed) return

        val weeks = viewModel.reportDetail.value?.reportWeeks ?: return
        // A set flag means this week's reward has not been claimed yet; onSuccess in requestReward
        // clears it.
        if (!ReportConfig2.INSTANCE.isFlagSet(weeks)) return

        // 288 is the same coin figure shown in the share preview text, and the weeks value comes
        // back as fromWeeks in the dialog callbacks.
        val bundle = bundleOf(
            StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to 288,
            StringDecryptor.decrypt("") to weeks,
        )
        shareRewardDialogHelper.restoreState(bundle, null)
    }

    /**
     * 提交金币奖励
     * @param fromWeeks  当前报告的周数
     */
    private fun requestReward(goldType: String, coinCount: Int, fromWeeks: Int) {
        // Logged-out users get no request and no toast, and the dialog helper is not reset on this
        // path.
        if (!UserSession.INSTANCE.isLoggedIn()) return
        goldHelper.requestReward(
            goldType,
            coinCount,
            "",
            object : CoinHelper.Callback2 {
                override fun onStart() {
                }

                override fun onSuccess(data: GoldRespData) {
                    // Both outcomes reset the dialog helper, so it can be shown again after a
                    // failure.
                    shareRewardDialogHelper.resetState()
                    // Mark this report's weeks as collected; also refreshes the subtitle in the share card
                    ReportConfig2.INSTANCE.setFlag(fromWeeks, false)
                    updateSharePreview(fromWeeks)
                    // The toast uses rewardThisTime from the server response rather than the
                    // requested count.
                    val msg = this@WeeklyReportActivity.getString(R.string.report_share_get_toast, data.rewardThisTime)
                    ToastHelper.showToast(this@WeeklyReportActivity, msg)
                }

                override fun onFailure(e: Throwable) {
                    shareRewardDialogHelper.resetState()
                    // handleError returning false means no specific handling took place, so a
                    // generic failure toast is shown.
                    if (!CoinManager.instance.handleError(e)) {
                        ToastHelper.showToast(this@WeeklyReportActivity, this@WeeklyReportActivity.getString(R.string.reward_fail))
                    }
                }
            }, true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Logged after super has already started finishing the activity.
        KeyValueWriter.instance.writeName(StringDecryptor.decrypt(""))
    }

    override fun onDestroy() {
        // Releases the loading dialog, shared share state and reward dialog before super.onDestroy
        // tears down the window.
        dismissLoading()
        ShareHelper.clear()
        shareRewardDialogHelper.onPause()
        super.onDestroy()
    }

    private fun observeViewModel() {
        // 当 reportDetail 为 null 时表示网络异常
        viewModel.reportDetail.observe(this, Observer { detail ->
            showErrorState(detail == null)
            // A null detail only shows the error state. With steps recorded, the full report is
            // bound. With zero steps, reportWeeks 1 or less gives the first-week empty state with
            // the undated title, and for example reportWeeks 3 gives the plain empty state with
            // the dated title.
            detail?.let {
                if (it.stepWeekTotal > 0) {
                    showEmptyState(false, false)
                    bindReport(it)
                } else {
                    if (it.reportWeeks <= 1) {
                        showEmptyState(true, true)
                        bindTitle(it, true)
                    } else {
                        showEmptyState(true, false)
                        bindTitle(it, false)
                    }
                }
                // Update share preview text (only when detail is available)
                updateSharePreview(it.reportWeeks)
                // This runs after showEmptyState has set the share views' visibility, so when flag
                // A is off the share UI stays hidden whatever the state.
                if(!AppConfig3.INSTANCE.isFlagA()){
                    findViewById<View>(R.id.share_space)?.isVisible = false
                    findViewById<ConstraintLayout>(R.id.share_layout)?.isVisible = false
                    findViewById<ImageView>(R.id.btnShare)?.isVisible = false
                }
            }
        })
        // Trend data arrives on its own LiveData and fills the chart no matter which state
        // reportDetail chose.
        viewModel.trendData.observe(this, Observer {
            findViewById<WeeklyStepAvgLayout>(R.id.weeklyStepAvgLayout)?.setWeeklyStepData(it)
        })
    }

    /**
     * The title is only replaced on error; when loading recovers, bindTitle writes it again.
     * Because the observer calls showEmptyState right after this, views both methods touch, such
     * as btnShare, end up as the empty state decides.
     */
    private fun showErrorState(isError: Boolean) {
        findViewById<LinearLayout>(R.id.errorContainer)?.isVisible = isError
        if (isError) {
            findViewById<TextView>(R.id.toolbarTitle)?.text = this.getString(R.string.weekly_report_title_error)
        }
        // 网络异常时隐藏标题栏分享按钮
        findViewById<ImageView>(R.id.btnShare)?.isVisible = !isError
        findViewById<TextView>(R.id.textWeek)?.isVisible = !isError
        findViewById<RelativeLayout>(R.id.rl_avatar)?.isVisible = !isError
        findViewById<ImageView>(R.id.iconHonour)?.isVisible = !isError
        findViewById<TextView>(R.id.textHonour)?.isVisible = !isError
        findViewById<ConstraintLayout>(R.id.summaryContainer)?.isVisible = !isError
        findViewById<View>(R.id.iconStepWeekTotal)?.isVisible = !isError
        findViewById<TextView>(R.id.textStepWeekTotal)?.isVisible = !isError
        findViewById<TextView>(R.id.textDistanceReview)?.isVisible = !isError
        findViewById<TextView>(R.id.textCalReview)?.isVisible = !isError
        findViewById<WeeklyStepScoreLayout>(R.id.stepScoreContainer)?.isVisible = !isError
        findViewById<WeeklyStepAvgLayout>(R.id.weeklyStepAvgLayout)?.isVisible = !isError
        findViewById<WeeklyCoinListLayout>(R.id.weeklyCoinListLayout)?.isVisible = !isError
        findViewById<View>(R.id.share_space)?.isVisible = !isError
        findViewById<ConstraintLayout>(R.id.share_layout)?.isVisible = !isError
    }

    // 无锻炼（显示无锻炼内容）
    private fun showEmptyState(isShowEmpty: Boolean, isSevenDay: Boolean) {
        // The summary text is only set when the empty state shows; otherwise bindReport writes it.
        findViewById<LinearLayout>(R.id.emptyContainer)?.isVisible = isShowEmpty
        if (isShowEmpty) {
            if (isSevenDay) {
                findViewById<TextView>(R.id.textSummary)?.text = WeeklyReportTexts.instance.emptyExerciseHintText()
            } else {
                findViewById<TextView>(R.id.textSummary)?.text = WeeklyReportTexts.instance.emptyExerciseText()
            }
        }

        // Stores the first-week flag for the btnEmptyStep click handler in onCreate.
        findViewById<TextView>(R.id.btnEmptyStep)?.tag = isSevenDay
        findViewById<TextView>(R.id.btnEmptyStep)?.text = this.getString(R.string.weekly_report_step_empty_walk)

        // summary区域
        findViewById<ImageView>(R.id.btnShare)?.isVisible = !isShowEmpty
        findViewById<View>(R.id.iconStepWeekTotal)?.isVisible = !isShowEmpty
        findViewById<TextView>(R.id.textStepWeekTotal)?.isVisible = !isShowEmpty
        findViewById<TextView>(R.id.textDistanceReview)?.isVisible = !isShowEmpty
        findViewById<TextView>(R.id.textCalReview)?.isVisible = !isShowEmpty
        // 步数评分
        findViewById<WeeklyStepScoreLayout>(R.id.stepScoreContainer)?.isVisible = !isShowEmpty
        // 每日走路趋势
        findViewById<WeeklyStepAvgLayout>(R.id.weeklyStepAvgLayout)?.isVisible = !isShowEmpty
        // 运动记录
        findViewById<WeeklyCoinListLayout>(R.id.weeklyCoinListLayout)?.isVisible = !isShowEmpty
        // 分享
        findViewById<View>(R.id.share_space)?.isVisible = !isShowEmpty
        findViewById<ConstraintLayout>(R.id.share_layout)?.isVisible = !isShowEmpty
        if (!isShowEmpty) {
            // The QR image is loaded only for the full report, and flag B decides whether the QR
            // image and its caption show; the hint is formatted with the app name.
            findViewById<ImageView>(R.id.iv_qrcode)?.let { imageView ->
                imageView.loadImage(StringDecryptor.decrypt(""), R.drawable.ic_shared_qrcode,0,0,true,true)
            }
            findViewById<ImageView>(R.id.iv_qrcode)?.isVisible = AppConfig3.INSTANCE.isFlagB()
            findViewById<TextView>(R.id.tv_qrcode_share)?.isVisible = AppConfig3.INSTANCE.isFlagB()
            findViewById<TextView>(R.id.tv_qrcode_hint)?.text = getString(R.string.daily_report_hint_show, getString(R.string.app_name))
        }
    }

    /**
     * 根据当前报告是否已领取更新分享预览文本。
     * [currentReportWeeks] 当前报告的周数，用于判断此条报告是否尚未领取（可入账）。
     */
    private fun updateSharePreview(currentReportWeeks: Int?) {
        // A null week number leaves the text unchanged. A set flag shows the 288-coin offer,
        // otherwise the text without an amount.
        currentReportWeeks ?: return
        findViewById<TextView>(R.id.textSharePreview)?.text = if (ReportConfig2.INSTANCE.isFlagSet(currentReportWeeks)) getString(R.string.weekly_report_share_coins, 288)   // 待领取：分享后可得 Coins
        else getString(R.string.weekly_report_share_no_coins)   // 仅展示无金额引导
    }

    private fun bindReport(detail: WeeklyReportDetail) {
        // Fills the full report in a fixed order: dated title, week-over-week summary, totals,
        // score, trend parameters and coin list.
        bindTitle(detail, false)
        // The text is chosen by comparing this week's total with last week's total.
        findViewById<TextView>(R.id.textSummary)?.text = WeeklyReportTexts.instance.exerciseChangeText(
            detail.stepWeekTotal,
            detail.stepLastWeekTotal
        )
        bindStepSummary(detail)
        bindStepScore(detail)
        bindStepAvg(detail)
        bindCoinList(detail)
    }

    private fun bindCoinList(detail: WeeklyReportDetail) {
        // The coin list may finish this screen through its onFinish callback.
        findViewById<WeeklyCoinListLayout>(R.id.weeklyCoinListLayout)?.setCoinReportInfo(detail.coinReportInfo,
            onFinish = {
                finish() // 活动完成
            })
    }

    private fun bindTitle(detail: WeeklyReportDetail, isNoRepot: Boolean) {
        // isNoRepot picks the undated title; otherwise the title shows the report's start and end
        // dates.
        findViewById<TextView>(R.id.toolbarTitle)?.text = if (isNoRepot)
            this.getString(R.string.weekly_report_title2)
        else this.getString(
            R.string.weekly_report_title,
            detail.startDate,
            detail.endDate
        )
        findViewById<TextView>(R.id.textWeek)?.text = this.getString(
            R.string.weekly_report_week,
            detail.reportWeeks
        )
        // The honour text depends only on this week's step total.
        findViewById<TextView>(R.id.textHonour)?.text = WeeklyReportTexts.instance.honourLevelText(detail.stepWeekTotal)
    }

    private fun bindStepSummary(detail: WeeklyReportDetail) {
        findViewById<TextView>(R.id.textStepWeekTotal)?.let { textView ->
            val spannable = SpannableStringBuilder()
            spannable.append(this.getString(R.string.weekly_report_step_week_total))

            val spans = arrayOf<Any>(
                ForegroundColorSpan(Color.parseColor(StringDecryptor.decrypt(""))),
                AbsoluteSizeSpan(24, true),
                StyleSpan(Typeface.BOLD)
            )
            var start = spannable.length
            spannable.append("${detail.stepWeekTotal}")
            var end = spannable.length
            for (span in spans) {
                spannable.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            spannable.append(this.getString(R.string.step))
            // Sets an immutable copy, so later changes to the builder cannot affect the shown
            // text.
            textView.text = SpannedString(spannable)
        }
        findViewById<TextView>(R.id.textDistanceReview)?.text =
            WeeklyReportTexts.instance.distanceReviewText(detail.totalDistance, detail.stepWeekTotal)
        findViewById<TextView>(R.id.textCalReview)?.text =
            WeeklyReportTexts.instance.calReviewText(detail.totalCalories, detail.stepWeekTotal)
    }

    private fun bindStepScore(detail: WeeklyReportDetail) {
        // The last argument is this week minus last week, so it is negative when steps dropped,
        // for example 8000 - 10000 = -2000.
        findViewById<WeeklyStepScoreLayout>(R.id.stepScoreContainer)?.setupUi(
            WeeklyReportTexts.instance.exerciseLevel(detail.stepWeekTotal),
            detail.reportWeeks,
            detail.stepWeekTotal - detail.stepLastWeekTotal
        )
    }

    private fun bindStepAvg(detail: WeeklyReportDetail) {
        // Passes active days, daily average and best day to the trend layout; the daily series
        // itself comes from trendData.
        findViewById<WeeklyStepAvgLayout>(R.id.weeklyStepAvgLayout)?.setStepParams(
            detail.stepDays,
            detail.stepWeekAvg,
            detail.stepWeekMax,

        )
    }

    /**
     * Needs a live activity and a loaded report. The dialog is told whether the current week's
     * reward is still claimable, and both targets share through shareToWeChat and log a tracking
     * pair.
     */
    private fun showShareDialog() {
        // Activity 已销毁或不可见时不显示弹窗
        if (isFinishing || isDestroyed) return
        val detail = viewModel.reportDetail.value ?: return

        WeeklyReportShareDialog(this, R.style.CustomDialog_Bottom)
            .setCoinsEarned(ReportConfig2.INSTANCE.isFlagSet(detail.reportWeeks))
            .apply {
                setWechatCallback { shareToWeChat(WXHandler.ShareTarget.WECHAT)
                    KeyValueWriter.instance.writeStringPair(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                }
                setMomentCallback { shareToWeChat(WXHandler.ShareTarget.WECHAT_MOMENT)
                    KeyValueWriter.instance.writeStringPair(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                }
            }.show()
    }
}
