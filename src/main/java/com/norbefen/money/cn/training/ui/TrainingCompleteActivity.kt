/*
 * Shows the result screen after one day of training is finished. It reads the day's TrainingItem
 * and a source string from the launching Intent, then fills in the title, the body measurement
 * change against an earlier day, the coin reward area and a preview of the next day. The reward
 * area has three states, chosen in updateRewardView: logged out, already rewarded, or requesting
 * the reward through CoinHelper. Each state stores a code in pendingAction, and that code decides
 * what the single btnShare button does when tapped. When a login started from that button returns,
 * onActivityResult runs updateRewardView again so the reward can be requested.
 */
package com.norbefen.money.cn.training.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.ad.CommonAdLoadingView
import com.norbefen.money.cn.coin.CoinHelper
import com.norbefen.money.cn.coin.bean.GoldRespData
import com.norbefen.money.cn.training.bean.TrainingItem
import app.telemetry.ActivityUtils
import app.telemetry.AnalyticsLogger
import app.telemetry.BaseScreen
import app.telemetry.CoinManager
import app.telemetry.Logger8
import app.telemetry.StringDecryptor
import app.telemetry.TrainingProgress
import app.telemetry.UserSession
import app.telemetry.applyInsetsListener
import app.telemetry.loadImage
import kotlin.math.abs

/**
 * Every view is looked up with findViewById and a safe call, so a layout without one of these ids
 * just skips that part of the screen instead of crashing.
 */
class TrainingCompleteActivity : BaseScreen() {

    companion object {
        /**
         * Decoded once, when the companion is first used, and loaded into bgImage in onCreate.
         */
        private val bgImageUrl = StringDecryptor.decode("")

        /**
         * Does nothing when context is null. The two extra keys must match the ones onCreate reads
         * back. The item is read with getParcelableExtra, so it has to arrive as a Parcelable.
         */
        fun start(context: Context?, item: TrainingItem, source: String?) {
            context?.let {
                val intent = Intent(it, TrainingCompleteActivity::class.java)
                intent.putExtra(StringDecryptor.decode(""), source)
                intent.putExtra(StringDecryptor.decode(""), item)
                it.startActivity(intent)
            }
        }
    }

    /**
     * Lazy, so the helper is built with this activity on first use, which is the bindLifecycle
     * call in onCreate.
     */
    private val coinHelper: CoinHelper by lazy { CoinHelper(this) }

    /**
     * Assigned in onCreate before any listener or view-filling method reads it. Every method below
     * depends on its day and reward.
     */
    private lateinit var trainingItem: TrainingItem
    private var source: String? = null

    /**
     * Written by showMeasurementChanges and read only in the reward success callback, where it
     * picks the wording of the reward text.
     */
    private var measurementChanged = false

    /**
     * 点击 btnShare 时要执行的动作
     * 0：关闭页面
     * 1：登录
     * 2：重新领取奖励
     */
    private var pendingAction = 0

