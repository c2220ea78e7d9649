/*
 * Shows a finished walking punch-in summary and lets the user share a snapshot of it to WeChat,
 * either to a chat or to the timeline. `launch` packs the figures into Intent extras, and
 * `onCreate` reads them back, fills the views and registers the WeChat handler before any share
 * can run. After the share, a success code leads to `finishOrShowReward`. It closes the screen if
 * today's claim is already recorded; otherwise it opens a reward dialog whose callbacks request
 * coins through `addCoins`. The shared state is the `today` key used to check and mark the claim,
 * plus a `CompositeDisposable` that is cleared in `onDestroy`.
 */
package com.norbefen.money.cn.walkpunch.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.CoinHelper
import com.norbefen.money.cn.coin.bean.GoldRespData
import com.norbefen.money.cn.recording.ui.widget.BebasTextView
import com.norbefen.money.cn.signin.domain.WXHandler
import com.norbefen.money.cn.widget.RewardDialogHelper
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import app.telemetry.AdMaterialManager
import app.telemetry.AppConfig3
import app.telemetry.BaseScreen
import app.telemetry.BitmapUtils
import app.telemetry.CheckinHelper
import app.telemetry.CoinManager
import io.reactivex.disposables.CompositeDisposable
import app.telemetry.CustomToast
import app.telemetry.DateUtils2
import app.telemetry.DisposableUtils
import app.telemetry.PunchEventReporter
import app.telemetry.IoScheduler
import app.telemetry.Logger8
import app.telemetry.MainScheduler
import io.reactivex.Observable as Observable2
import app.telemetry.ResourceCache
import app.telemetry.ShareDialogHelper
import app.telemetry.StringDecryptor
import app.telemetry.TimestampSuffixer
import app.telemetry.ToastHelper
import app.telemetry.UserSession
import app.telemetry.ActivityUtils
import app.telemetry.loadImage

class WalkPunchResultShareActivity : BaseScreen() {
    companion object Starter {
        /**
         * Starts the screen with every figure passed as an Intent extra. `onCreate` must read each
         * one back under the matching key. `punchId` is optional and defaults to an empty string.
         */
        fun launch(
            context: Context,
            startPunchTime: String,
            endPunchTime: String,
            totalPunchStep: Int,
            averageStepEveryPunch: Int,
            totalStep: Int,
            totalPunched: Int,
            punchId: String = "",
        ) {
            val intent = Intent(context, WalkPunchResultShareActivity::class.java)
            intent.putExtra(StringDecryptor.decrypt(""), startPunchTime)
            intent.putExtra(StringDecryptor.decrypt(""), endPunchTime)
            intent.putExtra(StringDecryptor.decrypt(""), totalPunchStep)
            intent.putExtra(StringDecryptor.decrypt(""), averageStepEveryPunch)
            intent.putExtra(StringDecryptor.decrypt(""), totalStep)
            intent.putExtra(StringDecryptor.decrypt(""), totalPunched)
            intent.putExtra(StringDecryptor.decrypt(""), punchId)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the snapshot subscriptions started in `shareToWeChat`, so they are dropped when the
     * activity is destroyed.
     */
    private val disposables = CompositeDisposable()
    private var averageSteps: Int = 0
    private var targetSteps: Int = 0
    private var totalDays: Int = 0
    private var totalSteps: Int = 0
    private var punchId: String = ""
    private var endTime: String = ""
    private var startTime: String = ""
    /**
     * Computed once when the activity is created. Every claim check and mark in this screen uses
     * this same date string, even if the screen stays open past midnight.
     */
    private var today: String = DateUtils2.formatMillis(System.currentTimeMillis())
    private val goldHelper : CoinHelper by lazy {
        CoinHelper(this)
    }
    /**
     * Built lazily on first use, by `finishOrShowReward` or `onResume`. It gets two listeners: one
     * turns the dialog's reward or close events into coin requests, the other supplies the login
     * state and opens the ad screen.
     */
    private val rewardHelper by lazy {
        val spaceIds = intArrayOf(AdMaterialManager.resolveDavinciId(5), AdMaterialManager.resolveDavinciId(6))
        ShareDialogHelper(this, spaceIds[0], spaceIds[1], 0).apply {
            setListener(object : RewardDialogHelper.Listener {
                // Rewarded path: the coin count from the extras bundle is doubled before it is
                // requested. For example, 88 becomes 176.
                override fun onReward(extras: Bundle, shareConfig: Bundle?) {
                    val coin = extras.getInt(StringDecryptor.decrypt(""))
                    val num = coin * 2
                    addCoins(StringDecryptor.decrypt(""), num)
                }

                // Closing the dialog still grants the plain coin count without doubling. Only a
                // system-back close sends the extra report event.
                override fun onClose(extras: Bundle, shareConfig: Bundle?, closeType: RewardDialogHelper.CloseType) {
                    val coin = extras.getInt(StringDecryptor.decrypt(""))
                    addCoins(StringDecryptor.decrypt(""), coin)
                    if (closeType == RewardDialogHelper.CloseType.SystemBack) {
                        PunchEventReporter.INSTANCE.reportAction(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    }
                }
            })
            setListener(object : ShareDialogHelper.Callback2 {

                override fun isLoggedIn(): Boolean {
                    return UserSession.INSTANCE.isLoggedIn()
                }

                // Forwards the placement id and optional share bundle to `showRewardAd`, which
                // navigates to the ad screen.
                override fun onAction(placementId: String, shareTarget: Bundle?) {
                    showRewardAd(placementId, shareTarget)
                }

            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `requestWindowFeature` must run before `setContentView`, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_walk_punch_result_share)

        loadBackground()

        val ivWechat = findViewById<ImageView?>(R.id.iv_wechat)
        ivWechat?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                PunchEventReporter.INSTANCE.reportWarning(StringDecryptor.decrypt(""))
                shareToWeChat(WXHandler.ShareTarget.WECHAT)
            }
        })
        val ivMoment = findViewById<ImageView?>(R.id.iv_moment)
        ivMoment?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                PunchEventReporter.INSTANCE.reportWarning(StringDecryptor.decrypt(""))
                shareToWeChat(WXHandler.ShareTarget.WECHAT_MOMENT)
            }
        })

