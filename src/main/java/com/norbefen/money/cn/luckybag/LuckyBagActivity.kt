/*
 * Runs the lucky-bag screen. The view model loads a LuckyBagInfo, and its LiveData drives
 * renderLuckyBag, which sets the texts, the main action button and up to three task rows from the
 * status, the remaining progress and a daily countdown. Button taps and task rows reach three
 * repository calls (do, end, award task), some only after a rewarded ad. Each success posts the
 * updated data back to the view model, which re-renders the screen, and opens a dialog. Each
 * request has its own in-flight flag, so repeat taps are ignored until the call finishes. A
 * pulsing hand hint stays until an action tap stores a flag in MMKV storage.
 */
package com.norbefen.money.cn.luckybag

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.norbefen.money.cn.R
import com.norbefen.money.cn.ad.CommonAdLoadingView
import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo
import com.norbefen.money.cn.luckybag.api.bean.LuckyBagInfo
import com.norbefen.money.cn.luckybag.api.bean.LuckyBagTask
import com.norbefen.money.cn.rain.ui.CountDownTextView
import com.norbefen.money.cn.utils.ABTest
import app.telemetry.ActivityUtils
import app.telemetry.AdMaterialManager
import app.telemetry.BaseScreen
import app.telemetry.CoinManager
import app.telemetry.DeviceInfo4
import app.telemetry.DisposableBag
import app.telemetry.DoLuckyBagSuccessDialog
import app.telemetry.EventTracker5
import app.telemetry.IoScheduler
import app.telemetry.LuckyBagPrizeDialog
import app.telemetry.LuckyBagRepository
import app.telemetry.LuckyBagViewModel
import app.telemetry.MainScheduler
import app.telemetry.MmkvStorage
import app.telemetry.StringDecryptor
import io.reactivex.rxkotlin.plusAssign
import app.telemetry.setAntiShakeClickListener
import app.telemetry.ToastHelper.showToast

class LuckyBagActivity : BaseScreen() {

    /**
     * startActivity returns without doing anything when the context is null, so callers can pass a
     * nullable context.
     */
    companion object Launcher {
        fun startActivity(context: Context?) {
            if (context == null) {
                return
            }
            context.startActivity(Intent(context, LuckyBagActivity::class.java))
        }
    }

    /**
     * The viewModels delegate scopes LuckyBagViewModel to this activity, so it outlives
     * configuration changes.
     */
    private val viewModel by viewModels<LuckyBagViewModel>()

    /**
     * Collects the subscriptions made by the three request methods through plusAssign.
     */
    private val disposables = DisposableBag()

    /**
     * Holds the hand hint's infinite pulse so that hideHandHint and onDestroy can cancel it.
     */
    private var handAnimator: Animator? = null

    /**
     * In-flight guard for requestAwardTask. It is set before subscribing and cleared on both
     * success and error.
     */
    private var awardRequesting = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //활동타이틀 없애기
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //전체화면 설정
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // requestWindowFeature and the fullscreen flags come before setContentView because Android
        // throws if window features are requested after the content is set.
        setContentView(R.layout.activity_lucky_bag)

        findViewById<ImageView>(R.id.img_btn_back).setOnClickListener { finish() }
        val textView = findViewById<TextView>(R.id.text_rules)
        // 创建 SpannableStringBuilder 对象
        val spannableStringBuilder = SpannableStringBuilder()

        // 创建下划线 Span
        val underlineSpan = UnderlineSpan()

