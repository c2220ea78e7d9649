package app.telemetry

import kotlin.Unit

import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.main.ui.formatAmount

/**
 * 许愿签到结果对话框
 */
class WishSignDialog(
    private val context: Context,
    private val amount: Float,
    private val signId: String?,
    style: Int = R.style.CustomDialog
) : AdDialog(context, style) {

    var onAction: (() -> Unit)? = null

    init {
        setCanceledOnTouchOutside(false)
    }

    override fun getAdContainer(): ViewGroup? = null

    override fun getAdPositionKey(): String =
        DeviceInfo4.md5Hex("${bbase.cca()}${StringDecryptor.decode("")}${System.currentTimeMillis()}")

    override fun getAdWidth(): Int = UiHelper.getScreenWidth(this) - UiHelper.dpToPx(this, 92f)

    override fun getAdHeight(): Int = 0

    override fun setupViews() {
        setContentView(R.layout.dialog_wish_sign_result)

        if (amount == 0f) {
            dismiss()
            return
        }

        findViewById<TextView>(R.id.tv_title)?.text = StringDecryptor.decode("") + formatAmount(amount) + ""

        findViewById<ConstraintLayout>(R.id.cl_action)?.setAntiShakeClickListener {
            dismiss()
            ActionEvents.INSTANCE.logNotice(signId)
            onAction?.invoke()
        }
        findViewById<TextView>(R.id.tv_give_up)?.setAntiShakeClickListener {
            ActionEvents.INSTANCE.logPairBeta(StringDecryptor.decode(""), signId)
            dismiss()
        }

        findViewById<ImageView>(R.id.iv_close)?.setAntiShakeClickListener {
            ActionEvents.INSTANCE.logPairBeta(StringDecryptor.decode(""), signId)
            dismiss()
        }

        setOnKeyListener(object : BackKeyListener() {
            override fun onBackKey() {
                ActionEvents.INSTANCE.logPairBeta(StringDecryptor.decode(""), signId)
                this@WishSignDialog.dismiss()
            }
        })
        ActionEvents.INSTANCE.logTrace(signId)
    }

    override fun onStart() {
        super.onStart()
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
