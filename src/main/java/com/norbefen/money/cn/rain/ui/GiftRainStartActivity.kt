package com.norbefen.money.cn.rain.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.ad.CommonAdLoadingView
import com.norbefen.money.cn.utils.ABTest
import app.telemetry.AdMaterialManager
import app.telemetry.AnimationHelper
import app.telemetry.BaseScreen
import app.telemetry.CountdownState
import app.telemetry.DeviceInfo4
import app.telemetry.EventObserver
import app.telemetry.GiftRainEventLogger
import app.telemetry.GiftRainSettings
import app.telemetry.GiftRainSettingsViewModel
import app.telemetry.SkipGiftRainCountDownDialog
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper

class GiftRainStartActivity : BaseScreen() {
    /**
     * Written by the countdown view's tick listener and read by CountClickListener; it stays 0
     * until a tick arrives, so a tap on the countdown before any tick shows the not-started toast.
     */
    private var remainingCount = 0  // 剩余倒计时秒数

    /**
     * Scoped to this activity by viewModels(); its settingsLiveData drives both the button layout
     * and the decision to open the rain screen.
     */
    private val viewModel: GiftRainSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_rain_start)
        ImmersionBar.with(this)
            .fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        // 监听设置变化
        viewModel.settingsLiveData.observe(this, EventObserver<GiftRainSettings> { settings ->
            // 更新按钮状态
            updateButtons(settings.config)
            
            // The buttons are refreshed for every settings value the observer receives, but
            // opening the rain screen or toasting happens only when isEnabled is set.
            if (settings.isEnabled) {
                if (settings.config.isStarted) {
                    // Opens GiftRainActivity with the label from the settings, then finishes so
                    // that going back does not land on this screen.
                    GiftRainActivity.start(this, settings.label)
                    finish()
                } else {
                    ToastHelper.showToast(this, R.string.gift_rain_banner_not_start)
                }
            }
        })

        // The back button only finishes this activity and passes no result.
        findViewById<ImageView>(R.id.img_btn_back).setOnClickListener(BackClickListener(this))

        // 初始化倒计时控件
        findViewById<CountDownTextView>(R.id.gift_rain_count_down_view).apply {
            setBaseText("")
            setFormat(StringDecryptor.decode(""), "")
            setBlocked(false)
            // Together with the format setters, these calls configure how the timer text is shown;
            // the values come from StringDecryptor and are set once, before any countdown starts.
            setClickableWhileCounting(false)
            setCustomFormat(true)
            setTimeFormatHHMMSS(StringDecryptor.decode(""))
            setTimeFormatMMSS(StringDecryptor.decode(""))
            setTimeFormatSS(StringDecryptor.decode(""))
            forceEnableMMSS = true
            setTickListener(object : CountDownTextView.OnTickListener {
                override fun onTick(millisUntilFinished: Long) {
                    val seconds = millisUntilFinished.toInt()
                    // Keeps the latest tick value so CountClickListener can decide whether to
                    // offer the skip dialog.
                    remainingCount = seconds
                }
            })
            setFinishListener(object : CountDownTextView.OnFinishListener {
                override fun onFinish() {
                    // When the timer ends, the screen takes the same ready state as the started
                    // branch of updateButtons: start button visible with tag false, and the video
                    // flag and countdown hidden.
                    this@GiftRainStartActivity.findViewById<LinearLayout>(R.id.btn_start_gift_rain).visibility = View.VISIBLE
                    this@GiftRainStartActivity.findViewById<LinearLayout>(R.id.btn_start_gift_rain).tag = false
                    this@GiftRainStartActivity.findViewById<ImageView>(R.id.img_video_flag).visibility = View.GONE
                    this@GiftRainStartActivity.findViewById<LinearLayout>(R.id.gift_rain_count_layout).visibility = View.GONE
                    // The pulse animator is kept in animators, a collection inherited from
                    // BaseScreen.
                    animators.add(
                        AnimationHelper.startPulseAnimation(this@GiftRainStartActivity.findViewById<LinearLayout>(
                            R.id.btn_start_gift_rain
                        )))
                }
            })
        }

        findViewById<LinearLayout>(R.id.btn_start_gift_rain).setOnClickListener(StartButtonClickListener(this))
        findViewById<LinearLayout>(R.id.gift_rain_count_layout).setOnClickListener(CountClickListener(this))
        // Logged once per onCreate, unlike the settings load, which runs on every resume.
        GiftRainEventLogger.INSTANCE.logEventSimple()
    }

    override fun onResume() {
        super.onResume()
        // 触发 ViewModel 加载设置
        viewModel.loadSettings(false, StringDecryptor.decode(""))
    }

    /**
     * Picks one of three layouts: started; counting down when countdown is above 0; or neither.
     * For example, isStarted false with countdown 90 shows the countdown layout and starts a
     * 90-second timer, while countdown 0 or below shows the start button as if the rain were
     * ready.
     */
    private fun updateButtons(config: CountdownState) {
        // 根据状态显示/隐藏按钮
        if (config.isStarted) {
            // 红包雨已开启
            findViewById<LinearLayout>(R.id.btn_start_gift_rain).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.btn_start_gift_rain).tag = false
            findViewById<ImageView>(R.id.img_video_flag).visibility = View.GONE
            findViewById<LinearLayout>(R.id.gift_rain_count_layout).visibility = View.GONE
            // The countdown layout's tag holds the seconds from this load, or 0 when no countdown
            // runs; nothing in this class reads it back.
            findViewById<LinearLayout>(R.id.gift_rain_count_layout).tag = 0

            // A new pulse animator is added each time this branch runs, so every resume that
            // reaches it adds another entry.
            animators.add(
                AnimationHelper.startPulseAnimation(findViewById<LinearLayout>(
                    R.id.btn_start_gift_rain
                ))
            )
        }else if(config.countdown>0){
            findViewById<LinearLayout>(R.id.btn_start_gift_rain).visibility = View.GONE
            findViewById<LinearLayout>(R.id.btn_start_gift_rain).tag = false
            findViewById<ImageView>(R.id.img_video_flag).visibility = View.GONE
            findViewById<LinearLayout>(R.id.gift_rain_count_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.gift_rain_count_layout).tag = config.countdown

            // reset is called before the timer restarts with the seconds from the newest settings.
            findViewById<CountDownTextView>(R.id.gift_rain_count_down_view).reset()
            findViewById<CountDownTextView>(R.id.gift_rain_count_down_view).startCountDownSeconds(config.countdown.toLong())
        } else {
            findViewById<LinearLayout>(R.id.btn_start_gift_rain).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.btn_start_gift_rain).tag = false
            findViewById<ImageView>(R.id.img_video_flag).visibility = View.GONE
            findViewById<LinearLayout>(R.id.gift_rain_count_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.gift_rain_count_layout).tag = 0
            animators.add(
                AnimationHelper.startPulseAnimation(findViewById<LinearLayout>(
                    R.id.btn_start_gift_rain
                ))
            )
        }
    }

    class StartButtonClickListener(private val activity: GiftRainStartActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            // A tag of true sends the tap through a rewarded ad before the reload; any other tag,
            // including null, reloads at once.
            if (view.tag == true) {
                // 观看视频后跳转
                GiftRainEventLogger.INSTANCE.logEventWithSource(StringDecryptor.decode(""))
                activity.loadRewardAd(
                    activity,
                    {
                        // 重新获取设置
                        activity.viewModel.loadSettings(true, activity.intent.getStringExtra(StringDecryptor.decode("")) ?: "")
                    })
            } else {
                // 直接跳转
                GiftRainEventLogger.INSTANCE.logEventWithSource(StringDecryptor.decode(""))
                activity.viewModel.loadSettings(true, activity.intent.getStringExtra(StringDecryptor.decode("")) ?: "")
            }
        }
    }

    class CountClickListener(private val activity: GiftRainStartActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            GiftRainEventLogger.INSTANCE.logEventWithSource(StringDecryptor.decode(""))
            // The skip dialog needs both a tick value above 0 and the AB switch on; otherwise the
            // same not-started toast is shown as for a disabled start.
            if (activity.remainingCount> 0 && ABTest.INSTANCE.isSkipGiftRainCountDownEnabled()) {
                activity.showSkipGiftRainCountDownDialog(activity.remainingCount)
            } else {
                ToastHelper.showToast(activity,R.string.gift_rain_banner_not_start)
            }
        }
    }

    class BackClickListener(private val activity: GiftRainStartActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            activity.finish()
        }
    }

    /**
     * Choosing skip opens GiftRainActivity directly, with true as an extra argument. Declining
     * reloads the settings with true, which goes back through the observer and can open the rain
     * if it has started.
     */
    private fun showSkipGiftRainCountDownDialog(secondCount:Int) {
        val customDialog = SkipGiftRainCountDownDialog(this)
        customDialog.setCountDownSeconds(secondCount)
        customDialog.setResultCallback { isSkip ->
            customDialog.dismiss()

            if (isSkip) {
                GiftRainActivity.start(this, intent.getStringExtra(StringDecryptor.decode("")) ?: "", true)
            }else{
                viewModel.loadSettings(true, intent.getStringExtra(StringDecryptor.decode("")) ?: "")
            }
        }
        customDialog.show()
        // The event is logged after show, once per dialog shown.
        GiftRainEventLogger.INSTANCE.logEventPlain()
    }

    // 网络可用时加载激励广告，奖励达成后执行回调
    private fun loadRewardAd(context: Context, onComplete: () -> Unit) {
        // Without a network connection nothing is loaded; only the network error toast is shown.
        if (!DeviceInfo4.isNetworkConnected(context)) {
            ToastHelper.showToast(this, getString(R.string.network_error2))
            return
        }

        // 获取广告位 ID
        val davinciId = AdMaterialManager.resolveDavinciId(18)

        AdMaterialManager.loadIncentive(
            context = context,
            davinciId = davinciId,
            flowListener = object : AdMaterialManager.LoadFlowListener {
                override fun onLoadStart() {
                    // The loading view is resumed when the load starts; failure or success pauses
                    // it again.
                    showAdLoading()
                }

                override fun onLoadFailed() {
                    hideAdLoading()
                }

                override fun onLoadSuccess() {
                    hideAdLoading()
                }

                override fun onLoadEnd() {
                    ToastHelper.showToast(this@GiftRainStartActivity, getString(R.string.ad_load_failed))
                }
            },
            listener = object : AdMaterialManager.IncentiveListener {
                // Set by onRewarded and read in onClose, then cleared there, so onComplete runs
                // once for each viewing that earns the reward.
                private var earnedReward = false

                override fun onShow() {}

                override fun onClick() {}

                override fun onDismissed() {}

                override fun onClose() {
                    if (earnedReward) {
                        onComplete()
                        earnedReward = false
                    } else if (AdMaterialManager.isAdDisabled(davinciId)) {
                        ToastHelper.showToast(this@GiftRainStartActivity, getString(R.string.watch_video_ad_reward_failed_6s))
                    } else {
                        ToastHelper.showToast(this@GiftRainStartActivity, getString(R.string.reward_task_coin_failed))
                    }
                }

                override fun onRewarded() {
                    earnedReward = true
                }
            }
        )
    }

    // 显示广告加载中状态
    private fun showAdLoading() {
        // The safe call means nothing happens if the layout has no ad_loading_view.
        findViewById<CommonAdLoadingView>(R.id.ad_loading_view)?.resume()
    }

    // 隐藏广告加载中状态
    private fun hideAdLoading() {
        findViewById<CommonAdLoadingView>(R.id.ad_loading_view)?.pause()
    }

    companion object Starter {

        /**
         * A null context is ignored. The source string is stored under the extra key that the
         * click listeners and skip dialog read back through getStringExtra.
         */
        fun start(context: Context?, from: String ) {
            if (context != null) {
                val intent = Intent(context, GiftRainStartActivity::class.java)
                intent.putExtra(StringDecryptor.decode(""), from)
                context.startActivity(intent)
            }
        }

    }
}