        // 将文本追加到 SpannableStringBuilder 并设置下划线 Span
        val start = spannableStringBuilder.length
        // The builder is empty, so start is 0 and the underline covers the whole rules text.
        // SPAN_INCLUSIVE_EXCLUSIVE would extend it to text inserted at the start but not to text
        // appended at the end.
        spannableStringBuilder.append(getString(R.string.rules))
        spannableStringBuilder.setSpan(
            underlineSpan,
            start,
            spannableStringBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Wrapping the builder in SpannedString hands the TextView an immutable copy of the text
        // and its span.
        val spannableString = SpannedString(spannableStringBuilder)

        // 设置带有下划线的文本到 TextView
        textView.text = spannableString
        findViewById<TextView>(R.id.text_rules).setOnClickListener {
            ActivityUtils.navigator.openRules(
                this,
                StringDecryptor.decode("")
            )
        }


        // Each LuckyBagInfo the view model emits re-runs renderLuckyBag, including data posted
        // after do, end and award requests.
        viewModel.info.observe(this) {
            renderLuckyBag(it)
        }
        // Starts the load. The result arrives through the observer registered above.
        viewModel.loadLuckyBag()

        // This boolean defaults to false until hideHandHint writes true, so the hand hint shows on
        // every visit until then.
        val shown = MmkvStorage.getDefault().getBoolean(
            StringDecryptor.decode(""),
            false
        )
        if (!shown) {
            findViewById<ImageView>(R.id.img_hand).apply {
                visibility = View.VISIBLE
            }
            handAnimator = startPulseAnimator(findViewById<ImageView>(R.id.img_hand))
        } else {
            findViewById<ImageView>(R.id.img_hand).apply {
                visibility = View.GONE
            }
        }

        // Stores the current time in milliseconds each time the screen is created.
        MmkvStorage.getDefault().putLong(StringDecryptor.decode(""), System.currentTimeMillis())
        EventTracker5.instance.reportEmpty()
    }
    override fun onDestroy() {
        // Cancels the infinite hand pulse so it does not keep running against the destroyed view.
        handAnimator?.cancel()
        super.onDestroy()
    }

    /**
     * Called from the action button taps. It persists the flag that onCreate reads, so the hint
     * stays hidden on later visits, then hides the view and stops its pulse.
     */
    private fun hideHandHint() {
        MmkvStorage.getDefault().putBoolean(
            StringDecryptor.decode(""),
            true
        )
        findViewById<ImageView>(R.id.img_hand)?.isVisible = false
        handAnimator?.cancel()
    }

