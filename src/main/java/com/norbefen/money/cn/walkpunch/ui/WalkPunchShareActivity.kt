/*
 * Shows a full-screen card summarising the user's step count and check-in days, and lets the user
 * share a snapshot of that card to a WeChat chat or to Moments. The caller passes the numbers
 * through start(). A share that WeChat reports as successful leads to claimReward, which either
 * finishes the screen or opens a reward dialog. That dialog's callbacks request coins through
 * addCoins, and a successful request marks today's dateKey as claimed. refreshRecommendText reads
 * that same claimed flag to choose which recommendation line to show, so it runs at creation and
 * again after each successful reward.
 */
package com.norbefen.money.cn.walkpunch.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import app.telemetry.AdMaterialManager
import app.telemetry.AppConfig3
import app.telemetry.BaseScreen
import app.telemetry.CheckinHelper
import app.telemetry.CoinManager
import io.reactivex.disposables.CompositeDisposable
import app.telemetry.CustomToast
import app.telemetry.DateUtils2
import app.telemetry.PunchEventReporter
import app.telemetry.IoScheduler
import app.telemetry.Logger8
import app.telemetry.MainScheduler
import io.reactivex.Observable as Observable2
import app.telemetry.ResourceCache
import app.telemetry.ShareDialogHelper
import app.telemetry.StringDecryptor
import app.telemetry.UserSession
import app.telemetry.ActivityUtils
import app.telemetry.TimestampSuffixer
import app.telemetry.loadImage
import app.telemetry.BitmapUtils
import app.telemetry.ToastHelper
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.CoinHelper
import com.norbefen.money.cn.coin.bean.GoldRespData
import com.norbefen.money.cn.recording.ui.widget.BebasTextView
import com.norbefen.money.cn.signin.domain.WXHandler
import com.norbefen.money.cn.widget.RewardDialogHelper
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The subscriptions in disposables live as long as the screen. The reward dialog helper and the
 * coin helper are built lazily on first use.
 */
class WalkPunchShareActivity : BaseScreen() {

    companion object {
        /**
         * A background is picked at random from these six keys, both on create and on each tap of
         * the switch button, so the same image can come up twice in a row.
         */
        val imageKeys = arrayListOf(
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode("")
        )
        /**
         * Each value is put in the intent under its own extra key. onCreate reads them back under
         * the same keys.
         */
        fun start(context: Context, stepCount: Int, stepGoal: Int, checkinDays: Int, sourceTag: String) {
            val intent = Intent(context, WalkPunchShareActivity::class.java)
            intent.putExtra(StringDecryptor.decode(""), stepCount)
            intent.putExtra(StringDecryptor.decode(""), stepGoal)
            intent.putExtra(StringDecryptor.decode(""), checkinDays)
            intent.putExtra(StringDecryptor.decode(""), sourceTag)
            context.startActivity(intent)
        }
    }

    private var stepCount = 0
    private var stepGoal = 0
    private var checkinDays = 0
    private var sourceTag = ""
    private val disposables = CompositeDisposable()
    /**
     * This is fixed when the activity is constructed, so every claim check and mark on this screen
     * uses the day it opened, even if it stays open past midnight.
     */
    private val dateKey = DateUtils2.formatMillis(System.currentTimeMillis())
    private val coinHelperLazy = lazy { CoinHelper(this) }
    /**
     * Built on first access of mShareRewardDialogHelper, which happens at the latest in the first
     * onResume. The two ad ids and the 0 are passed to the helper as they are.
     */
    private val shareRewardDialogHelperLazy = lazy {
        val firstDavinciId = AdMaterialManager.resolveDavinciId(5)
        val secondDavinciId = AdMaterialManager.resolveDavinciId(6)
        ShareDialogHelper(this, firstDavinciId, secondDavinciId, 0).apply {
            setRewardListener(object : RewardDialogHelper.Listener {
                override fun onReward(bundle: Bundle, extra: Bundle?) {
                    // Reads the coin amount from the dialog's bundle and requests double it, so a
                    // bundle carrying 88 requests 176.
                    val coins = bundle.getInt(StringDecryptor.decode(""))
                    addCoins(StringDecryptor.decode(""), coins * 2)
                }

                // Closing the dialog requests only the plain amount. The extra action event is
                // reported only when the dialog was closed with the system back key.
                override fun onClose(bundle: Bundle, extra: Bundle?, type: RewardDialogHelper.CloseType) {
                    val coins = bundle.getInt(StringDecryptor.decode(""))
                    addCoins(StringDecryptor.decode(""), coins)
                    if (type == RewardDialogHelper.CloseType.SystemBack) {
                        PunchEventReporter.INSTANCE.reportAction(StringDecryptor.decode(""), StringDecryptor.decode(""))
                    }
                }
            })
            // The dialog asks this listener for the login state and hands its actions to
            // openShareDialog, together with the method name and the bundle.
            setListener(object : ShareDialogHelper.Callback2 {
                override fun isLoggedIn(): Boolean {
                    return UserSession.INSTANCE.isLoggedIn()
                }

                override fun onAction(method: String, bundle: Bundle?) {
                    openShareDialog(method, bundle)
                }
            })
        }
    }

