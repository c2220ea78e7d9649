package app.telemetry

import android.os.Bundle
import android.view.View
import com.norbefen.money.cn.widget.RewardDialogHelper

internal class CloseClickListener(
    private val helper: PunchFinishDialogHelper,
    private val data: Bundle,
    private val args: Bundle?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val listener = helper.getCloseListener()
        listener?.onClose(data, args, RewardDialogHelper.CloseType.Button)
        helper.dismissDialog()
    }
}
