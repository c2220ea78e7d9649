/*
 * Runs the lucky chest screen as a three-stage state machine held in stage: a locked guide (0), an
 * unlocked state after a free draw is confirmed (1), and a result reveal (2). Tapping the open
 * button checks network and login, then loads a rewarded ad through AdMaterialManager. Only after
 * the ad reports a reward and then closes does queryChestChance ask LotteryRepository for free
 * draws, and a positive count sets chestUnlocked and moves to stage 1. A chest tap in stage 1
 * records selectedChest and calls requestChestReward, whose prize drives showChestResult. Looping
 * animators are collected in animators3, RxJava subscriptions in disposables and delayed reveals
 * in handler, and all three are released in onDestroy.
 */
package com.norbefen.money.cn.main.luckychest

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.ad.CommonAdLoadingView
import com.norbefen.money.cn.utils.ABTest
import app.telemetry.AdMaterialManager
import app.telemetry.AnalyticsReporter
import app.telemetry.AppConfig3
import app.telemetry.BaseScreen
import app.telemetry.ActivityUtils
import app.telemetry.LotteryAssetsHolder
import app.telemetry.ChestClickAdvice
import app.telemetry.ChestRewardClickAdvice
import app.telemetry.ClickAspect
import app.telemetry.ChestCloseClickAdvice
import app.telemetry.CoinPromptState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import app.telemetry.CustomToast
import app.telemetry.DisposableUtils
import app.telemetry.DeviceInfo4
import app.telemetry.ExceptionMapper
import app.telemetry.IoScheduler
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.LotteryDrawTask
import app.telemetry.LotteryInfo
import app.telemetry.LotteryPrize
import app.telemetry.LotteryRepository
import app.telemetry.MainScheduler
import app.telemetry.OpenLuckyChestTask
import app.telemetry.Pausable
import app.telemetry.ChestShareClickAdvice
import app.telemetry.ChestTapClickAdvice
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import app.telemetry.UserSession
import app.telemetry.loadImage

/**
 * 幸运宝箱
 */
class OpenLuckyChestActivity : BaseScreen() {

    //阶段(未解锁抽奖机会=阶段0，解锁抽奖机会=阶段1，抽奖后=阶段2)
    private var stage: Int = 0
    //是否解锁抽奖机会
    private var chestUnlocked = false
    //选中的宝箱(0=左边，1=中间，2=右边)
    private var selectedChest = -1

    /**
     * Every looping animator started by startPulseAnimator or startRotateAnimation is added here,
     * so isDeclaredActivity can remove their listeners, cancel them and clear the set in one pass;
     * the same set is reused across stage changes.
     */
    private val animators3 = HashSet<Animator>()

    /**
     * Holds the subscriptions from queryChestChance and requestChestReward; it is cleared in
     * onDestroy so no result callback updates the views of a destroyed screen.
     */
    private val disposables = CompositeDisposable()

    /**
     * Posts the 500 ms reveal runnables for the chests that were not picked; onDestroy removes
     * every pending callback and message from it.
     */
    private val handler = Handler()
    //引导手势动画
    private var guideHandAnimator: Animator? = null

    /**
     * One shared listener instance is attached to all three ChestView instances and tells them
     * apart by view id.
     */
    private val chestClickListener: ChestClickListener = ChestClickListener(this)

    /**
     * onCreate only builds stage 0; nothing is fetched until the open button succeeds through the
     * ad flow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Portrait is locked on every API level except Android 8.0 (O), where the requested
        // orientation is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //禁止横竖屏切换
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.activity_open_lucky_chest)

        // The big top image and the guide mask take their drawables from the shared
        // LotteryAssetsHolder assets; each is set only if the layout contains that view.
        findViewById<ImageView>(R.id.top_big_image)?.let {
            it.setImageResource(LotteryAssetsHolder.INSTANCE.assets.topImageRes)
        }

        findViewById<ImageView>(R.id.img_guide_mask)?.let {
            it.setImageResource(LotteryAssetsHolder.INSTANCE.assets.guideMaskRes)
        }

        //状态栏透明
        val immersionBar = ImmersionBar.with(this)
        // transparentStatusBar only configures the bar; init applies the configuration, so it must
        // come last.
        immersionBar.transparentStatusBar()
        immersionBar.init()

        //退出按钮
        findViewById<ImageView>(R.id.img_btn_close)!!.setOnClickListener(CloseButtonListener(this))

        //设置宝箱按钮的点击事件和打开按钮的点击事件
        setupChestViews()
    }

    /** 获取广告加载View */
    private fun getAdLoadingView(): Pausable? {
        // The loading view is used through the Pausable type: showAdLoading resumes it and
        // dismissAdLoading pauses it, and both do nothing when the layout has no such view.
        return findViewById<CommonAdLoadingView>(R.id.ad_loading_view)
    }

    /** 打开广告加载 */
    private fun showAdLoading() {
        getAdLoadingView()?.resume()
    }

    /** 关闭广告加载 */
    private fun dismissAdLoading() {
        getAdLoadingView()?.pause()
    }

