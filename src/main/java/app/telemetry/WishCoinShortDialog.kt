package app.telemetry

import kotlin.Unit

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.daltedex.business.bbase
import com.norbefen.money.cn.R

class WishCoinShortDialog(private val context: Context, private val adMode: Boolean, style: Int = R.style.CustomDialog) :
    AdDialog(context, style) {

    init {
        setCanceledOnTouchOutside(false)
    }

    var primaryAction: (() -> Unit)? = null

    var giveUpAction: (() -> Unit)? = null

    override fun getAdHeight(): Int {
        return 0
    }

    override fun getAdContainer(): ViewGroup? {
        return null
    }

    override fun getAdPositionKey(): String {
        val key = bbase.cca() + StringDecryptor.decode("") + System.currentTimeMillis()
        return DeviceInfo4.md5Hex(key)
    }

    override fun getAdWidth(): Int {
        return UiHelper.getScreenWidth(this) - UiHelper.dpToPx(this, 92f)
    }

    override fun setupViews() {
        setContentView(R.layout.dialog_wish_coin_short)
        findViewById<ConstraintLayout>(R.id.cl_action)?.let {
            it.setAntiShakeClickListener {
                dismiss()
                primaryAction?.invoke()
            }
        }
        findViewById<TextView>(R.id.tv_give_up)?.setAntiShakeClickListener {
            dismiss()
            giveUpAction?.invoke()
        }
        findViewById<ImageView>(R.id.iv_close)?.setAntiShakeClickListener {
            ActionEvents.INSTANCE.logReward(StringDecryptor.decode(""))
            dismiss()
        }
        this.setOnKeyListener(object : BackKeyListener() {
            override fun onBackKey() {
                ActionEvents.INSTANCE.logReward(StringDecryptor.decode(""))
                dismiss()
            }
        })
        if (adMode) {
            findViewById<ImageView>(R.id.iv_ad_icon)?.isVisible = true
            findViewById<TextView>(R.id.tv_give_up)?.isVisible = true
            findViewById<TextView>(R.id.tv_action)?.text = StringDecryptor.decode("")
            findViewById<TextView>(R.id.tv_sub_title)?.text = StringDecryptor.decode("")
        } else {
            findViewById<ImageView>(R.id.iv_ad_icon)?.isVisible = false
            findViewById<TextView>(R.id.tv_give_up)?.isVisible = false
            findViewById<TextView>(R.id.tv_action)?.text = StringDecryptor.decode("")
            findViewById<TextView>(R.id.tv_sub_title)?.text = StringDecryptor.decode("")
        }
    }

    override fun onStart() {
        super.onStart()
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
