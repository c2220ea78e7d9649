/*
 * Shows a screen of hot activities: a total-count progress bar, four milestone reward icons and a
 * list of activity entries, one of which carries a gift-rain countdown. Each onResume runs
 * refreshUi, which redraws the counts and icons from DailyCounter, rebuilds the list and asks the
 * view model for gift-rain settings. The settings LiveData callback stores the result in
 * giftRainStatus, rebuilds the list again and may launch the gift rain. Tapping a reached
 * milestone claims coins over the network, marks it done, redraws and offers a double-reward
 * dialog. Subscriptions collect in disposables and shake animators in runningAnimators; onDestroy
 * tears both down.
 */
package com.norbefen.money.cn.main.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.bean.GoldRespData
import com.norbefen.money.cn.rain.ui.CountDownTextView
import com.norbefen.money.cn.rain.ui.GiftRainActivity
import com.norbefen.money.cn.rain.ui.GiftRainStartActivity
import com.norbefen.money.cn.widget.RewardDialogHelper

import app.telemetry.ActivityUtils
import app.telemetry.AdMaterialManager
import app.telemetry.AnalyticsEvents
import app.telemetry.BaseScreen
import app.telemetry.CoinManager
import app.telemetry.CoinToast
import app.telemetry.CountdownState
import app.telemetry.DailyCounter
import app.telemetry.DisposableUtils
import app.telemetry.EventObserver
import app.telemetry.GiftRainSettings
import app.telemetry.GiftRainSettingsViewModel
import app.telemetry.HARewardCoinDialogHelper
import app.telemetry.IoScheduler
import app.telemetry.MainScheduler
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import app.telemetry.UserSession
import app.telemetry.setAntiShakeClickListener

import io.reactivex.disposables.CompositeDisposable as jcp
import io.reactivex.functions.Consumer as jdc

/**
 * Holds view state only between lifecycle calls: giftRainStatus feeds buildActivityItems, and
 * rewardDialog keeps the one dialog that is open.
 */
class HotActivitiesActivity : BaseScreen() {
    // 当前限时活动状态（包含倒计时）
    private var giftRainStatus: CountdownState? = null
    // 热门活动列表适配器
    private val adapter = HotActivitiesItemAdapter { item ->
        when (item.type) {
            // The when checks item.type against each key in order and runs only the first match. A
            // type that matches no key does nothing.
            StringDecryptor.decrypt("")->{
              ActivityUtils.navigate(this, null, StringDecryptor.decrypt(""))
            }
            StringDecryptor.decrypt("")-> {
                // Login-gated entries send a signed-out user to login instead of opening the page.
                // onActivityResult acts on a RESULT_OK reply that carries a string extra and opens
                // the matching entry.
                if (UserSession.INSTANCE.isLoggedIn()) {
                    ActivityUtils.openByKey(this,StringDecryptor.decrypt(""))
                } else {
                    ActivityUtils.startLogin(this, StringDecryptor.decrypt(""), false,StringDecryptor.decrypt(""))
                }
            }
            StringDecryptor.decrypt("")-> {
                ActivityUtils.openPage(this, StringDecryptor.decrypt(""))
            }
            // 礼物雨启动入口
            StringDecryptor.decrypt("")-> {
                if (UserSession.INSTANCE.isLoggedIn()) {
                    GiftRainStartActivity.start(this, StringDecryptor.decrypt(""))
                } else {
                    ActivityUtils.startLogin(this, StringDecryptor.decrypt(""), false,StringDecryptor.decrypt(""))
                }
            }
            // 其它跳转
            StringDecryptor.decrypt("")->{
                if (UserSession.INSTANCE.isLoggedIn()) {
                    ActivityUtils.openByName(this,StringDecryptor.decrypt(""))
                } else {
                    ActivityUtils.startLogin(this, StringDecryptor.decrypt(""), false,StringDecryptor.decrypt(""))
                }
            }

        }
    }

    // 礼物雨设置/倒计时 ViewModel
    private val viewModel by viewModels<GiftRainSettingsViewModel>()
    // 订阅资源管理
    private val disposables = jcp()
    // 正在运行的动画集合
    private val runningAnimators = HashSet<Animator>()