    /**
     * The order matters: trainingItem must be assigned before the title, measurement, reward and
     * next-day sections, because each of them reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_complete)

        // The status bar is transparent and the content is not fitted to system windows, so the
        // content draws under the bar and the toolbar needs the top padding added below.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .init()

        // 添加状态栏高度的Padding
        if (Build.VERSION.SDK_INT >= 21) {
            // The top padding is the system window inset plus padding.padTop. For example, an
            // inset of 24 and a padTop of 8 give 32. Left, right and bottom padding are kept.
            findViewById<ConstraintLayout>(R.id.toolbarContainer).applyInsetsListener { it, insets, padding ->
                val top = insets.systemWindowInsetTop + padding.padTop
                it.setPadding(it.paddingLeft, top, it.paddingRight, it.paddingBottom)
            }
        } else {
            // Below API 21 there is no insets listener, so the status bar height from ImmersionBar
            // becomes the top padding, set once.
            findViewById<ConstraintLayout>(R.id.toolbarContainer).apply {
                val top = ImmersionBar.getStatusBarHeight(this@TrainingCompleteActivity)
                setPadding(paddingLeft, top, paddingRight, paddingBottom)
            }
        }

        source = intent.getStringExtra(StringDecryptor.decode(""))
        // The !! throws if the extra is missing, so the screen relies on being opened through
        // start.
        trainingItem = intent.getParcelableExtra(StringDecryptor.decode(""))!!
        trainingItem.verify()

        // 绑定生命周期
        coinHelper.bindLifecycle(this as LifecycleOwner, null)

        // 背景图片
        findViewById<ImageView>(R.id.bgImage)?.apply {
            this.loadImage(bgImageUrl)
        }

        // 关闭
        findViewById<ImageView>(R.id.btnClose)?.setOnClickListener(CloseClickListener(this))

        // 共享
        findViewById<TextView>(R.id.btnShare)?.setOnClickListener(ShareClickListener(this))

        // 训练完成的标题
        findViewById<TextView>(R.id.textTitle)?.apply {
            // The title string is formatted with the training day number.
            text = getString(R.string.training_complete_title, trainingItem.day)
        }
        // 身体尺寸的变化，一个礼拜的变化
        showMeasurementChanges()
        // 领取奖励
        updateRewardView()
        // 显示下一节的内容
        isDeclaredActivity()
        // Logs the day and whether the user is logged in when the screen opens.
        AnalyticsLogger.INSTANCE.logIdToggle(trainingItem.day, UserSession.INSTANCE.isLoggedIn())
    }

    /**
     * A nested class can read the private trainingItem of the activity it holds. It logs the day
     * with a decoded label, then closes the screen.
     */
    class CloseClickListener(private val activity: TrainingCompleteActivity) : View.OnClickListener {
        override fun onClick(it: View) {
            AnalyticsLogger.INSTANCE.logIdMessage(activity.trainingItem.day, StringDecryptor.decode(""))
            activity.finish()
        }
    }

    /**
     * All behaviour is in handlePrimaryAction, so what a tap does depends on pendingAction at the
     * moment of the tap.
     */
    class ShareClickListener(private val activity: TrainingCompleteActivity) : View.OnClickListener {
        override fun onClick(it: View) {
            activity.handlePrimaryAction()
        }
    }

    /**
     * Code 1 opens login only if the user is still logged out, but logs the tap either way, and
     * the result comes back in onActivityResult. Code 2 retries the reward. Code 0 closes the
     * screen. Any other value does nothing.
     */
    private fun handlePrimaryAction() {
        when (pendingAction) {
            // 登录
            1 -> {
                if (!UserSession.INSTANCE.isLoggedIn()) {
                    ActivityUtils.launchLogin(this, StringDecryptor.decode(""), false, StringDecryptor.decode(""))
                }
                AnalyticsLogger.INSTANCE.logIdView(trainingItem.day)
            }

            // 重新领取奖励
            2 -> {
                val btnShare = findViewById<TextView>(R.id.btnShare)
                // onStart disables the button while a request is running, so taps during that time
                // are ignored here.
                if (btnShare?.isEnabled != true) return

                // Every branch is checked again from the start. A logged-in user who has not been
                // rewarded reaches the request branch again.
                updateRewardView()

                AnalyticsLogger.INSTANCE.logId(trainingItem.day)
            }

            // 关闭页面
            0 -> {
                AnalyticsLogger.INSTANCE.logIdExit(trainingItem.day)
                finish()
            }
        }
    }

