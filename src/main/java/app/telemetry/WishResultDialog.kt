package app.telemetry

import kotlin.Unit

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.wish.bean.WishLampResp

class WishResultDialog constructor(private val context: Context, themeResId: Int = R.style.CustomDialog) : AdDialog(context, themeResId) {
    var result: WishLampResp? = null

    var onProgress: ((amount: Float) -> Unit)? = null

    init {
        setCanceledOnTouchOutside(false)
    }

    override fun getAdHeight(): Int = AdMaterialManager.resolveDavinciId(33)

    override fun getAdPositionKey(): String {
        return DeviceInfo4.md5Hex(bbase.cca() + StringDecryptor.decode("") + System.currentTimeMillis())
    }

    override fun getAdContainer(): ViewGroup?  {
        return findViewById<FrameLayout>(R.id.fl_ad_view)
    }

    override fun getAdWidth(): Int  {
        return UiHelper.getScreenWidth(this) - UiHelper.dpToPx(this, 92f)
    }

    override fun setupViews() {
        setContentView(R.layout.dialog_wish_result)

        result ?: apply {
            dismiss()
            return
        }

        result?.let { result ->
            val prize = result.prize
            findViewById<ImageView>(R.id.iv_award)?.run {
                loadImage(url =
                    if(prize.bigImage.contains(StringDecryptor.decode(""))) {
                        AppConfig3.INSTANCE.getEndpointB()
                    } else {
                        prize.bigImage
                    }
                )
            }

            findViewById<TextView>(R.id.tv_title)?.run {
                text = prize.title
            }

            findViewById<TextView>(R.id.tv_sub_title)?.run {
                text = prize.intro
            }

            //是不是金币类型的奖励
            val isGold = prize.awardType == StringDecryptor.decode("")

            //金币奖励没有广告标志，非金币奖励有广告标志
            if(isGold) {
                findViewById<ImageView>(R.id.iv_ads)?.isVisible = false
                findViewById<ImageView>(R.id.iv_ad_icon)?.isVisible = true
                findViewById<TextView>(R.id.tv_action)?.run {
                    text = UiHelper.getStringOrNull(R.string.double_coins)
                }

                findViewById<TextView>(R.id.tv_give_up)?.run {
                    isVisible = true
                }
            } else {
                findViewById<ImageView>(R.id.iv_ads)?.isVisible = true
                findViewById<ImageView>(R.id.iv_ad_icon)?.isVisible = false
                findViewById<TextView>(R.id.tv_action)?.run {
                    text = UiHelper.getStringOrNull(R.string.wish_dialog_btn_again)
                }
                findViewById<TextView>(R.id.tv_give_up)?.run {
                    isVisible = false
                }
            }

            findViewById<ConstraintLayout>(R.id.cl_action)?.setAntiShakeClickListener {
                if(isGold) {
                    onProgress?.invoke(prize.awardNum)

                    ActionEvents.INSTANCE.logReward(StringDecryptor.decode(""))

                } else {
                    ActionEvents.INSTANCE.logClick(AppPrefs.INSTANCE.mapString(prize.awardType))
                    dismiss()
                }
            }
            findViewById<TextView>(R.id.tv_give_up)?.setAntiShakeClickListener {
                ActionEvents.INSTANCE.logReward(StringDecryptor.decode(""))
                dismiss()
            }
            //关闭按钮
            findViewById<ImageView>(R.id.iv_close)?.setAntiShakeClickListener {
                dismiss()

                ActionEvents.INSTANCE.logState(StringDecryptor.decode(""))
            }

            setOnKeyListener(object : BackKeyListener() {
                override fun onBackKey() {
                    ActionEvents.INSTANCE.logState(StringDecryptor.decode(""))
                    dismiss()
                }
            })

            ActionEvents.INSTANCE.logScreen(AppPrefs.INSTANCE.mapString(prize.awardType))

        }
    }

    override fun onStart() {
        super.onStart()
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }?.let { window?.setAttributes(it) }
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
