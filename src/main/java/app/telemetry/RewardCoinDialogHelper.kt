package app.telemetry

import android.app.Dialog
import app.telemetry.aspect.SingleClick
import android.content.Context
import android.os.Bundle
import android.view.View
import com.happy.walk.health.money.R
import com.norbefen.money.cn.widget.RewardDialogHelper

class RewardCoinDialogHelper(
    activity: Context, takePoint: Int, topMargin: Int, bottomMargin: Int,
    private val onShowCallback: (() -> Unit)? = null
) : RewardDialogHelper(activity, takePoint, topMargin, bottomMargin, 0) {

    private var dialog: RewardCoinNewDialog? = null

    override fun createDialog(context: Context, arguments: Bundle, instanceState: Bundle?): Dialog {
        val newTakePoint = arguments.getInt(StringDecryptor.decode(""))
        val eventName = arguments.getString(StringDecryptor.decode(""), "")
        val textColor = arguments.getInt(StringDecryptor.decode(""))
        val cancel = arguments.getString(StringDecryptor.decode("") )
        val ok = arguments.getString(StringDecryptor.decode(""))
        val dialog = RewardCoinNewDialog(context, true)
        dialog.setCoinAmount(newTakePoint).bindClickListener(
            R.id.gw, RewardConfirmClickListener(this, ok, context)
        ).bindClickListener(R.id.h0, RewardCloseClickListener(this, arguments, instanceState))
        dialog.setClickAction { AnalyticsEvents.sendText(AnalyticsEvents.version) }
        dialog.setMessage(eventName)
        dialog.setTextColor(textColor)
        dialog.setOkText(cancel)
        dialog.setSlotId(getSlotId())
        this.dialog = dialog
        return dialog
    }

    override fun getDialogWidth(): Int {
        return UiHelper.getScreenWidth() - UiHelper.dpToPx(40f) -
                UiHelper.dpToPx(10f) - UiHelper.dpToPx(12f)
    }

    override fun onHide() {
        hideDialogView()
        super.onHide()
    }

    override fun onShow() {
        super.onShow()
        dialog?.notifyAdShown()
        onShowCallback?.invoke()
    }

    /** The host screen comes to the front or leaves it: the dialog's ad is shown or hidden with it. */
    fun setShowing(showing: Boolean) {
        if (showing) dialog?.notifyAdShown() else dialog?.notifyAdHidden()
    }

    override fun hideDialogView() {
        super.hideDialogView()
        dialog?.notifyAdHidden()
    }

    internal class RewardConfirmClickListener(
        private val helper: RewardCoinDialogHelper,
        private val eventName: String,
        private val context: Context
    ) : View.OnClickListener {

        @SingleClick
        override fun onClick(v: View) {
            AnalyticsEvents.sendPair(AnalyticsEvents.version, eventName)
            helper.onConfirmClick(context)
        }
    }

    internal class RewardCloseClickListener(
        private val helper: RewardCoinDialogHelper,
        private val arguments: Bundle,
        private val instanceState: Bundle?
    ) : View.OnClickListener {

        @SingleClick
        override fun onClick(it: View) {
            helper.getCloseListener()?.onClose(arguments,
                instanceState,
                RewardDialogHelper.CloseType.Button)
            helper.dismiss()
        }
    }
}