    /**
     * Chooses by login state first, then by TrainingProgress.isRewarded for the day. For example,
     * a logged-in user on day 3 who has not been rewarded triggers requestReward with
     * trainingItem.reward. Its success marks day 3 as rewarded, so the next call takes the second
     * branch.
     */
    private fun updateRewardView() {
        if (!UserSession.INSTANCE.isLoggedIn()) {
            pendingAction = 1

            findViewById<TextView>(R.id.textTodayReward)?.apply {
                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(getString(R.string.training_complete_reward_login))
                val span = android.graphics.Color.parseColor(StringDecryptor.decode(""))
                val colorSpan = ForegroundColorSpan(span)
                // The color span covers only the reward number: start is the length before the
                // append and the end is the length after it. With a 6-character prefix and a
                // reward of 50, the span covers positions 6 to 8.
                var start = spannableStringBuilder.length
                spannableStringBuilder.append("${trainingItem.reward}")
                spannableStringBuilder.setSpan(colorSpan, start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.append(getString(R.string.coin_text))
                text = SpannedString(spannableStringBuilder)
            }

            findViewById<TextView>(R.id.textTodayTip)?.apply {
                text = getString(R.string.training_complete_today_tip_login)
            }

            findViewById<TextView>(R.id.btnShare)?.apply {
                text = getString(R.string.training_complete_login)
            }

            Logger8.log(StringDecryptor.decode(""))

        } else if (TrainingProgress.isRewarded(trainingItem.day)) {
            pendingAction = 0
            findViewById<TextView>(R.id.textTodayReward)?.apply {
                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(getString(R.string.training_complete_rewarded))
                val span = android.graphics.Color.parseColor(StringDecryptor.decode(""))
                val colorSpan = ForegroundColorSpan(span)
                var start = spannableStringBuilder.length
                spannableStringBuilder.append("${trainingItem.reward}")
                spannableStringBuilder.setSpan(colorSpan, start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.append(getString(R.string.coin_text))
                text = SpannedString(spannableStringBuilder)
            }

            findViewById<TextView>(R.id.textTodayTip)?.apply {
                text = getString(R.string.training_complete_today_tip_success)
            }

            findViewById<TextView>(R.id.btnShare)?.apply {
                text = getString(R.string.training_complete_share)
            }

            Logger8.log(StringDecryptor.decode(""))
        } else {

            // 领取奖励
            coinHelper.requestReward(
                StringDecryptor.decode(""),
                trainingItem.reward,
                "", object : CoinHelper.Callback2 {
                    // Shows the loading view and disables btnShare. The retry in
                    // handlePrimaryAction and the check in onActivityResult both skip while the
                    // button is disabled.
                    override fun onStart() {
                        findViewById<CommonAdLoadingView>(R.id.loadingView)?.resume()
                        findViewById<TextView>(R.id.btnShare)?.apply {
                            isEnabled = false
                        }

                        Logger8.log(StringDecryptor.decode(""))
                    }

                    // Marks the day as rewarded in TrainingProgress, so later runs of
                    // updateRewardView take the already-rewarded branch instead of requesting
                    // again.
                    override fun onSuccess(data: GoldRespData) {
                        findViewById<CommonAdLoadingView>(R.id.loadingView)?.pause()

                        pendingAction = 0

                        TrainingProgress.setRewarded(trainingItem.day, true)

                        findViewById<TextView>(R.id.btnShare)?.apply {
                            isEnabled = true
                        }

                        findViewById<TextView>(R.id.textTodayReward)?.apply {
                            val spannableStringBuilder = SpannableStringBuilder()

                            // If a measurement grew, the amount is wrapped in the body-record
                            // prefix and suffix. Otherwise the plain reward wording is used. In
                            // both cases only the number is colored.
                            if (measurementChanged) {
                                spannableStringBuilder.append(getString(R.string.training_complete_reward_body_record_prefix))
                                val span = android.graphics.Color.parseColor(StringDecryptor.decode(""))
                                val colorSpan = ForegroundColorSpan(span)
                                val start = spannableStringBuilder.length
                                spannableStringBuilder.append("${trainingItem.reward}")
                                spannableStringBuilder.setSpan(colorSpan, start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                spannableStringBuilder.append(getString(R.string.coin_text))
                                spannableStringBuilder.append(getString(R.string.training_complete_reward_body_record_suffix))
                            } else {
                                spannableStringBuilder.append(getString(R.string.training_complete_reward))
                                val span = android.graphics.Color.parseColor(StringDecryptor.decode(""))
                                val colorSpan = ForegroundColorSpan(span)
                                val start = spannableStringBuilder.length
                                spannableStringBuilder.append("${trainingItem.reward}")
                                spannableStringBuilder.setSpan(colorSpan, start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                spannableStringBuilder.append(getString(R.string.coin_text))
                            }

                            text = SpannedString(spannableStringBuilder)
                        }

                        findViewById<TextView>(R.id.textTodayTip)?.apply {
                            text = getString(R.string.training_complete_today_tip_success)
                        }

                        findViewById<TextView>(R.id.btnShare)?.apply {
                            text = getString(R.string.training_complete_share)
                        }

                        Logger8.log(StringDecryptor.decode(""))
                    }

                    // The error goes to CoinManager, and pendingAction 2 makes the next tap on the
                    // re-enabled button call updateRewardView again.
                    override fun onFailure(throwable: Throwable) {
                        findViewById<CommonAdLoadingView>(R.id.loadingView)?.pause()

                        CoinManager.instance.handleError(throwable)

                        pendingAction = 2

                        findViewById<TextView>(R.id.btnShare)?.apply {
                            isEnabled = true
                        }

                        findViewById<TextView>(R.id.textTodayReward)?.apply {
                            text = getString(R.string.training_complete_reward_error)
                        }

                        findViewById<TextView>(R.id.textTodayTip)?.apply {
                            text = getString(R.string.training_complete_today_tip_error)
                        }

                        findViewById<TextView>(R.id.btnShare)?.apply {
                            text = getString(R.string.training_complete_error)
                        }

                        AnalyticsLogger.INSTANCE.logIdTap(trainingItem.day)

                        Logger8.log(StringDecryptor.decode(""))
                    }
                }, true
            )
        }
    }

    /**
     * Runs only when the current day appears among the days of TrainingProgress.getItems(). Waist
     * and hip for the day fall back to 80 and 99 when TrainingProgress supplies no value. The week
     * index is (day - 1) / 7, so days 1 to 7 give 0, days 8 to 14 give 1, and days 15 to 21 give
     * 2.
     */
    private fun showMeasurementChanges() {
        val days = TrainingProgress.getItems().map { it.day }
        if (days.contains(trainingItem.day)) {

            findViewById<LinearLayout>(R.id.recordContainer)?.isVisible = true

            val waist = TrainingProgress.getMeasurementOr(trainingItem.day, 80f)
            val hip = TrainingProgress.getOtherMeasurementOr(trainingItem.day, 99f)

            val weekOfYear = (trainingItem.day - 1) / 7
            val periodText: String
            val waist2: Int
            val hip2: Int
            // Week 0 compares against the values stored under day 0, with the same defaults.
            if (weekOfYear == 0) {
                val waist1 = TrainingProgress.getMeasurementOr(0, 80f)
                val hip1 = TrainingProgress.getOtherMeasurementOr(0, 99f)
                periodText = getString(R.string.training_complete_pre_week)
                // toInt truncates toward zero. For example, 78.6 - 80 = -1.4 becomes -1.
                waist2 = (waist - waist1).toInt()
                hip2 = (hip - hip1).toInt()
            } else {
                // Takes the day value at list position weekOfYear - 1. For example, day 10 gives
                // week 1 and so position 0. If the list is shorter than that, both differences are
                // 0 and the period text is empty.
                val day = days.getOrNull(weekOfYear - 1)
                if (day != null) {
                    val waist1 = TrainingProgress.getMeasurementOr(day, 80f)
                    val hip1 = TrainingProgress.getOtherMeasurementOr(day, 99f)
                    periodText = getString(R.string.training_complete_week, weekOfYear)
                    waist2 = (waist - waist1).toInt()
                    hip2 = (hip - hip1).toInt()
                } else {
                    waist2 = 0
                    hip2 = 0
                    periodText = ""
                }
            }

            findViewById<TextView>(R.id.textWaistChanged)?.apply {
                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(getString(R.string.training_complete_waist_changed, periodText))
                spannableStringBuilder.append("   ")
                val span = android.graphics.Color.parseColor(StringDecryptor.decode(""))
                val colorSpan = ForegroundColorSpan(span)
                val start = spannableStringBuilder.length
                // Positive values get a plus sign. Anything else gets a minus sign and its
                // absolute value, so a difference of -2 is shown as -2.
                spannableStringBuilder.append(if (waist2 > 0) "+$waist2" else "-${abs(waist2)}")
                spannableStringBuilder.setSpan(colorSpan, start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.append(getString(R.string.guide_cm))
                text = SpannedString(spannableStringBuilder)
            }

            findViewById<TextView>(R.id.textHipChanged)?.apply {
                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(getString(R.string.training_complete_hip_changed, periodText))
                spannableStringBuilder.append("   ")
                val span = android.graphics.Color.parseColor(StringDecryptor.decode(""))
                val colorSpan = ForegroundColorSpan(span)
                val start = spannableStringBuilder.length
                spannableStringBuilder.append(if (hip2 > 0) "+$hip2" else "-${abs(hip2)}")
                spannableStringBuilder.setSpan(colorSpan, start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.append(getString(R.string.guide_cm))
                text = SpannedString(spannableStringBuilder)
            }

            // True only when at least one difference is above zero.
            measurementChanged = waist2 > 0 || hip2 > 0
        } else {
            findViewById<LinearLayout>(R.id.recordContainer)?.isVisible = false

            measurementChanged = false
        }
    }

    /**
     * The next day is capped at 21. Day 21 hides the preview, and so does a next day that
     * TrainingProgress reports as done. For example, day 5 previews day 6. If findItem returns
     * null, the container is shown but its texts are left as they are.
     */
    private fun isDeclaredActivity() {
        val nextDay = (trainingItem.day + 1).coerceAtMost(21)
        if (trainingItem.day != 21 && !TrainingProgress.isDone(nextDay)) {
            findViewById<ConstraintLayout>(R.id.nextDataContainer)?.isVisible = true

            val nextItem = TrainingProgress.findItem(nextDay)
            nextItem?.let { item ->
                findViewById<TextView>(R.id.textNextTrainingTitle)?.apply {
                    val spannableStringBuilder = SpannableStringBuilder()
                    spannableStringBuilder.append(getString(R.string.training_list_day, item.day))
                    spannableStringBuilder.append("    ")
                    // Sets the next title to 14dp (the second argument makes the size
                    // density-independent). The day label before it keeps the view's own size.
                    val sizeSpan = AbsoluteSizeSpan(14, true)
                    val start = spannableStringBuilder.length
                    spannableStringBuilder.append(item.title)
                    spannableStringBuilder.setSpan(sizeSpan, start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    text = SpannedString(spannableStringBuilder)
                }
                findViewById<TextView>(R.id.textReward)?.apply {
                    // The next day's reward is shown with a leading plus, such as +30.
                    text = "+${item.reward}"
                }
            }
        } else {
            findViewById<ConstraintLayout>(R.id.nextDataContainer)?.isVisible = false
        }
    }

    /**
     * Reacts only to RESULT_OK with the expected value under the expected extra key. The reward
     * view is redrawn only if the user is now logged in and btnShare is enabled, so a request
     * already in flight is not started twice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (data?.getStringExtra(StringDecryptor.decode(""))) {
                StringDecryptor.decode("") -> {
                    if (UserSession.INSTANCE.isLoggedIn()) {
                        if (findViewById<TextView>(R.id.btnShare)?.isEnabled == true)
                        updateRewardView()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Pauses the loading view before super.onDestroy, in case a reward request left it
        // running.
        findViewById<CommonAdLoadingView>(R.id.loadingView)?.pause()
        super.onDestroy()
    }

    /**
     * super.onBackPressed runs first and finishes the screen. The log call after it can still read
     * trainingItem, and it uses the same logging method as the close button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsLogger.INSTANCE.logIdMessage(trainingItem.day, StringDecryptor.decode(""))
    }
}
