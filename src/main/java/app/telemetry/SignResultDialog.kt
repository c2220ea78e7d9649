/*
 * Builds a full-screen sign-in result dialog with title texts, a seven-slot check-in strip, a
 * spinning foreground image and an embedded ad. All setup runs in init: it inflates the layout,
 * wires listeners, reports the show event, binds texts and punch cards, and starts the ad load.
 * create then assigns the callbacks and calls show, so the callbacks are still null while init
 * runs. The load callback stores the material in a field, and showAd renders it from there.
 */
package app.telemetry

import kotlin.Unit

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.daltedex.business.bbase
import com.eldedor.android.mediation.api.IEmbeddedMaterial
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoItem
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoResp
import com.norbefen.money.cn.fragtask.widget.FragTaskPunchBoxView
import com.norbefen.money.cn.fragtask.widget.FragTaskPunchView

class SignResultDialog(
    context: Context,
    private val title: String,
    private val subtitle: String,
    private val actionText: String?,
    private val giveUpText: String?,
    val source: String,
    val placement: String,
    private val signInInfo: SignInInfoResp?,
    val tag: String?,
    themeResId: Int
) : AppCompatDialog(context, themeResId) {

    private val tagName = SignResultDialog::class.java.simpleName
    /**
     * Hashed from bbase.cca(), the class name and the construction time, then paired with
     * requestCode in each log call and in the ad load.
     */
    private val logId: String = DeviceInfo4.md5Hex("${bbase.cca()}${tagName}${System.currentTimeMillis()}")
    /**
     * Filled by the ad load callback and read by showAd; it stays null until then.
     */
    private var material: IEmbeddedMaterial? = null
    /**
     * Computed once so that logging, slot enabling, width setup and loading all use the same id.
     */
    private val requestCode = AdMaterialManager.resolveDavinciId(32)

    var confirmCallback: (() -> Unit)? = null
    /**
     * Receives true when the back key closes the dialog; create assigns it after construction.
     */
    var resultCallback: ((success: Boolean) -> Unit)? = null

    /**
     * setContentView must run before the lookups in initListeners and bindTexts, because those
     * lookups find nothing without a layout.
     */
    init {
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_frag_task_main_sign_result_coin)
        initListeners()
        bindTexts()
        loadAd()
    }

    /**
     * Each !! lookup needs the view to exist in the layout, or a NullPointerException is thrown. A
     * null or empty actionText keeps the layout's default label, and a null or empty giveUpText
     * hides the give-up link.
     */
    private fun bindTexts() {
        findViewById<TextView>(R.id.tv_title)!!.text = title
        findViewById<TextView>(R.id.tv_sub_title)!!.text = subtitle
        if (!actionText.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_action)!!.text = actionText
        }
        if (!giveUpText.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_give_up)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_give_up)!!.text = giveUpText
        } else {
            findViewById<TextView>(R.id.tv_give_up)!!.visibility = View.GONE
        }
        findViewById<ImageView>(R.id.iv_foreground).startSpinAnimation()
        bindPunchCards()
    }

    /**
     * Does nothing when signInInfo is null. The subList in each branch needs enough items:
     * stepLimit items for the first branch, ten for the second and seven for the third, or it
     * throws IndexOutOfBoundsException.
     */
    private fun bindPunchCards() {
        signInInfo?.run {
            // Seven consecutive days around the current one are shown
            val showInfos: List<SignInInfoItem>
            // With stepLimit 14: currentDayIdx 10 exceeds 8, so items 7 to 13 are shown;
            // currentDayIdx 7 shows items 3 to 9; currentDayIdx 4 shows items 0 to 6.
            if (currentDayIdx > TaskCenterCache.INSTANCE.stepLimit - 6) {
                showInfos = items.subList(TaskCenterCache.INSTANCE.stepLimit - 7, TaskCenterCache.INSTANCE.stepLimit)
            } else if (currentDayIdx >= 6) {
                showInfos = items.subList(3, 10)
            } else {
                showInfos = items.subList(0, 7)
            }
            // False when findCurrentItem returns null, so today counts as unsigned.
            val currentSigned = findCurrentItem()?.isSignedIn == true
            // Slots 1 to 6 each get one shown day. onToday is true only on the slot whose dayIdx
            // equals currentDayIdx while today is unsigned, and onTomorrow is always false here.
            findViewById<FragTaskPunchView>(R.id.scv_1)?.setCheckInStatus(
                showInfos[0],
                onToday = currentDayIdx == showInfos[0].dayIdx && !currentSigned,
                onTomorrow = false,
                dayPos = currentDayIdx
            )
            findViewById<FragTaskPunchView>(R.id.scv_2)?.setCheckInStatus(
                showInfos[1],
                onToday = currentDayIdx == showInfos[1].dayIdx && !currentSigned,
                onTomorrow = false,
                dayPos = currentDayIdx
            )
            findViewById<FragTaskPunchView>(R.id.scv_3)?.setCheckInStatus(
                showInfos[2],
                onToday = currentDayIdx == showInfos[2].dayIdx && !currentSigned,
                onTomorrow = false,
                dayPos = currentDayIdx
            )
            findViewById<FragTaskPunchView>(R.id.scv_4)?.setCheckInStatus(
                showInfos[3],
                onToday = currentDayIdx == showInfos[3].dayIdx && !currentSigned,
                onTomorrow = false,
                dayPos = currentDayIdx
            )
            findViewById<FragTaskPunchView>(R.id.scv_5)?.setCheckInStatus(
                showInfos[4],
                onToday = currentDayIdx == showInfos[4].dayIdx && !currentSigned,
                onTomorrow = false,
                dayPos = currentDayIdx
            )
            findViewById<FragTaskPunchView>(R.id.scv_6)?.setCheckInStatus(
                showInfos[5],
                onToday = currentDayIdx == showInfos[5].dayIdx && !currentSigned,
                onTomorrow = false,
                dayPos = currentDayIdx
            )
            // When the seventh shown day's dayIdx equals stepLimit, the box view takes the last
            // slot. Each branch swaps the two views' visibility so that exactly one of them shows.
            if (showInfos[6].dayIdx == TaskCenterCache.INSTANCE.stepLimit) {
                findViewById<FragTaskPunchView>(R.id.scv_7)?.isVisible = false
                findViewById<FragTaskPunchBoxView>(R.id.scv_8)?.isVisible = true
                // The box view gets the same values under different parameter names.
                findViewById<FragTaskPunchBoxView>(R.id.scv_8)?.setCheckInStatus(
                    showInfos[6],
                    todaySigned = currentDayIdx == showInfos[6].dayIdx && !currentSigned,
                    tomorrowEnableClick = false,
                    nowDay = currentDayIdx
                )
            } else {
                findViewById<FragTaskPunchView>(R.id.scv_7)?.isVisible = true
                findViewById<FragTaskPunchBoxView>(R.id.scv_8)?.isVisible = false
                findViewById<FragTaskPunchView>(R.id.scv_7)?.setCheckInStatus(
                    showInfos[6],
                    onToday = currentDayIdx == showInfos[6].dayIdx && !currentSigned,
                    onTomorrow = false,
                    dayPos = currentDayIdx
                )
            }
        }

    }

    private fun initListeners() {

        // Confirm and give-up clicks go to listener classes that receive this dialog.
        findViewById<ConstraintLayout>(R.id.cl_action)?.setOnClickListener(ConfirmClickListener(this))

        findViewById<TextView>(R.id.tv_give_up)?.setOnClickListener(GiveUpClickListener(this))

        val onKeyListener = DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0 && event.action == KeyEvent.ACTION_UP) {
                dismiss()
                AnalyticsEvents.sendTriple(StringDecryptor.decode(""), placement, tag)
                resultCallback?.invoke(true)
                // Removing the listener makes this path run at most once.
                setOnKeyListener(null)
            }
            // Returning false leaves the key unconsumed, so the dialog's default key handling
            // still runs.
            false
        }
        // Reported during construction, before create calls show.
        AnalyticsEvents.reportShow(source, placement, tag)
        setOnKeyListener(onKeyListener)
    }

    /**
     * Logs the start, enables the slot, sizes the ad to the screen width minus 92 dp, then loads
     * it. On a 1080 px wide screen at density 3, 92 dp is 276 px, so the width passed is 804f.
     */
    private fun loadAd() {
        EventLogger6.logStart(requestCode, logId)
        AdMaterialHelper.setSlotEnabled(requestCode, true)
        context?.let {
            val sW = DeviceInfo4.getScreenWidth(it)
            val padding = UnitUtils.dpToPx(it, 92)
            bbase.cbk().caz(
                requestCode, (sW - padding).toFloat()
            )
        }
        AdMaterialHelper.loadAndShow(requestCode, logId, object :
            AdMaterialHelper.EmbeddedMaterialCallback {
            // Stores whatever material arrives, including null, and then renders it.
            override fun onLoaded(material: IEmbeddedMaterial?) {
                this@SignResultDialog.material = material
                showAd()
            }
        })
    }

    /**
     * Does nothing if ad_view is missing. Otherwise it renders the stored material, logs with a
     * null value and reveals fl_ad_view, which must exist because of the !!.
     */
    private fun showAd() {
        findViewById<FrameLayout>(R.id.ad_view)?.let {
            AdMaterialHelper.showEmbeddedMaterial(it, material)
            EventLogger6.logStartWithValue(requestCode, logId, null)
            findViewById<FrameLayout>(R.id.fl_ad_view)!!.alpha = 1f
            findViewById<FrameLayout>(R.id.fl_ad_view)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Clears any prior animation, then spins the view about its center from 0 to 359 degrees every
     * 2400 ms, restarting forever; a null view is skipped.
     */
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

    override fun onStop() {
        super.onStop()
        // Stops the infinite spin started in bindTexts.
        findViewById<ImageView>(R.id.iv_foreground)?.clearAnimation()
    }

    override fun onStart() {
        super.onStart()
        val attr = window?.attributes
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The attributes are assigned back so the window applies the match-parent size.
        window?.attributes = attr
    }

    companion object {
        /**
         * Requires a non-null signInInfo, so dialogs built here always bind punch cards. Returns
         * the dialog already shown.
         */
        fun create(
            context: Context,
            title: String,
            subtitle: String,
            actionText: String?,
            giveUpText: String?,
            source: String,
            placement: String,
            signInInfo: SignInInfoResp,
            tag: String?,
            confirmCallback: (() -> Unit)? = null,
            resultCallback: ((success: Boolean) -> Unit)? = null
        ): SignResultDialog {
            val dlg = SignResultDialog(
                context,
                title,
                subtitle,
                actionText,
                giveUpText,
                source,
                placement,
                signInInfo,
                tag,
                R.style.Theme_Reward_Dialog
            )
            dlg.setCanceledOnTouchOutside(false)
            dlg.confirmCallback = confirmCallback
            dlg.resultCallback = resultCallback
            dlg.show()
            return dlg
        }
    }
}
