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
import android.widget.LinearLayout
import android.widget.TextView
import com.daltedex.business.bbase
import com.norbefen.money.cn.R

class ExtraAwardDialog(context: Context) : AdDialog(context, R.style.CustomDialog) {

    var confirmCallback: (() -> Unit)? = null
    var giveUpCallback: (() -> Unit)? = null

    override fun getAdContainer(): ViewGroup? {
        return findViewById<FrameLayout>(R.id.fl_ad_view)
    }

    override fun getAdPositionKey(): String {
        return DeviceInfo4.md5Hex("${bbase.cca()}${StringDecryptor.decode("")}${System.currentTimeMillis()}")
    }

    override fun getAdWidth(): Int {
        return UiHelper.getScreenWidth(this) - UiHelper.dpToPx(this, 44f)
    }

    override fun getAdHeight(): Int {
        return AdMaterialManager.resolveDavinciId(32)
    }

    override fun setupViews() {
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_frag_extra_award)
        findViewById<LinearLayout>(R.id.btn_action)?.let {
            it.setAntiShakeClickListener { 
                confirmCallback?.invoke()
            }
        }
        findViewById<TextView>(R.id.tv_give_up)?.let {
            it.setOnClickListener(ExtraAwardClickListener(this))
        }
    }

    override fun show() {
        super.show()
        findViewById<ImageView>(R.id.img_bg).startSpinAnimation()
    }

    override fun onStart() {
        super.onStart()
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attr = window?.attributes
        attr?.gravity = Gravity.CENTER
        attr?.height = ViewGroup.LayoutParams.MATCH_PARENT
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = attr
    }

    override fun onStop() {
        super.onStop()
        findViewById<ImageView>(R.id.img_bg)?.clearAnimation()
    }

    override fun onBackPressed() {
        TaskCenterCache.INSTANCE.setAccountKey("")
        TaskCenterCache.INSTANCE.setCanRedeem(true)
        EventReporter5.INSTANCE.reportEventTriple(StringDecryptor.decode(""), null, StringDecryptor.decode(""))
        super.onBackPressed()
    }

    private fun View?.startSpinAnimation() {
        this?.apply {
            clearAnimation()
            val rotate = RotateAnimation(
                0f,
                359f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotate.interpolator = LinearInterpolator()
            rotate.duration = 2400
            rotate.repeatCount = Animation.INFINITE
            rotate.repeatMode = Animation.RESTART
            startAnimation(rotate)
        }
    }
}
