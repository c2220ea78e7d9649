/*
 * Shows a non-cancellable privacy prompt whose body text links to the user agreement and the
 * privacy policy, and whose two buttons pass the user's choice back through callbacks the caller
 * supplies. create builds and shows the dialog. setCallbacks can still be called after create,
 * because the callback fields are read only when a button or the back key fires. onCreate wires
 * the buttons, the back key and the linked text, then logs the source the dialog was opened from.
 */
package app.telemetry

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.norbefen.money.cn.R
import com.norbefen.money.cn.web.view.CommonWebActivity

/**
 * source is only passed to PageLogger.logSearch at the end of onCreate.
 */
class GuidePrivacyExitDialog(context: Context, private val source: String, theme: Int = R.style.CustomDialog) :
    AppCompatDialog(context, theme) {

    /**
     * Either callback may stay null; the matching click then only logs.
     */
    private var agreeCallback: (() -> Unit)? = null
    private var disagreeCallback: (() -> Unit)? = null

    init {
        setCanceledOnTouchOutside(false)
    }

    companion object {
        /**
         * show runs onCreate, so the returned dialog already has its views wired.
         */
        fun create(context: Context, source: String): GuidePrivacyExitDialog {
            val dialog = GuidePrivacyExitDialog(context, source)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            return dialog
        }
    }

    fun setCallbacks(agree: (() -> Unit)?, disagree: (() -> Unit)?) {
        this.agreeCallback = agree
        this.disagreeCallback = disagree
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_guide_privacy_exit)
        findViewById<TextView>(R.id.tv_agree)?.setOnClickListener {
            PageLogger.logEnter()
            agreeCallback?.invoke()
        }
        findViewById<TextView>(R.id.tv_no_agree)?.setOnClickListener {
            PageLogger.logName(StringDecryptor.decode("BxEP"))
            disagreeCallback?.invoke()
        }
        // The back key counts as a refusal: it runs the same callback as the disagree button,
        // after its own log call.
        setOnKeyListener(object : BackKeyListener() {
            override fun onBackKey() {
                PageLogger.logName(StringDecryptor.decode(""))
                disagreeCallback?.invoke()
            }
        })
        // The first lambda opens the user agreement and the second opens the privacy policy. Each
        // one starts CommonWebActivity with a localized title and a value taken from
        // PrivacyConfig.
        findViewById<TextView>(R.id.tv_content)?.apply {
            this.text = makeSpan(
                {
                    val title = this@GuidePrivacyExitDialog.context.getString(R.string.title_user_agreement)
                    CommonWebActivity.start(
                        this@GuidePrivacyExitDialog.context,
                        PrivacyConfig.getCachedValue(),
                        title = title
                    )
                },
                {
                    val title = this@GuidePrivacyExitDialog.context.getString(R.string.title_privacy_policy)
                    CommonWebActivity.start(
                        this@GuidePrivacyExitDialog.context,
                        PrivacyConfig.fetchPrivacyValue(),
                        title = title
                    )
                }
            )
        }
        // Without LinkMovementMethod the TextView does not pass taps to the spans, so the linked
        // phrases would not react.
        findViewById<TextView>(R.id.tv_content)?.movementMethod = LinkMovementMethod.getInstance()
        PageLogger.logSearch(source)
    }

    /**
     * Any exception from super.show is printed and swallowed, so callers carry on even if the
     * dialog never appeared.
     */
    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each phrase found in dialog_privacy_exit gets its own lambda. The second parameter, though
     * named disagree, is bound to the privacy policy phrase. A phrase missing from the content
     * leaves the text plain.
     */
    private fun makeSpan(agree: () -> Unit, disagree: () -> Unit): SpannableString {
        val content = context.getString(R.string.dialog_privacy_exit)
        val txtServiceAgreement = context.getString(R.string.login_service_agreement)
        val txtPrivacyPolicy = context.getString(R.string.login_privacy_policy)
        val privacySpan = SpannableString(content)
        applySpan(privacySpan, txtServiceAgreement, agree)
        applySpan(privacySpan, txtPrivacyPolicy, disagree)
        return privacySpan
    }

    // Makes every occurrence of text inside span clickable.
    private fun applySpan(span: SpannableString, text: String, callback: () -> Unit) {
        // The check on text keeps the loop from spinning forever, since an empty needle is always
        // found at index without advancing it.
        if (span.isNotEmpty() && text.isNotEmpty()) {
            var index = 0
            var start: Int
            // Example: content "X and X", text "X". The first pass finds start 0 and sets index 1.
            // The second finds start 6 and sets index 7. The search from 7 returns -1 and ends the
            // loop. Matches never overlap.
            while (span.indexOf(text, index) != -1) {
                start = span.indexOf(text, index)
                index = start + text.length
                // A new span object is made for each match, because setting the same span instance
                // again would only move it.
                val clickSpan = ListenerClickSpan(View.OnClickListener {
                    callback.invoke()
                })
                span.setSpan(clickSpan, start, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

}
