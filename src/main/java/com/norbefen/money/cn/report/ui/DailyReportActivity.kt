/*
 * Shows one day's step report, lets the user share an image of it to WeChat chat or timeline, and
 * pays coins and multi-day share-task prizes for sharing. onCreate reads the date, page type and
 * origin from the intent. initView then loads the step record into two report views: the visible
 * one, and a render view in QR code mode that becomes the shared image. loadShareTasks fetches
 * share-streak info when the A/B test allows it. A successful share runs checkAndShowReward, which
 * reports completion, reloads the tasks, and opens the reward dialog until a coin award for that
 * date is stored in MMKV. Repository calls run on the IO scheduler, deliver on the main thread,
 * and collect their disposables in one CompositeDisposable.
 */
package com.norbefen.money.cn.report.ui

import io.reactivex.Observable

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.CoinHelper
import com.norbefen.money.cn.coin.bean.GoldRespData
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.fragtask.api.bean.MyPrize
import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo
import com.norbefen.money.cn.report.weekly.bean.DailyShareTask
import com.norbefen.money.cn.report.weekly.bean.DailyShareTaskInfo
import com.norbefen.money.cn.report.weekly.bean.DailyShareTaskStatus
import com.norbefen.money.cn.signin.domain.WXHandler
import com.norbefen.money.cn.utils.ABTest
import com.norbefen.money.cn.walkcore.step.bean.StepRecord
import com.norbefen.money.cn.widget.DailyReportView
import com.norbefen.money.cn.widget.RewardDialogHelper
import com.norbefen.money.cn.widget.round.RoundLinearLayout
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import app.telemetry.AdMaterialManager
import app.telemetry.AnimationHelper
import app.telemetry.AppConfig3
import app.telemetry.BackKeyListener
import app.telemetry.BaseScreen
import app.telemetry.BitmapUtils
import app.telemetry.MedalCheckHelper
import io.reactivex.disposables.CompositeDisposable
import app.telemetry.CoinManager
import app.telemetry.CustomToast
import app.telemetry.DailyReportPrizeDialog
import app.telemetry.ActivityUtils
import app.telemetry.EventLogger5
import app.telemetry.EventReporter5
import app.telemetry.FuliTaskManager
import app.telemetry.IoScheduler
import app.telemetry.Labeled
import app.telemetry.MainScheduler
import app.telemetry.MessageHolder
import app.telemetry.MmkvStorage
import io.reactivex.ObservableOnSubscribe
import app.telemetry.ReportConfig2
import app.telemetry.ReportDialogHelper
import app.telemetry.ResourceCache
import app.telemetry.RxBus
import app.telemetry.StatEventLogger
import app.telemetry.AnalyticsLogger
import app.telemetry.ReminderNotifier
import app.telemetry.StepRecordStore
import app.telemetry.StringDecryptor
import app.telemetry.TimeFormat
import app.telemetry.TimestampSuffixer
import app.telemetry.TodayStepCounter
import app.telemetry.ToastHelper
import app.telemetry.UserSession
import app.telemetry.WeeklyReportRepository
import app.telemetry.ImageLoaderKt.loadImageCallback
import io.reactivex.rxkotlin.plusAssign
import java.util.Random
import kotlin.math.roundToInt

/**
 * Screen for a single day's report; every input arrives as an intent extra in onCreate, and all
 * view state is set from the main thread.
 */
@Labeled("DailyReportPage")
class DailyReportActivity : BaseScreen() {

    /**
     * Stays null until loadStepRecord finds a record for date. While it is null, the share
     * handlers skip their tracking event but still share.
     */
    private var stepRecord: StepRecord? = null
    /**
     * Day string from the intent. When it is null, initView returns at once, and later calls that
     * read date!! depend on it being set.
     */
    private var date: String? = null
    /**
     * Assigned in onCreate from an extra with a fallback value, before getDayKey or
     * isDeclaredActivity can read it.
     */
    private lateinit var pageType: String
    /**
     * Lets only one background load in refreshImage run at a time; both the success and the error
     * callbacks clear it.
     */
    private var refreshing = false
    /**
     * Set to true by markShared, which refreshImage calls; it selects the label that
     * trackShareEvent receives.
     */
    private var hasShared = false
    /**
     * Share-streak day count. It stays null until loadShareTasks or awardShareTask returns, and it
     * is passed unchanged to share tracking.
     */
    private var shareCount: Int? = null

