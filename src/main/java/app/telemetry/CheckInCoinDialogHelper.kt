package app.telemetry

import android.app.Dialog
import app.telemetry.aspect.SingleClick
import android.content.Context
import android.os.Bundle
import android.view.View
import com.happy.walk.health.money.R
import com.norbefen.money.cn.widget.RewardDialogHelper

class CheckInCoinDialogHelper(
    activity: Context, takePoint: Int, topMargin: Int, bottomMargin: Int
) : RewardDialogHelper(activity, takePoint, topMargin, bottomMargin, 0) {

    private var dialog: RewardCoinNewDialog? = null

    override fun createDialog(context: Context, arguments: Bundle, instanceState: Bundle?): Dialog {
        val newTakePoint = arguments.getInt(StringDecryptor.decode(""))
        val fromClick = arguments.getBoolean(StringDecryptor.decode(""), false)
        val dialog = RewardCoinNewDialog(context, true)
        dialog.setCoinAmount(newTakePoint)
            .bindClickListener(R.id.gw, CheckInConfirmClickListener(this, fromClick, context))
            .bindClickListener(R.id.h0, CheckInCloseClickListener(this, arguments, instanceState))
        dialog.setClickAction { AnalyticsEvents.sendText(AnalyticsEvents.version) }
        dialog.setSlotId(getSlotId())
        this.dialog = dialog
        PunchEventReporter.INSTANCE.reportTag(StringDecryptor.decode( if(fromClick) "" else ""))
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
    }

    override fun hideDialogView() {
        super.hideDialogView()
        dialog?.notifyAdHidden()
    }


    internal class CheckInCloseClickListener(
        private val helper: CheckInCoinDialogHelper,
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

    internal class CheckInConfirmClickListener(
        private val helper: CheckInCoinDialogHelper,
        private val fromClick: Boolean,
        private val context: Context
    ) : View.OnClickListener {

        @SingleClick
        override fun onClick(v: View) {
            PunchEventReporter.INSTANCE.reportOutcome(StringDecryptor.decode(if(fromClick) "" else ""),
                StringDecryptor.decode(""))
            helper.onConfirmClick(context)
        }
    }
}
