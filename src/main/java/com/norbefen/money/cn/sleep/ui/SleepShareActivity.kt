/*
 * Builds a full-screen card that sums up one sleep record and two counts passed in the intent, and
 * lets the user share a screenshot of that card as an image message. launch packs the optional
 * SleepTime and the two integers as extras. onCreate reads them back and, for each one, shows
 * either the number or a placeholder message. A share button click runs shareScreenshot, which
 * captures the content layout as a Bitmap on IoScheduler and hands it on the main thread to
 * BitmapConsumer, which builds and sends the WXHandler request. Each subscription is kept in
 * disposables and disposed in onDestroy.
 */
package com.norbefen.money.cn.sleep.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import app.telemetry.AppConfig
import app.telemetry.BaseScreen
import io.reactivex.functions.Consumer
import app.telemetry.CustomToast
import app.telemetry.DailyPreferences
import app.telemetry.DisposableBag
import app.telemetry.EventTracker
import app.telemetry.Logger8
import app.telemetry.MainScheduler
import io.reactivex.Observable
import app.telemetry.StringDecryptor
import app.telemetry.TypefaceCache
import app.telemetry.IoScheduler
import app.telemetry.TimestampSuffixer
import app.telemetry.TypefaceUtils
import app.telemetry.loadImage
import io.reactivex.rxkotlin.plusAssign
import app.telemetry.BitmapUtils
import com.norbefen.money.cn.R
import com.norbefen.money.cn.recording.ui.widget.BebasTextView
import com.norbefen.money.cn.signin.domain.WXHandler
import com.norbefen.money.cn.sleep.db.SleepTime
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SleepShareActivity : BaseScreen() {
    /**
     * Collects every screenshot subscription so onDestroy can dispose them all and stop callbacks
     * into a finished activity.
     */
    private val disposables = DisposableBag()

    companion object {
        // Shown in the hour and minute views when no SleepTime was passed.
        private val defaultText = StringDecryptor.decode("")

        fun launch(activity: Activity,
                   time: SleepTime?,
                   nightCount: Int,
                   peoplePercent: Int) {
            val intent = Intent(activity, SleepShareActivity::class.java)
            // A null time is not put in the intent, so onCreate gets null from getParcelableExtra
            // and falls back to placeholder text.
            if (time != null) {
                intent.putExtra(StringDecryptor.decode(""), time)
            }
            intent.putExtra(StringDecryptor.decode(""), nightCount)
            intent.putExtra(StringDecryptor.decode(""), peoplePercent)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, because the platform rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_sleep_share)

        // skipMemoryCache is set, so the image is loaded without using the in-memory cache; the
        // ImageView lookup is null-tolerant, unlike the other views.
        findViewById<ImageView>(R.id.img_sleep_background)?.let { img ->
            img.loadImage(DailyPreferences.INSTANCE.accountToken, R.drawable.ic_sleep_background, skipMemoryCache = true)
        }

        // Both date labels format the current time when the screen is created, not the date of the
        // passed sleep record.
        findViewById<BebasTextView>(R.id.text_day)!!.text = SimpleDateFormat(StringDecryptor.decode(""), Locale.CHINESE).format(Date())
        findViewById<BebasTextView>(R.id.text_year_month)!!.text = SimpleDateFormat(StringDecryptor.decode(""), Locale.CHINESE).format(Date())

        val nightCount = intent.getIntExtra(StringDecryptor.decode(""), 0)
        // A zero or negative count, including the default 0 when the extra is missing, hides the
        // prefix and suffix and shows a string resource in the default typeface. For example,
        // nightCount 5 shows "5" between the prefix and suffix in the loaded typeface.
        if (nightCount <= 0) {
            findViewById<TextView>(R.id.text_sleep_night_prefix)!!.visibility = View.GONE
            findViewById<TextView>(R.id.text_sleep_night_suffix)!!.visibility = View.GONE
            findViewById<TextView>(R.id.text_sleep_night_count).apply {
                setTypeface(Typeface.DEFAULT)
                text = getString(R.string.today_sleep_with_you)
            }
        } else {
            findViewById<TextView>(R.id.text_sleep_night_prefix)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.text_sleep_night_suffix)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.text_sleep_night_count).apply {
                setTypeface(TypefaceCache.loadTypeface(this@SleepShareActivity, StringDecryptor.decode("")))
                text = nightCount.toString()
            }
        }

        val peoplePercent = intent.getIntExtra(StringDecryptor.decode(""), 0)
        // This follows the same pattern as the night count and also switches the text size. The
        // placeholder message is 14sp, and a real value is 24sp; for example, 37 shows as "37%".
        if (peoplePercent <= 0) {
            findViewById<TextView>(R.id.text_sleep_people_prefix)!!.visibility = View.GONE
            findViewById<TextView>(R.id.text_sleep_people_suffix)!!.visibility = View.GONE
            findViewById<TextView>(R.id.text_sleep_people_count).apply {
                setTypeface(Typeface.DEFAULT)
                text = getString(R.string.sleep_data_from_tomorrow)
            }
            findViewById<TextView>(R.id.text_sleep_people_count)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        } else {
            findViewById<TextView>(R.id.text_sleep_people_prefix)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.text_sleep_people_suffix)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.text_sleep_people_count).apply {
                setTypeface(TypefaceCache.loadTypeface(this@SleepShareActivity, StringDecryptor.decode("")))
                text = "$peoplePercent%"
            }
            findViewById<TextView>(R.id.text_sleep_people_count)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        }

        // When no record was passed, sleepTime is null and all four time views below fall back to
        // placeholder text.
        val sleepTime = intent.getParcelableExtra<SleepTime>(StringDecryptor.decode(""))
        findViewById<TextView>(R.id.text_sleep_start_time).apply {
            text = sleepTime?.startTime ?: StringDecryptor.decode("")
        }
        findViewById<TextView>(R.id.text_sleep_end_time).apply {
            text = sleepTime?.endTime ?: StringDecryptor.decode("")
        }

        // duration is used as a pair: first goes to the hour view and second goes to the minute
        // view, each converted with toString.
        val duration = sleepTime?.duration
        findViewById<TextView>(R.id.text_sleep_time_hour).apply {
            text = duration?.first?.toString() ?: defaultText
        }
        findViewById<TextView>(R.id.text_sleep_time_minute).apply {
            text = duration?.second?.toString() ?: defaultText
        }

        // All four views get the same flag, which is whether a record was passed, so they are
        // styled alike.
        TypefaceUtils.applyTypeface(findViewById<TextView>(R.id.text_sleep_start_time), sleepTime != null)
        TypefaceUtils.applyTypeface(findViewById<TextView>(R.id.text_sleep_end_time), sleepTime != null)
        TypefaceUtils.applyTypeface(findViewById<TextView>(R.id.text_sleep_time_hour), sleepTime != null)
        TypefaceUtils.applyTypeface(findViewById<TextView>(R.id.text_sleep_time_minute), sleepTime != null)

        // When sharing is disabled, no click listeners are attached and the whole share row is
        // hidden, so shareScreenshot cannot be reached.
        if (AppConfig.isShareEnabled()) {
            findViewById<ImageView>(R.id.img_btn_wechat)!!.setOnClickListener(WechatClickListener(this))
            findViewById<ImageView>(R.id.img_btn_moment)!!.setOnClickListener(MomentClickListener(this))
        } else {
            findViewById<LinearLayout>(R.id.share_layout)?.isVisible = false
        }

        WXHandler.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
    }

    /**
     * Both listeners keep a reference to the activity and differ only in the ShareTarget they pass
     * to shareScreenshot.
     */
    class WechatClickListener(private val mActivity: SleepShareActivity) : View.OnClickListener {
        override fun onClick(it: View?) {
            mActivity.shareScreenshot(WXHandler.ShareTarget.WECHAT)
        }
    }

    class MomentClickListener(private val mActivity: SleepShareActivity) : View.OnClickListener {
        override fun onClick(it: View?) {
            mActivity.shareScreenshot(WXHandler.ShareTarget.WECHAT_MOMENT)
        }
    }

    private fun shareScreenshot(target: WXHandler.ShareTarget) {
        // The install check runs before any capture, so no bitmap work is done when the request
        // could not be sent.
        if (!WXHandler.isWXAppInstalled()) {
            CustomToast(this, R.string.login_wx_uninstalled, Toast.LENGTH_SHORT, null).show()
            return
        }

        // Emits exactly one bitmap and then completes. Any exception during capture reaches the
        // error consumer, which prints the stack trace and shows the failure toast.
        val disposable = Observable.create<Bitmap> {
            val bitmap = findViewById<ConstraintLayout>(R.id.content_layout)!!.drawToBitmap()
            it.onNext(bitmap)
            it.onComplete()
        }.subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(BitmapConsumer(this, target), Consumer<Throwable> {
            it.printStackTrace()
            CustomToast(this, R.string.share_sleep_failed, Toast.LENGTH_SHORT, null).show()
        })
        // Adding the subscription here lets onDestroy cancel a capture that has not finished yet.
        disposables += disposable
    }

    private class BitmapConsumer(private val activity: SleepShareActivity, private val target: WXHandler.ShareTarget) : Consumer<Bitmap> {
        override fun accept(bitmap: Bitmap) {
            // Two images are made from the capture: the full image, scaled to fit within 850 by
            // 850, and a fixed 108 by 192 thumbnail. The source bitmap is recycled only after both
            // have been created from it.
            val bitmapObject = WXImageObject(BitmapUtils.scaleToFit(bitmap, 850, 850))
            val msgImage = WXMediaMessage()
            msgImage.mediaObject = bitmapObject
            val thumb = Bitmap.createScaledBitmap(bitmap, 108, 192, true)
            bitmap.recycle()
            msgImage.thumbData = BitmapUtils.toPngBytes(thumb, true)
            val req = SendMessageToWX.Req()
            // The transaction is a fixed prefix with a timestamp appended, so requests sent at
            // different times carry different identifiers.
            req.transaction = TimestampSuffixer.appendTimestamp(StringDecryptor.decode("DAgG"))
            req.message = msgImage
            // Only WECHAT maps to the chat session scene; any other target, including
            // WECHAT_MOMENT, goes to the timeline.
            req.scene = if (target == WXHandler.ShareTarget.WECHAT) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
            // The callback receives the SDK error code and logs it. Only ERR_OK counts as success;
            // any other code, such as a user cancel, shows the failure toast.
            WXHandler.sendRequest(req) {
                Logger8.log(StringDecryptor.decode("") + it)
                if (it == BaseResp.ErrCode.ERR_OK) {
                    activity.showShareSuccess()
                } else {
                    CustomToast(activity, R.string.share_sleep_failed, Toast.LENGTH_SHORT, null).show()
                }
            }
        }
    }

    /**
     * The event tracker is flushed before the success toast is shown.
     */
    private fun showShareSuccess() {
        EventTracker.instance.flush()
        CustomToast(this, R.string.share_success, Toast.LENGTH_SHORT, null).show()
    }
}
