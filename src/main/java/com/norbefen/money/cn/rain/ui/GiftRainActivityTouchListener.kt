/*
 * Touch listener that declines every event by returning false, so the touched view handles it as
 * usual.
 */
package com.norbefen.money.cn.rain.ui

import android.view.MotionEvent
import android.view.View

internal object GiftRainActivityTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?) = false
}
