package app.telemetry

import android.app.Dialog
import app.telemetry.aspect.SingleClick
import android.content.Context
import android.os.Bundle
import android.view.View
import com.happy.walk.health.money.R
import com.norbefen.money.cn.widget.RewardDialogHelper

class HARewardCoinDialogHelper(
    activity: Context, takePoint: Int, topMargin: Int, bottomMargin: Int
) : RewardDialogHelper(activity, takePoint, topMargin, bottomMargin, 0) {

    private var dialog: RewardCoinDialog3? = null

    override fun createDialog(context: Context, arguments: Bundle, instanceState: Bundle?): Dialog {
        val newTakePoint = arguments.getInt(StringDecryptor.decode(""))
        val eventName = arguments.getString(StringDecryptor.decode(""), "")
        val dialog = RewardCoinDialog3(context, true)
        dialog.setCoinAmount(
                newTakePoint
            ).bindClickListener(R.id.gw, HARewardConfirmClickListener(this, context))
                .bindClickListener(R.id.h0, HARewardCloseClickListener(this, arguments, instanceState))
        dialog.setClickAction { }
        dialog.setMessage(eventName)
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

    internal class HARewardConfirmClickListener(
        private val helper: HARewardCoinDialogHelper,
        private val context: Context
    ) : View.OnClickListener {

        @SingleClick
        override fun onClick(v: View) {
            AnalyticsEvents.sendSync()
            helper.onConfirmClick(context)
        }
    }

    internal class HARewardCloseClickListener(
        private val helper: HARewardCoinDialogHelper,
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
