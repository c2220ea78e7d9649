/*
 * Shows a morning check-in page that either invites the user to check in or, once today's record
 * exists, switches to a share card. On creation it reads a source and date key from the intent,
 * fills in the date, a random tip, the morning check-in count and a join counter, then picks the
 * mode from a database lookup. A check-in tap passes time-of-day, login and rapid-click checks;
 * checkin() then requests 88 coins, inserts the record and opens the coin dialog. Sharing the card
 * can grant a 68-coin bonus once per date key, tracked by a boolean in MmkvStorage that
 * refreshShareHint also reads; the field sharing holds the mode and picks the tag reported on back
 * navigation.
 */
package com.norbefen.money.cn.checkin.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.daltedex.business.bbase
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.checkin.db.CheckinDb
import com.norbefen.money.cn.coin.CoinHelper
import com.norbefen.money.cn.coin.bean.GoldRespData
import com.norbefen.money.cn.recording.ui.widget.BebasTextView
import com.norbefen.money.cn.signin.domain.WXHandler
import com.norbefen.money.cn.widget.RewardDialogHelper
import java.text.SimpleDateFormat
import java.util.Locale
import app.telemetry.ActivityUtils
import app.telemetry.AdMaterialManager
import app.telemetry.AppConfig3
import app.telemetry.BaseScreen
import app.telemetry.CheckInCoinDialogHelper
import app.telemetry.CheckInRecordStore
import app.telemetry.CoinManager
import app.telemetry.DateUtils3
import app.telemetry.DisposableBag
import app.telemetry.EntranceManager
import app.telemetry.PunchEventReporter
import app.telemetry.Labeled
import app.telemetry.MmkvStorage
import app.telemetry.RapidClickGuard
import app.telemetry.ResourceCache
import app.telemetry.ShareHelper
import app.telemetry.StringDecryptor
import app.telemetry.TimeFormat
import app.telemetry.ToastHelper
import app.telemetry.UserSession
import app.telemetry.loadImage

@Labeled("CheckInMorningPage")
class CheckInMoningActivity : BaseScreen() {

    private var source: String? = null
    /**
     * Day this page is for, taken from the intent or else TimeFormat.formatNow(); it keys
     * incrementCounter and getDailyKey, and the share bonus is offered only while it still equals
     * formatNow().
     */
    private var dateKey: String = ""
    /**
     * Size of the type-1 list from loadData's query; stays 0 until that callback runs, so an early
     * click reports 0.
     */
    private var checkinCount = 0
    /**
     * Set on every check-in tap; the inserted record stores this tap time rather than the time the
     * reward succeeded.
     */
    private var clickTime = 0L
    /**
     * Value returned by incrementCounter(dateKey) on each page creation, shown through the
     * anyone_join string.
     */
    private var dayCount = 0L
    /**
     * Current mode, written only by updateShareView; getShareTag reads it for back-navigation
     * events.
     */
    private var sharing = false
    private val disposables = DisposableBag()

