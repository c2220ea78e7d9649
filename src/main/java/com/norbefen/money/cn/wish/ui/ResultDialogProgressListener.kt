/*
 * Given a coin amount, calls showAdThenRun with a redeem-then-dismiss callback and a dismiss-only
 * callback.
 */
package com.norbefen.money.cn.wish.ui

// 结果弹框领取金币的逻辑实现
internal class ResultDialogProgressListener internal constructor(internal val activity: WishLampActivity2) : (Float) -> Unit {
    override fun invoke(coin: Float) {
        activity.showAdThenRun(ResultDialogConfirmAction(this, coin), ResultDialogDismissAction(this))
    }
}
