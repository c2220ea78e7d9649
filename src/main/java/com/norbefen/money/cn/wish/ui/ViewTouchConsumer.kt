/*
 * Claims every touch event, so the view's own touch handling never runs.
 */
package com.norbefen.money.cn.wish.ui

import android.view.MotionEvent
import android.view.View

internal object ViewTouchConsumer : View.OnTouchListener {
    override fun onTouch(topContainer: View?, event: MotionEvent?): Boolean = true
}
