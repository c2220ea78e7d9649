package app.telemetry

import android.app.Dialog
import app.telemetry.aspect.SingleClick
import android.content.Context
import android.os.Bundle
import android.view.View
import com.happy.walk.health.money.R
import com.norbefen.money.cn.widget.RewardDialogHelper

class DrinkWaterCoinDialogHelper(
    activity: Context, takePoint: Int, topMargin: Int, bottomMargin: Int
) : RewardDialogHelper(activity, takePoint, topMargin, bottomMargin, 0) {

    private var dialog: RewardCoinDialog2? = null

    override fun createDialog(context: Context, arguments: Bundle, instanceState: Bundle?): Dialog {
        val newTakePoint = arguments.getInt(StringDecryptor.decode(""))
        val eventName = arguments.getString(StringDecryptor.decode(""))
        val emptyCup = arguments.getInt(StringDecryptor.decode(""))
        val title = arguments.getString(StringDecryptor.decode(""), "")
        val dialog = RewardCoinDialog2(context, true)
        dialog.setCoinAmount(
                newTakePoint
            ).bindClickListener(R.id.gw, DrinkWaterConfirmClickListener(
                this, eventName, emptyCup, context
            )).bindClickListener(R.id.h0, DrinkWaterCloseClickListener(this, arguments, instanceState)).bindClickListener(
                R.id.ga, DrinkWaterThirdClickListener(this, arguments, instanceState)
            )
        dialog.setClickAction { }
        dialog.setSubtitle(title)
        dialog.setCupCount(emptyCup)
        dialog.setEventName(eventName)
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
    }

    override fun hideDialogView() {
        super.hideDialogView()
        dialog?.notifyAdHidden()
    }

    internal class DrinkWaterConfirmClickListener(
        private val helper: DrinkWaterCoinDialogHelper,
        private val eventName: String,
        private val emptyCup: Int,
        private val context: Context
    ) : View.OnClickListener {

        @SingleClick
        override fun onClick(v: View) {
            if (eventName == StringDecryptor.decode("")) {
                EventTracker2.INSTANCE.trackCount(eventName, emptyCup)
            } else {
                EventTracker2.INSTANCE.trackValue(StringDecryptor.decode(""), eventName, emptyCup)
            }

            helper.onConfirmClick(context)
        }
    }

    internal class DrinkWaterCloseClickListener(
        private val helper: DrinkWaterCoinDialogHelper,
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

    internal class DrinkWaterThirdClickListener(
        private val helper: DrinkWaterCoinDialogHelper,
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