    /**
     * Built lazily, so ad material IDs 5 and 6 are resolved only when the first dialog is shown.
     */
    private val mDialogHelper by lazy {
        val cd = AdMaterialManager.resolveDavinciId(5)
        val nd = AdMaterialManager.resolveDavinciId(6)
        CheckInCoinDialogHelper(
            this, cd, nd, 0
        ).apply {
            setListener(object : RewardDialogHelper.Listener {
                // Branches on the boolean read from args: when false, the coin is requested and a
                // short toast follows success, but the dialog is not dismissed here; when true,
                // success dismisses the dialog, refreshes the share hint and shows a long toast.
                override fun onReward(args: Bundle, ret: Bundle?) {
                    val isDouble = args.getBoolean(StringDecryptor.decode(""), false)
                    val coin = args.getInt(StringDecryptor.decode(""))
                    if (!isDouble) {
                        requestReward(
                            StringDecryptor.decode(""), coin, { rewardData ->
                                ToastHelper.showToast(
                                    this@CheckInMoningActivity, getString(R.string.medal_double_x_coin, coin)
                                )
                            })
                    } else {
                        requestReward(
                            StringDecryptor.decode(""), coin, { rewardData ->
                                dismiss()
                                refreshShareHint()
                                ToastHelper.showToast(
                                    this@CheckInMoningActivity,
                                    getString(R.string.medal_double_x_coin, coin),
                                    Toast.LENGTH_LONG
                                )
                            }) {
                            // Failure also dismisses, so the dialog does not stay open after a
                            // rejected request.
                            dismiss()
                        }
                    }
                }

                // Reports one of four event pairs chosen by the args boolean and by whether the
                // dialog closed by system back or by its button; any other close type reports
                // nothing.
                override fun onClose(args: Bundle, ret: Bundle?, closeType: RewardDialogHelper.CloseType) {
                    val isDouble = args.getBoolean(StringDecryptor.decode(""), false)
                    val coin = args.getInt(StringDecryptor.decode(""))
                    if (!isDouble) {
                        when (closeType) {
                            RewardDialogHelper.CloseType.SystemBack -> {
                                PunchEventReporter.INSTANCE.reportAction(
                                    StringDecryptor.decode(""),
                                    StringDecryptor.decode("")
                                )
                            }

                            RewardDialogHelper.CloseType.Button -> {
                                PunchEventReporter.INSTANCE.reportAction(
                                    StringDecryptor.decode(""),
                                    StringDecryptor.decode("")
                                )
                            }

                            else -> {}
                        }
                    } else {
                        when (closeType) {
                            RewardDialogHelper.CloseType.SystemBack -> {
                                PunchEventReporter.INSTANCE.reportAction(
                                    StringDecryptor.decode(""),
                                    StringDecryptor.decode("")
                                )
                            }

                            RewardDialogHelper.CloseType.Button -> {
                                PunchEventReporter.INSTANCE.reportAction(
                                    StringDecryptor.decode(""),
                                    StringDecryptor.decode("")
                                )
                            }

                            else -> {}
                        }
                    }
                }
            })
        }
    }

    /**
     * Lazy CoinHelper used only by requestReward.
     */
    private val goldHelper by lazy { CoinHelper(this) }

