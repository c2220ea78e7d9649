/*
 * Full-screen dialog fragment that loads one medal by the id passed to newInstance and shows its
 * icon, progress and a status-specific action area. Each load goes through MedalRepository on the
 * IO scheduler, with results delivered on the main thread to setContent, which switches the UI
 * between the UNREACHED, REACHED and GOT_COIN states. Claiming coins (receiveCoin) and doubling
 * them from the reward popup (doubleMedalCoin) both reload the medal, refresh coin info and fire
 * the caller's callback. In the GOT_COIN state a hidden share card is filled in by setShareContent
 * and captured for WeChat sharing. All subscriptions sit in one CompositeDisposable that is
 * cleared when the view is destroyed.
 */
package com.norbefen.money.cn.medal

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.norbefen.money.cn.R
import com.norbefen.money.cn.medal.bean.MedalItemResp
import com.norbefen.money.cn.medal.bean.MedalStatus
import com.norbefen.money.cn.signin.domain.WXHandler
import com.norbefen.money.cn.utils.ABTest
import com.norbefen.money.cn.widget.NetworkErrorLayout
import com.norbefen.money.cn.widget.RewardDialogHelper
import com.norbefen.money.cn.widget.round.RoundButton

import de.hdodenhof.circleimageview.CircleImageView

import java.text.SimpleDateFormat
import java.util.Locale

import app.telemetry.ActionCallback
import app.telemetry.AdMaterialManager
import app.telemetry.AppConfig
import app.telemetry.BackKeyListener
import app.telemetry.CoinManager
import io.reactivex.disposables.CompositeDisposable
import app.telemetry.DeviceInfo4 as DeviceInfo
import app.telemetry.EventLogger8 as EventLogger
import app.telemetry.IoScheduler
import app.telemetry.MainScheduler
import app.telemetry.MedalRepository
import app.telemetry.PhoneMaskUtil
import app.telemetry.RewardCoinDialogHelper
import app.telemetry.ShareHelper
import app.telemetry.StringDecryptor
import app.telemetry.UserSession
import kotlin.text.appendLine as appendNewline
import app.telemetry.loadCircleImage
import app.telemetry.loadImage
import app.telemetry.ImageLoaderKt
import io.reactivex.rxkotlin.plusAssign
import com.norbefen.money.cn.main.ui.safeContext
import com.norbefen.money.cn.main.ui.showToastText as showTextToast
import com.norbefen.money.cn.main.ui.showToast

class MedalItemDetailDialog : AppCompatDialogFragment() {
    /**
     * Holds every repository and coin subscription started by this fragment so onDestroyView can
     * cancel them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set by the caller and run after a successful coin claim or doubling; it is reset to null in
     * onDestroyView.
     */
    var callback: (() -> Unit)? = null
    /**
     * Built lazily, so requireContext() runs on first use in onResume, when the fragment is
     * attached, rather than at construction.
     */
    private val rewardDialogHelper: RewardCoinDialogHelper by lazy {
        RewardCoinDialogHelper(
            requireContext(), AdMaterialManager.resolveDavinciId(21), AdMaterialManager.resolveDavinciId(22), 0, onShowCallback = {
                EventLogger.instance.logBareEvent()
            }).apply {
            // Confirming the reward popup requests doubled coins; closing it only logs an event.
            setListener(object : RewardDialogHelper.Listener {
                override fun onConfirm(data: Bundle, popupData: Bundle?) {
                    doubleMedalCoin()
                }

                // Only button and system-back closes are logged; any other close type is ignored.
                override fun onClose(data: Bundle, popupData: Bundle?, type: RewardDialogHelper.CloseType) {
                    when (type) {
                        RewardDialogHelper.CloseType.Button -> EventLogger.instance.logEvent(StringDecryptor.decrypt(""))
                        RewardDialogHelper.CloseType.SystemBack -> EventLogger.instance.logEvent(StringDecryptor.decrypt(""))
                        else -> {}
                    }
                }
            })
        }
    }

