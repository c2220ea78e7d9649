package com.norbefen.money.cn.wish.ui

import app.telemetry.StringDecryptor

internal class ResultDialogConfirmAction internal constructor(private val action: ResultDialogProgressListener, private val coin: Float) : Function0<Unit> {
    override fun invoke() {
        action.activity.viewModel.redeemCoins(StringDecryptor.decode(""), coin.toInt(), "")
        action.activity.resultDialog?.dismiss()
    }
}
