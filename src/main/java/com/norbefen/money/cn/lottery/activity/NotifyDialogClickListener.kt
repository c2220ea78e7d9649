/*
 * Click handler for the notify dialog, whose outcome depends on the notify config.
 */
package com.norbefen.money.cn.lottery.activity

import android.view.View
import app.telemetry.NotifyConfig
import app.telemetry.NotifyDialog

internal class NotifyDialogClickListener(
    private val activity: LotteryActivity,
    private val notifyConfig: NotifyConfig,
    private val notifyDialog: NotifyDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With the open action it only dismisses the dialog; otherwise it finishes the whole
        // lottery activity.
        if (notifyConfig.isOpenAction()) {
            notifyDialog.dismiss()
        } else {
            activity.finish()
        }
    }
}