    /**
     * Logs the close using the event-name string argument from newInstance, then dismisses the
     * dialog.
     */
    class CloseClickListener(private val dialog: MedalItemDetailDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            EventLogger.instance.logNamedEventWithTwoParams(
                dialog.arguments?.getString(StringDecryptor.decrypt("")), StringDecryptor.decrypt("")
            )
            // 关闭弹窗
            dialog.dismiss()
        }
    }

    /**
     * Reloads with isLoading false, so a retry after a network error does not report the medal
     * status a second time.
     */
    class RefreshClickListener(private val dialog: MedalItemDetailDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            // 刷新
            dialog.loadMedalDetail(false)
        }
    }

    /**
     * Logs the tap, then passes the reward button to receiveCoin so it can be disabled while the
     * request is running.
     */
    class ReceiveClickListener(private val dialog: MedalItemDetailDialog, private val resp: MedalItemResp) : View.OnClickListener {
        override fun onClick(v: View) {
            EventLogger.instance.logEventWithThreeParams(
                dialog.arguments?.getString(StringDecryptor.decrypt("")), resp.medalName, StringDecryptor.decrypt("")
            )
            // 领取金币
            dialog.receiveCoin(dialog.requireView().findViewById(R.id.btn_reward_coin))
        }
    }

    /**
     * Used on the reward button in the UNREACHED state; instead of sharing, it shows a toast
     * explaining how to earn this kind of medal.
     */
    class ShareClickListener(private val dialog: MedalItemDetailDialog, private val resp: MedalItemResp) : View.OnClickListener {
        override fun onClick(v: View) {
            EventLogger.instance.logEventWithThreeParams(
                dialog.arguments?.getString(StringDecryptor.decrypt("")), resp.medalName, StringDecryptor.decrypt("")
            )
            dialog.showMedalTip(resp.medalNature)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title plus a fullscreen style; onStart also forces the window to MATCH_PARENT.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The key listener only logs the back press and adds no dismiss call of its own.
        dialog.setOnKeyListener(object : BackKeyListener() {
            override fun onBackKey() {
                EventLogger.instance.logNamedEventWithTwoParams(
                    arguments?.getString(StringDecryptor.decrypt("")), StringDecryptor.decrypt("")
                )
            }
        })
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(
        R.layout.dialog_medal_item_detail, container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 关闭
        requireView().findViewById<ImageView>(R.id.img_btn_close)?.setOnClickListener(CloseClickListener(this))

        // 刷新
        requireView().findViewById<NetworkErrorLayout>(R.id.network_error_layout).setOnClickListener(RefreshClickListener(this))

        // 加载勋章详情
        val imgMedalBg = requireView().findViewById<ImageView>(R.id.img_medal_bg)
        // The rotating background stays invisible until the medal icon has loaded, when the image
        // callback in setContent shows it.
        imgMedalBg.visibility = View.INVISIBLE
        // The first load passes true so its outcome is reported through reportMedalStatus.
        loadMedalDetail(true)
    }

    /**
     * Restarts an endless clockwise spin around the view's centre; the clearAnimation call first
     * keeps repeated image loads from stacking animations.
     */
    private fun startRotation(view: View?) {
        if (view != null) {
            view.clearAnimation() // 清除之前的动画

            // 创建旋转动画（顺时针旋转）
            val animation = RotateAnimation(
                0f, 359.0f, // 从0度旋转到359度
                Animation.RELATIVE_TO_SELF, 0.5f, // X轴旋转中心
                Animation.RELATIVE_TO_SELF, 0.5f  // Y轴旋转中心
            ).apply {
                interpolator = LinearInterpolator() // 匀速旋转
                // With 359 degrees per 2400 ms cycle and a linear interpolator, the view turns at
                // a steady rate of about 0.15 degrees per millisecond.
                duration = 2400 // 旋转一周的时间，单位：毫秒（2400ms）
                repeatCount = Animation.INFINITE // 无限循环
                repeatMode = Animation.RESTART // 每次循环从头开始
            }

            // 启动动画
            view.startAnimation(animation)
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to the full screen and sets dimAmount to 0, so nothing behind the
        // dialog is darkened.
        dialog?.window?.let { window ->
            window.attributes = window.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                dimAmount = 0f
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tells the reward helper whether this screen is in the foreground; onPause sets it back
        // to false.
        rewardDialogHelper.setShowing(true)
    }

    override fun onPause() {
        super.onPause()
        rewardDialogHelper.setShowing(false)
    }

    override fun onDestroyView() {
        // 停止旋转并释放资源
        val imgMedalBg = requireView().findViewById<ImageView>(R.id.img_medal_bg)
        imgMedalBg?.clearAnimation()
        // clear() cancels pending requests so their callbacks cannot touch a destroyed view;
        // unlike dispose(), it leaves the composite usable if the view is created again.
        disposables.clear()
        callback = null
        super.onDestroyView()
    }

    /**
     * Does nothing if the id argument is missing. On success it shows the content and hides the
     * error layout; on failure it does the reverse, so the network error layout becomes the retry
     * target.
     */
    private fun loadMedalDetail(isLoading: Boolean) {
        arguments?.getString(StringDecryptor.decrypt(""))?.let {
            disposables +=
                MedalRepository.INSTANCE.getMedalItem(it).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe({ resp ->
                    requireView().findViewById<ConstraintLayout?>(R.id.content_layout)?.isVisible = true
                    requireView().findViewById<NetworkErrorLayout?>(R.id.network_error_layout)?.isVisible = false

                    // 设置内容
                    setContent(resp)
                    // Only the initial load reports; reloads after claiming, doubling or retrying
                    // pass false.
                    if (isLoading) reportMedalStatus(resp.medalName, resp.medalStatus)
                }, {
                    it.printStackTrace()
                    requireView().findViewById<ConstraintLayout?>(R.id.content_layout)?.isVisible = false
                    requireView().findViewById<NetworkErrorLayout?>(R.id.network_error_layout)?.isVisible = true
                    // A failed first load still reports, with null name and status, so a null
                    // status text is logged.
                    if (isLoading) reportMedalStatus(null, null)
                })
        }
    }

    /**
     * Maps each status to its decrypted event label; a null status gives null.
     */
    private fun statusToText(medalStatus: MedalStatus?): String? = when (medalStatus) {
        MedalStatus.UNREACHED -> StringDecryptor.decrypt("")
        MedalStatus.REACHED -> StringDecryptor.decrypt("")
        MedalStatus.GOT_COIN -> StringDecryptor.decrypt("")
        null -> null
    }

    /**
     * Sends the medal name, status label and id argument as one tagged event; any of them may be
     * null.
     */
    private fun reportMedalStatus(medalName: String?, medalStatus: MedalStatus?) {
        val statusText = statusToText(medalStatus)
        val medalId = arguments?.getString(StringDecryptor.decrypt(""))

        EventLogger.instance.logTaggedEventWithThreeParams(
            medalName, statusText, medalId
        )
    }

    private fun setContent(resp: MedalItemResp) {
        // The pattern uses Locale.ENGLISH, so formatted dates do not depend on the device
        // language.
        val sdf = SimpleDateFormat(StringDecryptor.decrypt(""), Locale.ENGLISH)
        // 设置图片
        if (requireView().findViewById<ImageView?>(R.id.img_medal) != null) {
            // The icon is set only in the success callback, which also shows and starts spinning
            // the background; view? is used because the load may finish after the view is gone.
            context?.let { context ->
                ImageLoaderKt.loadImageCallback(context,
                    resp.bigIcon,
                    { drawable ->
                        // 图片加载成功后再显示背景并启动旋转动画
                        view?.findViewById<ImageView?>(R.id.img_medal_bg)?.isVisible = true
                        startRotation(view?.findViewById<ImageView>(R.id.img_medal_bg))
                        view?.findViewById<ImageView?>(R.id.img_medal)?.setImageDrawable(drawable)
                    }, null
                )
            }
        }

        // 设置名称
        requireView().findViewById<TextView?>(R.id.text_medal_name)?.text = resp.medalName

        // 设置进度
        requireView().findViewById<ProgressBar?>(R.id.progress_bar_medal)?.max = resp.progressTargetNum
        // max is set before progress because ProgressBar clamps progress to the current max; with
        // an old max of 100, a done count of 150 would otherwise be stored as 100 even with a
        // target of 200.
        requireView().findViewById<ProgressBar?>(R.id.progress_bar_medal)?.progress = resp.progressDoneNum

        // 设置进度提示
        requireView().findViewById<TextView?>(R.id.text_medal_hint)?.text = buildProgressHint(resp.medalNature, resp.progressTargetNum)

        // 设置状态相关的UI
        when (resp.medalStatus) {
            // Not yet earned: the background is greyed and the button only explains how to earn
            // the medal.
            MedalStatus.UNREACHED -> {
                val imgMedalBg = requireView().findViewById<ImageView>(R.id.img_medal_bg)
                imgMedalBg?.imageTintList = ColorStateList.valueOf(Color.GRAY)

                // 设置进度提示文字（数字彩色显示）
                requireView().findViewById<TextView?>(R.id.text_progress_hint)?.let { textView ->
                    val spannableBuilder = SpannableStringBuilder()
                    val colorSpan = ForegroundColorSpan(Color.parseColor(StringDecryptor.decrypt("")))
                    val numberStart = spannableBuilder.length
                    spannableBuilder.append(resp.progressDoneNum.toString())
                    val numberEnd = spannableBuilder.length
                    // The span is applied while only the done count is in the builder, and its end
                    // is exclusive, so later text stays uncoloured; for 3 of 10, only "3" is
                    // coloured, and the separator and "10" use the default colour.
                    spannableBuilder.setSpan(colorSpan, numberStart, numberEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    // 追加目标数
                    spannableBuilder.append(StringDecryptor.decrypt(""))
                    spannableBuilder.append(resp.progressTargetNum.toString())

                    textView.text = SpannedString(spannableBuilder)
                }

                requireView().findViewById<RoundButton?>(R.id.btn_reward_coin)?.isVisible = true
                requireView().findViewById<RoundButton?>(R.id.btn_reward_coin)?.setRoundBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
                requireView().findViewById<RoundButton?>(R.id.btn_reward_coin)?.text = getString(R.string.receive_x_coin, resp.rewardCoins)
                requireView().findViewById<RoundButton?>(R.id.btn_reward_coin)?.isEnabled = true
                // The button shows the reward amount, but in this state tapping it leads to
                // showMedalTip, not to claiming coins.
                requireView().findViewById<RoundButton?>(R.id.btn_reward_coin)?.setOnClickListener(ShareClickListener(this, resp))
                requireView().findViewById<BottomShareLayout?>(R.id.bottom_share_layout)?.isVisible = false
                // isInvisible keeps the share card laid out, with a real size, while hidden;
                // shareToWeChat relies on this when it captures it.
                requireView().findViewById<View?>(R.id.share_medal_layout)?.isInvisible = true
            }

            // Earned but not yet claimed: a tinted background, the earned date when formatGotTime
            // returns one, and a button that claims the coins.
            MedalStatus.REACHED -> {
                requireView().findViewById<ImageView?>(R.id.img_medal_bg)?.imageTintList = ColorStateList.valueOf(
                    Color.parseColor(
                        StringDecryptor.decrypt("")
                    )
                )
                val dateStr = resp.formatGotTime(sdf)
                // A null or empty formatted date clears the hint instead of showing the template
                // with a blank date.
                if (dateStr.isNullOrEmpty()) {
                    requireView().findViewById<TextView?>(R.id.text_progress_hint)?.text = ""
                } else {
                    requireView().findViewById<TextView?>(R.id.text_progress_hint)?.text = getString(R.string.x_date_get_medal, dateStr)
                }
                requireView().findViewById<RoundButton?>(R.id.btn_reward_coin)?.isVisible = true
                requireView().findViewById<RoundButton?>(R.id.btn_reward_coin)?.setRoundBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
                requireView().findViewById<RoundButton?>(R.id.btn_reward_coin)?.text = getString(R.string.receive_x_coin, resp.rewardCoins)
                requireView().findViewById<RoundButton?>(R.id.btn_reward_coin)?.isEnabled = true
                // ReceiveClickListener calls receiveCoin, which disables this button until the
                // request fails or the reload replaces the UI.
                requireView().findViewById<RoundButton?>(R.id.btn_reward_coin)?.setOnClickListener(ReceiveClickListener(this, resp))
                requireView().findViewById<BottomShareLayout?>(R.id.bottom_share_layout)?.isVisible = false
                requireView().findViewById<View?>(R.id.share_medal_layout)?.isInvisible = true
            }

            // Coins already claimed: the reward button is hidden and the share bar appears,
            // offering WeChat chat or Moments.
            MedalStatus.GOT_COIN -> {
                requireView().findViewById<ImageView?>(R.id.img_medal_bg)?.imageTintList = ColorStateList.valueOf(
                    Color.parseColor(
                        StringDecryptor.decrypt("")
                    )
                )
                val dateStr = resp.formatGotTime(sdf)
                if (dateStr.isNullOrEmpty()) {
                    requireView().findViewById<TextView?>(R.id.text_progress_hint)?.text = ""
                } else {
                    requireView().findViewById<TextView?>(R.id.text_progress_hint)?.text = getString(R.string.x_date_get_medal, dateStr)
                }
                requireView().findViewById<RoundButton?>(R.id.btn_reward_coin)?.isVisible = false
                // This may be hidden again right after the status switch if sharing is turned off
                // in AppConfig.
                requireView().findViewById<BottomShareLayout?>(R.id.bottom_share_layout)?.isVisible = true
                requireView().findViewById<BottomShareLayout?>(R.id.bottom_share_layout)?.setOnShareClickListener(object :
                    BottomShareLayout.OnShareClickListener {
                    override fun onWechatClick(view: View) {
                        EventLogger.instance.logEventWithTwoParams(StringDecryptor.decrypt(""), resp.medalName)
                        shareToWeChat(WXHandler.ShareTarget.WECHAT)
                    }

                    override fun onMomentClick(view: View) {
                        EventLogger.instance.logEventWithTwoParams(StringDecryptor.decrypt(""), resp.medalName)
                        shareToWeChat(WXHandler.ShareTarget.WECHAT_MOMENT)
                    }
                })
                // The card is filled in now but stays invisible; it is shown only for the moment
                // of capture in shareToWeChat.
                requireView().findViewById<View?>(R.id.share_medal_layout)?.isInvisible = true
                setShareContent(resp)
            }

            // With no status, the status-specific views keep whatever state they already had.
            null -> {}
        }

        // The sharing flag overrides every status, so the bottom share bar never shows when it is
        // off.
        if (!AppConfig.isShareEnabled()) {
            requireView().findViewById<BottomShareLayout?>(R.id.bottom_share_layout)?.isVisible = false
        }
    }

    /**
     * Fills the hidden share card with the user's avatar and name, the earned date, the medal icon
     * and text, and an optional QR code.
     */
    private fun setShareContent(resp: MedalItemResp) {
        val sdf = SimpleDateFormat(StringDecryptor.decrypt(""), Locale.ENGLISH)
        // 设置头像
        requireView().findViewById<CircleImageView?>(R.id.img_avatar)?.let { avatarView ->
            if (ABTest.INSTANCE.isNoLoginEnabled()) {
                // With the no-login flag, the user id is passed to loadImage; otherwise the saved
                // user's avatar is used if the fragment still has a context.
                avatarView.loadImage(UserSession.INSTANCE.getUserId(), R.drawable.ic_head_circle_default)
            } else if (context != null) {
                avatarView.loadCircleImage(UserSession.INSTANCE.loadUser()?.avatar, R.drawable.ic_head_circle_default)
            }
        }

        // 设置名字
        requireView().findViewById<TextView?>(R.id.text_nickname)?.text = if (ABTest.INSTANCE.isNoLoginEnabled()) {
            // The no-login path shows the stored phone directly; the other path runs the saved
            // user's nickname, or "" when there is no user, through maskPhoneNumber.
            UserSession.INSTANCE.getUserPhone()
        } else {
            PhoneMaskUtil.INSTANCE.maskPhoneNumber(UserSession.INSTANCE.loadUser()?.nickName ?: "")
        }

        // 设置时间
        val gotTimeStr = resp.formatGotTime(sdf)
        // Same rule as the on-screen hint: no formatted date means empty text.
        if (gotTimeStr.isNullOrEmpty()) {
            requireView().findViewById<TextView?>(R.id.text_share_got_medal_date)?.text = ""
        } else {
            requireView().findViewById<TextView?>(R.id.text_share_got_medal_date)?.text = getString(R.string.medal_got_date_share_hint, gotTimeStr)
        }

        // 设置勋章图片
        requireView().findViewById<ImageView?>(R.id.img_share_medal)?.loadImage(resp.bigIcon)

        // 设置勋章名称
        requireView().findViewById<TextView?>(R.id.text_share_medal_name)?.text = resp.medalName

        // 设置勋章描述
        requireView().findViewById<TextView?>(R.id.text_share_medal_hint)?.text = buildProgressHint(resp.medalNature, resp.progressTargetNum, true)

        // 设置二维码
        requireView().findViewById<ImageView?>(R.id.iv_qrcode)?.apply {
            // Both caches are skipped, so the QR image is fetched again each time; the bundled
            // drawable is the placeholder.
            loadImage(StringDecryptor.decrypt(""), R.drawable.ic_shared_qrcode, skipMemoryCache = true, skipDiskCache = true)
            // The QR image and its caption follow the same config flag, so they are always shown
            // or hidden together.
            isVisible = AppConfig.isQrCodeEnabled()
            requireView().findViewById<TextView?>(R.id.tv_qrcode_share)?.isVisible = AppConfig.isQrCodeEnabled()
        }

        // 文案
        requireView().findViewById<TextView?>(R.id.tv_qrcode_hint)?.text = getString(R.string.daily_report_hint_show, getString(R.string.app_name))
    }

    /**
     * Captures the share card and sends it to the chosen WeChat target. The hooks show the card
     * just before capture and hide it again right after.
     */
    private fun shareToWeChat(weChatTarget: WXHandler.ShareTarget) {
        ShareHelper.shareView(shareTarget = weChatTarget, targetView = requireView().findViewById<View>(R.id.share_medal_layout), onSuccess = {
            showShareSuccessToast()
        }, onError = { errorCode ->
            showShareFailureToast(errorCode)
        }, beforeCapture = {
            view?.findViewById<View>(R.id.share_medal_layout)?.isInvisible = false
        }, afterCapture = {
            view?.findViewById<View>(R.id.share_medal_layout)?.isInvisible = true
        })
    }

    private fun showShareSuccessToast() {
        showToast(R.string.share_success)
    }

    /**
     * Error code 1 shows the R.string.login_wx_uninstalled message; any other code shows the
     * generic share failure message.
     */
    private fun showShareFailureToast(errorCode: Int) {
        if (errorCode == 1) {
            showToast(R.string.login_wx_uninstalled)
        } else {
            showToast(R.string.shared_failed)
        }
    }


    /**
     * Chooses the hint template by comparing medalNature with five decrypted constants. The
     * in-dialog text can add extra lines, while the share card (isShare true) gets only the first
     * line; an unmatched nature returns null, which leaves the hint text empty.
     */
    private fun buildProgressHint(medalNature: String, progressTargetNum: Int, isShare: Boolean = false): String? {
        when (medalNature) {
            StringDecryptor.decrypt("") -> {
                val text = StringBuilder()
                if (isShare) {
                    text.append(getString(R.string.medal_get_coin_hint, progressTargetNum))
                } else {
                    text.append(getString(R.string.medal_get_coin_hint, progressTargetNum))
                    // appendNewline is Kotlin's appendLine under an alias; it adds a line break
                    // between template lines.
                    text.appendNewline()
                    text.append(getString(R.string.medal_cal_date))
                }
                return text.toString()
            }

            StringDecryptor.decrypt("") -> {
                return getString(R.string.medal_single_day_step_hint, progressTargetNum)
            }

            StringDecryptor.decrypt("") -> {
                return getString(R.string.medal_total_step_hint, progressTargetNum)
            }

            StringDecryptor.decrypt("") -> {
                val text = StringBuilder()
                // 分享时只显示进度提示
                if (isShare) {
                    text.append(getString(R.string.medal_play_wheel_hint, progressTargetNum))
                } else {
                    text.append(getString(R.string.medal_play_wheel_hint, progressTargetNum))
                    text.appendNewline()
                    text.append(getString(R.string.medal_play_wheel_hint2, progressTargetNum))
                    text.appendNewline()
                    text.append(getString(R.string.medal_cal_date))
                }
                return text.toString()
            }

            StringDecryptor.decrypt("") -> {
                // A target of 1 uses the "first" templates, which take no count; any other target
                // puts the count into the numbered templates.
                if (progressTargetNum == 1) {
                    val text = StringBuilder()
                    if (isShare) {
                        text.append(getString(R.string.medal_first_share_checkin_hint))
                    } else {
                        text.append(getString(R.string.medal_first_share_checkin_hint))
                        text.appendNewline()
                        text.append(getString(R.string.medal_first_share_checkin_hint2))
                    }
                    return text.toString()
                } else {
                    val text = StringBuilder()
                    if (isShare) {
                        text.append(getString(R.string.medal_share_checkin_hint, progressTargetNum))
                    } else {
                        text.append(getString(R.string.medal_share_checkin_hint, progressTargetNum))
                        text.appendNewline()
                        text.append(getString(R.string.medal_share_checkin_hint2, progressTargetNum))
                    }
                    return text.toString()
                }
            }
        }
        // Reached only when no branch matched, because every branch returns on its own.
        return null
    }

    // 按勋章类型提示获取方式
    private fun showMedalTip(medalNature: String) {
        // Two natures share the step tip; a nature that matches no branch shows no toast.
        when (medalNature) {
            StringDecryptor.decrypt("") -> {
                showTextToast(getString(R.string.get_get_coin_medal_tip))
            }

            // Both constants lead to the same step-medal tip.
            StringDecryptor.decrypt(""), StringDecryptor.decrypt("") -> {
                showTextToast(getString(R.string.get_step_medal_tip))
            }

            StringDecryptor.decrypt("") -> {
                showTextToast(getString(R.string.get_play_wheel_medal_tip))
            }

            StringDecryptor.decrypt("") -> {
                showTextToast(getString(R.string.get_share_checkin_medal_tip))
            }
        }
    }

    /**
     * Stops with a toast when offline. Otherwise it disables the button and requests the reward; a
     * failure re-enables it and shows a toast.
     */
    private fun receiveCoin(view: View?) {
        if (!DeviceInfo.isNetworkConnected(safeContext())) {
            showToast(R.string.network_error)
            return
        }
        // With no id argument, nothing happens and the button stays enabled.
        arguments?.getString(StringDecryptor.decrypt(""))?.let { medalId ->
            view?.isEnabled = false
            disposables +=
                MedalRepository.INSTANCE.rewardCoin(medalId).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe({ model ->
                    // 刷新金币信息
                    refreshCoinInfo()

                    // 显示金币弹窗
                    showRewardDialog(model.coinsAmount)

                    // 刷新一遍勋章信息
                    loadMedalDetail(false)
                    // The callback runs only after a successful claim, following the coin refresh,
                    // the popup and the reload request.
                    callback?.invoke()
                }, {
                    view?.isEnabled = true
                    showTextToast(getString(R.string.medal_reward_coin_failed))
                    it.printStackTrace()
                })
        }
    }


    /**
     * Runs when the reward popup is confirmed. On success it toasts the doubled amount, reloads
     * the medal and coin info, and fires the callback; errors are only printed by ErrorLogger.
     */
    private fun doubleMedalCoin() {
        arguments?.getString(StringDecryptor.decrypt(""))?.let { medalId ->
            disposables +=
                MedalRepository.INSTANCE.doubleCoin(medalId).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe({ model ->
                    showTextToast(getString(R.string.medal_double_x_coin, model.coinsAmount))
                    // 刷新勋章信息
                    loadMedalDetail(false)
                    refreshCoinInfo()
                    callback?.invoke()
                }, ErrorLogger)
        }

    }

    private fun refreshCoinInfo() {
        // Only starts a coin info reload; both the result and any error are discarded, and the
        // subscription is tracked so it is cancelled with the view.
        disposables += CoinManager.instance.loadCoinInfo().subscribe(CoinInfoIgnorer, ErrorIgnorer)
    }

    private fun showRewardDialog(amount: Int) {
        // Passes the claimed amount to the popup under a decrypted bundle key, then logs that the
        // popup was shown.
        rewardDialogHelper.show(bundleOf(StringDecryptor.decrypt("") to amount))
        EventLogger.instance.logNamedBareEvent()
    }

    companion object {
        /**
         * The medal id and event name go into the arguments, where they survive recreation;
         * loading, claiming and logging read them back from there.
         */
        fun newInstance(medalId: String, eventName: String): MedalItemDetailDialog = MedalItemDetailDialog().apply {
            arguments = bundleOf(StringDecryptor.decrypt("") to medalId, StringDecryptor.decrypt("") to eventName)
        }
    }

}