    /**
     * Views and observers are wired once here. Data loading happens in onResume through refreshUi,
     * so counts are fresh each time the screen comes back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hot_activities)

        // 状态栏样式配置
        ImmersionBar.with(this).statusBarColorInt(Color.parseColor(StringDecryptor.decrypt("")))
            .fitsSystemWindows(true).autoStatusBarDarkModeEnable(true).init()

        // 返回按钮
        findViewById<ImageView>(R.id.img_btn_back)!!.setOnClickListener {
            // The analytics tag is sent before finish so the back-button tap is recorded.
            AnalyticsEvents.sendLoadTag(StringDecryptor.decrypt(""))
            finish()
        }

        // RecyclerView 初始化
        findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = adapter

        // 礼物雨设置 LiveData 监听
        viewModel.settingsLiveData.observe(this, EventObserver<GiftRainSettings> { event ->
            // 缓存状态
            giftRainStatus = event.config
            // 刷新列表
            adapter.setItems(buildActivityItems())
            // 需要启动时：已开始则进入礼物雨，否则提示未开始
            if (event.isEnabled) {
                // giftRainStatus and the list were already updated above, so the countdown row
                // follows this config even when no launch is requested.
                val status = event.config
                // 上报礼物雨倒计时事件
                AnalyticsEvents.sendBoxedMixed(status.countdown, event.label, DailyCounter.INSTANCE.countC)
                // isStarted decides between opening GiftRainActivity with the event's label and
                // showing a not-started toast.
                if (status.isStarted) {
                    GiftRainActivity.start(this, event.label)
                } else {
                    ToastHelper.showToast(this, R.string.gift_rain_banner_not_start)
                }
            }
        })

        // 滚动标题栏背景透明度变化
        val titleBar = findViewById<RelativeLayout>(R.id.title_bar)!!
        // The title bar background starts fully transparent and fades in as the content scrolls.
        titleBar.background?.alpha = 0
        val scrollView = findViewById<NestedScrollView>(R.id.scroll_view)!!
        // scrollY is used directly as the background alpha: scrollY 100 gives alpha 100. Above 255
        // nothing is written, so the last alpha set inside the range stays.
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            val sv = findViewById<NestedScrollView>(R.id.scroll_view)!!
            val tb = findViewById<RelativeLayout>(R.id.title_bar)!!
            val alpha = sv.scrollY
            if (alpha in 0..255) {
                tb.background?.alpha = alpha
            }
            // Negative scroll values, such as overscroll, force the background back to fully
            // transparent.
            if (alpha <= 0) {
                tb.background?.alpha = 0
            }
        }

        // 埋点：总次数
        AnalyticsEvents.sendBoxed(DailyCounter.INSTANCE.totalCount)
    }

    /**
     * The tag is sent after super, so it is reported after back handling has begun.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsEvents.sendLoadTag(StringDecryptor.decrypt(""))
    }
    /**
     * Runs on first show and on every return from a launched screen, so milestone and list state
     * always come from DailyCounter.
     */
    override fun onResume() {
        super.onResume()
        refreshUi()
    }

    /**
     * Disposing first stops pending reward callbacks from touching this activity after it is gone.
     * Cancelling stops the infinite shake animators.
     */
    override fun onDestroy() {
        disposables.dispose()
        cancelAnimators()
        super.onDestroy()
    }

    /**
     * A result is handled only when it is RESULT_OK with a non-null Intent. A missing or unmatched
     * string extra opens nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (data.getStringExtra(StringDecryptor.decrypt(""))) {
                StringDecryptor.decrypt("") -> {
                    ActivityUtils.openByName(this,StringDecryptor.decrypt(""))
                }
                StringDecryptor.decrypt("") -> {
                    ActivityUtils.openByKey(this,StringDecryptor.decrypt(""))
                }
                StringDecryptor.decrypt("") -> {
                    GiftRainStartActivity.start(this, StringDecryptor.decrypt(""))
                }
            }
        }
    }
/**
 * One row of the activity list. countdownMillis defaults to 0, which the adapter treats as no
 * countdown, so the row shows its jump button.
 */
data class HotActivitiesItem(
    val type: String,
    val imageRes: Int,
    val title: String,
    val subtitle: String,
    val count: Int,
    val buttonText: String,
    val countdownMillis: Long = 0
)