    /**
     * Touch listeners are set before the intent extras are read. This causes no problem because
     * the share and close handlers only run after onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_walk_punch_share)
        loadBackgroundImage()
        findViewById<BebasTextView>(R.id.text_day)?.text = SimpleDateFormat(StringDecryptor.decode(""), Locale.CHINESE).format(Date())
        findViewById<TextView>(R.id.text_year_month)?.text = SimpleDateFormat(getString(R.string.df_step_share), Locale.CHINESE).format(Date())
        findViewById<ImageView>(R.id.iv_wechat)?.setOnClickListener {
            PunchEventReporter.INSTANCE.reportEventPair(StringDecryptor.decode(""), StringDecryptor.decode(""))
            shareToWeChat(WXHandler.ShareTarget.WECHAT)
        }
        findViewById<ImageView>(R.id.iv_moment)?.setOnClickListener {
            PunchEventReporter.INSTANCE.reportEventPair(StringDecryptor.decode(""), StringDecryptor.decode(""))
            shareToWeChat(WXHandler.ShareTarget.WECHAT_MOMENT)
        }
        // A missing goal extra defaults to 6000. Missing counts default to 0, and a missing source
        // tag defaults to "".
        stepGoal = intent?.getIntExtra(StringDecryptor.decode(""), 6000) ?: 6000
        stepCount = intent?.getIntExtra(StringDecryptor.decode(""), 0) ?: 0
        checkinDays = intent?.getIntExtra(StringDecryptor.decode(""), 0) ?: 0
        sourceTag = intent?.getStringExtra(StringDecryptor.decode("")) ?: ""
        val textStepGoal = findViewById<TextView>(R.id.tv_share_des)
        textStepGoal?.text = getString(R.string.step_share_des, stepGoal)
        // Longer step counts get a smaller font
        val circleTextSizePage = stepCount.toString().length
        // A count's digit length picks the size: 8000 has four digits, so it gets 38f, while 12345
        // has five digits, so it gets 32f.
        val cTS = when {
            circleTextSizePage <= 4 -> 38f
            circleTextSizePage > 4  -> 32f
            else -> 28f
        }
        findViewById<BebasTextView>(R.id.step_checkin_average)?.textSize = cTS
        findViewById<BebasTextView>(R.id.step_checkin_average)?.text = stepCount.toString()
        findViewById<BebasTextView>(R.id.step_checkin_days)?.text = checkinDays.toString()
        WXHandler.instance.register(this)
        findViewById<ImageView>(R.id.iv_zxing)?.loadImage(StringDecryptor.decode(""), R.drawable.ic_shared_qrcode)
        // The QR code image and its caption are shown or hidden together, following the same
        // config flag.
        findViewById<ImageView>(R.id.iv_zxing)?.isVisible = AppConfig3.INSTANCE.isFlagB()
        findViewById<TextView>(R.id.tv_qrcode)?.isVisible = AppConfig3.INSTANCE.isFlagB()
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            PunchEventReporter.INSTANCE.reportExposure(StringDecryptor.decode(""))
            finish()
        }
        findViewById<ImageView>(R.id.iv_share_switch)?.setOnClickListener {
            loadBackgroundImage()
        }
        // Reports the source tag passed in by the caller, then sets the recommendation line based
        // on whether today's reward has already been claimed.
        PunchEventReporter.INSTANCE.reportClick(sourceTag)
        refreshRecommendText()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        PunchEventReporter.INSTANCE.reportExposure(StringDecryptor.decode(""))
    }

    /**
     * Any exception thrown while resolving the cached path or loading the image is printed and
     * swallowed, so the old background stays.
     */
    private fun loadBackgroundImage() {
        try {
            findViewById<ImageView>(R.id.img_sleep_background)?.loadImage(
                ResourceCache.instance.getCachedPath(imageKeys.random())
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Clearing disposables drops any share capture still in flight, so its callbacks do not touch
     * a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * If WeChat is missing, the user sees a toast and nothing is captured. The click event has
     * already been reported by the caller at that point.
     */
    private fun shareToWeChat(shareTarget: WXHandler.ShareTarget) {
        if (!WXHandler.instance.isInstalled) {
            CustomToast(this, R.string.login_wx_uninstalled, 0, null).show()
            return
        }
        // The emitter captures content_layout as drawn, including the date, counts, background and
        // QR code, and emits that one bitmap before completing.
        val disposable = Observable2.create<Bitmap> {
            val contentLayout = findViewById<ConstraintLayout>(R.id.content_layout)
            val bitmap = contentLayout.drawToBitmap()
            it.onNext(bitmap)
            it.onComplete()
        }
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribe({
                // The shared image is fitted within 850 by 850.
                val wxImageObject = WXImageObject(BitmapUtils.scaleToFit(it, 850, 850))
                val wxMediaMessage = WXMediaMessage()
                wxMediaMessage.mediaObject = wxImageObject
                // The thumbnail is always 108 by 192 whatever the capture's aspect ratio. The full
                // capture is recycled only after both the scaled image and the thumbnail have been
                // made from it.
                val thumbBitmap = Bitmap.createScaledBitmap(it, 108, 192, true)
                it.recycle()
                wxMediaMessage.thumbData = BitmapUtils.toPngBytes(thumbBitmap, true)
                val req = SendMessageToWX.Req()
                // The transaction is a fixed tag with a timestamp appended, so each request
                // carries a different transaction string.
                req.transaction = TimestampSuffixer.appendTimestamp(StringDecryptor.decode("DAgG"))
                req.message = wxMediaMessage
                // WECHAT goes to a chat session. Any other target goes to the Moments timeline.
                req.scene =
                    if (shareTarget == WXHandler.ShareTarget.WECHAT) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                WXHandler.instance.sendRequest(req) { errorCode ->
                    Logger8.log(StringDecryptor.decode("") + errorCode)
                    // Only ERR_OK leads on to the reward. Every other code, including cancel,
                    // shows the share-failed toast.
                    if (errorCode == BaseResp.ErrCode.ERR_OK) {
                        claimReward()
                    } else {
                        CustomToast(this, R.string.shared_failed, 0, null).show()
                    }
                }
            }, {
                it.printStackTrace()
                CustomToast(this, R.string.shared_failed, 0, null).show()
            })
        disposables.add(disposable)
    }

    /**
     * If today's step reward was already claimed, a later share just thanks the user and closes
     * the screen. Otherwise the reward dialog opens with 88 in its extra bundle.
     */
    private fun claimReward() {
        if (CheckinHelper.instance.isStepClaimed(dateKey)) {
            CustomToast(this, R.string.share_success, 0, null).show()
            finish()
            return
        }
        val extra = bundleOf(StringDecryptor.decode("") to 88)
        mShareRewardDialogHelper.show(extra, null)
    }

    /**
     * Nothing is requested for a guest. The request uses the event action and amount given by the
     * dialog callback.
     */
    private fun addCoins(eventAction: String, coins: Int) {
        if (!UserSession.INSTANCE.isLoggedIn()) return
        goldHelper.requestReward(eventAction, coins, "", object : CoinHelper.Callback2 {
            override fun onStart() {}

            // Marking dateKey as claimed here means a later successful share on the same day takes
            // the early-finish branch of claimReward. It also makes refreshRecommendText switch to
            // the plain line.
            override fun onSuccess(data: GoldRespData) {
                mShareRewardDialogHelper.hideLoading()
                CheckinHelper.instance.markStepClaimed(dateKey)
                refreshRecommendText()
                val msg = getString(R.string.report_share_get_toast, data.rewardThisTime)
                ToastHelper.showToast(this@WalkPunchShareActivity, msg, Toast.LENGTH_LONG)
            }

            override fun onFailure(e: Throwable) {
                mShareRewardDialogHelper.hideLoading()
                // The generic failure toast is shown only when CoinManager does not handle the
                // error itself.
                if (!CoinManager.instance.handleError(e)) {
                    val msg = getString(R.string.reward_fail)
                    ToastHelper.showToast(this@WalkPunchShareActivity, msg, Toast.LENGTH_LONG)
                }
            }
        }, true)
    }

    /**
     * The claimed branch shows the plain line with the day count. The unclaimed branch builds a
     * line that includes the 88-coin amount and colours that amount.
     */
    private fun refreshRecommendText() {
        if (CheckinHelper.instance.isStepClaimed(dateKey)) {
            val textView: TextView? = findViewById(R.id.tv_share_recommend)
            textView?.text = getString(R.string.step_share_recommend, checkinDays)
        } else {
            val text = getString(R.string.step_share_recommend_coins, checkinDays, 88)
            val spanStr = SpannableString(text)
            val coinStr = 88.toString()
            // The colour covers the first occurrence of "88" in the formatted text, which is two
            // characters from startIndex. With INCLUSIVE_EXCLUSIVE, text inserted at its start
            // takes the colour, while text inserted at its end does not.
            val startIndex = spanStr.indexOf(coinStr)
            val endIndex = startIndex + coinStr.length
            val span = ForegroundColorSpan(Color.parseColor(StringDecryptor.decode("")))
            spanStr.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val textView: TextView? = findViewById(R.id.tv_share_recommend)
            textView?.text = spanStr
        }
    }

    private fun openShareDialog(method: String, bundle: Bundle?) {
        // The dialog's method name is passed as returnType, and the bundle is passed on as args.
        ActivityUtils.navigator.open(activity = this, method = StringDecryptor.decode(""), isGuest = false, returnType = method, args = bundle)
    }

    /**
     * Every time the screen resumes, including on return from WeChat or the navigator, any open
     * reward dialog is dismissed. The first resume also builds the helper.
     */
    override fun onResume() {
        super.onResume()
        mShareRewardDialogHelper.dismissDialog()
    }

    /**
     * The delegate is read from shareRewardDialogHelperLazy. This works because that field is
     * declared and set earlier in the class, and Kotlin runs property initializers in declaration
     * order.
     */
    private val mShareRewardDialogHelper by shareRewardDialogHelperLazy

    private val goldHelper by coinHelperLazy

}