    /** 设置宝箱按钮的点击事件和打开按钮的点击事件 */
    private fun setupChestViews() {

        // Stage 0 is the locked guide state; reportChestEvent reads this value to pick which
        // analytics call to make.
        stage = 0

        //页面创建 上报数据
        AnalyticsReporter.reportClickEvent()

        //大图标宝箱图片
        findViewById<ImageView>(R.id.top_big_image)?.let {
            it.isVisible = true
        }
        //小图标 图片
        findViewById<FrameLayout>(R.id.top_small_image_layout)?.let {
            it.isVisible = false
        }
        findViewById<TextView>(R.id.text_dialog_title)?.let {
            it.isVisible = false
        }
        findViewById<TextView>(R.id.text_dialog_subtitle)?.let {
            it.isVisible = false
        }

        //恢复默认关闭状态
        findViewById<ChestView>(R.id.chest_view_one)?.resetToClosed()
        // All three chests are reset to closed and given the shared click listener; chestUnlocked
        // is still false here, so taps only show a tip.
        findViewById<ChestView>(R.id.chest_view_two)?.resetToClosed()
        findViewById<ChestView>(R.id.chest_view_three)?.resetToClosed()

        findViewById<ChestView>(R.id.chest_view_two)?.setOnClickListener(chestClickListener)
        findViewById<ChestView>(R.id.chest_view_one)?.setOnClickListener(chestClickListener)
        findViewById<ChestView>(R.id.chest_view_three)?.setOnClickListener(chestClickListener)


        //抽奖引导tips
        findViewById<TextView>(R.id.text_chest_tip)?.let {
            it.isVisible = true
        }
        // The open button starts the ad-then-draw flow through ChestOpenListener.
        findViewById<LinearLayout>(R.id.btn_open_lucky_chest)?.let {
            it.isVisible = true
            //点击请求接口
            it.setOnClickListener(ChestOpenListener(this))
        }
        // The hand and the open button each get an endless pulse registered in animators3;
        // showChestChanceView and showChestResult stop both through isDeclaredActivity.
        findViewById<ImageView>(R.id.img_hand)?.let {
            it.isVisible = true
        }
        //开启引导动画
        startPulseAnimator(findViewById<LinearLayout>(R.id.btn_open_lucky_chest))
        //开启引导动画
        startPulseAnimator(findViewById<ImageView>(R.id.img_hand))

        //放弃
        findViewById<TextView>(R.id.btn_give_up)?.let {
            // Give-up finishes the screen through GuideSkipListener.
            it.isVisible = true
            it.setOnClickListener(GuideSkipListener(this))
        }

        //图标结果中奖
        findViewById<LinearLayout>(R.id.lottery_guide_layout)?.let {
            // Both result layouts are hidden and their click listeners removed, since they are
            // only used in stage 2.
            it.isVisible = false
        }
        findViewById<FrameLayout>(R.id.lottery_guide_layout2)?.let {
            it.isVisible = false
        }
        findViewById<LinearLayout>(R.id.lottery_guide_layout)?.let {
            it.setOnClickListener(null)
        }
        //图标结果中奖
        findViewById<FrameLayout>(R.id.lottery_guide_layout2)?.let {
            it.setOnClickListener(null)
        }
    }

    override fun onBackPressed() {
        // The back event is reported after super.onBackPressed, through reportChestEvent, so it is
        // counted under whatever stage is current.
        super.onBackPressed()
        reportChestEvent(StringDecryptor.decrypt(""))
    }

