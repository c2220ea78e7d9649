package com.norbefen.money.cn.main.ui

import com.norbefen.money.cn.R
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoItem
import com.norbefen.money.cn.main.widget.MainFragSignView
import app.telemetry.AnalyticsEvents
import app.telemetry.StringDecryptor
import app.telemetry.TaskCenterCache

internal class MainFragSignItemClick(
    private val mainFragment: MainFragment
) : (Boolean, SignInInfoItem) -> Unit {

    override fun invoke(has: Boolean, info: SignInInfoItem) {
        if (has) {
            AnalyticsEvents.sendKey(StringDecryptor.decode(""))
            mainFragment.stepTaskViewModel.doSignIn(
                {
                    if (it != null) {
                        val prizes = it.prizes
                        if (prizes != null) {
                            mainFragment.hideAdLoading()
                            mainFragment.showSignResultDialog(
                                prizes,
                                it.info.currentDayIdx == TaskCenterCache.INSTANCE.stepLimit,
                                it.info
                            )
                        }
                    }
                },
                {
                    mainFragment.hideAdLoading()
                }
            )
        } else {
            AnalyticsEvents.sendKey(StringDecryptor.decode(""))
            if (mainFragment.context != null) {
                mainFragment.showNoSignResultDialog(
                    mainFragment.view?.findViewById<MainFragSignView>(R.id.fl_frag_sign)?.info
                )
            }
        }
    }
}