    companion object {
        /**
         * A null context makes this a no-op; a null dateKey is still put in the intent, and
         * onCreate then falls back to the current date.
         */
        fun launch(context: Context?, source: String, dateKey: String? = null) {
            context?.let {
                val intent = Intent(context, CheckInMoningActivity::class.java)
                intent.putExtra(StringDecryptor.decode(""), source)
                intent.putExtra(StringDecryptor.decode(""), dateKey)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkin_moning)
        ImmersionBar.with(this).statusBarColorInt(Color.parseColor(StringDecryptor.decode("")))
            .fitsSystemWindows(true).statusBarDarkFont(true).init()

        source = intent.getStringExtra(StringDecryptor.decode(""))
        // An absent extra yields null, so the date key defaults to the formatted current time.
        dateKey = intent.getStringExtra(StringDecryptor.decode("")) ?: TimeFormat.formatNow()

        // Listeners are nested classes holding this activity and calling back into its private
        // methods.
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(BackClickListener(this))
        findViewById<TextView>(R.id.tv_checkin)?.setOnClickListener(CheckinClickListener(this))
        findViewById<ImageView>(R.id.iv_checkin_share_wechat)?.setOnClickListener(
            WeChatShareClickListener(
                this
            )
        )
        findViewById<ImageView>(R.id.iv_checkin_share_moment)?.setOnClickListener(
            MomentShareClickListener(
                this
            )
        )
        findViewById<TextView>(R.id.tv_checkin_share_switch_btn)?.setOnClickListener(
            ShareSwitchClickListener(
                this
            )
        )

        // Runs after the listeners are attached; its database callbacks later call
        // updateShareView.
        loadData()

        EntranceManager.INSTANCE.setDismissTime(true)
    }

    /**
     * Share-mode views become visible and the check-in button, tips and switch button are hidden,
     * or the reverse; the hint text is refreshed each time.
     */
    private fun updateShareView(sharing: Boolean) {
        this.sharing = sharing
        findViewById<ConstraintLayout>(R.id.rl_share_hint)?.isVisible = sharing
        findViewById<TextView>(R.id.tv_checkin_tips)?.isVisible = !sharing
        findViewById<TextView>(R.id.tv_checkin)?.isVisible = !sharing
        findViewById<TextView>(R.id.tv_checkin_share_switch_btn)?.isVisible = !sharing
        findViewById<TextView>(R.id.tv_checkin_share_txt)?.isVisible = sharing
        findViewById<View>(R.id.v_checkin_share_line)?.isVisible = sharing
        findViewById<TextView>(R.id.tv_checkin_time)?.isVisible = sharing
        findViewById<TextView>(R.id.tv_join_num)?.isVisible = sharing
        refreshShareHint()

        // Button label follows the time-of-day bucket: -1 gives the no-time text, 0 the add-coin
        // text, any other value the more-time text; only bucket 0 lets onCheckinClick go on.
        findViewById<TextView>(R.id.tv_checkin)?.let { textView ->
            when (CheckInRecordStore.instance.getTimeOfDayBucket()) {
                -1 -> textView.text = getString(R.string.cal_checkin_btn_no_time)
                0 -> textView.text = getString(R.string.checkin_add_coin)
                else -> textView.text = getString(R.string.cal_checkin_btn_more_time)
            }
        }

        // Under FlagA the bottom background and share hint are hidden whatever the mode,
        // overriding the visibility set above.
        if (AppConfig3.INSTANCE.isFlagA()) {
            findViewById<ImageView>(R.id.bg_bottom)?.isVisible = false
            findViewById<ConstraintLayout>(R.id.rl_share_hint)?.isVisible = false
        }
    }

    /**
     * Click time and the click event are recorded before any guard, so rejected taps are reported
     * too.
     */
    private fun onCheckinClick() {
        clickTime = System.currentTimeMillis()
        recordPunchMorningClick()

        if (CheckInRecordStore.instance.getTimeOfDayBucket() != 0) {
            return
        }

        // Logged-out users are sent to another screen; onActivityResult calls checkin() when that
        // screen returns the expected extra.
        if (!UserSession.INSTANCE.isLoggedIn()) {
            ActivityUtils.navigate(
                this, StringDecryptor.decode(""), false, StringDecryptor.decode("")
            )
            return
        }

        // A second tap under the same guard key within 5000 ms is ignored.
        if (RapidClickGuard.INSTANCE.isRapidClick(StringDecryptor.decode(""), 5 * 1000L)) {
            return
        }

        checkin()
    }

    /**
     * Sends the current checkinCount with the formatted click time and a true flag.
     */
    private fun recordPunchMorningClick() {
        val clickTimeFormat = formatPunchTime(clickTime)
        PunchEventReporter.INSTANCE.reportFlagged(checkinCount.toString(), clickTimeFormat, true)
    }

    /**
     * Any formatting exception is printed and yields an empty string, so reporting still proceeds.
     */
    private fun formatPunchTime(clickTime: Long): String {
        val sdf = SimpleDateFormat(StringDecryptor.decode(""), Locale.CHINA)
        return try {
            sdf.format(clickTime)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * With no type-1 record for the current time, 88 coins are requested and the record is written
     * only after success, so a failed request leaves the user free to retry; an existing record
     * just switches to share mode.
     */
    private fun checkin() {
        CheckinDb.getDatabase(bbase.app()).getInfoByTypeAndTime(1, System.currentTimeMillis()) { info ->
            if (info == null) {
                requestReward(StringDecryptor.decode(""), 88, { rewardData ->
                    showCheckinDialog()
                })
            } else {
                updateShareView(true)
            }
        }
    }


    private fun showCheckinDialog() {

        // Inserts the record with clickTime and shows that time as the check-in time.
        val db = CheckinDb.getDatabase(bbase.app())
        db.insert(1, clickTime)
        showCheckinTime(clickTime)
        // Re-queries the type-1 list to update the day count text.
        CheckinDb.getDatabase(bbase.app()).getListByType(1, System.currentTimeMillis()) { results ->
            val moningDaysTV = findViewById<TextView>(R.id.tv_des)
            moningDaysTV?.text = getString(R.string.calendar_checkin_moning_days, results.size)
        }

        updateShareView(true)

        // Passes 88 and false into the dialog's args.
        val bundle = bundleOf(
            StringDecryptor.decode("") to 88,
            StringDecryptor.decode("") to false
        )
        mDialogHelper.showDialog(bundle)
    }

    private fun loadData() {
        // Each page creation increments the counter for dateKey and keeps the returned value.
        dayCount = CheckInRecordStore.instance.incrementCounter(dateKey)

        findViewById<BebasTextView>(R.id.btv_date)?.text = DateUtils3.instance.formatDateLong(System.currentTimeMillis())
        val moningTips = resources.getStringArray(R.array.moning_tips)
        // A random entry from moning_tips is shown each time the page opens.
        findViewById<TextView>(R.id.tv_content)?.text = moningTips.random()

        // Caches the list size for click reporting, reports it and shows it as the day count.
        CheckinDb.getDatabase(bbase.app()).getListByType(1, System.currentTimeMillis()) { results ->
            checkinCount = results.size
            PunchEventReporter.INSTANCE.reportMessage(checkinCount.toString())
            val moningDaysTV = findViewById<TextView>(R.id.tv_des)
            moningDaysTV?.text = getString(R.string.calendar_checkin_moning_days, checkinCount)
        }

        // An existing record shows its creation time and selects share mode; otherwise check-in
        // mode.
        CheckinDb.getDatabase(bbase.app()).getInfoByTypeAndTime(1, System.currentTimeMillis()) { info ->
            if (info != null) {
                showCheckinTime(info.getCreatTime())
            }
            updateShareView(info != null)
        }

        // The !! throws if the layout lacks iv_qrcode; ic_shared_qrcode is passed alongside the
        // decoded address.
        findViewById<ImageView>(R.id.iv_qrcode)!!.loadImage(
            StringDecryptor.decode(""),
            R.drawable.ic_shared_qrcode,
            0,
            0,
            true,
            true
        )

        // QR code and its caption are shown only under FlagB.
        findViewById<ImageView>(R.id.iv_qrcode)?.isVisible = AppConfig3.INSTANCE.isFlagB()
        findViewById<TextView>(R.id.tv_qrcode)?.isVisible = AppConfig3.INSTANCE.isFlagB()

        // The !! throws if tv_join_num is missing from the layout.
        val joinNumTV = findViewById<TextView>(R.id.tv_join_num)!!
        joinNumTV.text = getString(R.string.anyone_join, dayCount)

        loadCalendarImage()
    }

    private fun showCheckinTime(it: Long) {
        findViewById<TextView>(R.id.tv_checkin_time)?.text =
            DateUtils3.instance.formatDateOrEmpty(it)
    }

    /**
     * A random slot name picks the cached image; an empty slot list makes random() throw, which is
     * caught and printed.
     */
    private fun loadCalendarImage() {
        try {
            findViewById<ImageView>(R.id.iv_cal_img)?.let {
                it.loadImage(ResourceCache.instance.getCachedPath(CheckInRecordStore.instance.getSlotNames().random()))
            }
        } catch (th: Exception) {
            th.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the bag when the activity is destroyed.
        disposables.clear()
    }

    /**
     * System back finishes via super first, then reports with the mode-dependent tag, as
     * BackClickListener does for the on-screen button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        PunchEventReporter.INSTANCE.reportEventWithTwoValues(
            getShareTag(),
            StringDecryptor.decode(""),
            StringDecryptor.decode("")
        )
    }

    /**
     * One of two decoded tags, chosen by the current mode.
     */
    private fun getShareTag() = if (sharing) StringDecryptor.decode("") else StringDecryptor.decode("")

    /**
     * Shares the cl_shared_view layout to the given target; success goes to onShareSuccess and a
     * failure code to showShareResult.
     */
    private fun shareToWeChat(target: WXHandler.ShareTarget) {
        ShareHelper.shareView(
            findViewById<ConstraintLayout>(R.id.cl_shared_view), target,
            {
                onShareSuccess()
            },
            {
                showShareResult(it)
            }
        )
    }

    /**
     * Bonus only when dateKey is today and its daily flag is unset; a page launched with
     * yesterday's key gets a plain success toast.
     */
    private fun onShareSuccess() {
        val isToday = dateKey == TimeFormat.formatNow()
        val alreadyBonus = MmkvStorage.getDefault().getBoolean(
            CheckInRecordStore.instance.getDailyKey(dateKey), false
        )
        if (isToday && !alreadyBonus) {
            requestReward(StringDecryptor.decode(""), 68, { it ->
                mDialogHelper.showDialog(bundleOf(
                    StringDecryptor.decode("") to 68,
                    StringDecryptor.decode("") to true
                ))
                // The flag is stored only after the reward succeeds, so a failed request keeps the
                // bonus available.
                MmkvStorage.getDefault().putBoolean(
                    CheckInRecordStore.instance.getDailyKey(dateKey), true
                )
                refreshShareHint()
            })
        } else {
            ToastHelper.showToast(this, R.string.share_success)
        }
    }

    /**
     * Code 1 shows the not-installed message; every other code shows the generic share failure.
     */
    private fun showShareResult(shareResult: Int) {
        if (shareResult == 1) {
            ToastHelper.showToast(this, R.string.login_wx_uninstalled)
        } else {
            ToastHelper.showToast(this, R.string.shared_failed)
        }
    }

    /**
     * Logged-out users return at once, and neither onSucceed nor onFailed runs.
     */
    fun requestReward(
        entrance: String,
        coinNum: Int,
        onSucceed: (goldRespData: GoldRespData) -> Unit,
        onFailed: (() -> Unit)? = null
    ) {
        if (!UserSession.INSTANCE.isLoggedIn()) {
            return
        }

        // Passes the entrance, coin count, an empty string and a trailing true to CoinHelper.
        goldHelper.requestReward(
            entrance,
            coinNum,
            "",
            object : CoinHelper.Callback2 {
                // Nothing is done when the request starts.
                override fun onStart() {

                }

                override fun onSuccess(goldRespData: GoldRespData) {
                    onSucceed.invoke(goldRespData)
                }

                // onFailed runs first; the generic long toast appears only when
                // CoinManager.handleError returns false.
                override fun onFailure(th: Throwable) {
                    onFailed?.invoke()

                    if (!CoinManager.instance.handleError(th)) {
                        ToastHelper.showToast(this@CheckInMoningActivity, getString(R.string.reward_fail), Toast.LENGTH_LONG)
                    }
                }
            },
            true
        )
    }

    /**
     * Uses the same today-and-unclaimed test as onShareSuccess: while it holds, the hint offers 68
     * coins, otherwise it shows the success text; the !! throws if tv_checkin_share_hint is
     * missing.
     */
    private fun refreshShareHint() {
        val isToday = dateKey == TimeFormat.formatNow()
        val alreadyBonus = MmkvStorage.getDefault().getBoolean(
            CheckInRecordStore.instance.getDailyKey(dateKey), false
        )
        findViewById<TextView>(R.id.tv_checkin_share_hint)!!.text = if (isToday && !alreadyBonus) {
            getString(R.string.report_share_hint2, 68)
        } else {
            getString(R.string.report_share_success_hint)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * A RESULT_OK result carrying the expected extra value calls checkin() directly, skipping the
     * time-of-day and rapid-click guards in onCheckinClick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            val bindSuccess = data.getStringExtra(StringDecryptor.decode(""))
            if (bindSuccess != null && bindSuccess == StringDecryptor.decode("")) {
                checkin()
            }
        }
    }

    /**
     * Reports the back event with the mode tag, then finishes the activity.
     */
    class BackClickListener(private val activity: CheckInMoningActivity) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            PunchEventReporter.INSTANCE.reportEventWithTwoValues(
                activity.getShareTag(),
                StringDecryptor.decode(""),
                StringDecryptor.decode("")
            )
            activity.finish()
        }
    }

    /**
     * Forwards taps to onCheckinClick.
     */
    class CheckinClickListener(private val activity: CheckInMoningActivity) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            activity.onCheckinClick()
        }
    }

    /**
     * Reports a share event pair, then shares to the WECHAT target.
     */
    class WeChatShareClickListener(private val activity: CheckInMoningActivity) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            PunchEventReporter.INSTANCE.reportEventPair(
                StringDecryptor.decode(""),
                StringDecryptor.decode("")
            )
            activity.shareToWeChat(WXHandler.ShareTarget.WECHAT)
        }
    }

    /**
     * Reports a share event pair, then shares to the WECHAT_MOMENT target.
     */
    class MomentShareClickListener(private val activity: CheckInMoningActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            PunchEventReporter.INSTANCE.reportEventPair(
                StringDecryptor.decode(""),
                StringDecryptor.decode("")
            )
            activity.shareToWeChat(WXHandler.ShareTarget.WECHAT_MOMENT)
        }
    }

    class ShareSwitchClickListener(private val activity: CheckInMoningActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Shows another randomly chosen calendar image
            activity.loadCalendarImage()
        }
    }
}