    /**
     * Every branch below replaces the button's click listener, label and animator. This stops
     * handlers and pulses from an earlier render from lingering once the status changes.
     */
    private fun renderLuckyBag(data: LuckyBagInfo) {
        findViewById<TextView>(R.id.text_lucky_bag_left_days).text =
            getString(R.string.open_lucky_bag_left_x_days, data.leftDays)
        findViewById<TextView>(R.id.total_lucky_bag_value).text =
            getString(R.string.has_lucky_bag_x_value, data.totalScore)
        // The do action is kept as a lambda so the countdown's finish listener can call it later.
        // A tap reports the event, hides the hint and plays a rewarded ad, and only the reward
        // runs requestDoLuckyBag.
        val showDoAction: () -> Unit = {
            findViewById<LinearLayout>(R.id.btn_lucky_bag_action)?.isEnabled = true
            actionAnimator?.cancel()
            actionAnimator = startPulseAnimator(findViewById<LinearLayout>(R.id.btn_lucky_bag_action))
            findViewById<LinearLayout>(R.id.btn_lucky_bag_action)?.setAntiShakeClickListener {
                EventTracker5.instance.reportEventValue(
                    StringDecryptor.decode(""), data.totalScore
                )
                hideHandHint()
                showRewardedAd(
                    this,
                    AdMaterialManager.resolveDavinciId(0)
                ) {

                            // Runs only when the ad's onClose saw onRewarded first.
                            requestDoLuckyBag()
                }

            }
            findViewById<CountDownTextView>(R.id.text_lucky_bag_action)?.text = getString(R.string.do_lucky_bag)
            findViewById<ImageView>(R.id.img_ad_flag)?.isVisible = true
        }

        when (data.status) {
            // 繁育过程中
            2 -> {
                // With status 2 and totalScore 0, a tap first plays a rewarded ad and ends the bag
                // only after the reward. With totalScore 50, a tap ends it directly and the ad
                // flag is hidden.
                if (data.totalScore == 0) {
                    // 광고
                    findViewById<LinearLayout>(R.id.btn_lucky_bag_action).isEnabled = true
                    // The old pulse is cancelled before a new one starts, so repeated renders
                    // don't stack animators on the same button.
                    actionAnimator?.cancel()
                    actionAnimator = startPulseAnimator(findViewById<LinearLayout>(R.id.btn_lucky_bag_action))
                    findViewById<LinearLayout>(R.id.btn_lucky_bag_action).setAntiShakeClickListener {
                        EventTracker5.instance.reportEventValue(
                            StringDecryptor.decode(""), data.totalScore
                        )
                        hideHandHint()
                        showRewardedAd(
                            this,
                            AdMaterialManager.resolveDavinciId(0)
                        ) {

                            requestEndLuckyBag()
                        }

                    }
                    findViewById<CountDownTextView>(R.id.text_lucky_bag_action).text = getString(R.string.open_lucky_bag)
                    findViewById<ImageView>(R.id.img_ad_flag).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.btn_lucky_bag_action).isEnabled = true
                    actionAnimator?.cancel()
                    actionAnimator = startPulseAnimator(findViewById<LinearLayout>(R.id.btn_lucky_bag_action))
                    findViewById<LinearLayout>(R.id.btn_lucky_bag_action).setAntiShakeClickListener {
                        EventTracker5.instance.reportEventValue(
                            StringDecryptor.decode(""), data.totalScore
                        )
                        hideHandHint()
                        requestEndLuckyBag()
                    }
                    findViewById<CountDownTextView>(R.id.text_lucky_bag_action).text = getString(R.string.open_lucky_bag)
                    findViewById<ImageView>(R.id.img_ad_flag).visibility = View.GONE
                }
            }
            // 已开启
            3 -> {
                findViewById<LinearLayout>(R.id.btn_lucky_bag_action).isEnabled = false
                // end() jumps to the animator's final value, which is scale 1 for 1→0.8→1. The
                // disabled button therefore rests at normal size rather than mid-pulse.
                actionAnimator?.end()
                actionAnimator = null
                // Clearing the listener removes the tap handler set by an earlier render.
                findViewById<LinearLayout>(R.id.btn_lucky_bag_action).setOnClickListener(null)
                findViewById<CountDownTextView>(R.id.text_lucky_bag_action).text = getString(R.string.lucky_bag_opened)
                findViewById<ImageView>(R.id.img_ad_flag).visibility = View.GONE
            }
            else -> {
                // With no progress left today, the button stays enabled and not pulsing, and a tap
                // only reports an event.
                if (data.remainingProgress <= 0) {
                    // 明天再来
                    findViewById<LinearLayout>(R.id.btn_lucky_bag_action).isEnabled = true
                    actionAnimator?.end()
                    actionAnimator = null
                    findViewById<LinearLayout>(R.id.btn_lucky_bag_action).setOnClickListener {
                        EventTracker5.instance.reportEventValue(
                            StringDecryptor.decode(""), data.totalScore
                        )

                    }
                    findViewById<CountDownTextView>(R.id.text_lucky_bag_action).text = getString(R.string.open_lucky_bag_tomorrow)
                    findViewById<ImageView>(R.id.img_ad_flag).visibility = View.GONE
                } else {
                    // When the banner-style A/B flag is on and the daily countdown is positive, a
                    // timer shows first. Otherwise the do action appears at once.
                    if (ABTest.INSTANCE.isLuckyBagStyleBanner) {
                        // 繁育倒计时
                        if (data.dailyProgress.countdown > 0) {
                            findViewById<LinearLayout>(R.id.btn_lucky_bag_action).isEnabled = true
                            actionAnimator?.end()
                            actionAnimator = null
                            findViewById<LinearLayout>(R.id.btn_lucky_bag_action).setOnClickListener {
                                EventTracker5.instance.reportEventValue(
                                    StringDecryptor.decode(""), data.totalScore
                                )

                            }
                            // The label counts down from dailyProgress.countdown. When it
                            // finishes, showDoAction turns the same button into the ad-backed do
                            // action without reloading data.
                            findViewById<CountDownTextView>(R.id.text_lucky_bag_action).apply {
                                setBaseText(getString(R.string.do_lucky_bag))
                                setFormat("", "")
                                setBlocked(false)
                                setClickableWhileCounting(false)
                                setCustomFormat(true)
                                setTimeFormatHHMMSS(StringDecryptor.decode(""))
                                setTimeFormatMMSS(StringDecryptor.decode(""))
                                setTimeFormatSS(StringDecryptor.decode(""))
                                forceEnableMMSS = true
                                // when the countdown ends, the button switches to the ad action
                                setFinishListener(object : CountDownTextView.OnFinishListener {
                                    override fun onFinish() {
                                        showDoAction()
                                    }
                                })
                            }.startCountDownSeconds(data.dailyProgress.countdown)
                            findViewById<ImageView>(R.id.img_ad_flag).visibility = View.GONE
                        } else {
                            showDoAction()
                        }
                    } else {
                        showDoAction()
                    }
                }
            }
        }