        // A missing extra falls back to an empty string or to the defaults given here. For
        // example, `targetSteps` falls back to 6000 and the other counts to 0.
        startTime = intent?.getStringExtra(StringDecryptor.decrypt("")).orEmpty()
        endTime = intent?.getStringExtra(StringDecryptor.decrypt("")).orEmpty()
        targetSteps = intent?.getIntExtra(StringDecryptor.decrypt(""), 6000) ?: 6000
        averageSteps = intent?.getIntExtra(StringDecryptor.decrypt(""), 0) ?: 0
        totalSteps = intent?.getIntExtra(StringDecryptor.decrypt(""), 0) ?: 0
        totalDays = intent?.getIntExtra(StringDecryptor.decrypt(""), 0) ?: 0
        punchId = intent?.getStringExtra(StringDecryptor.decrypt("")).orEmpty()

        findViewById<TextView?>(R.id.text_time)?.run {
            text = "$startTime-$endTime"
        }

        findViewById<TextView?>(R.id.tv_share_des)?.run {
            text = getString(R.string.step_share_result_des)
        }

        findViewById<BebasTextView?>(R.id.step_checkin_average)?.run {
            text = averageSteps.toString()
        }
        findViewById<BebasTextView?>(R.id.step_checkin_total_step)?.run {
            text = totalSteps.toString()
        }
        findViewById<BebasTextView?>(R.id.step_checkin_total_day)?.run {
            text = totalDays.toString()
        }

        // Shrinks the font for long numbers. For example, 3000 has 4 digits and gets 26sp, while
        // 12345 has 5 digits and gets 22sp.
        val lengthAverage = averageSteps.toString().length
        findViewById<BebasTextView?>(R.id.step_checkin_average)?.run {
            textSize = when {
                lengthAverage <= 4 -> 26.0f
                lengthAverage > 4 -> 22.0f
                else -> 18.0f
            }
        }

        // Same sizing for the total: up to 4 digits gives 26sp, and anything longer, such as
        // 250000, gives 22sp.
        val lengthTotalStep = totalSteps.toString().length
        findViewById<BebasTextView?>(R.id.step_checkin_total_step)?.run {
            textSize = when {
                lengthTotalStep <= 4 -> 26.0f
                lengthTotalStep <= 4 -> 18.0f
                else -> 22.0f
            }
        }