    /**
     * Scales both axes 1 → 0.8 → 1 over 800 ms and repeats forever; returns the animator so a
     * caller can keep a handle, or null when target is null and nothing starts.
     */
    private fun startPulseAnimator(target: View?): Animator? {
        if (target != null) {
            val pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    target,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.8f, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.8f, 1f)
            )
            pulseAnimator.repeatCount = ValueAnimator.INFINITE
            pulseAnimator.duration = 800
            pulseAnimator.start()
            animators3.add(pulseAnimator)
            return pulseAnimator
        }
        return null
    }

    private fun startRotateAnimation(rotatingView: View?) {
        if (rotatingView != null) {
            // Spins the view a full 360 degrees every 1500 ms; the linear interpolator keeps the
            // speed even, so the jump from 360 back to 0 shows no slowdown.
            val rotationAnimator = ObjectAnimator.ofFloat(rotatingView, View.ROTATION, 0f, 360f)
            rotationAnimator.repeatCount = ValueAnimator.INFINITE
            rotationAnimator.duration = 1500
            rotationAnimator.interpolator = LinearInterpolator()
            rotationAnimator.start()
            animators3.add(rotationAnimator)
        }
    }

    /**
     * Listeners are removed before cancel, so no listener receives the cancel or end callbacks
     * that cancel would otherwise send; afterwards the set is emptied.
     */
    private fun isDeclaredActivity() {
        for (animator in animators3) {
            animator.removeAllListeners()
            animator.cancel()
        }
        animators3.clear()
    }

    private fun resetChestViews() {
        // Asks each ChestView to cancel its own animations; showChestResult calls this before
        // opening the picked chest, and onDestroy calls it on teardown.
        findViewById<ChestView>(R.id.chest_view_one)?.cancelAnimations()
        findViewById<ChestView>(R.id.chest_view_two)?.cancelAnimations()
        findViewById<ChestView>(R.id.chest_view_three)?.cancelAnimations()
    }

    /** 获取抽奖机会成功后 解锁宝箱可点动状态 */
    private fun showChestChanceView() {
        //获取抽奖机会成功后，允许用户点击
        stage = 1

        //解锁后弹窗的 数据上报
        AnalyticsReporter.reportViewEvent()

        //大图标宝箱图片
        findViewById<ImageView>(R.id.top_big_image)?.let {
            it.isVisible = false
        }
        //小图标图片
        findViewById<FrameLayout>(R.id.top_small_image_layout)?.let {
            it.isVisible = false
        }
        //标题
        findViewById<TextView>(R.id.text_dialog_title)?.let {
            // In stage 1 the big image is hidden and the title and subtitle show the
            // unlocked-chance texts; the small result image stays hidden until a prize arrives.
            it.isVisible = true
            it.text = getString(R.string.get_open_lucky_chest_chance)
        }
        findViewById<TextView>(R.id.text_dialog_subtitle)?.let {
            it.isVisible = true
            it.text = getString(R.string.open_lucky_chest_hint)
        }

        //恢复默认关闭状态
        findViewById<ChestView>(R.id.chest_view_one)?.resetToClosed()
        // The chests are reset and given the listener again even though stage 0 already did so, so
        // this method leaves the same chest state whatever ran before it.
        findViewById<ChestView>(R.id.chest_view_two)?.resetToClosed()
        findViewById<ChestView>(R.id.chest_view_three)?.resetToClosed()

        findViewById<ChestView>(R.id.chest_view_two)?.setOnClickListener(chestClickListener)
        findViewById<ChestView>(R.id.chest_view_one)?.setOnClickListener(chestClickListener)
        findViewById<ChestView>(R.id.chest_view_three)?.setOnClickListener(chestClickListener)

        //动画
        startFirstChestAnimator()

        findViewById<TextView>(R.id.text_chest_tip)?.let {
            it.isVisible = false
        }
        findViewById<LinearLayout>(R.id.btn_open_lucky_chest)?.let {
            it.isVisible = false
        }

        findViewById<TextView>(R.id.btn_give_up)?.let {
            it.isVisible = false
        }

        // The guide hand, open button, tip and give-up button are hidden, and their pulses are
        // then cancelled by isDeclaredActivity, which also clears animators3.
        findViewById<ImageView>(R.id.img_hand)?.let {
            it.isVisible = false
        }
        //取消引导动画
        isDeclaredActivity()

        //图标结果中奖
        findViewById<LinearLayout>(R.id.lottery_guide_layout)?.let {
            it.isVisible = false
        }
        findViewById<FrameLayout>(R.id.lottery_guide_layout2)?.let {
            it.isVisible = false
        }
        findViewById<LinearLayout>(R.id.lottery_guide_layout)?.let {
            it.setOnClickListener(null)
        }
        //图标结果中奖
        findViewById<FrameLayout>(R.id.lottery_guide_layout2)?.let {
            it.setOnClickListener(null)
        }
    }

    /**
     * Plays the close animation on chest one, then two, then three, then one again, each step
     * started from the previous chest's completion callback. The loop has no end condition of its
     * own; resetChestViews is what asks the chests to cancel their animations.
     */
    private fun startFirstChestAnimator() {
        findViewById<ChestView>(R.id.chest_view_one)?.playCloseAnimation {
            startSecondChestAnimator()
        }
    }

    private fun startSecondChestAnimator() {
        findViewById<ChestView>(R.id.chest_view_two)?.playCloseAnimation {
            startThirdChestAnimator()
        }
    }

    /**
     * Closes the loop by starting again at chest one.
     */
    private fun startThirdChestAnimator() {
        findViewById<ChestView>(R.id.chest_view_three)?.playCloseAnimation {
            startFirstChestAnimator()
        }
    }

    /** 获取到抽奖结果 */
    private fun showChestResult(prize: LotteryPrize) {
        // Stage 2 is the result reveal; any back or close event from here is reported through
        // reportPageEvent.
        stage = 2

        //上报抽奖结果
        AnalyticsReporter.reportEventWithValue(prize.awardType)

        //大图标宝箱图片
        findViewById<ImageView>(R.id.top_big_image)?.let {
            // These views are made visible here, but the two callbacks defined below hide them and
            // then show them again around the chest opening.
            it.isVisible = false
        }
        //小图标图片
        findViewById<FrameLayout>(R.id.top_small_image_layout)?.let {
            it.isVisible = true
        }
        //标题
        findViewById<TextView>(R.id.text_dialog_title)?.let {
            it.isVisible = true
        }
        findViewById<TextView>(R.id.text_dialog_subtitle)?.let {
            it.isVisible = true
        }

        findViewById<TextView>(R.id.text_chest_tip)?.let {
            it.isVisible = false
        }
        findViewById<LinearLayout>(R.id.btn_open_lucky_chest)?.let {
            it.isVisible = false
        }
        findViewById<TextView>(R.id.btn_give_up)?.let {
            it.isVisible = false
        }

        findViewById<ImageView>(R.id.img_hand)?.let {
            it.isVisible = false
        }
        //取消引导动画
        isDeclaredActivity()

        // Stops the stage 1 close-animation loop before the picked chest is opened.
        resetChestViews()

        //宝箱改为不可点击状态
        findViewById<ChestView>(R.id.chest_view_one)?.setOnClickListener(null)
        // Removing the listeners means no second draw can be requested once a result is shown;
        // chestUnlocked itself stays true.
        findViewById<ChestView>(R.id.chest_view_two)?.setOnClickListener(null)
        findViewById<ChestView>(R.id.chest_view_three)?.setOnClickListener(null)

        //图标结果中奖
        if (ABTest.INSTANCE.isLuckyChestGuideOptEnabled()) {
            // With the guide flag on, the FrameLayout variant shows with a pulsing img_guide_hand;
            // otherwise the LinearLayout variant shows and any earlier hand pulse is cancelled.
            findViewById<LinearLayout>(R.id.lottery_guide_layout)?.let {
                it.isVisible = false
            }
            findViewById<FrameLayout>(R.id.lottery_guide_layout2)?.let {
                it.isVisible = true
            }
            // The hand pulse starts after isDeclaredActivity above, so it keeps running past this
            // method; it is still registered in animators3 and stops in onDestroy.
            guideHandAnimator?.cancel()
            guideHandAnimator = startPulseAnimator(findViewById<ImageView>(R.id.img_guide_hand))
        } else {
            guideHandAnimator?.cancel()
            findViewById<LinearLayout>(R.id.lottery_guide_layout)?.let {
                it.isVisible = true
            }
            findViewById<FrameLayout>(R.id.lottery_guide_layout2)?.let {
                it.isVisible = false
            }
        }
        // Both layouts get a listener whichever one is visible; ResultHomeListener and
        // ResultExitListener run the same steps.
        findViewById<LinearLayout>(R.id.lottery_guide_layout)?.let {
            it.setOnClickListener(ResultHomeListener(this))
        }
        findViewById<FrameLayout>(R.id.lottery_guide_layout2)?.let {
            it.setOnClickListener(ResultExitListener(this))
        }

        // Maps selectedChest to the chest that opens and the two others, e.g. 1 → chest_view_two
        // opens and chest_view_one and chest_view_three are the others. Any other value, including
        // the initial -1, leaves both null, so nothing opens and the reveal runnables do nothing.
        // The others are fetched with !!, so a missing chest view throws.
        var currentChestView: ChestView? = null
        var otherChestViews: Array<ChestView>? = null
        when (selectedChest) {
            0 -> {
                currentChestView = findViewById<ChestView>(R.id.chest_view_one)
                otherChestViews = arrayOf<ChestView>(
                        findViewById<ChestView>(R.id.chest_view_two)!!,
                        findViewById<ChestView>(R.id.chest_view_three)!!
                )
            }

            1 -> {
                currentChestView = findViewById<ChestView>(R.id.chest_view_two)
                otherChestViews = arrayOf<ChestView>(
                        findViewById<ChestView>(R.id.chest_view_one)!!,
                        findViewById<ChestView>(R.id.chest_view_three)!!
                )
            }

            2 -> {
                currentChestView = findViewById<ChestView>(R.id.chest_view_three)
                otherChestViews = arrayOf<ChestView>(
                        findViewById<ChestView>(R.id.chest_view_one)!!,
                        findViewById<ChestView>(R.id.chest_view_two)!!
                )
            }
        }

        val currentView = currentChestView


        // Passed to the picked chest as its end callback: it shows the small image, title and
        // subtitle and starts the endless spin of top_small_image_bg, which joins animators3.
        val openAnimEndCallback: () -> Unit = {
            //小图标图片
            findViewById<FrameLayout>(R.id.top_small_image_layout)?.let {
                it.isVisible = true
            }
            findViewById<TextView>(R.id.text_dialog_title)?.let {
                it.isVisible = true
            }
            findViewById<TextView>(R.id.text_dialog_subtitle)?.let {
                it.isVisible = true
            }

            //小图标旋转
            startRotateAnimation(findViewById<ImageView>(R.id.top_small_image_bg))
        }

        // Passed to the picked chest as its prepare callback: it hides the small image, title and
        // subtitle set just above.
        val prepareAnimStartCallback: () -> Unit = {
            //图标不可见
            findViewById<FrameLayout>(R.id.top_small_image_layout)?.let {
                it.isVisible = false
            }
            findViewById<TextView>(R.id.text_dialog_title)?.let {
                it.isVisible = false
            }
            findViewById<TextView>(R.id.text_dialog_subtitle)?.let {
                it.isVisible = false
            }
        }

        // awardType is compared with two decrypted constants in order; the first match wins, and
        // any other value takes the generic prize branch.
        val awardType = prize.awardType
        if (awardType == StringDecryptor.decrypt("")) { //谢谢参与
            findViewById<ImageView>(R.id.top_small_image)?.let {
                it.setImageResource(R.drawable.ic_lucky_chest_thanks)
            }
            findViewById<TextView>(R.id.text_dialog_title)?.let {
                it.text = this@OpenLuckyChestActivity.getString(R.string.lucky_chest_result_thanks_title)
            }
            findViewById<TextView>(R.id.text_dialog_subtitle)?.let {
                it.text = this@OpenLuckyChestActivity.getString(R.string.lucky_chest_result_thanks_subtitle)
            }
            // Only this branch calls showThanks on the picked chest; the other branches call
            // showOpenPrize with the prize intro and image.
            currentView?.showThanks(true, prepareAnimStartCallback, openAnimEndCallback)

            // 500 ms later the two chests that were not picked are revealed; because the runnable
            // is posted on handler, onDestroy can drop it if the screen closes first.
            handler.postDelayed(ThanksRevealRunnable(otherChestViews), 500)
        } else if (awardType == StringDecryptor.decrypt("")) {//手机卡
            // When the prize image contains a marker substring, the URL from AppConfig3's
            // getEndpointB is loaded into the small image instead; otherwise prize.image is loaded
            // as given. The picked chest still receives the original prize.image.
            findViewById<ImageView>(R.id.top_small_image)?.also {
                val image = prize.image
                if (image != null && image.contains(StringDecryptor.decrypt(""))) {
                    AppConfig3.INSTANCE.getEndpointB()
                } else {
                    prize.image
                }.let { imageUrl -> loadImage(imageView = it, url = imageUrl) }
            }
            findViewById<TextView>(R.id.text_dialog_title)?.let {
                // awardNum is turned into a string and passed as the format argument of the title
                // resource.
                it.text = this@OpenLuckyChestActivity.getString(R.string.lucky_chest_result_get_phone_fragment_title, prize.awardNum.toString())
            }
            findViewById<TextView>(R.id.text_dialog_subtitle)?.let {
                it.text = this@OpenLuckyChestActivity.getString(R.string.lucky_chest_result_get_phone_fragment_subtitle)
            }
            currentView?.showOpenPrize(true, prize.intro, prize.image, prepareAnimStartCallback, openAnimEndCallback)

            // Unlike the other two branches, every chest that was not picked shows thanks.
            handler.postDelayed(PhoneRevealRunnable(otherChestViews), 500)
        } else {    //其他奖品
            findViewById<ImageView>(R.id.top_small_image)?.also {
                loadImage(imageView = it, url = prize.image)
            }
            findViewById<TextView>(R.id.text_dialog_title)?.let {
                // A null intro is passed as an empty string, so the title format gets both of its
                // arguments in every case.
                it.text = this@OpenLuckyChestActivity.getString(R.string.lucky_chest_result_get_prize_title, prize.intro ?: "", prize.awardNum.toString())
            }
            findViewById<TextView>(R.id.text_dialog_subtitle)?.let {
                it.text = this@OpenLuckyChestActivity.getString(R.string.lucky_chest_result_get_prize_subtitle)
            }
            currentView?.showOpenPrize(true, prize.intro, prize.image, prepareAnimStartCallback, openAnimEndCallback)

            // One chest that was not picked is chosen at random for showFakePhone and the other
            // shows thanks.
            handler.postDelayed(PrizeRevealRunnable(otherChestViews), 500)
        }
    }

    /**
     * Has no body; the ad onShow callback calls it and nothing happens.
     */
    private fun doNothing() {

    }

    override fun onDestroy() {
        // Teardown order: reset the unlock flag, drop pending reveal runnables, stop the chest
        // animations and every animator in animators3, then clear the subscriptions after
        // super.onDestroy.
        chestUnlocked = false
        handler.removeCallbacksAndMessages(null)
        resetChestViews()
        isDeclaredActivity()
        super.onDestroy()

        disposables.clear()
    }

    /**
     * Sends the event to a different analytics call per stage: 0 → reportActionEvent, 1 →
     * reportStatusEvent, 2 → reportPageEvent. Any other stage value reports nothing.
     */
    private fun reportChestEvent(event: String) {
        when (stage) {
            0 -> {
                AnalyticsReporter.reportActionEvent(event)
            }

            1 -> {
                AnalyticsReporter.reportStatusEvent(event)
            }

            2 -> {
                AnalyticsReporter.reportPageEvent(event)
            }
        }
    }

    companion object {
        /**
         * Starts the screen with an explicit intent that carries no extras; all of its state
         * begins in onCreate.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, OpenLuckyChestActivity::class.java))
        }
    }

    private fun queryChestChance() {
        // Runs the draw-task request on the IO scheduler and handles the result on the main
        // thread, since the success path changes views.
        val disposable = LotteryRepository
                .getInstance()
                .doTask2(StringDecryptor.decrypt(""))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(object : Consumer<LotteryDrawTask> {
                    override fun accept(result: LotteryDrawTask) {
                        // Only a positive freeDraw unlocks: e.g. freeDraw 1 sets chestUnlocked and
                        // enters stage 1, while 0 leaves the screen in stage 0 and shows no
                        // message.
                        if (result.freeDraw > 0) {//如果还有抽奖机会
                            chestUnlocked = true
                            showChestChanceView()
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        t.printStackTrace()
                        // Error code 2005 from ExceptionMapper gets the task-specific toast; every
                        // other failure gets the common error toast.
                        if (ExceptionMapper.toBaseException(t).errorCode == 2005) {
                            ToastHelper.showToast(this@OpenLuckyChestActivity, getString(R.string.lucky_chest_task_error))
                        } else {
                            ToastHelper.showToast(this@OpenLuckyChestActivity, getString(R.string.lucky_chest_common_error))
                        }
                    }
                })
        // Adding the subscription to disposables lets onDestroy clear it.
        DisposableUtils.addTo(disposables, disposable)
    }

    private fun requestChestReward() {
        // Requests the draw through play2 off the main thread; the prize is handled on the main
        // thread.
        val disposable = LotteryRepository
                .getInstance()
                .play2()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(object : Consumer<LotteryInfo> {
                    override fun accept(result: LotteryInfo) {
                        val prize = result.prize
                        // A result without a prize is ignored: the stage stays 1 and the chests
                        // keep their listeners, so the user can tap again.
                        if (prize != null) {
                            showChestResult(prize)
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        t.printStackTrace()
                        ToastHelper.showToast(this@OpenLuckyChestActivity, getString(R.string.lucky_chest_common_error))
                    }
                })
        DisposableUtils.addTo(disposables, disposable)
    }

    /**
     * Loads a rewarded ad for resolveDavinciId after a network check; an id of 0 returns without
     * loading and without any message. A chest chance is only queried once the ad has reported a
     * reward and then closed.
     */
    fun showRewardAd(activity: Context, resolveDavinciId: Int) {
        if (!DeviceInfo4.isNetworkConnected(activity)) {
            CustomToast.makeText(activity, activity.getString(R.string.network_error2), Toast.LENGTH_SHORT).show()
            return
        }
        if (resolveDavinciId == 0) {
            return
        }

        // The load listener drives the loading view: it is shown when loading starts and hidden on
        // failure or success.
        AdMaterialManager.loadIncentive(
                activity,
                resolveDavinciId,
                object : AdMaterialManager.LoadFlowListener {
                    /** 开始 */
                    override fun onLoadStart() {
                        showAdLoading()
                    }

                    /** 失败 */
                    override fun onLoadFailed() {
                        dismissAdLoading()
                    }

                    /** 成功 */
                    override fun onLoadSuccess() {
                        dismissAdLoading()
                    }

                    /** 结束 */
                    override fun onLoadEnd() {
                        CustomToast.makeText(activity, activity.getString(R.string.ad_load_failed), Toast.LENGTH_SHORT).show()
                    }
                },
                object : AdMaterialManager.IncentiveListener {
                    // Set by onRewarded and read in onClose, so a reward followed by a close calls
                    // requestChestChance, after which the flag is reset.
                    private var rewarded = false
                    override fun onClose() {
                        if (rewarded) {
                            requestChestChance()
                            rewarded = false
                        } else {
                            // Closing without a reward only hides the loading view; nothing else
                            // changes.
                            hideAdLoadingView()
                        }
                    }

                    override fun onShow() {
                        doNothing()
                    }

                    override fun onClick() {
                    }

                    override fun onDismissed() {
                    }

                    override fun onRewarded() {
                        rewarded = true
                    }
                })
    }

    /**
     * Thin wrappers called from the ad listener: requestChestChance delegates to queryChestChance,
     * and hideAdLoadingView delegates to dismissAdLoading.
     */
    private fun requestChestChance() {
        queryChestChance()
    }

    private fun hideAdLoadingView() {
        dismissAdLoading()
    }

    /**
     * Reveal for the generic prize branch. views is null or holds the two chests that were not
     * picked; one is chosen at random for showFakePhone(false) and the other gets
     * showThanks(false). With null nothing happens.
     */
    private class PrizeRevealRunnable(private val views: Array<ChestView>?) : Runnable {
        override fun run() {
            val chosenView = views?.random()

            chosenView?.showFakePhone(false)

            views?.forEach {
                if (it != chosenView) {
                    it.showThanks(false)
                }
            }
        }

    }

    /**
     * Reveal for the phone branch: every chest that was not picked shows thanks, and none gets
     * showFakePhone.
     */
    private class PhoneRevealRunnable(private val views: Array<ChestView>?) : Runnable {
        override fun run() {
            views?.forEach { it.showThanks(false) }
        }
    }

    /**
     * Handles taps on the three chests for the activity it is constructed with.
     */
    class ChestClickListener(strings: OpenLuckyChestActivity) : View.OnClickListener {
        private val activity: OpenLuckyChestActivity = strings

        override fun onClick(view: View?) {
            // onClick does no chest work itself: it packs this listener, the view and a join point
            // built from joinPointSignature into a ChestClickAdvice and hands it to
            // ClickAspect.traceClick. The chest logic is in handleChestClick.
            val args = ChestClickAdvice(arrayOf(this, view, JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, view)))
            ClickAspect.getInstance().traceClick(args.linkClosureAndJoinPoint(69648))
        }

        companion object {
            /**
             * Filled once by the companion init block when the class is loaded, before any onClick
             * can read it.
             */
            private lateinit var joinPointSignature: JoinPoint2.JoinPointStaticPart

            init {
                initJoinPointSignature()
            }

            @JvmStatic
            private fun initJoinPointSignature() {
                val makeSig = JoinPointFactory("OpenLuckyChestActivity.kt", ChestClickListener::class.java)
                joinPointSignature = makeSig.makeStaticPart("method-execution", makeSig.makeMethodSignature("1", "onClick", "com.norbefen.money.cn.main.luckychest.OpenLuckyChestActivity\$ChestClickListener", "android.view.View", "", "", "void"), 493)
            }

            @JvmStatic
            fun handleChestClick(client: ChestClickListener, view: View?, args: JoinPoint2) {
                // Each chest has its own selectedChest index and a fixed count sent with the
                // analytics label: chest one 1, chest two 3, chest three 2. While locked, a tap
                // only shows the click_chest_tip toast; once unlocked, it stores the index and
                // calls requestChestReward.
                when (view?.id) {
                    R.id.chest_view_one -> {
                        if (!client.activity.chestUnlocked) {
                            ToastHelper.showToast(client.activity, client.activity.getString(R.string.click_chest_tip))
                            AnalyticsReporter.reportCountAndLabel(1, StringDecryptor.decrypt(""))
                        } else {
                            // selectedChest must be set before requestChestReward, because
                            // showChestResult uses it to choose which chest opens.
                            client.activity.selectedChest = 0
                            client.activity.requestChestReward()

                            AnalyticsReporter.reportCountAndLabel(1, StringDecryptor.decrypt(""))
                        }
                    }

                    R.id.chest_view_two -> {
                        if (!client.activity.chestUnlocked) {
                            ToastHelper.showToast(client.activity, client.activity.getString(R.string.click_chest_tip))
                            AnalyticsReporter.reportCountAndLabel(3, StringDecryptor.decrypt(""))
                        } else {
                            client.activity.selectedChest = 1
                            client.activity.requestChestReward()

                            AnalyticsReporter.reportCountAndLabel(3, StringDecryptor.decrypt(""))
                        }
                    }

                    R.id.chest_view_three -> {
                        if (!client.activity.chestUnlocked) {
                            ToastHelper.showToast(client.activity, client.activity.getString(R.string.click_chest_tip))
                            AnalyticsReporter.reportCountAndLabel(2, StringDecryptor.decrypt(""))
                        } else {
                            client.activity.selectedChest = 2
                            client.activity.requestChestReward()

                            AnalyticsReporter.reportCountAndLabel(2, StringDecryptor.decrypt(""))
                        }
                    }
                }
            }
        }
    }

    /**
     * Close-button listener; it follows the same hand-off to ClickAspect as the other listeners,
     * and handleClick holds its work.
     */
    class CloseButtonListener(strings: OpenLuckyChestActivity) : View.OnClickListener {
        private val activity: OpenLuckyChestActivity = strings

        override fun onClick(it: View?) {
            val args = ChestTapClickAdvice(arrayOf(this, it, JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, it)))
            ClickAspect.getInstance().traceClick(args.linkClosureAndJoinPoint(69648))
        }

        companion object {
            private lateinit var joinPointSignature: JoinPoint2.JoinPointStaticPart

            init {
                initJoinPointSignature()
            }

            @JvmStatic
            private fun initJoinPointSignature() {
                val makeSig = JoinPointFactory("OpenLuckyChestActivity.kt", CloseButtonListener::class.java)
                joinPointSignature = makeSig.makeStaticPart("method-execution", makeSig.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.main.luckychest.OpenLuckyChestActivity\$onCreate\$2", "android.view.View", "it", "", "void"), 74)
            }

            @JvmStatic
            fun handleClick(st: CloseButtonListener, it: View?, args: JoinPoint2) {
                // Reporting runs before finish, so the report uses the stage the user left from.
                st.activity.reportChestEvent(StringDecryptor.decrypt(""))
                st.activity.finish()
            }
        }
    }

    /**
     * Open-button listener that starts the ad-gated draw; its onClick hands off to ClickAspect
     * like the other listeners.
     */
    class ChestOpenListener(strings: OpenLuckyChestActivity) : View.OnClickListener {
        private val activity: OpenLuckyChestActivity = strings

        override fun onClick(it: View?) {
            val args = ChestShareClickAdvice(arrayOf(this, it, JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, it)))
            ClickAspect.getInstance().traceClick(args.linkClosureAndJoinPoint(69648))
        }

        companion object {
            private lateinit var joinPointSignature: JoinPoint2.JoinPointStaticPart

            init {
                initJoinPointSignature()
            }

            @JvmStatic
            private fun initJoinPointSignature() {
                val makeSig = JoinPointFactory("OpenLuckyChestActivity.kt", ChestOpenListener::class.java)
                joinPointSignature = makeSig.makeStaticPart("method-execution", makeSig.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.main.luckychest.OpenLuckyChestActivity\$showChestGuide\$1", "android.view.View", "it", "", "void"), 108)
            }

            @JvmStatic
            fun handleClick(st: ChestOpenListener, it: View?, args: JoinPoint2) {
                // Reported first on every tap, before any check, with the login flag and the daily
                // count as it was before this tap increments it.
                AnalyticsReporter.reportFlagAndCount(UserSession.INSTANCE.isLoggedIn(), CoinPromptState.INSTANCE.dailyCount)

                val activity = st.activity
                // When offline, the handler shows a toast and returns; signed-out users are sent
                // to another page and no ad is loaded.
                if (!DeviceInfo4.isNetworkConnected(activity)) {
                    ToastHelper.showToast(activity, R.string.network_error)
                    return
                }

                //未登录，进入登录界面
                if (!UserSession.INSTANCE.isLoggedIn()) {
                    ActivityUtils.navigate(activity, StringDecryptor.decrypt(""), false)
                    return
                }

                // The count and session start are recorded only when the ad is actually requested.
                CoinPromptState.INSTANCE.incrementDailyCount()
                CoinPromptState.INSTANCE.recordSessionStart()
                // Resolves the ad id for the fixed argument 24; showRewardAd does nothing if this
                // resolves to 0.
                val resolveDavinciId = AdMaterialManager.resolveDavinciId(24)
                activity.showRewardAd(activity, resolveDavinciId)
            }
        }
    }

    class ResultHomeListener(strings: OpenLuckyChestActivity) : View.OnClickListener {
        private val activity: OpenLuckyChestActivity = strings

        override fun onClick(it: View?) {
            val args = ChestRewardClickAdvice(arrayOf(this, it, JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, it)))
            ClickAspect.getInstance().traceClick(args.linkClosureAndJoinPoint(69648))
        }

        companion object {
            private lateinit var joinPointSignature: JoinPoint2.JoinPointStaticPart

            init {
                initJoinPointSignature()
            }

            @JvmStatic
            private fun initJoinPointSignature() {
                val makeSig = JoinPointFactory("OpenLuckyChestActivity.kt", ResultHomeListener::class.java)
                joinPointSignature = makeSig.makeStaticPart("method-execution", makeSig.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.main.luckychest.OpenLuckyChestActivity\$showChestResult\$1", "android.view.View", "it", "", "void"), 254)
            }

            @JvmStatic
            fun handleClick(st: ResultHomeListener, it: View?, args: JoinPoint2) {
                // Reports, opens another page through ActivityUtils, then finishes;
                // ResultExitListener runs the same three steps.
                AnalyticsReporter.reportEvent()
                ActivityUtils.openPage(st.activity, StringDecryptor.decrypt(""))
                st.activity.finish()
            }
        }
    }

    class GuideSkipListener(strings: OpenLuckyChestActivity) : View.OnClickListener {
        private val activity: OpenLuckyChestActivity = strings

        override fun onClick(it: View?) {
            val args = ChestCloseClickAdvice(arrayOf(this, it, JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, it)))
            ClickAspect.getInstance().traceClick(args.linkClosureAndJoinPoint(69648))
        }

        companion object {
            private lateinit var joinPointSignature: JoinPoint2.JoinPointStaticPart

            init {
                initJoinPointSignature()
            }

            @JvmStatic
            private fun initJoinPointSignature() {
                val makeSig = JoinPointFactory("OpenLuckyChestActivity.kt", GuideSkipListener::class.java)
                joinPointSignature = makeSig.makeStaticPart("method-execution", makeSig.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.main.luckychest.OpenLuckyChestActivity\$showChestGuide\$2", "android.view.View", "it", "", "void"), 130)
            }

            @JvmStatic
            fun handleClick(st: GuideSkipListener, it: View?, args: JoinPoint2) {
                // finish runs before the report; the report still uses the current stage, which is
                // 0 whenever the give-up button is visible.
                st.activity.finish()
                st.activity.reportChestEvent(StringDecryptor.decrypt(""))
            }
        }
    }

    class ResultExitListener(strings: OpenLuckyChestActivity) : View.OnClickListener {
        private val activity: OpenLuckyChestActivity = strings

        override fun onClick(it: View?) {
            val args = OpenLuckyChestTask(arrayOf(this, it, JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, it)))
            ClickAspect.getInstance().traceClick(args.linkClosureAndJoinPoint(69648))
        }

        companion object {
            private lateinit var joinPointSignature: JoinPoint2.JoinPointStaticPart

            init {
                initJoinPointSignature()
            }

            @JvmStatic
            private fun initJoinPointSignature() {
                val makeSig = JoinPointFactory("OpenLuckyChestActivity.kt", ResultExitListener::class.java)
                joinPointSignature = makeSig.makeStaticPart("method-execution", makeSig.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.main.luckychest.OpenLuckyChestActivity\$showChestResult\$2", "android.view.View", "it", "", "void"), 259)
            }

            @JvmStatic
            fun handleClick(st: ResultExitListener, it: View?, args: JoinPoint2) {
                AnalyticsReporter.reportEvent()
                ActivityUtils.openPage(st.activity, StringDecryptor.decrypt(""))
                st.activity.finish()
            }
        }
    }

    /**
     * Reveal for the thanks branch, with the same rule as PrizeRevealRunnable: one randomly chosen
     * chest that was not picked calls showFakePhone(false), and the other calls showThanks(false).
     */
    private class ThanksRevealRunnable(private val views: Array<ChestView>?) : Runnable {
        override fun run() {
            val chosenView = views?.random()
            chosenView?.showFakePhone(false)

            views?.forEach {
                if (it != chosenView) {
                    it.showThanks(false)
                }
            }
        }
    }
}