        // Today's remaining count is hidden for status 2 and 3 and shown for every other status.
        findViewById<TextView>(R.id.text_today_left_times).visibility =
            if (data.status == 2 || data.status == 3) {
                View.GONE
            } else {
                View.VISIBLE
            }
        findViewById<TextView>(R.id.text_today_left_times).text =
            getString(R.string.lucky_bag_today_left_times, data.remainingProgress)

        // getOrNull returns null past the end of the list. With two accumulation tasks, for
        // example, the third row is hidden by bindTaskItem.
        bindTaskItem(findViewById(R.id.task_item_view), data.accumulationTasks.getOrNull(0), data.totalScore)
        bindTaskItem(findViewById(R.id.task_item_view2), data.accumulationTasks.getOrNull(1), data.totalScore)
        bindTaskItem(findViewById(R.id.task_item_view3), data.accumulationTasks.getOrNull(2), data.totalScore)
    }

    /**
     * A null task hides the row. Otherwise the row gets the task, totalScore and a callback that
     * claims the task by its targetScore.
     */
    private fun bindTaskItem(view: LuckyBagTaskItemView, info: LuckyBagTask?, totalScore: Int) {
        if (info != null) {
            view.visibility = View.VISIBLE
            view.setData(info, totalScore) {
                requestAwardTask(info.targetScore)
            }
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * In-flight guard for requestEndLuckyBag, cleared on both success and error.
     */
    private var endRequesting = false
    /**
     * Work runs on the IO scheduler and results come back on the main scheduler, so the view model
     * post and the dialog happen on the UI thread.
     */
    private fun requestAwardTask(score: Int) {
        if (awardRequesting) {
            return
        }
        awardRequesting = true
        disposables += LuckyBagRepository.instance.awardLuckyBagTask(score)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe({
                awardRequesting = false
                // 数据刷新
                viewModel.postInfo(it.updatedData)
                // Posting updatedData re-renders the screen through the observer set in onCreate,
                // and then the prize dialog opens.
                showPrizeDialog(it.awardFragmentUnit)

            }, {
                // An error is only logged and clears the flag, so the row can be tapped again.
                it.printStackTrace()
                awardRequesting = false
            })
    }

    private fun showPrizeDialog(
        awardFragmentUnit: List<PrizeInfo>?
    ) {
        LuckyBagPrizeDialog(this).apply {
            // orEmpty turns a null prize list into an empty one before it reaches the dialog.
            setPrizes(awardFragmentUnit.orEmpty())
        }.show()
    }

    /**
     * Ends the bag. On success it refreshes the screen, shows the coin amount and prizes, and
     * updates the global coin balance.
     */
    private fun requestEndLuckyBag() {
        if (endRequesting) {
            return
        }
        endRequesting = true
        disposables += LuckyBagRepository.instance.endLuckyBag()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe({
                endRequesting = false
                // 数据刷新
                viewModel.postInfo(it.updatedData)
                // 领取提示
                val awardCoinAmount = it.awardCoinAmount
                showAwardDialog(awardCoinAmount, it.awardFragmentUnit)
                // The balance is set to the server's coinBalance rather than adding
                // awardCoinAmount to the local count.
                CoinManager.instance.setCoinCount(it.coinBalance)
            }, {
                endRequesting = false
                it.printStackTrace()
            })
    }

    private fun showAwardDialog(count: Int, awardFragmentUnit: List<PrizeInfo>?) {
        LuckyBagPrizeDialog(this).apply {
            setPrizes(awardFragmentUnit.orEmpty())
            setCount(count)
        }.show()
        // Reports the screen view right after the dialog is shown.
        EventTracker5.instance.reportScreen(StringDecryptor.decode(""))
    }

    private var doRequesting = false
    /**
     * The success dialog's callback plays another rewarded ad whose reward calls this method
     * again. Do actions can therefore chain as dialog, ad, request, dialog, with doRequesting
     * blocking overlap.
     */
    private fun requestDoLuckyBag() {
        if (doRequesting) {
            return
        }
        doRequesting = true
        disposables += LuckyBagRepository.instance.doLuckyBag()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe({
                // 提示
                showDoLuckyBagSuccessDialog(it.updatedData.remainingProgress)
                // 数据更新
                viewModel.postInfo(it.updatedData)

                doRequesting = false
            }, {
                doRequesting = false
                it.printStackTrace()
            })
    }

    private fun showDoLuckyBagSuccessDialog(count: Int) {
        DoLuckyBagSuccessDialog(this).apply {
            setCount(count)
            // Tapping the dialog's action routes through a rewarded ad, and only the reward
            // repeats the do request.
            this.callback = {

                    showRewardedAd(
                        this@LuckyBagActivity,
                        AdMaterialManager.resolveDavinciId(0)
                    ) {
                        requestDoLuckyBag()
                    }

            }
        }.show()
        EventTracker5.instance.reportScreen(StringDecryptor.decode(""))
    }

    /**
     * The action button's pulse. Each render replaces it, and it is cancelled or ended before a
     * new one starts.
     */
    private var actionAnimator: Animator? = null
    /**
     * For a null view this returns null and starts nothing. Otherwise it scales 1→0.8→1 on both
     * axes over 1000 ms at a linear rate and restarts forever, so the caller must cancel or end
     * the returned animator.
     */
    private fun startPulseAnimator(view: View?): Animator? {
        return view?.let {
            val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.8f, 1f)
            val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.8f, 1f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(it, scaleX, scaleY)
            animator.duration = 1000L
            animator.repeatMode = ValueAnimator.RESTART
            animator.repeatCount = ValueAnimator.INFINITE
            animator.interpolator = LinearInterpolator()
            animator.start()
            animators.add(animator)
            animator
        }
    }

    private fun showRewardedAd(
        context: Context,
        adId: Int,
        onReward: () -> Unit
    ) {
        // With no connection, this shows a toast and returns before any ad loads, so onReward is
        // never called.
        if (!DeviceInfo4.isNetworkConnected(context)) {
            showToast(
                this, getString(R.string.network_error2)
            )
            return
        }
        AdMaterialManager.loadIncentive(
            context,
            adId,
            object : AdMaterialManager.LoadFlowListener {
                // The loading view runs from load start until the load succeeds or fails.
                override fun onLoadStart() { showAdLoading() }
                override fun onLoadFailed() { hideAdLoading() }
                override fun onLoadSuccess() { hideAdLoading() }
                override fun onLoadEnd() {
                    showToast(this@LuckyBagActivity,
                        getString(R.string.ad_load_failed)
                    )
                }
            },
            object : AdMaterialManager.IncentiveListener {
                // The reward flag is per ad. onRewarded sets it and onClose reads it, and it is
                // reset after onReward so a second close cannot grant again.
                private var rewarded = false
                override fun onShow() {}
                override fun onRewarded() { rewarded = true }
                override fun onClick() {}
                override fun onClose() {
                    if (rewarded) {
                        onReward()
                        rewarded = false
                    } else if (AdMaterialManager.isAdDisabled(adId)) {
                        showToast(this@LuckyBagActivity,
                            getString(R.string.watch_video_ad_reward_failed_6s)
                        )
                    } else {
                        showToast(this@LuckyBagActivity,
                            getString(R.string.reward_task_coin_failed)
                        )
                    }
                }
                override fun onDismissed() {}
            }
        )
    }
/**
 * Resumes the loading view while an ad loads. If the layout has no such view, nothing happens.
 */
private fun showAdLoading() {
    findViewById<CommonAdLoadingView>(R.id.ad_loading_view)?.resume()
}

    /**
     * Pauses the same loading view once the load succeeds or fails.
     */
    private fun hideAdLoading() {
        findViewById<CommonAdLoadingView>(R.id.ad_loading_view)?.pause()
    }
}
