package com.norbefen.money.cn.lottery.activity

import android.view.View

internal class NetworkErrorClickListener(private val activity: LotteryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.lotteryPresenter.clearView()
    }
}
