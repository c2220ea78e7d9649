/*
 * Builds a reward dialog for new users whose title shows rewardAmount and whose primary button
 * either plays an ad or closes the dialog, depending on adIconVisible. The public fields configure
 * it and are read in setupContent, while the callbacks are read later, at click or ad time.
 * onAdStarted and onAdDone close the dialog and fire the callbacks, and getAdController hands the
 * base class its loading view.
 */
package app.telemetry

import kotlin.Unit

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.norbefen.money.cn.R
import com.norbefen.money.cn.ad.CommonAdLoadingView
import com.norbefen.money.cn.utils.ABTest

class NewUserRewardDialog(private val hostContext: Context, theme: Int = R.style.CustomDialog) : AdDialog2(hostContext, theme) {

    var actionText: String? = null

    var cancelCallback: (() -> Unit)? = null
    var showCallback: (() -> Unit)? = null
    /**
     * This value is formatted into the title string. For example, 50 fills the title's argument
     * with 50. It defaults to 0.
     */
    var rewardAmount: Int = 0
    var adIconVisible: Boolean = false

    var secondaryText: String? = null
    var secondaryCallback: (() -> Unit)? = null

    override fun setupContent() {
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_new_user_reward_fragment)
        findViewById<TextView>(R.id.text_dialog_title)!!.text = context.getString(R.string.dialog_new_user_reward_fragment_title, rewardAmount)

        // When neither test branch matches, the subtitle keeps the layout's own text.
        if (ABTest.INSTANCE.isFragNewUserStyleBanner()) {
            findViewById<TextView>(R.id.text_dialog_subtitle)!!.text =
                UiHelper.getStringOrNull(R.string.frag_new_user_subtitle_ad)
        }else if (ABTest.INSTANCE.isFragNewUserStyleNotLuckyBag()) {
            findViewById<TextView>(R.id.text_dialog_subtitle)!!.text =
                UiHelper.getStringOrNull(R.string.frag_task_title)
        }

        // A null or empty actionText leaves the layout's default label.
        actionText?.run {
            if (isNotEmpty()) {
                findViewById<TextView>(R.id.text_action)!!.text = this
            }
        }

        findViewById<ImageView>(R.id.img_ad_icon)!!.apply {
            visibility = if (adIconVisible) View.VISIBLE else View.GONE
        }
        // On the ad path the dialog stays open until onAdStarted calls cancelCallback and
        // dismisses, so cancelCallback fires on both paths. The event is reported after either
        // branch.
        findViewById<LinearLayout>(R.id.btn_action)!!.setAntiShakeClickListener{
            if (adIconVisible) {
                showAd(hostContext, AdMaterialManager.resolveDavinciId(36))
            } else {
                cancelCallback?.invoke()
                dismiss()
            }
            StringEventReporter.INSTANCE.reportDefaultEvent()
        }

        // The secondary button is hidden when its text is null or empty. A click runs
        // secondaryCallback, reports and dismisses.
        findViewById<TextView>(R.id.btn_secondary_action)!!.visibility = if (secondaryText.isNullOrEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.btn_secondary_action)!!.text = secondaryText
        findViewById<TextView>(R.id.btn_secondary_action)!!.setAntiShakeClickListener{
            secondaryCallback?.invoke()
            StringEventReporter.INSTANCE.reportNamedString(StringDecryptor.decode(""))
            dismiss()
        }

        // The close button dismisses without running any callback.
        findViewById<ImageView>(R.id.img_btn_close)!!.setOnClickListener {
            StringEventReporter.INSTANCE.reportNamedString(StringDecryptor.decode(""))
            dismiss()
        }
    }

    override fun onAdStarted() {
        super.onAdStarted()
        cancelCallback?.invoke()
        dismiss()
    }

    /**
     * showCallback is invoked only here, so it fires only when an ad finishes.
     */
    override fun onAdDone() {
        super.onAdDone()
        showCallback?.invoke()
    }

    /**
     * Exposes the layout's CommonAdLoadingView as the Pausable the base class controls.
     */
    override fun getAdController(): Pausable? {
        return findViewById<CommonAdLoadingView>(R.id.ad_loading_view)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        StringEventReporter.INSTANCE.reportNamedString(StringDecryptor.decode(""))
    }


}
