/*
 * Turns incentive ad events into a single outcome: on close, the callback runs if onRewarded fired
 * first, otherwise a reward-failed toast is shown.
 */
package com.norbefen.money.cn.walkpunch.ui

import android.content.Context
import android.widget.Toast
import app.telemetry.AdMaterialManager
import app.telemetry.CustomToast
import com.norbefen.money.cn.R

class CoinRewardListener(callback: (() -> Unit)?, private val context: Context) : AdMaterialManager.IncentiveListener {
    private var mCallback: (() -> Unit)? = null
    private var video: Boolean = false

    init {
        mCallback = callback
        video = false
    }
    override fun onShow() {
    }

    override fun onClick() {
    }

    override fun onRewarded() {
        video = true
    }

    override fun onClose() {
        if (video) {
            mCallback?.invoke()
            // Cleared after use so a later close without a new onRewarded shows the toast instead
            // of paying twice.
            video = false
        } else {
            CustomToast(context, context.getString(R.string.reward_coin_failed), Toast.LENGTH_SHORT, null).show()
        }
    }
    
    override fun onDismissed() {
    }
}