    private val coinHelper by lazy { CoinHelper(this) }

    /**
     * Built on first access, which onResume triggers through refreshDialog; its two ad ids come
     * from resolveDavinciId(5) and resolveDavinciId(6).
     */
    private val shareRewardDialog: ReportDialogHelper by lazy {
        val preloadAdType = AdMaterialManager.resolveDavinciId(5)
        val rewardAdType = AdMaterialManager.resolveDavinciId(6)
        ReportDialogHelper(this, preloadAdType, rewardAdType, 0).apply {
            setListener(object : RewardDialogHelper.Callback {
                override fun onReward(
                    data: Bundle,
                    dialogData: Bundle?,
                ) {
                    // The reward path pays double the cash value read from the bundle, so a cash
                    // of 50 becomes an award of 100.
                    val cash = data.getInt(StringDecryptor.decrypt(""))
                    awardCoins(StringDecryptor.decrypt(""), cash * 2)
                    checkPopups()
                }

                override fun onClose(
                    data: Bundle,
                    dialogData: Bundle?,
                    closeType: RewardDialogHelper.CloseType,
                ) {
                    // Closing the dialog still pays the plain cash value from the same bundle key,
                    // without doubling.
                    val cash = data.getInt(StringDecryptor.decrypt(""))
                    awardCoins(StringDecryptor.decrypt(""), cash)
                    checkPopups()
                    // Only a system back press is logged, with a dialog type chosen by login
                    // state.
                    if (closeType == RewardDialogHelper.CloseType.SystemBack) {
                        val dialogType = StringDecryptor.decrypt(if (UserSession.INSTANCE.isLoggedIn()) "" else "")
                        EventLogger5.logEventWithParams(
                            StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") to dialogType,
                            StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") to isDeclaredActivity()
                        )
                    }
                }
            })
            setCallback(object : ReportDialogHelper.RewardActionCallback {
                // Whether to intercept depends on login state alone.
                override fun shouldIntercept(): Boolean {
                    return UserSession.INSTANCE.isLoggedIn()
                }

                override fun onAction(
                    actionType: String,
                    data: Bundle?
                ) {
                    // Actions chosen inside the dialog are routed through openPage.
                    openPage(actionType, data)
                }
            })

        }
    }
    /**
     * Defaults to true, like the intent extra's default, so leaving the page opens home unless the
     * caller passed false.
     */
    private var fromHome = true
    /**
     * Holds the subscriptions from reportShareCompletion, loadShareTasks and awardShareTask.
     */
    private val disposables = CompositeDisposable()
    private val checkPopController = MedalCheckHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_report)
        ImmersionBar.with(this)
            .statusBarColor(R.color.daily_main)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
        // pageType falls back to a default value when the extra is absent; date has no fallback
        // and may stay null.
        pageType = intent.getStringExtra(StringDecryptor.decrypt("")) ?: StringDecryptor.decrypt("")
        date = intent.getStringExtra(StringDecryptor.decrypt(""))
        fromHome = intent.getBooleanExtra(StringDecryptor.decrypt(""), true)
        // initView loads the record and wires the report buttons. loadShareTasks runs after it and
        // returns at once unless the four-style A/B test is on.
        initView()
        trackPageView()
        loadShareTasks()
        // With the flag on, the A/B test chooses between the share-task layout with its pointer
        // triangle and the plain share hint. With the flag off, all three are hidden and the
        // WeChat button gets no click handler.
        if (AppConfig3.INSTANCE.isFlagA()) {
            findViewById<ConstraintLayout>(R.id.ll_share_layout).isVisible =
                ABTest.INSTANCE.isDailyShareInFourStyles()
            findViewById<View>(R.id.view_share_triangle).isVisible =
                ABTest.INSTANCE.isDailyShareInFourStyles()
            findViewById<ConstraintLayout>(R.id.rl_share_hint).isVisible =
                !ABTest.INSTANCE.isDailyShareInFourStyles()
            val shareWechat = findViewById<RoundLinearLayout>(R.id.btn_share_wechat)
            // The keyframes dip to 0.8 twice and then hold at 1 for the rest of the 22 values. The
            // animator is added to animators.
            animators += AnimationHelper.startPulseAnimation(
                shareWechat, floatArrayOf(
                    1f,
                    0.8f,
                    1f,
                    0.8f,
                    1f,
                    1f,
                    1f,
                    1f,
                    1f,
                    1f,
                    1f,
                    1f,
                    1f,
                    1f,
                    1f,
                    1f,
                    1f,
                    1f,
                    1f,
                    1f,
                    1f,
                    1f
                ),
                400L,
                6500L,
                0L
            )

            findViewById<RoundLinearLayout>(R.id.btn_share_wechat).setOnClickListener {
                stepRecord?.let {
                    // Unlike the two share icons in initView, this button passes the loaded
                    // shareCount to tracking.
                    trackShareEvent(
                        StringDecryptor.decrypt(""), StringDecryptor.decrypt(if (hasShared) "" else ""),
                        it.totalStep.toString(),
                        getDayKey(),
                        shareCount
                    )
                }

                shareToWechat(1)
            }
        } else {
            findViewById<ConstraintLayout>(R.id.ll_share_layout).isVisible = false
            findViewById<View>(R.id.view_share_triangle).isVisible = false
            findViewById<ConstraintLayout>(R.id.rl_share_hint).isVisible = false
        }
    }

    private fun initView() {
        // When date is missing, nothing below runs: no listeners, no step record and no title.
        val date = date ?: return
        // Stores a per-date true flag under buildPrefKey as soon as the page opens for that date.
        MmkvStorage.getDefault().putBoolean(ReportConfig2.INSTANCE.buildPrefKey(date), true)

        val dailyReportView = findViewById<DailyReportView>(R.id.daily_report_view)
        // The visible view stays in normal mode. The render view uses QR code mode and is the view
        // that renderReportBitmap captures.
        dailyReportView.setQrcodeMode(false)
        findViewById<DailyReportView>(R.id.daily_report_view_render).setQrcodeMode(true)
        // 分享到微信按钮
        findViewById<ImageView>(R.id.iv_report_share_wechat)?.setOnClickListener {
            stepRecord?.let {
                trackShareEvent(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(if (hasShared) "" else ""),
                    it.totalStep.toString(),
                    getDayKey(),
                    null
                )
            }
            // The share icons pass null as share count; scene 1 sends the image to a chat session.
            shareToWechat(1)
        }

        // 分享到朋友圈按钮
        findViewById<ImageView>(R.id.iv_report_share_moment)?.setOnClickListener {
            stepRecord?.let {
                trackShareEvent(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(if (hasShared) "" else ""),
                    it.totalStep.toString(),
                    getDayKey(),
                    null
                )
            }
            // Any scene other than 1 sends the image to the timeline in shareToWechat.
            shareToWechat(2)
        }

        // 返回按钮
        findViewById<ImageView>(R.id.iv_daily_report_back).setOnClickListener {
            // Opens home first when the page came from home, then logs, then finishes;
            // onBackPressed performs the same steps after super.
            if (fromHome) {
                ActivityUtils.openHome(this)
            }
            trackEvent(StringDecryptor.decrypt(""))
            finish()
        }

        loadStepRecord()
        // Compared as strings against TimeFormat.formatNow(), so the title reads "today" only when
        // the formats match.
        val isToday = date == TimeFormat.formatNow()
        findViewById<TextView>(R.id.tv_title)?.text =
            getString(if (isToday) R.string.today_data else R.string.other_day_data)

        // A refresh on the visible view swaps the background on both views through refreshImage.
        findViewById<DailyReportView>(R.id.daily_report_view)?.onRefreshClick = {
            refreshImage()
        }
        // 步数记录按钮
        findViewById<ImageView>(R.id.iv_record).setOnClickListener {
            AnalyticsLogger.INSTANCE.logClick(StringDecryptor.decrypt(""))
            RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_RECORD, StringDecryptor.decrypt("")))
        }
    }

    private fun trackEvent(name: String) {
        EventLogger5.logEventWithParams(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to name,
            StringDecryptor.decrypt("") to getDayKey()
        )
    }

    private fun getDayKey(): String {
        // Maps three known pageType values to analytics day keys; any other pageType is returned
        // unchanged.
        return when (pageType) {
            StringDecryptor.decrypt("") -> StringDecryptor.decrypt("")
            StringDecryptor.decrypt("") -> StringDecryptor.decrypt("")
            StringDecryptor.decrypt("") -> StringDecryptor.decrypt("")
            else -> pageType
        }
    }

    private fun isDeclaredActivity(): String {
        // Same shape as getDayKey with its own mapping. Its result goes into the reward dialog
        // state and the system-back log.
        return when (pageType) {
            StringDecryptor.decrypt("") -> StringDecryptor.decrypt("")
            StringDecryptor.decrypt("") -> StringDecryptor.decrypt("")
            StringDecryptor.decrypt("") -> StringDecryptor.decrypt("")
            else -> pageType
        }
    }

    private fun trackPageView() {
        EventLogger5.logEventWithParams(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") to getDayKey())
    }

    private fun markShared() {
        // Logs the event and sets hasShared. It is called when the background is refreshed, not
        // when a share succeeds.
        EventLogger5.logEventWithParams(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") to getDayKey())
        hasShared = true
    }

    private fun trackShareEvent(
        buttonType: String,
        observation: String,
        stepCount: String,
        dateType: String,
        shareCount: Int?,
    ) {
        EventLogger5.logEventWithParams(
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("") to buttonType,
            StringDecryptor.decrypt("") to observation,
            StringDecryptor.decrypt("") to stepCount,
            StringDecryptor.decrypt("") to dateType,
            StringDecryptor.decrypt("") to shareCount
        )
    }

    override fun onBackPressed() {
        // super runs first and ends the screen; the home navigation and the log event follow.
        super.onBackPressed()
        if (fromHome) {
            ActivityUtils.openHome(this)
        }
        trackEvent(StringDecryptor.decrypt(""))
    }

    private fun renderReportBitmap(): Observable<Bitmap> {
        // Emits exactly one bitmap and then completes. The capture is subscribed on IO and its
        // result is delivered on the main thread.
        return Observable.create(ObservableOnSubscribe<Bitmap> {
            val rootView = findViewById<DailyReportView>(R.id.daily_report_view_render)
            rootView.isDrawingCacheEnabled = true
            val currentBitmap = rootView.drawingCache

            // Copies the drawing cache so the cache can be disabled and destroyed right after,
            // while the copy stays usable.
            val forShareBitmap = Bitmap.createBitmap(currentBitmap)

            rootView.isDrawingCacheEnabled = false
            rootView.destroyDrawingCache()

            it.onNext(forShareBitmap)
            it.onComplete()
        }).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread())
    }

    private fun shareToWechat(scene: Int) {
        renderReportBitmap().subscribe({
            val imgObj = WXImageObject(it)
            val msg = WXMediaMessage()
            msg.mediaObject = imgObj
            // Builds a 108x192 PNG thumbnail. The full bitmap is recycled only after both the
            // image object and the thumbnail are built from it.
            val scaledBitmap = Bitmap.createScaledBitmap(it, 108, 192, true)
            it.recycle()
            msg.thumbData = BitmapUtils.toPngBytes(scaledBitmap, true)

            val req = SendMessageToWX.Req()
            req.transaction = TimestampSuffixer.appendTimestamp(StringDecryptor.decrypt("DAgG"))
            req.message = msg
            // Scene 1 selects a chat session; every other value selects the timeline.
            req.scene = if (scene == 1) SendMessageToWX.Req.WXSceneSession
            else SendMessageToWX.Req.WXSceneTimeline
            // errCode 0 starts the reward flow and any other code shows a failure toast; errors
            // from rendering only print a stack trace.
            WXHandler.instance.sendRequest(req) { errCode ->
                if (errCode == 0) {
                    checkAndShowReward()
                } else {
                    CustomToast.makeText(this, R.string.shared_failed, Toast.LENGTH_SHORT).show()
                }
            }

        }, {
            it.printStackTrace()
        })
    }

    fun setShareHint(isShared: Boolean) {
        // The unshared hint formats in 88, the same figure that checkAndShowReward places in the
        // dialog state.
        findViewById<TextView>(R.id.tv_report_share_hint).text =
            if (isShared) getString(R.string.report_share_success_hint) else
                getString(R.string.report_share_hint2, 88)
    }


    /*
    * pos 标识领金币的行为
    * */
    private fun awardCoins(pos: String, coin: Int) {
        // Logged-out users get no request, and the dialog state is not reset here.
        if (!UserSession.INSTANCE.isLoggedIn()) {
            return
        }
        coinHelper.requestReward(pos, coin,
            "",
            object : CoinHelper.Callback2 {

                override fun onStart() {}

                override fun onSuccess(data: GoldRespData) {
                    // On success the dialog is reset and the per-date flag is stored under
                    // buildFileKey. That flag makes checkAndShowReward skip the dialog for this
                    // date from then on, and updateShareHint switches to the success text.
                    shareRewardDialog.resetState()
                    MmkvStorage.getDefault().putBoolean(
                        ReportConfig2.INSTANCE.buildFileKey(date!!),
                        true
                    )
                    updateShareHint()
                    ToastHelper.showToast(
                        this@DailyReportActivity, getString(
                            R.string.report_share_get_toast,
                            data.rewardThisTime
                        ), Toast.LENGTH_LONG
                    )
                }

                override fun onFailure(e: Throwable) {
                    shareRewardDialog.resetState()
                    // A toast appears only when CoinManager reports that it did not handle the
                    // error itself.
                    if (!CoinManager.instance.handleError(e)) {
                        ToastHelper.showToast(
                            this@DailyReportActivity, getString(R.string.reward_fail),Toast.LENGTH_LONG)
                    }
                }
            }, true)
    }

    private fun openPage(actionType: String, data: Bundle?) {
        ActivityUtils.navigator.openPage(this, StringDecryptor.decrypt(""), false, actionType, data)
    }

    private fun <T> pickRandom(list: List<T>): T {
        // The list must not be empty, because Random.nextInt(0) throws IllegalArgumentException.
        return list[Random().nextInt(list.size)]
    }

    private fun checkPopups() {
        // Runs after every reward or close outcome of the share reward dialog.
        checkPopController.checkAndShow(this, false, listOf(StringDecryptor.decrypt("")))
    }

    private fun reportShareCompletion() {
        // Logged-out users send no report, so the share tasks are not reloaded from here.
        if (!UserSession.INSTANCE.isLoggedIn()) {
            return
        }

        val disposable = WeeklyReportRepository.instance.shareDailyReport()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe({
                // Reloads the share tasks so the streak count and slots show the new share.
                loadShareTasks()
            }) { t ->
                t.printStackTrace()
            }
        disposables += disposable
    }

    private fun checkAndShowReward() {
        EventLogger5.logEvent(StringDecryptor.decrypt(""))
        reportShareCompletion()
        // Reads the flag that awardCoins stores on success. Once it is set for this date, the
        // dialog is skipped, although completion is still reported above.
        val shared = MmkvStorage.getDefault().getBoolean(
            ReportConfig2.INSTANCE.buildFileKey(date!!),
            false
        )
        if (shared) {
            return
        }

        FuliTaskManager.INSTANCE.setLastCheckinTime(true)
        // The state bundle carries the isDeclaredActivity value and the 88 figure shown in the
        // share hint.
        val state = bundleOf(
            StringDecryptor.decrypt("") to isDeclaredActivity(),
            StringDecryptor.decrypt("") to 88
        )
        shareRewardDialog.restoreState(state, null)
    }

    private fun refreshImage() {
        // Ignores taps while a background load is running.
        if (refreshing) {
            return
        }
        refreshing = true
        // Marking happens before the load, so hasShared is true even if the image later fails.
        markShared()
        var bg = pickRandom(ReportConfig2.INSTANCE.slogans)
        // Draws again until the pick differs from the visible view's current background; the loop
        // ends only once a different entry comes up.
        while (bg == findViewById<DailyReportView>(R.id.daily_report_view).currentBg) {
            bg = pickRandom(ReportConfig2.INSTANCE.slogans)
        }
        // Loads the cached file. A null result leaves both views unchanged, and the error callback
        // only clears the guard.
        loadImageCallback(
            this,
            ResourceCache
                .getCachedPath(bg),
            {
                refreshing = false
                if (it != null) {
                    findViewById<DailyReportView>(R.id.daily_report_view).setCurrentBgDrawable(
                        bg,
                        it
                    )
                    findViewById<DailyReportView>(R.id.daily_report_view_render)?.setCurrentBgDrawable(
                        bg,
                        it
                    )
                }
            }) {
            refreshing = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Touching the lazy helper here creates it on the first resume; any pending reminder
        // notification is cancelled.
        shareRewardDialog.refreshDialog()
        ReminderNotifier.notifier.cancelNotification()
    }

    private fun loadShareTasks() {
        // With the test off nothing is fetched, so shareCount stays null.
        if (!ABTest.INSTANCE.isDailyShareInFourStyles()) {
            return
        }
        val disposable = WeeklyReportRepository.instance.fetchDailyShareTaskInfo()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe({ info ->
                setDailyShareView(info)
                shareCount = info.totalDays
            }) { t ->
                t.printStackTrace()
            }
        disposables += disposable

    }

    private fun setDailyShareView(info: DailyShareTaskInfo) {
        // Takes the first task in list order whose dayId is above totalDays. For example, with
        // tasks 3 and 7 and totalDays 4, haveToGo is 7 - 4 = 3; with no such task it is -1.
        val upComeTask = info.tasks.firstOrNull { info.totalDays < it.dayId }
        val haveToGo = upComeTask?.dayId?.minus(info.totalDays) ?: -1
        val hint: SpannedString
        // A value of -1 means no task is left, so the finished text shows the total days instead
        // of the days to go.
        if (haveToGo <= 0) {
            hint = SpannedString(SpannableStringBuilder().apply {
                append(getString(R.string.daily_share_task_hint_finished1))
                val important = ForegroundColorSpan(
                    ContextCompat.getColor(
                        this@DailyReportActivity,
                        R.color.color_main
                    )
                )
                // The span starts where the number starts, so only its digits get the main color.
                var spanStart = length
                append(info.totalDays.toString())
                setSpan(important, spanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(getString(R.string.daily_share_task_hint_finished2))
            })
        } else {
            hint = SpannedString(SpannableStringBuilder().apply {
                append(getString(R.string.daily_share_task_hint1))
                val important = ForegroundColorSpan(
                    ContextCompat.getColor(
                        this@DailyReportActivity,
                        R.color.color_main
                    )
                )
                var spanStart = length
                append(haveToGo.toString())
                setSpan(important, spanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(getString(R.string.daily_share_task_hint2))
            })

        }
        findViewById<TextView>(R.id.text_share_fragment_hint).text = hint

        val progressBar = findViewById<ProgressBar>(R.id.progress_bar_share_times)
        // The maximum of 30 matches the top value that calcProgress returns.
        progressBar.max = 30
        progressBar.progress = calcProgress(info.totalDays)

        // Passed to each slot. CAN_AWARD claims the task, UNAWARDED opens the tip dialog with the
        // same hint, and other statuses do nothing.
        val tipsDialogtrigger: (DailyShareTask) -> Unit = { task: DailyShareTask ->
            when (task.getStatus(info.totalDays)) {
                DailyShareTaskStatus.CAN_AWARD -> {
                    StatEventLogger.logNamedValue(
                        StringDecryptor.decrypt(""),
                        task.dayId
                    )
                    awardShareTask(task.dayId)
                }
                DailyShareTaskStatus.UNAWARDED -> {
                    StatEventLogger.logNamedValue(
                        StringDecryptor.decrypt(""),
                         task.dayId
                    )
                    showShareTipDialog(hint, task.dayId)
                }

                else -> Unit
            }
        }

        // Chooses the lowest dayId above totalDays after sorting. It matches upComeTask when the
        // list is already in ascending order.
        val today = info.tasks.filter { info.totalDays < it.dayId }.sortedBy { it.dayId }
        val currTask = today.getOrNull(0)
        // The four fixed slots take tasks 0 to 3 by index, and getOrNull gives null for a missing
        // one. The highlight flag compares the slot with currTask, so it is also true for a
        // missing slot when no task remains.
        findViewById<DailyReportFragItemView>(R.id.frag_item_view3).setData(
            info.tasks.getOrNull(0),
            info.totalDays,
            info.tasks.getOrNull(0) == currTask,
            tipsDialogtrigger
        )
        findViewById<DailyReportFragItemView>(R.id.frag_item_view7).setData(
            info.tasks.getOrNull(1),
            info.totalDays,
            info.tasks.getOrNull(1) == currTask,
            tipsDialogtrigger
        )
        findViewById<DailyReportFragItemView>(R.id.frag_item_view15).setData(
            info.tasks.getOrNull(2),
            info.totalDays,
            info.tasks.getOrNull(2) == currTask,
            tipsDialogtrigger
        )
        findViewById<DailyReportFragItemView>(R.id.frag_item_view30).setData(
            info.tasks.getOrNull(3),
            info.totalDays,
            info.tasks.getOrNull(3) == currTask,
            tipsDialogtrigger
        )

        // The button text depends only on info.isShared.
        findViewById<TextView>(R.id.text_share_wechat).text =
            if (info.isShared) getString(R.string.share_to_wx_friends) else
                getString(R.string.share_for_coin)
    }

    // Maps the shared day count (0..30) onto the piecewise progress bar scale of 30
    private fun calcProgress(totalDays: Int): Int {
        // Each band maps linearly onto its own range. For example, 5 days gives (2/4*7 + 3.75) =
        // 7.25, rounded to 7; 10 gives 13.375, rounded to 13; 20 gives about 20.08, rounded to 20;
        // 29 gives 24; and 30 or more gives 30.
        return when {
            totalDays < 0 -> 0

            totalDays < 3 -> (totalDays / 3f * 3.75f).roundToInt()
            totalDays < 7 -> ((totalDays - 3) / 4f * 7f + 3.75f).roundToInt()
            totalDays < 15 -> ((totalDays - 7) / 8f * 7f + 10.75f).roundToInt()
            totalDays < 30 -> ((totalDays - 15) / 15f * 7f + 17.75f).roundToInt()
            else -> 30
        }
    }

    private fun awardShareTask(day: Int) {
        // On success it stores the new total in shareCount and shows the prize dialog; the share
        // view itself is not redrawn here.
        val disposable = WeeklyReportRepository.instance.awardShareTask(day)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe({
                shareCount = it.updatedData.totalDays
                showPrizeDialog(it.awardFragmentUnits, it.myPrizesInfo)
            }) { t ->
                t.printStackTrace()
            }
        disposables += disposable
    }

    private fun showShareTipDialog(hint: CharSequence, day: Int) {
        // Tip dialog for a task that cannot yet be claimed; its title reuses the hint text built
        // in setDailyShareView.
        val dialog = DailyReportPrizeDialog(this)
        dialog.setIconAndTitle(R.drawable.huawei_p40_frag, hint)
        dialog.setSubtitle(
            getString(R.string.daily_share_hw_p40_tips)
        )
        dialog.setActionText(
            getString(R.string.daily_share_go_to_share)
        )
        // The primary action tracks the share with the current shareCount and then shares to a
        // chat session.
        dialog.setPrimaryCallback {
            StatEventLogger.logValueEvent(
                day,
               StringDecryptor.decrypt(""),
            )
            stepRecord?.let {
                trackShareEvent(
                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(if (hasShared) "" else ""),
                    it.totalStep.toString(),
                    getDayKey(),
                    shareCount
                )
            }
            shareToWechat(1)
        }
        dialog.setSecondaryActionText(getString(R.string.daily_share_do_task_get_fragments))
        // The secondary action logs the day and opens the task page.
        dialog.setSecondaryCallback {
            StatEventLogger.logValueEvent(
                day,
                StringDecryptor.decrypt(""),
            )

            ActivityUtils.openTaskPage(this, true)
        }
        dialog.setCloseButtonVisible(true)
        // The close button and the back key log the same named event with the day.
        dialog.setCloseCallback {
            StatEventLogger.logNamedEvent(
                StringDecryptor.decrypt(""),
                day
            )
        }
        dialog.setOnKeyListener(object : BackKeyListener() {
            override fun onBackKey() {
                StatEventLogger.logNamedEvent(
                    StringDecryptor.decrypt(""),
                    day
                )
            }
        })
        dialog.show()

        // The impression is logged after the dialog is shown.
        StatEventLogger.logValue(
            day
        )
    }

    private fun showPrizeDialog(prizeInfo: List<PrizeInfo>, myPrizes: List<MyPrize>) {
        val dialog = DailyReportPrizeDialog(this)
        dialog.setPrizes(prizeInfo)
        // A subtitle appears only when the first prize has a matching owned prize with the same
        // prizeKey; it shows the remaining count and the prize name.
        if (prizeInfo.isNotEmpty()) {
            val first = prizeInfo.first()
            val myPrize = myPrizes.firstOrNull { it.prizeKey == first.prizeKey }
            if (myPrize != null) {
                dialog.setSubtitle(
                    getString(
                        R.string.daily_share_left_x_fragments,
                        myPrize.progress.remaining, myPrize.prizeName
                    )
                )
            }
        }
        // Both dialog actions and the back key report events; only the primary action opens the
        // task page.
        dialog.setActionText(getString(R.string.daily_share_do_task_get_fragments))
        dialog.setPrimaryCallback {
            ActivityUtils.openTaskPage(this, true)
            EventReporter5.INSTANCE.reportLabeledEvent(StringDecryptor.decrypt(""), null, StringDecryptor.decrypt(""))
        }
        dialog.setSecondaryActionText(getString(R.string.daily_share_talk_later))
        dialog.setSecondaryCallback {
            EventReporter5.INSTANCE.reportEventTriple(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), null)
        }
        dialog.setOnKeyListener(object : BackKeyListener() {
            override fun onBackKey() {
                EventReporter5.INSTANCE.reportEventTriple(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), null)
            }
        })
        dialog.setCloseButtonVisible(false)
        dialog.show()
        // Reports the prize keys joined into a single string.
        val fragmentIds = prizeInfo.joinToString(separator = StringDecryptor.decrypt("")) { it.prizeKey }
        EventReporter5.INSTANCE.reportEventQuint(fragmentIds, null, null, null, StringDecryptor.decrypt(""))
    }

    private fun loadStepRecord() {
        // The stored record for the date and today's live step count both go to the views.
        stepRecord = StepRecordStore.load(date)
        val currentStepCount = TodayStepCounter.getTodayStepCount()
        val stepRecord = this.stepRecord
        if (stepRecord != null) {
            // The same random background goes to both views, so the shared image matches the
            // screen.
            val bg = pickRandom(ReportConfig2.INSTANCE.slogans)
            val isYesterday = date == TimeFormat.formatYesterday()
            findViewById<DailyReportView>(R.id.daily_report_view)
                ?.setStepRecord(stepRecord, true, bg, currentStepCount, isYesterday)
            findViewById<DailyReportView>(R.id.daily_report_view_render)
                ?.setStepRecord(stepRecord, true, bg, currentStepCount, isYesterday)
            updateShareHint()
        }
    }

    private fun updateShareHint() {
        // date!! is reached from loadStepRecord, which runs only after initView's null check, and
        // from a successful awardCoins.
        setShareHint(
            MmkvStorage.getDefault().getBoolean(
                ReportConfig2.INSTANCE.buildFileKey(date!!),
                false
            )
        )
    }

    companion object
}
