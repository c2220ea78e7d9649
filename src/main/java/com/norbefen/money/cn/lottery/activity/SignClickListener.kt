package com.norbefen.money.cn.lottery.activity

import android.view.View
import com.norbefen.money.cn.lottery.common.LotteryConst
import app.telemetry.ModuleHub
import app.telemetry.StringDecryptor

internal class SignClickListener(private val activity: LotteryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.lotteryData?.signIn?.let {
            activity.showTipsDialog(StringDecryptor.decode(""), it.signStatus.toString())
            if (ModuleHub.listProvider.checkLogin(activity, true, null)) {
                when (it.signStatus) {
                    LotteryConst.SIGN_STATUS.NOT_SIGN -> activity.startSign()
                    LotteryConst.SIGN_STATUS.WAIT_AWARD -> activity.startVideoTask(StringDecryptor.decode(""))
                    else -> {
                    }
                }
            }
        }
    }
}
