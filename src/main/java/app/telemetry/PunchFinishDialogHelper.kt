package app.telemetry

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.happy.walk.health.money.R
import com.norbefen.money.cn.widget.RewardDialogHelper

class PunchFinishDialogHelper(
    context: Context,
    width: Int,
    height: Int,
    cancelable: Int,
) : RewardDialogHelper(context, width, height, cancelable, 0) {

    private var dialog: RewardCoinDialog7? = null

    override fun onCreateDialog(context: Context, data: Bundle, args: Bundle?): Dialog {
        val coin = data.getInt(StringDecryptor.decode(""))
        val message = data.getString(StringDecryptor.decode(""), "")
        val rewardDialog = RewardCoinDialog7(context, true)
        rewardDialog.setCoins(coin)
            .bindClickListener(R.id.gw, ActionClickListener(this, context))
            .bindClickListener(R.id.h0, CloseClickListener(this, data, args))
        rewardDialog.setClickAction {}
        rewardDialog.setMessage(message)
        rewardDialog.setSlotId(getSlotId())
        dialog = rewardDialog
        return rewardDialog
    }

    override fun getDialogHeight(): Int {
        return UiHelper.getScreenWidth() - UiHelper.dpToPx(40f) - UiHelper.dpToPx(10f) - UiHelper.dpToPx(12f)
    }

    override fun onResume() {
        super.onResume()
        dialog?.notifyAdShown()
    }

    override fun onPause() {
        onStop()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        dialog?.notifyAdHidden()
    }
}