    /**
     * Owns its own copy of the rows and hands each tapped row to onItemClick, which the activity
     * uses for navigation.
     */
    class HotActivitiesItemAdapter(
        private val onItemClick: (HotActivitiesItem) -> Unit
    ) : RecyclerView.Adapter<ItemViewHolder>() {
        private val items = ArrayList<HotActivitiesItem>()

        /**
         * Copies newItems into the adapter's own list, so later changes to the caller's list do
         * not reach it. Every row is then redrawn with a full notify.
         */
        fun setItems(newItems: List<HotActivitiesItem>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        /**
         * Rows are inflated without attaching to the parent; RecyclerView attaches them itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_hot_activities_item, parent, false)
            )

        /**
         * Binding runs again each time a holder is recycled, so every view state is set here
         * rather than in the holder.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.image.setImageResource(item.imageRes)
            holder.title.text = item.title
            holder.subtitle.text = item.subtitle
            // Builds the times label as the localized text followed by the count in an accent
            // colour. With a count of 3, only the character "3" is coloured.
            holder.timesText.text = SpannableStringBuilder().apply {
                append(holder.timesText.context.getString(R.string.today_x_times))
                val colorSpan = ForegroundColorSpan(Color.parseColor(StringDecryptor.decrypt("")))
                // start is captured after the label is appended, so the span covers only the
                // count's digits.
                val start = length
                append(item.count.toString())
                setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }.let { SpannedString(it) }
            holder.jumpButton.text = item.buttonText
            // The listener is replaced on each bind, so a recycled row reports its current item,
            // not an earlier one.
            holder.itemView.setOnClickListener {
                onItemClick(item)
            }
            // limited type and has state -> show countdown else hide
            if (item.type == StringDecryptor.decrypt("") ){
                // The countdown shows only for a positive countdownMillis. Every branch sets both
                // views' visibility, because a recycled holder may still show the previous row's
                // countdown.
                if (item.countdownMillis > 0){
                    holder.jumpButton.visibility = View.GONE
                    holder.countDown.visibility = View.VISIBLE
                    // The countdown view is fully reconfigured on each bind, because a recycled
                    // holder keeps the settings from its last row.
                    holder.countDown.setBaseText("")
                    holder.countDown.setFormat("", "")
                    holder.countDown.setBlocked(false)
                    holder.countDown.setAutoHide(false)
                    holder.countDown.setCustomFormat(true)
                    holder.countDown.setTimeFormatHHMMSS(StringDecryptor.decrypt(""))
                    holder.countDown.setTimeFormatMMSS(StringDecryptor.decrypt(""))
                    holder.countDown.setTimeFormatSS(StringDecryptor.decrypt(""))
                    holder.countDown.forceEnableMMSS = true

                    // 设置结束监听
                    holder.countDown.setFinishListener(object : CountDownTextView.OnFinishListener {
                        // When the countdown ends, the jump button takes its place again.
                        override fun onFinish() {
                            holder.countDown.visibility = View.GONE
                            holder.jumpButton.visibility = View.VISIBLE
                        }
                    })
                    // reset comes before start, so a recycled view does not carry on the countdown
                    // of its previous row.
                    holder.countDown.reset()
                    holder.countDown.startCountDownSeconds(item.countdownMillis)
                }else{
                    holder.jumpButton.visibility = View.VISIBLE
                    holder.countDown.visibility = View.GONE
                }
            }else{
                holder.jumpButton.visibility = View.VISIBLE
                holder.countDown.visibility = View.GONE
            }
        }
    }


    // Activity级别的对话框帮助器
    private var rewardDialog: HARewardCoinDialogHelper? = null

    /**
     * Looks up the row's views once per inflated row; the non-null assertions make a layout
     * without these ids fail when the row is created.
     */
    class ItemViewHolder(item:View) : RecyclerView.ViewHolder(item) {
        val image: ImageView = item.findViewById(R.id.img_activity)!!
        val title: TextView = item.findViewById(R.id.text_activity_title)!!
        val subtitle: TextView = item.findViewById(R.id.text_activity_subtitle)!!
        val timesText: TextView = item.findViewById(R.id.text_activity_times)!!
        val jumpButton: TextView = item.findViewById(R.id.btn_jump_activity)!!
        val countDown: CountDownTextView = item.findViewById(com.happy.walk.health.money.R.id.l5)!!
    }

    /**
     * Picks one of three states for a milestone icon. Done today shows the done image with no
     * click action. totalCount at or above times shakes the icon and makes it claimable. Anything
     * else shows a hint. With a total of 25 and nothing claimed, the 10 and 20 icons are claimable
     * and the 30 and 50 icons are not reached.
     */
    private fun setTimesImage(view: ImageView, type: String, times: Int) {
        val count = DailyCounter.INSTANCE.totalCount
        if (DailyCounter.INSTANCE.isDoneToday(type)) {
            // Passing null clears any listener left from an earlier refresh.
            view.setImageResource(R.drawable.img_ha_done)
            view.setOnClickListener(null)
        } else if (count >= times) {
            // 触发抖动动画
            startShakeAnimation(view)
            // The shake was just started and added to runningAnimators; refreshUi cancels it on
            // the next redraw.
            view.setImageResource(R.drawable.img_ha_reached)
            // The anti-shake listener maps the milestone key to a coin amount of 300, 1000, 500 or
            // 100. An unmatched key claims nothing but is still reported below.
            view.setAntiShakeClickListener {
                when (type) {
                    StringDecryptor.decrypt("") -> {
                        claimReward(300, type)
                    }

                    StringDecryptor.decrypt("") -> {
                        claimReward(1000, type)
                    }

                    StringDecryptor.decrypt("") -> {
                        claimReward(500, type)
                    }

                    StringDecryptor.decrypt("") -> {
                        claimReward(100, type)
                    }
                }
                // The click is reported as soon as the claim is started, whether or not the
                // request later succeeds.
                AnalyticsEvents.sendNamedPair(StringDecryptor.decrypt(""), mapTimesKey(type))
            }
        } else {
            view.setImageResource(R.drawable.img_ha_not_reached)
            // A not-reached tap only reports the click and shows the hint toast; nothing is
            // claimed.
            view.setOnClickListener {
                // 上报未达成点击埋点
                AnalyticsEvents.sendNamedPair(StringDecryptor.decrypt(""), mapTimesKey(type))
                ToastHelper.showToast(this, getString(R.string.hot_activities_not_reached_hint))
            }
        }
    }

    /**
     * Cancels every tracked animator, then empties the set, so later calls do not cancel them
     * again.
     */
    private fun cancelAnimators() {
        runningAnimators.forEach { it.cancel() }
        runningAnimators.clear()
    }

    /**
     * Uses 20 keyframes spread over 3000 ms, about 158 ms per step. The -12 to 12 swing spans five
     * steps, about 790 ms near the start of each cycle, and the view rests for the remainder.
     */
    private fun startShakeAnimation(view: View) {
        val shake = ObjectAnimator.ofFloat(
            view, StringDecryptor.decrypt(""), 0f, 0f, 0f, 0f, 0f, -12f, 12f, -12f, 12f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
            0f, 0f, 0f, 0f
        )
        // Repeats forever until cancelled. The 500 ms start delay applies only before the first
        // cycle, not between repeats.
        shake.repeatCount = ValueAnimator.INFINITE
        shake.startDelay = 500L
        shake.duration = 3000L
        shake.start()
        // The animator is tracked so cancelAnimators and onDestroy can stop it.
        runningAnimators.add(shake)
    }

    /**
     * Redraws everything that depends on DailyCounter, and runs after each successful claim as
     * well as on resume.
     */
    private fun refreshUi() {
        // 更新总次数与进度
        val totalCount = DailyCounter.INSTANCE.totalCount
        findViewById<TextView>(R.id.text_activity_total_times)!!
            .text = getString(R.string.x_times, totalCount)
        val progressBarTotal: ProgressBar = findViewById(R.id.progress_bar_activity_total_times)!!
        // The max of 50 matches the value computeProgress returns at 50 or more.
        progressBarTotal.max = 50
        val progressBar: ProgressBar = findViewById(R.id.progress_bar_activity_total_times)!!
        progressBar.progress = computeProgress(totalCount)
        // 刷新里程碑入口
        cancelAnimators()
        // Milestone thresholds are 10, 20, 30 and 50. Each call checks this page's total against
        // one threshold and its done flag.
        setTimesImage(
            findViewById(R.id.img_activity_10_times)!!,
            StringDecryptor.decrypt(""),
            10
        )
        setTimesImage(
            findViewById(R.id.img_activity_20_times)!!,
            StringDecryptor.decrypt(""),
            20
        )
        setTimesImage(
            findViewById(R.id.img_activity_30_times)!!,
            StringDecryptor.decrypt(""),
            30
        )
        setTimesImage(
            findViewById(R.id.img_activity_50_times)!!,
            StringDecryptor.decrypt(""),
            50
        )
        // 刷新热门活动列表
        adapter.setItems(buildActivityItems())

        // 拉取礼物雨设置/倒计时
        viewModel.loadSettings(false, StringDecryptor.decrypt(""))
    }

    // 构建热门活动列表数据，礼物雨一项带倒计时
    private fun buildActivityItems(): List<HotActivitiesItem> {
        // Before the first settings event, giftRainStatus is null and the countdown is 0, so the
        // gift-rain row shows its button until settings arrive.
        val countdown = (giftRainStatus?.countdown ?: 0L).toLong()
        // Five rows in a fixed order; only the third one passes a countdown, so it alone can show
        // the timer.
        return listOf(
            HotActivitiesItem(
                StringDecryptor.decrypt(""),
                R.drawable.img_ha_lottery,
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                DailyCounter.INSTANCE.countB,
                StringDecryptor.decrypt("")
            ),
            HotActivitiesItem(
                StringDecryptor.decrypt(""),
                R.drawable.img_ha_fuli_ticket,
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                DailyCounter.INSTANCE.countE,
                StringDecryptor.decrypt("")
            ),
            HotActivitiesItem(
                StringDecryptor.decrypt(""),
                R.drawable.img_ha_gift_rain,
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                DailyCounter.INSTANCE.countC,
                StringDecryptor.decrypt(""),
                countdown
            ),
            HotActivitiesItem(
                StringDecryptor.decrypt(""),
                R.drawable.img_ha_step_game,
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                DailyCounter.INSTANCE.countF,
                StringDecryptor.decrypt("")
            ),
            HotActivitiesItem(
                StringDecryptor.decrypt(""),
                R.drawable.img_ha_wish_lamp,
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                DailyCounter.INSTANCE.countD,
                StringDecryptor.decrypt("")
            ),
        )
    }

    // 领取里程碑奖励；成功后标记完成、刷新界面并弹出翻倍领取弹窗
    private fun claimReward(coin: Int, type: String) {
        // A signed-out user is sent to login and nothing is claimed or marked done.
        if (!UserSession.INSTANCE.isLoggedIn()) {
            ActivityUtils.startLogin(this, StringDecryptor.decrypt(""), false)
            return
        }
        // The request runs on the IO scheduler and delivers on the main thread. On success,
        // markDone comes before refreshUi so the icon switches to the done state and loses its
        // shake. On failure, the milestone stays unmarked and can be tapped again.
        val d = CoinManager.instance.fetchGoldReward(StringDecryptor.decrypt(""), coin)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(jdc<GoldRespData> {
                // 标记完成并刷新界面
                DailyCounter.INSTANCE.markDone(type)
                refreshUi()
                showRewardDialog(coin, type)
            }, jdc<Throwable> { it.printStackTrace(); ToastHelper.showToast(this, R.string.reward_fail) })
        // Adding the subscription to disposables lets onDestroy dispose it.
        DisposableUtils.add(disposables, d)
    }

    // 翻倍领取：再次请求等额金币并提示结果
    private fun claimDoubleReward(coin: Int) {
        // Requests the amount read back from the dialog's bundle. Success and failure only show
        // toasts; no counter changes here.
        val d = CoinManager.instance.fetchGoldReward(StringDecryptor.decrypt(""), coin)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(jdc<GoldRespData> {
                CoinToast.showToast(
                    this,
                    getString(R.string.double_success),
                    getString(R.string.dw_add_coin, coin)
                )
            }, jdc<Throwable> {
                it.printStackTrace()
                ToastHelper.showToast(this, R.string.reward_coin_failed)
            })
        // Added to the same disposables, so onDestroy disposes it with the claim subscriptions.
        DisposableUtils.add(disposables, d)
    }

    // 显示翻倍领取对话框
    private fun showRewardDialog(coin: Int, type: String) {
        // Hides any earlier dialog before creating a new one, so rewardDialog refers to only one
        // dialog at a time.
        rewardDialog?.onHide()
        // Both ids come from AdMaterialManager and are passed unchanged to the dialog helper.
        val rewardId = AdMaterialManager.resolveDavinciId(12)
        val notDavinciId = AdMaterialManager.resolveDavinciId(13)
        rewardDialog = HARewardCoinDialogHelper(
            this,
            rewardId,
            notDavinciId,
            0
        )
        // onReward starts the double claim. onClose only reports how the dialog was dismissed.
        rewardDialog?.setListener(object : RewardDialogHelper.Listener {
            override fun onReward(extraData: android.os.Bundle, ext: android.os.Bundle?) {
                // 点击翻倍 -> 领取翻倍奖励
                val coinAmount = extraData.getInt(StringDecryptor.decrypt(""))
                claimDoubleReward(coinAmount)
            }

            override fun onClose(
                extraData: android.os.Bundle,
                ext: android.os.Bundle?,
                type: RewardDialogHelper.CloseType
            ) {
                // Only SystemBack and Button closes are reported; every other close type is
                // ignored.
                when (type) {
                    RewardDialogHelper.CloseType.SystemBack -> AnalyticsEvents.sendStatus(StringDecryptor.decrypt(""))
                    RewardDialogHelper.CloseType.Button -> AnalyticsEvents.sendStatus(StringDecryptor.decrypt(""))
                    else -> {}
                }
            }

        })
        // The coin amount goes to the dialog in this bundle and returns in onReward's extraData.
        val data = bundleOf(StringDecryptor.decrypt("") to coin)
        rewardDialog?.show(data)
        // 上报弹出埋点
        AnalyticsEvents.sendSyncTag(mapTimesKey(type))
    }

    // 次数档位 key -> 埋点参数
    private fun mapTimesKey(typeKey: String): String? = when (typeKey) {
        // Maps each of the four milestone keys to an analytics value. Any other key returns null,
        // which the analytics calls receive as is.
        StringDecryptor.decrypt("") -> StringDecryptor.decrypt("")
        StringDecryptor.decrypt("") -> StringDecryptor.decrypt("")
        StringDecryptor.decrypt("") -> StringDecryptor.decrypt("")
        StringDecryptor.decrypt("") -> StringDecryptor.decrypt("")
        else -> null
    }


    /**
     * Maps the total onto the 0–50 bar in uneven bands: 0–9 fills 0–4, 10–19 fills 4–18, 20–29
     * fills 18–32, 30–49 fills 32–50, and 50 or more is full. For example, 25 gives 18 + 7 = 25,
     * and 40 gives 32 + 9 = 41.
     */
    private fun computeProgress(total: Int): Int {
        return when {
            // toInt truncates, so a total of 5 gives 2 and a total of 9 gives 3.
            total < 10 -> (total / 10f * 4).toInt()
            total in 10..19 -> 4 + ((total - 10) / 10f * 14).toInt()
            total in 20..29 -> 18 + ((total - 20) / 10f * 14).toInt()
            total in 30..49 -> 32 + ((total - 30) / 20f * 18).toInt()
            total >= 50 -> 50
            else -> 0
        }
    }

    companion object

}