        // Registers with WeChat before either share button can send a request through `WXHandler`.
        WXHandler.registerApp(this)
        val image = findViewById<ImageView>(R.id.iv_zxing)
        image?.let { v ->
            v.loadImage(
                StringDecryptor.decrypt(""),
                R.drawable.ic_shared_qrcode,
                0,
                0,
                true,
                true
            )
        }

        // The QR code and its caption are shown only when the app config's flag B is on.
        findViewById<ImageView>(R.id.iv_zxing)?.isVisible = AppConfig3.INSTANCE.isFlagB()
        findViewById<TextView>(R.id.tv_qrcode)?.isVisible = AppConfig3.INSTANCE.isFlagB()

        findViewById<ImageView?>(R.id.iv_close)?.setOnClickListener {
            finish()
        }
        // Each tap reports an event and calls `loadBackground` again, which picks a new random
        // background. The same image can come up twice in a row.
        findViewById<ImageView?>(R.id.iv_share_switch)?.setOnClickListener {
            PunchEventReporter.INSTANCE.reportStop()
            loadBackground()
        }

        PunchEventReporter.INSTANCE.reportPause()

        // Sets the reward prompt from today's claim state. `addCoins` calls it again after a
        // successful grant.
        updateShareRecommend()
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen comes back to the front, any open reward dialog is closed. One case
        // is returning from the ad screen that `showRewardAd` opens.
        rewardHelper.dismissDialog()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Picks a random key from `WalkPunchShareActivity.imageKeys` and loads its cached file path
     * into the background view. Any exception is only printed, so the previous image stays.
     */
    private fun loadBackground() {
        try {
            val imgView = findViewById<ImageView?>(R.id.img_sleep_background)
            imgView?.let { v ->
                val imgPath =
                    ResourceCache.getCachedPath(WalkPunchShareActivity.imageKeys.random())

                v.loadImage(
                    imgPath,
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Stops with a toast if WeChat is not installed. Otherwise it snapshots the content layout,
     * sends it as an image message and acts on the result code.
     */
    private fun shareToWeChat(target: WXHandler.ShareTarget) {
        if (!WXHandler.isWxInstalled()) {
            CustomToast(this, R.string.login_wx_uninstalled, Toast.LENGTH_SHORT, null).show()
            return
        }
        DisposableUtils.add(
            disposables,
            Observable2
                .create<Bitmap> {
                    val contentLayout =
                        findViewById<ConstraintLayout>(R.id.content_layout)
                    // Emits a single bitmap of the whole content layout and then completes, so the
                    // subscriber runs exactly once per tap.
                    it.onNext(contentLayout.drawToBitmap())
                    it.onComplete()
                }
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.main())
                .subscribe({
                    // The image sent is fitted within 850x850. A separate 108x192 copy becomes the
                    // preview thumbnail.
                    val imageObject = WXImageObject(
                        BitmapUtils.scaleToFit(
                            it,
                            850,
                            850
                        )
                    )
                    val msg = WXMediaMessage()
                    msg.mediaObject = imageObject

                    val thumbBitmap = Bitmap.createScaledBitmap(
                        it,
                        108,
                        192,
                        true
                    )
                    // The source bitmap is recycled only after both the fitted image and the
                    // thumbnail have been made from it. Recycling earlier would hand a recycled
                    // bitmap to those calls.
                    it.recycle()
                    msg.thumbData = BitmapUtils.toPngBytes(thumbBitmap, true)

                    val req =
                        SendMessageToWX.Req()
                    // Appends a timestamp to the transaction string, so each request sent to
                    // WeChat gets a different transaction value.
                    req.transaction = TimestampSuffixer.appendTimestamp(StringDecryptor.decrypt("DAgG"))
                    req.message = msg
                    // `WECHAT` maps to a chat session. Any other target, here `WECHAT_MOMENT`,
                    // maps to the timeline.
                    req.scene =
                        if (target == WXHandler.ShareTarget.WECHAT) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                    WXHandler.sendRequest(req) { code ->
                        Logger8.log(StringDecryptor.decrypt("") + code)
                        // Only code 0 counts as success. Any other code shows the share-failed
                        // toast and keeps the screen open.
                        if (code == 0) {
                            // success, show reward dialog or toast
                            finishOrShowReward()
                        } else {
                            CustomToast(
                                this,
                                R.string.shared_failed,
                                Toast.LENGTH_SHORT, null
                            ).show()
                        }
                    }
                }, {
                    // Snapshot or send errors reach this handler, which prints the error and shows
                    // the same failure toast.
                    it.printStackTrace()
                    CustomToast(
                        this,
                        R.string.shared_failed,
                        Toast.LENGTH_SHORT, null
                    ).show()
                })
        )
    }

    /**
     * If today's claim is already recorded, this shows the success toast and finishes. Otherwise
     * it opens the reward dialog with a coin count of 88, which is the figure
     * `updateShareRecommend` advertises.
     */
    private fun finishOrShowReward() {
        if (CheckinHelper.instance.isPunchClaimed(today)) {
            CustomToast(this, R.string.share_success, Toast.LENGTH_SHORT, null)
                .show()
            finish()
        } else {
            rewardHelper.show(
                bundleOf(StringDecryptor.decrypt("") to 88),
                null
            )
        }
    }

    /**
     * Does nothing for logged-out users, so no request is made and the dialog's loading state is
     * not cleared here.
     */
    private fun addCoins(from: String, num: Int) {
        if (!UserSession.INSTANCE.isLoggedIn()) {
            return
        }
        goldHelper.requestReward(from, num, "", object : CoinHelper.Callback2 {
            override fun onStart() {
            }

            override fun onSuccess(data: GoldRespData) {
                rewardHelper.hideLoading()
                // Records today's claim only after the server confirms the grant. The next share
                // then finishes instead of offering coins again.
                CheckinHelper.instance.markPunchClaimed(today)
                updateShareRecommend()
                val tips =
                    this@WalkPunchResultShareActivity.getString(
                        R.string.report_share_get_toast,
                        data.getRewardThisTime()
                    )
                ToastHelper.showToast(
                    this@WalkPunchResultShareActivity,
                    tips,
                    Toast.LENGTH_LONG
                )
            }

            override fun onFailure(e: Throwable) {
                rewardHelper.hideLoading()
                // A generic failure toast appears only when `CoinManager` reports that it did not
                // handle the error itself.
                if (!CoinManager.instance.handleError(e)) {
                    val tips =
                        this@WalkPunchResultShareActivity.getString(R.string.reward_fail)
                    ToastHelper.showToast(
                        this@WalkPunchResultShareActivity,
                        tips,
                        Toast.LENGTH_LONG
                    )
                }
            }
        }, true)
    }

    /**
     * Shows the already-shared text once today is claimed. Otherwise it builds the prompt text,
     * the coloured number 88 and the coin word.
     */
    private fun updateShareRecommend() {
        if (CheckinHelper.instance.isPunchClaimed(today)) {
            findViewById<TextView?>(R.id.tv_share_recommend)?.run {
                text = getString(R.string.punch_result_end_shared)
            }
        } else {
            findViewById<TextView?>(R.id.tv_share_recommend)?.let { tv ->
                val builder = SpannableStringBuilder()
                builder.append(getString(R.string.punch_result_end_share_coin))
                val colorSpan =
                    ForegroundColorSpan(Color.parseColor(StringDecryptor.decrypt("")))
                // The span runs from the end of the prompt to the end of "88". For example, with a
                // 5-character prompt it covers indices 5 to 7. Because the span is exclusive at
                // its end, the coin word appended after it keeps the default colour.
                var start = builder.length
                builder.append(88.toString())
                builder.setSpan(
                    colorSpan,
                    start,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.append(getString(R.string.coin_text))
                val text = SpannedString(builder)
                tv.text = text
            }
        }
    }

    /**
     * Opens the ad screen through `ActivityUtils`, passing the placement id and the share bundle.
     * The `false` flag is passed through unchanged.
     */
    private fun showRewardAd(adId: String, shareHelper: Bundle?) {
        ActivityUtils.navigate(
            this,
            StringDecryptor.decrypt(""),
            false,
            adId,
            shareHelper
        )
    }

}
