/*
 * Shows the home screen's coin slots (a random or guide coin slot, a step coin slot, an offline
 * coin slot and a lucky chest) and turns taps on them into reward claims. Coins arrive from
 * CoinHelper after observeCoins binds it to a lifecycle. Each coin is routed by its type to a
 * setter that fills one slot and records what was shown, and a pending-reward check runs 100 ms
 * later. Claims go through a single-offer or a standard reward dialog, whose callbacks call
 * fetchGoldRewardInternal with a multiplied or base amount. That method requests the reward,
 * disables the coin views while the request runs and restores slot state afterward.
 */
package com.norbefen.money.cn.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.CoinHelper
import com.norbefen.money.cn.coin.bean.Coin
import com.norbefen.money.cn.coin.bean.GoldRespData
import com.norbefen.money.cn.coin.checker.GuideCoinChecker
import com.norbefen.money.cn.coin.checker.StepsGoldChecker
import com.norbefen.money.cn.fuli.bean.FuliTask
import com.norbefen.money.cn.main.OfflineCoinHelper
import com.norbefen.money.cn.range.ui.RangeActivity
import com.norbefen.money.cn.walkpunch.ui.WalkPunchActivity
import app.telemetry.AdMaterialManager
import app.telemetry.AnalyticsEvents
import app.telemetry.AnalyticsReporter
import app.telemetry.CallbackHolder
import app.telemetry.CoinManager
import app.telemetry.CoinToast
import app.telemetry.CustomToast
import app.telemetry.DeviceInfo4
import app.telemetry.EntranceManager
import app.telemetry.FuliTaskManager
import app.telemetry.HappySportWidgetManager
import app.telemetry.IntEventReporter
import app.telemetry.Logger8
import app.telemetry.PageEvents
import app.telemetry.RewardCoinDialog4
import app.telemetry.RewardCoinDialogHelper
import app.telemetry.StringDecryptor
import app.telemetry.UserSession
import app.telemetry.setAntiShakeClickListener

// ==================== 主类 ====================

class CoinGroupLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // ==================== 内部接口 ====================

    interface LoginAction {
        /**
         * Called when a claim or navigation needs a logged-in user: openWalkPunchOrLogin passes
         * null extras, while showPendingReward passes a bundle holding the pending reward amount.
         */
        fun onLoginRequired(
            source: String,
            extras: Bundle?
        )
    }

    // ==================== 核心属性 ====================

    private val goldHelper: CoinHelper by lazy { CoinHelper(context) }
    /**
     * Returns the same lazily created helper that observeCoins binds, so callers share one
     * instance.
     */
    val coinHelper: CoinHelper get() = goldHelper

    /**
     * Slot containers and coin views below are looked up once in initViews and stay null if the
     * layout has no matching id.
     */
    private var randomNumCoinLayout: LinearLayout? = null
    private var stepsCoinLayout: LinearLayout? = null
    private var offlineCoinLayout: LinearLayout? = null
    /**
     * Only stored by setAnimView and cleared on detach.
     */
    private var animView: ViewGroup? = null

    // ==================== 金币视图 ====================

    private var randomNumCoin: TextView? = null
    /**
     * Filled by setRandomHideCoin, which blanks its text after binding.
     */
    private var randomHideCoin: TextView? = null
    private var stepsCoin: TextView? = null
    private var randomBox: TextView? = null

    // ==================== 提示和标签 ====================

    private var randomNumCoinHint: TextView? = null
    private var stepsCoinHint: TextView? = null
    /**
     * Shown only by the guide-coin setters, and only for a positive reward; the random-number and
     * step setters always hide it.
     */
    private var homeRandomNumCoinHotMsg: View? = null
    private var homeStepsCoinHotMsg: View? = null

    // ==================== 布局容器 ====================

    private var luckyChestLayout: LinearLayout? = null

    // ==================== 奖励对话框 ====================

    var mDialogHelper: RewardCoinDialogHelper? = null
    /**
     * Single-offer dialog; any previous instance is destroyed before a new one is built, and again
     * on detach.
     */
    private var rewardDialog: RewardCoinDialog4? = null

    // ==================== 离线金币 ====================

    var offlineCoinHelper: OfflineCoinHelper? = null

    // ==================== 状态标志 ====================

    private var requesting: Boolean = false
    /**
     * Keeps the random-number slot hidden even when its count is positive; it is cleared by
     * refreshCoinStateInternal after each claim outcome.
     */
    private var randomCoinHidden: Boolean = false

    // ==================== 缓存集合 ====================

    private val screenCenter = intArrayOf(300, 300)
    /**
     * Keyed by view id: the last visibility seen by reportCoinViewShown; a missing key reads as
     * false.
     */
    private val visibilityStates = SparseBooleanArray()
    /**
     * Keyed by view id: the last amount seen by reportCoinViewShown; a missing key reads as 0.
     */
    private val lastValues = SparseIntArray()
    /**
     * Last non-zero reward per guide coin type, so the count event is logged only when that type's
     * reward changes.
     */
    private val guideCoinValues = ArrayMap<String, Int>()

    // ==================== 数值缓存 ====================

    var lastRandomHideCoins = 0
    var lastRandomNumCoins = 0
    var lastStepsCoins = 0
    var lastTrainingCoin: Coin? = null

    // ==================== 登录回调 ====================

    var loginAction: LoginAction? = null

    // ==================== 初始化 ====================

    init {
        // Inflating in init means all child views exist as soon as the constructor returns.
        initViews(context)
    }

    // ==================== Getter/Setter ====================

    fun setAnimView(animView: ViewGroup?) {
        this.animView = animView
    }

    // ==================== 公开方法 ====================

    fun observeCoins(lifecycleOwner: LifecycleOwner) {
        // Re-arms the pending-reward latch for the new observer.
        requesting = false
        goldHelper.bindLifecycle(
            lifecycleOwner,
            object : CallbackHolder.Callback<Coin> {
                override fun onResult(coin: Coin) {
                    // The first branch whose type key matches handles the coin; a type with no
                    // match updates no slot but still schedules the pending-reward check.
                    when (coin.getType()) {
                        StringDecryptor.decode("") -> setOfflineCoin(coin)
                        StringDecryptor.decode("") -> bindRandomNumCoinView(coin.getType(), coin)
                        StringDecryptor.decode("") -> setGuideCoinAtStepCoinPos(coin)
                        StringDecryptor.decode("") -> setGuideCoin(coin)
                        StringDecryptor.decode("") -> setLuckyChestAtStepCoinPos(coin)
                        StringDecryptor.decode("") -> setStepCoin(coin)
                        StringDecryptor.decode("") -> { }
                        StringDecryptor.decode("") -> bindRandomNumCoinView(coin.getType(), coin)
                        StringDecryptor.decode("") -> setGuideCoin(coin)
                        StringDecryptor.decode("") -> setGuideCoinAtStepCoinPos(coin)
                    }
                    // Posting to the view's queue with a 100 ms delay runs the check after this
                    // update; once the latch is set, later posts return at once.
                    postDelayed({ tryShowPendingRewardInternal() }, 100)
                }
            }
        )
    }

    /**
     * requestCode is ignored; -1 is Activity.RESULT_OK, and nothing happens without a result
     * intent carrying the task key.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != -1 || data == null) return
        val taskKey = data.getStringExtra(StringDecryptor.decode("")) ?: return
        // Navigation runs before the extras are read, so it still happens when the extras are
        // missing or the amount is not positive.
        openWalkPunchForTask(taskKey)

        val extras = data.getBundleExtra(StringDecryptor.decode("")) ?: return
        // The default applies when the key is absent; the elvis covers a key stored with a null
        // value.
        val source = extras.getString(StringDecryptor.decode(""), StringDecryptor.decode("")) ?: StringDecryptor.decode("")
        val amount = extras.getInt(StringDecryptor.decode(""))
        // A zero or negative amount shows no dialog.
        if (amount <= 0) return

        when (taskKey) {
            // This branch also keeps the random-number slot hidden until the next
            // refreshCoinStateInternal.
            StringDecryptor.decode("") -> { showRewardDialogInternal(StringDecryptor.decode(""), amount, source, StringDecryptor.decode("")); randomCoinHidden = true }
            StringDecryptor.decode("") -> showRewardDialogInternal(StringDecryptor.decode(""), amount, source, StringDecryptor.decode(""))
            StringDecryptor.decode("") -> showRewardDialogInternal(StringDecryptor.decode(""), amount, source, StringDecryptor.decode(""))
            StringDecryptor.decode("") -> showRewardDialogInternal(StringDecryptor.decode(""), amount, source, null)
        }
    }

    // ==================== 初始化视图 ====================

    private fun initViews(context: Context) {
        // attachToRoot true makes the inflated views children of this layout, so the findViewById
        // calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_coins_layout_august, this, true)

        randomNumCoinLayout = findViewById(R.id.random_num_coin_layout)
        randomNumCoin = findViewById(R.id.random_num_coin)
        randomNumCoinHint = findViewById(R.id.random_num_coin_hint)
        homeRandomNumCoinHotMsg = findViewById(R.id.home_random_num_coin_hot_msg)
        randomHideCoin = findViewById(R.id.random_hide_coin)
        stepsCoinLayout = findViewById(R.id.steps_coin_layout)
        stepsCoin = findViewById(R.id.steps_coin)
        stepsCoinHint = findViewById(R.id.steps_coin_hint)
        homeStepsCoinHotMsg = findViewById(R.id.home_steps_coin_hot_msg)
        luckyChestLayout = findViewById(com.happy.walk.health.money.R.id.a71)
        offlineCoinLayout = findViewById(R.id.offline_coin_layout)
        randomBox = findViewById(R.id.random_box)

        // The display size is read through the window manager only to fill screenCenter.
        val windowManager = context?.getSystemService(StringDecryptor.decode("")) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenCenter[0] = displayMetrics.widthPixels / 2
        screenCenter[1] = displayMetrics.heightPixels / 2
    }

    // ==================== 待显示奖励 ====================

    private fun tryShowPendingRewardInternal() {
        // A second call returns here until observeCoins resets the latch.
        if (requesting) return
        requesting = true
        // The result of showPendingReward is not used further here.
        if (!showPendingReward()) return
    }

    private fun showPendingReward(): Boolean {
        // The scratch flag is cleared before the checks below, so a zero reward or a network
        // failure still uses it up.
        if (!EntranceManager.INSTANCE.isScratchShown()) return false
        EntranceManager.INSTANCE.setScratchShown(false)

        val exchangeCoin = StepsGoldChecker.getChecker().buildExchangeCoin()
        // A null exchange coin counts as a zero reward.
        val reward = exchangeCoin?.getReward() ?: 0

        if (reward <= 0) return false

        if (!DeviceInfo4.isNetworkConnected(context)) {
            CustomToast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_LONG).show()
            return false
        }

        // When logged out, no dialog is shown: the reward goes to loginAction in the extras, and
        // if loginAction is null nothing happens.
        if (!UserSession.INSTANCE.isLoggedIn()) {
            val source = StringDecryptor.decode("")
            val extras = bundleOf(
                StringDecryptor.decode("") to reward,
                StringDecryptor.decode("") to StringDecryptor.decode("")
            )
            loginAction?.onLoginRequired(source, extras)
            return true
        }

        showRewardDialogInternal(StringDecryptor.decode(""), reward, StringDecryptor.decode(""), null)
        return true
    }

    // ==================== 绑定金币视图 ====================

    private fun bindRandomNumCoinView(type: String, coin: Coin) {
        // The incoming coin's reward is only logged; the displayed count comes from the guide
        // checker.
        val reward = coin.getReward()
        val guideChecker = GuideCoinChecker.getInstance(context)

        val firstCount = guideChecker.getCoinCount(StringDecryptor.decode(""))
        val secondCount = guideChecker.getCoinCount(StringDecryptor.decode(""))

        var coinKey = guideChecker.getCachedKey()
        var coinCount = guideChecker.getStoredCount()

        // Priority is the cached key with a non-zero count, then the first count, then the second,
        // else zero. Example: cached count 0, first 0, second 5 gives the second key with 5, which
        // is then written back so the next call picks the cached pair.
        val (finalKey, finalCount) = when {
            coinCount != 0 && coinKey != null -> coinKey to coinCount
            firstCount != 0 -> StringDecryptor.decode("") to firstCount
            secondCount != 0 -> StringDecryptor.decode("") to secondCount
            else -> StringDecryptor.decode("") to 0
        }

        coinKey = finalKey
        coinCount = finalCount
        guideChecker.setCachedKey(coinKey)
        guideChecker.setStoredCount(coinCount)

        Logger8.log("${StringDecryptor.decode("")}${coinKey}${StringDecryptor.decode("")}${coinCount}${StringDecryptor.decode("")}${type}${StringDecryptor.decode("")}${reward}")

        // Logs the count only when it is non-zero and changed; receiving 5 twice logs once.
        if (coinCount != 0 && lastRandomNumCoins != coinCount) {
            lastRandomNumCoins = coinCount
            PageEvents.INSTANCE.logCountWithName(coinCount, StringDecryptor.decode(""))
        }

        // Visible only for a positive count, and even then not while randomCoinHidden is set.
        randomNumCoinLayout?.isVisible = if (coinCount > 0) !randomCoinHidden else false
        homeRandomNumCoinHotMsg?.isVisible = false

        // Copies the incoming coin with key and count replaced, so bindCoinView shows the count
        // and tags the view with this copy.
        val displayCoin = Coin(coinKey, coinCount, coin.getTag(), coin.getDate(), coin.getTimeZone(), coin.getExtraData())

        bindCoinView(randomNumCoin, displayCoin, null, RandomCoinClickListener(this@CoinGroupLayout, coinCount, coinKey))
        randomNumCoinHint?.setText(context.getString(R.string.random_coin_reward))
        // This slot and the offline slot are not shown together: setOfflineCoin hides the random
        // slot, and this hides the offline slot.
        offlineCoinLayout?.isVisible = false

        randomNumCoin?.let { reportCoinViewShown(it, coinKey, coinCount) }
    }

    private fun setOfflineCoin(coin: Coin) {
        // Returns if the offline slot is already showing, so the listener and the reward report
        // happen once per appearance.
        if (offlineCoinLayout?.visibility == View.VISIBLE) return

        randomNumCoinLayout?.isVisible = false
        offlineCoinLayout?.isVisible = true
        // Uses the anti-shake click listener rather than a plain one.
        offlineCoinLayout?.let { it.setAntiShakeClickListener(action = OfflineCoinClickAction(this)) }

        IntEventReporter.INSTANCE.reportIntValue(coin.getReward())
    }

    /**
     * Runs after every claim outcome, including offline and logged-out returns. It clears the
     * hidden flag and the checkers' suspended and claimed flags, and it can re-show the random
     * slot for two types but never hides it.
     */
    private fun refreshCoinStateInternal(type: String) {
        randomCoinHidden = false

        val guideChecker = GuideCoinChecker.getInstance(context)
        if (guideChecker.isSuspended()) guideChecker.setSuspended(false)
        if (StepsGoldChecker.getChecker().isClaimed()) StepsGoldChecker.getChecker().setClaimed(false)

        // Re-show requires a positive stored count, so a successful claim that cleared the stored
        // count leaves the slot as it was.
        val hasCoins = GuideCoinChecker.getInstance(context).getStoredCount() > 0
        if (type == StringDecryptor.decode("") || type == StringDecryptor.decode("")) {
            if (hasCoins) randomNumCoinLayout?.isVisible = true
        }
    }

    private fun setGuideCoin(coin: Coin) {
        val reward = coin.getReward()
        val type = coin.getType()
        val extraData = coin.getExtraData()

        // A zero reward skips the event and leaves the cached value unchanged.
        if (reward != 0) {
            val lastReward = guideCoinValues[type]
            if (lastReward == null || lastReward != reward) {
                guideCoinValues[type] = reward
                when (type) {
                    StringDecryptor.decode("") -> PageEvents.INSTANCE.logCountWithName(reward, StringDecryptor.decode(""))
                    StringDecryptor.decode("") -> PageEvents.INSTANCE.logCountWithName(reward, StringDecryptor.decode(""))
                }
            }
        }

        // The slot and the hot badge follow the reward: both show only when it is positive.
        randomNumCoinLayout?.isVisible = reward > 0
        homeRandomNumCoinHotMsg?.isVisible = reward > 0

        bindCoinView(randomNumCoin, coin, null, GuideCoinClickListener(this@CoinGroupLayout, type, reward, extraData))

        // Hint text is chosen by coin type, then by the task code when the extra data is a
        // FuliTask, and falls back to the generic reward text.
        randomNumCoinHint?.setText(when (type) {
            StringDecryptor.decode("") -> context.getString(R.string.guide_rank_coin_reward)
            else -> when (extraData) {
                is FuliTask -> when (extraData.getTaskCode()) {
                    StringDecryptor.decode("") -> context.getString(R.string.guide_fuli_task_coin_reward_step)
                    StringDecryptor.decode("") -> context.getString(R.string.guide_fuli_task_coin_reward_wx_sync)
                    StringDecryptor.decode("") -> context.getString(R.string.guide_fuli_task_coin_reward_drink_water)
                    StringDecryptor.decode("") -> context.getString(R.string.guide_fuli_task_coin_reward_reward_video)
                    else -> context.getString(R.string.random_coin_reward)
                }
                else -> context.getString(R.string.random_coin_reward)
            }
        })

        // The drink background is used only for a FuliTask with one task code.
        randomNumCoinHint?.setBackgroundResource(
            if (extraData is FuliTask && extraData.getTaskCode() == StringDecryptor.decode(""))
                R.drawable.bg_main_float_drink
            else R.drawable.bg_main_float_red
        )

        // Text color is picked from the same FuliTask check and parsed with Color.parseColor.
        randomNumCoinHint?.setTextColor(
            Color.parseColor(
                if (extraData is FuliTask) {
                    if (extraData.getTaskCode() != StringDecryptor.decode("")) StringDecryptor.decode("") else StringDecryptor.decode("")
                } else StringDecryptor.decode("")
            )
        )

        offlineCoinLayout?.isVisible = false
        randomNumCoin?.let { reportCoinViewShown(it, type, reward) }
    }

    private fun reportFuliTaskInternal(task: FuliTask) {
        // Forwards the task's id, code and count to the task manager.
        FuliTaskManager.INSTANCE.startAutoTask(task.getTaskId(), task.getTaskCode(), task.getTaskCount())
    }

    private fun openRangeActivityInternal() {
        RangeActivity.Companion.launch(context, StringDecryptor.decode(""))
    }

    /**
     * Puts a guide coin into the step slot, with the same per-type change logging as setGuideCoin.
     */
    private fun setGuideCoinAtStepCoinPos(coin: Coin) {
        val reward = coin.getReward()
        val type = coin.getType()
        coin.getExtraData()

        if (reward != 0) {
            val lastReward = guideCoinValues[type]
            if (lastReward == null || lastReward != reward) {
                guideCoinValues[type] = reward
                when (type) {
                    StringDecryptor.decode("") -> PageEvents.INSTANCE.logCountWithName(reward, StringDecryptor.decode(""))
                    StringDecryptor.decode("") -> PageEvents.INSTANCE.logCountWithName(reward, StringDecryptor.decode(""))
                }
            }
        }

        // Visibility follows the reward sign, as in setGuideCoin.
        stepsCoinLayout?.isVisible = reward > 0
        homeStepsCoinHotMsg?.isVisible = reward > 0

        bindCoinView(stepsCoin, coin, null, CoinTaskClickListener(this@CoinGroupLayout, type, reward))

        stepsCoinHint?.setText(when (type) {
            StringDecryptor.decode("") -> context.getString(R.string.guide_fuli_check_in_reward)
            StringDecryptor.decode("") -> context.getString(R.string.guide_step_punch_reward)
            else -> context.getString(R.string.x_step)
        })

        // The step slot and the lucky chest share a position; each setter hides the other.
        luckyChestLayout?.isVisible = false
        stepsCoin?.let { reportCoinViewShown(it, type, reward) }
    }

    private fun openWalkPunchOrLogin() {
        // Logged in, this opens the walk punch screen; otherwise it asks loginAction with no
        // extras.
        if (UserSession.INSTANCE.isLoggedIn()) {
            WalkPunchActivity.start(context, StringDecryptor.decode(""))
        } else {
            loginAction?.onLoginRequired(StringDecryptor.decode(""), null)
        }
    }

    private fun setLuckyChestAtStepCoinPos(coin: Coin) {
        // Returns if the chest is already visible, so the close event and listener setup run once
        // per appearance.
        if (luckyChestLayout?.visibility == View.VISIBLE) return

        stepsCoinLayout?.isVisible = false
        luckyChestLayout?.isVisible = true
        AnalyticsReporter.reportCloseEvent()
        luckyChestLayout?.setOnClickListener(LuckyChestClickListener(this@CoinGroupLayout))
    }

    private fun setRandomHideCoin(coin: Coin) {
        val reward = coin.getReward()
        // Only records the value; no event is logged for this slot.
        if (reward != 0 && lastRandomHideCoins != reward) lastRandomHideCoins = reward

        bindCoinView(randomHideCoin, coin, null, RandomHideCoinClickListener(this@CoinGroupLayout, reward))
        // The text is blanked after binding, so the view shows no number while its tag still holds
        // the coin.
        randomHideCoin?.setText("")

        randomHideCoin?.let { reportCoinViewShown(it, StringDecryptor.decode(""), reward) }
    }

    private fun setStepCoin(coin: Coin) {
        val reward = coin.getReward()
        // On a changed non-zero reward, the widget theme and the count event are updated together.
        if (reward != 0 && lastStepsCoins != reward) {
            lastStepsCoins = reward
            HappySportWidgetManager.getInstance().setTheme(context, reward)
            PageEvents.INSTANCE.logCountWithName(reward, StringDecryptor.decode(""))
        }

        stepsCoinLayout?.isVisible = reward > 0
        homeStepsCoinHotMsg?.isVisible = false

        // A fixed label replaces the reward number as the shown text.
        bindCoinView(stepsCoin, coin, StringDecryptor.decode(""), StepCoinClickListener(this@CoinGroupLayout, reward))
        stepsCoinHint?.setText(context.getString(R.string.x_step))
        luckyChestLayout?.isVisible = false
        stepsCoin?.let { reportCoinViewShown(it, StringDecryptor.decode(""), reward) }
    }

    private fun setRandomBox(coin: Coin) {
        val reward = coin.getReward()
        bindCoinView(randomBox, coin, null, RandomBoxClickListener(this@CoinGroupLayout, reward))
        // As with the hidden coin, the number is blanked after binding.
        randomBox?.setText("")
        randomBox?.let { reportCoinViewShown(it, StringDecryptor.decode(""), reward) }
    }

    /**
     * amount is what is requested and baseAmount is the undoubled reward. Confirming the single
     * offer on 30 gives amount 90, base 30.
     */
    private fun fetchGoldRewardInternal(type: String, amount: Int, baseAmount: Int) {
        Logger8.log(StringDecryptor.decode("") + type)

        // When offline or logged out, no request is sent and no event is logged; the slot state is
        // refreshed and the method returns.
        if (!DeviceInfo4.isNetworkConnected(context)) {
            CustomToast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_LONG).show()
            refreshCoinStateInternal(type)
            return
        }

        if (!UserSession.INSTANCE.isLoggedIn()) {
            refreshCoinStateInternal(type)
            return
        }

        val extra = if (type == StringDecryptor.decode("")) StringDecryptor.decode("") else ""
        // 步数金币只有在当前显示的金币类型一致时才校验通过
        val tagMatches = if (type == StringDecryptor.decode("")) {
            val tag = stepsCoin?.tag
            !(tag is Coin && tag.getType() != type)
        } else true

        goldHelper.requestReward(type, amount, extra, object : CoinHelper.Callback2 {
            // Disabling all four coin views keeps a second claim from starting while this one is
            // pending.
            override fun onStart() { disableCoinViewsInternal() }

            override fun onSuccess(data: GoldRespData) {
                when (type) {
                    StringDecryptor.decode(""), StringDecryptor.decode("") -> {
                        // A successful guide claim clears the cached key and count, so
                        // bindRandomNumCoinView starts its priority choice over.
                        GuideCoinChecker.getInstance(context).setCachedKey(null)
                        GuideCoinChecker.getInstance(context).setStoredCount(0)
                    }
                    StringDecryptor.decode("") -> StepsGoldChecker.getChecker().processCheck(true)
                }
                // The tally adds baseAmount, not the multiplied amount.
                CoinManager.instance.addRewardCount(type, baseAmount)
                enableCoinViewsInternal()
                showDoubleSuccessToastInternal(type, amount, baseAmount)
            }

            override fun onFailure(error: Throwable) {
                enableCoinViewsInternal()
                // If the manager does not handle the error, a generic failure toast is shown.
                if (!CoinManager.instance.handleError(error)) {
                    CustomToast.makeText(context, context.getString(R.string.reward_fail), Toast.LENGTH_LONG).show()
                }
                refreshCoinStateInternal(type)
            }
        }, tagMatches)

        // Logged right after the request is issued, whatever its outcome.
        reportCoinEvent(type, amount)
    }

    private fun showDoubleSuccessToastInternal(type: String, amount: Int, baseAmount: Int) {
        // The toast appears only when the amount was multiplied; 60 against a base of 30 shows the
        // double success text with 60.
        if (baseAmount != amount) {
            (CoinToast.Companion).create(
                context,
                context.getString(R.string.double_success),
                context.getString(R.string.dw_add_coin, amount), 1
            )
        }
        refreshCoinStateInternal(type)
    }

    private fun showRewardDialogInternal(type: String, amount: Int, source: String, scene: String?) {
        // Uses the single-offer dialog while its limit allows, else the standard one.
        if (RewardCoinDialog4.isLimitAvailable()) {
            showSingleRewardDialog(type, amount, source)
        } else {
            showCoinRewardDialogInternal(type, amount, source, scene)
        }
    }

    private fun showSingleRewardDialog(type: String, amount: Int, source: String) {
        // The previous dialog is destroyed before a new one replaces it.
        rewardDialog?.onDestroy()

        val adPosition = AdMaterialManager.resolveDavinciId(2)
        rewardDialog = RewardCoinDialog4(context, 0, adPosition, 0).apply {
            setListener(object : RewardDialogHelper.Listener {
                override fun onConfirm(bundle: Bundle, bundle1: Bundle?) {
                    val baseAmount = bundle.getInt(StringDecryptor.decode(""))
                    // Confirming the single offer claims three times the base.
                    fetchGoldRewardInternal(type, baseAmount * 3, baseAmount)
                }

                override fun onClose(bundle: Bundle, bundle1: Bundle?, closeType: RewardDialogHelper.CloseType) {
                    if (closeType == RewardDialogHelper.CloseType.SystemBack) {
                        AnalyticsEvents.sendLabel(StringDecryptor.decode(""))
                    }
                    val baseAmount = bundle.getInt(StringDecryptor.decode(""))
                    // Closing the offer opens the standard dialog with the base amount, so
                    // declining leads to a second choice.
                    showCoinRewardDialogInternal(type, baseAmount, source, null)
                }
            })
        }

        val extras = bundleOf(
            StringDecryptor.decode("") to amount
        )
        // The amount goes in through the bundle; the callbacks read the base amount back from the
        // bundle they receive.
        rewardDialog?.show(extras)
        // Limits are updated after the dialog is shown.
        RewardCoinDialog4.updateLimits()
        AnalyticsEvents.sendPing()
    }

    private fun showCoinRewardDialogInternal(type: String, amount: Int, source: String, scene: String?) {
        mDialogHelper?.onHide()

        val firstAdPosition = AdMaterialManager.resolveDavinciId(1)
        val secondAdPosition = AdMaterialManager.resolveDavinciId(2)
        mDialogHelper = RewardCoinDialogHelper(context, firstAdPosition, secondAdPosition, 0).apply {
            setListener(object : RewardDialogHelper.Listener {
                override fun onConfirm(bundle: Bundle, bundle1: Bundle?) {
                    val baseAmount = bundle.getInt(StringDecryptor.decode(""))
                    // Confirming the standard dialog claims twice the base.
                    fetchGoldRewardInternal(type, baseAmount * 2, baseAmount)
                }

                override fun onClose(bundle: Bundle, bundle1: Bundle?, closeType: RewardDialogHelper.CloseType) {
                    // Only system back and the close button log analytics; any close type still
                    // claims below.
                    when (closeType) {
                        RewardDialogHelper.CloseType.SystemBack -> PageEvents.INSTANCE.logIndexedAlt(StringDecryptor.decode(""), AnalyticsEvents.getVersion(), scene)
                        RewardDialogHelper.CloseType.Button -> {
                            if (!scene.isNullOrEmpty()) {
                                PageEvents.INSTANCE.logNamedPair(scene, StringDecryptor.decode(""))
                            }
                            PageEvents.INSTANCE.logIndexedAlt(StringDecryptor.decode(""), AnalyticsEvents.getVersion(), scene)
                        }
                    }
                    val baseAmount = bundle.getInt(StringDecryptor.decode(""))
                    PageEvents.INSTANCE.logEmpty()
                    // Closing still claims the base amount, e.g. 30 claims 30 with no multiplier.
                    fetchGoldRewardInternal(type, baseAmount, baseAmount)
                }
            })
        }

        // The label, a separator and the current coin count make the balance text.
        val coinDescription = context.getString(R.string.mine_my_coin_des) +
                StringDecryptor.decode("") + CoinManager.instance.coinCount
        val extras = bundleOf(
            StringDecryptor.decode("") to amount,
            StringDecryptor.decode("") to coinDescription,
            StringDecryptor.decode("") to scene,
        )
        mDialogHelper?.show(extras)
        // A null scene is logged as an empty string.
        PageEvents.INSTANCE.logIndexed(scene ?: "", AnalyticsEvents.getVersion(), source)
    }

    private fun reportCoinEvent(type: String, amount: Int) {
        // Maps the claimed type to its event; types without a branch log nothing.
        when (type) {
            StringDecryptor.decode("") -> PageEvents.INSTANCE.logPagePair(null, StringDecryptor.decode(""))
            StringDecryptor.decode("") -> PageEvents.INSTANCE.logPagePair(amount.toString(), StringDecryptor.decode(""))
            StringDecryptor.decode("") -> PageEvents.INSTANCE.logPage()
            StringDecryptor.decode("") -> PageEvents.INSTANCE.logPagePair(null, StringDecryptor.decode(""))
        }
    }

    /**
     * Reports a view only when it is visible and either was not visible last time or shows a
     * different amount. Visible with 20 twice reports once; gone then visible with 20 reports
     * again. State is saved before the early returns, so a hidden state is remembered.
     */
    private fun reportCoinViewShown(textView: TextView?, type: String, amount: Int) {
        textView ?: return
        val wasVisible = visibilityStates[textView.id]
        val isShown = textView.visibility == View.VISIBLE
        visibilityStates.put(textView.id, isShown)
        val lastValue = lastValues[textView.id]
        lastValues.put(textView.id, amount)

        if (!isShown) return
        if (isShown == wasVisible && lastValue == amount) return

        when (type) {
            StringDecryptor.decode("") -> PageEvents.INSTANCE.logPageAltPair(null, StringDecryptor.decode(""))
            StringDecryptor.decode("") -> PageEvents.INSTANCE.logPageAltPair(null, StringDecryptor.decode(""))
            StringDecryptor.decode("") -> PageEvents.INSTANCE.logPageAltPair(null, StringDecryptor.decode(""))
            StringDecryptor.decode("") -> PageEvents.INSTANCE.logPageAltPair(amount.toString(), StringDecryptor.decode(""))
            StringDecryptor.decode("") -> PageEvents.INSTANCE.logPageAlt()
            StringDecryptor.decode("") -> PageEvents.INSTANCE.logPageAltPair(null, StringDecryptor.decode(""))
            StringDecryptor.decode("") -> PageEvents.INSTANCE.logPageAltPair(null, StringDecryptor.decode(""))
            StringDecryptor.decode("") -> PageEvents.INSTANCE.logPageAltPair(null, StringDecryptor.decode(""))
        }
    }

    private fun enableCoinViewsInternal() {
        randomNumCoin?.isEnabled = true
        randomHideCoin?.isEnabled = true
        stepsCoin?.isEnabled = true
        randomBox?.isEnabled = true
    }

    private fun disableCoinViewsInternal() {
        randomNumCoin?.isEnabled = false
        randomHideCoin?.isEnabled = false
        stepsCoin?.isEnabled = false
        randomBox?.isEnabled = false
    }

    /**
     * A positive reward shows the view, tags it with the coin and sets the text; otherwise the
     * view is hidden and its old tag and text stay. The listener is replaced in both cases, and a
     * null listener removes it.
     */
    private fun bindCoinView(textView: TextView?, coin: Coin, text: String?, clickListener: View.OnClickListener?) {
        val reward = coin.getReward()
        if (reward > 0) {
            textView?.visibility = View.VISIBLE
            textView?.tag = coin
            textView?.text = text ?: reward.toString()
            setCoinTextSize(textView, reward)
        } else textView?.visibility = View.GONE
        textView?.setOnClickListener(clickListener)
    }

    private fun setCoinTextSize(textView: TextView?, reward: Int) {
        // Rewards below 100 get 18sp and larger ones 14sp: 99 is 18sp, 100 is 14sp.
        textView?.textSize = if (reward < 100) 18f else 14f
    }

    // ==================== 生命周期 ====================

    override fun onDetachedFromWindow() {
        // Clearing the caches means that after reattaching, shown coins are reported again and
        // count events can repeat.
        super.onDetachedFromWindow()
        loginAction = null
        visibilityStates.clear()
        lastValues.clear()
        guideCoinValues.clear()
        mDialogHelper?.onHide()
        rewardDialog?.onDestroy()
        animView = null
    }

    private fun openWalkPunchForTask(taskKey: String) {
        when (taskKey) {
            // Only one task key opens the walk punch screen; others do nothing.
            StringDecryptor.decode("") -> WalkPunchActivity.start(context, StringDecryptor.decode(""))
        }
    }

    // The views and steps the coin click listeners reach through the layout.
    val stepsCoinView: TextView? get() = stepsCoin
    val randomNumCoinView: TextView? get() = randomNumCoin

    /**
     * Forwards to private members so code holding a layout reference can trigger them without
     * making them public.
     */
    companion object {
        fun disableCoinViews(layout: CoinGroupLayout) = layout.disableCoinViewsInternal()
        fun enableCoinViews(layout: CoinGroupLayout) = layout.enableCoinViewsInternal()
        fun openWalkPunch(layout: CoinGroupLayout) = layout.openWalkPunchOrLogin()
        fun openRangeActivity(layout: CoinGroupLayout) = layout.openRangeActivityInternal()
        fun reportFuliTask(layout: CoinGroupLayout, task: FuliTask) = layout.reportFuliTaskInternal(task)
        fun showRewardDialog(layout: CoinGroupLayout, type: String, amount: Int, source: String, scene: String?) =
            layout.showRewardDialogInternal(type, amount, source, scene)
        /**
         * Changes only the flag; the slot's visibility changes at the next bindRandomNumCoinView.
         */
        fun setRandomCoinHidden(layout: CoinGroupLayout, hidden: Boolean) {
            layout.randomCoinHidden = hidden
        }
    }
}
