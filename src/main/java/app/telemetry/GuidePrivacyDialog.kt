package app.telemetry

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.norbefen.money.cn.R
import com.norbefen.money.cn.web.view.CommonWebActivity

class GuidePrivacyDialog(context: Context, themeResId: Int = R.style.CustomDialog) : AppCompatDialog(context, themeResId) {

    private var onAgree: (() -> Unit)? = null
    private var onResult: ((Boolean) -> Unit)? = null

    init {
        setCanceledOnTouchOutside(false)
    }


    companion object {
        fun create(context: Context): GuidePrivacyDialog {
            return GuidePrivacyDialog(context).apply {
                setCanceledOnTouchOutside(false)
            }.apply { show() }
        }
    }

    fun setCallbacks(onAgree: (() -> Unit)?, onResult: ((Boolean) -> Unit)?) {
        this.onAgree = onAgree
        this.onResult = onResult
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_guide_privacy)
        findViewById<TextView?>(R.id.tv_agree)?.setOnClickListener(AgreeClickListener(this))
        findViewById<TextView?>(R.id.tv_no_agree)?.setOnClickListener(DisagreeClickListener(this))

        setOnKeyListener(object : BackKeyListener() {
            override fun onBackKey() {
                onResult?.invoke(true)
            }
        })

        // 隐私与条款
        findViewById<TextView?>(R.id.tv_content)?.text = makeSpan({
            CommonWebActivity.start(context, PrivacyConfig.getCachedValue(), title = context.getString(R.string.title_user_agreement))
        }, {
            CommonWebActivity.start(context, PrivacyConfig.fetchPrivacyValue(), title = context.getString(R.string.title_privacy_policy))
        })
        findViewById<TextView?>(R.id.tv_content)?.movementMethod = LinkMovementMethod.getInstance()

        //检测Widget支持情况 支持则勾选引导，否则不显示引导框
        if (WidgetPinManager.isPinWidgetSupported()) {
            FlagPreferences.setFlagThree(true)
            findViewById<CheckBox?>(R.id.cb_widget_guide)?.setOnCheckedChangeListener(WidgetCheckListener)
        } else {
            findViewById<CheckBox?>(R.id.cb_widget_guide)?.visibility = View.GONE
        }
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
    }

    private fun makeSpan(agreeOnClick: () -> Unit, privacyOnClick: () -> Unit): SpannableString {
        val content = context.getString(R.string.dialog_guide_privacy)
        val agree = context.getString(R.string.login_service_agreement)
        val private = context.getString(R.string.login_privacy_policy)
        val span = SpannableString(content)
        // 每处出现的文字各用一个新的点击span
        fun setSpan(str: String, onClick: () -> Unit) {
            if (span.isEmpty() || str.isEmpty()) return
            var startIndex = 0
            while (span.indexOf(str, startIndex) != -1) {
                startIndex = span.indexOf(str, startIndex)
                span.setSpan(ListenerClickSpan(ClickSpanListener(onClick)), startIndex, startIndex + str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                startIndex += str.length
            }
        }
        setSpan(agree, agreeOnClick)
        setSpan(private, privacyOnClick)
        return span
    }

    private class ClickSpanListener(val action: (() -> Unit)?) : View.OnClickListener {

        override fun onClick(it: View?) {
            this.action?.invoke()
        }
    }

    private class AgreeClickListener(private val owner: GuidePrivacyDialog) : View.OnClickListener {

        override fun onClick(it: View?) {
            owner.onAgree?.invoke()
        }
    }

    private class DisagreeClickListener(private val owner: GuidePrivacyDialog) : View.OnClickListener {

        override fun onClick(it: View?) {
            owner.onResult?.invoke(false)
        }
    }

    private object WidgetCheckListener : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            FlagPreferences.setFlagThree(isChecked)
        }
    }

}
