package app.telemetry

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.dw.api.bean.DrinkAwardPrizeUnits
import com.norbefen.money.cn.widget.round.RoundButton

/**
 * <pre>
 *    desc   : 喝水奖励弹窗
 * </pre>
 */
class DrinkPrizeDialog(context: Context) : AdDialog(context, R.style.CustomDialog) {
    private val prizes = ArrayList<DrinkAwardPrizeUnits>()
    private var subtitle: String? = null
    private var buttonText: String? = null
    private var secondaryButtonText: String? = null
    private var primaryCallback: (() -> Unit)? = null
    private var secondaryCallback: (() -> Unit)? = null

    public fun setPrizes(prizes: List<DrinkAwardPrizeUnits>) {
        this.prizes.clear()
        this.prizes.addAll(prizes)
    }

    public fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    public fun setButtonText(buttonText: String?) {
        this.buttonText = buttonText
    }

    public fun setPrimaryCallback(primaryCallback: (() -> Unit)?) {
        this.primaryCallback = primaryCallback
    }

    public fun setSecondaryButtonText(secondaryButtonText: String?) {
        this.secondaryButtonText = secondaryButtonText
    }

    public fun getSecondaryCallback(): (() -> Unit)? {
        return secondaryCallback
    }

    public fun setSecondaryCallback(secondaryCallback: (() -> Unit)?) {
        this.secondaryCallback = secondaryCallback
    }

    public override fun getAdHeight(): Int {
        return AdMaterialManager.resolveDavinciId(19)
    }

    public override fun getAdPositionKey(): String {
        return DeviceInfo4.md5Hex(bbase.cca() + StringDecryptor.decode("") + System.currentTimeMillis())
    }

    public override fun getAdContainer(): ViewGroup? {
        return findViewById<FrameLayout>(R.id.fl_ad_view)
    }

    public override fun getAdWidth(): Int {
        return UiHelper.getScreenWidth(this) - UiHelper.dpToPx(this, 44f)
    }

    override fun setupViews() {
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_frag_task_prize)

        if (prizes.isEmpty()) {
            dismiss()
            return
        }

        // 首个奖励图
        findViewById<ImageView>(R.id.img_fragment)?.let { img ->
            img.loadImage(prizes[0].bigImg)
        }
        // 标题文案拼接
        val sb = StringBuilder()
        sb.append(context.getString(R.string.new_user_reward_toast_title1))
        for (p in prizes) {
            sb.append(p.prizeName)
                .append(StringDecryptor.decode(""))
                .append(p.prizeAmount.toInt()) // 转成整数类型
                .append(StringDecryptor.decode(""))
        }
        val fullTitle = sb.toString().dropLast(1)
        val matchIndex = fullTitle.lastIndexOf(StringDecryptor.decode(""))
        if (matchIndex == -1) {
            findViewById<TextView>(R.id.text_title)?.text = fullTitle
        } else {
            findViewById<TextView>(R.id.text_title)?.text =
                fullTitle.replaceRange(matchIndex, matchIndex + 1, StringDecryptor.decode(""))
        }

        if (subtitle.isNullOrEmpty()) {
            findViewById<TextView>(R.id.text_subtitle)?.text = UiHelper.getStringOrNull(R.string.do_task_collect_more_fragment)
        } else {
            findViewById<TextView>(R.id.text_subtitle)?.text = subtitle
        }
        if (buttonText.isNullOrEmpty()) {
            findViewById<RoundButton>(R.id.btn_action)?.text = UiHelper.getStringOrNull(R.string.accept_fragments)
        } else {
            findViewById<RoundButton>(R.id.btn_action)?.text = buttonText
        }

        findViewById<RoundButton>(R.id.btn_action)?.setOnClickListener {
            dismiss()
            loadAd()?.invoke()
        }
        if (secondaryButtonText.isNullOrEmpty()) {
            findViewById<RoundButton>(R.id.btn_secondary_action)?.visibility = View.GONE
        } else {
            findViewById<RoundButton>(R.id.btn_secondary_action)?.visibility = View.VISIBLE
            findViewById<RoundButton>(R.id.btn_secondary_action)?.text = secondaryButtonText
        }
        findViewById<RoundButton>(R.id.btn_secondary_action)?.setOnClickListener {
            dismiss()
            getSecondaryCallback()?.invoke()
        }
        EventReporter5.INSTANCE.reportEventQuint(prizes.joinToString(StringDecryptor.decode("")) { it.prizeKey }, StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""))
    }

    public override fun show() {
        super.show()
        startRotation(findViewById<ImageView>(R.id.img_bg))
    }

    override fun onStart() {
        super.onStart()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
    }

    public override fun onStop() {
        super.onStop()
        findViewById<ImageView>(R.id.img_bg)?.clearAnimation()
    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }

    public fun loadAd(): (() -> Unit)? {
        return primaryCallback
    }

    private fun startRotation(bgView: View?) {
        if (bgView == null) return
        bgView.clearAnimation()
        val animation: RotateAnimation = RotateAnimation(
            0f, 359f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )
        animation.interpolator = LinearInterpolator()
        animation.duration = 2400
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.RESTART
        bgView.startAnimation(animation)
    }
}
